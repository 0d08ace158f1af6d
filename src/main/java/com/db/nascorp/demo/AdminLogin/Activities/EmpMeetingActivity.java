/*
 * Shows the signed-in employee's meetings on a month calendar and lists the meetings on a chosen
 * day. onCreate reads the saved credentials, requests the meetings, and sets up the calendar
 * header and listener. When the response arrives, the callback stores the parsed EmpMeeting in
 * mEmpMeetingsEvents, shows or hides the add button according to canCreate, and passes the data to
 * setEmpMeetingsCalendar. That method puts a marker on each meeting day and then selects today
 * through mOnDayClick, which day taps also call. mOnDayClick reads mEmpMeetingsEvents, so it only
 * has meetings to show after a successful response has been stored.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.EmpMeeting;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.EmpMeetingData;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpMeetingsEvents;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

public class EmpMeetingActivity extends AppCompatActivity {

    private CompactCalendarView mCalendarView;
    private FloatingActionButton floating_action_button;
    private TextView tv_swipe_left, tv_month_year, tv_swipe_right;
    private RecyclerView mRecyclerViewMeetings;
    /**
     * mSimpleDateFormat1 matches the dd-MM-yyyy meeting dates from the server. mSimpleDateFormat2
     * is the dd/MM/yyyy form used to build calendar event times.
     */
    private SimpleDateFormat mSimpleDateFormat1, mSimpleDateFormat2;
    /**
     * Puts the full English month name between slashes, so splitting on "/" leaves the month name
     * at index 1 and the year at index 2 for the calendar header.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    /**
     * Reused for every day selection. mOnDayClick clears and refills it and passes it to each
     * adapter it creates.
     */
    private final List<Meetings> mListOfMeetingsOnSameDate = new ArrayList<>();
    /**
     * Set only by a successful response and null until then.
     */
    private EmpMeeting mEmpMeetingsEvents;
    private String mUsername =  "", mPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_meeting);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.EmpMeeting));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mLoginPreference = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mLoginPreference.getString("Username", "");
        mPassword = mLoginPreference.getString("Password", "");

        // Opening the add screen also finishes this activity, so it does not stay underneath.
        floating_action_button.setOnClickListener(view -> {
            startActivity(new Intent(EmpMeetingActivity.this, EmpAddNewMeetingActivity.class));
            finish();
        });

        // The arrows page the calendar. Each scroll triggers onMonthScroll, which updates the
        // header text.
        tv_swipe_left.setOnClickListener(view -> mCalendarView.scrollLeft());

        tv_swipe_right.setOnClickListener(view -> mCalendarView.scrollRight());

        // Both formatters exist before the request is enqueued, so they are ready when the
        // callback reaches setEmpMeetingsCalendar.
        mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // The dialog cannot be cancelled. Only the branches below close it.
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getEmpMeetingEvents(mUsername, mPassword)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                                // A null body covers non-2xx and empty responses alike, and both
                                // get the generic error toast.
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    // status is read as an int here, so it must be numeric, or a
                                    // numeric string, equal to 1.
                                    if (((response.body() != null) && response.body().get("status").getAsInt() == 1)) {

                                        Gson mGson = new Gson();
                                        mEmpMeetingsEvents = mGson.fromJson(response.body(), EmpMeeting.class);
                                        if ((mEmpMeetingsEvents != null) && (mEmpMeetingsEvents.getData() != null)) {
                                            // canCreate decides whether the add-meeting button is
                                            // offered.
                                            if (mEmpMeetingsEvents.getData().getCanCreate()) {
                                                floating_action_button.setVisibility(View.VISIBLE);
                                            } else {
                                                floating_action_button.setVisibility(View.GONE);
                                            }
                                            setEmpMeetingsCalendar(mEmpMeetingsEvents.getData());
                                        }
                                    } else {
                                        // Any other status shows the server's err message.
                                        Toast.makeText(EmpMeetingActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(EmpMeetingActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(EmpMeetingActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(EmpMeetingActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(EmpMeetingActivity.this);
        }

        // The header is set up right after the request is enqueued, without waiting for the
        // response, so the current month shows while data loads.
        try {
            Calendar instance = Calendar.getInstance();
            // Formatting today with dd/MMMM/yyyy and splitting on "/" gives day, full month name
            // and year. The header shows the last two, such as "March" followed by the four-digit
            // year.
            String[] arraySplit = mSimpleDateFormat.format(instance.getTime()).trim().split("/");
            final String mMonth = arraySplit[1];
            final String mYear = arraySplit[2];
            tv_month_year.setText((mMonth + " " + mYear));

            // Weeks start on Sunday.
            mCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);
            mCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    try {
                        // The catch also absorbs taps made before mEmpMeetingsEvents has been set.
                        mOnDayClick(dateClicked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // The same split as the first header, applied to the first day of the
                        // month now shown.
                        String[] arraySplit = mSimpleDateFormat.format(firstDayOfNewMonth).trim().split("/");
                        final String mMonth = arraySplit[1];
                        final String mYear = arraySplit[2];
                        tv_month_year.setText((mMonth + " " + mYear));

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
     * Collects the meetings whose date string equals the tapped day and shows them in a new
     * vertical list. The tapped Date is formatted as dd-MM-yyyy and compared case-insensitively
     * with each meeting's getDate(). A meeting therefore matches only if its date uses the same
     * zero-padded day-month-year form.
     */
    private void mOnDayClick(Date dateClicked) {

        // Cleared first so results from an earlier tap never carry over.
        mListOfMeetingsOnSameDate.clear();

        String formattedDate = mSimpleDateFormat1.format(dateClicked);

        // With no data or no meetings, the list's visibility is left as it was.
        if ((mEmpMeetingsEvents.getData() != null) && (mEmpMeetingsEvents.getData().getMeetings() != null) && (mEmpMeetingsEvents.getData().getMeetings().size() > 0)) {
            for (int i = 0; i < mEmpMeetingsEvents.getData().getMeetings().size(); i++) {
                if (formattedDate.equalsIgnoreCase(mEmpMeetingsEvents.getData().getMeetings().get(i).getDate())) {
                    mListOfMeetingsOnSameDate.add(mEmpMeetingsEvents.getData().getMeetings().get(i));
                }
            }

            // A day with no meetings hides the list instead of showing an empty one.
            if (mListOfMeetingsOnSameDate.size() > 0) {

                mRecyclerViewMeetings.setVisibility(View.VISIBLE);

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mRecyclerViewMeetings.setLayoutManager(layoutManager);
                // A new adapter is built on the shared list on each tap, so the RecyclerView shows
                // the latest selection.
                AdapterForEmpMeetingsEvents mAdapterForEmpMeetingsEvents = new AdapterForEmpMeetingsEvents(this, mListOfMeetingsOnSameDate);
                mRecyclerViewMeetings.setAdapter(mAdapterForEmpMeetingsEvents);
                mRecyclerViewMeetings.setHasFixedSize(true);
                mRecyclerViewMeetings.setItemAnimator(new DefaultItemAnimator());

            } else {
                mRecyclerViewMeetings.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Turns each meeting's date into a calendar marker, then selects today. Each date is parsed
     * from dd-MM-yyyy, reformatted as dd/MM/yyyy and parsed again. The Event gets that day's
     * local-midnight time in milliseconds.
     */
    private void setEmpMeetingsCalendar(EmpMeetingData mEmpMeetingData) {

        // A one-slot holder reused for each Event before it is added to eventList.
        Event[] mEvent = new Event[1];
        List<Event> eventList = new ArrayList<>();

        if ((mEmpMeetingData != null) && (mEmpMeetingData.getMeetings() != null) && (mEmpMeetingData.getMeetings().size() > 0)) {

            try {
                for (int i = 0; i < mEmpMeetingData.getMeetings().size(); i++) {

                    // A date that does not match dd-MM-yyyy throws ParseException. That ends the
                    // loop and skips addEvents below, so no markers are added at all.
                    final Date mDate = mSimpleDateFormat1.parse(mEmpMeetingData.getMeetings().get(i).getDate());
                    final String str = mSimpleDateFormat2.format(mDate);
                    final long longDate = mSimpleDateFormat2.parse(str).getTime();

                    // Meetings without an id get no marker but can still appear in the day list.
                    if (mEmpMeetingData.getMeetings().get(i).getId() != null) {
                        // The event carries no data beyond its colour and time.
                        mEvent[0] = new Event(ContextCompat.getColor(this, R.color.present), longDate, "");
                        eventList.add(mEvent[0]);
                    }
                }

                // All markers are added in one call after the loop.
                mCalendarView.addEvents(eventList);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even when marking failed, so today's meetings show as soon as the data arrives.
            mOnDayClick(new Date());
        }
    }

    private void findViewByIDs() {
        mCalendarView = findViewById(R.id.mCalendarView);
        mRecyclerViewMeetings = findViewById(R.id.mRecyclerViewMeetings);
        floating_action_button = findViewById(R.id.floating_action_button);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_month_year = findViewById(R.id.tv_month_year);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow shares the back-key handling.
            onBackPressed();
        }
        // Returns true for every item.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {

            // Passes the stored credentials to MySharedPefrences.mGetLoginDetails. The default
            // back behaviour runs only when that call throws.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);

        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
