/*
 * Lists the remarks returned for the logged-in teacher and offers a button to add a new one.
 * onCreate sets up the toolbar and the add button, shows a blocking progress dialog and reads the
 * saved login details. When a connection is available, it requests the remarks asynchronously
 * through Retrofit. The callback dismisses the dialog and then either fills the RecyclerView
 * through AdapterForRemarks, switches the parent layout's background to a no-data drawable, or
 * shows a toast. The saved username and password are kept in fields so onBackPressed can hand them
 * to MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remark;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForRemarks;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchRemarksActivity extends AppCompatActivity {

    /**
     * Created in onCreate and dismissed by whichever response, failure or offline branch runs;
     * each branch checks isShowing first.
     */
    private SweetAlertDialog dialog;
    private RecyclerView rv_forRemarks;
    private LinearLayout ll_parent;
    /**
     * Read from the "LoginDetails" preferences in onCreate, defaulting to empty strings, and
     * reused by onBackPressed.
     */
    private String mUsername,mPassword;
    private FloatingActionButton fab_add_remarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_remarks);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        //----find view by ids here-----
        findViewByIDs();

        //----toolbar option here------------
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This throws if the action bar is null; setSupportActionBar on the line above installs
        // the toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.remarks));
        // The built-in title is hidden because toolbar_title already shows the remarks string.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // finish() closes this list after launching the add screen, so the list is not left
        // underneath it in the back stack.
        fab_add_remarks.setOnClickListener(v -> {
            startActivity(new Intent(TchRemarksActivity.this, AddRemarksActivity.class));
            finish();
        });

        // ---load data here --------
        //-----progress Dialog box here----------
        dialog = new SweetAlertDialog(TchRemarksActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Mode 0 is MODE_PRIVATE; missing keys give "" for the strings and 0 for eid.
        SharedPreferences prefs = getSharedPreferences("LoginDetails", 0);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        String m_user = prefs.getString("UserType", "");
        int eid = prefs.getInt("eid", 0);
        if (AndroidUtils.isInternetConnected(TchRemarksActivity.this)) {
            try {
                // The final argument 1 is passed to the request as given. The try only catches
                // exceptions thrown while building or enqueuing the call; network errors arrive
                // later in onFailure.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getRemarksForTeachers(mUsername, mPassword, eid,m_user,1).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A null body, for example from a non-2xx reply, goes to the else branch,
                        // which still dismisses the dialog before showing the generic toast.
                        if (response.body() != null) {

                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // Any status other than 1 shows the server's "err" text as a toast
                                // instead of the list.
                                if (response.body().get("status").getAsInt() == 1) {

                                    Remark mRemark = new Gson().fromJson(response.body(), Remark.class);
                                    // The list is set up only when data and its remarks are
                                    // non-null and hold at least one item; otherwise the no-data
                                    // drawable replaces the background and the list stays empty.
                                    if (mRemark.getData()!=null && mRemark.getData().getRemarks()!=null && mRemark.getData().getRemarks().size()>0){
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(TchRemarksActivity.this);
                                        rv_forRemarks.setLayoutManager(layoutManager);
                                        rv_forRemarks.setItemAnimator(new DefaultItemAnimator());
                                        rv_forRemarks.setHasFixedSize(true);
                                        AdapterForRemarks mAdapterForRemarks = new AdapterForRemarks(TchRemarksActivity.this, mRemark.getData().getRemarks());
                                        rv_forRemarks.setAdapter(mAdapterForRemarks);
                                    }else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(TchRemarksActivity.this,R.drawable.no_data));
                                    }
                                } else {
                                    Toast.makeText(TchRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(TchRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Offline, both a toast and the shared error dialog are shown, and no request is made.
            AndroidUtils.errorDialogShow(TchRemarksActivity.this);
        }
    }

    private void findViewByIDs() {
        rv_forRemarks = findViewById(R.id.rv_forRemarks);
        ll_parent = findViewById(R.id.ll_parent);
        fab_add_remarks = findViewById(R.id.fab_add_remarks);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as the system back button.
            onBackPressed();
        }
        // True is returned for every item, so any selected menu item counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back delegates to mGetLoginDetails with the stored credentials; super.onBackPressed runs
        // only if that call throws.
        try {
            com.db.nascorp.demo.Utils.MySharedPefrences.mGetLoginDetails(TchRemarksActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
