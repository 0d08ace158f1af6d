/*
 * Shows a month calendar of a student's events, fetched from the server once on creation, with a
 * colour dot on each event day and a list of the events for whichever day is tapped. onCreate
 * reads the stored login details and ids, then starts an asynchronous request. On success the
 * parsed StudentCalendar is kept in a field and passed to setStudentCalendar to draw the dots; the
 * day-click listener later filters that same field by date. A progress dialog opens before the
 * request and is dismissed on every outcome, and month swipes update the month/year header.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.CalendarEvent;
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.StudentCalendar;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Session;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCalendarEvents;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

public class CalendarActivity extends AppCompatActivity {

    /**
     * Formats a date as two-digit day, full English month name and four-digit year joined by "/",
     * so splitting on "/" puts the month name at index 1 and the year at index 2; a day in March
     * gives three parts: day, "March", year.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private CompactCalendarView compactcalendar_view;
    private TextView tv_month_year, tv_swipe_left, tv_swipe_right;
    private RecyclerView rv_homeworkEvent;
    private Toolbar toolbar;
    private SweetAlertDialog dialog;
    private String mUsername, mPassword;
    /**
     * Zero is treated as "not set" and triggers the fallback to the admin-dashboard preferences in
     * onCreate.
     */
    private int sid = 0, pid = 0;
    /**
     * Reused for the events of the currently tapped day only; it is cleared on each tap and handed
     * to a new adapter.
     */
    private List<CalendarEvent> mListOfCalendarEvents = new ArrayList<>();
    /**
     * mSimpleDateFormat1 turns a tapped date into the yyyy-MM-dd text that onDayClick compares
     * with each event's date string.
     */
    SimpleDateFormat mSimpleDateFormat1, mSimpleDateFormat2;
    /**
     * Stays null until a request succeeds with status 1; a day tap before then ends in the catch
     * block of onDayClick and changes nothing.
     */
    private StudentCalendar mStudentCalendar;
    /**
     * Read with default 0 in onCreate, so it is never null when unboxed; onBackPressed treats the
     * value 3 as plain back navigation.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        findViewBYIds();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.calendar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv_swipe_left.setOnClickListener(view -> compactcalendar_view.scrollLeft());
        tv_swipe_right.setOnClickListener(view -> compactcalendar_view.scrollRight());
        mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        // Non-cancelable progress dialog; each exit path below dismisses it only if it is still
        // showing.
        dialog = new SweetAlertDialog(CalendarActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Missing preference values default to empty strings and 0.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        sid = mSharedPreferences.getInt("sid", 0);
        pid = mSharedPreferences.getInt("pid", 0);
        adminStudentDashboard = mSharedPreferences.getInt("AdminStudentDashboard", 0);
        if (AndroidUtils.isInternetConnected(CalendarActivity.this)) {
            // If either id is 0, both are read again from the admin-dashboard preferences, which
            // can also give 0.
            if (sid == 0 || pid == 0) {
                SharedPreferences mSharedPreferencesAdmin = getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);
                sid = mSharedPreferencesAdmin.getInt("sid", 0);
                pid = mSharedPreferencesAdmin.getInt("pid", 0);
            }
            try {
                // Asynchronous call: the calendar set-up further down runs before any response
                // arrives, and the callbacks run later on the main thread.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getCalendarEvents(mUsername, mPassword, sid, pid, "array").enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit leaves the body null for non-2xx responses, so those end in the
                        // generic error toast.
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                // A status of 1 means success; any other value shows the server's
                                // "err" text.
                                if (response.body().get("status").getAsInt() == 1) {
                                    Gson g = new Gson();
                                    // Gson maps the whole JSON object onto StudentCalendar; the
                                    // result is stored so later day taps can filter it.
                                    mStudentCalendar = g.fromJson(response.body(), StudentCalendar.class);
                                    if (mStudentCalendar != null)
                                        setStudentCalendar(mStudentCalendar);
                                } else {
                                    Toast.makeText(CalendarActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(CalendarActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // Runs on network errors or when the response cannot be converted, so
                        // mStudentCalendar stays null.
                        Toast.makeText(CalendarActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            // Offline: no request is made, so no dots appear and day taps find no data.
            Toast.makeText(CalendarActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(CalendarActivity.this);
        }


        try {
            // Show the current month and year on load
            Calendar mCalendar = Calendar.getInstance();
            // Formats today and splits the text to put "Month Year" in the header on load.
            String[] mDateFormat = mSimpleDateFormat.format(mCalendar.getTime()).trim().split("/");
            String mMonth = mDateFormat[1];
            String mYear = mDateFormat[2];
            tv_month_year.setText(mMonth + " " + mYear);
            // Weeks start on Sunday
            compactcalendar_view.setFirstDayOfWeek(Calendar.SUNDAY);
            compactcalendar_view.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    try {
                        // Cleared first so events of the previously tapped day do not carry over.
                        mListOfCalendarEvents.clear();
                        String mSelectedDate = mSimpleDateFormat1.format(dateClicked);
                        // If the response holds no events at all, nothing below runs and the list
                        // keeps its previous visibility.
                        if (mStudentCalendar.getData() != null && mStudentCalendar.getData().getEvents() != null && mStudentCalendar.getData().getEvents().size() > 0) {
                            for (int i = 0; i < mStudentCalendar.getData().getEvents().size(); i++) {
                                // Exact, case-insensitive string match; an event date in any form
                                // other than yyyy-MM-dd never matches a tapped day.
                                if (mSelectedDate.equalsIgnoreCase(mStudentCalendar.getData().getEvents().get(i).getDate()))
                                    mListOfCalendarEvents.add(mStudentCalendar.getData().getEvents().get(i));
                            }
                            if (mListOfCalendarEvents != null && mListOfCalendarEvents.size() > 0) {
                                rv_homeworkEvent.setVisibility(View.VISIBLE);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(CalendarActivity.this);
                                rv_homeworkEvent.setLayoutManager(layoutManager);
                                // A new adapter and layout manager are built on every tap that
                                // finds events.
                                AdapterForCalendarEvents adapter = new AdapterForCalendarEvents(CalendarActivity.this, mListOfCalendarEvents);
                                rv_homeworkEvent.setAdapter(adapter);
                                rv_homeworkEvent.setHasFixedSize(true);
                                rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                            } else {
                                // Hides the list when the tapped day has no events.
                                rv_homeworkEvent.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        setLimitDateSwipe(mSimpleDateFormat.format(firstDayOfNewMonth));
                        // Same split as on load: index 1 is the month name and index 2 the year of
                        // the newly shown month.
                        String[] mDateFormat = mSimpleDateFormat.format(firstDayOfNewMonth).trim().split("/");
                        String mMonth = mDateFormat[1];
                        String mYear = mDateFormat[2];
                        tv_month_year.setText(mMonth + " " + mYear);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView and before any view field is used; onCreate calls it right
     * after setting the layout.
     */
    private void findViewBYIds() {
        compactcalendar_view = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        tv_month_year = (TextView) findViewById(R.id.tv_month_year);
        rv_homeworkEvent = (RecyclerView) findViewById(R.id.rv_homeworkEvent);
        tv_swipe_left = (TextView) findViewById(R.id.tv_swipe_left);
        tv_swipe_right = (TextView) findViewById(R.id.tv_swipe_right);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the toolbar up arrow is handled, but true is returned for every item, so all are
        // marked as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A value of 3 just finishes normally; any other value calls mGetLoginDetails with the
        // stored credentials, and default back runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(CalendarActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one calendar Event per server event, in the holiday colour or the regular event
     * colour, and adds them in a single batch.
     */
    private void setStudentCalendar(StudentCalendar mStudentCalendar) {
        Event[] mEvent = {null};
        List<Event> mListOfEvents = new ArrayList<>();
        SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        long yourmilliseconds;
        if (mStudentCalendar.getData() != null && mStudentCalendar.getData().getEvents() != null && mStudentCalendar.getData().getEvents().size() > 0) {
            try {
                for (int i = 0; i < mStudentCalendar.getData().getEvents().size(); i++) {
                    Date mDate = mSimpleDateFormat1.parse(mStudentCalendar.getData().getEvents().get(i).getDate());
                    // Parsing yyyy-MM-dd and then round-tripping through dd/MM/yyyy drops any time
                    // part, so each event lands at midnight of its day in the device time zone.
                    yourmilliseconds = mSimpleDateFormat2.parse(mSimpleDateFormat2.format(mDate)).getTime();
                    if (mStudentCalendar.getData().getEvents().get(i).isHoliday()) {
                        mEvent[0] = new Event(getResources().getColor(R.color.cal_holiday), yourmilliseconds, "");
                        mListOfEvents.add(mEvent[0]);
                    } else {
                        mEvent[0] = new Event(getResources().getColor(R.color.cal_event), yourmilliseconds, "");
                        mListOfEvents.add(mEvent[0]);
                    }
                }
                // Reached only after the whole loop, so a single date that will not parse throws
                // into the catch and no dots are added at all.
                compactcalendar_view.addEvents(mListOfEvents);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setLimitDateSwipe(String mCurrentMonth) {
        Session mSession = Globalized.mGlobleListOfSession.get(0);
    }
}
