/*
 * Loads student strength data from the server using the stored login credentials and draws it two
 * ways: a grouped bar chart of boys and girls per category, and a pie chart of the overall boy and
 * girl totals. onCreate reads the credentials, wires the floating button and then calls
 * mGetDataFromServer. That method's Retrofit callback stores the response in mStudentInfo and
 * passes it to mMakeChartWithData only when the status is 1. The floating button forwards
 * mStudentInfo to AdmStudentInfoActivity as the "StudentInfoObj" extra, so it carries null until a
 * successful response has arrived.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.StudentInfo;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmStudentInfoChartActivity extends AppCompatActivity {

    private BarChart chart_StudentInfo;
    private PieChart chart_StudentInfo_Pie;
    private FloatingActionButton floating_action_button;
    /**
     * Read once from the "LoginDetails" preferences; each is an empty string when absent and is
     * sent to the server as it is.
     */
    private String mUsername, mPassword;
    /**
     * Set only by a successful response callback and read by the floating button.
     */
    private StudentInfo mStudentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_student_info_chart);
        // Unlike the list screen, which is locked to portrait, this screen follows the device
        // orientation; a rotation recreates the activity, which runs the fetch again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.student_info));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Shared Preferences
        SharedPreferences loginSP = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = loginSP.getString("Username", "");
        mPassword = loginSP.getString("Password", "");

        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdmStudentInfoChartActivity.this, AdmStudentInfoActivity.class);
                // Passes the current value, which is null before the fetch succeeds; the list
                // screen then shows nothing.
                intent.putExtra("StudentInfoObj", mStudentInfo);
                startActivity(intent);
            }
        });
        mGetDataFromServer();
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then either queues the request or, with no
     * connection, dismisses the dialog at once and shows a toast plus the shared error dialog. The
     * response, failure and exception paths each dismiss the dialog so the screen is not left
     * blocked.
     */
    private void mGetDataFromServer() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<StudentInfo> mCall = mApiInterface.getStudentInfoDetails(mUsername, mPassword);
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // onResponse and onFailure back on the main thread, so the views can be touched
                // directly in them.
                mCall.enqueue(new Callback<StudentInfo>() {
                    @Override
                    public void onResponse(Call<StudentInfo> call, Response<StudentInfo> response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // A null body covers HTTP error codes and empty bodies, and any status
                        // other than 1 is reported as no data found.
                        if (response.body() != null) {
                            if (response.body() != null && response.body().getStatus() == 1) {
                                mStudentInfo = response.body();
                                if (mStudentInfo != null) {
                                    mMakeChartWithData(mStudentInfo);
                                }
                            } else {
                                Toast.makeText(AdmStudentInfoChartActivity.this,
                                        getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(AdmStudentInfoChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StudentInfo> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmStudentInfoChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
            }

        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(AdmStudentInfoChartActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Builds both charts from one response. Series 0 of getData().getData() is taken as boys and
     * series 1 as girls, and each value is paired by index with the category label at the same
     * position. Any exception, such as fewer than two series or a null categories array, is caught
     * at the end; because both charts share one try, it also skips the pie chart.
     */
    private void mMakeChartWithData(StudentInfo pStudentInfo) {

        try {
            if (pStudentInfo != null) {
                ArrayList<BarEntry> valueSet1 = new ArrayList<>();
                ArrayList<BarEntry> valueSet2 = new ArrayList<>();

                String[] countries = pStudentInfo.getData().getCategories();
                Integer[] boys = pStudentInfo.getData().getData().get(0).getData();
                Integer[] girls = pStudentInfo.getData().getData().get(1).getData();
                Integer[] totals = pStudentInfo.getData().getData().get(2).getData();

                int numberOfcountries = countries.length;

                // The x value is the array index, which IndexAxisValueFormatter maps back to
                // countries[i]; for example, boys = {12, 9} gives the entries (0, 12) and (1, 9).
                for (int i = 0; i < boys.length; i++) {
                    valueSet1.add(new BarEntry(i, boys[i]));
                }
                for (int i = 0; i < girls.length; i++) {
                    valueSet2.add(new BarEntry(i, girls[i]));
                }

                BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Boys");
                barDataSet1.setColor(Color.parseColor("#82B9EC"));
                barDataSet1.setValueTextSize(6);
                barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
                barDataSet1.setHighlightEnabled(false);

                BarDataSet barDataSet2 = new BarDataSet(valueSet2, "Girls");
                barDataSet2.setColor(Color.parseColor("#5C5C5F"));
                barDataSet2.setValueTextSize(6);
                barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                barDataSet2.setHighlightEnabled(false);

                BarData data = new BarData(barDataSet1, barDataSet2);
                chart_StudentInfo.setData(data);

                XAxis xAxis = chart_StudentInfo.getXAxis();
                // The labels depend on each group starting at an integer x after groupBars, and
                // the label count and visible range both use the number of categories.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(countries));
                xAxis.setCenterAxisLabels(true);
                xAxis.setGranularity(1f); // one label per category
                xAxis.setGranularityEnabled(true); //set the interval
                xAxis.setDrawAxisLine(true);
                xAxis.setLabelCount(numberOfcountries);
                xAxis.setDrawGridLines(false);
                chart_StudentInfo.setVisibleXRangeMaximum(numberOfcountries);

                Legend alllegend = chart_StudentInfo.getLegend();
                alllegend.setTextSize(8);
                alllegend.setTextColor(Color.BLACK);
                alllegend.setForm(Legend.LegendForm.CIRCLE);

                // With two data sets, MPAndroidChart's group width is 2 × (barWidth + barSpace)
                // plus the group space passed in; here 2 × (0.12 + 0.05) + (0.54 + 0.12) = 1.0, so
                // each category takes exactly one x unit.
                float groupSpace = 0.54f;
                float barSpace = 0.05f; // x2 dataset
                float barWidth = 0.12f; // x2 dataset

                // The bar width must be set before getGroupWidth and groupBars below, because both
                // read it.
                data.setBarWidth(barWidth);

                chart_StudentInfo.setFitBars(true);
                chart_StudentInfo.animateY(2000);

                chart_StudentInfo.getDescription().setEnabled(false);
                chart_StudentInfo.getXAxis().setAxisMinimum(0);
                // Since one group is 1.0 wide, the axis runs from 0 to the number of categories,
                // for example 0 to 5 for five classes, which matches the start x of 0 passed to
                // groupBars.
                chart_StudentInfo.getXAxis().setAxisMaximum(
                        0 + chart_StudentInfo.getBarData().getGroupWidth(groupSpace + barWidth, barSpace)
                                * numberOfcountries);
                chart_StudentInfo.getAxisLeft().setAxisMinimum(0);
                // groupBars shifts each pair of bars so that group i starts at x = i, placing boys
                // and girls side by side; without it both sets would be drawn at the same x.
                chart_StudentInfo.groupBars(0, groupSpace + barWidth, barSpace); // perform the "explicit" grouping
                chart_StudentInfo.getAxisLeft().setDrawGridLines(false);
                chart_StudentInfo.getAxisRight().setDrawGridLines(false);
                chart_StudentInfo.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                chart_StudentInfo.getXAxis().setTextSize(6);
                chart_StudentInfo.setDrawGridBackground(true);
                chart_StudentInfo.getAxisRight().setDrawLabels(false);
                chart_StudentInfo.getAxisLeft().setDrawLabels(true);
                chart_StudentInfo.getAxisLeft().setTextSize(8);
                chart_StudentInfo.getXAxis().setLabelRotationAngle(-90f);
                // Redraws the bar chart with all the settings above applied.
                chart_StudentInfo.invalidate();
            }

            // Total Students
            if (pStudentInfo != null) {
                ArrayList<PieEntry> yValues = new ArrayList<>();
                // The pie uses the totals the server supplies rather than sums of the bar values.
                int boys = pStudentInfo.getData().getTotal().getBoy();
                int girls = pStudentInfo.getData().getTotal().getGirl();

                yValues.add(new PieEntry(boys, "Boys"));
                yValues.add(new PieEntry(girls, "Girls"));


                PieDataSet dataSet = new PieDataSet(yValues, "");
                // The same two color values as the bar sets, in the same order, so boys and girls
                // keep their colors across both charts.
                dataSet.setColors(new int[]{Color.parseColor("#82B9EC"), Color.parseColor("#5C5C5F")});
                dataSet.setValueTextColor(Color.BLACK);
                dataSet.setValueTextSize(6);

                Legend pirLegend = chart_StudentInfo_Pie.getLegend();
                pirLegend.setTextSize(8);
                pirLegend.setTextColor(Color.BLACK);
                pirLegend.setForm(Legend.LegendForm.CIRCLE);

                PieData data = new PieData(dataSet);
                chart_StudentInfo_Pie.setData(data);

                //for pie chart
                chart_StudentInfo_Pie.setCenterText("Total Student");
                // No separate invalidate is called for the pie; the animation drives its drawing.
                chart_StudentInfo_Pie.animateY(2000);
                chart_StudentInfo_Pie.getDescription().setEnabled(false);
                chart_StudentInfo_Pie.setDrawEntryLabels(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void findViewByIDs() {
        chart_StudentInfo = findViewById(R.id.chart_StudentInfo);
        floating_action_button = findViewById(R.id.floating_action_button);
        chart_StudentInfo_Pie = findViewById(R.id.chart_StudentInfo_Pie);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Hands back navigation to MySharedPefrences.mGetLoginDetails with the stored credentials; the
     * default back behavior runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(AdmStudentInfoChartActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
