/*
 * Fetches the remarks for the student identified by sid and pid and shows them in a list, or a
 * no-data background when there are none. All work happens in onCreate: it shows a progress
 * dialog, reads credentials and ids from the "LoginDetails" preferences, falls back to the
 * admin-dashboard preferences for missing ids, and sends one asynchronous request. The callback
 * dismisses the dialog, parses the body into Remark and binds an adapter. Back navigation depends
 * on the stored AdminStudentDashboard value.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remark;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForRemarks;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentRemarksActivity extends AppCompatActivity {

    private RecyclerView rv_forRemarks;
    private LinearLayout ll_parent;
    private SweetAlertDialog dialog;
    private String mUsername, mPassword;
    /**
     * Read in onCreate with default 0; 3 selects the default back behaviour in onBackPressed.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_remarks);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTextView = toolbar.findViewById(R.id.toolbar_title);
        mTextView.setText(getResources().getString(R.string.remarks));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Shown before the preferences are read; the callbacks and the offline branch each dismiss
        // it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");
        int sid = mPrefs.getInt("sid", 0);
        int pid = mPrefs.getInt("pid", 0);
        // Missing keys give empty credentials and zero ids.
        adminStudentDashboard = mPrefs.getInt("AdminStudentDashboard", 0);
        if (AndroidUtils.isInternetConnected(StudentRemarksActivity.this)) {
            // If either id is zero, both are replaced from the admin-dashboard preferences,
            // whatever the AdminStudentDashboard value is.
            if (sid == 0 || pid == 0) {
                SharedPreferences mPrefs2 = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                sid = mPrefs2.getInt("sid", 0);
                pid = mPrefs2.getInt("pid", 0);
            }
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getRemarks(mUsername, mPassword, sid, pid).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        // Retrofit gives a null body for a non-success HTTP response, which leads
                        // to the generic error message in the else branch.
                        if (response.body() != null) {
                            if (StudentRemarksActivity.this.dialog.isShowing()) {
                                StudentRemarksActivity.this.dialog.dismissWithAnimation();
                            }

                            // Status is read as an integer; any other value shows the server's
                            // "err" text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                Remark remark = gson.fromJson(response.body(), Remark.class);

                                // Only a non-empty remarks list is bound; a missing data object or
                                // an empty list shows the no-data background instead.
                                if (remark.getData() != null && remark.getData().getRemarks() != null && remark.getData().getRemarks().size() > 0) {
                                    RecyclerView.LayoutManager mTimelineLayoutManager = new LinearLayoutManager(StudentRemarksActivity.this);
                                    rv_forRemarks.setLayoutManager(mTimelineLayoutManager);
                                    rv_forRemarks.setItemAnimator(new DefaultItemAnimator());
                                    rv_forRemarks.setHasFixedSize(true);
                                    // The adapter gets the parsed remarks list directly.
                                    AdapterForRemarks mAdapter = new AdapterForRemarks(StudentRemarksActivity.this, remark.getData().getRemarks());
                                    rv_forRemarks.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                }
                                else {
                                    // The no-data drawable replaces the parent layout's
                                    // background, so the empty list area shows it.
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            }
                            else {
                                Toast.makeText(StudentRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (StudentRemarksActivity.this.dialog.isShowing()) {
                                StudentRemarksActivity.this.dialog.dismissWithAnimation();
                            }
                            Toast.makeText(StudentRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (StudentRemarksActivity.this.dialog.isShowing()) {
                            StudentRemarksActivity.this.dialog.dismissWithAnimation();
                        }
                        // Network or parse failure shows the generic message and leaves the list
                        // empty.
                        Toast.makeText(StudentRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // If building or enqueuing the call throws, the error is only printed.
                e.printStackTrace();
            }
        } else {
            // Offline: no request is made, and a toast plus the shared error dialog are shown.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }

            Toast.makeText(StudentRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(StudentRemarksActivity.this);
        }
    }

    private void findViewByIDs() {
        rv_forRemarks = findViewById(R.id.rv_forRemarks);
        ll_parent = findViewById(R.id.ll_parent);
    }

    /**
     * Home acts as back; every item is reported as handled.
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
        // The admin student dashboard uses the default back behaviour; otherwise navigation is
        // delegated to MySharedPefrences.mGetLoginDetails with the stored credentials, falling
        // back to the default only if that throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        }
        else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentRemarksActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
