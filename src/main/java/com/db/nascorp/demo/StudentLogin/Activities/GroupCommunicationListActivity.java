/*
 * Lists the communications of one group, fetching them from a student endpoint or an employee
 * endpoint depending on the role code passed in the intent extra "mFromStudentOrTeacher". onCreate
 * reads the role and the group id from the launching intent, wires the create button for roles 2
 * and 3, and then calls getDataFromServer once. getDataFromServer shows a blocking progress
 * dialog, loads credentials and ids from shared preferences, and enqueues a Retrofit call. Its
 * callback dismisses the dialog and either binds the returned list to the RecyclerView through
 * AdapterForGroupCommList or sets a no-data background on the parent frame. mGroupID, mFromWhere
 * and dialog are shared by onCreate, the button listener and the callbacks.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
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
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StdGroup;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsComm;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForGroupCommList;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCreateGroupCommunicationActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GroupCommunicationListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView RV_GroupCommList;
    private FloatingActionButton floating_action_button;
    private String mUsername;
    private String mPassword;
    /**
     * Both default to 0, and 0 is read as "not stored". For the admin student dashboard, that
     * triggers the fallback to a second preferences file.
     */
    private int sid = 0;
    private int pid = 0;
    /**
     * Stays 0 when the intent carries no StdGroup or its id is 0. That 0 is still sent to the
     * server and handed to the create screen.
     */
    private int mGroupID= 0;
    /**
     * Role code from the intent. 1 selects the student endpoint and 2 or 3 the employee endpoint.
     * Any other value, including the default 0, makes getDataFromServer send no request.
     */
    private int mFromWhere = 0;

    /**
     * Filled from an int preference with default 0, so it is non-null whenever the comparison with
     * 3 unboxes it.
     */
    private Integer adminStudentDashboard = null;

    /**
     * Holds the last successful response. Its data list is what the adapter renders.
     */
    private StudentGroupsComm mStudentGroupsObj;
    private FrameLayout ll_parent;
    /**
     * Created in getDataFromServer and dismissed by whichever path finishes first: a callback or
     * the offline branch. The isShowing checks keep a second dismissal from running.
     */
    private SweetAlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_communication_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the role check below, which uses floating_action_button.
        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.GroupCommunication));
        // The title is shown in the custom toolbar_title view, so the action bar's own title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try{
            // getIntExtra returns 0 when the extra is absent.
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // A value under "GroupDetails" of another type throws ClassCastException here. The
            // catch logs it and mGroupID keeps 0.
            StdGroup mStdGroupObj = (StdGroup) getIntent().getSerializableExtra("GroupDetails");
            if (mStdGroupObj != null){
                if (mStdGroupObj.getGroupId() != 0){
                    mGroupID = mStdGroupObj.getGroupId();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Teachers (2) and admins (3) may create new group communications
        if (mFromWhere == 2 || mFromWhere == 3){
            floating_action_button.show();
            floating_action_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(GroupCommunicationListActivity.this, TchCreateGroupCommunicationActivity.class);
                    // Forwards the current group id so the new communication is created for this
                    // group.
                    mIntent.putExtra("GroupID", mGroupID);
                    startActivity(mIntent);
                }
            });
        }
        // The list is fetched only here, so it is not refreshed on returning from the create
        // screen.
        getDataFromServer();

    }

    private void findViewByIDs() {
        RV_GroupCommList = (RecyclerView)findViewById(R.id.RV_GroupCommList);
        floating_action_button = (FloatingActionButton)findViewById(R.id.floating_action_button);
        ll_parent = (FrameLayout)findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        // Handles the up arrow enabled in onCreate by acting like back.
        if (mItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections count as handled.
        return true;
    }

    private void getDataFromServer() {
        try{
            // A non-cancelable progress dialog blocks input until a callback or the offline branch
            // dismisses it.
            dialog = new SweetAlertDialog(GroupCommunicationListActivity.this,
                    SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color
                    .parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            SharedPreferences sp = getSharedPreferences("LoginDetails",
                    Context.MODE_PRIVATE);
            // Credentials saved at login are sent with every request. Missing keys give empty
            // strings.
            mUsername = sp.getString("Username", "");
            mPassword = sp.getString("Password", "");
            sid = sp.getInt("sid", 0);
            pid = sp.getInt("pid", 0);
            adminStudentDashboard  = sp.getInt("AdminStudentDashboard",0);
            // When viewing a student through the admin dashboard (value 3), a missing sid or pid
            // reloads both from the admin preferences. Example: sid 0 and pid 12 lead to both
            // being replaced, pid included.
            if (adminStudentDashboard == 3) {
                if (sid == 0 || pid == 0){
                    SharedPreferences spAdminStudentDashboard = getSharedPreferences("LoginDetailsForAdminStudentDashboard",
                            Context.MODE_PRIVATE);
                    sid = spAdminStudentDashboard.getInt("sid", 0);
                    pid = spAdminStudentDashboard.getInt("pid", 0);
                }
            }
            // The student path hides the create button and sends sid and pid along with the group
            // id.
            if (mFromWhere == 1){
                floating_action_button.hide();
                if (AndroidUtils.isInternetConnected(GroupCommunicationListActivity.this)) {
                    try {
                        Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                        // This endpoint returns a raw JsonObject. "status" is read by hand first,
                        // then Gson maps the whole body to StudentGroupsComm.
                        Call<JsonObject> call = apiInterface.getStudentGroupComm(mUsername, mPassword, sid, pid, mGroupID);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Retrofit on Android delivers callbacks on the main thread, so
                                // the dialog and views can be touched directly.
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                if (response.body() != null) {
                                    int isSuccess = 0;

                                    if (response.body() != null) {
                                        // Status 1 means success. Any other value shows the
                                        // server's "err" text as a toast.
                                        isSuccess = response.body().get("status").getAsInt();

                                        if (isSuccess == 1) {
                                            Gson gson = new Gson();
                                            mStudentGroupsObj = gson.fromJson(response.body(), StudentGroupsComm.class);
                                            // A null or empty list leaves the RecyclerView without
                                            // an adapter and shows the no_data drawable instead.
                                            if (mStudentGroupsObj.getData() != null && mStudentGroupsObj.getData().size() > 0) {
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GroupCommunicationListActivity.this);
                                                RV_GroupCommList.setLayoutManager(linearLayoutManager);
                                                RV_GroupCommList.setItemAnimator(new DefaultItemAnimator());
                                                // The role code is passed on so the adapter can vary
                                                // row behaviour between students and staff.
                                                AdapterForGroupCommList adapterForGroupCommList = new AdapterForGroupCommList
                                                        (GroupCommunicationListActivity.this, mStudentGroupsObj.getData(),mFromWhere);
                                                RV_GroupCommList.setAdapter(adapterForGroupCommList);
                                            } else {
                                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                            }
                                        } else {
                                            Toast.makeText(GroupCommunicationListActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // Retrofit leaves body() null for non-2xx HTTP responses,
                                    // which end up here.
                                    Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                // Reached on network errors or when the response cannot be
                                // converted.
                                Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When offline, the dialog is closed and the user gets both a toast and an
                    // error dialog. No request is queued for later.
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                    AndroidUtils.errorDialogShow(GroupCommunicationListActivity.this);
                }
            }else if (mFromWhere == 2 || mFromWhere == 3){
                if (AndroidUtils.isInternetConnected(GroupCommunicationListActivity.this)) {
                    try {
                        Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                        Call<StudentGroupsComm> call = apiInterface.getEmployeeGroupComm
                                (mUsername, mPassword, mGroupID);
                        call.enqueue(new Callback<StudentGroupsComm>() {
                            @Override
                            public void onResponse(Call<StudentGroupsComm> call, Response<StudentGroupsComm> response) {
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                if (response.body() != null) {
                                    int isSuccess = 0;

                                    if (response.body() != null) {
                                        // A status other than 1 leaves the list empty with no
                                        // message.
                                        isSuccess = response.body().getStatus();

                                        if (isSuccess == 1) {
                                            mStudentGroupsObj = response.body();
                                            if (mStudentGroupsObj.getData() != null && mStudentGroupsObj.getData().size() > 0) {
                                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GroupCommunicationListActivity.this);
                                                RV_GroupCommList.setLayoutManager(linearLayoutManager);
                                                RV_GroupCommList.setItemAnimator(new DefaultItemAnimator());
                                                AdapterForGroupCommList adapterForGroupCommList = new AdapterForGroupCommList
                                                        (GroupCommunicationListActivity.this, mStudentGroupsObj.getData(),mFromWhere);
                                                RV_GroupCommList.setAdapter(adapterForGroupCommList);
                                            } else {
                                                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<StudentGroupsComm> call, Throwable t) {
                                if (dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    Toast.makeText(GroupCommunicationListActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                    AndroidUtils.errorDialogShow(GroupCommunicationListActivity.this);
                }
            }

        }catch (Exception e){
            // This catch covers only the synchronous setup. Exceptions inside the callbacks happen
            // later and are not caught here.
            e.printStackTrace();
        }

    }
}
