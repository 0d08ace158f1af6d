/*
 * Shows a four-tab leave screen for a teacher: the teacher's own leaves, leaves to verify, leaves
 * to approve, and attendance change requests from the team. onCreate reads saved credentials, then
 * runs four requests one after another, each started from the success callback of the one before.
 * Each parsed result goes into a public static field. The pager adapter is built only in the last
 * callback. The filter menu opens a dialog whose choices are kept in fields and sent when the
 * verify, approve or attendance list is fetched again; a refresh rebuilds the adapter and jumps
 * back to that tab.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.SelfLeave;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.TchSelfLeavesPagerAdapter;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no list data of its own: every parsed response lands in a static field, and the tab order
 * set up in onCreate is what the filter and intent-handling code use as indexes.
 */
public class TchSelfLeaveActivity extends AppCompatActivity {

    /**
     * Page i of this pager matches tab i of tabLayout. The two are linked both ways: by the tab
     * listener in onCreate, and by the page listener added whenever an adapter is set.
     */
    private ViewPager simpleViewPager;
    private TabLayout tabLayout;
    /**
     * One progress dialog is reused by all four requests. It is shown only once, in onCreate, so
     * later filter refreshes run with no progress dialog on screen.
     */
    private SweetAlertDialog dialog;
    /**
     * Read once from the "LoginDetails" preferences in onCreate and sent with every request; empty
     * strings if nothing was saved.
     */
    private String mUsername, mPassword, mUserType;
    /**
     * Employee id sent with each request; stays 0 if the preferences hold no "eid".
     */
    private int eid = 0;
    /**
     * Parsed result of the own-leaves request, replaced only by the first call in onCreate.
     */
    public static SelfLeave mSelfLeave;
    /**
     * Parsed verification list; replaced on the first load and on every tab-1 filter search or
     * reset.
     */
    public static SelfLeave mVerificationObj;
    /**
     * Parsed approval list; replaced on the first load and on every tab-2 filter search or reset.
     */
    public static SelfLeave mApprovedObj;

