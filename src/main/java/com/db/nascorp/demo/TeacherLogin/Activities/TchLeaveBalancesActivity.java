/*
 * Loads the signed-in employee's leave balances and lists them vertically. onCreate sets up the
 * toolbar and calls getDataFromServer. That method shows a progress dialog, reads the username,
 * password and eid from the "LoginDetails" preferences, and, when online, requests the balances
 * through Retrofit. A successful response with at least one entry is parsed by Gson and handed to
 * mMakeListOfLeaveBalance, which binds an AdapterForLeaveBalance. Failed requests show a toast,
 * and being offline also brings up AndroidUtils' error dialog.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalance;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForLeaveBalance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchLeaveBalancesActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView Rv_Leave_Balance;
    private String mUsername, mPassword;
    /**
     * Employee id sent with the request; it is 0 when the preferences hold no "eid".
     */
    private int eid = 0;
    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_leave_balances);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle =  toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.leave_Balance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getDataFromServer();

    }

    // Get data from server...
    private void getDataFromServer() {
        // The dialog is created here and kept in a field so the asynchronous callbacks can dismiss
        // it later.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences loginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginDetails.getString("Username", "");
        // Missing credentials default to empty strings and are still sent.
        mPassword = loginDetails.getString("Password", "");
        eid = loginDetails.getInt("eid", 0);
        if (AndroidUtils.isInternetConnected(this)){
            try {
                // Queued asynchronously; the list is filled only once onResponse runs.
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchSelfLeavesBalance(mUsername, mPassword, eid);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null){
                            // Any non-null body closes the dialog before its status is checked.
                            if (dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            // Only status 1 is acted on. Any other status just leaves the dialog
                            // closed with no message shown.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1){
                                LeaveBalance balance = new Gson().fromJson(response.body(), LeaveBalance.class);
                                // Empty or missing data leaves the list blank, again with no
                                // message.
                                if (balance.getData() != null && balance.getData().size() > 0){
                                    mMakeListOfLeaveBalance(balance);
                                }
                            }
                        } else {
                            // A null body, which Retrofit gives for a non-success HTTP code,
                            // closes the dialog and shows a generic error toast.
                            if (dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchLeaveBalancesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network errors and unconvertible responses end here with the same
                        // generic toast.
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchLeaveBalancesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            // The same dialog field the callbacks use, closed here because no request was sent.
            if (this.dialog.isShowing()){
                this.dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }


    // Make list of leave balance and show it in the RecyclerView
    private void mMakeListOfLeaveBalance(LeaveBalance balance) {
        try {
            // Repeats the non-empty check so the list is never bound to missing or empty data.
            if (balance.getData() != null && balance.getData().size() > 0){
                RecyclerView.LayoutManager RVlayoutManager = new LinearLayoutManager(this);
                Rv_Leave_Balance.setLayoutManager(RVlayoutManager);
                Rv_Leave_Balance.setItemAnimator(new DefaultItemAnimator());
                AdapterForLeaveBalance adapterForLeaveBalance = new AdapterForLeaveBalance(this, balance.getData(),1);
                Rv_Leave_Balance.setAdapter(adapterForLeaveBalance);
                adapterForLeaveBalance.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void findViewByIDs() {
        Rv_Leave_Balance = findViewById(R.id.Rv_Leave_Balance);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and every item is reported as handled.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
