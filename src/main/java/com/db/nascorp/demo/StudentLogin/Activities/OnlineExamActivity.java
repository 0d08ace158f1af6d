/*
 * Loads the online exam schedule for a student and lists it in a RecyclerView. onCreate reads the
 * credentials, sid, pid and dashboard mode from the LoginDetails preferences, plus the
 * mStudentAdminDashboard intent extra, then calls mGetDataFromServer once. That method takes sid
 * and pid from the admin-student preferences when needed, shows a blocking progress dialog and
 * requests the schedule by sid. The callback maps the JSON to ExamSchedule and gives its exams and
 * the intent flag to AdapterForExamSchedule. Back navigation always tries
 * MySharedPefrences.mGetLoginDetails first.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.ExamSchedule;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForExamSchedule;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineExamActivity extends AppCompatActivity
{
    private String mUsername, mPassword;
    /**
     * An adminStudentDashboard value of 3 triggers the sid/pid fallback in mGetDataFromServer;
     * only sid is sent with the request.
     */
    private int adminStudentDashboard, sid = 0, pid = 0;
    private RecyclerView rv_OnlineExam;
    private SweetAlertDialog dialog;
    private LinearLayout ll_parent;
    /**
     * Read from the launching intent, with a default of 0, and passed unchanged to the adapter.
     */
    private int mFromAdminStudentDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewBYIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView titleText = toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getString(R.string.OnlineAssessment));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences loginPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginPrefs.getString("Username", "");
        mPassword = loginPrefs.getString("Password", "");
        sid = loginPrefs.getInt("sid", 0);
        pid = loginPrefs.getInt("pid", 0);
        adminStudentDashboard = loginPrefs.getInt("AdminStudentDashboard", 0);

        try{
            // A missing extra yields 0; the try only guards against errors while reading the
            // intent.
            mFromAdminStudentDashboard = getIntent().getIntExtra("mStudentAdminDashboard",0);
        }catch (Exception e){ e.printStackTrace(); }

        mGetDataFromServer();
    }

    private void mGetDataFromServer()
    {
        dialog = new SweetAlertDialog(OnlineExamActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // From the admin dashboard, if either id is 0, both sid and pid are overwritten from the
        // admin-student preferences, including one that was non-zero.
        if (adminStudentDashboard == 3 && (sid == 0 || pid == 0))
        {
            SharedPreferences prefs = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = prefs.getInt("sid", 0);
            pid = prefs.getInt("pid", 0);
        }

        if (AndroidUtils.isInternetConnected(this))
        {
            try
            {
                // The response comes back as a raw JsonObject so that status can be checked before
                // the Gson mapping.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getExamSchedule(mUsername, mPassword, sid)
                        .enqueue(new Callback<JsonObject>()
                        {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                            {
                                // The dialog is dismissed in both branches; a null body, as
                                // Retrofit gives for a non-success HTTP response, gets the generic
                                // error toast.
                                if (response.body() != null)
                                {
                                    if (dialog.isShowing()) dialog.dismissWithAnimation();
                                    // Parsing errors, such as a missing status key, are caught and
                                    // logged here, which leaves the list empty and shows no
                                    // message.
                                    try{
                                        if (response.body() != null)
                                        {
                                            int status = response.body().get("status").getAsInt();
                                            // Any status other than 1 shows a no-data toast
                                            // without changing the background.
                                            if (status == 1)
                                            {
                                                ExamSchedule examSchedule = new Gson().fromJson(response.body(), ExamSchedule.class);
                                                // Only a null exams list falls to the no_data
                                                // background; an empty list still gets an adapter
                                                // and shows no rows.
                                                if (examSchedule.getData() != null && examSchedule.getData() != null && examSchedule.getData().getExams() != null)
                                                {
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(OnlineExamActivity.this);
                                                    rv_OnlineExam.setLayoutManager(layoutManager);
                                                    rv_OnlineExam.setItemAnimator(new DefaultItemAnimator());
                                                    // Tells RecyclerView that adapter changes do not
                                                    // change its own size, so it can skip a relayout on
                                                    // updates.
                                                    rv_OnlineExam.setHasFixedSize(true);
                                                    // The adapter receives the exam list and the flag
                                                    // read from the intent in onCreate.
                                                    AdapterForExamSchedule adapterForExamSchedule = new AdapterForExamSchedule(OnlineExamActivity.this, examSchedule.getData().getExams(), mFromAdminStudentDashboard);
                                                    rv_OnlineExam.setAdapter(adapterForExamSchedule);
                                                }
                                                else
                                                {
                                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                                }
                                            }
                                            else
                                            {
                                                Toast.makeText(OnlineExamActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }catch (Exception e){e.printStackTrace();}
                                }
                                else
                                {
                                    if (dialog.isShowing()) dialog.dismissWithAnimation();
                                    Toast.makeText(OnlineExamActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Network or conversion failures close the dialog and show the generic
                            // error toast.
                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t)
                            { if (dialog.isShowing()) dialog.dismissWithAnimation();
                                Toast.makeText(OnlineExamActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            catch (Exception e){ if (dialog.isShowing()) dialog.dismissWithAnimation();
                e.printStackTrace();
            }
        }
        else
        {
            // Offline: no request is made, and the user gets both a toast and the shared error
            // dialog.
            if (dialog.isShowing()) dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Binds the list and its container; must be called after setContentView.
     */
    private void findViewBYIds()
    {
        rv_OnlineExam = findViewById(R.id.rv_OnlineExam);
        ll_parent =findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for any item, but only the home item triggers an action.
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Unlike OnlineClassScheduleZoomActivity, back always calls mGetLoginDetails with the
        // stored credentials, whatever the dashboard mode. The normal pop runs only if that call
        // throws.
        try
        {
            MySharedPefrences.mGetLoginDetails(OnlineExamActivity.this,mUsername,mPassword);
        }
        catch (Exception e)
        {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
