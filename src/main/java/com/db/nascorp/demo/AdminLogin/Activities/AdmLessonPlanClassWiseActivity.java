/*
 * Shows a class-wise lesson planning dashboard with four topic counters and a grouped bar chart of
 * expected against actual values for each class. onCreate binds the views, reads the stored
 * username and password, and then requests the lesson plan data; the asynchronous response fills
 * the counters and the chart. The stored credentials are shared state: they go into the server
 * request and into back navigation. Two floating buttons open the subject-wise and teacher-wise
 * screens, and both the toolbar up arrow and the back key go through the overridden onBackPressed.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.AdmLessonPlan;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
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

public class AdmLessonPlanClassWiseActivity extends AppCompatActivity
{
    private BarChart mBarChartClassWise;
    private FloatingActionButton fab_SubjectWise, fab_TeacherWise;
    /**
     * Counter views filled from the response in mMakeChartWithData; they stay at their layout text
     * until a successful response arrives.
     */
    private TextView tv_TotalNumberTopics, tv_TopicsCoveredToday, tv_CompletedTopic, tv_DelayedTopics;
    /**
     * Read once in onCreate and reused by both the server request and onBackPressed; each is an
     * empty string when nothing is stored.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_lesson_plan_class_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before the click listeners below and before any response arrives, because those
        // use the view fields, which are null until bound.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above installs the action bar, so requireNonNull passes here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.LessonPlanningDashboard));
        // The default title is hidden so only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mSharedLoginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedLoginDetails.getString("Username", "");
        mPassword = mSharedLoginDetails.getString("Password", "");

        // Each button starts its screen on top of this one without finishing it.
        fab_SubjectWise.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, AdmLessonPlanSubWiseActivity.class);
            startActivity(intent);
        });
        fab_TeacherWise.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, AdmLessonPlanTeacherWiseActivity.class);
            startActivity(intent);
        });

        // Called last because the request needs mUsername and mPassword, which are read above.
        mGetDataFromServer();
    }

    /**
     * Shows a non-cancelable progress dialog, checks connectivity, then enqueues the call. Every
     * outcome dismisses the dialog: success, a server error, a null body, a network failure, an
     * exception while building the call, or no connection.
     */
    private void mGetDataFromServer()
    {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this))
        {
            try
            {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAdmLessonPlan(mUsername, mPassword, null, null);


                // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure
                // on the main thread, so the callbacks can touch views directly.
                call.enqueue(new Callback<JsonObject>()
                {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                    {
                        // Retrofit leaves body() null for non-2xx responses, and those fall
                        // through to the generic error toast.
                        if (response.body() != null)
                        {
                            if (dialog.isShowing())
                            {
                                dialog.dismissWithAnimation();
                            }

                            if (response.body() != null)
                            {
                                // A status of 1 is treated as success; any other value shows the
                                // server's "err" text as a toast.
                                if (response.body().get("status").getAsInt() == 1)
                                {
                                    Gson gson = new Gson();
                                    // Gson maps the whole response object, including the status
                                    // field, onto AdmLessonPlan.
                                    AdmLessonPlan mLessonPlan = gson.fromJson(response.body(), AdmLessonPlan.class);
                                    if (mLessonPlan != null)
                                    {
                                        mMakeChartWithData(mLessonPlan);
                                    }
                                } else
                                {
                                    String msg = response.body().get("err").getAsString();
                                    Toast.makeText(AdmLessonPlanClassWiseActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else
                        {
                            if (dialog.isShowing())
                            {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(AdmLessonPlanClassWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t)
                    {
                        if (dialog.isShowing())
                        {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmLessonPlanClassWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e)
            {
                e.printStackTrace();
                if (dialog.isShowing())
                {
                    dialog.dismissWithAnimation();
                }
            }

        } else
        {
            // With no connection, the user gets both a toast and the shared error dialog, and no
            // request is made.
            if (dialog.isShowing())
            {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /* Method to create GRAPH with the data returned from server */
    private void mMakeChartWithData(AdmLessonPlan mLessonPlan)
    {
        // The whole body runs inside a try, so a missing field or too few series is logged and
        // leaves the chart as it was.
        if (mLessonPlan != null)
        {
            try
            {
                tv_TotalNumberTopics.setText(String.valueOf(mLessonPlan.getData().getTNT()));
                tv_TopicsCoveredToday.setText(String.valueOf(mLessonPlan.getData().getTopicsCount()));
                tv_CompletedTopic.setText(String.valueOf(mLessonPlan.getData().getTopicsCompletedCount()));
                tv_DelayedTopics.setText(String.valueOf(mLessonPlan.getData().getTopicsDelayedCount()));

                List<BarEntry> mExpectedBarEntries = new ArrayList<>();
                List<BarEntry> mActualBarEntries = new ArrayList<>();

                String[] axisValues = mLessonPlan.getData().getClsSummary().getxAxis();
                // Series 0 is taken as expected and series 1 as actual; with fewer than two
                // series, get(1) throws and the catch below handles it.
                Float[] expectedValueArray = mLessonPlan.getData().getClsSummary().getData().get(0).getData();
                Float[] actualValueArray = mLessonPlan.getData().getClsSummary().getData().get(1).getData();

                // Bars are built per index of the value arrays, while labels, the visible range
                // and the x maximum are sized from the number of axis labels.
                int legendCount = axisValues.length;

                for (int i = 0; i < expectedValueArray.length; i++)
                {
                    // The x position i is temporary, because groupBars later moves each entry into
                    // its group slot.
                    mExpectedBarEntries.add(new BarEntry(i, expectedValueArray[i]));
                }

                for (int i = 0; i < actualValueArray.length; i++)
                {
                    mActualBarEntries.add(new BarEntry(i, actualValueArray[i]));
                }


                BarDataSet barDataSet1 = new BarDataSet(mExpectedBarEntries, "Expected");
                barDataSet1.setColor(Color.parseColor("#82B9EC"));
                barDataSet1.setValueTextSize(6f);
                barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
                barDataSet1.setHighlightEnabled(false);

                BarDataSet barDataSet2 = new BarDataSet(mActualBarEntries, "Actual");
                barDataSet2.setColor(Color.parseColor("#E65B5B"));
                barDataSet2.setValueTextSize(6f);
                barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
                barDataSet2.setHighlightEnabled(false);

                // The order of the data sets sets the order within each group: expected on the
                // left, actual on the right.
                BarData barData = new BarData(barDataSet1, barDataSet2);
                mBarChartClassWise.setData(barData);

                XAxis mXAxis = mBarChartClassWise.getXAxis();
                mXAxis.setValueFormatter(new IndexAxisValueFormatter(axisValues));
                // Centering puts each label under the middle of its group instead of at the
                // group's left edge.
                mXAxis.setCenterAxisLabels(true);
                mXAxis.setGranularity(1f);
                mXAxis.setGranularityEnabled(true);
                mXAxis.setDrawAxisLine(true);
                mXAxis.setLabelCount(legendCount);
                mXAxis.setDrawGridLines(false);
                // Shows at most legendCount x units at once; the rest is reached by scrolling.
                mBarChartClassWise.setVisibleXRangeMaximum((float) legendCount);


                Legend mLegend_classwise = mBarChartClassWise.getLegend();
                mLegend_classwise.setTextSize(8f);
                mLegend_classwise.setTextColor(Color.BLACK);
                mLegend_classwise.setForm(Legend.LegendForm.CIRCLE);

                // The group width is groupSpace plus 2 × (barSpace + barWidth) = 0.66 + 2 × (0.05
                // + 0.12) = 1.0, so each class fills exactly one x unit. This matches granularity
                // 1 and the index labels; for example, five classes give an x maximum of 5.
                float groupSpace = 0.66f;
                float barSpace = 0.05f; // x2 dataset
                float barWidth = 0.12f; // x2 dataset

                // Must be set before getGroupWidth and groupBars below, because both read the bar
                // width stored in BarData.
                barData.setBarWidth(barWidth);
                mBarChartClassWise.setFitBars(true);
                mBarChartClassWise.animateY(2000);
                mBarChartClassWise.getDescription().setEnabled(false);
                mBarChartClassWise.getXAxis().setAxisMinimum(0);

                // to draw the bars within the each legend
                mBarChartClassWise.getXAxis().setAxisMaximum(0 + mBarChartClassWise.getBarData().getGroupWidth(groupSpace, barSpace) * (float) legendCount);

                // Starting at zero keeps the bar heights proportional to their values.
                mBarChartClassWise.getAxisLeft().setAxisMinimum(0); // this replaces setStartAtZero(true)

                // Places group i across [i, i+1) starting from x = 0, using the same spacing as
                // the axis maximum above.
                mBarChartClassWise.groupBars(0, groupSpace, barSpace);

                mBarChartClassWise.getAxisLeft().setDrawGridLines(false);
                mBarChartClassWise.getAxisRight().setDrawGridLines(false);
                mBarChartClassWise.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mBarChartClassWise.getXAxis().setTextSize(6f);
                mBarChartClassWise.setDrawGridBackground(true);

                // Both data sets depend on the left axis, so only its labels are shown.
                mBarChartClassWise.getAxisRight().setDrawLabels(false);
                mBarChartClassWise.getAxisLeft().setDrawLabels(true);
                mBarChartClassWise.getAxisLeft().setTextSize(8f);
                // Class labels are drawn vertically beneath their groups.
                mBarChartClassWise.getXAxis().setLabelRotationAngle(-90);

                // Forces a redraw with the new data and settings.
                mBarChartClassWise.invalidate();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view field from the activity layout; it is called from onCreate before anything
     * reads these fields.
     */
    private void findViewByIDs()
    {
        fab_SubjectWise = findViewById(R.id.fab_SubjectWise);
        fab_TeacherWise = findViewById(R.id.fab_TeacherWise);

        mBarChartClassWise = findViewById(R.id.mBarChartClassWise);

        tv_TotalNumberTopics = findViewById(R.id.tv_TotalNumberTopics);
        tv_TopicsCoveredToday = findViewById(R.id.tv_TopicsCoveredToday);
        tv_CompletedTopic = findViewById(R.id.tv_CompletedTopic);
        tv_DelayedTopics = findViewById(R.id.tv_DelayedTopics);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        int id = item.getItemId();
        // Only the home (up) item is handled, and the method returns true for every item, marking
        // it consumed.
        if (id == android.R.id.home)
        {
            // The up arrow takes the same path as the back key through the override below.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            // Back navigation calls MySharedPefrences.mGetLoginDetails with the stored credentials
            // instead of the default behaviour; super.onBackPressed runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        }catch (Exception e)
        {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
