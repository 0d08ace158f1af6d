/*
 * Shows a month calendar of the teacher's events fetched from the server and lists the events of
 * any tapped day. onCreate reads the stored credentials and starts an asynchronous request. A
 * successful reply is parsed into a StudentCalendar, kept in mStudentCalendar, and handed to
 * setStudentCalendar, which puts one coloured dot per event on the CompactCalendarView. The
 * calendar listener then reads that same field. A day tap filters events by date string, and a
 * month scroll only rewrites the header label, so day taps can list events only after the reply
 * has been stored.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.CalendarEvent;
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.StudentCalendar;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCalendarEvents;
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

public class TchEmployeeCalendarActivity extends AppCompatActivity {
    private String mUsername,mPassword;
    private CompactCalendarView compactcalendar_view;
    private TextView tv_month_year;
    private TextView tv_swipe_left;
    private TextView tv_swipe_right;
    private StudentCalendar mStudentCalendar;
    /**
     * mSimpleDateFormat1 produces the yyyy-MM-dd text that onDayClick compares against each
     * event's date string.
     */
    SimpleDateFormat mSimpleDateFormat1,mSimpleDateFormat2;
    /**
     * The English locale and the full month pattern make splitting on "/" give the month name at
     * index 1 and the four-digit year at index 2; onMonthScroll relies on these positions.
     */
    private SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    private SweetAlertDialog dialog;
    private Toolbar toolbar;
    /**
     * The same list instance is reused for every day tap: it is cleared at the start of onDayClick
     * and passed to a new adapter.
     */
    private List<CalendarEvent> mListOfCalendarEvents=new ArrayList<>();
    private RecyclerView rv_homeworkEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_employee_calendar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run after setContentView and before the swipe listeners below are attached, since
        // those listeners use the views it looks up.
        findViewBYIds();
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView =toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.calendar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv_swipe_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactcalendar_view.scrollLeft();
            }
        });
        tv_swipe_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compactcalendar_view.scrollRight();
            }
        });
        mSimpleDateFormat1=new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        mSimpleDateFormat2=new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
        // The progress dialog cannot be cancelled by the user; each branch below (reply with body,
        // reply without body, failure, no connection) dismisses it if it is still showing.
        dialog =new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Credentials come from the "LoginDetails" preferences and fall back to empty strings when
        // they are not stored.
        SharedPreferences sharedPreferences=getSharedPreferences("LoginDetails",MODE_PRIVATE);
        mUsername=sharedPreferences.getString("Username","");
        mPassword=sharedPreferences.getString("Password","");
        if (AndroidUtils.isInternetConnected(this))
        {
            try {
                ApiInterface apiInterface=Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call=apiInterface.getTeachersCalendarEvents(mUsername,mPassword,"array");
                // Retrofit runs the call in the background and delivers onResponse/onFailure on
                // the main thread, so the callbacks can touch views and show toasts directly.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null)
                        {
                            if (dialog.isShowing())
                            {
                                dialog.dismissWithAnimation();
                            }
                            // A "status" of 1 marks success; any other value shows the server's
                            // "err" text as a toast and leaves the calendar without events.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1)
                            {
                                Log.e("TchCalData : ",response.body().toString());
                                Gson gson=new Gson();
                                // The whole JSON body is mapped onto StudentCalendar and kept in
                                // the field, because onDayClick filters this stored object later.
                                mStudentCalendar=gson.fromJson(response.body(),StudentCalendar.class);
                                setStudentCalendar(mStudentCalendar);
                            }
                            else{
                                Toast.makeText(TchEmployeeCalendarActivity.this,response.body().get("err").getAsString(),Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            if (dialog.isShowing())
                            {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchEmployeeCalendarActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing())
                        {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchEmployeeCalendarActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                    }
                });
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else{
            if (dialog.isShowing())
            {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this,getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
            // With no connection no request is made. Execution still continues to the header and
            // listener setup below, so the calendar appears without events.
            AndroidUtils.errorDialogShow(this);
        }
        try {
            // The header starts at the current month, formatted with the same dd/MMMM/yyyy split
            // that onMonthScroll uses.
            Calendar calendar=Calendar.getInstance();
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MMMM/yyyy",Locale.ENGLISH);
            String dateStr=simpleDateFormat.format(calendar.getTime());
            String[] parts =dateStr.trim().split("/");
            String month_nm=parts[1];
            String year=parts[2];
            tv_month_year.setText(month_nm+" "+year);
            // Sunday is set as the first column; this must match how the layout's weekday labels
            // are ordered.
            compactcalendar_view.setFirstDayOfWeek(Calendar.SUNDAY);
            compactcalendar_view.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    try {
                        mListOfCalendarEvents.clear();
                        // The tapped Date is formatted as yyyy-MM-dd and compared
                        // case-insensitively with each event's getDate(), so an event is listed
                        // only if its date string uses exactly that form.
                        String str=mSimpleDateFormat1.format(dateClicked);
                        if (mStudentCalendar.getData() != null)
                        {
                            if (mStudentCalendar.getData().getEvents() != null && mStudentCalendar.getData().getEvents().size() > 0)
                            {
                                for (int i=0;i<mStudentCalendar.getData().getEvents().size();i++)
                                {
                                    if (str.equalsIgnoreCase(mStudentCalendar.getData().getEvents().get(i).getDate()))
                                    {
                                        mListOfCalendarEvents.add(mStudentCalendar.getData().getEvents().get(i));
                                    }
                                }
                                // When at least one event matches, a fresh LinearLayoutManager and
                                // AdapterForCalendarEvents are attached on every tap; when none
                                // match, the list is hidden.
                                if (mListOfCalendarEvents != null && mListOfCalendarEvents.size() > 0)
                                {
                                    rv_homeworkEvent=findViewById(R.id.rv_homeworkEvent);
                                    rv_homeworkEvent.setVisibility(View.VISIBLE);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(TchEmployeeCalendarActivity.this);
                                    rv_homeworkEvent.setLayoutManager(layoutManager);
                                    AdapterForCalendarEvents recyclerAdapter = new AdapterForCalendarEvents(TchEmployeeCalendarActivity.this, mListOfCalendarEvents);
                                    rv_homeworkEvent.setAdapter(recyclerAdapter);
                                    rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                                }
                                else{
                                    rv_homeworkEvent.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // The first day of the newly shown month is split the same way as the
                        // initial header, giving "<Month> <year>".
                        String month_year = mSimpleDateFormat.format(firstDayOfNewMonth);
                        String[] parts = month_year.trim().split("/");
                        String month_nm = parts[1];
                        String year = parts[2];
                        tv_month_year.setText(month_nm + " " + year);
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Relies on setContentView having already inflated activity_tch_employee_calendar; otherwise
     * every lookup returns null.
     */
    private void findViewBYIds() {
        compactcalendar_view=findViewById(R.id.compactcalendar_view);
        tv_month_year=findViewById(R.id.tv_month_year);
        tv_swipe_left=findViewById(R.id.tv_swipe_left);
        tv_swipe_right=findViewById(R.id.tv_swipe_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so no menu selection reaches the default handling; only the Up
        // arrow triggers the back logic.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back navigation is delegated to MySharedPefrences.mGetLoginDetails with the stored
            // credentials. The default super.onBackPressed runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(TchEmployeeCalendarActivity.this,mUsername,mPassword);
        }
        catch (Exception e)
        {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
    private void setStudentCalendar(StudentCalendar mStudentCalendar) {
        // A one-element array holds the current Event, so each loop pass overwrites slot 0 before
        // adding it to eventList.
        final Event[] ev1 = {null};
        List<Event> eventList = new ArrayList<>();
        SimpleDateFormat mSimpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
        SimpleDateFormat mSimpleDateFormat6 = new SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH);
        if (mStudentCalendar.getData() != null) {
            if (mStudentCalendar.getData().getEvents() != null && mStudentCalendar.getData().getEvents().size() > 0) {
                try {
                    for (int i=0;i<mStudentCalendar.getData().getEvents().size(); i++) {
                        // Each event date is parsed from yyyy-MM-dd. It is then formatted and
                        // re-parsed as dd/MM/yyyy, which yields a Date at the start of that day in
                        // the default time zone. That millisecond value marks the day on the
                        // calendar.
                        Date date = (mSimpleDateFormat5.parse(mStudentCalendar.getData().getEvents().get(i).getDate()));
                        Date normalDate = (mSimpleDateFormat6.parse(mSimpleDateFormat6.format(date)));

                        long millisecond = normalDate.getTime();
                        // Holidays get the cal_holiday colour and all other events get cal_event.
                        // The event's data string is left empty because only the dot is drawn.
                        if (mStudentCalendar.getData().getEvents().get(i).isHoliday())
                        {
                            ev1[0] = new Event(getResources().getColor(R.color.cal_holiday), millisecond, "");
                            eventList.add(ev1[0]);
                        }
                        else if (!mStudentCalendar.getData().getEvents().get(i).isHoliday())
                        {
                            ev1[0] = new Event(getResources().getColor(R.color.cal_event), millisecond, "");
                            eventList.add(ev1[0]);
                        }
                    }
                    // All dots are added in one call after the loop. If any date fails to parse,
                    // the exception skips this line, so no dots are shown at all.
                    compactcalendar_view.addEvents(eventList);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
    }

}