    /**
     * Parsed team attendance change requests, filled by mGetEmpAttnDataForTeamApprovals.
     */
    public static EmpAttnRequestSelf mEmpAttnRequestSelf;
    //Start>>>Filter
    public static String mSelectedYear;
    /**
     * Month number 1 to 12 chosen in the tab-3 filter, or null. spinDeptID is shared by the
     * department spinners on all three filterable tabs.
     */
    public static Integer mMonthID, spinDeptID;
    /**
     * Maps a department name to its id as a string, so a spinner row, which holds only the name,
     * can be turned back into an id. Entries are added each time a filter dialog opens and are
     * never removed.
     */
    private final HashMap<String, String> mHashMapForDept = new HashMap<>();
    /**
     * Status id sent to the server for tabs 1 and 2. This is not the spinner position: position 2
     * maps to 4. Null means no status filter.
     */
    private Integer mLeaveStatusID = null;
    //End>>>Filter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewByIDs, because findViewById searches only the
        // current content view.
        setContentView(R.layout.activity_tch_self_leave);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if there is no support action bar. setSupportActionBar on the line above is what
        // makes one exist.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Leave));
        // The built-in title is hidden because the title is shown in the toolbar's own
        // toolbar_title text view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The tabs are added in a fixed order, so index 0 is own leaves, 1 verify, 2 approvals and
        // 3 attendance approvals. The intent handling, the filter dialog and the refresh methods
        // all rely on these numbers.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.self));
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.verify));
        tabLayout.addTab(secondTab);

        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText(getResources().getString(R.string.approvals));
        tabLayout.addTab(thirdTab);


        TabLayout.Tab fourthTab = tabLayout.newTab();
        fourthTab.setText(getResources().getString(R.string.Attnapprovals));
        tabLayout.addTab(fourthTab);


        // Scrollable mode lets four text tabs fit on narrow screens without being squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        // Only the tab-to-page direction is handled here. The page-to-tab direction comes from the
        // TabLayoutOnPageChangeListener added once an adapter is set.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before any adapter exists the pager has no pages, so only the tab selection
                // itself takes effect. The final request later reads that selection back with
                // getSelectedTabPosition.
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A launch reason in the extras picks the starting tab:
        // "AttendanceChangeRequestNotification" opens tab 3 and "LeaveReq" opens tab 2. Any other
        // value, or no extras, leaves tab 0 selected.
        try {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                String mFromWhere = mBundle.getString("mFromWhere");
                if (mFromWhere != null) {
                    if (mFromWhere.equalsIgnoreCase("AttendanceChangeRequestNotification")) {
                        // getTabAt returns null for an index with no tab. requireNonNull turns
                        // that into an exception, which the surrounding catch only prints.
                        Objects.requireNonNull(tabLayout.getTabAt(3)).select();
                    } else if (mFromWhere.equalsIgnoreCase("LeaveReq")) {
                        Objects.requireNonNull(tabLayout.getTabAt(2)).select();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The dialog cannot be cancelled, so the screen stays blocked until the first request
        // answers, fails or finds no connection.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Defaults are empty strings and 0, so a missing login still sends a request, just with
        // empty credentials.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        eid = mSharedPreferences.getInt("eid", 0);
        mUserType = mSharedPreferences.getString("UserType", "");
        // Without a connection no request is made: the dialog is closed and both a toast and the
        // shared error dialog are shown.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // The own-leaves list is fetched first. Its success callback is the only place
                // that starts the rest of the chain.
                Call<JsonObject> mCall = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchSelfLeaves(mUsername, mPassword, eid);
                mCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog closes on any HTTP response, before the body is checked, so a
                        // null body leaves the screen with no dialog and no message.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // A "status" of 1 is the server's success flag. Any other value shows
                            // the server's "err" text and stops the chain.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                mSelfLeave = new Gson().fromJson(response.body(), SelfLeave.class);
                                // Passing null as the last argument tells the next step to keep
                                // the chain going instead of refreshing a single tab.
                                mGetVerifiedLeave(null, null, null, null);
                            } else {
                                Toast.makeText(TchSelfLeaveActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A network or parsing failure ends the chain here, so no later request
                        // runs and no adapter is set.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchSelfLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchSelfLeaveActivity.this);

        }
    }

    /**
     * Fetches the leaves waiting for this user's verification, optionally narrowed by search text,
     * department and status. mFromWhere decides what follows. Null continues the first-load chain
     * to mGetApprovedLeave. A value of 1 rebuilds the pager and shows tab 1. Any other value only
     * stores the result.
     */
    private void mGetVerifiedLeave(String mFtsText, Integer SearchDeptID, Integer SearchLeaveStatusID, Integer mFromWhere) {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // The interface takes the status id before the search text, with the department
                // last, which is a different order from this method's own parameters.
                Call<JsonObject> mCall = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchVerificationLeaves(mUsername, mPassword, eid, SearchLeaveStatusID, mFtsText, SearchDeptID);
                mCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Unlike onCreate's callback, the dialog is closed here only when a body
                        // is present.
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // The raw body is logged at error level on every response, whether or
                            // not it succeeded.
                            Log.e("mGetVerifiedLeave :", response.body().toString());
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                mVerificationObj = new Gson().fromJson(response.body(), SelfLeave.class);
                                if (mFromWhere == null) {
                                    mGetApprovedLeave(null, null, null, null);
                                } else if (mFromWhere == 1) {
                                    // A new adapter with all four pages is set so the pager is
                                    // populated again after mVerificationObj has been replaced.
                                    TchSelfLeavesPagerAdapter mTeacherAdapter = new TchSelfLeavesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                    simpleViewPager.setAdapter(mTeacherAdapter);
                                    simpleViewPager.setCurrentItem(1);
                                    // Each refresh adds another page listener to the pager.
                                    // Nothing in this class removes the earlier ones.
                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                }
                            } else {
                                Toast.makeText(TchSelfLeaveActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchSelfLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchSelfLeaveActivity.this);
        }
    }

    /**
     * Same pattern as mGetVerifiedLeave, for leaves waiting for this user's approval. Null
     * continues the chain to the attendance request; 2 rebuilds the pager on tab 2; other values
     * only store mApprovedObj.
     */
    private void mGetApprovedLeave(String mFtsText, Integer SearchDeptID, Integer SearchLeaveStatusID, Integer mFromWhere) {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Call<JsonObject> mCall = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchApprovedLeaves(mUsername, mPassword, eid, SearchLeaveStatusID, mFtsText, SearchDeptID);
                mCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Log.e("mGetApprovedLeave :", response.body().toString());
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                mApprovedObj = new Gson().fromJson(response.body(), SelfLeave.class);
                                // On the first load, reaching this point means the own, verify and
                                // approval lists have all been parsed.
                                if (mFromWhere == null) {
                                    mGetEmpAttnDataForTeamApprovals(null, null, null, null, null);
                                } else if (mFromWhere == 2) {
                                    TchSelfLeavesPagerAdapter mTeacherAdapter = new TchSelfLeavesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                    simpleViewPager.setAdapter(mTeacherAdapter);
                                    simpleViewPager.setCurrentItem(2);
                                    simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                }
                            } else {
                                Toast.makeText(TchSelfLeaveActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchSelfLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchSelfLeaveActivity.this);
        }
    }

    /**
     * Fetches the team's attendance change requests, optionally by month number, year text, search
     * text and department. As the last link of the first-load chain (FromWhwre null) it builds the
     * pager. A value of 3 rebuilds it on tab 3.
     */
    private void mGetEmpAttnDataForTeamApprovals(Integer MonthID, String YearName, String Fts, Integer mDeptID, Integer FromWhwre) {

        try {
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    // The final argument is always the string "1", whether called from the chain
                    // or from the filter.
                    Call<JsonObject> mCall = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mGetEmpAttnChangeReqTeamListData(mUsername, mPassword, eid, MonthID, YearName, Fts, mDeptID, "1");
                    mCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    try {
                                        mEmpAttnRequestSelf = new Gson().fromJson(response.body(), EmpAttnRequestSelf.class);
                                        // On the first load the pager opens on whichever tab is
                                        // selected at this moment. That is the tab chosen from the
                                        // intent extras in onCreate, or one the user tapped while
                                        // the requests were running.
                                        if (FromWhwre == null) {
                                            TchSelfLeavesPagerAdapter mTeacherAdapter = new TchSelfLeavesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                            simpleViewPager.setAdapter(mTeacherAdapter);
                                            simpleViewPager.setCurrentItem(tabLayout.getSelectedTabPosition());
                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                        } else if (FromWhwre == 3) {
                                            TchSelfLeavesPagerAdapter mTeacherAdapter = new TchSelfLeavesPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                            simpleViewPager.setAdapter(mTeacherAdapter);
                                            simpleViewPager.setCurrentItem(3);
                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The server's "err" text is shown with " !" appended, which
                                    // only this request does.
                                    Toast.makeText(TchSelfLeaveActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchSelfLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Unlike the other three requests, this one also closes the progress dialog
                    // when building or queuing the call throws.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchSelfLeaveActivity.this);

            }
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView and before the tabs are built, since onCreate uses both fields
     * right away.
     */
    private void findViewByIDs() {
        simpleViewPager = findViewById(R.id.simpleViewPager); // initiate a ViewPager
        tabLayout = findViewById(R.id.simpleTabLayout); // initiate a TabLayout
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same onBackPressed as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            mGetFilterData();
        }
        // Returns true for every item, including ones not matched above, so no menu selection is
        // passed on to the superclass.
        return true;
    }

    /**
     * Builds a filter dialog that depends on the selected tab. Tabs 1 and 2 get status, department
     * and text search. Tab 3 gets year, month, department and text search. Tab 0 opens nothing.
     * Spinner choices are written straight into fields, and only Search or Reset sends a request.
     */
    private void mGetFilterData() {
        try {
            // Tabs 1 and 2 use the same layout as tab 3, with the status row shown and the year
            // and month rows hidden below.
            if (tabLayout.getSelectedTabPosition() == 1 || tabLayout.getSelectedTabPosition() == 2) {
                Dialog mDialog = new Dialog(TchSelfLeaveActivity.this);
                Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.setContentView(R.layout.layout_for_emp_appr_filter);
                mDialog.setCancelable(true);
                LinearLayout ll_leave_status = mDialog.findViewById(R.id.ll_leave_status);
                Spinner spin_leave_status = mDialog.findViewById(R.id.spin_leave_status);
                ll_leave_status.setVisibility(View.VISIBLE);
                if (tabLayout.getSelectedTabPosition() == 1) {
                    // The spinner position is converted to the id the server expects: 0 gives
                    // null, 1 gives 1, 2 gives 4 and 3 gives 5. For example, choosing "Verified"
                    // sends 4.
                    String[] items = new String[]{"--Select--", "New", "Verified", "Verification Rejected"};
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(TchSelfLeaveActivity.this, android.R.layout.simple_spinner_item, items);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_leave_status.setAdapter(adapter);
                    spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                // Reads the spinner's current position rather than the callback's
                                // position argument. Both refer to the same row here.
                                int mLeaveStatus = spin_leave_status.getSelectedItemPosition();
                                if (mLeaveStatus == 0) {
                                    mLeaveStatusID = null;
                                } else if (mLeaveStatus == 1) {
                                    mLeaveStatusID = 1;
                                } else if (mLeaveStatus == 2) {
                                    mLeaveStatusID = 4;
                                } else if (mLeaveStatus == 3) {
                                    mLeaveStatusID = 5;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    // The approval tab offers one fewer status, so only positions 0 to 2 are
                    // mapped: null, 1 and 4.
                    String[] items = new String[]{"--Select--", "New", "Verified"};
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(TchSelfLeaveActivity.this, android.R.layout.simple_spinner_item, items);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_leave_status.setAdapter(adapter);
                    spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                int mLeaveStatus = spin_leave_status.getSelectedItemPosition();
                                if (mLeaveStatus == 0) {
                                    mLeaveStatusID = null;
                                } else if (mLeaveStatus == 1) {
                                    mLeaveStatusID = 1;
                                } else if (mLeaveStatus == 2) {
                                    mLeaveStatusID = 4;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                LinearLayout ll_year = mDialog.findViewById(R.id.ll_year);
                LinearLayout ll_month = mDialog.findViewById(R.id.ll_month);
                // Year and month apply only to the attendance tab, so they are hidden for leave
                // filtering.
                ll_year.setVisibility(View.GONE);
                ll_month.setVisibility(View.GONE);
                EditText et_fts = mDialog.findViewById(R.id.et_fts);
                Spinner spin_dept = mDialog.findViewById(R.id.spin_dept);

                //Start>>>DeptList

                if (Globalized.mGlobalListOfDetp.size() > 0) {
                    try {
                        // One extra slot holds the "--Select--" placeholder at index 0, so
                        // department i sits at index i + 1. For example, three departments make an
                        // array of four.
                        String[] deptItems = new String[Globalized.mGlobalListOfDetp.size() + 1];
                        deptItems[0] = "--Select--";
                        for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                            deptItems[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                            // If two departments share a name, the later id replaces the earlier
                            // one in the map, and both rows resolve to that id.
                            mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(TchSelfLeaveActivity.this, android.R.layout.simple_spinner_item, deptItems);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_dept.setAdapter(adapter);

                        spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (spin_dept.getSelectedItemPosition() != 0) {
                                    // The map stores ids as strings, so the chosen name is looked
                                    // up and parsed back to an Integer. requireNonNull throws if a
                                    // name was never put in the map.
                                    spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));
                                } else {
                                    spinDeptID = null;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //End>>>DeptList

                Button btn_reset_all = mDialog.findViewById(R.id.btn_reset_all);
                // Reset fetches the current tab's list with every filter null, but leaves
                // mLeaveStatusID and spinDeptID as they are for the next search.
                btn_reset_all.setOnClickListener(view -> {
                    mDialog.dismiss();
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        mGetVerifiedLeave(null, null, null, 1);
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        mGetApprovedLeave(null, null, null, 2);
                    }
                });

                Button btn_search = mDialog.findViewById(R.id.btn_search);
                // Search sends whatever the spinners last stored, together with the trimmed search
                // text.
                btn_search.setOnClickListener(view -> {
                    mDialog.dismiss();
                    String mFtsText;
                    // Blank or whitespace-only text is sent as null rather than as an empty
                    // string.
                    if (et_fts.getText().toString().trim().equalsIgnoreCase("")) {
                        mFtsText = null;
                    } else {
                        mFtsText = et_fts.getText().toString().trim();
                    }
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        mGetVerifiedLeave(mFtsText, spinDeptID, mLeaveStatusID, 1);
                    } else if (tabLayout.getSelectedTabPosition() == 2) {
                        mGetApprovedLeave(mFtsText, spinDeptID, mLeaveStatusID, 2);
                    }
                });
                mDialog.show();
            } else if (tabLayout.getSelectedTabPosition() == 3) {
                Dialog mDialog = new Dialog(TchSelfLeaveActivity.this);
                Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mDialog.setContentView(R.layout.layout_for_emp_appr_filter);
                mDialog.setCancelable(true);

                EditText mFcSearchEditText = mDialog.findViewById(R.id.et_fts);
                Spinner spin_year = mDialog.findViewById(R.id.spin_year);
                // The chosen year is sent as its display text. The placeholder at position 0
                // clears it to null.
                String[] items = new String[]{"--Select--", "2023", "2022", "2021", "2020"};
                ArrayAdapter<String> adapter = new ArrayAdapter<>(TchSelfLeaveActivity.this, android.R.layout.simple_spinner_item, items);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_year.setAdapter(adapter);
                spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin_year.getSelectedItemPosition() != 0) {
                            mSelectedYear = spin_year.getSelectedItem().toString();
                        } else {
                            mSelectedYear = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Each month sits at the index equal to its number, so "MAR" at position 3 gives
                // mMonthID 3. Position 0 is the placeholder.
                String[] monitem = new String[]{"--Select--", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
                Spinner spin_month = mDialog.findViewById(R.id.spin_month);
                ArrayAdapter<String> mMonthAdapter = new ArrayAdapter<>(TchSelfLeaveActivity.this, android.R.layout.simple_spinner_item, monitem);
                mMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_month.setAdapter(mMonthAdapter);
                spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (spin_month.getSelectedItemPosition() != 0) {
                            // The month is matched by its text without regard to case. Text
                            // outside these twelve would leave mMonthID unchanged.
                            if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JAN")) {
                                mMonthID = 1;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("FEB")) {
                                mMonthID = 2;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAR")) {
                                mMonthID = 3;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("APR")) {
                                mMonthID = 4;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("MAY")) {
                                mMonthID = 5;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUN")) {
                                mMonthID = 6;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("JUL")) {
                                mMonthID = 7;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("AUG")) {
                                mMonthID = 8;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("SEP")) {
                                mMonthID = 9;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("OCT")) {
                                mMonthID = 10;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("NOV")) {
                                mMonthID = 11;
                            } else if (spin_month.getSelectedItem().toString().equalsIgnoreCase("DEC")) {
                                mMonthID = 12;
                            }
                        } else {
                            mMonthID = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                Spinner spin_dept = mDialog.findViewById(R.id.spin_dept);

                //Start>>>DeptList

                if (Globalized.mGlobalListOfDetp.size() > 0) {
                    try {
                        String[] deptItems = new String[Globalized.mGlobalListOfDetp.size() + 1];
                        deptItems[0] = "--Select--";
                        for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                            deptItems[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                            mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                        }
                        ArrayAdapter<String> mAdapter = new ArrayAdapter<>(TchSelfLeaveActivity.this, android.R.layout.simple_spinner_item, deptItems);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_dept.setAdapter(mAdapter);
                        spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (spin_dept.getSelectedItemPosition() != 0) {
                                    spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));
                                } else {
                                    spinDeptID = null;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //End>>>DeptList

                Button mResetBtn = mDialog.findViewById(R.id.btn_reset_all);
                // Reset refreshes tab 3 with no filters, but mMonthID, mSelectedYear and
                // spinDeptID keep their values.
                mResetBtn.setOnClickListener(view -> {
                    mDialog.dismiss();
                    if (tabLayout.getSelectedTabPosition() == 3) {
                        mGetEmpAttnDataForTeamApprovals(null, null, null, null, 3);

                    }
                });

                Button mSearchFltrData = mDialog.findViewById(R.id.btn_search);
                mSearchFltrData.setOnClickListener(view -> {
                    mDialog.dismiss();
                    // The trimmed search text, or null when it is blank, as on the leave tabs.
                    String mFts = mFcSearchEditText.getText().toString().trim().equalsIgnoreCase("") ? null : mFcSearchEditText.getText().toString().trim();
                    if (tabLayout.getSelectedTabPosition() == 3) {
                        // Sends the month, year and department last stored by the spinners; any of
                        // them may be null.
                        mGetEmpAttnDataForTeamApprovals(mMonthID, mSelectedYear, mFts, spinDeptID, 3);
                    }
                });
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
            // The filter item is made visible here, even though mGetFilterData does nothing while
            // tab 0 is selected.
            menu.findItem(R.id.action_filletr).setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Overrides back for both the system button and the toolbar arrow. The default back behaviour
     * runs only if the call below throws.
     */
    @Override
    public void onBackPressed() {
        try {
            // Passes the credentials read in onCreate to MySharedPefrences.mGetLoginDetails along
            // with this activity.
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
