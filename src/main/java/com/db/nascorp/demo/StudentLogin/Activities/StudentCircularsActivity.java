/*
 * Loads the circulars once when the screen opens and lists them in a RecyclerView, or shows a
 * no-data background. onCreate reads credentials, sid, pid and the AdminStudentDashboard value
 * from the "LoginDetails" preferences. When online, a zero sid or pid makes it read both ids again
 * from "LoginDetailsForAdminStudentDashboard" before the request. The AdminStudentDashboard value
 * stored in a field decides back navigation: 3 uses the default back, and anything else goes
 * through MySharedPefrences.mGetLoginDetails.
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

import androidx.annotation.NonNull;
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
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.Circulars;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForCirculars;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentCircularsActivity extends AppCompatActivity {
    private RecyclerView rv_forCirculars;
    private LinearLayout ll_parent;
    /**
     * Kept as a field so the response callbacks can close the dialog that onCreate opened.
     */
    private SweetAlertDialog dialog;
    private String mUsername, mPassword;
    /**
     * Always assigned in onCreate from getInt with default 0, so it holds a number by the time
     * onBackPressed unboxes it.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_student_circulars);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs ();

        Toolbar toolbar = findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        Objects.requireNonNull (getSupportActionBar ()).setDisplayHomeAsUpEnabled (true);
        TextView mTitle = toolbar.findViewById (R.id.toolbar_title);
        mTitle.setText (getResources ().getString (R.string.circulars));
        getSupportActionBar ().setDisplayShowTitleEnabled (false);

//        Progress Dialog
        dialog = new SweetAlertDialog (this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper ().setBarColor (Color.parseColor ("#A5DC86"));
        dialog.setTitleText (getResources ().getString (R.string.pleaseWait));
        dialog.setCancelable (false);
        dialog.show ();

//        Read the saved login details
        SharedPreferences mPreferences = getSharedPreferences ("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString ("Username", "");
        mPassword = mPreferences.getString ("Password", "");
        int sid = mPreferences.getInt ("sid", 0);
        int pid = mPreferences.getInt ("pid", 0);
        // Only decides back navigation here. The id fallback below depends on zero ids, not on
        // this value.
        adminStudentDashboard = mPreferences.getInt ("AdminStudentDashboard", 0);

        if (AndroidUtils.isInternetConnected (this)) {
            // If either id is 0, both are replaced. For example, sid 12 and pid 0 in
            // "LoginDetails" become whatever the second file holds, and 0 where a key is missing
            // there.
            if (sid == 0 || pid == 0) {
                mPreferences = getSharedPreferences ("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                sid = mPreferences.getInt ("sid", 0);
                pid = mPreferences.getInt ("pid", 0);
            }
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin ().create (ApiInterface.class);
                // The ids chosen above are the ones sent. The response comes back as a raw
                // JsonObject and is mapped by Gson below.
                apiInterface.getCirculars (mUsername, mPassword, sid, pid).enqueue (new Callback<JsonObject> ( ) {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body () != null) {
                            if (dialog.isShowing ())
                                dialog.dismissWithAnimation ();
                            // A "status" of 1 means success. Any other status shows the server's
                            // "err" text as a toast.
                            if (response.body () != null && response.body ().get ("status").getAsInt () == 1) {
                                Gson gson = new Gson ();
                                Circulars circulars = gson.fromJson (response.body (), Circulars.class);
                                // A missing or empty data list sets the no_data drawable as the
                                // background instead of attaching an adapter.
                                if (circulars.getData () != null && circulars.getData () != null && circulars.getData ().size () > 0) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager (StudentCircularsActivity.this);
                                    rv_forCirculars.setLayoutManager (linearLayoutManager);
                                    rv_forCirculars.setItemAnimator (new DefaultItemAnimator ());
                                    rv_forCirculars.setHasFixedSize (true);

                                    AdapterForCirculars adapterForCirculars = new AdapterForCirculars (StudentCircularsActivity.this, circulars.getData ());
                                    rv_forCirculars.setAdapter (adapterForCirculars);
                                } else {
                                    // This branch keeps the RecyclerView without an adapter, so
                                    // only the background is visible.
                                    ll_parent.setBackground (getResources ().getDrawable (R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText (StudentCircularsActivity.this, response.body ().get ("err").getAsString (), Toast.LENGTH_SHORT).show ();
                            }
                        } else {
                            if (dialog.isShowing ())
                                dialog.dismissWithAnimation ();
                            // A null body, such as on an unsuccessful HTTP response, gives the
                            // generic error toast.
                            Toast.makeText (StudentCircularsActivity.this, getResources ().getString (R.string.somethingwentwrong), Toast.LENGTH_SHORT).show ();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing ())
                            dialog.dismissWithAnimation ();
                        Toast.makeText (StudentCircularsActivity.this, getResources ().getString (R.string.somethingwentwrong), Toast.LENGTH_SHORT).show ();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace ();
            }
        } else {
            if (dialog.isShowing ())
                dialog.dismissWithAnimation ();
            // Offline, the dialog is closed, a toast appears and AndroidUtils.errorDialogShow also
            // runs. No request is made.
            Toast.makeText (this, getResources ().getString (R.string.dataConnectionNO), Toast.LENGTH_SHORT).show ();
            AndroidUtils.errorDialogShow (this);
        }
    }

    private void findViewByIDs() {
        rv_forCirculars = findViewById (R.id.rv_forCirculars);
        ll_parent = findViewById (R.id.ll_parent);
    }

    //    For Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow uses the same path as the back key. Every item is reported as handled.
        if (item.getItemId () == android.R.id.home) {
            onBackPressed ();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Value 3 uses the normal back. Any other value, including the default 0, hands back
        // navigation to mGetLoginDetails, and super runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed ();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails (this, mUsername, mPassword);
            } catch (Exception exception) {
                super.onBackPressed ();
                exception.printStackTrace ();
            }
        }
    }
}
