/*
 * Shows the assessment subjects of one class and section in a two-column grid. onCreate reads the
 * credentials from the LoginDetails preferences, then reads the class id, section id, academic
 * year id and title from the launching Intent. It then calls getDataFromServer once; this screen
 * has no refresh or filter. The fetched subjects, the title and the year id are handed to
 * AdapterForExamAssessSubjects.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Intent;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentSubject;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForExamAssessSubjects;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentActivitiesSubjectActivity extends AppCompatActivity {

    private RecyclerView RV_Exam_Subject;
    private LinearLayout ll_parent;
    private String mUsername, mPassword,mActionBarName;
    /**
     * Taken from the Intent extras, defaulting to 0 when an extra is absent.
     */
    private Integer mClassID, mSectionId;
    private int eid = 0;
    private TextView tv_AcademicYear, tv_title;
    /**
     * The academic year from the Intent; 0 is turned into null before the request.
     */
    private Integer ayId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_activities_subject);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        //TODO For setup Action bar to activity
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        tv_AcademicYear = toolbar.findViewById(R.id.tv_AcademicYear);
        tv_toolbarTitle.setText(getResources().getString(R.string.subject));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        //TODO get the data from the shared preferences
        SharedPreferences sp_Login = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // Missing keys give empty strings; they are sent with the request below.
        mUsername = sp_Login.getString("Username", "");
        mPassword = sp_Login.getString("Password", "");
        eid = sp_Login.getInt("eid", 0);

        try {
            Intent intent = getIntent();
            // Each getIntExtra falls back to 0, so a launch without extras requests class 0 and
            // section 0.
            mClassID = intent.getIntExtra("mClassID", 0);
            mSectionId = intent.getIntExtra("mSectionID", 0);
            ayId = intent.getIntExtra("ayId", 0);
            mActionBarName = intent.getStringExtra("mActionBarName");
            // The title text is kept in mActionBarName and also passed to the subject adapter.
            tv_title.setText(mActionBarName);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The only load for this screen; it runs once per onCreate.
        getDataFromServer();


    }

    private void getDataFromServer() {

        // Local dialog, so each call dismisses only its own progress dialog from its callbacks.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // 0 means no academic year was passed in
        if (ayId == 0) {
            // After this, both the request and the adapter receive null rather than 0 for "no
            // year".
            ayId = null;
        }

        if (AndroidUtils.isInternetConnected(TchAssessmentActivitiesSubjectActivity.this)) {
            try {
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Sends the credentials, class, section and optional year; the callbacks run
                // asynchronously.
                Call<JsonObject> call_getExamsActivities = apiService.getAssessmentSubjectForEmp(mUsername, mPassword, mClassID, mSectionId, ayId);
                call_getExamsActivities.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses; those fall
                        // through to the generic toast.
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // A status of 1 means success; any other status shows the server's
                            // "err" message.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                AssessmentSubject mMysubjects = gson.fromJson(response.body(), AssessmentSubject.class);

                                // Nothing is drawn unless both data and ayObj are present.
                                if (mMysubjects.getData() != null && mMysubjects.getData().getAyObj() != null) {
                                    String ay = getResources().getString(R.string.Academic_Year) + " : " + mMysubjects.getData().getAyObj().getName();
                                    tv_AcademicYear.setText(ay);

                                    if (mMysubjects.getData().getSubjects() != null && mMysubjects.getData().getSubjects().size() > 0) {
                                        // Two columns: for example, five subjects fill three rows,
                                        // with the last row half empty.
                                        GridLayoutManager mLayoutManager1 = new GridLayoutManager(TchAssessmentActivitiesSubjectActivity.this, 2);
                                        RV_Exam_Subject.setLayoutManager(mLayoutManager1);
                                        RV_Exam_Subject.setItemAnimator(new DefaultItemAnimator());
                                        // The adapter also gets the title and the possibly null
                                        // ayId.
                                        AdapterForExamAssessSubjects mAdapter = new AdapterForExamAssessSubjects(TchAssessmentActivitiesSubjectActivity.this, mMysubjects.getData().getSubjects(), mActionBarName,ayId);
                                        RV_Exam_Subject.setAdapter(mAdapter);

                                    } else {
                                        // With no subjects the grid gets no adapter, and the
                                        // no_data drawable becomes the background.
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchAssessmentActivitiesSubjectActivity.this, R.drawable.no_data));
                                    }
                                }

                            } else {
                                Toast.makeText(TchAssessmentActivitiesSubjectActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(TchAssessmentActivitiesSubjectActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or parsing failure leads only to a generic message.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(TchAssessmentActivitiesSubjectActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            // With no connection, nothing is requested; a toast and AndroidUtils' error dialog are
            // shown.
            Toast.makeText(TchAssessmentActivitiesSubjectActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchAssessmentActivitiesSubjectActivity.this);
        }
    }


    //TODO function for find the Views by Layout file
    private void findViewByIDs() {
        RV_Exam_Subject = findViewById(R.id.RV_Exam_Subject);
        ll_parent = findViewById(R.id.ll_parent);
        // Looked up in the activity layout, separately from the toolbar title set in onCreate.
        tv_title = findViewById(R.id.tv_title);
    }


    //TODO For the on Action bar Selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, which keeps the default behaviour.
            onBackPressed();//TODO BackPressed function
        }
        // Returns true for every item, whether or not it was handled.
        return true;
    }


    //TODO On Backpressed function
    @Override
    public void onBackPressed() {
        // Plain default back navigation.
        super.onBackPressed();
    }
}
