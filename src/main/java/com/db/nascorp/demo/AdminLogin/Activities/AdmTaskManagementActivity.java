/*
 * Lists the admin's tasks, fetched from the server with the username, password and eid stored in
 * the "LoginDetails" preferences. getDataFromServer receives a raw JsonObject and checks its
 * "status" field. When the status is 1 it converts the body with Gson into TaskManagement and
 * hands the task list to AdapterForTaskManagement; an empty or missing list shows the no-data
 * drawable as the background instead. A swipe-to-refresh gesture repeats the same request after a
 * two-second delay, and back navigation goes through MySharedPefrences.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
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

import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.TaskManagement;
import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.TaskMgt;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForTaskManagement;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmTaskManagementActivity extends AppCompatActivity {

    private RecyclerView mRecyclerViewTasks;
    private LinearLayout ll_parent;
    private String mUserType;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_task_management);

        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.taskManagement));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //Shared Preferences
        SharedPreferences loginSP = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = loginSP.getString("Username", "");
        mPassword = loginSP.getString("Password", "");
        mUserType = loginSP.getString("UserType", "");
        // eid defaults to 0 when the preference is missing. The refresh lambda captures it, so
        // later refreshes reuse the value read here.
        int eid = loginSP.getInt("eid", 0);

        //Get Data From Server
        getDataFromServer(eid);
        // The delayed runnable runs on the main looper. setRefreshing(false) runs right after the
        // request is queued, so the spinner stops before the response arrives while the progress
        // dialog covers the wait.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // Api Calling
                    getDataFromServer(eid);
                    mSwipeRefreshLayout.setRefreshing(false);
                }, 2000)
        );
    }

    /**
     * Each call builds and shows its own progress dialog that cannot be cancelled, and the
     * callback dismisses it on a response or a failure. Without a connection the dialog is
     * dismissed at once and a toast plus the shared error dialog appear.
     */
    private void getDataFromServer(Integer eid) {
        SweetAlertDialog pDialog = new SweetAlertDialog(AdmTaskManagementActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> mCall = mApiInterface.getTaskManagementData(mUsername, mPassword, eid);
                mCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // The body is read in two steps: first the "status" number is taken
                            // straight from the JSON, and only when it equals 1 is the whole
                            // object mapped to TaskManagement.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                TaskManagement taskManagement = new Gson().fromJson(response.body(), TaskManagement.class);

                                // The list is shown only when every level down to the task list
                                // exists and holds at least one item; otherwise the parent
                                // layout's background becomes the no-data image.
                                if (taskManagement != null && taskManagement.getData() != null
                                        && taskManagement.getData().getTasks() != null
                                        && taskManagement.getData().getTasks().size() > 0) {
                                    LinearLayoutManager horizontalLayoutManagaerForCustomerReportadapter = new LinearLayoutManager(AdmTaskManagementActivity.this);
                                    mRecyclerViewTasks.setLayoutManager(horizontalLayoutManagaerForCustomerReportadapter);
                                    mRecyclerViewTasks.setItemAnimator(new DefaultItemAnimator());
                                    mRecyclerViewTasks.setHasFixedSize(true);
                                    List<TaskMgt> List = taskManagement.getData().getTasks();

                                    // A new adapter is built from the latest response on each
                                    // successful load, replacing the one set by an earlier call.
                                    AdapterForTaskManagement adapterForTaskManagement = new AdapterForTaskManagement(AdmTaskManagementActivity.this, List);

                                    mRecyclerViewTasks.setAdapter(adapterForTaskManagement);
                                } else {
                                    ll_parent.setBackground(ContextCompat.getDrawable(AdmTaskManagementActivity.this, R.drawable.no_data));
                                }
                            } else {
                                // A status other than 1 shows only a toast, and whatever the list
                                // already shows stays in place.
                                Toast.makeText(AdmTaskManagementActivity.this,
                                        getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(AdmTaskManagementActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmTaskManagementActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(AdmTaskManagementActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Hands back navigation to MySharedPefrences.mGetLoginDetails; the default back
            // behavior runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(AdmTaskManagementActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflates the fillter_new menu into the toolbar; a failure to inflate is logged and
            // the method still returns true.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is acted on, as system back, and every selection returns true.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Must run before onCreate sets the swipe listener, because the listener is set on the field
     * assigned here.
     */
    private void findViewByIds() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewTasks = findViewById(R.id.mRecyclerViewTasks);
        ll_parent = findViewById(R.id.ll_parent);
    }
}
