/*
 * Shows one section's attendance for a date, lets the teacher change each student's status and
 * remarks, and sends the changes back. onCreate reads the login credentials from shared
 * preferences and the ids from the launching intent. getDataFromServer then fetches the records as
 * JSON, parses them into mViewUpdateAtten and hands the attendance list to
 * AdapeterForViewUpdateAttendance. On submit, the edited rows are read from that adapter's static
 * mList, not from mViewUpdateAtten. Rows whose status id is 2 are counted as absent; if there are
 * any, a dialog asks for confirmation before mSaveAttendanceData posts every row, and a saved
 * update finishes the activity.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendanceJson;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.ViewUpdateAtten;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapeterForViewUpdateAttendance;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAbsentStudentsAttendance;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchViewUpdateAttendanceActivity extends AppCompatActivity {
    private RecyclerView rv_ViewUpdateStudentAttendance;
    /**
     * Parsed load response; stays null until a load returns status 1, and mSaveAttendanceData
     * reads it before building the request.
     */
    private ViewUpdateAtten mViewUpdateAtten;
    /**
     * Header row and button row, made visible only after a load returns status 1.
     */
    private LinearLayout ll_header, ll_button;
    /**
     * Credentials from the "LoginDetails" preferences, empty strings when missing; both requests
     * send them.
     */
    private String mUsername, mPassword;
    /**
     * Absent rows found on the latest submit; cleared at the start of each click so repeated taps
     * don't add the same student twice.
     */
    private final List<StudentAttendance> mListOfAbStu = new ArrayList<>();
    private Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_view_update_attendance);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // find view by id's
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar was installed by setSupportActionBar, so the up
        // arrow is only enabled when one exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.viewUpdate));
        // The default title is hidden so only the custom toolbar_title text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);

        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // Logs the shared Globalized status list at error level; nothing in this class reads the
        // list afterwards.
        Log.e("AttnStatus : ", Globalized.mGlobalListOfAttendanceStatus.toString());


        try {
            // below data from parent activity
            Intent mIntent = getIntent();
            // getIntExtra returns 0 for a missing extra, so a 0 in any of these three ids means it
            // was not supplied.
            Integer mAttendanceId = mIntent.getIntExtra("mAttendanceId", 0);
            Integer mAyID = mIntent.getIntExtra("mAyID", 0);
            Integer mSecID = mIntent.getIntExtra("mSecID", 0);
            String mDate = mIntent.getStringExtra("mDate");

            // setAttendanceId based on attId
            if (mAttendanceId == 0) {
                // A zero attendance id goes to the load request as null rather than 0; year,
                // section and date are passed unchanged even when 0 or null.
                mAttendanceId = null;
            }

            // call the api to get data from server
            getDataFromServer(mAttendanceId, mAyID, mSecID, mDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_submit.setOnClickListener(view -> {
            try {
                // The absent list is rebuilt from the adapter's current rows on every tap, so it
                // reflects edits made since the last tap.
                mListOfAbStu.clear();

                // get list of absent students
                for (StudentAttendance studentAttendance : AdapeterForViewUpdateAttendance.mList) {
                    // Rows with no status yet are skipped and never count as absent. For example,
                    // statuses 1, 2, 2 and null give two absent rows.
                    if (studentAttendance.getStatus() != null)
                        if (studentAttendance.getStatus().getId() == 2) {
                            mListOfAbStu.add(studentAttendance);
                        }
                }

                // if absent
                if (mListOfAbStu.size() > 0) {
                    // Because setCancelable(false) is set, back presses and outside touches leave
                    // the dialog open; the Cancel button dismisses it.
                    Dialog mDialogAbsent = new Dialog(this);
                    // The window background is made transparent so the layout's own shape is what
                    // shows.
                    mDialogAbsent.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mDialogAbsent.setContentView(R.layout.layout_for_absent_students);
                    mDialogAbsent.setCancelable(false);

                    RecyclerView rv_students_ab_list = mDialogAbsent.findViewById(R.id.rv_absent_students_list);
                    rv_students_ab_list.setLayoutManager(new LinearLayoutManager(this));
                    AdapterForAbsentStudentsAttendance adapterForAbsentStudentsAttendance = new AdapterForAbsentStudentsAttendance(this, mListOfAbStu);
                    rv_students_ab_list.setItemAnimator(new DefaultItemAnimator());
                    rv_students_ab_list.setAdapter(adapterForAbsentStudentsAttendance);

                    TextView tv_title = mDialogAbsent.findViewById(R.id.tv_title);
                    // With two absent rows, the title reads "You have marked 2 students as absent.
                    // Are you sure you want to save".
                    tv_title.setText("You have marked " + mListOfAbStu.size() + " students as absent. Are you sure you want to save");

                    Button btn_save = mDialogAbsent.findViewById(R.id.btn_save);
                    // Save posts every row, not only the absent ones, through mSaveAttendanceData.
                    btn_save.setOnClickListener(v -> {
                        try {
                            // save attendance
                            mSaveAttendanceData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    Button btn_cancel = mDialogAbsent.findViewById(R.id.btn_cancel);
                    btn_cancel.setOnClickListener(v -> {
                        // dismiss dialog
                        mDialogAbsent.dismiss();
                    });
                    mDialogAbsent.show();

                } else {
                    // if no absent then save attendance data
                    mSaveAttendanceData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Builds one StudentAttendanceJson per adapter row, serialises the list with Gson and posts it
     * as an "update" request while a progress dialog is shown. When mViewUpdateAtten has no data
     * or the adapter list is empty, the list stays empty and "[]" is sent.
     */
    private void mSaveAttendanceData() {
        try {
            List<StudentAttendanceJson> mStudentAttendanceJson = new ArrayList<>();


            // mViewUpdateAtten is only set by a successful load, so this gate depends on
            // getDataFromServer having completed first.
            if (mViewUpdateAtten.getData() != null) {
                // check elements having null or not for mList.
                // if list is null then return nothing to pass in server.
                if (AdapeterForViewUpdateAttendance.mList != null && AdapeterForViewUpdateAttendance.mList.size() > 0) {
                    for (StudentAttendance studentAttendance : AdapeterForViewUpdateAttendance.mList) {
                        StudentAttendanceJson mStudentAttendance = new StudentAttendanceJson();
                        mStudentAttendance.setId(studentAttendance.getId());
                        if (studentAttendance.getStatus() != null)
                            mStudentAttendance.setStatus_id(String.valueOf(studentAttendance.getStatus().getId()));
                        mStudentAttendance.setRemarks(studentAttendance.getRemarks());
                        mStudentAttendanceJson.add(mStudentAttendance);
                    }
                }
            }

            // sweet alert dialog
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            // The dialog is shown before the connectivity check, which is why the offline branch
            // must dismiss it too.
            pDialog.show();

            // An empty list serialises as "[]", so the request is still made with no rows.
            String mAttendanceData = new Gson().toJson(mStudentAttendanceJson);

            // send the updated attendance to the server
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    // The operation name "update" and the JSON string are sent together with the
                    // stored credentials.
                    Call<CreateAtten> call = Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .UpdateAttendanceForTeacher(mUsername, mPassword, "update", mAttendanceData);

                    // Retrofit on Android delivers these callbacks on the main thread, so the UI
                    // can be touched directly in them.
                    call.enqueue(new Callback<CreateAtten>() {
                        @Override
                        public void onResponse(Call<CreateAtten> call, Response<CreateAtten> response) {

                            // dismiss sweet single dialog
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            // Retrofit leaves the body null for unsuccessful HTTP responses; in
                            // that case only the progress dialog is closed and nothing else is
                            // shown.
                            if (response.body() != null) {
                                // status "1" means the update was saved
                                if (response.body().getStatus().equalsIgnoreCase("1")) {

                                    // Only a status of "1" with non-null data closes the screen; a
                                    // status of "1" with null data leaves it open with no message.
                                    if (response.body().getData() != null) {
                                        finish();
                                        Toast.makeText(TchViewUpdateAttendanceActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // On any other status, the server's data field is shown as the
                                    // error text, followed by " !!".
                                    Toast.makeText(TchViewUpdateAttendanceActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CreateAtten> call, Throwable t) {

                            // dismiss sweet single dialog
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            // Network or conversion failures show the generic error; the edits
                            // stay on screen so the user can submit again.
                            Toast.makeText(TchViewUpdateAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // dismiss sweet single dialog
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // When offline, a toast and the shared error dialog are shown and nothing is
                // queued for a later retry.
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get data from server
    private void getDataFromServer(Integer mAttendanceId, Integer mAyID, Integer mSecID, String mDate) {
        // Loads the records for the given ids and date and, on status 1, shows the header and
        // buttons and binds the list. Every exit path dismisses the progress dialog; the offline
        // path never creates one.
        if (AndroidUtils.isInternetConnected(this)) {
            // sweet alert dialog
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            try {
                // The response is taken as a raw JsonObject so its "status" field can be checked
                // before Gson maps it onto ViewUpdateAtten.
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .GetClassSectionForAttendanceJson(mUsername, mPassword, mAttendanceId, mAyID, mSecID, mDate);

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {

                                Gson gson = new Gson();
                                // Gson maps the whole body, including the status field, onto
                                // ViewUpdateAtten.
                                mViewUpdateAtten = gson.fromJson(response.body(), ViewUpdateAtten.class);

                                // The header and buttons become visible on status 1 even when the
                                // attendance list is empty, so submit can run with no rows.
                                ll_header.setVisibility(View.VISIBLE);
                                ll_button.setVisibility(View.VISIBLE);

                                // dismiss sweet single dialog
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }

                                // The adapter is only attached when the attendance list has
                                // entries; otherwise the RecyclerView stays empty.
                                if (mViewUpdateAtten != null && mViewUpdateAtten.getData() != null && mViewUpdateAtten.getData().getAttendance() != null && mViewUpdateAtten.getData().getAttendance().size() > 0) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TchViewUpdateAttendanceActivity.this);
                                    rv_ViewUpdateStudentAttendance.setLayoutManager(linearLayoutManager);
                                    // The submit handlers later read the edited rows back from the
                                    // adapter's static mList.
                                    AdapeterForViewUpdateAttendance adapeterForViewUpdateAttendance = new AdapeterForViewUpdateAttendance(TchViewUpdateAttendanceActivity.this, mViewUpdateAtten.getData().getAttendance());
                                    rv_ViewUpdateStudentAttendance.setAdapter(adapeterForViewUpdateAttendance);
                                    rv_ViewUpdateStudentAttendance.setItemAnimator(new DefaultItemAnimator());
                                }


                            } else {
                                // dismiss sweet single dialog
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // On a non-1 status, the "err" field is shown as the message,
                                // followed by " !!".
                                Toast.makeText(TchViewUpdateAttendanceActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // dismiss sweet single dialog
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchViewUpdateAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // dismiss sweet single dialog
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchViewUpdateAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // dismiss sweet single dialog
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                // An exception while building or enqueuing the call only closes the dialog and
                // prints the stack trace, with no message to the user.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // The offline path shows no progress dialog, only the toast and the shared error
            // dialog.
            AndroidUtils.errorDialogShow(this);
        }
    }

    // find view by ids
    private void findViewByIds() {
        // Must run after setContentView and before the submit listener is attached; otherwise
        // these fields are null.
        rv_ViewUpdateStudentAttendance = findViewById(R.id.rv_ViewUpdateStudentAttendance);
        btn_submit = findViewById(R.id.btn_submit);
        ll_header = findViewById(R.id.ll_hearder);
        ll_button = findViewById(R.id.ll_button);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, and every item returns true, so no item reaches the
        // superclass handler.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }
}
