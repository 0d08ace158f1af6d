/*
 * Loads the signed-in user's notifications and lists them. onCreate reads credentials and a push
 * token from preferences, shows a blocking progress dialog and, when online, queues one request;
 * the response callback dismisses the dialog and then fills the RecyclerView, sets a no-data
 * background or toasts the server's err text. Because Api posts callbacks to the main looper, the
 * callbacks touch views directly. Going back depends on the AdminStudentDashboard value read at
 * start.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotification;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAllNotification;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllNotificationsActivity extends AppCompatActivity {

    private RecyclerView rv_all_notification;
    private LinearLayout ll_parent;
    /**
     * Kept as a field so the asynchronous callbacks, which run after onCreate returns, can dismiss
     * the same dialog.
     */
    private SweetAlertDialog dialog;
    private String mUsername, mPassword;
    private int adminStudentDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_notifications);

        rv_all_notification = findViewById(R.id.rv_all_notification);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.notifications));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys fall back to empty strings and 0, so with nothing stored the request still
        // goes out with empty credentials.
        SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString("Username", "");
        mPassword = mPreferences.getString("Password", "");
        adminStudentDashboard = mPreferences.getInt("AdminStudentDashboard", 0);
        String token = getSharedPreferences("LoginDetails_FMC_Token", MODE_PRIVATE).getString("FCM_Token", "");

        // Not cancelable, so the user cannot close it; the response, failure and offline paths
        // each dismiss it themselves.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Sends the fixed platform string "android" with the token; Retrofit runs the call
                // off the main thread and reports back through this callback.
                apiInterface.getAllNotification(mUsername, mPassword, "android", token).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // A null body, which Retrofit gives for a non-2xx reply, only dismisses
                        // the dialog; nothing else changes on screen.
                        if (response.body() != null) {
                            // A status of 1 means success; any other value shows the server's err
                            // string instead.
                            if (response.body().get("status").getAsInt() == 1) {
                                AllNotification notification = new Gson().fromJson(response.body(), AllNotification.class);
                                // Null and empty lists both take the else branch and show the
                                // no_data drawable as the layout background.
                                if (notification.getData() != null && notification.getData().size() > 0) {
                                    rv_all_notification.setLayoutManager(new LinearLayoutManager(AllNotificationsActivity.this));
                                    rv_all_notification.setItemAnimator(new DefaultItemAnimator());
                                    rv_all_notification.setAdapter(new AdapterForAllNotification(AllNotificationsActivity.this, notification.getData()));
                                } else {
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(AllNotificationsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(AllNotificationsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Only errors thrown while building or queuing the call reach this catch; failures
                // of the request itself arrive in onFailure.
                e.printStackTrace();
            }
        } else {
            // Offline, no request is made; the toast and AndroidUtils' error dialog are the only
            // feedback.
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for any item, so every menu selection counts as handled even when it is not
        // home.
        return true;
    }

    @Override
    public void onBackPressed() {
        // A stored AdminStudentDashboard of 3 gives ordinary back navigation; any other value,
        // including the 0 default, calls mGetLoginDetails with the saved credentials, and ordinary
        // back runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
