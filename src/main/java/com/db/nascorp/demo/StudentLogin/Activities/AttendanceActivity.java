/*
 * Shows a student's attendance by reading stored login credentials and ids, requesting attendance
 * data over Retrofit, and painting the result as totals in text views and coloured day markers on
 * a month calendar. onCreate binds the views, toolbar and calendar navigation, then shows a
 * blocking progress dialog and starts the asynchronous request. The callback dismisses the dialog,
 * parses the JSON with Gson and hands it to setStudentAttendance. The credentials chosen in
 * onCreate stay in fields so that onBackPressed can pass them on. If the primary preferences lack
 * sid or pid, a second preference set is used instead and the request carries enc_pwd.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.StdAttendance;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen whose view fields are all bound in findViewByIds, so that method must run before
 * any field below is read.
 */
public class AttendanceActivity extends AppCompatActivity {
    private CircularImageView iv_CircularImageViewDashboard;
    private TextView tv_ProfileName, tv_attendancePercentage, tv_month_year, tv_swipe_left,
            tv_swipe_right, tv_present_day, tv_leave_day, tv_absent_days, tv_annual_days;
    private CompactCalendarView compactCalendarView;
    /**
     * Pattern uses the full month name, so splitting on "/" yields day, month name and year. For
     * example "05/August/2019" gives "August 2019" in the header. Locale.ENGLISH keeps the month
     * name in English whatever the device language.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private ImageView floating_action_button;
    private LinearLayout ll_AttnDays;
    /**
     * Filled in onCreate from preferences with a default of 0. Only the value 3 lets the back key
     * behave normally.
     */
    private Integer adminStudentDashboard=null;
    /**
     * Assigned only in the response callback, after a status of 1.
     */
    StdAttendance mStudentAttendance;
    private String mUsername, mPassword;
    /**
     * Stays null for the primary credentials and becomes 1 only when the fallback credentials are
     * used; it is sent as-is with the request.
     */
    private Integer enc_pwd=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must follow setContentView, because the ids belong to activity_attendance, and must
        // precede the listener and visibility calls below.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // requireNonNull throws at once if no action bar exists; setSupportActionBar just above
        // installs the toolbar as that bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.attendance));

        // The default title is hidden because the toolbar's own toolbar_title TextView carries the
        // screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Ids missing from this file read as 0, and that value later sends the request to the
        // fallback credentials.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        int sid = preferences.getInt("sid",0);
        int  pid = preferences.getInt("pid",0);
        adminStudentDashboard = preferences.getInt("AdminStudentDashboard",0);
        boolean isPeriodWiseAtten = preferences.getBoolean("isPeriodWiseAtten",false);
        // The period-wise button is visible only when that mode was stored as enabled; its
        // listener is attached either way.
        if (!isPeriodWiseAtten) {
            floating_action_button.setVisibility(View.GONE);
        }
        // finish() removes this screen, so going back from the period-wise screen does not return
        // here.
        floating_action_button.setOnClickListener(view -> {
            Intent intent = new Intent(AttendanceActivity.this, AttendancePeriodWiseActivity.class);
            startActivity(intent);
            finish();
        });
        // The panel of day counts is hidden for one package id only, compared without regard to
        // case; every other build shows it.
        if (getPackageName().equalsIgnoreCase("com.db.nascorp.svs")) {
            ll_AttnDays.setVisibility(View.GONE);
        } else {
            ll_AttnDays.setVisibility(View.VISIBLE);
        }

