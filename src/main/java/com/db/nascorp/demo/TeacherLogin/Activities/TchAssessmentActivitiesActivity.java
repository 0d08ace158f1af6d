/*
 * Shows a teacher the classes available for assessment activities in a vertical list, fetched from
 * the server with the login credentials stored on the device. onCreate binds the views and
 * toolbar, reads the credentials from the LoginDetails preferences, and calls getDataFromServer
 * with no filters; pull-to-refresh repeats that unfiltered call. The filter menu item opens a
 * dialog whose year and class spinners fill mYearID and spinClassID from lists in the last stored
 * response. Its update button re-runs getDataFromServer with those ids. Because the response is
 * kept in mMyStudent only after a successful load, the filter dialog can only open once such a
 * load has happened.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessmentsActivities;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Classes;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAssessmentActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAssessmentActivitiesActivity extends AppCompatActivity  {

    /**
     * List of classes; it is shown when the response has classes and hidden (GONE) when it has
     * none.
     */
    private RecyclerView RV_Exam_term;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout ll_parent;
    /**
     * Progress dialog of the most recent request, replaced on every getDataFromServer call and
     * dismissed from that request's callbacks.
     */
    private SweetAlertDialog dialog;
    /**
     * Last successfully parsed response; the filter dialog reads its class and academic-year lists
     * from here.
     */
    private AssessmentsActivities mMyStudent;
    private String mUsername, mPassword;
    /**
     * Maps each class display name to its id as a string, filled while building the filter dialog
     * and looked up by the spinner's selected text; a repeated name keeps the id put last.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Current filter choices, where null means "not chosen"; being fields, they keep their values
     * between openings of the filter dialog.
     */
    private Integer spinClassID = null, mYearID = null;
    /**
     * Same name-to-id lookup as mHashMapForClass, but for academic years.
     */
    private final HashMap<String, String> mHashMapForYear = new HashMap<>();
    /**
     * Receives the "Academic Year : name" line from each successful response.
     */
    private TextView tv_AcademicYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_assessment_activities);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.AssessmentActivities));
        // Rebinds to the toolbar's view, replacing what findViewByIDs found, so the toolbar copy
        // is the one updated later.
        tv_AcademicYear = toolbar.findViewById(R.id.tv_AcademicYear);
        getSupportActionBar().setDisplayShowTitleEnabled(false);





        // Missing keys give empty strings; these values are sent with every request from this
        // screen.
        SharedPreferences sp_Login = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sp_Login.getString("Username", "");
        mPassword = sp_Login.getString("Password", "");




        //TODO On Refresh
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getDataFromServer(null, null);
            mSwipeRefreshLayout.setRefreshing(false);
        }, 1000));



        //TODO function for the data from server
        getDataFromServer(null, null);




    }


    //TODO function for get the data from the server
    private void getDataFromServer(Integer classID, Integer yearID) {
        // A non-cancelable progress dialog blocks the screen until a callback or the offline
        // branch dismisses it. classID and yearID may each be null to leave that filter unset.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();


        if (AndroidUtils.isInternetConnected(TchAssessmentActivitiesActivity.this)) {
            try {
                // The request runs asynchronously via enqueue; its callbacks update the views
                // later.
                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call_getExamsActivities = apiService.getAssessmentActivityForEmp(mUsername, mPassword, yearID, classID);
                call_getExamsActivities.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, which end up
                        // at the generic error toast below.
                        if (response.body() != null) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            // A status of 1 marks success; any other status shows the server's own
                            // "err" text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                mMyStudent = gson.fromJson(response.body(), AssessmentsActivities.class);

                                // The views change only when both data and ayObj are present;
                                // otherwise the list and year label keep their previous contents.
                                if (mMyStudent.getData() != null && mMyStudent.getData().getAyObj() != null) {

                                    String ay = getResources().getString(R.string.Academic_Year) + " : " + mMyStudent.getData().getAyObj().getName();
                                    tv_AcademicYear.setText(ay);

                                    // A non-empty class list is shown on a white background; an
                                    // empty or missing list hides the recycler and uses the
                                    // no_data drawable as the background.
                                    if (mMyStudent.getData().getClasses() != null && mMyStudent.getData().getClasses().size() > 0) {
                                        RV_Exam_term.setVisibility(View.VISIBLE);
                                        ll_parent.setBackgroundColor(ContextCompat.getColor(TchAssessmentActivitiesActivity.this, R.color.white));
                                        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(TchAssessmentActivitiesActivity.this);
                                        RV_Exam_term.setLayoutManager(mLayoutManager1);
                                        RV_Exam_term.setItemAnimator(new DefaultItemAnimator());
                                        // The adapter receives the yearID used for this request,
                                        // so it is null after an unfiltered load or refresh.
                                        AdapterForAssessmentActivity mAdapter = new AdapterForAssessmentActivity(TchAssessmentActivitiesActivity.this, mMyStudent.getData().getClasses(), 1, yearID);
                                        RV_Exam_term.setAdapter(mAdapter);

                                    } else {
                                        RV_Exam_term.setVisibility(View.GONE);
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchAssessmentActivitiesActivity.this, R.drawable.no_data));
                                    }
                                }

                            } else {
                                Toast.makeText(TchAssessmentActivitiesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(TchAssessmentActivitiesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network or parsing failure: only a generic message is shown, and the
                        // previously shown data stays on screen.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(TchAssessmentActivitiesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no connection, nothing is requested; both a toast and AndroidUtils' error
            // dialog are shown.
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(TchAssessmentActivitiesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchAssessmentActivitiesActivity.this);
        }

    }



    //TODO function for the SetUP for the Layout Files
    private void findViewByIDs() {
        RV_Exam_term = findViewById(R.id.RV_Exam_term);
        ll_parent = findViewById(R.id.ll_parent);
        mSwipeRefreshLayout = findViewById(R.id.swip_SwipeRefreshLayout);
        tv_AcademicYear = findViewById(R.id.tv_AcademicYear);
    }




    //TODO For the On Options Menu Selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through the overridden onBackPressed below.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();//TODO BackPressed function

        else if (item.getItemId() == R.id.action_filletr) {
            // The dialog opens only if the last response had filter classes; otherwise tapping
            // filter does nothing. The year list may still be empty, in which case the year
            // spinner has no adapter.
            if (mMyStudent != null && mMyStudent.getData() != null && mMyStudent.getData().getFilterClasses() != null && mMyStudent.getData().getFilterClasses().size() > 0) {
                List<Classes> classes_List = mMyStudent.getData().getFilterClasses();
                List<Classes> yearList = mMyStudent.getData().getAcademicYears();
                Dialog mdialog = new Dialog(TchAssessmentActivitiesActivity.this);
                Objects.requireNonNull(mdialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mdialog.setContentView(R.layout.layout_fillter_for_student);
                Spinner spin_class = mdialog.findViewById(R.id.spin_class);
                LinearLayout ll_Section = mdialog.findViewById(R.id.ll_section);
                LinearLayout ll_text = mdialog.findViewById(R.id.ll_text);
                // The shared filter layout also serves other screens; here its section and text
                // parts are hidden and its year spinner is shown.
                ll_Section.setVisibility(View.GONE);
                ll_text.setVisibility(View.GONE);
                mdialog.findViewById(R.id.view_seprator).setVisibility(View.GONE);
                LinearLayout ll_spinYear = mdialog.findViewById(R.id.ll_spinYear);
                ll_spinYear.setVisibility(View.VISIBLE);
                Spinner spin_year = mdialog.findViewById(R.id.spin_year);


                if (yearList != null && yearList.size() > 0) {
                    String[] areas;
                    try {
                        // Slot 0 holds a placeholder, so spinner position i+1 is yearList item i;
                        // for example, two years give an array of length 3.
                        areas = new String[yearList.size() + 1];
                        areas[0] = "-- select --";
                        for (int i = 0; i < yearList.size(); i++) {
                            areas[i + 1] = yearList.get(i).getName();
                            mHashMapForYear.put(yearList.get(i).getName(), String.valueOf(yearList.get(i).getId()));
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, areas);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  // Drop down layout style - list view with radio button
                        spin_year.setAdapter(dataAdapter);
                        spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The placeholder at position 0 clears the year filter; any other
                                // position maps its text back to an id through mHashMapForYear.
                                if (spin_year.getSelectedItemPosition() != 0) {
                                    mYearID = Integer.parseInt(Objects.requireNonNull(mHashMapForYear.get(spin_year.getSelectedItem().toString())));
                                } else {
                                    mYearID = null;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


                if (classes_List != null && classes_List.size() > 0) {
                    String[] areas;
                    try {
                        // Built the same way as the year array: a placeholder first, then one
                        // entry per filter class.
                        areas = new String[classes_List.size() + 1];
                        areas[0] = "-- select --";
                        for (int i = 0; i < classes_List.size(); i++) {
                            areas[i + 1] = classes_List.get(i).getName();
                            mHashMapForClass.put(classes_List.get(i).getName(), String.valueOf(classes_List.get(i).getId()));
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, areas);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  // Drop down layout style - list view with radio button
                        spin_class.setAdapter(dataAdapter);
                        spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 clears the class filter; otherwise the selected name
                                // is turned into the class id.
                                if (spin_class.getSelectedItemPosition() != 0) {
                                    spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                } else {
                                    spinClassID = null;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


                Button btn_update = mdialog.findViewById(R.id.btn_update);


                btn_update.setOnClickListener(v -> {

                    // At least one of year or class must be chosen; otherwise the dialog stays
                    // open with a toast.
                    if (spinClassID == null && mYearID == null) {
                        Toast.makeText(this, "Please select at least one filter !!", Toast.LENGTH_SHORT).show();
                    } else {
                        mdialog.dismiss();
                        // The dialog closes before the reload, which sends whichever ids are set
                        // and null for the other.
                        getDataFromServer(spinClassID, mYearID);
                    }
                });
                mdialog.show();
            }
        }
        // Returns true for every menu item, including ones not handled above.
        return true;
    }


    //TODO 0n Back Pressed Function
    @Override
    public void onBackPressed() {
        // Back is handed to MySharedPefrences.mGetLoginDetails with the stored credentials; the
        // default back behaviour runs only if that call throws.
        try {
            MySharedPefrences.mGetLoginDetails(TchAssessmentActivitiesActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            // Supplies the action_filletr item that onOptionsItemSelected handles.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }



}
