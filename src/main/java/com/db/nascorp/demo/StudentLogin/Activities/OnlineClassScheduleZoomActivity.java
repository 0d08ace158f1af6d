/*
 * Shows the online class schedule for one date and lets the user pick another date. onCreate reads
 * the login credentials and ids from SharedPreferences, wires the date picker and the add button,
 * then calls getDataFromServer with no date. getDataFromServer chooses an endpoint by user type:
 * students send sid, and teachers or admins send eid. Each reply either fills the RecyclerView or
 * shows a no-data background. Back navigation depends on the AdminStudentDashboard flag read at
 * startup.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClass;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAddOnlineClassActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are set in onCreate and read by later date picks, server callbacks and back presses.
 */
public class OnlineClassScheduleZoomActivity extends AppCompatActivity
{

    /**
     * Copied from the LoginDetails prefs; empty strings when absent, and sent as-is with every
     * schedule request.
     */
    private String mUsername, mPassword, mUserType;
    /**
     * sid goes with the student request and eid with the teacher/admin request; both default to 0
     * when not stored.
     */
    private int sid = 0, pid = 0, eid;
    private Toolbar toolbar;
    /**
     * onCreate assigns it before any back press, and onBackPressed unboxes it; the value 3 selects
     * the admin-student-dashboard behaviour.
     */
    private Integer adminStudentDashboard = null;
    /**
     * Each getDataFromServer call replaces this, and the callbacks dismiss whichever instance the
     * field holds when they run.
     */
    private SweetAlertDialog dialog;
    private RecyclerView rv_OnlineClass;
    private LinearLayout ll_parent;
    private TextView tv_Date;
    private FloatingActionButton fab_AddClassSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before the listeners below are attached to tv_Date and fab_AddClassSchedule.
        findViewByIds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists, but setSupportActionBar has just
        // installed one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView titleText = toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getString(R.string.OnlineClass));
        // The title is shown in the custom toolbar TextView instead, so the default title is
        // turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences loginPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginPrefs.getString("Username", "");
        mPassword = loginPrefs.getString("Password", "");
        mUserType = loginPrefs.getString("UserType", "");
        sid = loginPrefs.getInt("sid", 0);
        pid = loginPrefs.getInt("pid", 0);
        eid = loginPrefs.getInt("eid", 0);
        adminStudentDashboard = loginPrefs.getInt("AdminStudentDashboard", 0);

        // In admin-student-dashboard mode (3) with no sid of its own, the student id is taken from
        // the separate LoginDetailsForAdminStudentDashboard prefs.
        if (adminStudentDashboard == 3 && sid == 0)
        {
            SharedPreferences prefs = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = prefs.getInt("sid", 0);
        }

        // Tapping the date opens a picker, and choosing a date refetches the schedule for that
        // date.
        tv_Date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day


