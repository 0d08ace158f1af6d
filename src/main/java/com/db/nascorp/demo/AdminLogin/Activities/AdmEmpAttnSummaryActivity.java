/*
 * Fetches employee attendance for an admin login and shows it in a two-tab pager, with a summary
 * tab and a details tab. onCreate reads the stored credentials, builds the tabs and makes an
 * unfiltered request. mGetAttnDataFromServer sends the credentials with an optional status and
 * date, parses a successful reply into the static mEmpAttnSummary and attaches a new pager
 * adapter. The toolbar filter opens mGetAttnFilterData, whose dialog collects a date and, on the
 * details tab, a status. It then calls the fetch again with a page flag that picks which tab is
 * shown afterward. Back navigation is routed through MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttnSummary;
import com.db.nascorp.demo.AdminLogin.TabAdapters.AdmEmpAttnSummaryPagerAdapter;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchEmployeeAttnActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchUpdateEmpAttnActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmEmpAttnSummaryActivity extends AppCompatActivity {

    private ViewPager simpleViewPager;
    private TabLayout tabLayout;
    private FloatingActionButton fab_UpdateAttn, fab_add_admin_atten;
    private String mUsername, mPassword, mUserType;
    private AdmEmpAttnSummaryPagerAdapter adapter;
    /**
     * Public and static so other classes can read the last parsed response; it stays null until
     * the first reply with status 1 and is replaced on each later one.
     */
    public static EmpAttnSummary mEmpAttnSummary;
    private SweetAlertDialog dialog;
    /**
     * Id of the status chosen in the filter spinner; 0 means none chosen, and the details-tab
     * search refuses to run while it is 0.
     */
    private Integer spinStatusID = 0;
    /**
     * Day-month-year text shown in the filter dialog, also used as the check that a date was
     * picked before searching; it keeps its value between dialog openings.
     */
    private String mDate;
    /**
     * Year-month-day form of the same picked date; this is the form sent to the server.
     */
    private String mDateUS;
    /**
     * Maps each status name shown in the spinner to its id as text, so the selected label can be
     * turned back into an id; a repeated name keeps only the last id put for it.
     */
    private final HashMap<String, String> mHashMapForStatus = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_emp_attn_summary);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.Teacher_Atten));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and role come from the "LoginDetails" preferences; missing keys read as
        // empty strings, so a missing role simply fails the Admin check below.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", 0);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        mUserType = sharedPreferences.getString("UserType", "");

        // Only an Admin gets both floating buttons; for any other role the add button is hidden
        // and the update button keeps whatever visibility the layout gives it.
        if (mUserType.equalsIgnoreCase("Admin")) {
            fab_UpdateAttn.setVisibility(View.VISIBLE);
            fab_UpdateAttn.setOnClickListener(view -> startActivity(new Intent(AdmEmpAttnSummaryActivity.this, TchUpdateEmpAttnActivity.class)));

            fab_add_admin_atten.setVisibility(View.VISIBLE);
            fab_add_admin_atten.setOnClickListener(view -> {
                Intent intent = new Intent(AdmEmpAttnSummaryActivity.this, TchEmployeeAttnActivity.class);
                // The value 3 is passed under "mFromStudentOrTeacher" for TchEmployeeAttnActivity
                // to read.
                intent.putExtra("mFromStudentOrTeacher", 3);
                startActivity(intent);
            });
        } else {
            fab_add_admin_atten.setVisibility(View.GONE);
        }

        // Tab order matters: position 0 is the summary and position 1 the details. The filter
        // dialog and the page flag in mGetAttnDataFromServer both rely on these positions.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.AttendanceSummary)); // set the Text for the first Tab
        tabLayout.addTab(firstTab); // add  the tab at in the TabLayout
        // set the Text for the second Tab
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.AttendanceDetails)); // set the Text for the second Tab
        tabLayout.addTab(secondTab); // add  the tab  in the TabLayout

        // Moves the pager when a tab is tapped; the opposite direction, from pager swipe to tab,
        // is wired only after data arrives, when the page change listener is added.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });

        // The first load passes no status, no date and a null page flag, so the pager is built
        // without forcing a page.
        mGetAttnDataFromServer(null, null, null);
    }

    /**
     * mStatus and mDateParam go to getAdmEmpAttendanceDetails as given, with null meaning
     * unfiltered. mFromWhere only decides which page is selected after a successful load: null
     * leaves the pager's default, 1 selects the summary page and 2 the details page.
     */
    private void mGetAttnDataFromServer(Integer mStatus, String mDateParam, Integer mFromWhere) {
        // The progress dialog is kept in the field and dismissed on each exit path below: reply,
        // failure, caught exception or no connection.
        dialog = new SweetAlertDialog(AdmEmpAttnSummaryActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        try {
            // Without a connection no request is made; the user sees a toast and the error dialog
            // from AndroidUtils.
            if (AndroidUtils.isInternetConnected(AdmEmpAttnSummaryActivity.this)) {
                try {
                    ApiInterface service = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = service.getAdmEmpAttendanceDetails(mUsername, mPassword, mStatus, mDateParam);
                    // enqueue runs the request asynchronously, and Retrofit delivers these
                    // callbacks on the main thread on Android, so views can be updated directly
                    // here.
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // A null body covers unsuccessful HTTP replies as well as empty ones,
                            // and both fall to the generic error toast.
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A JSON "status" of 1 marks success; any other value shows the
                                // server's "err" text followed by " !".
                                if (response.body().get("status").getAsInt() == 1) {
                                    try {
                                        // Gson maps the whole reply onto EmpAttnSummary; a parsing
                                        // failure is caught below and leaves the previous adapter
                                        // in place.
                                        mEmpAttnSummary = new Gson().fromJson(response.body(), EmpAttnSummary.class);

                                        if (mFromWhere == null) {
                                            // Each successful load builds a fresh adapter sized by
                                            // the tab count, which is two here.
                                            adapter = new AdmEmpAttnSummaryPagerAdapter(getSupportFragmentManager(),
                                                    tabLayout.getTabCount());

                                            simpleViewPager.setAdapter(adapter);
                                            // Keeps the selected tab in step with swipes on the
                                            // pager.
                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                        } else if (mFromWhere == 1) {
                                            adapter = new AdmEmpAttnSummaryPagerAdapter(getSupportFragmentManager(),
                                                    tabLayout.getTabCount());
                                            simpleViewPager.setAdapter(adapter);
                                            // Page flag 1 comes from the summary tab's filter, so
                                            // the pager returns to page 0 after the new adapter is
                                            // set.
                                            simpleViewPager.setCurrentItem(0);

                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                        } else if (mFromWhere == 2) {
                                            adapter = new AdmEmpAttnSummaryPagerAdapter(getSupportFragmentManager(),
                                                    tabLayout.getTabCount());
                                            simpleViewPager.setAdapter(adapter);
                                            // Page flag 2 comes from the details tab's filter, so
                                            // the pager is put back on page 1.
                                            simpleViewPager.setCurrentItem(1);
                                            simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(AdmEmpAttnSummaryActivity.this, response.body().get("err").getAsString() + " !",
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(AdmEmpAttnSummaryActivity.this, getResources().getString(R.string.somethingwentwrong),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            Toast.makeText(AdmEmpAttnSummaryActivity.this, getResources().getString(R.string.somethingwentwrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }

                Toast.makeText(AdmEmpAttnSummaryActivity.this, getResources().getString(R.string.dataConnectionNO),
                        Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(AdmEmpAttnSummaryActivity.this);
            }
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        simpleViewPager = (ViewPager) findViewById(R.id.simpleViewPager);
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout);
        fab_add_admin_atten = findViewById(R.id.fab_add_admin_atten);
        fab_UpdateAttn = findViewById(R.id.fab_UpdateAttn);
    }

    /**
     * Home goes through the custom back handling, and the filter item opens the dialog with the
     * last parsed summary, which is null before the first successful load. Returning true marks
     * every item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            mGetAttnFilterData(mEmpAttnSummary);
        }

        return true;
    }

    /**
     * Builds and shows a new cancelable filter dialog on each call. When the summary is null or
     * has no statuses, the spinner gets no adapter, so a details search can pass only if
     * spinStatusID was set in an earlier dialog.
     */
    private void mGetAttnFilterData(EmpAttnSummary mEmpAttnSummary) {
        try {
            final Dialog dialog = new Dialog(AdmEmpAttnSummaryActivity.this);
            // A transparent window background lets only the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_emp_attn_summary_filter);
            dialog.setCancelable(true);

            Spinner spin_status = dialog.findViewById(R.id.spin_status);
            LinearLayout ll_select_date = dialog.findViewById(R.id.ll_select_date);
            TextView tv_date = dialog.findViewById(R.id.tv_date);
            LinearLayout ll_status = dialog.findViewById(R.id.ll_status);

            try {
                // The status row is shown only on the details tab; the summary tab filters by date
                // alone.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    ll_status.setVisibility(View.GONE);
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    ll_status.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ll_select_date.setOnClickListener(v -> {
                try {
                    // The picker opens on today's date.
                    Calendar currentDate = Calendar.getInstance();
                    int mYear = currentDate.get(Calendar.YEAR);
                    int mMonth = currentDate.get(Calendar.MONTH);
                    int mDay = currentDate.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(AdmEmpAttnSummaryActivity.this,
                            (view, year, monthOfYear, dayOfMonth) -> {
                                // DatePickerDialog months are zero-based, so one is added. For the
                                // fifth day of the third month the callback gives monthOfYear 2,
                                // making mDate "5-3-" followed by the year and mDateUS the year
                                // followed by "-3-5". Neither form pads single digits with a zero.
                                int mMonthNew = monthOfYear + 1;

                                mDate = dayOfMonth + "-" + mMonthNew + "-" + year;
                                mDateUS = year + "-" + mMonthNew + "-" + dayOfMonth;
                                tv_date.setText(mDate);
                            }, mYear, mMonth, mDay);
                    datePickerDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            if (mEmpAttnSummary != null) {
                if (mEmpAttnSummary.getData().getAllStatuses().size() > 0) {
                    try {
                        // One extra slot holds the "--select--" placeholder at index 0, so the
                        // status at list index i sits at spinner position i + 1; three statuses
                        // give an array of four.
                        String[] SpinnerArrStatus = new String[mEmpAttnSummary.getData().getAllStatuses().size() + 1];
                        SpinnerArrStatus[0] = "--select--";

                        for (int i = 0; i < mEmpAttnSummary.getData().getAllStatuses().size(); i++) {
                            SpinnerArrStatus[i + 1] = mEmpAttnSummary.getData().getAllStatuses().get(i).getName();

                            // put in Hashmap for status name & status id
                            mHashMapForStatus.put(mEmpAttnSummary.getData().getAllStatuses().get(i).getName(),
                                    String.valueOf(mEmpAttnSummary.getData().getAllStatuses().get(i).getId()));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(AdmEmpAttnSummaryActivity.this,
                                android.R.layout.simple_spinner_item, SpinnerArrStatus);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_status.setAdapter(adapter);

                        spin_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Get selected items
                                if (spin_status.getSelectedItemPosition() != 0) {
                                    // Position 0 is the placeholder and is skipped, so picking it
                                    // again leaves spinStatusID at the previously chosen id; any
                                    // other label is looked up in the map and its id text is
                                    // parsed.
                                    spinStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(spin_status
                                            .getSelectedItem().toString())));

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
            }

            Button btn_reset_all = dialog.findViewById(R.id.btn_reset_all);
            // Reset closes the dialog and refetches without status or date, keeping the user on
            // the current tab through page flag 1 or 2.
            btn_reset_all.setOnClickListener(v -> {
                dialog.dismiss();

                if (tabLayout.getSelectedTabPosition() == 0) {
                    mGetAttnDataFromServer(null, null, 1);
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    mGetAttnDataFromServer(null, null, 2);
                }
            });

            Button btn_search = dialog.findViewById(R.id.btn_search);
            // A summary search needs only a picked date and sends no status, while a details
            // search needs both a status and a date. When a value is missing, the dialog stays
            // open and a toast appears; otherwise it closes and the fetch runs with the year-first
            // date.
            btn_search.setOnClickListener(v -> {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    if (mDate == null) {
                        Toast.makeText(AdmEmpAttnSummaryActivity.this, "Please Select Date...!", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();

                        mGetAttnDataFromServer(null, mDateUS, 1);
                    }
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    if (spinStatusID == null || spinStatusID == 0) {
                        Toast.makeText(AdmEmpAttnSummaryActivity.this, "Please Select status...!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (mDate == null) {
                            Toast.makeText(AdmEmpAttnSummaryActivity.this, "Please Select Date...!", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();

                            mGetAttnDataFromServer(spinStatusID, mDateUS, 2);
                        }
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // An inflation error is only logged, and returning true still lets the menu be displayed.
        try {
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Back, including the toolbar home button, calls MySharedPefrences.mGetLoginDetails with the
     * stored credentials. The default back handling runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(AdmEmpAttnSummaryActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
