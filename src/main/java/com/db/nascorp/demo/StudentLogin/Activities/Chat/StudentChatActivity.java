/*
 * Loads the user's chat inbox and outbox with two requests that run in parallel, then shows them
 * in a two-tab pager. Parsed results are stored in public static fields, which are reset to null
 * on each create. A pending counter starts at 2 and drops once per callback, success or failure.
 * When it reaches 0, the progress dialog closes and the pager adapter is attached, so the inbox
 * and outbox fragments are created only after both calls have finished. Tab taps and page swipes
 * are synced both ways by listeners.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.StudentChat;
import com.db.nascorp.demo.StudentLogin.Fragments.InboxChatFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.OutboxChatFragment;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentChatActivity extends AppCompatActivity {

    /**
     * Set only when the inbox call returns status 1. It stays null when that call fails or returns
     * another status.
     */
    public static StudentChat mChatInBox;
    /**
     * Set only when the outbox call returns status 1. It stays null when that call fails or
     * returns another status.
     */
    public static StudentChat mChatOutbox;
    /**
     * Read from the intent extra, defaulting to 1. The value 4 makes back a plain back; any other
     * value goes through MySharedPefrences.
     */
    public static int mFromStudentOrTeacher;

    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    private String mUsername, mPassword;
    private SweetAlertDialog pDialog;
    /**
     * Number of chat requests still waiting for a callback.
     */
    private int mPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_chat);

        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.chat));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 1);
        mChatInBox = null;
        mChatOutbox = null;

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        int sid = sharedPreferences.getInt("sid", 0);
        int pid = sharedPreferences.getInt("pid", 0);
        // Sent as null when the student store has both ids. It becomes 1 when the credentials come
        // from the admin-dashboard store.
        Integer enc_pwd = null;
        // If either id is 0, all four values (username, password, sid and pid) are replaced from
        // the admin-dashboard store, not just the missing one.
        if (sid == 0 || pid == 0) {
            SharedPreferences share2 = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            mUsername = share2.getString("Username", "");
            mPassword = share2.getString("Password", "");
            sid = share2.getInt("sid", 0);
            pid = share2.getInt("pid", 0);
            enc_pwd = 1;
        }

        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.inbox));
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.outbox));
        tabLayout.addTab(secondTab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Swiping the pager selects the matching tab, and the tab listener above moves the pager,
        // so the two stay in step.
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Set before either request is enqueued, so each callback's decrement counts down
                // from 2.
                mPending = 2;
                apiInterface.getChatInbox(mUsername, mPassword, sid, pid, enc_pwd).enqueue(new ChatCallback(true));
                apiInterface.getChatOutBox(mUsername, mPassword, sid, pid, enc_pwd).enqueue(new ChatCallback(false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * One class serves both requests. The inbox flag decides which static field gets the parsed
     * result.
     */
    private class ChatCallback implements Callback<JsonObject> {
        private final boolean inbox;

        ChatCallback(boolean inbox) {
            this.inbox = inbox;
        }

        @Override
        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
            if (response.body() != null) {
                // status is read as an int and err as a string. A body missing either key would
                // throw from get(...) returning null.
                if (response.body().get("status").getAsInt() == 1) {
                    // The whole JSON body, not a nested member, is mapped onto StudentChat.
                    StudentChat chat = new Gson().fromJson(response.body(), StudentChat.class);
                    if (inbox)
                        mChatInBox = chat;
                    else
                        mChatOutbox = chat;
                } else {
                    Toast.makeText(StudentChatActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }
            // Called for every response, including a null body or a non-1 status, so the counter
            // still reaches 0.
            mDone();
        }

        @Override
        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
            Toast.makeText(StudentChatActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
            mDone();
        }
    }

    /**
     * Counts finished requests. For example, if the inbox succeeds (2 goes to 1) and the outbox
     * fails (1 goes to 0), the pager is still shown and mChatOutbox stays null.
     */
    private void mDone() {
        mPending--;
        if (mPending == 0) {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            // The tab count is 2, from the two tabs added in onCreate, so the adapter serves pages
            // 0 and 1.
            simpleViewPager.setAdapter(new ChatPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        }
    }

    private static class ChatPagerAdapter extends FragmentStatePagerAdapter {
        private final int mNumOfTabs;

        ChatPagerAdapter(FragmentManager fm, int mNumOfTabs) {
            // With this behavior, only the visible page's fragment is moved to the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mNumOfTabs = mNumOfTabs;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 1 is the outbox tab. Every other position, in practice 0, gives the inbox.
            if (position == 1)
                return new OutboxChatFragment();
            return new InboxChatFragment();
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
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
        // When opened with 4, back simply finishes. Otherwise control goes to
        // MySharedPefrences.mGetLoginDetails with the stored credentials, and the default back
        // runs only if that call throws.
        if (mFromStudentOrTeacher == 4) {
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