                DatePickerDialog datePickerDialog = new DatePickerDialog(OnlineClassScheduleZoomActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added; dayOfMonth 5 with monthOfYear
                        // 2 gives "5-3-" followed by the year, with no zero padding.
                        String date = dayOfMonth+"-"+(monthOfYear+1)+"-"+year;
                        tv_Date.setText(date);
                        // The chosen string goes to the server as-is and may be overwritten by the
                        // date in the reply.
                        getDataFromServer(date);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Only teachers and admins get the add button, which opens the screen for adding a class.
        if (mUserType != null && (mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin")))
        {
            fab_AddClassSchedule.show();

            fab_AddClassSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent addOnlineClassIntent = new Intent(OnlineClassScheduleZoomActivity.this,TchAddOnlineClassActivity.class);
                    startActivity(addOnlineClassIntent);
                }
            });
        }
        // The first load sends a null date, so the date shown afterwards comes from the server
        // reply.
        getDataFromServer(null);
    }

    /**
     * Shows a blocking progress dialog, then sends the request that matches mUserType. Every path
     * below, whether success, failure, exception, offline or an unknown type, dismisses that
     * dialog.
     */
    private void getDataFromServer(String date)
    {
        dialog = new SweetAlertDialog(OnlineClassScheduleZoomActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (mUserType != null)
        {
            if (mUserType.equalsIgnoreCase("student"))
            {
                // Hidden on every student fetch.
                fab_AddClassSchedule.hide();
                if (AndroidUtils.isInternetConnected(this))
                {
                    try
                    {
                        // The student endpoint returns a raw JsonObject, so status is read before
                        // the body is mapped to OnlineClass.
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getOnlineScheduleData
                                (mUsername, mPassword, sid, date).enqueue(new Callback<JsonObject>()
                        {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                            {
                                if (dialog.isShowing()) dialog.dismissWithAnimation();
                                if (response.body() != null)
                                {
                                    if (response.body() != null)
                                    {
                                        // getAsInt throws if the reply has no status field; only
                                        // status 1 counts as success.
                                        int status = response.body().get("status").getAsInt();
                                        if (status == 1)
                                        {
                                            OnlineClass onlineClass = new Gson().fromJson(response.body(), OnlineClass.class);

                                            // The list is shown only when there is at least one
                                            // period; a null data or periods value takes the
                                            // no-data branch.
                                            if (onlineClass.getData() != null && onlineClass.getData().getPeriods() != null && onlineClass.getData().getPeriods().size() > 0)
                                            {
                                                // Replaces the date the user typed with the date the
                                                // server returns.
                                                tv_Date.setText(onlineClass.getData().getDate());
                                                tv_Date.setVisibility(View.VISIBLE);
                                                rv_OnlineClass.setVisibility(View.VISIBLE);
                                                // A white background replaces any no_data drawable
                                                // left by an earlier empty result.
                                                ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                                // A new layout manager and adapter are built on each
                                                // successful fetch.
                                                rv_OnlineClass.setLayoutManager(new LinearLayoutManager(OnlineClassScheduleZoomActivity.this));
                                                rv_OnlineClass.setAdapter(new AdapterForOnlineClass(OnlineClassScheduleZoomActivity.this, onlineClass.getData().getPeriods()));
                                            }
                                            else
                                            {
                                                tv_Date.setVisibility(View.GONE);
                                                rv_OnlineClass.setVisibility(View.GONE);
                                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                            }
                                        }
                                        else
                                        {
                                            // A non-success status clears the screen in the same
                                            // way as an empty list, and also shows a toast.
                                            tv_Date.setVisibility(View.GONE);
                                            rv_OnlineClass.setVisibility(View.GONE);
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                            Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t)
                            {
                                // On network failure the dialog closes and the previous list stays
                                // on screen.
                                if (dialog.isShowing()) dialog.dismissWithAnimation();
                                Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        // Catches exceptions thrown while building or enqueuing the call, not
                        // errors inside the callbacks.
                        if (dialog.isShowing()) dialog.dismissWithAnimation();
                        e.printStackTrace();
                    }
                }
                else
                {
                    // When offline, no request is sent; a toast and the shared error dialog are
                    // shown.
                    if (dialog.isShowing()) dialog.dismissWithAnimation();
                    Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }
            }
            else if (mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin"))
            {
                if (AndroidUtils.isInternetConnected(this))
                {
                    try
                    {
                        // The teacher/admin endpoint takes eid and returns an OnlineClass
                        // directly, so no Gson step is needed.
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getOnlineScheduleDataForTeacher
                                (mUsername, mPassword, eid, date).enqueue(new Callback<OnlineClass>()
                        {
                            @Override
                            public void onResponse(Call<OnlineClass> call, Response<OnlineClass> response)
                            {
                                if (dialog.isShowing()) dialog.dismissWithAnimation();
                                if (response.body() != null)
                                {
                                    if (response.body() != null)
                                    {
                                        int status = response.body().getStatus();
                                        if (status == 1)
                                        {
                                            OnlineClass onlineClass = response.body();
                                            // The date is updated only when data is present;
                                            // unlike the student branch, tv_Date's visibility is
                                            // never changed here.
                                            if (onlineClass.getData() != null) tv_Date.setText(onlineClass.getData().getDate());
                                            rv_OnlineClass.setVisibility(View.VISIBLE);
                                            // The add button stays available even when the day has
                                            // no periods, so a class can still be added.
                                            fab_AddClassSchedule.show();
                                            ll_parent.setBackgroundColor(getResources().getColor(R.color.white));
                                            // Empty or missing periods hide the list and show the
                                            // no-data background, overriding the white background
                                            // set just above.
                                            if(onlineClass.getData() == null ||
                                                    onlineClass.getData().getPeriods() == null || onlineClass.getData().getPeriods()
                                            .size() == 0){
                                                rv_OnlineClass.setVisibility(View.GONE);
                                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                            } else {
                                                rv_OnlineClass.setLayoutManager(new LinearLayoutManager(OnlineClassScheduleZoomActivity.this));
                                                rv_OnlineClass.setAdapter(new AdapterForOnlineClass(OnlineClassScheduleZoomActivity.this, onlineClass.getData().getPeriods()));
                                            }
                                        }
                                        else
                                        {
                                            // A non-success status only shows a toast; the list
                                            // and background keep whatever state they had before.
                                            Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<OnlineClass> call, Throwable t)
                            {
                                if (dialog.isShowing()) dialog.dismissWithAnimation();
                                Toast.makeText(OnlineClassScheduleZoomActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        if (dialog.isShowing()) dialog.dismissWithAnimation();
                        e.printStackTrace();
                    }
                }
                else
                {
                    if (dialog.isShowing()) dialog.dismissWithAnimation();
                    Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }

            }
            else
            {
                // Other user types send no request, so the dialog is simply closed.
                if (dialog.isShowing()) dialog.dismissWithAnimation();
            }
        }
    }

    /**
     * Binds the views that getDataFromServer and the listeners use; all four must exist in
     * activity_time_table.
     */
    private void findViewByIds()
    {
        rv_OnlineClass = findViewById(R.id.rv_OnlineClass);
        ll_parent = findViewById(R.id.ll_parent);
        tv_Date = findViewById(R.id.tv_Date);
        fab_AddClassSchedule = findViewById(R.id.fab_AddClassSchedule);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar up arrow goes through onBackPressed so it follows the same branching. Every
        // menu item is reported as handled.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // In admin-student-dashboard mode, normal back navigation is used.
        if (adminStudentDashboard == 3)
        {
            super.onBackPressed();
        }
        else
        {
            try
            {
                // Otherwise navigation is handed to MySharedPefrences.mGetLoginDetails with the
                // stored credentials. The default back action runs only if that call throws.
                MySharedPefrences.mGetLoginDetails(OnlineClassScheduleZoomActivity.this,mUsername,mPassword);
            }
            catch (Exception e)
            {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
