/*
 * Shows a teacher-wise lesson plan summary as a grouped bar chart of expected against actual
 * values, with a searchable teacher picker to narrow it. onCreate reads the stored login values
 * and calls mGetDataFromServer with a null id for the first load. Each successful response
 * rebuilds both the picker (mSetupSpinner) and the chart (mMakeChartWithData). Picking a teacher
 * calls mGetDataFromServer again with that teacher's id, so the picker and chart are rebuilt from
 * the new response. The name-to-id map is the only state shared between the picker and the reload
 * path.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.AdmLessonPlan;
import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.Classes;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmLessonPlanTeacherWiseActivity extends AppCompatActivity {

    private SearchableSpinner spin_teacher;
    private BarChart mBarChartTeacherWise;
    /**
     * Maps each teacher name shown in the picker to that teacher's id as a string. It is rebuilt
     * on every response, and when two teachers share a name the later id replaces the earlier one,
     * because HashMap.put overwrites.
     */
    private HashMap<String, String> mHashMapForTeacher;
    /**
     * Read from the "LoginDetails" preferences in onCreate and sent with every request; both are
     * empty strings when nothing is stored.
     */
    private String mUsername;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_lesson_plan_teacher_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Views must be bound before the first request starts, because the response handlers write
        // to spin_teacher and mBarChartTeacherWise.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //toolbar title
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.TeacherWise));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");

        // A null id requests the summary with no teacher filter; later calls pass the chosen
        // teacher's id.
        mGetDataFromServer(null);
    }

    /**
     * Shows a blocking progress dialog, then requests the lesson plan summary, optionally for one
     * teacher id. Every exit path closes the dialog: success, error status, empty body, network
     * failure, an exception while building the call, and no connection. The result arrives through
     * Retrofit's callback, so this method returns before the picker or chart change.
     */
    private void mGetDataFromServer(Integer mInt) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(this.getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user can't dismiss it while the request runs; only the branches
        // below close it.
        dialog.setCancelable(false);
        dialog.show();

        // Without a connection no request is sent; the else branch shows a toast and an error
        // dialog instead.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiService.getAdmLessonPlanEmpWise(
                        mUsername, mPassword, mInt).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A "status" of 1 means success; any other value shows the server's
                            // "err" string as a toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                AdmLessonPlan admLessonPlan = new Gson().fromJson(response.body(), AdmLessonPlan.class);
                                if (admLessonPlan != null) {
                                    // The getTchSec list fills the picker, and the teacher-wise
                                    // summary in the same object fills the chart.
                                    List<Classes> mList = admLessonPlan.getData().getTchSec();

                                    //setup spinner method
                                    mSetupSpinner(mList);

                                    //make a chart with data
                                    mMakeChartWithData(admLessonPlan);

                                }
                            } else {
                                Toast.makeText(AdmLessonPlanTeacherWiseActivity.this,
                                        response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Reached when Retrofit gives no body, for example on a non-2xx
                            // response; the user gets only the generic error text.
                            Toast.makeText(AdmLessonPlanTeacherWiseActivity.this,
                                    AdmLessonPlanTeacherWiseActivity.this.getResources().getString(R.string.somethingwentwrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmLessonPlanTeacherWiseActivity.this,
                                AdmLessonPlanTeacherWiseActivity.this.getResources().getString(R.string.somethingwentwrong),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Only logged. The dialog is still closed so the screen isn't left blocked.
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }

        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Fills the teacher picker from mList. Index 0 is a "-- select --" placeholder and teacher
     * names follow in list order, so array index i+1 matches mList index i. For example, teachers
     * A (id 7) and B (id 9) give the entries "-- select --", "A", "B" and the map A→"7", B→"9". An
     * empty list leaves the existing picker and map as they were. The map is replaced before the
     * adapter is set, so the listener reads a map that matches the names on screen.
     */
    private void mSetupSpinner(List<Classes> mList) {
        if (mList.size() > 0) {
            try {
                mHashMapForTeacher = new HashMap<>();
                String[] sourceFromServer = new String[mList.size() + 1];
                sourceFromServer[0] = "-- select --";
                for (int i = 0; i < mList.size(); i++) {
                    sourceFromServer[i + 1] = mList.get(i).getName();

                    //adding data in HashMap in form [Teacher_Name]->[Teacher_ID]
                    mHashMapForTeacher.put(mList.get(i).getName(),
                            String.valueOf(mList.get(i).getId()));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>
                        (this, android.R.layout.simple_spinner_item, sourceFromServer);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                spin_teacher.setAdapter(adapter);
                // Choosing any teacher after the placeholder reloads the data for that teacher's
                // id, which rebuilds this picker again on success.
                spin_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Position 0 is the placeholder, which has no map entry, so choosing
                            // it sends no request.
                            if (spin_teacher.getSelectedItemPosition() != 0) {
                                // Finds the id by the displayed name. requireNonNull throws if the
                                // name is not in the map, and parseInt throws on a non-numeric id;
                                // both are caught below and no request is made.
                                int mIDs = Integer.parseInt(Objects.requireNonNull(
                                        mHashMapForTeacher.get(spin_teacher.getSelectedItem().toString())));
                                mGetDataFromServer(mIDs);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a grouped bar chart with two bars per label: dataset 0 of the teacher-wise summary as
     * "Expected" and dataset 1 as "Actual", each value placed at x index i. Any exception, such as
     * fewer than two datasets or a null array, is logged and leaves the chart as it was.
     */
    private void mMakeChartWithData(AdmLessonPlan admLessonPlan) {
        if (admLessonPlan != null) {
            try {
                ArrayList<BarEntry> mFalseValues = new ArrayList<>();
                ArrayList<BarEntry> mTrueValues = new ArrayList<>();

                String[] mLabels = admLessonPlan.getData().getTeacherWiseSummary().getxAxis();
                Float[] mExpected = admLessonPlan.getData().getTeacherWiseSummary().getData()
                        .get(0).getData();
                Float[] mActual = admLessonPlan.getData().getTeacherWiseSummary().getData()
                        .get(1).getData();

                // The number of labels, not the number of values, sets how many groups the x axis
                // covers.
                int mCount = mLabels.length;

                for (int i = 0; i < mExpected.length; i++) {
                    mFalseValues.add(new BarEntry(i, mExpected[i]));
                }

                for (int i = 0; i < mActual.length; i++) {
                    mTrueValues.add(new BarEntry(i, mActual[i]));
                }

                BarDataSet set1, set2;
                set1 = new BarDataSet(mFalseValues, "Expected");
                set1.setColor(Color.parseColor("#82B9EC"));
                set1.setValueTextSize(6);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                // Highlighting is off for both series, so tapping a bar doesn't mark it.
                set1.setHighlightEnabled(false);

                set2 = new BarDataSet(mTrueValues, "Actual");
                set2.setColor(Color.parseColor("#E65B5B"));
                set2.setValueTextSize(6);
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setHighlightEnabled(false);

                BarData data = new BarData(set1, set2);
                mBarChartTeacherWise.setData(data);
                XAxis dateXAxis = mBarChartTeacherWise.getXAxis();
                // Labels are looked up by x index, so mLabels[i] names group i.
                dateXAxis.setValueFormatter(new IndexAxisValueFormatter(mLabels));
                dateXAxis.setCenterAxisLabels(true);
                dateXAxis.setGranularity(1);
                dateXAxis.setGranularityEnabled(true);
                dateXAxis.setDrawAxisLine(true);
                dateXAxis.setLabelCount(mCount);
                dateXAxis.setDrawGridLines(false);
                mBarChartTeacherWise.setVisibleXRangeMaximum(mCount);

                Legend l = mBarChartTeacherWise.getLegend();
                l.setTextSize(8);
                l.setTextColor(Color.BLACK);
                l.setForm(Legend.LegendForm.CIRCLE);

                // These two spacings are used both for the axis maximum and for groupBars, so the
                // two calls must get the same values.
                float groupSpace = 0.05f;
                float barSpace = 0.66f;

                // (0.12 + 0.05) * 2 + 0.66 = 1.00 -> interval per "group"
                data.setBarWidth(0.12f);

                mBarChartTeacherWise.setFitBars(true);
                mBarChartTeacherWise.animateY(2000);
                mBarChartTeacherWise.getDescription().setEnabled(false);
                mBarChartTeacherWise.getXAxis().setAxisMinimum(0);
                // MPAndroidChart computes group width as setCount × (barWidth + barSpace) +
                // groupSpace. Here that is 2 × (0.12 + 0.66) + 0.05 = 1.61 per group, so with 5
                // labels the x axis ends at 8.05.
                mBarChartTeacherWise.getXAxis().setAxisMaximum(0 + mBarChartTeacherWise.getBarData()
                        .getGroupWidth(barSpace, groupSpace) * mCount);
                mBarChartTeacherWise.getAxisLeft().setAxisMinimum(0);
                // Must run after setData and setBarWidth. It moves the bar pair from x index i so
                // the two bars sit side by side in group i, starting at x = 0.
                mBarChartTeacherWise.groupBars(0, barSpace, groupSpace);
                mBarChartTeacherWise.getAxisLeft().setDrawGridLines(false);
                mBarChartTeacherWise.getAxisRight().setDrawGridLines(false);
                mBarChartTeacherWise.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mBarChartTeacherWise.getXAxis().setTextSize(6f);

                mBarChartTeacherWise.setDrawGridBackground(true);
                mBarChartTeacherWise.getAxisRight().setDrawLabels(false);
                mBarChartTeacherWise.getAxisLeft().setDrawLabels(true);
                mBarChartTeacherWise.getAxisLeft().setTextSize(8);

                //rotate label for the bottom bar chart
                mBarChartTeacherWise.getXAxis().setLabelRotationAngle(-90);

                // Forces a redraw so the new data and axis settings appear.
                mBarChartTeacherWise.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void findViewByIDs() {
        spin_teacher=findViewById(R.id.spin_teacher);
        mBarChartTeacherWise = findViewById(R.id.mBarChartTeacherWise);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar up arrow behaves like back; every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
