/*
 * Shows a teacher's student leave requests in three tabs, pending, approved and rejected, from one
 * server fetch made when the screen is created. onCreate reads the credentials, employee id and
 * user type from the "LoginDetails" preferences, adds the tabs and starts mGetStudentLeaves. The
 * reply is parsed into the public static mMyStudentLeave, and mShowTab then places the fragment
 * for the selected tab in the frame layout. Switching tabs builds a new fragment each time but
 * does not fetch again. Back navigation calls MySharedPefrences.mGetLoginDetails rather than
 * simply closing the screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.MyStudentLeave;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchApprovedStudentLeaveFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchPendingStudentLeaveFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchRejectedStudentLeaveFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchStudentLeavesActivity extends AppCompatActivity {

    /**
     * Public and static, so it outlives this activity and is visible outside it; it is set to the
     * parsed reply on success, to null on a non-1 status, and left as it was when the call fails
     * or there is no connection.
     */
    public static MyStudentLeave mMyStudentLeave;
    /**
     * Kept as a field because the network callback reads the selected tab position.
     */
    private TabLayout tabLayout;
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_student_leaves);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.studentLeaves));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tabLayout = findViewById(R.id.tabLayout);

        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");
        int eid = sh.getInt("eid", 0);
        // Sent to the server together with eid to select which leaves are returned.
        String mUserType = sh.getString("UserType", "");

        // The order of the tabs matters: mShowTab maps position 0 to pending, 1 to approved and 2
        // to rejected.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.pending)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Approved)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.Rejected)));

        // The listener is added after the tabs, so the automatic selection of the first tab does
        // not call mShowTab; the first fragment appears only once the fetch gets a reply.
        // Reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mShowTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mGetStudentLeaves(eid, mUserType);
    }

    /**
     * Any position other than 1 or 2, including -1 when no tab is selected, falls through to the
     * pending fragment.
     */
    private void mShowTab(int position) {
        Fragment fragment;
        if (position == 1) {
            fragment = new TchApprovedStudentLeaveFragment();
        } else if (position == 2) {
            fragment = new TchRejectedStudentLeaveFragment();
        } else {
            fragment = new TchPendingStudentLeaveFragment();
        }
        // commitAllowingStateLoss lets this run from a network callback that arrives after the
        // activity state has been saved, where a plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    /**
     * Fetches all leaves for this teacher and stores the result in mMyStudentLeave, behind a
     * progress dialog that cannot be cancelled and is dismissed on every path.
     */
    private void mGetStudentLeaves(int eid, String mUserType) {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchStudentLeaves(mUsername, mPassword, eid, mUserType).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            // Gson maps the whole reply object, not only a nested data field, into
                            // MyStudentLeave.
                            mMyStudentLeave = new Gson().fromJson(response.body(), MyStudentLeave.class);
                        } else {
                            mMyStudentLeave = null;
                            Toast.makeText(TchStudentLeavesActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                        // Runs on both success and a non-1 status, so the visible tab is rebuilt
                        // against the new value, including null; on onFailure no fragment is
                        // refreshed.
                        mShowTab(tabLayout.getSelectedTabPosition());
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchStudentLeavesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: nothing is fetched, mMyStudentLeave keeps any earlier value, and no
            // fragment is shown.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Back calls mGetLoginDetails with the stored credentials, and the default back behaviour runs
     * only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            com.db.nascorp.demo.Utils.MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
