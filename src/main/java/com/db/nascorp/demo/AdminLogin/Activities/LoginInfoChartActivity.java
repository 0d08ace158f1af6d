/*
 * Shows login counts over a range of days as two line charts, one for employees and one for
 * students, each plotting a web series against a mobile series over day labels from the server.
 * onCreate reads the stored credentials, wires the floating button and the two swipe labels, and
 * starts the first load. mGetDataFromServer sends the credentials and a date range; on a status of
 * "1" it keeps the response in mLoginInfo and hands it to mMakeChartWithData, which also records
 * the first and last day labels. The swipe handlers read those two labels to request the week
 * before or after the one shown.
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

import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfo;
import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.StudentLoginInfo;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginInfoChartActivity extends AppCompatActivity {
    private Toolbar toolbar;

    private LineChart chart_teacher_info, chart_student_info;
    private TextView tv_date, tv_swipe_left, tv_swipe_right;
    /**
     * First and last category labels of the last drawn response, shown in tv_date; both stay null
     * until a response is drawn, and the swipe handlers parse them to build the next range.
     */
    private String mStartDate, mEndDate;

    /**
     * Last response whose status was "1"; the floating button passes it whole to
     * LoginInfoActivity, and it is null until the first such response arrives.
     */
    private LoginInfo mLoginInfo;

    /**
     * Read once in onCreate, sent with every request and handed to MySharedPefrences on back
     * navigation.
     */
    private String mUsername, mPassword;

    /**
     * Request-side date format, dd-MM-yyyy in the default locale, shared by both week helpers and
     * the swipe handlers so both ends of a range come out in the same form.
     */
    private SimpleDateFormat simpleDate = new SimpleDateFormat("dd-MM-yyyy");

    private FloatingActionButton floating_action_button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_info_chart);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Views must be bound before the listeners below are attached, otherwise the
        // setOnClickListener calls would run on null fields.
        findViewByIDs();

        /*** Setting up toolbar */
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.loginInfo));
        // The toolbar_title TextView already shows the title, so the built-in title is hidden to
        // avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // The credentials are read once from the LoginDetails preferences; a missing key yields an
        // empty string, not null.
        SharedPreferences sp = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sp.getString("Username", "");
        mPassword = sp.getString("Password", "");


        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginInfoChartActivity.this, LoginInfoActivity.class);
                // This extra is null if no successful response has arrived yet, so
                // LoginInfoActivity can receive a null extra.
                intent.putExtra("LoginInfo", mLoginInfo);
                startActivity(intent);
            }
        });

        // Load the week ending on the current start date
        tv_swipe_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The labels are parsed with the pattern dd-MMM, which has no year, so the current
                // calendar year is appended first and an English-month formatter does the parsing.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                String currDateStr = mStartDate + "-" + year;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                    // If mStartDate is still null the string starts with null and parsing throws
                    // ParseException, which is caught below, so the click does nothing until the
                    // first chart is drawn.
                    Date currDate = sdf.parse(currDateStr);

                    // The request runs from seven days before the shown start to the start itself;
                    // for a label on day 12 it runs from day 5 to day 12, and Calendar moves into
                    // the previous month when the day would fall below 1.
                    String previousWeekDate = mCurrDateMiniusOneWeek(currDate);

                    String currentDate = simpleDate.format(currDate);
                    mGetDataFromServer(previousWeekDate, currentDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Load the week starting on the current end date
        tv_swipe_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // This parses the same way as the left handler but starts from the shown end date;
                // the request runs from that day to seven days later, so the current end day
                // becomes the first day of the next range.
                String currDateStr = mEndDate + "-" + year;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

                    Date currDate = sdf.parse(currDateStr);

                    String nextWeekDate = mCurrDatePlusOneWeek(currDate);

                    String currentDate = simpleDate.format(currDate);
                    mGetDataFromServer(currentDate, nextWeekDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });


        // Get the Data from the server
        mGetDataFromServer("", "");

    }


    /**
     * Returns currDate moved back seven days in dd-MM-yyyy form; adding to DAY_OF_YEAR lets
     * Calendar carry the change across month and year boundaries, and null is returned if
     * formatting throws.
     */
    private String mCurrDateMiniusOneWeek(Date currDate) {
        SimpleDateFormat var_date_format = null;
        String yesterday_date = null;
        try {
            var_date_format = simpleDate;
            Calendar var_calendar = Calendar.getInstance();
            var_calendar.setTime(currDate);
            var_calendar.add(Calendar.DAY_OF_YEAR, -7);
            Date var_pre_date = var_calendar.getTime();
            yesterday_date = var_date_format.format(var_pre_date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return yesterday_date;
    }

    /**
     * Mirror of the week-back helper that adds seven days, so day 28 of a 31-day month becomes day
     * 4 of the next month.
     */
    private String mCurrDatePlusOneWeek(Date currDate) {
        SimpleDateFormat var_date_format = null;
        String next_date = null;
        try {
            var_date_format = simpleDate;
            Calendar var_calendar = Calendar.getInstance();
            var_calendar.setTime(currDate);
            var_calendar.add(Calendar.DAY_OF_YEAR, 7);
            Date var_pre_date = var_calendar.getTime();
            next_date = var_date_format.format(var_pre_date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return next_date;
    }


    /**
     * Shows a progress dialog the user cannot cancel, then either queues the login-info request or
     * reports the missing connection. Each path dismisses the dialog: response, failure, a
     * synchronous exception and no connection.
     */
    private void mGetDataFromServer(String startDate, String endDate) {
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        alertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        alertDialog.setCancelable(false);
        alertDialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {

                // enqueue runs the call in the background, and Retrofit on Android delivers its
                // callbacks on the main thread, so they can touch the dialog, toasts and charts
                // directly.
                Api.getRetrofitInstanceForAfterLogin().
                        create(ApiInterface.class).
                        getLoginInfo(mUsername, mPassword, startDate, endDate).enqueue(new Callback<LoginInfo>() {
                    @Override
                    public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismissWithAnimation();
                        }

                        // Only a body whose status equals "1", ignoring case, replaces mLoginInfo
                        // and redraws; any other answer shows a toast and leaves the previous
                        // data, dates and charts as they were, so swiping still works from the old
                        // week.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                            mLoginInfo = response.body();

                            if (mLoginInfo != null) {
                                mMakeChartWithData(mLoginInfo);
                            }
                        } else {
                            Toast.makeText(LoginInfoChartActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginInfo> call, Throwable t) {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismissWithAnimation();
                        }
                        // Network and conversion failures end here, and mLoginInfo and the shown
                        // range stay unchanged.
                        Toast.makeText(LoginInfoChartActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
                if (alertDialog.isShowing()) {
                    alertDialog.dismissWithAnimation();
                }
            }
        } else {
            if (alertDialog.isShowing()) {
                alertDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    /*** Building the charts for both teachers and students */
    private void mMakeChartWithData(LoginInfo loginInfo) {
        // The whole method is one try block, so an exception in the employee part also skips the
        // student part, and whatever was drawn before stays on screen.
        try {
            if (loginInfo != null && loginInfo.getData() != null && loginInfo.getData().getCategories() != null) {
                // An empty categories array throws here, and the outer catch swallows it before
                // either chart is touched.
                mStartDate = loginInfo.getData().getCategories()[0];
                mEndDate = loginInfo.getData().getCategories()[(loginInfo.getData().getCategories().length - 1)];
                tv_date.setText(mStartDate + " To " + mEndDate);
            }


            /** Teacher info */
            if (loginInfo != null && loginInfo.getData() != null && loginInfo.getData().getEmployee() != null) {
                // Make the loop to get the web and mobile values
                ArrayList<Entry> webValue = new ArrayList<Entry>();
                ArrayList<Entry> mobileValue = new ArrayList<Entry>();

                String[] countList = loginInfo.getData().getCategories();

                // Index 0 of the employee list is read as the web series and index 1 as the mobile
                // series, each cast to StudentLoginInfo; a list with fewer than two items throws,
                // and the outer handler catches it.
                Integer[] webInputTeacher = ((StudentLoginInfo) loginInfo.getData().getEmployee().get(0)).getData();
                Integer[] mobileInputTeacher = ((StudentLoginInfo) loginInfo.getData().getEmployee().get(1)).getData();

                // Each count becomes a point with its position as x and its value as y, so counts
                // of 3, 0 and 5 give points (0,3), (1,0) and (2,5); a null count throws while
                // unboxing.
                for (int i = 0; i < webInputTeacher.length; i++) {
                    Entry xAxis1 = new Entry(i, webInputTeacher[i]);
                    webValue.add(xAxis1);
                }

                for (int i = 0; i < mobileInputTeacher.length; i++) {
                    Entry xAxis2 = new Entry(i, mobileInputTeacher[i]);
                    mobileValue.add(xAxis2);
                }

                /** Teacher -------------------------------------------------------------*/
                LineDataSet webTeacherSet = new LineDataSet(webValue, "Web");
                webTeacherSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                webTeacherSet.setHighlightEnabled(true);
                webTeacherSet.setLineWidth(2f);
                webTeacherSet.setColor(Color.parseColor("#82B9EC"));
                webTeacherSet.setCircleColor(R.color.leave_pending);
                webTeacherSet.setCircleRadius(6f);
                webTeacherSet.setCircleHoleRadius(3f);
                webTeacherSet.setDrawHighlightIndicators(true);
                webTeacherSet.setHighLightColor(R.color.dark_red);
                webTeacherSet.setValueTextSize(6f);
                webTeacherSet.setValueTextColor(R.color.colorPrimaryDark);
                webTeacherSet.setHighlightEnabled(false);

                // Mobile Line
                LineDataSet mobileTeacherSet = new LineDataSet(mobileValue, "Mobile");
                mobileTeacherSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                mobileTeacherSet.setHighlightEnabled(true);
                mobileTeacherSet.setLineWidth(2f);
                mobileTeacherSet.setColor(Color.parseColor("#5C5C5F"));
                mobileTeacherSet.setCircleColor(R.color.leave_pending);
                mobileTeacherSet.setCircleRadius(6f);
                mobileTeacherSet.setCircleHoleRadius(3f);
                mobileTeacherSet.setDrawHighlightIndicators(true);
                mobileTeacherSet.setHighLightColor(R.color.dark_red);
                mobileTeacherSet.setValueTextSize(6f);
                mobileTeacherSet.setValueTextColor(R.color.colorPrimaryDark);
                mobileTeacherSet.setHighlightEnabled(false);


                // Both series go into one LineData bound to the left axis, so web and mobile
                // counts share one scale.
                LineData teacherData = new LineData(webTeacherSet, mobileTeacherSet);
                chart_teacher_info.getDescription().setEnabled(false);
                // The right axis stays enabled, but its labels and grid lines are turned off
                // further down, so only its line is drawn.
                chart_teacher_info.getAxisRight().setEnabled(true);
                chart_teacher_info.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                // Values rise from the x axis over 2000 milliseconds each time new data is set.
                chart_teacher_info.animateY(2000);

                chart_teacher_info.getXAxis().setGranularityEnabled(true);
                // A granularity of 1 keeps x labels on whole indices, and the label count follows
                // the length of the web series, so each day label appears once.
                chart_teacher_info.getXAxis().setGranularity(1f);
                chart_teacher_info.getXAxis().setLabelCount(webTeacherSet.getEntryCount());

                chart_teacher_info.setData(teacherData);
                chart_teacher_info.getAxisLeft().setDrawGridLines(false);
                chart_teacher_info.getAxisRight().setDrawGridLines(false);
                chart_teacher_info.getXAxis().setTextSize(6f);
                chart_teacher_info.getAxisLeft().setTextSize(8f);
                chart_teacher_info.setDrawGridBackground(true);

                // Labels on the left axis only
                chart_teacher_info.getAxisRight().setDrawLabels(false);
                chart_teacher_info.getAxisLeft().setDrawLabels(true);
                chart_teacher_info.getAxisLeft().setTextSize(8f);

                // Legend styling
                Legend teacherLegend = chart_teacher_info.getLegend();
                teacherLegend.setTextSize(8f);
                teacherLegend.setTextColor(Color.BLACK);
                teacherLegend.setForm(Legend.LegendForm.CIRCLE);

                // Remove the vertical grid lines
                XAxis xAxisTeacher = chart_teacher_info.getXAxis();
                xAxisTeacher.setDrawGridLines(false);
                // IndexAxisValueFormatter turns each x index into the category at that position,
                // so point i is labelled with categories[i].
                xAxisTeacher.setValueFormatter(new IndexAxisValueFormatter(countList));
            }


            /** Student info */
            if (loginInfo != null && loginInfo.getData() != null && loginInfo.getData().getStudent() != null) {
                // Make the loop to get the web and mobile values
                ArrayList<Entry> webValue = new ArrayList<Entry>();
                ArrayList<Entry> mobileValue = new ArrayList<Entry>();

                String[] countList = loginInfo.getData().getCategories();
                // Same layout as the employee data: index 0 is the web series and index 1 the
                // mobile series, drawn into the second chart with the same styling.
                Integer[] webInputTeacher = ((StudentLoginInfo) loginInfo.getData().getStudent().get(0)).getData();
                Integer[] mobileInputTeacher = ((StudentLoginInfo) loginInfo.getData().getStudent().get(1)).getData();

                for (int i = 0; i < webInputTeacher.length; i++) {
                    Entry xAxis1 = new Entry(i, webInputTeacher[i]);
                    webValue.add(xAxis1);
                }

                for (int i = 0; i < mobileInputTeacher.length; i++) {
                    Entry xAxis2 = new Entry(i, mobileInputTeacher[i]);
                    mobileValue.add(xAxis2);
                }


                /**Student - Info*/
                LineDataSet webStudentSet = new LineDataSet(webValue, "Web");
                webStudentSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                webStudentSet.setHighlightEnabled(true);
                webStudentSet.setLineWidth(2f);
                webStudentSet.setColor(Color.parseColor("#82B9EC"));
                webStudentSet.setCircleColor(R.color.leave_pending);
                webStudentSet.setCircleRadius(6f);
                webStudentSet.setCircleHoleRadius(3f);
                webStudentSet.setDrawHighlightIndicators(true);
                webStudentSet.setHighLightColor(R.color.dark_red);
                webStudentSet.setValueTextSize(6f);
                webStudentSet.setValueTextColor(R.color.colorPrimaryDark);
                webStudentSet.setHighlightEnabled(false);

                // Mobile Line
                LineDataSet mobileStudentSet = new LineDataSet(mobileValue, "Mobile");
                mobileStudentSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                mobileStudentSet.setHighlightEnabled(true);
                mobileStudentSet.setLineWidth(2f);
                mobileStudentSet.setColor(Color.parseColor("#5C5C5F"));
                mobileStudentSet.setCircleColor(R.color.leave_pending);
                mobileStudentSet.setCircleRadius(6f);
                mobileStudentSet.setCircleHoleRadius(3f);
                mobileStudentSet.setDrawHighlightIndicators(true);
                mobileStudentSet.setHighLightColor(R.color.dark_red);
                mobileStudentSet.setValueTextSize(6f);
                mobileStudentSet.setValueTextColor(R.color.colorPrimaryDark);
                mobileStudentSet.setHighlightEnabled(false);


                LineData studentData = new LineData(webStudentSet, mobileStudentSet);
                chart_student_info.getDescription().setEnabled(false);
                chart_student_info.getAxisRight().setEnabled(true);
                chart_student_info.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                chart_student_info.animateY(2000);

                chart_student_info.getXAxis().setGranularityEnabled(true);
                chart_student_info.getXAxis().setGranularity(1f);
                // The label count follows the length of this chart's own web series, not the
                // employee one.
                chart_student_info.getXAxis().setLabelCount(webStudentSet.getEntryCount());

                chart_student_info.setData(studentData);
                chart_student_info.getAxisLeft().setDrawGridLines(false);
                chart_student_info.getAxisRight().setDrawGridLines(false);
                chart_student_info.getXAxis().setTextSize(6f);
                chart_student_info.getAxisLeft().setTextSize(8f);
                chart_student_info.setDrawGridBackground(true);

                // Labels on the left axis only
                chart_student_info.getAxisRight().setDrawLabels(false);
                chart_student_info.getAxisLeft().setDrawLabels(true);
                chart_student_info.getAxisLeft().setTextSize(8f);

                // Legend styling
                Legend studentLegend = chart_student_info.getLegend();
                studentLegend.setTextSize(8f);
                studentLegend.setTextColor(Color.BLACK);
                studentLegend.setForm(Legend.LegendForm.CIRCLE);

                // Remove the vertical grid lines
                XAxis xAxisStudent = chart_student_info.getXAxis();
                xAxisStudent.setDrawGridLines(false);
                // As in the employee chart, each x index shows the category label at that
                // position.
                xAxisStudent.setValueFormatter(new IndexAxisValueFormatter(countList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds every view field that the listeners and chart code use; onCreate calls it before
     * wiring anything.
     */
    private void findViewByIDs() {
        floating_action_button = findViewById(R.id.floating_action_button);
        chart_teacher_info = findViewById(R.id.chart_teacher_info);
        chart_student_info = findViewById(R.id.chart_student_info);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_date = findViewById(R.id.tv_date);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
    }


    /* to handle back button of tool bar */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled because the method returns true; only the home
        // arrow does anything, by running the same back handling as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back navigation is handed to MySharedPefrences.mGetLoginDetails with the stored
            // credentials; the default back behaviour runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
