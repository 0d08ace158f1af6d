/*
 * Loads three lists one after another (concessions, waivers and fine waivers) and shows each in
 * its own tab. onCreate clears the three static ConcessionWaiver fields and adds the tabs. When
 * online, it also opens a progress dialog and starts mGetList(0). Each mGetList callback stores
 * its parsed result and calls mNext, which either requests the next list or, after the third,
 * closes the dialog and shows the fragment for the selected tab. The toolbar and the secondary
 * action-bar views are kept in public static fields so other classes can reach them, and each tab
 * change swaps the fragment in frameLayout.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.ConcessionWaiver;
import com.db.nascorp.demo.TeacherLogin.Fragments.FineWaiverFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchConcessionFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.WaiverFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConcessionWaiverListActivity extends AppCompatActivity {

    /**
     * Each of these three holds the parsed reply for its list, or null if that request failed,
     * threw or returned a status other than 1.
     */
    public static ConcessionWaiver mConcession;
    public static ConcessionWaiver mWaiver;
    public static ConcessionWaiver mFineWaiver;
    /**
     * Being static, these views outlive any one instance of this activity and are replaced each
     * time onCreate runs.
     */
    public static Toolbar toolbar;
    public static LinearLayout ll_sec_action_bar;
    public static ImageView iv_close, iv_reject_all, iv_approve_all;
    public static TextView tv_count;

    private TabLayout tabLayout;
    private String mUsername, mPassword;
    /**
     * Kept as a field because the dialog is opened in onCreate but closed by mNext after the third
     * response.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concession_waiver_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.concessionWaiver));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ll_sec_action_bar = findViewById(R.id.ll_sec_action_bar);
        iv_close = findViewById(R.id.iv_close);
        iv_reject_all = findViewById(R.id.iv_reject_all);
        iv_approve_all = findViewById(R.id.iv_approve_all);
        tv_count = findViewById(R.id.tv_count);
        tabLayout = findViewById(R.id.tabLayout);

        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");

        // Static fields keep their values from an earlier instance of this screen; clearing them
        // here stops an old list from standing in when a new request fails.
        mConcession = null;
        mWaiver = null;
        mFineWaiver = null;

        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.concession)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.waiver)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.fineWaiver)));

        // Only real tab changes load a fragment; reselecting the current tab does nothing.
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

        // When offline, no list is requested and this path places no fragment; a later tab change
        // still shows one, with all three lists null.
        if (AndroidUtils.isInternetConnected(this)) {
            pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            mGetList(0);
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Makes the toolbar visible and hides the secondary action bar, then replaces the fragment:
     * position 1 gives waivers, 2 gives fine waivers, and any other value, including 0, gives
     * concessions.
     */
    private void mShowTab(int position) {
        toolbar.setVisibility(android.view.View.VISIBLE);
        ll_sec_action_bar.setVisibility(android.view.View.GONE);
        Fragment fragment;
        if (position == 1) {
            fragment = new WaiverFragment();
        } else if (position == 2) {
            fragment = new FineWaiverFragment();
        } else {
            fragment = new TchConcessionFragment();
        }
        // Allowing state loss lets the commit go through, instead of throwing, when it runs from a
        // network callback after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();
    }

    // 0 = concessions, 1 = waivers, 2 = fine waivers; each list is loaded after the one before it
    private void mGetList(int which) {
        try {
            ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
            Call<JsonObject> call;
            if (which == 0) {
                call = apiInterface.getTchConList(mUsername, mPassword, null, null, null);
            } else if (which == 1) {
                call = apiInterface.getTchWaiList(mUsername, mPassword, null, null, null);
            } else {
                call = apiInterface.getTchFineWaiList(mUsername, mPassword, null, null, null);
            }
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // A null body or a status other than 1 leaves this step's field untouched,
                    // which after onCreate means null.
                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                        ConcessionWaiver model = new Gson().fromJson(response.body(), ConcessionWaiver.class);
                        if (which == 0) {
                            mConcession = model;
                        } else if (which == 1) {
                            mWaiver = model;
                        } else {
                            mFineWaiver = model;
                        }
                    }
                    // mNext is called on success and on every failure path, so the chain always
                    // moves on and one failed list never stops the later ones from loading.
                    mNext(which);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Toast.makeText(ConcessionWaiverListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    mNext(which);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mNext(which);
        }
    }

    /**
     * With which at 0 or 1 the next list is requested; at 2 the chain ends. For example,
     * mGetList(0) leads to mNext(0), then mGetList(1), mNext(1), mGetList(2) and mNext(2), which
     * dismisses the dialog and shows the selected tab.
     */
    private void mNext(int which) {
        if (which < 2) {
            mGetList(which + 1);
        } else {
            // This is the only place the dialog is dismissed, once all three requests have
            // finished.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            mShowTab(tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back is handed to MySharedPefrences.mGetLoginDetails with the stored credentials;
            // the default back behaviour runs only when that call throws.
            com.db.nascorp.demo.Utils.MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