        // Not cancelable, so the user waits until the request path dismisses it. Each callback
        // branch and the offline branch check isShowing before dismissing.
        SweetAlertDialog progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        //------ Set Name of User and Photo
        setNameAndPhoto();
        // Each arrow moves the calendar one month. The calendar then calls onMonthScroll, which
        // rewrites the month label.
        tv_swipe_left.setOnClickListener(v -> {
            compactCalendarView.scrollLeft();
        });
        tv_swipe_right.setOnClickListener(v -> {
            compactCalendarView.scrollRight();
        });
        try {
            // Sets the header from today's date before any scrolling, using the same split as
            // onMonthScroll.
            Calendar calendar = Calendar.getInstance();
            /** Shows month and year, e.g. "August 2019" */
            String[] monthYear = mSimpleDateFormat.format(calendar.getTime()).trim().split("/");
            String month = monthYear[1];
            String year = monthYear[2];
            tv_month_year.setText(month + " " + year);
            /** Set the Sunday First Day of the Week */
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
            /** Add event listener */
            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                // Tapping a day is ignored; the markers only show status.
                @Override
                public void onDayClick(Date dateClicked) {/*No Action on Click */}

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    // Receives the first day of the newly shown month and reuses the field's
                    // format. For example, 1 September 2019 becomes "September 2019".
                    try {
                        /** Shows month and year, e.g. "August 2019" */
                        String[] monthYear = mSimpleDateFormat.format(firstDayOfNewMonth).trim().split("/");
                        String month = monthYear[1];
                        String year = monthYear[2];
                        tv_month_year.setText(month + " " + year);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no connection, no request is made and the calendar stays empty.
        if (AndroidUtils.isInternetConnected(this)) {
            // If either id is 0, all four values (username, password, sid, pid) are replaced from
            // the admin-student-dashboard preferences, and enc_pwd is set to 1 for the request.
            if (sid==0 || pid==0){
                SharedPreferences preferencesForAdminDashboard = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                mUsername = preferencesForAdminDashboard.getString("Username", "");
                mPassword = preferencesForAdminDashboard.getString("Password", "");
                sid = preferencesForAdminDashboard.getInt("sid",0);
                pid = preferencesForAdminDashboard.getInt("pid",0);
                enc_pwd =1;
            }

            try {
                // enqueue runs the call off the main thread, and Retrofit on Android delivers
                // onResponse and onFailure back on the main thread, so views can be touched there.
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                mApiInterface.getAttendanceDetails(mUsername, mPassword, sid, pid, "array",enc_pwd)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Retrofit leaves body() null for non-success HTTP codes, and that
                                // case falls to the generic error toast.
                                if (response.body() != null) {
                                    /*------ Dismiss Dialog ---------*/
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismissWithAnimation();
                                    }
                                    Log.e("Attendance : ", response.body().toString());

                                    // Only status 1 is parsed into StdAttendance; any other status
                                    // shows the server's "err" text and draws nothing.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        mStudentAttendance = gson.fromJson(response.body(), StdAttendance.class);
                                        setStudentAttendance(mStudentAttendance);
                                    } else {
                                        Toast.makeText(AttendanceActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(AttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismissWithAnimation();
                                }
                                Toast.makeText(AttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // The offline path shows both a toast and the shared error dialog after closing the
            // progress dialog.
            if (progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }

            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Each lookup resolves against the content view set in onCreate.
     */
    private void findViewByIds() {
        iv_CircularImageViewDashboard = findViewById(R.id.iv_CircularImageViewDashboard);
        tv_ProfileName = findViewById(R.id.tv_ProfileName);
        tv_attendancePercentage = findViewById(R.id.tv_attendancePercentage);
        tv_month_year = findViewById(R.id.tv_month_year);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
        tv_present_day = findViewById(R.id.tv_present_day);

        tv_leave_day = findViewById(R.id.tv_leave_day);
        tv_absent_days = findViewById(R.id.tv_absent_days);
        tv_annual_days = findViewById(R.id.tv_annual_days);
        floating_action_button = findViewById(R.id.floating_action_button);
        ll_AttnDays = findViewById(R.id.ll_AttnDays);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reuses the back-key logic. true is returned for every item, so all menu
        // selections count as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The value 3 means plain back navigation. Otherwise the stored credentials go to
        // MySharedPefrences.mGetLoginDetails, and normal back runs only if that call throws.
        if (adminStudentDashboard==3){
            super.onBackPressed();
        }else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    /////---------------- Set Name of User and Photo -----------------
    private void setNameAndPhoto() {
        try {
            LoginDetails mLoginDetails;
            // Profile data comes from the launching intent. If the extra is absent the result is
            // null and the header keeps its layout defaults.
            mLoginDetails = (LoginDetails) getIntent().getSerializableExtra("LoginDetailsObj");

            if (mLoginDetails != null) {
                // Each level is checked for null in turn, and only a status of "1" lets the photo
                // or name be applied.
                if (mLoginDetails.getStatus().equalsIgnoreCase("1")) {
                    if (mLoginDetails.getData() != null) {
                        if (mLoginDetails.getData().getUser() != null) {
                            if (mLoginDetails.getData().getUser().getProfile() != null) {
                                // The image loads only for a non-empty URL; Picasso fetches it
                                // asynchronously into the circular view.
                                if (mLoginDetails.getData().getUser().getProfile().getImg() != null && !mLoginDetails.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                                    Picasso.with(this).load(mLoginDetails.getData().getUser().getProfile().getImg())
                                            .into(this.iv_CircularImageViewDashboard);
                                }

                                if (mLoginDetails.getData().getUser().getProfile().getName() != null && !mLoginDetails.getData().getUser().getProfile().getName().equalsIgnoreCase("")) {
                                    tv_ProfileName.setText(mLoginDetails.getData().getUser().getProfile().getName());
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, such as a wrong extra type failing the cast, is only logged and
            // leaves the header unchanged.
            e.printStackTrace();
        }

    }

    /**
     * Copies each non-empty total into its view and turns each dated record into a calendar event.
     * Null or empty fields keep whatever text the layout already shows.
     */
    private void setStudentAttendance(StdAttendance mStudentAttendance) {
        // One-element holder reused for each new event; only the list keeps the events.
        Event[] event = {null};
        List<Event> dateList = new ArrayList<>();
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        long timeInMilliseconds;
        if (mStudentAttendance.getData() != null) {
            if (mStudentAttendance.getData().getTotal() != null) {
                if (mStudentAttendance.getData().getTotal().getPercentage() != null && !mStudentAttendance.getData().getTotal().getPercentage().equalsIgnoreCase("")) {
                    // The percentage goes to the header with "%" appended, and the same raw string
                    // goes to tv_annual_days.
                    tv_attendancePercentage.setText(mStudentAttendance.getData().getTotal().getPercentage() + "%");
                    tv_annual_days.setText(mStudentAttendance.getData().getTotal().getPercentage());
                }
                if (mStudentAttendance.getData().getTotal().getLeave() != null && !mStudentAttendance.getData().getTotal().getLeave().equalsIgnoreCase("")) {
                    tv_leave_day.setText(mStudentAttendance.getData().getTotal().getLeave());
                }
                if (mStudentAttendance.getData().getTotal().getAbsent() != null && !mStudentAttendance.getData().getTotal().getAbsent().equalsIgnoreCase("")) {
                    tv_absent_days.setText(mStudentAttendance.getData().getTotal().getAbsent());
                }
                if (mStudentAttendance.getData().getTotal().getPresent() != null && !mStudentAttendance.getData().getTotal().getPresent().equalsIgnoreCase("")) {
                    tv_present_day.setText(mStudentAttendance.getData().getTotal().getPresent());
                }
                //------- Show Date Wise Data -------
                if (mStudentAttendance.getData().getDateWise() != null && mStudentAttendance.getData().getDateWise().size() > 0) {
                    try {
                        for (int i = 0; i < mStudentAttendance.getData().getDateWise().size(); i++) {
                            // The server date "yyyy-MM-dd" is re-rendered as "dd/MM/yyyy" and
                            // parsed again, giving local midnight of that day. For example
                            // "2019-08-05" becomes "05/08/2019", and the event time is the epoch
                            // milliseconds of 00:00 on 5 August 2019.
                            String dateString = outputFormat.format(inputFormat.parse(mStudentAttendance.getData().getDateWise().get(i).getDate()));
                            Date mDate = outputFormat.parse(dateString);
                            timeInMilliseconds = mDate.getTime();
                            // The code maps to colours as follows: "1" present, "2" absent, "3"
                            // leave, "4" half day. A null or other code adds no marker.
                            if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null && mStudentAttendance.getData().getDateWise().get(i).getCa()
                                    .equalsIgnoreCase("1")) {
                                event[0] = new Event(getResources().getColor(R.color.present), timeInMilliseconds, "");
                                dateList.add(event[0]);
                            } else if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null && mStudentAttendance.getData().getDateWise().get(i).getCa()
                                    .equalsIgnoreCase("2")) {
                                event[0] = new Event(getResources().getColor(R.color.absent), timeInMilliseconds, "");
                                dateList.add(event[0]);
                            } else if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null && mStudentAttendance.getData().getDateWise().get(i).getCa()
                                    .equalsIgnoreCase("3")) {
                                event[0] = new Event(getResources().getColor(R.color.leave), timeInMilliseconds, "");
                                dateList.add(event[0]);
                            } else if (mStudentAttendance.getData().getDateWise().get(i).getCa() != null && mStudentAttendance.getData().getDateWise().get(i).getCa()
                                    .equalsIgnoreCase("4")) {
                                event[0] = new Event(getResources().getColor(R.color.half_day), timeInMilliseconds, "");
                                dateList.add(event[0]);
                            }
                        }

                        // All events are added in one batch after the loop. A parse error in any
                        // record jumps to the catch and skips this call, so no markers are drawn.
                        compactCalendarView.addEvents(dateList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
}
