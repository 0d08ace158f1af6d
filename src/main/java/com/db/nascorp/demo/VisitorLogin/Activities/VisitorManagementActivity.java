/*
 * A portrait screen with a hidden action bar. On creation it loads visitor dropdown master data
 * from the server using the stored credentials and keeps the parsed VisitorSpinMasters in
 * mVisitorDetails. Every outcome closes the progress dialog: success, error status, null body,
 * network failure or no connection. Leaving needs two back presses within 2 seconds, and the
 * second press calls MySharedPefrences.mGetLoginDetails instead of finishing normally.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorSpinMasters;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE;

public class VisitorManagementActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private String mUsername, mPassword;
    private SweetAlertDialog dialog;
    private LinearLayout ll_parent;
    /**
     * Stays null until a response with status 1 arrives. It also stays null when offline, on
     * failure, on a null body or on another status.
     */
    private VisitorSpinMasters mVisitorDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_management);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.addNewVisitors));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar is configured and then hidden, so the home handling below only runs if the
        // bar is shown again.
        getSupportActionBar().hide();

        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");

        getSpinDataForVisitor();
    }

    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
    }

    private void getSpinDataForVisitor() {
        // Not cancelable, so the user waits until a callback or the offline branch closes it.
        dialog = new SweetAlertDialog(VisitorManagementActivity.this, PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(VisitorManagementActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getSpinDataForVisitor(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // Status 1 is parsed into mVisitorDetails; any other status shows
                                // the server's "err" text followed by " !".
                                if (response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    mVisitorDetails = gson.fromJson(response.body(), VisitorSpinMasters.class);
                                } else {
                                    Toast.makeText(VisitorManagementActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(VisitorManagementActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(VisitorManagementActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(VisitorManagementActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(VisitorManagementActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, not only home.
        return true;
    }

    /**
     * Set by the first back press and cleared 2000 ms later.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // A second press inside the window leaves through mGetLoginDetails and skips the normal
        // back behaviour.
        if (doubleBackToExitPressedOnce) {
            MySharedPefrences.mGetLoginDetails(VisitorManagementActivity.this, mUsername, mPassword);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(VisitorManagementActivity.this, getResources().getString(R.string.backpresstoexit), Toast.LENGTH_SHORT).show();
        // Press at 0 ms shows the toast; another press at 1500 ms leaves. A press at 2500 ms
        // instead finds the flag cleared and only shows the toast again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
