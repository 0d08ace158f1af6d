/*
 * Loads the assessment terms for one class, section and subject from the server and lists them in
 * a vertical RecyclerView. onCreate reads the stored login credentials and the class, section,
 * subject and academic-year ids from the launching Intent into fields, then calls
 * getDataFromServer. getDataFromServer sends all of them in one Retrofit call behind a blocking
 * progress dialog. The asynchronous callback fills the academic-year label from the response, then
 * either binds the terms to AdapterForAssessmentActivity or shows a no-data background. The ids
 * must be stored before getDataFromServer runs, because the request reads them from the fields.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentTerms;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAssessmentActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentActivitiesTermWiseActivity extends AppCompatActivity {
    /**
     * Receives the terms adapter only after a successful response that contains at least one term.
     */
    private RecyclerView RV_Exam_Term;
    private String mUsername;
    private String mPassword;
    private String mUserType;
    private int eid = 0;
    private Integer mClassID;
    private Integer mSectionId;
    private Integer mSubjectId;
    /**
     * Boxed so that it can hold null when no academic year was passed with the Intent.
     */
    private Integer ayId;
    private LinearLayout ll_parent;
    private TextView tv_AcademicYear;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_activities_term_wise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // This local view is the toolbar title and shows the fixed term label. The tv_title field,
        // looked up from the layout in findViewByIDs, is the one that gets the passed title below.
        TextView tv_title=toolbar.findViewById(R.id.toolbar_title);
        tv_AcademicYear=toolbar.findViewById(R.id.tv_AcademicYear);
        tv_title.setText(getResources().getString(R.string.term));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // Credentials are saved at login under LoginDetails. Missing keys fall back to empty
        // strings, which are then passed to the request as they are.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        mUserType = mSharedPreferences.getString("UserType", "");
        eid = mSharedPreferences.getInt("eid", 0);

        try {
            Intent intent = getIntent();
            // getIntExtra returns 0 for any missing extra, so 0 means "not passed" for each of
            // these ids.
            mClassID = intent.getIntExtra("mClassID",0);
            mSectionId = intent.getIntExtra("mSectionID",0);
            mSubjectId = intent.getIntExtra("mSubjectID",0);
            ayId = intent.getIntExtra("ayId",0);
            String mActionBarName=intent.getStringExtra("mActionBarName");
            String mTitle=intent.getStringExtra("mTitle");
            // If either string extra is missing, getStringExtra gives null, and the label reads,
            // for example, "null : Maths".
            this.tv_title.setText(mTitle +" : "+mActionBarName);
            // An academic year of 0 is turned into null, so the request and the adapter receive
            // null rather than 0 for ayId.
            if(ayId==0)
                ayId=null;
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Runs after the extras are read, because the request takes the ids from these fields.
        getDataFromServer();
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then enqueues the terms request. When
     * offline, it instead closes the dialog and shows a toast plus the shared error dialog.
     */
    private void getDataFromServer() {
        final SweetAlertDialog mDialog = new SweetAlertDialog(TchAssessmentActivitiesTermWiseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        mDialog.setCancelable(false);
        mDialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiService =
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call;
                call = apiService.getAssessmentTermForEmp(mUsername, mPassword,mClassID,mSectionId,mSubjectId,ayId);

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Retrofit on Android delivers this callback on the main thread, so the
                        // views below can be updated directly. The dialog is closed before the
                        // body is inspected.
                        if (mDialog.isShowing())
                            mDialog.dismissWithAnimation();
                        // A null body, as Retrofit gives for a non-2xx HTTP reply, leaves the
                        // screen unchanged apart from the closed dialog.
                        if (response.body() != null) {
                            // A status of 1 marks success; any other value goes to the error
                            // branch.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                AssessmentTerms mAssessmentTerms = new Gson().fromJson(response.body(), AssessmentTerms.class);
                                // Terms are shown only when the response also carries an
                                // academic-year object. Without it, no adapter is bound and no
                                // no-data background is set.
                                if(mAssessmentTerms.getData()!=null && mAssessmentTerms.getData().getAyObj()!=null){
                                    String AcademicYearName= getResources().getString(R.string.Academic_Year)+" : "+ mAssessmentTerms.getData().getAyObj().getName();
                                    tv_AcademicYear.setText(AcademicYearName);
                                    if(mAssessmentTerms.getData().getTerms()!=null && mAssessmentTerms.getData().getTerms().size()>0){
                                        RecyclerView.LayoutManager recyclerlayoutManager = new LinearLayoutManager(TchAssessmentActivitiesTermWiseActivity.this);
                                        RV_Exam_Term.setLayoutManager(recyclerlayoutManager);
                                        RV_Exam_Term.setItemAnimator(new DefaultItemAnimator());
                                        // Passes the term list together with the fixed value 2,
                                        // the possibly null ayId and an empty string. Their
                                        // meaning is handled inside AdapterForAssessmentActivity.
                                        AdapterForAssessmentActivity mAdapterForAssessmentActivity = new AdapterForAssessmentActivity(TchAssessmentActivitiesTermWiseActivity.this, mAssessmentTerms.getData().getTerms(),2,ayId,"");
                                        RV_Exam_Term.setAdapter(mAdapterForAssessmentActivity);
                                    } else {
                                        // For an empty or missing term list, the parent layout's
                                        // background becomes the no-data drawable instead of an
                                        // adapter being bound.
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchAssessmentActivitiesTermWiseActivity.this, R.drawable.no_data));
                                    }
                                }
                            } else {
                                // On a non-success status, the layout title is hidden. The toast
                                // then shows the server's err text, or the generic message when
                                // err is absent or JSON null.
                                tv_title.setVisibility(View.GONE);
                                String mErrMsg = response.body().has("err") && !response.body().get("err").isJsonNull() ? response.body().get("err").getAsString() : getResources().getString(R.string.somethingwentwrong);
                                Toast.makeText(TchAssessmentActivitiesTermWiseActivity.this, mErrMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (mDialog.isShowing())
                            mDialog.dismissWithAnimation();
                        Toast.makeText(TchAssessmentActivitiesTermWiseActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline path: no request is made, and the user sees both a toast and the shared
            // error dialog.
            if (mDialog.isShowing())
                mDialog.dismissWithAnimation();
            Toast.makeText(TchAssessmentActivitiesTermWiseActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchAssessmentActivitiesTermWiseActivity.this);
        }
    }
    private void findViewByIDs() {
        RV_Exam_Term = findViewById(R.id.RV_Exam_Term);
        ll_parent = findViewById(R.id.ll_parent);
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through back navigation. Returning true for every item marks
        // all menu selections as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
