/*
 * Loads one period's attendance for a class, section, subject and date, lets the teacher edit it,
 * and posts the changes back. onCreate reads the credentials and the employee id eid from shared
 * preferences and an Atten object from the launching intent. getDataFromServer sends those values
 * and fills AdapeterForViewUpdateAttendance with the returned list. The submit listener builds one
 * JSON row per entry in the adapter's static mList and sends it as an "update" request, with no
 * absent-count confirmation; a saved update finishes the activity.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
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
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.Atten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendanceJson;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdatePeriodAtten;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapeterForViewUpdateAttendance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchViewUpdatePeriodAttendanceActivity extends AppCompatActivity {
    private RecyclerView rv_ViewUpdateStudentAttendance;
    /**
     * mAttendanceData holds the JSON from the latest submit and is overwritten on every tap; the
     * credentials default to empty strings.
     */
    private String mUsername, mPassword, mAttendanceData = "";
    private Button btn_submit;
    private LinearLayout ll_button, ll_Header;
    /**
     * Parsed load response; null until a load returns status 1, and the submit listener reads its
     * data.
     */
    private ViewUpdatePeriodAtten mViewUpdateAttn;
    /**
     * Employee id from preferences, 0 when missing, sent with every load request.
     */
    private int eid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_view_update_period_attendance);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // find view by id's
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if setSupportActionBar left no action bar, before the up arrow is
        // enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.viewUpdate));
        // The default title is hidden so only the custom toolbar_title text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);

        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        eid = sharedPreferences.getInt("eid", 0);


        try {
            Intent mIntent = getIntent();
            // The Atten arrives as a Serializable extra; if it is missing, no load happens and the
            // list and buttons stay hidden.
            Atten mAtten = (Atten) mIntent.getSerializableExtra("mAttendanceObj");

            if (mAtten != null) {
                // Attendance, class, section, period and subject ids are passed in that order,
                // followed by the date.
                getDataFromServer(mAtten.getAttId(), mAtten.getClsId(), mAtten.getSecId(), mAtten.getPeriodId(), mAtten.getSubId(), mAtten.getDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the section screen, every row is sent straight away with no absent confirmation.
        btn_submit.setOnClickListener(view -> {
            List<StudentAttendanceJson> mStudentAttendanceJson = new ArrayList<>();

            // mViewUpdateAttn is only set by a successful load, so submit depends on
            // getDataFromServer having finished first.
            if (mViewUpdateAttn.getData() != null) {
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
            // The dialog is shown before the connectivity check, so the offline branch must
            // dismiss it.
            pDialog.show();

            // With no rows the field becomes "[]", and the request is still sent.
            mAttendanceData = new Gson().toJson(mStudentAttendanceJson);

            // send the updated attendance to the server
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    // Uses the period-specific update call with the operation name "update" and
                    // the stored credentials.
                    Call<CreateAtten> call = Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .UpdateAttendancePeriodForTeacher(mUsername, mPassword, "update", mAttendanceData);

                    call.enqueue(new Callback<CreateAtten>() {
                        @Override
                        public void onResponse(Call<CreateAtten> call, Response<CreateAtten> response) {

                            // dismiss sweet single dialog
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            // A null body, as Retrofit returns for unsuccessful HTTP responses,
                            // only closes the dialog and shows nothing.
                            if (response.body() != null) {
                                // status "1" means the update was saved
                                if (response.body().getStatus().equalsIgnoreCase("1")) {

                                    // Only a status of "1" with non-null data finishes the
                                    // activity; status "1" with null data does nothing visible.
                                    if (response.body().getData() != null) {
                                        finish();
                                        Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // On any other status, the server's data field is shown as the
                                    // message, followed by " !!".
                                    Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CreateAtten> call, Throwable t) {

                            // dismiss sweet single dialog
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            // Transport or parsing failures show the generic error and leave the
                            // edits in place for another try.
                            Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
                // When offline, a toast and the shared error dialog are shown; nothing is retried.
                AndroidUtils.errorDialogShow(this);
            }
        });
    }

    // get data from server
    private void getDataFromServer(Integer mAttendanceId, Integer mClsId, Integer mSecId, Integer mPeriodId, Integer mSubId, String mDate) {
        if (AndroidUtils.isInternetConnected(this)) {
            // sweet alert dialog
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            // set attendanceId based on attId
            if (mAttendanceId == 0) {
                // A zero attendance id is sent as null; this conversion happens after the dialog
                // is shown, and the other ids pass unchanged.
                mAttendanceId = null;
            }

            try {
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .GetStudentPeriodAttendanceJson(mUsername, mPassword, eid, mAttendanceId, mClsId, mSecId, mPeriodId, mSubId, mDate);

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // The status is read as an int here, while the update response
                            // compares it as the string "1".
                            if (response.body().get("status").getAsInt() == 1) {

                                Gson gson = new Gson();
                                // Here getData() yields the student list itself, which is bound
                                // directly to the adapter.
                                mViewUpdateAttn = gson.fromJson(response.body(), ViewUpdatePeriodAtten.class);

                                // The header and buttons become visible on status 1 even when the
                                // list is empty, so submit can send "[]".
                                ll_Header.setVisibility(View.VISIBLE);
                                ll_button.setVisibility(View.VISIBLE);

                                // dismiss sweet single dialog
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }

                                if (mViewUpdateAttn != null && mViewUpdateAttn.getData() != null && mViewUpdateAttn.getData() != null && mViewUpdateAttn.getData().size() > 0) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TchViewUpdatePeriodAttendanceActivity.this);
                                    rv_ViewUpdateStudentAttendance.setLayoutManager(linearLayoutManager);
                                    // The submit listener later reads the edited rows from the
                                    // adapter's static mList.
                                    AdapeterForViewUpdateAttendance adapeterForViewUpdateAttendance = new AdapeterForViewUpdateAttendance(TchViewUpdatePeriodAttendanceActivity.this, mViewUpdateAttn.getData());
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
                                Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // dismiss sweet single dialog
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // dismiss sweet single dialog
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // Network failure shows the generic error; nothing is bound and the
                        // buttons stay hidden.
                        Toast.makeText(TchViewUpdatePeriodAttendanceActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // dismiss sweet single dialog
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                // Exceptions while building or enqueuing the call close the dialog and print the
                // stack trace without a message.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    // find view by ids
    private void findViewByIds() {
        // Must run after setContentView and before the submit listener is attached; otherwise
        // btn_submit is null.
        rv_ViewUpdateStudentAttendance = findViewById(R.id.rv_ViewUpdateStudentAttendance);
        btn_submit = findViewById(R.id.btn_submit);
        ll_Header = findViewById(R.id.ll_hearder);
        ll_button = findViewById(R.id.ll_button);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and every item returns true, so no item reaches the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }
}
