/*
 * Shows the class-schedule screen as a tab strip over a ViewPager. It builds five tabs, then
 * removes some depending on the stored user type, an intent extra and a dashboard mode read from
 * preferences. The pager adapter is created last, so it only ever sees the tab count left after
 * those removals. Back navigation either closes the screen normally or hands the stored
 * credentials to MySharedPefrences.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.TimeTable.OnlineClass;
import com.db.nascorp.demo.StudentLogin.TabsAdapters.OnlineClassTabPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class OnlineClassScheduleActivity extends AppCompatActivity {
    private ViewPager simpleViewPager;
    private TabLayout tabLayout;
    private String mUsername;
    private String mPassword;
    private String mUserType;
    /**
     * Filled from preferences in onCreate; the value 3 selects the dashboard mode, which changes
     * both tab filtering and back handling.
     */
    private Integer adminStudentDashboard = null;
    /**
     * Static fields are shared by every instance and can be reached from other classes without an
     * instance.
     */
    public static OnlineClass mOnlineClass = null;
    public static boolean wasRun = true;
    private Integer sid = 0;
    private Integer pid = 0;
    /**
     * Static, so the extra from the most recent launch outlives this instance; it defaults to 0
     * when the extra is missing.
     */
    public static int mForAdminStuDashboard = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_class_schedule);

        findViewByIds();

        // Reset on every creation, whatever a previous instance left behind.
        wasRun = true;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView appTitleFragmentWise = (TextView) toolbar.findViewById(R.id.toolbar_title);
        appTitleFragmentWise.setText(getResources().getString(R.string.OnlineClass));
        // The custom toolbar TextView shows the title, so the default one is hidden to avoid
        // showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        mUserType = sharedPreferences.getString("UserType", "");

        sid = sharedPreferences.getInt("sid", 0);
        pid = sharedPreferences.getInt("pid", 0);
        adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);

        // Create Tabs
        TabLayout.Tab firstTab = tabLayout.newTab();
        // Tabs are added in a fixed order; after removals the remaining tabs close up to positions
        // 0..n-1.
        firstTab.setText(getResources().getString(R.string.Weekly_Schedules));
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.Substitution));
        tabLayout.addTab(secondTab);

        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.Online_Classes));
        tabLayout.addTab(thirdTab);

        TabLayout.Tab fourthTab = tabLayout.newTab();
        fourthTab.setText(getResources().getString(R.string.section_wise));
        tabLayout.addTab(fourthTab);

        TabLayout.Tab fifthTab = tabLayout.newTab();
        fifthTab.setText(getResources().getString(R.string.emp_wise));
        tabLayout.addTab(fifthTab);

        // For non-admins this leaves three tabs: weekly, substitution and online classes.
        if (!mUserType.equalsIgnoreCase("Admin")) {
            tabLayout.removeTab(fourthTab);
            tabLayout.removeTab(fifthTab);
        }

        try {
            Intent intent = getIntent();
            mForAdminStuDashboard = intent.getIntExtra("mForAdminStuDashboard", 0);
            // Extra value 4 also drops substitution, leaving two tabs in fixed mode. The
            // removeTabIfPresent call covers tabs that the non-admin branch already removed.
            if (mForAdminStuDashboard == 4) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                removeTabIfPresent(fourthTab);
                removeTabIfPresent(fifthTab);
                removeTabIfPresent(secondTab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In dashboard mode with no stored sid or pid, the ids and user type come from the second
        // preferences file, and mUserType is overwritten.
        if (adminStudentDashboard == 3) {
            if (sid == 0 || pid == 0) {
                SharedPreferences sharedPreferencesDetails = getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);
                sid = sharedPreferencesDetails.getInt("sid", 0);
                pid = sharedPreferencesDetails.getInt("pid", 0);
                mUserType = sharedPreferencesDetails.getString("UserType", "");
                if (mUserType.equalsIgnoreCase("student")) {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    removeTabIfPresent(fourthTab);
                    removeTabIfPresent(fifthTab);
                    removeTabIfPresent(secondTab);
                }
            }
        }

        // Together with the page-change listener below, this keeps tab selection and pager
        // position in step in both directions.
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

        // The count is read after all removals: 5 for an admin with no extra, 3 for a non-admin,
        // and 2 when the extra is 4.
        final OnlineClassTabPagerAdapter adapter = new OnlineClassTabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        simpleViewPager.setAdapter(adapter);
        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    }

    private void findViewByIds() {
        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);
    }

    private void removeTabIfPresent(TabLayout.Tab tab) {
        // TabLayout resets a removed tab's position to INVALID_POSITION, which makes removing the
        // same tab twice a no-op.
        if (tab.getPosition() != TabLayout.Tab.INVALID_POSITION) {
            tabLayout.removeTab(tab);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu events are consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Outside dashboard mode, the default back behaviour runs only if the credential helper
        // throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(OnlineClassScheduleActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
