/*
 * Shows a user's library loans in two tabs, "currently issued" and "history", backed by a
 * ViewPager whose pages come from TabPagerAdapter. onCreate reads stored credentials and ids from
 * shared preferences and a mode from the "mFromStudentOrTeacher" intent extra. It then calls
 * mGetDataFromServer, which fires two asynchronous Retrofit requests, one per tab. Mode 1 sends
 * sid/pid and mode 2 sends eid. Each successful response stores its parsed Libaray in a public
 * static field and installs a fresh adapter on the pager. The menu search item and the back action
 * both branch on the stored mode and preference values.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.db.nascorp.demo.StudentLogin.Entity.Library.Libaray;
import com.db.nascorp.demo.StudentLogin.TabsAdapters.TabPagerAdapter;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Silences deprecation warnings raised by APIs used in this class.
 */
@SuppressWarnings("deprecation")
public class LibraryActivity extends AppCompatActivity {


    private TabLayout tabLayout;
    private ViewPager simpleViewPager;
    private SweetAlertDialog dialog;
    /**
     * sid and pid come from the "LoginDetails" preferences; 0 means not stored and triggers a
     * fallback lookup in mode 1, while eid is only loaded and used in mode 2.
     */
    private int sid = 0, pid = 0, eid = 0;
    /**
     * Written from the response callbacks: mLibaray holds the current-issued result and
     * mLibarayOfHistory the history result; being public and static, they outlive this activity
     * instance and are readable from other classes, and a value is only replaced when a later
     * request succeeds.
     */
    public static Libaray mLibaray, mLibarayOfHistory;
    private Toolbar toolbar;
    private String mUsername, mPassword;
    /**
     * Taken from the intent in onCreate: 1 selects the sid/pid requests, 2 the eid requests, and
     * any other value (including the default 0) loads nothing.
     */
    private int mFromWhere = 0;
    private String mFromWhere_Notification;
    /**
     * Read from preferences with default 0; onBackPressed treats the value 3 as plain back
     * navigation.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        // Must run before the tab setup below, which dereferences tabLayout and, later,
        // simpleViewPager.
        findViewByIds();

        //Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull would throw if no action bar existed; setSupportActionBar on the previous
        // line installs one from the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTextViewTitle = toolbar.findViewById(R.id.toolbar_title);
        mTextViewTitle.setText(this.getResources().getString(R.string.library));
        // The framework title is hidden because the toolbar's own TextView shows the library title
        // set above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing entries fall back to an empty username/password and ids of 0, which decide the
        // fallback path in mGetDataFromServer.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        sid = mSharedPreferences.getInt("sid", 0);
        pid = mSharedPreferences.getInt("pid", 0);
        adminStudentDashboard = mSharedPreferences.getInt("AdminStudentDashboard", 0);

        try {
            // getIntExtra returns 0 when the extra is absent, which leaves the activity without
            // any server request.
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                mFromWhere_Notification = mBundle.getString("mFromWhere");
                mFromWhere_Notification = mBundle.getString("mFromWhere");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
         *Add Tabs for library
         */

        tabLayout.addTab(tabLayout.newTab().setText(this.getResources().getString(R.string.Current_Issued)));
        // Tab order fixes the page index: position 0 is the current-issued list and position 1 is
        // history, and onTabSelected passes that position straight to the pager.
        tabLayout.addTab(tabLayout.newTab().setText(this.getResources().getString(R.string.history)));


