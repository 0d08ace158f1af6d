/*
 * Shows the logged-in student's results as a list fetched from the server. onCreate reads the
 * stored credentials and ids and shows a blocking progress dialog. It then sends one asynchronous
 * getResults request keyed by pid. The callback dismisses the dialog and then does one of three
 * things: binds the returned rows to the RecyclerView through AdapterForResults, paints a no-data
 * background, or shows a toast. The adminStudentDashboard value read at start decides what the
 * back button does later.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Results.StudentResult;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForResults;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentResultActivity extends AppCompatActivity {

    /**
     * Found in findViewByIDs. Its layout manager and adapter are attached only once a non-empty
     * result arrives.
     */
    private RecyclerView rv_forResults;
    /**
     * Root layout whose background switches to the no_data drawable when the server returns an
     * empty list.
     */
    private LinearLayout ll_parent;

    /*---------------Strings -------------------------*/
    private String mUsername = "";
    private String mPassword = "";

    /*------------------Dialogs-----------------------*/
    private SweetAlertDialog dialog;

    /*---------------numerical------------------------*/
    private int sid = 0;
    private int pid = 0;
    /**
     * Boxed because onBackPressed compares it with 3. onCreate always assigns it from getInt with
     * default 0, so it is non-null by the time back is pressed.
     */
    private Integer adminStudentDashboard = null;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_result);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();
        toolbar             = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull turns a missing action bar into an immediate exception rather than a
        // later null dereference. The home arrow it enables is handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolTitle  = toolbar.findViewById(R.id.toolbar_title);
        toolTitle.setText(getResources().getString(R.string.result));
        // The default title is hidden so that only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dialog = new SweetAlertDialog(StudentResultActivity.this,
                SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper()
                .setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the screen stays blocked until the offline branch or one of the
        // callback branches dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails",
                MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        sid = sharedPreferences.getInt("sid", 0);
        pid = sharedPreferences.getInt("pid", 0);
        adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);
        if (AndroidUtils.isInternetConnected(this)) {
            // Both ids are replaced from the admin-dashboard store if either one is 0. For
            // example, sid 12 with pid 0 makes both values come from
            // LoginDetailsForAdminStudentDashboard, and sid 12 is lost. Only pid is sent in the
            // request below.
            if (sid == 0 || pid == 0) {
                SharedPreferences sharedPreference = getSharedPreferences("LoginDetailsForAdminStudentDashboard",
                        MODE_PRIVATE);
                sid = sharedPreference.getInt("sid", 0);
                pid = sharedPreference.getInt("pid", 0);
            }
            try {
                // enqueue runs the call off the main thread and delivers onResponse or onFailure
                // back on it, so the callback can touch the views and the dialog directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getResults(mUsername, mPassword, pid)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    // Server-level status 1 means success. Any other value is
                                    // expected to carry an err string, which is shown as a toast.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        // Gson maps the whole JSON object onto StudentResult,
                                        // whose getData list feeds the adapter.
                                        StudentResult studentResult = new Gson().
                                                fromJson(response.body(),
                                                        StudentResult.class);
                                        // A null or empty list shows the no_data background
                                        // instead of an empty RecyclerView.
                                        if (studentResult.getData() != null &&
                                                studentResult.getData().size() > 0) {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(StudentResultActivity.this);
                                            rv_forResults.setLayoutManager(layoutManager);
                                            rv_forResults.setItemAnimator(new DefaultItemAnimator());
                                            rv_forResults.setHasFixedSize(true);
                                            AdapterForResults forResults = new AdapterForResults(StudentResultActivity.this,
                                                    studentResult.getData());
                                            rv_forResults.setAdapter(forResults);
                                        }else {
                                            ll_parent.setBackground(ContextCompat.getDrawable(StudentResultActivity.this, R.drawable.no_data));
                                        }
                                    }  else {
                                        Toast.makeText(StudentResultActivity.this,
                                                response.body().get("err").getAsString(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Retrofit gives a null body for non-2xx HTTP responses as
                                    // well as empty ones, so both cases get the generic error
                                    // message.
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(StudentResultActivity.this,
                                            getResources().getString(R.string.somethingwentwrong),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // Network and conversion failures land here, and the dialog is
                                // closed before the toast.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(StudentResultActivity.this,
                                        getResources().getString(R.string.somethingwentwrong),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO),
                    Toast.LENGTH_SHORT).show();
            // Offline, no request is sent, and the toast and error dialog are the only feedback.
            AndroidUtils.errorDialogShow(StudentResultActivity.this);
        }

    }

    private void findViewByIDs() {
        rv_forResults           = findViewById(R.id.rv_forResults);
        ll_parent               = findViewById(R.id.ll_parent);
    }

    /**
     * Returns true for every item, marking all menu selections as handled, while only home
     * triggers navigation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A value of 3 uses the normal back behaviour. Any other value, including the default 0,
        // goes through mGetLoginDetails with the stored credentials, and the default back is used
        // only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentResultActivity.this,
                        mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
