/*
 * Shows the communication groups for the signed-in user. onCreate loads the username, password and
 * ids from the "LoginDetails" preferences, and may take sid and pid from a second preferences file
 * for the admin student dashboard. It then reads the caller's role from the intent and calls
 * getDataFromServer. That method shows a progress dialog and picks one of three group requests by
 * role. If the reply has status 1, it parses the reply into StudentGroups and binds
 * AdapterForGroupComm to the RecyclerView, or sets a no-data background when the list is empty.
 * What the back button does depends on the adminStudentDashboard value read in onCreate.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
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
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroups;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForGroupComm;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen serves students, teachers and admins; the role in mFromWhere decides which endpoint
 * fills the same list.
 */
public class GroupCommunicationActivity extends AppCompatActivity {

    /**
     * The username and password come from preferences and are sent with every group request;
     * mFromWhere_Notification is set from the "mFromWhere" string extra only when the intent
     * carries extras.
     */
    private String mUsername, mPassword, mFromWhere_Notification;
    private Toolbar toolbar;
    /**
     * The ids stay 0 when their preference keys are missing. getDataFromServer sends a request
     * only when mFromWhere is 1, 2 or 3.
     */
    private int sid = 0, pid = 0, eid = 0, mFromWhere = 0; //0 for default, 1 for Student, 2 for Teacher and 3 for Admin,
    private RecyclerView RV_GroupComm;
    private SweetAlertDialog dialog;
    /**
     * Holds the last parsed reply and is replaced on each successful response.
     */
    private StudentGroups mStudentGroupsObj;
    /**
     * Boxed, but onCreate always sets it (defaulting to 0) before onBackPressed unboxes it in its
     * comparison.
     */
    private Integer adminStudentDashboard = null;
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewByIDs and the toolbar lookup, because both look up
        // views inside it.
        setContentView(R.layout.activity_group_communication);
        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull would throw if no action bar were present; setSupportActionBar on the
        // line above installs the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_toolbar = toolbar.findViewById(R.id.toolbar_title);
        tv_toolbar.setText(getResources().getString(R.string.GroupCommunication));
        // Hides the default title so only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Missing keys fall back to "" for the strings and 0 for the ids.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        sid = preferences.getInt("sid", 0);
        pid = preferences.getInt("pid", 0);
        eid = preferences.getInt("eid", 0);

        adminStudentDashboard = preferences.getInt("AdminStudentDashboard", 0);
        // When AdminStudentDashboard is 3 and either id is missing, both ids are re-read from the
        // second file. For example, sid=12 and pid=0 replaces both, including the nonzero sid. If
        // that file lacks a key, the id becomes 0.
        if (adminStudentDashboard == 3 && (sid == 0 || pid == 0)) {
            SharedPreferences preferences2 = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = preferences2.getInt("sid", 0);
            pid = preferences2.getInt("pid", 0);
        }
        try {
            // Defaults to 0 when the extra is absent; 0 matches none of the request branches.
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getExtras returns null for an intent with no extras, hence the check.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mFromWhere_Notification = bundle.getString("mFromWhere");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called last, because the request reads the credentials, ids and role set above.
        getDataFromServer();
    }