        //add tab select listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with tab taps; the opposite direction, swipes selecting
                // tabs, is wired only once an adapter is installed after a successful response.
                simpleViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With mode 0 no request is made, so the tabs show but the pager never gets an adapter.
        if (mFromWhere != 0) {
            mGetDataFromServer(mFromWhere);
        }
    }

    /**
     * Both requests of a mode are enqueued one after the other without waiting, so they share one
     * progress dialog and may complete in either order; Retrofit on Android delivers the callbacks
     * on the main thread, which lets them touch views directly. Each success builds a new
     * TabPagerAdapter, so the pages are rebuilt after each response.
     */
    private void mGetDataFromServer(int mFromWhere) {
        try {
            // Made non-cancelable so it stays up until a callback or error branch dismisses it.
            dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(this.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (mFromWhere == 1) {
                // If either id is 0 both are reread from the
                // "LoginDetailsForAdminStudentDashboard" file; e.g. sid=5, pid=0 replaces sid=5
                // with whatever that file holds, or 0 if absent.
                if (sid == 0 || pid == 0) {
                    SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                    sid = mSharedPreferences.getInt("sid", 0);
                    pid = mSharedPreferences.getInt("pid", 0);
                }
                if (AndroidUtils.isInternetConnected(this)) {
                    try {
                        Retrofit mRetrofit = Api.getRetrofitInstanceForAfterLogin();
                        ApiInterface mApi = mRetrofit.create(ApiInterface.class);
                        // Credentials travel as parameters on every call together with the two
                        // ids.
                        Call<JsonObject> call = mApi.getLibraryCurrentlyIssued(mUsername, mPassword, sid, pid);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Whichever callback arrives first dismisses the shared dialog;
                                // the isShowing check makes the later one skip it.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // The raw JSON must carry an integer "status"; only 1 counts
                                    // as success, and any other value is expected to come with an
                                    // "err" string that is shown as a toast.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        // Mode 1 receives a plain JsonObject and converts it to
                                        // Libaray with Gson here, unlike mode 2 where Retrofit
                                        // returns Libaray directly.
                                        mLibaray = new Gson().fromJson(response.body(), Libaray.class);
                                        // getTabCount() is 2 here, from the two tabs added in
                                        // onCreate.
                                        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                        simpleViewPager.setAdapter(tabPagerAdapter);
                                        // Makes swiping between pages select the matching tab,
                                        // completing the two-way link started by the tab listener.
                                        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                    } else {
                                        Toast.makeText(LibraryActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // Retrofit leaves body() null for unsuccessful HTTP responses,
                                    // which ends here with a generic message.
                                    Toast.makeText(LibraryActivity.this, LibraryActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Reached on network errors or when the response cannot be
                                // converted.
                                Toast.makeText(LibraryActivity.this, LibraryActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(this, this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    // Without connectivity the request is not sent; a toast and an error dialog
                    // are shown instead.
                    AndroidUtils.errorDialogShow(this);
                }

                if (AndroidUtils.isInternetConnected(this)) {
                    if (sid == 0 || pid == 0) {
                        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                        sid = mSharedPreferences.getInt("sid", 0);
                        pid = mSharedPreferences.getInt("pid", 0);
                    }
                    try {
                        Retrofit mRetrofit = Api.getRetrofitInstanceForAfterLogin();
                        ApiInterface mApi = mRetrofit.create(ApiInterface.class);
                        Call<JsonObject> call = mApi.getLibraryHistory(mUsername, mPassword, sid, pid);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Unlike the current-issued callback, the dialog is dismissed here
                                // only when a body exists, and a null body produces no message.
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        mLibarayOfHistory = new Gson().fromJson(response.body(), Libaray.class);
                                        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                        simpleViewPager.setAdapter(tabPagerAdapter);
                                        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                    } else {
                                        Toast.makeText(LibraryActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(LibraryActivity.this, LibraryActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(this, this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }
            } else if (mFromWhere == 2) {
                // Mode 2 rereads the credentials and takes eid from the same preferences, with 0
                // when absent.
                SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                mUsername = mSharedPreferences.getString("Username", "");
                mPassword = mSharedPreferences.getString("Password", "");
                eid = mSharedPreferences.getInt("eid", 0);

                //Server request for Current issued
                if (AndroidUtils.isInternetConnected(this)) {
                    try {
                        Retrofit mRetrofit = Api.getRetrofitInstanceForAfterLogin();
                        ApiInterface mApi = mRetrofit.create(ApiInterface.class);
                        // Typed as Call<Libaray>, so Retrofit's configured converter produces the
                        // entity and status is read as a string.
                        Call<Libaray> call = mApi.getTeacherLibraryCurrentlyIssued(mUsername, mPassword, eid);
                        call.enqueue(new Callback<Libaray>() {
                            @Override
                            public void onResponse(Call<Libaray> call, Response<Libaray> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Status is compared to the string "1" ignoring case; any
                                    // other status leaves mLibaray unchanged and shows nothing.
                                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                        mLibaray = response.body();
                                        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                        simpleViewPager.setAdapter(tabPagerAdapter);
                                        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<Libaray> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(LibraryActivity.this, LibraryActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(this, this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }

                //Server request for History
                if (AndroidUtils.isInternetConnected(this)) {
                    try {
                        Retrofit mRetrofit = Api.getRetrofitInstanceForAfterLogin();
                        ApiInterface mApi = mRetrofit.create(ApiInterface.class);
                        // Same credentials and eid as the current-issued call, asking for the
                        // history list instead.
                        Call<Libaray> call = mApi.getTeacherLibraryHistory(mUsername, mPassword, eid);
                        call.enqueue(new Callback<Libaray>() {
                            @Override
                            public void onResponse(Call<Libaray> call, Response<Libaray> response) {
                                if (response.body() != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    // Same string check as the current-issued call; on success the
                                    // history result replaces mLibarayOfHistory and the pager
                                    // adapter is rebuilt.
                                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                        mLibarayOfHistory = response.body();
                                        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                        simpleViewPager.setAdapter(tabPagerAdapter);
                                        simpleViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<Libaray> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(LibraryActivity.this, LibraryActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(this, this.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }

            }
        } catch (Exception e) {
            // Covers synchronous failures anywhere in this method, such as building the dialog or
            // the Retrofit service.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
        }

    }

    /**
     * Binds the two views used throughout the class; onCreate calls it right after setContentView.
     */
    private void findViewByIds() {
        simpleViewPager = findViewById(R.id.simpleViewPager);
        tabLayout = findViewById(R.id.simpleTabLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // Inflates the menu that supplies the librarySearch item handled in
            // onOptionsItemSelected.
            inflater.inflate(R.menu.library_search, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true lets the menu be shown even if inflation failed and was caught above.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the onBackPressed override, so it follows the same
        // preference-based branch.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.librarySearch) {
            // The search screen receives the same mode under the same extra key; with mode 0 the
            // search item opens nothing.
            if (mFromWhere == 1) {
                Intent mIntent = new Intent(this, SearchInLibraryActivity.class);
                mIntent.putExtra("mFromStudentOrTeacher", 1);
                startActivity(mIntent);
            } else if (mFromWhere == 2) {
                Intent mIntent = new Intent(this, SearchInLibraryActivity.class);
                mIntent.putExtra("mFromStudentOrTeacher", 2);
                startActivity(mIntent);
            }
        }
        // Every selected item is reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The Integer is unboxed for the comparison; onCreate always assigns it, 0 by default.
        // Only the value 3 takes the default back behaviour.
        if (adminStudentDashboard==3) {
            super.onBackPressed();
        }else {
            try {
                // Any other value hands navigation to MySharedPefrences.mGetLoginDetails with the
                // stored credentials; the default back runs only if that call throws.
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
