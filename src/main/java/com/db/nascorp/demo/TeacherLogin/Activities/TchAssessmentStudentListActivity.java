/*
 * Loads the students for one assessment activity and shows them in a pager with two tabs, one for
 * active and one for inactive students. onCreate reads the stored credentials plus the activity id
 * and max-marks value from the Intent, builds both tabs, then calls getEmpExamStudents. On a
 * successful reply, the parsed response is stored in the public static mAssessmentStudents before
 * the pager adapter is attached. That ordering means the field already holds the loaded data when
 * the pager first creates its pages. A warning appears when the data is not editable, but the
 * lists are still shown.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentStudents;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.OnlineAssessmentsActivitiesPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentStudentListActivity extends AppCompatActivity {
    private TabLayout simpleTabLayout;
    private ViewPager simpleViewPager;
    private String mUsername;
    private String mPassword;
    /**
     * Id of the activity whose students are requested; it is 0 when the extra is missing.
     */
    private Integer mActivitiesId;
    /**
     * Kept in a field so that the asynchronous callbacks can dismiss the same progress dialog.
     */
    private SweetAlertDialog dialog;
    private TextView tv_AcademicYear;
    /**
     * Static, so it outlives this Activity instance and can be read by other classes. Each
     * successful load overwrites it, while a failed load leaves the previous value in place.
     */
    public static AssessmentStudents mAssessmentStudents;
    /**
     * Holds the mMM_Marks extra, or 0 when it is absent. It is static like mAssessmentStudents and
     * is rewritten on each onCreate.
     */
    public static Integer mMM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_student_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title=toolbar.findViewById(R.id.toolbar_title);
        tv_AcademicYear=toolbar.findViewById(R.id.tv_AcademicYear);
        tv_title.setText(getResources().getString(R.string.marks));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        try{
            Intent intent=getIntent();
            // getIntExtra returns 0 when the extra is missing, so the request is then made for
            // activity id 0.
            mActivitiesId = intent.getIntExtra("mActivitiesID",0);
            mMM = intent.getIntExtra("mMM_Marks",0);
        }  catch (Exception e)
        {
            e.printStackTrace();
        }

        //set the tabs
        TabLayout.Tab iconTab1 = simpleTabLayout.newTab();
        // Tab order matters: position 0 is active students and position 1 is inactive students.
        // onTabSelected maps the tab position straight to the pager page with the same index.
        iconTab1.setText(getResources().getString(R.string.active_students));
        simpleTabLayout.addTab(iconTab1);

        TabLayout.Tab iconTab2 = simpleTabLayout.newTab();
        iconTab2.setText(getResources().getString(R.string.in_active_students));
        simpleTabLayout.addTab(iconTab2);

        // Tab taps move the pager. The reverse link, where pager swipes update the tab, is added
        // only once the adapter is set after a successful load.
        simpleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab iconTab) {
                simpleViewPager.setCurrentItem(iconTab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The tabs must exist before this call, because the response handler sizes the pager
        // adapter from getTabCount, which is 2 here.
        getEmpExamStudents(mActivitiesId);
    }


    /**
     * An outer try catches anything thrown while building the dialog or the request and only logs
     * it.
     */
    private void getEmpExamStudents( final Integer activitiesId) {
        try {
            dialog = new SweetAlertDialog(TchAssessmentStudentListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(TchAssessmentStudentListActivity.this)) {
                try {
                    ApiInterface apiService =
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call;
                    // The activity id is the only request parameter besides the credentials.
                    call = apiService.getEmpExmStudents(mUsername, mPassword, activitiesId);

                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            try {
                                // Dismissed before parsing, so an exception caught further down
                                // still leaves the dialog closed.
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    // Assigned to the static field first, so it is in place before
                                    // the pager adapter that follows is created.
                                    mAssessmentStudents = new Gson().fromJson(response.body(), AssessmentStudents.class);
                                    if (mAssessmentStudents.getData().getAyObj()!=null && tv_AcademicYear!=null) {
                                        String AcademicYearName= getResources().getString(R.string.Academic_Year)+" : "+ mAssessmentStudents.getData().getAyObj().getName();
                                        tv_AcademicYear.setText(AcademicYearName);
                                    }
                                    // The pager gets an adapter only when a students list is
                                    // present. Otherwise the two tabs stay without content.
                                    if (mAssessmentStudents != null && mAssessmentStudents.getData() != null && mAssessmentStudents.getData().getStudents() != null) {
                                        // This local dialog shadows the progress-dialog field, so
                                        // the lambda dismisses this warning and not the progress
                                        // dialog. A non-editable result only triggers the warning;
                                        // the adapter is still set below.
                                        if(!mAssessmentStudents.getData().isEditable()) {
                                                SweetAlertDialog dialog = new SweetAlertDialog(TchAssessmentStudentListActivity.this, SweetAlertDialog.WARNING_TYPE);
                                                dialog.setTitleText(getResources().getString(R.string.Alert));
                                                dialog.setContentText("You do not have permission to update the result. !");
                                                dialog.setCancelable(false);
                                                dialog.show();
                                                dialog.setConfirmText("Ok")
                                                        .setConfirmClickListener(sDialog -> dialog.dismissWithAnimation());
                                            }
                                            // Gets the fragment manager and the tab count of 2. It
                                            // is created at this point, after mAssessmentStudents
                                            // has been set.
                                            OnlineAssessmentsActivitiesPagerAdapter adapter = new OnlineAssessmentsActivitiesPagerAdapter(getSupportFragmentManager(),
                                                    simpleTabLayout.getTabCount());
                                            simpleViewPager.setAdapter(adapter);
                                            // Keeps the selected tab in step when the user swipes
                                            // between pages.
                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(simpleTabLayout));
                                        }

                                } else {
                                    // Non-success status: the server's err field is shown
                                    // directly, with no fallback text. Exceptions here are caught
                                    // and logged by the surrounding try.
                                    String mErrMsg = response.body().get("err").getAsString();
                                    Toast.makeText(TchAssessmentStudentListActivity.this, mErrMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(TchAssessmentStudentListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline path: no request is made, and the user gets a toast plus the shared
                // error dialog.
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(TchAssessmentStudentListActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchAssessmentStudentListActivity.this);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        simpleTabLayout = findViewById(R.id.simpleTabLayout);
        simpleViewPager = findViewById(R.id.simpleViewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through back navigation, and every item is reported as
        // handled.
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
