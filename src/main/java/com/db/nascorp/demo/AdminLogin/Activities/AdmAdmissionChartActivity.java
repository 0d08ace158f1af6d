/*
 * Fetches the admission summary for the logged-in user and draws it as three charts.
 * mGetDataFromServer reads the stored username and password, shows a blocking progress dialog and
 * posts an asynchronous request. On a status of 1 it parses the whole JSON body with Gson into
 * mAdmission and passes it to mMakeChartWithData. That method fills chart_Admission from the
 * admission series and fills chart_enquriy_horizontalBarChart and the pie chart chart_enquriy from
 * the same source-of-enquiry list. The floating button hands mAdmission to AdmAdmissionActivity,
 * and the stored credentials are passed on again when going back.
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

import com.db.nascorp.demo.AdminLogin.Entity.Admission.Admission;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.SoiChartData;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmAdmissionChartActivity extends AppCompatActivity {
    /*
     * Toolbar Variable_
     * */
    private Toolbar toolbar;

    //admission objects
    private Admission mAdmission;

    //float button
    private FloatingActionButton floating_action_button;

    /*
     * Pie chart
     * */
    private PieChart chart_enquriy;

    /*
    * Globalized Variables
    * */
    private int ayId = 0;
    /**
     * Both bar charts are bound in findViewByIDs and only receive data once a successful response
     * reaches mMakeChartWithData.
     */
    private BarChart chart_Admission;
    private BarChart chart_enquriy_horizontalBarChart;
    /**
     * Set from the "LoginDetails" preferences in mGetDataFromServer (empty string when the key is
     * absent) and read again by onBackPressed, so they stay null if going back happens before the
     * fetch starts.
     */
    private String mUsername;
    private String mPassword;

    /**
     * findViewByIDs must run before the click listener is attached, because floating_action_button
     * is null until then. The fetch comes last, so every chart view already exists when the
     * asynchronous response is drawn.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_admission_chart);
        //force to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //find viewids
        findViewByIDs();
        //setup toolbar
        setToolbarWithBackButton();
        //float button
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mAdmission is assigned only after a successful response, so a tap before the
                // data arrives (or after a failed load) puts a null extra into the intent.
                Intent i = new Intent(AdmAdmissionChartActivity.this,AdmAdmissionActivity.class);
                i.putExtra("mChartObj",mAdmission);
                AdmAdmissionChartActivity.this.startActivity(i);
            }
        });
        //get data for server
        mGetDataFromServer();
    }

    /**
     * Every path (success, error body, failure, exception, offline) dismisses the progress dialog,
     * and only the status == 1 path with a non-null parsed object reaches the chart drawing.
     */
    private void mGetDataFromServer() {
        //progress bar
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Non-cancelable, so the user cannot close the spinner by hand; it disappears only through
        // one of the dismiss calls below.
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences sp = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sp.getString("Username", "");
        mPassword = sp.getString("Password", "");

        //check data connection
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // enqueue returns at once and Retrofit delivers the callbacks on the Android main
                // thread, so the toasts and chart updates inside them run on the UI thread.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAdmissionDetails(mUsername, mPassword)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Retrofit leaves body() null for non-2xx responses, so server
                                // errors fall through to the generic "something went wrong" toast
                                // in the else branch.
                                if (response.body() != null) {
                                    //hide dialog
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    //handle data from server
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        // Gson maps the entire response object, including status,
                                        // onto Admission. The nested data holds both the admission
                                        // chart and the source-of-enquiry chart.
                                        mAdmission = gson.fromJson(response.body(), Admission.class);
                                        if (mAdmission != null) {
                                            mMakeChartWithData(mAdmission);
                                        }
                                    } else {
                                        Toast.makeText(AdmAdmissionChartActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    //hide dialog
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(AdmAdmissionChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                //hide dialog
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(AdmAdmissionChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            //hide dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // The offline case shows both a short toast and the shared error dialog.
            AndroidUtils.errorDialogShow(AdmAdmissionChartActivity.this);
        }
    }

    /**
     * Draws the three charts in sequence inside one try block. An exception, for example a missing
     * admission or enquiry section, stops the remaining charts, and the charts already drawn stay
     * as they are.
     */
    private void mMakeChartWithData(Admission mAdmission) {
        try {
            //Bar chart entry
            if (mAdmission != null) {

                ArrayList<BarEntry> entries = new ArrayList<>();
                // Labels and values are parallel arrays matched by index. With labels
                // {"Jan","Feb"} and data {12,5}, bar 0 shows 12 under "Jan" and bar 1 shows 5
                // under "Feb".
                String[] xAxisLabels = mAdmission.getData().getAdmChart().getxAxis();

                int data[] = mAdmission.getData().getAdmChart().getData();

                for (int i = 0; i < data.length; i++) {
                    // The int is turned into a float through its string form, so 12 becomes "12"
                    // and then 12.0f. The x position is simply the array index.
                    entries.add(new BarEntry(i, Float.parseFloat(String.valueOf(data[i]))));
                }
                //create data set using list
                BarDataSet barDataSet = new BarDataSet(entries, "Admission Summary");
                barDataSet.setColor(Color.parseColor("#82B9EC"));
                barDataSet.setValueTextColor(Color.BLACK);
                barDataSet.setValueTextSize(6f);
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                // Highlighting is off, so tapping a bar does not mark it.
                barDataSet.setHighlightEnabled(false);

                BarData barData = new BarData(barDataSet);
                chart_Admission.setData(barData);
                // Fit-bars pads the x range by half a bar width, so the first and last bars are
                // not cut off at the chart edges.
                chart_Admission.setFitBars(true);
                // The bars grow upward over 2000 ms, and the animation also triggers a redraw.
                chart_Admission.animateY(2000);
                //remove chart description
                chart_Admission.getDescription().setEnabled(false);

                chart_Admission.getAxisLeft().setDrawGridLines(false);
                chart_Admission.getAxisRight().setDrawGridLines(false);

                XAxis xAxis1 = chart_Admission.getXAxis();
                xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis1.setTextSize(6f);

                //Grid backgrount color
                chart_Admission.setDrawGridBackground(true);

                // The right axis draws no labels, yet it stays enabled further down, so its line
                // is still drawn.
                chart_Admission.getAxisRight().setDrawLabels(false);
                chart_Admission.getAxisLeft().setDrawLabels(true);
                chart_Admission.getAxisLeft().setTextSize(8f);
                /*
                 * set legend
                 * */
                Legend l = chart_Admission.getLegend();
                l.setTextSize(8f);
                l.setTextColor(Color.BLACK);
                l.setForm(Legend.LegendForm.CIRCLE);
                //set labels to x-axis
                final XAxis xAxis = chart_Admission.getXAxis();
                // IndexAxisValueFormatter shows xAxisLabels[i] for the entry at x = i, which works
                // only because the entries above use the array index as x.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabels));
                // A granularity of 1 keeps axis labels on whole indexes. Without it, zooming could
                // place labels at fractional x values and repeat a category name.
                xAxis.setGranularity(1f);
                xAxis.setGranularityEnabled(true);
                //to remove x-axis grid lines
                xAxis.setDrawGridLines(false);
                YAxis yAxisRight = chart_Admission.getAxisRight();
                yAxisRight.setEnabled(true);
                chart_Admission.invalidate();
            }
            //horizontal bar chart
            if (mAdmission != null) {
                ArrayList<BarEntry> entries = new ArrayList<>();
                // The same enquiry list feeds this chart and the pie chart below, so both always
                // show the same categories and values.
                List<SoiChartData> chartData =   mAdmission.getData().getSoiChart().getData();
                String[] xAxisLabels = new String[chartData.size()];
                for (int i = 0; i < chartData.size(); i++) {
                    // The entry and its label are filled in the same loop, which keeps bar i
                    // aligned with label i for the index formatter.
                    entries.add(new BarEntry(i, Float.parseFloat(String.valueOf(chartData.get(i).getY()))));
                    xAxisLabels[i] = chartData.get(i).getName();
                }
                //create data set using list
                BarDataSet barDataSet = new BarDataSet(entries, "Enquiry Distribution");
                barDataSet.setColor(Color.parseColor("#82B9EC"));
                barDataSet.setValueTextColor(Color.BLACK);
                barDataSet.setValueTextSize(6f);
                barDataSet.setHighlightEnabled(false);
                BarData barData = new BarData(barDataSet);
                chart_enquriy_horizontalBarChart.setData(barData);
                chart_enquriy_horizontalBarChart.setFitBars(true);
                chart_enquriy_horizontalBarChart.animateY(2000);
                //remove chart description
                chart_enquriy_horizontalBarChart.getDescription().setEnabled(false);

                //Grid backgrount color
                chart_enquriy_horizontalBarChart.setDrawGridBackground(true);

                chart_enquriy_horizontalBarChart.getAxisRight().setDrawLabels(false);
                chart_enquriy_horizontalBarChart.getAxisLeft().setDrawLabels(true);
                chart_enquriy_horizontalBarChart.getAxisLeft().setTextSize(8f);
                /*
                 * set legend
                 * */
                Legend l = chart_enquriy_horizontalBarChart.getLegend();
                l.setTextSize(8f);
                l.setTextColor(Color.BLACK);
                l.setForm(Legend.LegendForm.CIRCLE);
                //set labels to x-axis
                final XAxis xAxis = chart_enquriy_horizontalBarChart.getXAxis();
                xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabels));
                chart_enquriy_horizontalBarChart.getAxisLeft().setDrawGridLines(false);
                chart_enquriy_horizontalBarChart.getAxisRight().setDrawGridLines(false);
                chart_enquriy_horizontalBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                chart_enquriy_horizontalBarChart.getXAxis().setTextSize(6f);
                xAxis.setGranularity(1f);
                xAxis.setGranularityEnabled(true);
                //to remove x-axis grid lines
                xAxis.setDrawGridLines(false);
                YAxis yAxisRight = chart_enquriy_horizontalBarChart.getAxisRight();
                yAxisRight.setEnabled(true);
                chart_enquriy_horizontalBarChart.invalidate();
            }
            //pie chart
            if(mAdmission!=null){
                ArrayList<PieEntry> pieEntries = new ArrayList<>();
                List<SoiChartData> chartData =   mAdmission.getData().getSoiChart().getData();
                String[] chartLabel = new String[chartData.size()];
                for (int i = 0; i < chartData.size(); i++) {
                    // Each slice carries its own name as the entry label. Those labels are hidden
                    // on the slices later, so the names appear only in the legend.
                    pieEntries.add(new PieEntry(Float.parseFloat(String.valueOf(chartData.get(i).getY())), chartData.get(i).getName()));
                    chartLabel[i] = chartData.get(i).getName();
                }
                //make colors
                int colors[] = new int[]{
                        Color.rgb(192, 0, 0),
                        Color.rgb(255, 0, 0),
                        Color.rgb(255, 192, 0),
                        Color.rgb(127, 127, 127),
                        Color.rgb(146, 208, 80),
                        Color.rgb(0, 176, 80),
                        Color.rgb(79, 129, 189)

                };
                ArrayList<Integer> colorList = new ArrayList<>();
                for (int c : colors) {
                    colorList.add(c);
                }
                // The data set label is empty, so the legend lists only the slice names.
                PieDataSet dataSet = new PieDataSet(pieEntries, "");
                dataSet.setColors(colorList);
                dataSet.setValueTextColor(Color.BLACK);
                dataSet.setValueTextSize(6f);

                PieData pieData = new PieData(dataSet);
                chart_enquriy.setData(pieData);
                chart_enquriy.setDrawCenterText(false);
                chart_enquriy.setCenterTextSize(13f);
                chart_enquriy.setCenterTextRadiusPercent(50f);
                // The hole radius is a percentage of the pie radius, so the chart is drawn as a
                // ring whose hole spans 30 percent of it.
                chart_enquriy.setHoleRadius(30f);
                chart_enquriy.animateY(2000);
                //remove chart description
                chart_enquriy.getDescription().setEnabled(false);

                // Slice names are not drawn on the pie itself; only the values appear on the
                // slices.
                chart_enquriy.setDrawEntryLabels(false);

                chart_enquriy.invalidate();

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before anything touches the button or the charts. The casts rely on these layout
     * ids being of the matching view types.
     */
    private void findViewByIDs() {
        floating_action_button = (FloatingActionButton) findViewById(R.id.floating_action_button);
        chart_Admission = (BarChart) findViewById(R.id.chart_Admission);
        chart_enquriy = (PieChart) findViewById(R.id.chart_enquriy);
        chart_enquriy_horizontalBarChart = (BarChart) findViewById(R.id.chart_enquriy_horizontalBarChart);
    }

    /**
     * Uses the layout's own toolbar_title TextView for the title and turns off the action bar's
     * built-in title, so the two are not shown together.
     */
    private void setToolbarWithBackButton() {
        //toolbar setup
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //enable back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //set toolbar title
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Admission));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same path as the system back key. Every item is
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Passes the stored credentials to MySharedPefrences.mGetLoginDetails. The default back
        // behaviour of finishing the activity runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(AdmAdmissionChartActivity.this, mUsername, mPassword);
        } catch (Exception ex) {
            super.onBackPressed();
            ex.printStackTrace();
        }
    }
}
