/*
 * Shows a student's period-wise attendance as a month calendar marked with the dates the server
 * returns, plus a list of attendance details for a chosen day. onCreate binds the views, reads the
 * stored login values, sets up the month header and the calendar listener, then loads data with a
 * null date. Each day click loads again with that day formatted as dd-MM-yyyy. A response with
 * status "1" marks its dates through setStudentAttendance and rebinds the list. Every request
 * reuses the username, password and sid read once in onCreate.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.AttDetails;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.StdAttendance;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAttendancePeriodsEvents;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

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

public class AttendancePeriodWiseActivity extends AppCompatActivity {

    private TextView tv_month_year, tv_swipe_left, tv_swipe_right;
    private CompactCalendarView compactCalendarView;
    private SweetAlertDialog dialog;
    /**
     * Format 1 (dd-MM-yyyy) builds the date sent to the server on a day click; format 2
     * (dd/MM/yyyy) is used to turn server dates into calendar event times.
     */
    SimpleDateFormat mSimpleDateFormat1, mSimpleDateFormat2;
    private String mUsername, mPassword;
    private int sid = 0;
    StdAttendance mStudentAttendance;
    /**
     * Used only for the month header: the formatted text splits on "/" into day, full English
     * month name and four-digit year, and indexes 1 and 2 become the header "MonthName Year".
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private RecyclerView rv_homeworkEvent;
    private ImageView floating_action_button;
    /**
     * Filled from preferences with a default of 0, so it holds a value after onCreate;
     * onBackPressed compares it with 3.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_period_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before the listeners and the header code below, which use the view fields it
        // assigns.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mytext = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mytext.setText(getResources().getString(R.string.attendance));
        // The title is shown through the toolbar's own TextView, so the built-in action bar title
        // is turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences loginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginDetails.getString("Username", "");
        mPassword = loginDetails.getString("Password", "");
        // A missing sid is sent as 0.
        sid = loginDetails.getInt("sid", 0);
        adminStudentDashboard = loginDetails.getInt("AdminStudentDashboard", 0);

        mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        // Switches to AttendanceActivity and finishes this screen, so back does not return here.
        floating_action_button.setOnClickListener(v -> {
            startActivity(new Intent(AttendancePeriodWiseActivity.this, AttendanceActivity.class));
            finish();
        });

        // The arrows scroll the calendar one month; the listener's onMonthScroll then refreshes
        // the header.
        tv_swipe_left.setOnClickListener(v -> compactCalendarView.scrollLeft());

        tv_swipe_right.setOnClickListener(v -> compactCalendarView.scrollRight());

        try {
            Calendar calendar = Calendar.getInstance();
            // Header for the current month, built the same way as in onMonthScroll: split on "/",
            // index 1 is the month name and index 2 the year.
            String selectedMonth = mSimpleDateFormat.format(calendar.getTime()).trim();

            String[] splitData = selectedMonth.split("/");
            String monthName = splitData[1];
            String year = splitData[2];

            tv_month_year.setText(monthName + " " + year);

            // Weeks are laid out with Sunday in the first column.
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);

            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // A tap on a day triggers a fresh server request for that day.
                    mOnDayClick(dateClicked);
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // Uses the first day of the newly shown month, so the header follows
                        // scrolling, not the selected day.
                        String selectedMonth = mSimpleDateFormat.format(firstDayOfNewMonth).trim();

                        String[] splitData = selectedMonth.split("/");
                        String monthName = splitData[1];
                        String year = splitData[2];

                        tv_month_year.setText(monthName + " " + year);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // First load passes no date; day clicks later pass a dd-MM-yyyy string.
        getDataFromServer(null);
    }

    /**
     * Turns each server date into epoch millis and adds calendar events in the primary color. All
     * events are collected first and added in one call after the loop.
     */
    private void setStudentAttendance(final StdAttendance studentAttendance) {
        Event ev1 = null;
        List<Event> events = new ArrayList<>();
        try {
            if (studentAttendance.getData().getDates() != null) {
                if (studentAttendance.getData().getDates().size() > 0) {
                    try {
                        for (int i = 0; i < studentAttendance.getData().getDates().size(); i++) {
                            // Server dates arrive as yyyy-MM-dd. A null or malformed entry throws;
                            // the catch below then skips addEvents, so none of this response's
                            // dates are marked, including those parsed before it.
                            Date dddate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(studentAttendance.getData().getDates().get(i).getDate());

                            String updatedate = mSimpleDateFormat2.format(dddate);
                            // The round trip through dd/MM/yyyy gives the millis of local midnight
                            // for that day, which becomes the event time.
                            long epoch = mSimpleDateFormat2.parse(updatedate).getTime();

                            ev1 = new Event(getResources().getColor(R.color.colorPrimary), epoch, "");
                            events.add(ev1);

                            // For a non-empty date string, a second event with the same time and
                            // color is added.
                            if (studentAttendance.getData().getDates().get(i).getDate() != null) {
                                if (!studentAttendance.getData().getDates().get(i).getDate().equalsIgnoreCase("")) {
                                    ev1 = new Event(getResources().getColor(R.color.colorPrimary), epoch, "");
                                    events.add(ev1);
                                }
                            }
                        }
                        compactCalendarView.addEvents(events);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mOnDayClick(Date selectingDate) {
        try {
            // Formats the tapped day as dd-MM-yyyy; for example the seventh day of the third month
            // gives "07-03-" followed by the four-digit year.
            String selectedDate = mSimpleDateFormat1.format(selectingDate);
            getDataFromServer(selectedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then either enqueues the request or shows the
     * offline error. The dialog field is replaced on each call, and the callbacks below dismiss
     * the one currently stored.
     */
    private void getDataFromServer(String date) {
        dialog = new SweetAlertDialog(this, 5);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);

        dialog.show();
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // Sends the credentials and sid stored in onCreate along with the date, which is
                // null on the first load.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAttendanceDetailsPeriodWise(mUsername, mPassword, sid, date).enqueue(new Callback<StdAttendance>() {
                    @Override
                    public void onResponse(Call<StdAttendance> call, Response<StdAttendance> response) {
                        // Retrofit gives a null body for a non-success HTTP response; that case
                        // shows the "something went wrong" toast.
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Status "1" is treated as success; any other status shows the invalid
                            // username message.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                mStudentAttendance = response.body();
                                if (mStudentAttendance != null) {
                                    if (mStudentAttendance.getData() != null) {
                                        if (mStudentAttendance.getData().getDates() != null) {
                                            // Dates are marked only when the list is non-empty.
                                            if (mStudentAttendance.getData().getDates().size() > 0) {
                                                setStudentAttendance(mStudentAttendance);
                                            }
                                        }

                                        // When details are present, the dates are marked again and
                                        // the list is rebuilt. A null details list leaves the
                                        // earlier list on screen.
                                        if (response.body().getData().getAttDetails() != null) {
                                            setStudentAttendance(response.body());

                                            List<AttDetails> attendanceList = response.body().getData().getAttDetails();

                                            if (attendanceList != null && attendanceList.size() > 0) {
                                                rv_homeworkEvent.setVisibility(View.VISIBLE);
                                                // A new layout manager and adapter are made for
                                                // every response, replacing the previous day's list;
                                                // an empty list hides the view instead.
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(AttendancePeriodWiseActivity.this);
                                                rv_homeworkEvent.setLayoutManager(layoutManager);

                                                AdapterForAttendancePeriodsEvents adapter = new AdapterForAttendancePeriodsEvents(AttendancePeriodWiseActivity.this, attendanceList);
                                                rv_homeworkEvent.setAdapter(adapter);
                                                rv_homeworkEvent.setHasFixedSize(true);
                                                rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());

                                                adapter.notifyDataSetChanged();
                                            } else {
                                                rv_homeworkEvent.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(AttendancePeriodWiseActivity.this, getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(AttendancePeriodWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<StdAttendance> call, Throwable t) {
                        // Network or conversion failure: close the dialog and show a generic
                        // error.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AttendancePeriodWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Offline case: a toast plus the shared error dialog, and no request is made.
            AndroidUtils.errorDialogShow(this);
        }

    }

    private void findViewByIds() {
        tv_month_year = findViewById(R.id.tv_month_year);
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
        floating_action_button = findViewById(R.id.floating_action_button);
        rv_homeworkEvent = findViewById(R.id.rv_homeworkEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mitem) {
        // Every menu item is reported as handled; only the home arrow acts, by routing through
        // onBackPressed.
        if (mitem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A stored value of 3 uses the default back behavior. Any other value hands navigation to
        // MySharedPefrences.mGetLoginDetails with the stored credentials, and falls back to the
        // default if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(AttendancePeriodWiseActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