    /**
     * Valid only after setContentView, since both views belong to activity_group_communication.
     */
    private void findViewByIDs() {
        RV_GroupComm = findViewById(R.id.RV_GroupComm);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up/home button is handled. The method returns true for every item, so nothing
        // is passed on to the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the value 3 this is a plain back. Otherwise it calls
        // MySharedPefrences.mGetLoginDetails with the stored credentials, and the default back
        // runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(GroupCommunicationActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    private void getDataFromServer() {
        try {
            // The dialog is not cancelable, so the user cannot close it while a request is
            // pending. Each online callback and each offline path dismisses it.
            dialog = new SweetAlertDialog(GroupCommunicationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();


            // Student role: the request is keyed by both sid and pid.
            if (mFromWhere == 1) {
                if (AndroidUtils.isInternetConnected(GroupCommunicationActivity.this)) {
                    try {
                        // A fresh service proxy is built from the after-login Retrofit instance on
                        // each call.
                        ApiInterface service_GetServerData = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        Call<JsonObject> allMessagesReceived = service_GetServerData.getStudentGroups(mUsername, mPassword, sid, pid);
                        // enqueue runs the call in the background; on Android, Retrofit delivers
                        // onResponse and onFailure on the main thread, so the views can be updated
                        // directly.
                        allMessagesReceived.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Dismissed before the body is inspected, so the dialog closes on
                                // every outcome below; the isShowing check avoids a second
                                // dismissal.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Retrofit leaves the body null for non-success HTTP codes, which
                                // leads to the generic error toast.
                                if (response.body() != null) {
                                    // Status 1 means success. For any other status the server's
                                    // "err" text is shown as a toast.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        // Gson converts the JsonObject tree into the StudentGroups
                                        // model.
                                        mStudentGroupsObj = gson.fromJson(response.body(), StudentGroups.class);

                                        // A missing or empty data list shows the no_data drawable
                                        // as the background of ll_parent instead of filling the
                                        // list.
                                        if (mStudentGroupsObj.getData() != null && mStudentGroupsObj.getData().size() > 0) {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(GroupCommunicationActivity.this);
                                            RV_GroupComm.setLayoutManager(layoutManager);
                                            RV_GroupComm.setItemAnimator(new DefaultItemAnimator());
                                            // The role is passed on so the adapter can act
                                            // according to who opened the screen.
                                            AdapterForGroupComm mAdapter = new AdapterForGroupComm(GroupCommunicationActivity.this, mStudentGroupsObj.getData(), mFromWhere);
                                            RV_GroupComm.setAdapter(mAdapter);
                                        } else {
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        }
                                    } else {
                                        Toast.makeText(GroupCommunicationActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Offline: the dialog is closed, then a short toast and the shared error
                    // dialog from AndroidUtils are shown.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(GroupCommunicationActivity.this);
                }
            } else if (mFromWhere == 2) {
                if (AndroidUtils.isInternetConnected(GroupCommunicationActivity.this)) {
                    try {
                        ApiInterface service_GetServerData = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // The employee endpoint uses eid; sid and pid are not sent.
                        Call<JsonObject> allMessagesReceived = service_GetServerData.getEmployeeGroups(mUsername, mPassword, eid);
                        allMessagesReceived.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        // The employee reply is parsed into the same StudentGroups
                                        // model and uses the same adapter.
                                        mStudentGroupsObj = gson.fromJson(response.body(), StudentGroups.class);

                                        if (mStudentGroupsObj.getData() != null && mStudentGroupsObj.getData().size() > 0) {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(GroupCommunicationActivity.this);
                                            RV_GroupComm.setLayoutManager(layoutManager);
                                            RV_GroupComm.setItemAnimator(new DefaultItemAnimator());
                                            AdapterForGroupComm mAdapter = new AdapterForGroupComm(GroupCommunicationActivity.this, mStudentGroupsObj.getData(), mFromWhere);
                                            RV_GroupComm.setAdapter(mAdapter);
                                        } else {
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        }
                                    } else {
                                        Toast.makeText(GroupCommunicationActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same offline handling as the student branch.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(GroupCommunicationActivity.this);
                }
            } else if (mFromWhere == 3) {
                if (AndroidUtils.isInternetConnected(GroupCommunicationActivity.this)) {
                    try {
                        ApiInterface service_GetServerData = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        Call<JsonObject> allMessagesReceived = service_GetServerData.getAdminGroups(mUsername, mPassword, eid);
                        allMessagesReceived.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        // Admin groups also map to StudentGroups, so all three
                                        // roles share one list layout.
                                        mStudentGroupsObj = gson.fromJson(response.body(), StudentGroups.class);

                                        if (mStudentGroupsObj.getData() != null && mStudentGroupsObj.getData().size() > 0) {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(GroupCommunicationActivity.this);
                                            RV_GroupComm.setLayoutManager(layoutManager);
                                            RV_GroupComm.setItemAnimator(new DefaultItemAnimator());
                                            // The adapter receives mFromWhere as 3 here.
                                            AdapterForGroupComm mAdapter = new AdapterForGroupComm(GroupCommunicationActivity.this, mStudentGroupsObj.getData(), mFromWhere);
                                            RV_GroupComm.setAdapter(mAdapter);
                                        } else {
                                            ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                        }
                                    } else {
                                        // Shows the server's "err" message when the admin request
                                        // returns a status other than 1.
                                        Toast.makeText(GroupCommunicationActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Same offline handling as the other two branches.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(GroupCommunicationActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(GroupCommunicationActivity.this);
                }
            }


        } catch (Exception e) {
            // Any exception while building the dialog or the request is only printed; the screen
            // stays open.
            e.printStackTrace();
        }
    }
}
