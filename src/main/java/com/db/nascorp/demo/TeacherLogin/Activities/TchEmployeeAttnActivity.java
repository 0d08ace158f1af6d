/*
 * Shows the signed-in employee's own attendance on three tabs: attendance, change requests and
 * salary slip. Two server calls feed these tabs, and their parsed results are kept in public
 * static fields. onCreate reads the stored login details, sets up the toolbar, floating buttons
 * and tabs, then calls mGetAttnDataFromServer with all nulls. On success that call chains into
 * mGetAttnDataFromServerAttnChangeReq, and only the second success attaches the pager adapter, so
 * the first load needs both responses. The toolbar filter opens a year and month dialog for the
 * selected tab, stores the picks in shared fields, and re-runs the matching request with a flag
 * that picks the page to show.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttn;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.TabsAdapters.TchEmpAttnPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchEmployeeAttnActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    private FloatingActionButton fab_salary, fab_add_mark_attn;

    /**
     * Login credentials read from the LoginDetails preferences in onCreate and sent with every
     * server request; they are empty strings if nothing was stored.
     */
    private String mUsername, mPassword;
    /**
     * Employee id from the same preferences, 0 when the key is absent, passed to both the
     * attendance and the change-request calls.
     */
    private int eid;
    /**
     * Filter menu item; it stays null until onCreateOptionsMenu runs, which is why the tab
     * listener checks it before toggling its visibility.
     */
    private MenuItem item_filter_icon;
    /**
     * Parsed attendance response, replaced on each successful attendance call; being public and
     * static, it is reachable without an instance and outlives this activity object.
     */
    public static EmpAttn mSEmpAttn;
    /**
     * Caller's intent extra, read only by onBackPressed, where 3 selects the plain back behaviour.
     * Both request methods take a parameter with this same name, which shadows this field inside
     * them.
     */
    private int mFromWhere;
    /**
     * Parsed change-request response, replaced on each successful change-request call and shared
     * statically like mSEmpAttn.
     */
    public static EmpAttnRequestSelf mEmpAttnRequestSelf;
    /**
     * Year text picked in whichever filter dialog was used last, or null while the placeholder is
     * selected; both dialogs write to this one field.
     */
    private String mSelectedYear = null;
    /**
     * Month number from 1 to 12 picked in a filter dialog, or null for the placeholder; like
     * mSelectedYear, both dialogs share it.
     */
    private Integer mMonthID = null;
    /**
     * Last state of the not-present checkbox, copied only when an attendance search is submitted.
     */
    private Boolean mNotPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_employee_atten);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // The views must be bound first, because the user-type branch below sets listeners and
        // visibility on the floating buttons.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.attendance));
        // The built-in title is hidden because the text is already placed in the toolbar's own
        // title view above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and identity are read again on each creation, so a change saved elsewhere is
        // picked up the next time this screen opens.
        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");
        String mUserType = sh.getString("UserType", "");
        eid = sh.getInt("eid", 0);
        try {
            // getIntExtra returns 0 when the extra is absent, so a launch without it takes the
            // non-3 branch of onBackPressed.
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the Admin user type gets the floating buttons. The comparison ignores case, so a
        // lower-case value also matches.
        if (mUserType.equalsIgnoreCase("Admin")) {
            fab_salary.setVisibility(View.VISIBLE);
            fab_salary.setOnClickListener(view -> {
                // Opening the admin summary finishes this activity, so pressing back from that
                // screen does not return here.
                startActivity(new Intent(this, AdmEmpAttnSummaryActivity.class));
                finish();
            });
            try {
                String appPackageName = getPackageName();
                // The mark-attendance button is further limited to two specific application
                // package names; every other build hides it.
                if (appPackageName.equalsIgnoreCase("com.db.nascorp.snnd") || appPackageName.equalsIgnoreCase("com.db.nascorp.mrv")) {
                    fab_add_mark_attn.setVisibility(View.VISIBLE);
                    fab_add_mark_attn.setOnClickListener(view -> {
                        // This screen is also finished here, so the attendance-taking screen
                        // replaces it rather than stacking on top of it.
                        startActivity(new Intent(this, TchTakeAttendanceLocationActivity.class));
                        finish();
                    });
                } else {
                    fab_add_mark_attn.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-admin users see neither floating button.
            fab_salary.setVisibility(View.GONE);
            fab_add_mark_attn.setVisibility(View.GONE);
        }
        // Add Tabs
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.attendance)); // set the Text for the first Tab
        // Tab positions 0, 1 and 2 are relied on by the tab listener, onOptionsItemSelected and
        // the setCurrentItem calls, so reordering these tabs changes which filter runs and which
        // page a reload shows.
        tabLayout.addTab(firstTab); // add the tab in the TabLayout

        // Add Tabs
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.ChangeReq)); // set the Text for the second Tab
        tabLayout.addTab(secondTab); // add the tab in the TabLayout

        // Add Tabs
        TabLayout.Tab ThirdTab = tabLayout.newTab();
        ThirdTab.setText(getResources().getString(R.string.SalarySlip)); // set the Text for the third Tab
        tabLayout.addTab(ThirdTab); // add the tab in the TabLayout

        // Keeps the pager in step with tab taps; the reverse link, from pager swipes to tabs, is
        // added only when an adapter is attached in a request callback.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
                try {
                    if (item_filter_icon != null) {
                        // Positions 0 and 1 each have a filter dialog, while position 2 has none,
                        // so the icon is hidden on the third tab.
                        if (tab.getPosition() == 0) {
                            item_filter_icon.setVisible(true);
                        } else if (tab.getPosition() == 1) {
                            item_filter_icon.setVisible(true);
                        } else if (tab.getPosition() == 2) {
                            item_filter_icon.setVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Start of the load chain; passing null as the last argument makes the success handler go
        // on to fetch change requests instead of rebuilding the pager itself.
        mGetAttnDataFromServer(null, null, null, null);
    }

    /**
     * Fetches attendance for eid, optionally narrowed by month, year and the not-present flag,
     * with all three null for no filter, behind a progress dialog. The last parameter picks the
     * follow-up: null chains to the change-request fetch, 1 rebuilds the pager on page 0, and any
     * other value only stores the result. The call is asynchronous, so this method returns before
     * any data arrives.
     */
    private void mGetAttnDataFromServer(Integer mMonthId, String mYearID, Boolean mNotPresentBoo, Integer mFromWhere) {
        // Progress Dialog
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancellable, so the user waits until one of the branches below dismisses it; every
        // branch, including the exception paths, does so.
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            // Without a connection no request is made; the dialog is closed, and both a toast and
            // the shared error dialog are shown.
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.mGetEmpAttnListData(mUsername, mPassword, eid, mMonthId, mYearID, mNotPresentBoo);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // Retrofit gives a null body for non-success HTTP codes, and that case
                            // ends in the generic message in the else branch.
                            if (response.body() != null) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // The server signals success with status 1; any other value comes
                                // with a text in err, which is shown with " !" appended.
                                int status = response.body().get("status").getAsInt();
                                if (status == 1) {
                                    try {
                                        // Gson maps the whole response object onto EmpAttn. If
                                        // parsing throws, the catch below leaves the previous
                                        // stored value and the pager as they were.
                                        mSEmpAttn = new Gson().fromJson(response.body(), EmpAttn.class);
                                        // Worked case: onCreate passes null, so this goes on to
                                        // the change-request fetch; the attendance filter passes
                                        // 1, so the pager is rebuilt here and page 0 is shown.
                                        if (mFromWhere == null) {
                                            mGetAttnDataFromServerAttnChangeReq(null, null, null);
                                        } else if (mFromWhere == 1) {
                                            // A new adapter sized to the tab count, three here,
                                            // replaces the current one on each filtered reload.
                                            TchEmpAttnPagerAdapter adapter = new TchEmpAttnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                            simpleViewPager.setAdapter(adapter);
                                            simpleViewPager.setCurrentItem(0);
                                            // Links pager swipes back to the tab strip, so the
                                            // selected tab follows the visible page.
                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String msg = response.body().get("err").getAsString();
                                    Toast.makeText(TchEmployeeAttnActivity.this, msg + " !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Network errors and responses the converter cannot read arrive here
                            // and get the same generic message as an empty body.
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Errors while building or queuing the call still close the dialog, so the
                    // screen is not left blocked by it.
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            e.printStackTrace();
        }
    }

    /**
     * Fetches the employee's own attendance change requests, optionally narrowed by month and
     * year. It uses the same progress dialog and error handling as the attendance fetch, but sends
     * no not-present flag. Its last parameter also shadows the field: null, from the chained first
     * load, attaches the pager at its default page. 2, from the filter dialog, attaches it and
     * moves to page 1, and any other value only stores the result.
     */
    private void mGetAttnDataFromServerAttnChangeReq(Integer mMonthId, String mYearID, Integer mFromWhere) {
        try {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.mGetEmpAttnChangeReqSelfListData(mUsername, mPassword, eid, mMonthId, mYearID);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    int status = response.body().get("status").getAsInt();
                                    if (status == 1) {
                                        try {
                                            // Stored before the pager is attached, so on the first
                                            // load the adapter is created only once both static
                                            // results are set.
                                            mEmpAttnRequestSelf = new Gson().fromJson(response.body(), EmpAttnRequestSelf.class);
                                            // Worked case: the chained call from the attendance
                                            // fetch passes null and lands here; both buttons of
                                            // the change-request filter pass 2 and take the next
                                            // branch.
                                            if (mFromWhere == null) {
                                                TchEmpAttnPagerAdapter adapter = new TchEmpAttnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                                simpleViewPager.setAdapter(adapter);
                                                simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                            } else if (mFromWhere == 2) {
                                                TchEmpAttnPagerAdapter adapter = new TchEmpAttnPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                                simpleViewPager.setAdapter(adapter);
                                                // Page 1 is the change-request tab, so a filtered
                                                // reload keeps the user on the tab they filtered.
                                                simpleViewPager.setCurrentItem(1);
                                                simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        String msg = response.body().get("err").getAsString();
                                        Toast.makeText(TchEmployeeAttnActivity.this, msg + " !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchEmployeeAttnActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the filter dialog for the change-request tab from the shared filter layout. Year and
     * month picks go into the shared fields. Both Search and Reset reload through the
     * change-request fetch with flag 2, so page 1 stays on screen.
     */
    private void mGetAttnChangeReqFilterData() {
        try {
            Dialog mDialog = new Dialog(this);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.layout_for_emp_filter);
            mDialog.setCancelable(true);

            LinearLayout ll_not_present = mDialog.findViewById(R.id.ll_not_present);
            // The not-present row is hidden because the change-request call takes no such flag.
            ll_not_present.setVisibility(View.GONE);

            // The years form a fixed list, and position 0 is a placeholder that maps to null.
            String[] mYear = {"--Select--", "2023", "2022", "2021", "2020"};
            final Spinner spin_year = mDialog.findViewById(R.id.spin_year);
            ArrayAdapter<String> arrayAdapterYear = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mYear);
            arrayAdapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_year.setAdapter(arrayAdapterYear);
            spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int position, long index) {
                    // The check uses the position rather than the text, so the placeholder is
                    // never sent as a year; picking 2022, for example, stores the string 2022.
                    if (spin_year.getSelectedItemPosition() != 0) {
                        mSelectedYear = spin_year.getSelectedItem().toString();
                    } else {
                        mSelectedYear = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Month
            String[] mMonth = {"--Select--", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
            final Spinner spin_month = mDialog.findViewById(R.id.spin_month);
            ArrayAdapter<String> arrayAdapterMonth = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mMonth);
            arrayAdapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_month.setAdapter(arrayAdapterMonth);
            spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int position, long index) {
                    // Month names map to their calendar number by text, and each name's list
                    // position equals that number; for example, MAR at position 3 gives mMonthID
                    // 3, while position 0 resets it to null.
                    if (spin_month.getSelectedItemPosition() != 0) {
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
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            Button btn_reset_all = mDialog.findViewById(R.id.btn_reset_all);
            // Reset ignores the dialog's picks and reloads with no month or year, but it leaves
            // mSelectedYear and mMonthID as they were.
            btn_reset_all.setOnClickListener(view -> {
                mDialog.dismiss();
                mGetAttnDataFromServerAttnChangeReq(null, null, 2);
            });

            // Button Search
            Button btn_search = mDialog.findViewById(R.id.btn_search);
            // Both a year and a month are required; the first missing one is reported in a toast,
            // and the dialog stays open. The check reads the shared fields, not the spinners.
            btn_search.setOnClickListener(view -> {
                if (mSelectedYear == null) {
                    Toast.makeText(this, "Please Select Year...!", Toast.LENGTH_SHORT).show();
                } else if (mMonthID == null) {
                    Toast.makeText(this, "Please Select Month...!", Toast.LENGTH_SHORT).show();
                } else {
                    mDialog.dismiss();
                    mGetAttnDataFromServerAttnChangeReq(mMonthID, mSelectedYear, 2);
                }
            });

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filter dialog for the attendance tab. It keeps the not-present checkbox and copies its state
     * into mNotPresent on Search. It reloads through the attendance fetch with flag 1, so page 0
     * is shown and no change-request fetch follows.
     */
    private void mGetAttnFilterData() {
        try {
            Dialog mDialog = new Dialog(this);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.layout_for_emp_filter);
            mDialog.setCancelable(true);

            // Read only when Search is pressed; Reset ignores it and always sends a null flag.
            CheckBox cb_not_present = mDialog.findViewById(R.id.cb_not_present);

            String[] mYear = {"--Select--", "2023", "2022", "2021", "2020"};
            final Spinner spin_year = mDialog.findViewById(R.id.spin_year);
            ArrayAdapter<String> arrayAdapterYear = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mYear);
            arrayAdapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_year.setAdapter(arrayAdapterYear);
            spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int position, long index) {
                    if (spin_year.getSelectedItemPosition() != 0) {
                        mSelectedYear = spin_year.getSelectedItem().toString();
                    } else {
                        mSelectedYear = null;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Month
            String[] mMonth = {"--Select--", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
            final Spinner spin_month = mDialog.findViewById(R.id.spin_month);
            ArrayAdapter<String> arrayAdapterMonth = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mMonth);
            arrayAdapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin_month.setAdapter(arrayAdapterMonth);
            spin_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View view, int position, long index) {
                    // Same text-to-number mapping as the change-request dialog; for example, OCT
                    // gives 10.
                    if (spin_month.getSelectedItemPosition() != 0) {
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
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            Button btn_reset_all = mDialog.findViewById(R.id.btn_reset_all);
            btn_reset_all.setOnClickListener(view -> {
                mDialog.dismiss();
                // Passing 1 rather than null rebuilds the pager directly and skips the chained
                // change-request reload.
                mGetAttnDataFromServer(null, null, null, 1);
            });

            // Button Search
            Button btn_search = mDialog.findViewById(R.id.btn_search);
            btn_search.setOnClickListener(view -> {
                if (mSelectedYear == null) {
                    Toast.makeText(this, "Please Select Year...!", Toast.LENGTH_SHORT).show();
                } else if (mMonthID == null) {
                    Toast.makeText(this, "Please Select Month...!", Toast.LENGTH_SHORT).show();
                } else {
                    mDialog.dismiss();
                    // Worked case: year 2023, month SEP and the box ticked send month 9, year 2023
                    // and a true flag.
                    mNotPresent = cb_not_present.isChecked();
                    mGetAttnDataFromServer(mMonthID, mSelectedYear, mNotPresent, 1);
                }
            });

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the team change-request screen on top of this one; unlike the floating buttons, it
     * does not finish this activity.
     */
    private void mGetAttnRequest() {
        try {
            startActivity(new Intent(this, TchEmpAtnChangeReqTeamActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the four views used across the class; it must run before any of them is touched.
     */
    private void findViewByIDs() {
        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);
        fab_salary = findViewById(R.id.fab_salary);
        fab_add_mark_attn = findViewById(R.id.fab_add_mark_attn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home runs this class's own back handling, not a plain finish.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_filletr) {
            try {
                // Opens the dialog that matches the selected tab; on the third tab nothing
                // happens, which matches the hidden icon there.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    mGetAttnFilterData();
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    mGetAttnChangeReqFilterData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.action_students) {
            mGetAttnRequest();
        }
        // Returning true marks every item as handled, including ids not matched above.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflates the menu and keeps the filter item so the tab listener can show or hide it;
            // it starts visible, matching the first tab.
            getMenuInflater().inflate(R.menu.fillter_new, menu);
            item_filter_icon = menu.findItem(R.id.action_filletr);
            item_filter_icon.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // A caller extra of 3 gets the normal back behaviour. Any other value, including the
            // default 0, passes the stored credentials to MySharedPefrences.mGetLoginDetails
            // instead. If that throws, the normal back runs as a fallback.
            if (mFromWhere == 3) {
                super.onBackPressed();
            } else {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            }
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
