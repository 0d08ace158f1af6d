/*
 * Lets a teacher submit one attendance entry made of a class-section, a status and a date.
 * onCreate reads the stored credentials and copies sections, classes and attendance statuses out
 * of the LoginDetails object passed in the intent. It then fills two spinners whose positions
 * match the list indices. mSetDate keeps the chosen date in mDate and on the label. The submit
 * button turns the spinner positions into ids and passes them to mCreateAttendance, which posts
 * them with the "create" action and closes the screen on success.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Assignment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchCreateAttendanceActivity extends AppCompatActivity {

    private Spinner spin_class_section, spin_status;
    private TextView tv_date;
    private String mUsername, mPassword;
    private String mDate;
    /**
     * Filled once in onCreate from the intent; the section-name spinner is built in the same
     * order, so a spinner position indexes this list directly.
     */
    private final List<AllSections> mListOfSections = new ArrayList<>();
    /**
     * Typed AttendanceStatuses but holds classes; only their id and name are read, to look up the
     * class name for each section.
     */
    private final List<AttendanceStatuses> mListOfClasses = new ArrayList<>();
    /**
     * In the same order as the status spinner, so a selected position indexes this list.
     */
    private final List<AttendanceStatuses> mListOfStatus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_create_attendance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        spin_class_section = findViewById(R.id.spin_class_section);
        spin_status = findViewById(R.id.spin_status);
        tv_date = findViewById(R.id.tv_date);
        Button btn_submit = findViewById(R.id.btn_submit);

        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");

        // Any missing part of the intent data (no extra, no data, no user, no assignment or a null
        // list) just leaves the matching list empty; an exception during the copy is printed and
        // the screen still opens.
        try {
            LoginDetails mLoginDetails = (LoginDetails) getIntent().getSerializableExtra("LoginDetailsObj");
            if (mLoginDetails != null && mLoginDetails.getData() != null) {
                Assignment mAssignment = mLoginDetails.getData().getUser() == null ? null : mLoginDetails.getData().getUser().getAssignment();
                if (mAssignment != null && mAssignment.getSections() != null) {
                    mListOfSections.addAll(mAssignment.getSections());
                }
                if (mAssignment != null && mAssignment.getClasses() != null) {
                    mListOfClasses.addAll(mAssignment.getClasses());
                }
                if (mLoginDetails.getData().getAttendanceStatuses() != null) {
                    mListOfStatus.addAll(mLoginDetails.getData().getAttendanceStatuses());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> mSectionNames = new ArrayList<>();
        for (AllSections section : mListOfSections) {
            String mClassName = "";
            // Scans every class with no early exit, so if several classes share the section's
            // class_id, the last one wins; if none match, the label starts with an empty name, as
            // in " - A".
            for (AttendanceStatuses mClass : mListOfClasses) {
                if (mClass.getId() == section.getClass_id()) {
                    mClassName = mClass.getName();
                }
            }
            mSectionNames.add(mClassName + " - " + section.getName());
        }
        spin_class_section.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mSectionNames));

        List<String> mStatusNames = new ArrayList<>();
        for (AttendanceStatuses status : mListOfStatus) {
            mStatusNames.add(status.getName());
        }
        spin_status.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mStatusNames));

        // Sets the date to today, so a submit without touching the date still sends one.
        Calendar cal = Calendar.getInstance();
        mSetDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        tv_date.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker always opens on today, not on the date picked before.
            new DatePickerDialog(this, (view, year, month, dayOfMonth) -> mSetDate(year, month, dayOfMonth),
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });

        btn_submit.setOnClickListener(v -> {
            // With no sections there is nothing to submit, so a no-data toast is shown and no
            // request is made.
            if (mListOfSections.isEmpty() || spin_class_section.getSelectedItemPosition() < 0) {
                Toast.makeText(this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                return;
            }
            int scId = mListOfSections.get(spin_class_section.getSelectedItemPosition()).getId();
            // Stays 0 when there are no statuses, and 0 is then sent as the status id.
            int stId = 0;
            if (!mListOfStatus.isEmpty() && spin_status.getSelectedItemPosition() >= 0) {
                stId = mListOfStatus.get(spin_status.getSelectedItemPosition()).getId();
            }
            mCreateAttendance(scId, stId);
        });
    }

    /**
     * Calendar and DatePickerDialog give a zero-based month, hence the +1; no field is
     * zero-padded, so day 5 of month index 0 gives "5/1/" followed by the year.
     */
    private void mSetDate(int year, int month, int dayOfMonth) {
        mDate = dayOfMonth + "/" + (month + 1) + "/" + year;
        tv_date.setText(mDate);
    }

    private void mCreateAttendance(int scId, int stId) {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            try {
                // Sends the section id, the status id and whatever day/month/year string mDate
                // holds at the moment of submitting.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .CreateAttendanceForTeacher(mUsername, mPassword, "create", scId, stId, mDate)
                        .enqueue(new Callback<CreateAtten>() {
                            @Override
                            public void onResponse(@NonNull Call<CreateAtten> call, @NonNull Response<CreateAtten> response) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // A null body closes the dialog without any message.
                                if (response.body() != null) {
                                    // The status is compared as a string, ignoring case; only "1"
                                    // counts as success, which closes this screen.
                                    if ("1".equalsIgnoreCase(response.body().getStatus())) {
                                        Toast.makeText(TchCreateAttendanceActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        // Any other status shows the server's data field followed
                                        // by " !!".
                                        Toast.makeText(TchCreateAttendanceActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<CreateAtten> call, @NonNull Throwable t) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchCreateAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // If building or queuing the call throws, the dialog is closed and no message is
                // shown.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            // When offline, nothing is sent; a toast and the shared error dialog appear and the
            // screen stays open.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This screen does not override onBackPressed, so the up arrow takes the default back
        // behaviour; every item still returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
