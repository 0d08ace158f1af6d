/*
 * Shows a teacher's chat screen with an inbox tab and an outbox tab. onCreate reads the saved
 * username, password and employee id from the "LoginDetails" preferences, builds the two tabs and
 * shows one progress dialog. It then starts two independent asynchronous requests, one for the
 * inbox and one for the outbox. Each successful reply is parsed into a StudentChat stored in a
 * public static field and installs a fresh pager adapter. The two replies can arrive in either
 * order, so the first callback to finish closes the shared dialog, and the adapter from the last
 * successful reply is the one that stays. Back navigation goes to
 * MySharedPefrences.mGetLoginDetails, and the default back behaviour runs only if that call
 * throws.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.StudentChat;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.TchChatPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchChatActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    /**
     * Holds the parsed inbox reply; stays null until the inbox request succeeds with status 1, and
     * is static, so it is shared by every instance of this activity.
     */
    public static StudentChat mChatInBox;
    /**
     * Holds the parsed outbox reply; stays null until the outbox request succeeds with status 1,
     * and is static like the inbox field.
     */
    public static StudentChat mChatOutbox;
    /**
     * Read from preferences in onCreate, sent with both requests, and passed on again in
     * onBackPressed.
     */
    private String mUsername,mPassword;
    /**
     * Filled from the launching intent; it is 0 when the extra is missing, and as a static it
     * keeps its last value across instances.
     */
    public static int mFromStudentOrTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_chat);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before the tab code below, because tabLayout and simpleViewPager are only
        // assigned inside it.
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists; setSupportActionBar on the line before
        // provides one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.chat));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Missing keys yield "" for the username and password and 0 for eid, and those values are
        // still sent to the server.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails",MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username","");
        mPassword = sharedPreferences.getString("Password","");
        int mEmpId = sharedPreferences.getInt("eid",0);
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.inbox)); // set the Text for the first Tab
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.outbox)); // set the Text for the second Tab
        tabLayout.addTab(secondTab);

        // Selecting a tab moves the pager. Swiping the pager updates the tabs only after a
        // successful reply attaches the page-change listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });


        // One non-cancelable dialog is shared by both requests; the isShowing checks let whichever
        // callback finishes second skip a second dismiss.
        SweetAlertDialog pDialog = new SweetAlertDialog(TchChatActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        // Connectivity is checked again before each request, so when offline this branch and the
        // matching outbox branch both run, and the toast and error dialog appear twice.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getTchChatInbox(mUsername,mPassword,mEmpId);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for a non-2xx HTTP reply, which ends in the
                        // generic error toast.
                        if (response.body() != null) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // A status of 1 counts as success; any other value shows the
                                // server's "err" text instead.
                                if (response.body().get("status").getAsInt() == 1) {
                                    // The whole JSON object is mapped onto StudentChat by Gson.
                                    mChatInBox = new Gson().fromJson(response.body(), StudentChat.class);
                                    // The tab count is 2 here; this adapter replaces any adapter
                                    // the outbox callback may already have set.
                                    TchChatPagerAdapter tchChatPagerAdapter = new TchChatPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                    simpleViewPager.setAdapter(tchChatPagerAdapter);
                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                } else {
                                    Toast.makeText(TchChatActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchChatActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchChatActivity.this, TchChatActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }


        // Mirrors the inbox request, but calls the outbox endpoint and stores the result in
        // mChatOutbox.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getTchChatOutBox(mUsername,mPassword,mEmpId);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    mChatOutbox = new Gson().fromJson(response.body(), StudentChat.class);
                                    // Whichever successful callback runs last leaves its adapter
                                    // on the pager.
                                    TchChatPagerAdapter tchChatPagerAdapter = new TchChatPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                    simpleViewPager.setAdapter(tchChatPagerAdapter);
                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                } else {
                                    Toast.makeText(TchChatActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchChatActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchChatActivity.this, TchChatActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }

    }

    private void findViewByIds(){
        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);
    }

    /**
     * Only the home arrow triggers an action, yet the method returns true for every item, so all
     * menu items are reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Passes the stored credentials to MySharedPefrences.mGetLoginDetails in place of the normal
     * back behaviour; super.onBackPressed runs only when that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this,mUsername,mPassword);
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
