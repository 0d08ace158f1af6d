/*
 * A form that creates a meeting from a title, description, location, date and start and end times.
 * The pickers write formatted text into the TextViews. mValidation reads that text back and joins
 * the date with each time. mCreateMeeting posts the result together with the saved login values
 * and eid. onBackPressed is overridden to open EmpMeetingActivity and finish, and both the up
 * button and a successful save go through it.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpAddNewMeetingActivity extends AppCompatActivity {

    private EditText et_title, et_desc, et_loc;
    /**
     * These TextViews start empty and are filled only by the pickers; mValidation reads their text
     * as the date and times.
     */
    private TextView tv_date, tv_start_time, tv_end_time;
    private Button btn_save;
    private String mUsername, mPassword;
    /**
     * Read from LoginDetails in onCreate, with 0 when the key is missing, and sent with the create
     * request.
     */
    private int eid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_add_new_meeting);
        // Lets the system choose the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.EmpMeeting));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys fall back to "" and 0.
        SharedPreferences mLoginPreference = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mLoginPreference.getString("Username", "");
        mPassword = mLoginPreference.getString("Password", "");
        eid = mLoginPreference.getInt("eid", 0);

        // The picker opens on today. Its month is zero-based, hence month + 1; day 5 with month
        // index 2 is written as "05-03-" followed by the four-digit year.
        tv_date.setOnClickListener(view -> {
            Calendar mCalendar = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) ->
                    tv_date.setText(String.format(Locale.ENGLISH, "%02d-%02d-%04d", day, month + 1, year)),
                    mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        // Both time fields share mPickTime, and each passes its own TextView to receive the
        // result.
        tv_start_time.setOnClickListener(view -> mPickTime(tv_start_time));
        tv_end_time.setOnClickListener(view -> mPickTime(tv_end_time));

        btn_save.setOnClickListener(view -> mValidation());
    }

    /**
     * Opens at the current time in 24-hour mode; hour 9, minute 5 is written as "09:05".
     */
    private void mPickTime(TextView mTextView) {
        Calendar mCalendar = Calendar.getInstance();
        new TimePickerDialog(this, (picker, hour, minute) ->
                mTextView.setText(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)),
                mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Title, date and both times are required; description and location may be empty and are sent
     * as they are.
     */
    private void mValidation() {
        String mTitle = et_title.getText().toString().trim();
        String mDesc = et_desc.getText().toString().trim();
        String mLoc = et_loc.getText().toString().trim();
        String mDate = tv_date.getText().toString().trim();
        String mStart = tv_start_time.getText().toString().trim();
        String mEnd = tv_end_time.getText().toString().trim();

        if (mTitle.isEmpty()) {
            Toast.makeText(this, "Empty Title !!", Toast.LENGTH_SHORT).show();
        } else if (mDate.isEmpty()) {
            Toast.makeText(this, "Please select date !", Toast.LENGTH_SHORT).show();
        } else if (mStart.isEmpty() || mEnd.isEmpty()) {
            Toast.makeText(this, "Please select start and end time !", Toast.LENGTH_SHORT).show();
        } else {
            // Each timestamp is the date text, a space and the time, so a start of "09:05" becomes
            // the date followed by " 09:05".
            mCreateMeeting(mTitle, mDesc, mLoc, mDate + " " + mStart, mDate + " " + mEnd);
        }
    }

    /**
     * Same progress-dialog and connectivity pattern as the other save screens: the dialog is shown
     * first, and every path that returns dismisses it.
     */
    private void mCreateMeeting(String title, String desc, String loc, String startDt, String endDt) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // Sent asynchronously; the callbacks below run on the main thread.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mCreateMeeting(mUsername, mPassword, eid, title, desc, loc, startDt, endDt)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // On status 1 the toast is shown, then onBackPressed, which
                                    // opens the meeting list through the override below.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(EmpAddNewMeetingActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        onBackPressed();
                                    } else {
                                        // Any other status shows the server's "err" string and
                                        // keeps the form open so it can be resubmitted.
                                        Toast.makeText(EmpAddNewMeetingActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A transport failure leaves the form as it was and shows a
                                // generic message.
                                Toast.makeText(EmpAddNewMeetingActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while building the call are only printed.
                e.printStackTrace();
            }
        } else {
            // Offline: dismisses the dialog and shows both a toast and the shared error dialog.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Must run right after setContentView, before the listeners in onCreate use these fields.
     */
    private void findViewByIDs() {
        et_title = findViewById(R.id.et_title);
        et_desc = findViewById(R.id.et_desc);
        et_loc = findViewById(R.id.et_loc);
        tv_date = findViewById(R.id.tv_date);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        btn_save = findViewById(R.id.btn_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is sent through the overridden onBackPressed; every item is reported as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Instead of popping back, this always starts a new EmpMeetingActivity and finishes this form,
     * so the meeting list that follows is freshly created.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, EmpMeetingActivity.class));
        finish();
    }
}
