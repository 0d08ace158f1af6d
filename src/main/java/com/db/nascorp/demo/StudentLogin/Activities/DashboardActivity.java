/*
 * Runs the main screen shown after a login and routes the user from there to other screens.
 * onCreate reads the saved credentials, user ids and push token from shared preferences, fills the
 * header, drawer and icon grid from the LoginDetails passed in the launching intent, and copies
 * the lists in that response into Globalized's static lists. When the intent carries notification
 * extras, it opens a message dialog or an approve/reject dialog whose decision is posted with the
 * saved username and password. Server callbacks write shared fields such as mAllSchools,
 * mLoginDetails and the dialog spinner, which later dialogs and callbacks read. Drawer items lead
 * to refresh, account switching, logout, FAQ, about and other screens.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.AdmTaskManagementActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.NotificationDetails;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.AboutSchool.AboutSchool;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchools;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Banners;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.DesktopIcon;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Ribbons;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotification;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotificationData;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.MsgObj;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForDashboard;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForDashboardCards;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForMultipleAccount;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForNotifications;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.Utility;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.android.device.DeviceName;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private NavigationView navigationView;
    private DrawerLayout mDrawerLayout;
    private CircularImageView iv_for_navigation_drawer;
    private TextView tv_name_for_navigation;
    private TextView tv_email_for_navigation;
    private TextView tv_schoolName;
    private TextView tv_schoolName_Dashboard;
    private CircularImageView iv_CircularImageViewDashboard;
    private LinearLayout ll_trackDriverLocation;
    private TextView tv_ProfileName;
    private TextView tv_class;
    private LoginDetails mLoginDetails;
    private RecyclerView rv_forDashboardIcons;
    /**
     * Static, so other code can read it without an instance. It is true between onStart and onStop
     * and is cleared again in onDestroy.
     */
    public static boolean mIsActivityActive = false;
    private CircularImageView iv_CircularImageViewMultipleAccount;
    /**
     * School picked for the add-account login. mAddNewAccount sets it on its own when there is a
     * single school, and the spinner sets it otherwise. The login button and
     * mSaveLoginDetailsInLocalDB read it. It keeps its last value between dialog openings, because
     * position 0 of the spinner does not clear it.
     */
    AllSchool mAllSchoolObj;
    /**
     * Parsed school list. Both mGetSchoolFromServer and getAllSchools write it from their
     * callbacks, so whichever response arrives last wins. It stays null until one arrives, and
     * while it is null mAddNewAccount builds the add-account form but never shows it.
     */
    private AllSchools mAllSchools;
    /**
     * Maps each spinner label ("name town") to its school object. If two schools share a label,
     * the later put replaces the earlier one, so only that school can be chosen.
     */
    final HashMap<String, AllSchool> mHashMapForSchools = new HashMap<>();
    private TextView tv_riban;
    /**
     * Intent extra that decides whether the banner dialogs open. Only the value "DashboardBanner",
     * compared without case, shows them.
     */
    private String mForBannerRebbne;
    ImageView iv_Notification;
    TextView tv_notification_count;
    private TextView tv_AcademicYear;
    /**
     * Saved login username and password, read in onCreate and sent with every after-login request
     * in this class. They stay empty strings until onCreate reads them, so requests started
     * earlier would go out with blank credentials.
     */
    private String mUsername = "";
    private String mPassword = "";

    /**
     * Builds the whole screen in one pass. Views are bound first, then preferences are read, then
     * notification dialogs are opened, server requests are started, the profile is filled from the
     * LoginDetails extra, and the listeners are attached. Each stage has its own try, so an
     * exception in one stage skips the rest of that stage but not the later ones.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // UNSPECIFIED lets the system choose the orientation, overriding any fixed orientation
        // declared for the activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Every view field used below is assigned here, so this call has to come before any
        // setText, listener or adapter call.
        findViewByIds();
        // Starts the asynchronous school-list request. Its result only reaches the preferences
        // read a few lines below on a later launch, because this method reads them straight away
        // without waiting for the response.
        mGetSchoolFromServer();

        // The card strip is given a list of four empty strings, so it gets four items.
        List<String> yesList = new ArrayList<>();
        yesList.add("");
        yesList.add("");
        yesList.add("");
        yesList.add("");

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(DashboardActivity.this, RecyclerView.HORIZONTAL, false);
        mRecyclerviewForCards.setLayoutManager(layoutManager);
        mRecyclerviewForCards.setHasFixedSize(true);
        AdapterForDashboardCards adapterForDashboardCards = new AdapterForDashboardCards(DashboardActivity.this, yesList);
        mRecyclerviewForCards.setAdapter(adapterForDashboardCards);
        // PagerSnapHelper makes the horizontal strip stop with one card centred after each swipe,
        // as in a pager, instead of scrolling freely.
        SnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(mRecyclerviewForCards);

        setSupportActionBar(toolbar);
        // The toggle links the toolbar's home button to the drawer. syncState sets the icon to
        // match the drawer's current open or closed state. onOptionsItemSelected forwards menu
        // taps to the toggle so the button opens and closes the drawer.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(DashboardActivity.this, mDrawerLayout, R.string.Open, R.string.Close);
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is expected
        // to be non-null here; requireNonNull throws straight away if it is not.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // This avatar sits inside the toolbar layout. Its click listener at the end of onCreate
        // opens the account switcher, and the profile image is loaded into it below.
        CircularImageView iv_circularImageView = (CircularImageView) toolbar.findViewById(R.id.iv_CircularImageViewMultipleAccount);
        toolbar_title.setText(getResources().getString(R.string.dashboard));
        // The built-in title is hidden because toolbar_title, set just above, shows the text
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // These values must be read before getNotificationFromServer and the approve/reject calls
        // further down, because those requests send mUsername, mPassword, uid and token. A missing
        // key gives an empty string or 0.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        uid = preferences.getInt("uid", 0);
        eid = preferences.getInt("eid", 0);

        // The push token comes from a separate preferences file. It is sent with the
        // unread-notification and read-all requests and with the add-account login.
        SharedPreferences preferencesForFCM = getSharedPreferences("LoginDetails_FMC_Token", Context.MODE_PRIVATE);
        token = preferencesForFCM.getString("FCM_Token", "");

        try {
            SharedPreferences preferences1 = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
            String SchoolName = preferences1.getString("SchoolName", "");
            String Town = preferences1.getString("Town", "");
            String ShortName = preferences1.getString("ShortName", "");
            String Phone = preferences1.getString("Phone", "");

            String packageName = this.getPackageName();

            // For these two package names the header shows "ShortName / Phone", for example "ABC /
            // 12345". These keys are written by mGetSchoolFromServer only when the server lists
            // exactly one school. Until that has happened, each side is empty, giving " / ".
            if (packageName.equalsIgnoreCase("com.db.nascorp.vsisr") || packageName.equalsIgnoreCase("com.db.nascorp.gkk")) {
                String VsisrNameAndPhoneNo = ShortName + " / " + Phone;

                tv_schoolName.setText(VsisrNameAndPhoneNo);
                tv_schoolName_Dashboard.setText(VsisrNameAndPhoneNo);
            } else {
                String NameAndTown;
                // Other builds show "SchoolName Town". An empty SchoolName hides both labels
                // instead of showing a lone town.
                if (!SchoolName.equalsIgnoreCase("")) {
                    NameAndTown = SchoolName + " " + Town;
                    tv_schoolName.setText(NameAndTown);
                    tv_schoolName_Dashboard.setText(NameAndTown);
                } else {
                    tv_schoolName.setVisibility(View.GONE);
                    tv_schoolName_Dashboard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_schoolName.setVisibility(View.GONE);
            tv_schoolName_Dashboard.setVisibility(View.GONE);
        }

        // Notification routing. The extra FromNotification chooses the dialog: "yes" shows a plain
        // message, "ProChangeRequest" shows a profile-picture approval, and
        // "ConcessionWaiverNotification" shows an approval chosen by the type extra.
        try {
            String mForNotification = getIntent().getStringExtra("FromNotification");
            String mForTypeCustomNotification = getIntent().getStringExtra("type");
            // A "yes" value shows the title and message extras in a dialog that only its OK button
            // closes.
            if (mForNotification != null) {
                if (mForNotification.equalsIgnoreCase("yes")) {
                    String title = getIntent().getStringExtra("NotificationTitle");
                    String messasge = getIntent().getStringExtra("NotificationMessage");
                    openDialogFromNotification(title, messasge);
                }
            }

            if (mForNotification != null) {
                // The request data arrives either as one JSON string under MsgObj or as separate
                // extras. The second form is used when MsgObj is absent.
                if (mForNotification.equalsIgnoreCase("ProChangeRequest")) {
                    String MsgObj_String = getIntent().getStringExtra("MsgObj");

                    if (MsgObj_String == null) {
                        String stuName = getIntent().getStringExtra("stuName");
                        String clsSec = getIntent().getStringExtra("clsSec");
                        String imgUrl_old = getIntent().getStringExtra("imgUrl_old");
                        String imgUrl_new = getIntent().getStringExtra("imgUrl_new");
                        String enrollmentNo = getIntent().getStringExtra("enrollmentNo");
                        String id = getIntent().getStringExtra("id");
                        // If the id extra is missing or not numeric, Integer.valueOf throws. That
                        // jumps to the outer catch and skips everything left in this try,
                        // including the server calls and the profile setup. The date is passed as
                        // "", so the dialog shows the label with no date after it.
                        mOpenDialogFromNotification(Integer.valueOf(id), imgUrl_old, imgUrl_new, "", enrollmentNo, stuName);
                    } else {
                        try {
                            // A malformed MsgObj or a missing key is caught right here, so the
                            // rest of onCreate still runs and no dialog is shown.
                            JSONObject jsonObject = new JSONObject(MsgObj_String);
                            String newImg = jsonObject.getString("newImg");
                            String oldImg = jsonObject.getString("oldImg");
                            String stuName = jsonObject.getString("stuName");
                            String enrollmentNo = jsonObject.getString("enrollmentNo");
                            mOpenDialogFromNotification(jsonObject.getInt("id"), oldImg, newImg, "", enrollmentNo, stuName);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                else
                    if (mForNotification.equalsIgnoreCase("ConcessionWaiverNotification")) {
                        String dataFromNotification = getIntent().getStringExtra("MsgObj");

                        String mainMessage = getIntent().getStringExtra("NotificationMessage");

                        if (dataFromNotification != null) {
                            // Unlike the profile branch, JSON errors here are not caught locally.
                            // They reach the outer catch and skip the rest of this try block.
                            JSONObject jsonObject = new JSONObject(dataFromNotification);
                            Integer id = jsonObject.getInt("id");
                            String stuName = jsonObject.getString("stuName");
                            String enrollmentNo = jsonObject.getString("enrollmentNo");
                            String cls = jsonObject.getString("cls");
                            String sec = jsonObject.getString("sec");
                            // The class and section are joined for the title, for example cls "5"
                            // and sec "A" give "5 - A".
                            String clsSec = cls + " - " + sec;

                            if (mForTypeCustomNotification != null && mForTypeCustomNotification.equalsIgnoreCase("conReq")) {
                                String conType = jsonObject.getString("conType");
                                mConcessionNotification(String.valueOf(id), stuName, enrollmentNo, conType, clsSec);
                            } else if (mForTypeCustomNotification != null && mForTypeCustomNotification.equalsIgnoreCase("wvrReq")) {
                                String component = jsonObject.getString("component");
                                String period = jsonObject.getString("period");
                                // The period is appended to the component name, for example
                                // component "Tuition" and period "Apr" give "Tuition (Apr) ",
                                // which the waiver dialog shows as the item name.
                                component = component + " (" + period + ") ";
                                mWaiverNotification(id, stuName, enrollmentNo, component, clsSec);
                            } else if (mForTypeCustomNotification != null && mForTypeCustomNotification.equalsIgnoreCase("fineReq")) {
                                mFineWaiverNotification(id, stuName, enrollmentNo, clsSec, mainMessage);
                            }
                        } else {
                            String stuName = getIntent().getStringExtra("stuName");
                            String cls = getIntent().getStringExtra("cls");
                            String sec = getIntent().getStringExtra("sec");
                            String clsSec = cls + " - " + sec;
                            String conType = getIntent().getStringExtra("conType");
                            String enrollmentNo = getIntent().getStringExtra("enrollmentNo");
                            // All fields are read whatever the type, so a missing or non-numeric
                            // id throws even for a concession, and control jumps to the outer
                            // catch.
                            Integer id = Integer.valueOf(getIntent().getStringExtra("id"));
                            String component = getIntent().getStringExtra("component");
                            String period = getIntent().getStringExtra("period");
                            component = component + " (" + period + ") ";

                            if (mForTypeCustomNotification != null && mForTypeCustomNotification.equalsIgnoreCase("conReq")) {
                                mConcessionNotification(String.valueOf(id), stuName, enrollmentNo, conType, clsSec);
                            } else if (mForTypeCustomNotification != null && mForTypeCustomNotification.equalsIgnoreCase("wvrReq")) {
                                mWaiverNotification(id, stuName, enrollmentNo, component, clsSec);
                            } else if (mForTypeCustomNotification != null && mForTypeCustomNotification.equalsIgnoreCase("fineReq")) {
                                mFineWaiverNotification(id, stuName, enrollmentNo, clsSec, mainMessage);
                            }
                        }
                    }
            }

            // Both requests run only after the credentials and token above are read. getAllSchools
            // shows its own non-cancelable spinner until its response or failure arrives.
            getAllSchools();
            getNotificationFromServer();

            // When this extra is absent, the whole profile, icon and Globalized setup is skipped,
            // and the banner and ribbon block below ends in its catch.
            mLoginDetails = (LoginDetails) getIntent().getSerializableExtra("LoginDetails");

            if (mLoginDetails != null) {
                // The status is a string here and is compared with "1" without case. Any other
                // value leaves the screen without profile data.
                if (mLoginDetails.getStatus().equalsIgnoreCase("1")) {
                    if (mLoginDetails.getData() != null && mLoginDetails.getData().getUser() != null) {
                        if (mLoginDetails.getData().getUser().getProfile() != null) {

                            //here i have check app update available or not
                            if (mLoginDetails.getData().getAndVer() != null){
                                // getAndVer is parsed as a long version code. A non-numeric value
                                // throws NumberFormatException, which skips the rest of this try,
                                // including the profile fill.
                                mCheckUpdateAvailable(MySharedPefrences.getAppVersionCode(this), Long.parseLong(mLoginDetails.getData().getAndVer()));
                            }

                            // The same URL is loaded into the dashboard avatar, the drawer header
                            // and the toolbar avatar. A null or empty URL leaves all three on
                            // their layout defaults and adds no zoom listener.
                            if (mLoginDetails.getData().getUser().getProfile().getImg() != null && !mLoginDetails.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                                Picasso.with(DashboardActivity.this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_CircularImageViewDashboard);
                                Picasso.with(DashboardActivity.this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_for_navigation_drawer);
                                Picasso.with(DashboardActivity.this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_circularImageView);

                                // Tapping the dashboard avatar opens a plain dialog that loads the
                                // full picture again from the same URL.
                                iv_CircularImageViewDashboard.setOnClickListener(view -> {
                                    try {
                                        Dialog dialog = new Dialog(DashboardActivity.this);
                                        dialog.setContentView(R.layout.layout_show_profile_pic);
                                        ImageView iv_showDp = (ImageView) dialog.findViewById(R.id.iv_show_dp);
                                        Picasso.with(DashboardActivity.this).load(mLoginDetails.getData().getUser().getProfile().getImg()).into(iv_showDp);
                                        dialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });

                            }

                            // A non-empty name controls the whole header block. Without it, the
                            // academic year, email and class or designation lines are not set
                            // either.
                            if (mLoginDetails.getData().getUser().getProfile().getName() != null && !mLoginDetails.getData().getUser().getProfile().getName().equalsIgnoreCase("")) {
                                tv_ProfileName.setText(mLoginDetails.getData().getUser().getProfile().getName());
                                tv_name_for_navigation.setText(mLoginDetails.getData().getUser().getProfile().getName());

                                if (mLoginDetails.getData() != null && mLoginDetails.getData().getSession() != null && mLoginDetails.getData().getSession().getName() != null) {
                                    // Shown as "Academic Year : " plus the session name. A missing
                                    // session leaves the view as it is in the layout.
                                    String academicYear = "Academic Year : " + mLoginDetails.getData().getSession().getName();
                                    tv_AcademicYear.setText(academicYear);
                                }

                                // An empty or null email shows the "na" string resource in the
                                // drawer instead.
                                if (mLoginDetails.getData().getUser().getProfile().getEmail() != null && !mLoginDetails.getData().getUser().getProfile().getEmail().equalsIgnoreCase("")) {
                                    tv_email_for_navigation.setText(mLoginDetails.getData().getUser().getProfile().getEmail());
                                } else {
                                    tv_email_for_navigation.setText(DashboardActivity.this.getResources().getString(R.string.na));
                                }

                                //we will show class section and name and if class not available then we will show the designation
                                if (mLoginDetails.getData().getUser().getProfile().getClassName() != null &&
                                        !mLoginDetails.getData().getUser().getProfile().getClassName().equalsIgnoreCase("")) {
                                    String class_and_section = mLoginDetails.getData().getUser().getProfile().getClassName() + " - " + mLoginDetails.getData().getUser().getProfile().getSection();
                                    tv_class.setText(class_and_section);
                                } else {
                                    String mDesignation = "Designation : " + mLoginDetails.getData().getUser().getProfile().getDesignation();
                                    tv_class.setText(mDesignation);
                                }
                            }
                            //now lets set the icons
                            if (mLoginDetails.getData().getdIcons() != null && mLoginDetails.getData().getdIcons().size() > 0) {
                                try {
                                    List<DesktopIcon> mListOfDashboard = mLoginDetails.getData().getdIcons();
                                    // The grid is built only when the user type is non-empty,
                                    // because AdapterForDashboard receives the type along with the
                                    // icons.
                                    if (mLoginDetails.getData().getUser().getType() != null && !mLoginDetails.getData().getUser().getType().equalsIgnoreCase("")) {
                                        String mType = mLoginDetails.getData().getUser().getType();
                                        setDashboardIcons(mListOfDashboard, mType);
                                    }

                                    //now we will Set the values in the data holders for whole app
                                    if (mLoginDetails.getData().getdIcons() != null && mLoginDetails.getData().getdIcons().size() > 0) {
                                        Globalized.mGlobalListOfDashboard.clear();
                                        Globalized.mGlobalListOfDashboard.addAll(mLoginDetails.getData().getdIcons());
                                    }

                                    if (mLoginDetails.getData().getComTeachers() != null && mLoginDetails.getData().getComTeachers().size() > 0) {
                                        Globalized.mGlobalListOfTeachers.clear();
                                        Globalized.mGlobalListOfTeachers.addAll(mLoginDetails.getData().getComTeachers());
                                    }

                                    if (mLoginDetails.getData().getDepartments() != null && mLoginDetails.getData().getDepartments().size() > 0) {
                                        Globalized.mGlobalListOfDetp.clear();
                                        Globalized.mGlobalListOfDetp.addAll(mLoginDetails.getData().getDepartments());
                                    }

                                    // Attendance statuses are replaced whenever they are non-null,
                                    // so an empty list does clear the global copy, unlike the
                                    // lists above.
                                    if (mLoginDetails.getData().getAttendanceStatuses() != null) {
                                        Globalized.mGlobalListOfAttendanceStatus.clear();
                                        Globalized.mGlobalListOfAttendanceStatus.addAll(mLoginDetails.getData().getAttendanceStatuses());
                                    }

                                    if (mLoginDetails.getData().getUser().getAssignment() != null) {
                                        if (mLoginDetails.getData().getUser().getAssignment().getClasses() != null && mLoginDetails.getData().getUser().getAssignment().getClasses().size() > 0) {
                                            Globalized.mGlobalListOfClass.clear();
                                            Globalized.mGlobalListOfClass.addAll(mLoginDetails.getData().getUser().getAssignment().getClasses());
                                        }

                                        if (mLoginDetails.getData().getUser().getAssignment().getSections() != null && mLoginDetails.getData().getUser().getAssignment().getSections().size() > 0) {
                                            Globalized.mGlobalListOfSection.clear();
                                            Globalized.mGlobalListOfSection.addAll(mLoginDetails.getData().getUser().getAssignment().getSections());
                                        }

                                        if (mLoginDetails.getData().getUser().getAssignment().getSubjects() != null && mLoginDetails.getData().getUser().getAssignment().getSubjects().size() > 0) {
                                            Globalized.mGlobalListOfSubject.clear();
                                            Globalized.mGlobalListOfSubject.addAll(mLoginDetails.getData().getUser().getAssignment().getSubjects());
                                        }

                                        if (mLoginDetails.getData().getUser().getAssignment().getTypes() != null && mLoginDetails.getData().getUser().getAssignment().getTypes().size() > 0) {
                                            Globalized.mGlobalListOfType.clear();
                                            Globalized.mGlobalListOfType.addAll(mLoginDetails.getData().getUser().getAssignment().getTypes());
                                        }
                                    }

                                    if (mLoginDetails.getData().getEmployees() != null && mLoginDetails.getData().getEmployees().size() > 0) {
                                        Globalized.mGlobleListOfEmployees.clear();
                                        Globalized.mGlobleListOfEmployees.addAll(mLoginDetails.getData().getEmployees());
                                    }

                                    // The session is a single object, so the global session list
                                    // is reset to hold just this one entry.
                                    if (mLoginDetails.getData().getSession() != null) {
                                        Globalized.mGlobleListOfSession.clear();
                                        Globalized.mGlobleListOfSession.add(mLoginDetails.getData().getSession());
                                    }

                                    if (mLoginDetails.getData().getLeaveTypes() != null && mLoginDetails.getData().getLeaveTypes().size() > 0) {
                                        Globalized.mGlobleListOfLeaveType.clear();
                                        Globalized.mGlobleListOfLeaveType.addAll(mLoginDetails.getData().getLeaveTypes());
                                    }

                                    if (mLoginDetails.getData().getLeaveDayTypes() != null && mLoginDetails.getData().getLeaveDayTypes().size() > 0) {
                                        Globalized.mGlobleListOfLeaveDayType.clear();
                                        Globalized.mGlobleListOfLeaveDayType.addAll(mLoginDetails.getData().getLeaveDayTypes());
                                    }

                                    if (mLoginDetails.getData().getCommClasses() != null && mLoginDetails.getData().getCommClasses().size() > 0) {
                                        Globalized.mGlobalListOfClassForEmpLogin.clear();
                                        Globalized.mGlobalListOfClassForEmpLogin.addAll(mLoginDetails.getData().getCommClasses());
                                    }

                                    if (mLoginDetails.getData().getAllClasses() != null && mLoginDetails.getData().getAllClasses().size() > 0) {
                                        Globalized.mGlobalListOfAllClassForEmpLogin.clear();
                                        Globalized.mGlobalListOfAllClassForEmpLogin.addAll(mLoginDetails.getData().getAllClasses());
                                    }

                                    if (mLoginDetails.getData().getAllSections() != null && mLoginDetails.getData().getAllSections().size() > 0) {
                                        Globalized.mGlobalListOfAllSectionForEmpLogin.clear();
                                        Globalized.mGlobalListOfAllSectionForEmpLogin.addAll(mLoginDetails.getData().getAllSections());
                                    }

                                    if (mLoginDetails.getData().getCommSections() != null && mLoginDetails.getData().getCommSections().size() > 0) {
                                        Globalized.mGlobalListOfSectionForEmpLogin.clear();
                                        Globalized.mGlobalListOfSectionForEmpLogin.addAll(mLoginDetails.getData().getCommSections());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.dataNotFound), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // The FAQ item is hidden up front when there is no help document. The FAQ
                    // handler below checks this again on tap.
                    if (mLoginDetails.getData().getHelpDoc() == null) {
                        navigationView.getMenu().findItem(R.id.nav_FAQ).setVisible(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // lets check it to show banner and riban or not
        try {
            // Banners and ribbons have their own try, so a failure here does not stop the
            // listeners below from being attached.
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                mForBannerRebbne = bundle.getString("mForBannerRebbne");
            }

            // Banners open only when the launching intent asked for them. Ribbons below are shown
            // whenever the login data has any.
            if (mForBannerRebbne != null) {
                if (mForBannerRebbne.equalsIgnoreCase("DashboardBanner")) {
                    if (mLoginDetails.getData() != null) {
                        if (mLoginDetails.getData().getBanners() != null && mLoginDetails.getData().getBanners().size() > 0) {
                            mOpenBannerDashboard(mLoginDetails.getData().getBanners());
                        }
                    }
                }
            }

            if (mLoginDetails.getData() != null) {
                if (mLoginDetails.getData().getRibbons() != null && mLoginDetails.getData().getRibbons().size() > 0) {
                    mShowRibunDashboard(mLoginDetails.getData().getRibbons());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Handles drawer taps. Each branch closes the drawer first. Returning true marks the
        // tapped item as selected.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            try {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.nav_addAccount) {
                    mDrawerLayout.closeDrawers();
                    mAddNewAccount();
                } else if (itemId == R.id.nav_refresh) {
                    mDrawerLayout.closeDrawers();
                    mRefreshApp();
                } else if (itemId == R.id.nav_change_password) {
                    // Change password and the change-theme item finish the dashboard after
                    // starting the next screen. Back from there does not return to this instance.
                    mDrawerLayout.closeDrawers();
                    startActivity(new Intent(DashboardActivity.this, ChangePasswordActivity.class));
                    finish();
                } else if (itemId == R.id.nav_FAQ) {
                    try {
                        mDrawerLayout.closeDrawers();
                        if (mLoginDetails.getData() != null) {
                            if (mLoginDetails.getData().getHelpDoc() == null) {
                                ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_FAQ).setVisible(false);
                            } else {
                                if (mLoginDetails.getData().getHelpDoc() != null && mLoginDetails.getData().getHelpDoc().getDownload_file_path() != null) {
                                    SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                    dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                                    dialog.setCancelable(false);
                                    dialog.show();

                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        dialog.dismissWithAnimation();
                                        String mUrl = "https://storage.googleapis.com" + mLoginDetails.getData().getHelpDoc().getDownload_file_path();
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                                        startActivity(browserIntent);
                                    }, 1000);
                                } else {
                                    Toast.makeText(DashboardActivity.this, "No FAQ Available !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (itemId == R.id.nav_about) {
                    mDrawerLayout.closeDrawers();
                    mGetSchoolDetailsDataFromServer();
                } else if (itemId == R.id.nav_logout) {
                    // Logout needs a connection and at least one account stored in the local
                    // database. With no stored accounts, nothing happens.
                    try {
                        mDrawerLayout.closeDrawers();
                        if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                            MyDataSource dataSource = new MyDataSource(DashboardActivity.this);
                            dataSource.open();
                            List<UserDetails> userDetailsList = dataSource.getAllUserDetailsData();
                            dataSource.close();
                            if (userDetailsList != null && userDetailsList.size() > 0) {
                                mLogout(userDetailsList);
                            }
                        } else {
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(DashboardActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (itemId == R.id.nav_change_theme) {
                    // The menu id reads "change theme", but this branch opens
                    // AdmTaskManagementActivity and finishes the dashboard.
                    mDrawerLayout.closeDrawers();
                    startActivity(new Intent(DashboardActivity.this, AdmTaskManagementActivity.class));
                    finish();
                } else if (itemId == R.id.nav_SchoolPolicy) {
                    mDrawerLayout.closeDrawers();
                    startActivity(new Intent(DashboardActivity.this, OrganizationPoliciesActivity.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        });

        // The map screen opens only when a connection is available; otherwise a toast is shown.
        ll_trackDriverLocation.setOnClickListener(view -> {
            if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                startActivity(new Intent(DashboardActivity.this, GoogleMapsActivity.class));
            } else {
                Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        // The toolbar avatar and the options-menu item both open the same account switcher.
        iv_circularImageView.setOnClickListener(view -> {
            mAddNewAccount();
        });
    }

    /**
     * Fetches the school list with the pre-login Retrofit instance and keeps it in mAllSchools.
     * When the server returns exactly one school, its short name and phone are saved under
     * LoginDetails_BaseUrl for the header label on later launches. A null body leaves both the
     * field and the preferences unchanged, and a failure is only logged.
     */
    private void mGetSchoolFromServer() {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstance().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAllSchools();
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            try {
                                Gson gson = new Gson();
                                mAllSchools = gson.fromJson(response.body(), AllSchools.class);
                                if (mAllSchools != null && mAllSchools.getData() != null && mAllSchools.getData().size() > 0) {
                                    if (mAllSchools.getData().size() == 1) {
                                        if (mAllSchools.getData().get(0) != null) {
                                            SharedPreferences preferences = DashboardActivity.this.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("ShortName", mAllSchools.getData().get(0).getShort_name());
                                            editor.putString("Phone", mAllSchools.getData().get(0).getPhoneNo());
                                            editor.apply();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.e("GetSchoolService : ", DashboardActivity.this.getResources().getString(R.string.somethingwentwrong));
                    }
                });
            } catch (Exception e) {
                // At creation time the shared dialog field has not been assigned yet, so the null
                // check matters. It is dismissed only if another request has already shown it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Builds the "about" bottom sheet, shows it straight away and fills its school fields when the
     * response arrives. Fields the server leaves null keep their layout text. The sheet also shows
     * the app version name and the device's ANDROID_ID. The request spinner is stored in the
     * shared dialog field.
     */
    private void mGetSchoolDetailsDataFromServer() {
        try {
            String version = MySharedPefrences.getAppVersionName(DashboardActivity.this);

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DashboardActivity.this);
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomSheetDialog.setContentView(R.layout.layout_for_about);
            TextView tv_mVersionName = (TextView) bottomSheetDialog.findViewById(R.id.tv_app_version);
            Button iv_close = (Button) bottomSheetDialog.findViewById(R.id.btn_ok);
            TextView tv_school_name = (TextView) bottomSheetDialog.findViewById(R.id.tv_school_name);
            TextView tv_email = (TextView) bottomSheetDialog.findViewById(R.id.tv_email);
            TextView tv_Address = (TextView) bottomSheetDialog.findViewById(R.id.tv_Address);
            TextView tv_phone = (TextView) bottomSheetDialog.findViewById(R.id.tv_phone);
            TextView tv_school_website = (TextView) bottomSheetDialog.findViewById(R.id.tv_school_website);
            TextView tv_affiliation_no = (TextView) bottomSheetDialog.findViewById(R.id.tv_affiliation_no);
            TextView tv_school_no = (TextView) bottomSheetDialog.findViewById(R.id.tv_school_no);
            ImageView iv_logo = (ImageView) bottomSheetDialog.findViewById(R.id.iv_logo);
            TextView affiliated_to = (TextView) bottomSheetDialog.findViewById(R.id.affiliated_to);
            TextView tv_DeviceID = (TextView) bottomSheetDialog.findViewById(R.id.tv_DeviceID);

            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            tv_DeviceID.setText(device_id);

            TextView tv_pin = (TextView) bottomSheetDialog.findViewById(R.id.tv_pin);
            TextView tv_close = (TextView) bottomSheetDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view -> {
                bottomSheetDialog.dismiss();
            });

            TextView tv_website = (TextView) bottomSheetDialog.findViewById(R.id.tv_website);
            tv_website.setOnClickListener(view -> {
                try {
                    // Opens the fixed website address in whatever app handles ACTION_VIEW. An
                    // exception, such as having no browser, is printed and the sheet stays open.
                    String url = "https://www.school-app-vendor.example/";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            tv_mVersionName.setText("Version : " + version);

            iv_close.setOnClickListener(v -> {
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }
            });

            dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.getAboutSchoolDetails(mUsername, mPassword);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            if (response.body() != null) {
                                // A status other than 1 shows the server's err text as a toast.
                                // The sheet then stays open with its layout defaults.
                                if (response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    AboutSchool mAboutSchool = gson.fromJson(response.body(), AboutSchool.class);
                                    if (mAboutSchool != null && mAboutSchool.getData() != null) {
                                        if (mAboutSchool.getData().getName() != null) {
                                            // The name and town are joined with a space, for
                                            // example name "Green Valley" and town "Pune" give
                                            // "Green Valley Pune".
                                            String mName = mAboutSchool.getData().getName() + " " + mAboutSchool.getData().getTown();
                                            tv_school_name.setText(mName);
                                        }

                                        if (mAboutSchool.getData().getEmailid() != null) {
                                            tv_email.setText(mAboutSchool.getData().getEmailid());
                                        }

                                        if (mAboutSchool.getData().getAddress() != null) {
                                            // The address line joins address, town, state and
                                            // country with spaces, for example "12 Park Rd Pune
                                            // Maharashtra India". Any null part appears as "null".
                                            String mAddress = mAboutSchool.getData().getAddress() + " " + mAboutSchool.getData().getTown() + " " +
                                                    mAboutSchool.getData().getState() + " " + mAboutSchool.getData().getCountry();
                                            tv_Address.setText(mAddress);
                                        }

                                        if (mAboutSchool.getData().getPhone_no() != null) {
                                            tv_phone.setText(mAboutSchool.getData().getPhone_no());
                                        }

                                        if (mAboutSchool.getData().getWebsite() != null) {
                                            tv_school_website.setText(mAboutSchool.getData().getWebsite());
                                        }

                                        if (mAboutSchool.getData().getAffiliation_no() != null) {
                                            tv_affiliation_no.setText(mAboutSchool.getData().getAffiliation_no());
                                        }

                                        if (mAboutSchool.getData().getSchool_no() != null) {
                                            tv_school_no.setText(mAboutSchool.getData().getSchool_no());
                                        }

                                        if (mAboutSchool.getData().getAffiliated_to() != null) {
                                            affiliated_to.setText(mAboutSchool.getData().getAffiliated_to());
                                        }

                                        // Without a logo URL the image view is removed, so the
                                        // sheet shows no blank gap.
                                        if (mAboutSchool.getData().getLogo() != null && mAboutSchool.getData().getLogo().getServingUrl() != null) {
                                            Picasso.with(DashboardActivity.this).load(mAboutSchool.getData().getLogo().getServingUrl()).into(iv_logo);
                                        } else {
                                            iv_logo.setVisibility(View.GONE);
                                        }

                                        if (mAboutSchool.getData().getPin() != null) {
                                            tv_pin.setText(mAboutSchool.getData().getPin());
                                        }
                                    }
                                } else {
                                    Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                        }
                    });
                } catch (Exception e) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(DashboardActivity.this);

                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }

            // The sheet is shown in every case, even offline or after a failure, and the response
            // fills it in later.
            bottomSheetDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the teachers' attendance layout for an online-assessment menu. It relabels the three
     * buttons for question paper, assignment and results, and hides the cancel button.
     */
    private void mGetOnlineExam(Context context) {
        try {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.layout_teachers_attendance);
            Button btn_mark_Attendance = (Button) dialog.findViewById(R.id.btn_mark_Attendance);
            Button btn_update_attendance = (Button) dialog.findViewById(R.id.btn_update_attendance);
            Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
            btn_cancel.setVisibility(View.GONE);
            Button btn_period_attendance = (Button) dialog.findViewById(R.id.btn_period_attendance);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);

            tv_title.setText(getResources().getString(R.string.onlineAssessment));
            btn_mark_Attendance.setText(getResources().getString(R.string.AddQuesPaper));
            btn_mark_Attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            btn_update_attendance.setText(getResources().getString(R.string.OnlineAssigment));
            btn_update_attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btn_period_attendance.setText(getResources().getString(R.string.studentResult));
            btn_period_attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the approve/reject dialog for a concession request. The title reads "stuName (5 - A)
     * - enrollmentNo". Approve posts action "2" and reject posts "3", each with type "Concession"
     * and the request id as a string.
     */
    private void mConcessionNotification(String id, String stuName, String enrollmentNo, String conType, String clsSec) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_approve_reject);
            dialog.setCancelable(true);

            TextInputEditText et_remarks = (TextInputEditText) dialog.findViewById(R.id.et_remarks);
            Button btn_reject = (Button) dialog.findViewById(R.id.btn_reject);
            Button btn_approve = (Button) dialog.findViewById(R.id.btn_approve);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView tv_concession_name = (TextView) dialog.findViewById(R.id.tv_concession_name);
            TextView tv_title_parent = (TextView) dialog.findViewById(R.id.tv_title_parent);

            tv_title_parent.setText("Concession");
            tv_concession_name.setText(conType);
            String mTitle = stuName + " (" + clsSec + ")  - " + enrollmentNo;

            tv_title.setText(mTitle);

            btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With a null id the tap does nothing, and the dialog stays open.
                        if (id != null) {
                            dialog.dismiss();
                            mApproveOrRejectConcession("3", id, "Concession");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (id != null) {
                            dialog.dismiss();
                            mApproveOrRejectConcession("2", id, "Concession");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same layout as the concession dialog, but for a fee waiver. The item line shows the
     * component text built in onCreate. The Integer id goes through String.valueOf(Object), so a
     * null id would be sent as "null".
     */
    private void mWaiverNotification(Integer id, String stuName, String enrollmentNo, String conType, String clsSec) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_approve_reject);
            dialog.setCancelable(true);

            TextInputEditText et_remarks = (TextInputEditText) dialog.findViewById(R.id.et_remarks);
            Button btn_reject = (Button) dialog.findViewById(R.id.btn_reject);
            Button btn_approve = (Button) dialog.findViewById(R.id.btn_approve);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView tv_concession_name = (TextView) dialog.findViewById(R.id.tv_concession_name);
            TextView tv_title_parent = (TextView) dialog.findViewById(R.id.tv_title_parent);

            tv_title_parent.setText("Waiver");

            tv_concession_name.setText(conType);

            String mTitle = stuName + " (" + clsSec + ")  - " + enrollmentNo;

            tv_title.setText(mTitle);

            btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                        mApproveOrRejectWaiver("3", String.valueOf(id), "Waiver");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                        mApproveOrRejectWaiver("2", String.valueOf(id), "Waiver");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fine-waiver version of the same layout. In place of a concession name it shows the
     * notification's main message, and the request type posted is "Fine Waiver".
     */
    private void mFineWaiverNotification(Integer id, String stuName, String enrollmentNo, String clsSec, String mMessage) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_approve_reject);
            dialog.setCancelable(true);

            TextInputEditText et_remarks = (TextInputEditText) dialog.findViewById(R.id.et_remarks);
            Button btn_reject = (Button) dialog.findViewById(R.id.btn_reject);
            Button btn_approve = (Button) dialog.findViewById(R.id.btn_approve);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            TextView tv_concession_name = (TextView) dialog.findViewById(R.id.tv_concession_name);
            TextView tv_title_parent = (TextView) dialog.findViewById(R.id.tv_title_parent);

            tv_title_parent.setText("Fine Waiver");

            tv_concession_name.setText(mMessage);

            String mTitle = stuName + " (" + clsSec + ")  - " + enrollmentNo;

            tv_title.setText(mTitle);

            btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                        mApproveOrRejectFineWaiver("3", String.valueOf(id), "Fine Waiver");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.dismiss();
                        mApproveOrRejectFineWaiver("2", String.valueOf(id), "Fine Waiver");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the concession decision with the saved credentials. mAction is "2" to approve and "3"
     * to reject. The spinner is stored in the shared dialog field, so the callbacks dismiss
     * whichever spinner that field holds when they run.
     */
    private void mApproveOrRejectConcession(String mAction, String id, String mForType) {
       try {
           dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
           dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
           dialog.setTitleText(getResources().getString(R.string.pleaseWait));
           dialog.setCancelable(false);
           dialog.show();

           if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
               try {
                   ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                   Call<JsonObject> call = apiInterface.mConcessionApproveOrReject(mUsername, mPassword, id, mForType, mAction);
                   call.enqueue(new Callback<JsonObject>() {
                       @Override
                       public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                           if (dialog.isShowing()) {
                               dialog.dismissWithAnimation();
                           }
                           // A null body dismisses the spinner and shows nothing. A status of 1
                           // shows success; any other status shows the server's err text.
                           if (response.body() != null) {

                               if (response.body() != null) {
                                   if (response.body().get("status").getAsInt() == 1) {
                                       Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                   } else {
                                       Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                   }
                               }
                           }
                       }

                       @Override
                       public void onFailure(Call<JsonObject> call, Throwable t) {
                           if (dialog.isShowing()) {
                               dialog.dismissWithAnimation();
                           }
                           Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                       }
                   });
               } catch (Exception e) {
                   e.printStackTrace();
               }
           } else {
               if (dialog.isShowing()) {
                   dialog.dismissWithAnimation();
               }
               Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
               AndroidUtils.errorDialogShow(DashboardActivity.this);
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Same flow as the concession request but against the fine-waiver endpoint. The spinner is
     * created outside the try, so an exception while building it reaches the caller's catch in the
     * button handler.
     */
    private void mApproveOrRejectFineWaiver(String mAction, String id, String mForType) {
        dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        try {
            if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.mFineWaiverApproveOrReject(mUsername, mPassword, id, mForType, mAction);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {

                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(DashboardActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow against the waiver endpoint, with action "2" to approve or "3" to reject and type
     * "Waiver".
     */
    private void mApproveOrRejectWaiver(String mAction, String id, String mForType) {
        try {
            dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiInterface.mWaiverApproveOrReject(mUsername, mPassword, id, mForType, mAction);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {

                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(DashboardActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for unread notifications for this device platform and push token. Only a
     * status of 1 is saved. mReadAllNotification calls this again after marking all read, so the
     * badge is rebuilt from fresh data.
     */
    private void getNotificationFromServer() {
        if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAllUnreadNotification(mUsername, mPassword, "android", token);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {
                            // The full response body is written to the error log under the
                            // "Notification Data" tag.
                            Log.e("Notification Data", response.body().toString());
                            if (response.body().get("status").getAsInt() == 1) {
                                Gson gson = new Gson();
                                AllNotification notification = gson.fromJson(response.body(), AllNotification.class);
                                saveNotificationDataDB(notification);
                            } else {
                                Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(DashboardActivity.this);
        }
    }

    /**
     * Rebuilds the local notification table from the server list and sets up the bell badge. The
     * table is cleared first, so it only ever holds the latest server list. The badge shows the
     * size of getAllNotificationData(uid), and the bell and count are hidden when that list is
     * empty or null.
     */
    private void saveNotificationDataDB(AllNotification notification) {
        try {
            MyDataSource dataSource = new MyDataSource(getApplicationContext());
            dataSource.open();
            dataSource.deleteTableNotificationDetails();

            // A null data list throws here after the table has been cleared. The catch then leaves
            // the badge as it was and skips dataSource.close.
            for (AllNotificationData data : notification.getData()) {
                Gson gson = new Gson();
                MsgObj msgObj = gson.fromJson(data.getMsgObj(), MsgObj.class);
                // Entries whose msgObj is missing or has uid 0 are skipped. For example, server
                // entries with uids 7, 7 and 0 store two rows.
                if (msgObj != null && msgObj.getUid() != 0) {
                    DateFormat simpleDateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
                    Date date = new Date();
                    String mFormateDateTime = simpleDateFormat.format(date);

                    NotificationDetails notificationDetails = new NotificationDetails();
                    notificationDetails.setUid(msgObj.getUid());
                    notificationDetails.setTitle(data.getTitle());
                    notificationDetails.setMessage(data.getMessage());
                    notificationDetails.setType(msgObj.getType());
                    // Account fields are left blank. is_active carries the server's noteId,
                    // created_on holds the sent time, and upgrade_on holds the local time of this
                    // save.
                    notificationDetails.setUsername("");
                    notificationDetails.setPassword("");
                    notificationDetails.setName("");
                    notificationDetails.setUser_type("");
                    notificationDetails.setIs_active(data.getNoteId());
                    notificationDetails.setCreated_on(data.getSentOn());
                    notificationDetails.setUpgrade_on(mFormateDateTime);
                    notificationDetails.setMsgObj(data.getMsgObj().toString());
                    dataSource.insertNotificationsData(notificationDetails);
                }
            }

            // The uid read in onCreate chooses which stored rows count as this user's unread
            // notifications.
            List<NotificationDetails> listOfAllUnreadNotifications = dataSource.getAllNotificationData(uid);
            if (listOfAllUnreadNotifications != null && listOfAllUnreadNotifications.size() > 0) {
                tv_notification_count.setText(String.valueOf(listOfAllUnreadNotifications.size()));
                iv_Notification.setVisibility(View.VISIBLE);
                tv_notification_count.setVisibility(View.VISIBLE);

                // The listener captures this list, so the sheet shows the notifications as of this
                // save. Each later refresh attaches a new listener with a new list.
                iv_Notification.setOnClickListener(view -> {
                    try {
                        if (listOfAllUnreadNotifications.size() > 0) {
                            BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
                            bottomSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            bottomSheet.setContentView(R.layout.layout_for_all_notification);
                            bottomSheet.setCancelable(true);

                            TextView read_all = (TextView) bottomSheet.findViewById(R.id.read_all);
                            read_all.setOnClickListener(v -> {
                                try {
                                    mReadAllNotification(bottomSheet);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            TextView tv_close = (TextView) bottomSheet.findViewById(R.id.tv_close);
                            tv_close.setOnClickListener(v -> {
                                bottomSheet.dismiss();
                            });
                            RecyclerView rv_notification = (RecyclerView) bottomSheet.findViewById(R.id.rv_notification);
                            rv_notification.setLayoutManager(new LinearLayoutManager(this));
                            rv_notification.setAdapter(new AdapterForNotifications(this, listOfAllUnreadNotifications, bottomSheet));
                            rv_notification.setItemAnimator(new DefaultItemAnimator());

                            bottomSheet.show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                iv_Notification.setVisibility(View.GONE);
                tv_notification_count.setVisibility(View.GONE);
            }

            dataSource.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then tells the server to mark everything read, with flag 1 and the
     * push token. On success it collects the uids of this user's stored rows, updates their
     * is_active locally through mUpdateIsActiveInNotificationDetailsData, and calls
     * getNotificationFromServer to rebuild the table and badge. The notification sheet is closed
     * as soon as "Yes" is tapped, before the request runs.
     */
    private void mReadAllNotification(Dialog bottomSheet) {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Are you sure?")
                    .setContentText("Do you want to read all Notification!")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        if (bottomSheet != null) {
                            bottomSheet.dismiss();
                        }

                        if (AndroidUtils.isInternetConnected(this)) {
                            try {
                                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                                Call<JsonObject> call = apiInterface.mReadNotificationAll(mUsername, mPassword, 1, token);
                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        try {
                                            if (response.body() != null) {
                                                if (response.body().get("status").getAsInt() == 1) {
                                                    List<String> mUids = new ArrayList<>();
                                                    MyDataSource myDataSource = new MyDataSource(DashboardActivity.this);
                                                    myDataSource.open();
                                                    for (NotificationDetails details : myDataSource.getAllNotificationData(uid)) {
                                                        mUids.add(String.valueOf(details.getUid()));
                                                    }
                                                    myDataSource.mUpdateIsActiveInNotificationDetailsData(mUids);
                                                    myDataSource.close();
                                                    getNotificationFromServer();
                                                } else {
                                                    Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(this);
                        }

                    })
                    .setCancelText("No")
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the update prompt only when the installed version code is lower than the server's. For
     * example, 41 against 42 shows it, while 42 against 42 or 43 against 42 does nothing.
     */
    private void mCheckUpdateAvailable(long current_version_code_value, long version_code_on_server) {
        if (current_version_code_value < version_code_on_server) {
            try {
                Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_app_update);
                // The dialog cannot be cancelled with back or an outside tap; only the close text
                // or the update button dismisses it.
                dialog.setCancelable(false);

                TextView tv_cross = (TextView) dialog.findViewById(R.id.tv_close);
                tv_cross.setOnClickListener(view -> {
                    dialog.dismiss();
                });

                Button btn_update = (Button) dialog.findViewById(R.id.btn_update);
                // The market: URI opens the store app. If no app handles it,
                // ActivityNotFoundException is caught and the store's web page is opened in a
                // browser instead.
                btn_update.setOnClickListener(view -> {
                    dialog.dismiss();
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                });
                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a student's current and requested profile pictures side by side with approve and
     * reject buttons. Each button closes this dialog and asks for confirmation before
     * mApproveOrReject posts status 2 (approve) or 3 (reject). The requested image URL is sent
     * with both decisions.
     */
    private void mOpenDialogFromNotification(Integer id, String imgUrl_old, String imgUrl_new, String date, String enrollmentNo, String stuName) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_profile_change);
            TextView tv_subject = (TextView) dialog.findViewById(R.id.tv_subject);
            TextView tv_date = (TextView) dialog.findViewById(R.id.tv_date);
            ImageView iv_old_image = (ImageView) dialog.findViewById(R.id.iv_old_image);
            ImageView iv_new_image = (ImageView) dialog.findViewById(R.id.iv_new_image);
            Button btn_reject = (Button) dialog.findViewById(R.id.btn_reject);
            Button btn_approve = (Button) dialog.findViewById(R.id.btn_approve);

            tv_subject.setText(stuName + " (" + enrollmentNo + ")");
            tv_date.setText(getResources().getString(R.string.RequestedOndate) + " " + date);

            // A missing or empty URL falls back to the default student image under the after-login
            // base URL, so neither side is left blank.
            if (imgUrl_old != null && !imgUrl_old.equalsIgnoreCase("")) {
                Picasso.with(DashboardActivity.this).load(imgUrl_old).into(iv_old_image);
            } else {
                String mImage = Api.BASE_URL_After_Login + "/images/stu.png";
                Picasso.with(DashboardActivity.this).load(mImage).into(iv_old_image);
            }

            if (imgUrl_new != null && !imgUrl_new.equalsIgnoreCase("")) {
                Picasso.with(DashboardActivity.this).load(imgUrl_new).into(iv_new_image);
            } else {
                String mImage = Api.BASE_URL_After_Login + "/images/stu.png";
                Picasso.with(DashboardActivity.this).load(mImage).into(iv_new_image);
            }

            btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to reject the profile!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    mApproveOrReject(3, id, imgUrl_new);
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();

                }
            });

            btn_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to approve the profile!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    mApproveOrReject(2, id, imgUrl_new);
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the profile-picture decision. The credentials and eid are read again from preferences
     * into locals that shadow the fields of the same names. This method uses its own local
     * spinner, so the shared dialog field is not touched.
     */
    private void mApproveOrReject(Integer mForStatus, Integer id, String imgUrl_new) {
        SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences preferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = preferences.getString("Username", "");
        String mPassword = preferences.getString("Password", "");
        int eid = preferences.getInt("eid", 0);
        if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> jsonObjectCall = apiInterface.mApproveOrReject(mUsername, mPassword, eid, id, mForStatus, imgUrl_new);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A status of 1 shows success. Any other status shows the server's err
                        // text followed by " !!". A null body only dismisses the spinner.
                        if (response.body() != null) {

                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(DashboardActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(DashboardActivity.this);
        }
    }

    /**
     * Shows a pushed title and message in a dialog that cannot be cancelled. Only its OK button
     * closes it; the listener is attached right after show, on the same dialog instance.
     */
    private void openDialogFromNotification(String notificationTitle, String notificationMessage) {
        try {
            Dialog dialogMessage = new Dialog(this);
            dialogMessage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogMessage.setContentView(R.layout.layout_for_dashboard_message);
            dialogMessage.setCancelable(false);

            TextView tv_subject = (TextView) dialogMessage.findViewById(R.id.tv_subject);
            TextView tv_desc = (TextView) dialogMessage.findViewById(R.id.tv_desc);
            Button btn_ok = (Button) dialogMessage.findViewById(R.id.btn_ok);

            tv_subject.setText(notificationTitle);
            tv_desc.setText(notificationMessage);

            dialogMessage.show();

            btn_ok.setOnClickListener(view -> dialogMessage.dismiss());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onStart and onStop keep the static flag matching whether this screen is visible to the user.
     */
    @Override
    public void onStart() {
        super.onStart();
        mIsActivityActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsActivityActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsActivityActive = false;
    }

    /**
     * The drawer toggle gets the first chance at each tap. Every item returns true, so taps this
     * method does not handle are still marked as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mActionBarDrawerToggle.onOptionsItemSelected(item))
            return true;
        if (item.getItemId() == R.id.action_add_new_account) {
            mAddNewAccount();
        }
        return true;
    }

    /**
     * After confirmation, sends one logout request per stored account with a non-blank username
     * and password, together with the device's ANDROID_ID. All requests share a single spinner.
     * The responses delete local data regardless of the server's status.
     */
    private void mLogout(List<UserDetails> userDetailsList) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        alertDialog.setContentText("Are you sure, you want to logout?")
                .setConfirmText("Yes")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    dialog.setCancelable(false);
                    dialog.show();

                    String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    for (int i = 0; i < userDetailsList.size(); i++) {
                        int finalI = i;
                        if (userDetailsList.get(i).getUsername() != null && userDetailsList.get(i).getPassword() != null && !userDetailsList.get(i).getUsername().equalsIgnoreCase("") && !userDetailsList.get(i).getPassword().equalsIgnoreCase("")) {
                            if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
                                try {
                                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                                    Call<JsonObject> call = apiInterface.mUserLogout(userDetailsList.get(finalI).getUsername(), userDetailsList.get(finalI).getPassword(), device_id);
                                    call.enqueue(new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                            try {
                                                // With one stored account, the first response clears
                                                // the user table and the LoginDetails preferences
                                                // and returns to the login screen.
                                                if (userDetailsList.size() == 1) {
                                                    if (dialog.isShowing()) {
                                                        dialog.dismissWithAnimation();
                                                    }

                                                    MyDataSource dataSource = new MyDataSource(DashboardActivity.this);
                                                    dataSource.open();
                                                    dataSource.deleteTableUserDetails();
                                                    dataSource.close();
                                                    getSharedPreferences("LoginDetails", MODE_PRIVATE).edit().clear().apply();

                                                    startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                                                    finish();

                                                } else {
                                                    //we are deleting the data from local db here
                                                    MyDataSource dataSource = new MyDataSource(DashboardActivity.this);
                                                    dataSource.open();
                                                    dataSource.deleteRowByUsername(userDetailsList.get(finalI).getUsername());
                                                    boolean noAccountLeft = dataSource.getAllUserDetailsData().isEmpty();
                                                    dataSource.close();
                                                    if (noAccountLeft) {
                                                        if (dialog.isShowing()) {
                                                            dialog.dismissWithAnimation();
                                                        }
                                                        getSharedPreferences("LoginDetails", MODE_PRIVATE).edit().clear().apply();
                                                        startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
                                                        finish();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<JsonObject> call, Throwable t) {
                                            // A failed request dismisses the shared spinner but
                                            // keeps that account's row, so the app stays on this
                                            // screen.
                                            Log.e("Logout", "Error in logout !!");
                                            if (dialog.isShowing()) {
                                                dialog.dismissWithAnimation();
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    Log.e("Logout", "Error in logout !!");
                                    e.printStackTrace();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                                AndroidUtils.errorDialogShow(DashboardActivity.this);
                            }
                        }
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show();
    }

    /**
     * Shows the icon grid with three columns. The adapter receives the full mLoginDetails and the
     * user type along with the icon list, so it can decide what each icon opens.
     */
    private void setDashboardIcons(List<DesktopIcon> mListOfDashboard, String mType) {
        try {
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(DashboardActivity.this, 3);
            rv_forDashboardIcons.setLayoutManager(layoutManager);
            rv_forDashboardIcons.setHasFixedSize(true);
            AdapterForDashboard adapter = new AdapterForDashboard(DashboardActivity.this, mLoginDetails, mListOfDashboard, mType);
            rv_forDashboardIcons.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field used by the class. Four views belong to the navigation drawer header
     * at index 0 and the rest to the activity layout. mRecyclerviewForCards is assigned here and
     * used right after this call in onCreate.
     */
    private void findViewByIds() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        iv_for_navigation_drawer = (CircularImageView) headerView.findViewById(R.id.iv_for_navigation_drawer);
        tv_name_for_navigation = (TextView) headerView.findViewById(R.id.tv_name_for_navigation);
        tv_email_for_navigation = (TextView) headerView.findViewById(R.id.tv_email_for_navigation);
        tv_schoolName = (TextView) headerView.findViewById(R.id.tv_schoolName);
        tv_schoolName_Dashboard = (TextView) findViewById(R.id.tv_schoolName_Dashboard);
        iv_CircularImageViewDashboard = (CircularImageView) findViewById(R.id.iv_CircularImageViewDashboard);
        ll_trackDriverLocation = (LinearLayout) findViewById(R.id.ll_trackDriverLocation);
        tv_ProfileName = (TextView) findViewById(R.id.tv_ProfileName);
        tv_class = (TextView) findViewById(R.id.tv_class);
        rv_forDashboardIcons = (RecyclerView) findViewById(R.id.rv_forDashboardIcons);
        iv_CircularImageViewMultipleAccount = (CircularImageView) findViewById(R.id.iv_CircularImageViewMultipleAccount);
        tv_riban = (TextView) findViewById(R.id.tv_riban);
        iv_Notification = (ImageView) findViewById(R.id.iv_Notification);
        tv_notification_count = (TextView) findViewById(R.id.tv_notification_count);
        tv_AcademicYear = (TextView) findViewById(R.id.tv_AcademicYear);
        mRecyclerviewForCards = (RecyclerView) findViewById(R.id.mRecyclerviewForCards);
    }

    /**
     * Set by the first back press and cleared two seconds later, so only a second press inside
     * that window closes the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * For example, a press at 0 s shows the hint toast, a press at 1.5 s exits, and a press at 2.5
     * s would only show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit), Toast.LENGTH_SHORT).show();

        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    /**
     * Opens one dialog per banner, all shown at once, so they stack with the last banner on top.
     * Each can only be closed with its cross, because cancelling is turned off. A failure on one
     * banner is caught and the loop goes on to the next.
     */
    private void mOpenBannerDashboard(List<Banners> banners) {
        for (Banners banner : banners) {
            try {
                Dialog dialog = new Dialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_for_banner_dashboard);
                dialog.setCancelable(false);

                TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
                ImageView iv_banner = (ImageView) dialog.findViewById(R.id.iv_banner);
                TextView tv_cross = (TextView) dialog.findViewById(R.id.tv_cross);

                tv_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                tv_title.setText(banner.getTitle());

                Picasso.with(this).load(banner.getUrl()).into(iv_banner);

                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows all ribbon titles as one scrolling line. Each title gets a "   * " prefix.
     * Arrays.toString joins them with ", " inside brackets, and substring removes the brackets.
     * For example, "Exam" and "Holiday" become "   * Exam,    * Holiday".
     */
    private void mShowRibunDashboard(List<Ribbons> ribbons) {
        tv_riban.setVisibility(View.VISIBLE);
        try {
            int size = ribbons.size();
            String[] title = new String[size];
            for (int i = 0; i < ribbons.size(); i++) {
                String mTitle = "   * " + ribbons.get(i).getTitle();
                title[i] = mTitle;
            }
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            while (i < size) {
                stringBuffer.append(title[i]);
                i++;
            }
            String text = Arrays.toString(title);
            tv_riban.setText(text.substring(1, text.length() - 1));

            // A TextView with marquee ellipsizing only scrolls while it is selected, so selecting
            // it starts the ticker.
            tv_riban.setSelected(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in again with the saved credentials to get fresh LoginDetails. On success it saves the
     * preferences, updates this account's stored row by uid, and restarts this activity with the
     * new data, without animation, finishing the current instance. The image URL, base URL, school
     * name and town for the row come from LoginDetails_BaseUrl.
     */
    private void mRefreshApp() {
        SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences preferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String username = preferences.getString("Username", "");
        String password = preferences.getString("Password", "");

        //Loading the Image url , BASE url and school name from Shared preference
        SharedPreferences preferences1 = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
        String ImageURL = preferences1.getString("ImageURL", "");
        String BaseURL = preferences1.getString("BaseURL", "");
        String SchoolName = preferences1.getString("SchoolName", "");
        String Town = preferences1.getString("Town", "");
        if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getLoginDetailsForReffreshButton(username, password, 1);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            try {

                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        mLoginDetails = gson.fromJson(response.body(), LoginDetails.class);

                                        // With empty saved credentials, a successful response
                                        // changes nothing further: no preferences, no database
                                        // write and no restart.
                                        if (username != null && password != null &&
                                                !username.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {

                                            MySharedPefrences.saveValueInSharedPrefrence(DashboardActivity.this, mLoginDetails, username, password);

                                            if (mLoginDetails.getData() != null && mLoginDetails.getData().getUser() != null
                                                    && mLoginDetails.getData().getUser().getUid() != 0) {
                                                DateFormat simpleDateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
                                                Date date = new Date();
                                                String mFormateDateTime = simpleDateFormat.format(date);

                                                UserDetails details = new UserDetails();
                                                details.setUsername(username);
                                                details.setPassword(password);
                                                details.setName(mLoginDetails.getData().getUser().getProfile().getName());
                                                details.setImage_URL(mLoginDetails.getData().getUser().getProfile().getImg());
                                                details.setSid(mLoginDetails.getData().getUser().getProfile().getSid());
                                                details.setPid(mLoginDetails.getData().getUser().getProfile().getPid());
                                                details.setUid(mLoginDetails.getData().getUser().getUid());
                                                details.setEid(mLoginDetails.getData().getUser().getProfile().getId());
                                                details.setUser_type(mLoginDetails.getData().getUser().getType());
                                                // Refreshed rows are marked is_active 1. Accounts
                                                // added through mSaveLoginDetailsInLocalDB start at
                                                // 0.
                                                details.setIs_active(1);
                                                details.setCreated_on(mFormateDateTime);
                                                details.setUpgrade_on(mFormateDateTime);
                                                details.setPost(mLoginDetails.getData().getUser().getProfile().getDesignation());

                                                String mClassSection = mLoginDetails.getData().getUser().getProfile().getClassName() + " - " + mLoginDetails.getData().getUser().getProfile().getSection();
                                                details.setClass_section(mClassSection);
                                                details.setLogin_image_url(ImageURL);
                                                details.setBase_url(BaseURL);
                                                details.setSchool_name(SchoolName);
                                                details.setTown(Town);
                                                MyDataSource dataSource = new MyDataSource(DashboardActivity.this);
                                                dataSource.open();
                                                dataSource.mUpdateTableUserDetailsByUid(String.valueOf(mLoginDetails.getData().getUser().getUid()), details);
                                                dataSource.close();
                                            }
                                            // The new LoginDetails travel as a serializable extra,
                                            // so the fresh instance runs the whole onCreate setup
                                            // with them.
                                            Intent intent = new Intent(DashboardActivity.this, DashboardActivity.class);
                                            intent.putExtra("LoginDetails", mLoginDetails);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            startActivity(intent);
                                            finish();
                                            Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(DashboardActivity.this);
        }
    }

    /**
     * Opens the account switcher built from all stored accounts. Its add-account link replaces it
     * with a login form for another account. That form is shown only when mAllSchools has arrived.
     * Its back link shows the same switcher dialog instance again.
     */
    private void mAddNewAccount() {
        try {
            MyDataSource dataSource = new MyDataSource(DashboardActivity.this);
            dataSource.open();
            List<UserDetails> userDetailsList = dataSource.getAllUserDetailsData();
            dataSource.close();

            Dialog dialog = new Dialog(DashboardActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_multiple_user);

            RecyclerView rv_multiple_user = (RecyclerView) dialog.findViewById(R.id.rv_multiple_user);
            rv_multiple_user.setLayoutManager(new LinearLayoutManager(this));
            rv_multiple_user.setAdapter(new AdapterForMultipleAccount(this, userDetailsList, dialog));
            rv_multiple_user.setItemAnimator(new DefaultItemAnimator());

            LinearLayout ll_add_account = (LinearLayout) dialog.findViewById(R.id.ll_add_account);
            ll_add_account.setOnClickListener(view -> {
                dialog.dismiss();
                Dialog dialog1 = new Dialog(this);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog1.setContentView(R.layout.layout_for_add_account);
                dialog1.setCancelable(false);

                EditText et_username = (EditText) dialog1.findViewById(R.id.et_username);
                EditText et_password = (EditText) dialog1.findViewById(R.id.et_password);
                LinearLayout ll_select_school = (LinearLayout) dialog1.findViewById(R.id.ll_select_school);
                CheckBox cb_showPassword = (CheckBox) dialog1.findViewById(R.id.cb_showPassword);
                // With exactly one school the chooser is hidden and that school is preselected.
                // With more, the user must pick one before logging in.
                if (mAllSchools != null) {
                    if (mAllSchools.getData() != null && mAllSchools.getData().size() == 1) {
                        ll_select_school.setVisibility(View.GONE);
                        mAllSchoolObj = mAllSchools.getData().get(0);
                    }

                    Spinner spin_schools = (Spinner) dialog1.findViewById(R.id.spin_schools);

                    if (mAllSchools.getData() != null && mAllSchools.getData().size() > 0) {
                        try {
                            mHashMapForSchools.clear();
                            // The array is one longer than the school list, with a prompt at index
                            // 0. For example, two schools give ["-- select school --", "A Town1",
                            // "B Town2"].
                            mSchoolArr = new String[mAllSchools.getData().size() + 1];
                            mSchoolArr[0] = "-- select school --";
                            for (int i = 0; i < mAllSchools.getData().size(); i++) {
                                mSchoolArr[i + 1] = mAllSchools.getData().get(i).getName() + " " + mAllSchools.getData().get(i).getTown();
                                mHashMapForSchools.put(mAllSchools.getData().get(i).getName() + " " + mAllSchools.getData().get(i).getTown(), mAllSchools.getData().get(i));
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                                    android.R.layout.simple_spinner_item, mSchoolArr);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spin_schools.setAdapter(adapter);
                            spin_schools.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    // Position 0 is the prompt and leaves mAllSchoolObj unchanged.
                                    // Any other position looks the school up by its label in
                                    // mHashMapForSchools.
                                    if (position != 0) {
                                        String mText = parentView.getItemAtPosition(position).toString();
                                        mAllSchoolObj = mHashMapForSchools.get(mText);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A null transformation shows the password as plain text, and a new
                    // PasswordTransformationMethod masks it again.
                    cb_showPassword.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                        if (isChecked) {
                            et_password.setTransformationMethod(null);
                        } else {
                            et_password.setTransformationMethod(new PasswordTransformationMethod());
                        }
                    }));

                    LinearLayout ll_back_to_users = (LinearLayout) dialog1.findViewById(R.id.ll_back_to_users);
                    ll_back_to_users.setOnClickListener(view1 -> {
                        dialog1.dismiss();
                        dialog.show();
                    });

                    Button btn_login = (Button) dialog1.findViewById(R.id.btn_login);
                    btn_login.setOnClickListener(view1 -> {
                        // These are the class fields used by mLoginWithAnotherUser and
                        // mSaveLoginDetailsInLocalDB, separate from the current user's mUsername
                        // and mPassword.
                        username = et_username.getText().toString().trim();
                        password = et_password.getText().toString().trim();
                        if (username != null && !username.equalsIgnoreCase("")) {
                            if (password.equalsIgnoreCase("")) {
                                et_password.setFocusable(true);
                                et_password.setError(getResources().getString(R.string.emptyPass));
                            } else {
                                // With more than one school, the prompt entry counts as no choice,
                                // so login is refused until a school is selected.
                                if (mAllSchools.getData().size() > 1) {
                                    if (spin_schools.getSelectedItemPosition() == 0) {
                                        Toast.makeText(DashboardActivity.this, "Please select School !", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                if (mAllSchoolObj != null) {
                                    if (mAllSchoolObj.getUrl() != null && !mAllSchoolObj.getUrl().equalsIgnoreCase("")) {
                                        mLoginWithAnotherUser("https://" + mAllSchoolObj.getUrl(), dialog1);
                                    }
                                }
                            }
                        } else {
                            et_username.setFocusable(true);
                            et_username.setError(getResources().getString(R.string.empty));
                        }
                    });
                    dialog1.show();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String[] mSchoolArr = null;

    /**
     * Fetches the school list behind a non-cancelable local spinner and replaces mAllSchools with
     * the parsed body. This version writes no preferences. A null body leaves the earlier value in
     * place.
     */
    private void getAllSchools() {
        SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstance().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getAllSchools();
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            mAllSchools = null;
                            Gson gson = new Gson();
                            mAllSchools = gson.fromJson(response.body(), AllSchools.class);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Stores the just-logged-in extra account in the local user table, marked is_active 0. It uses
     * the class username and password fields and the school chosen in the add-account form. A
     * positive row id shows the account-added toast.
     */
    private void mSaveLoginDetailsInLocalDB(LoginDetails mLoginDetails) {
        try {
            DateFormat simpleDateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
            Date date = new Date();
            String mFormateDateTime = simpleDateFormat.format(date);

            UserDetails details = new UserDetails();
            details.setUsername(username);
            details.setPassword(password);
            details.setName(mLoginDetails.getData().getUser().getProfile().getName());
            details.setImage_URL(mLoginDetails.getData().getUser().getProfile().getImg());
            details.setSid(mLoginDetails.getData().getUser().getProfile().getSid());
            details.setPid(mLoginDetails.getData().getUser().getProfile().getPid());
            details.setUid(mLoginDetails.getData().getUser().getUid());
            details.setEid(mLoginDetails.getData().getUser().getProfile().getId());
            details.setUser_type(mLoginDetails.getData().getUser().getType());
            details.setIs_active(0);
            details.setCreated_on(mFormateDateTime);
            details.setUpgrade_on(mFormateDateTime);
            details.setPost(mLoginDetails.getData().getUser().getProfile().getDesignation());

            // When either class or section is null, the class-section column is stored as an empty
            // string instead of "null - null".
            if (mLoginDetails.getData().getUser().getProfile().getClassName() != null && mLoginDetails.getData().getUser().getProfile().getSection() != null) {
                String mClassSection = mLoginDetails.getData().getUser().getProfile().getClassName() + " - " + mLoginDetails.getData().getUser().getProfile().getSection();
                details.setClass_section(mClassSection);
            } else {
                details.setClass_section("");
            }

            // School fields are filled from the chosen school. With no school chosen, they stay at
            // whatever UserDetails defaults to.
            if (mAllSchoolObj != null) {
                if (mAllSchoolObj.getLogo() != null && mAllSchoolObj.getLogo().getServingUrl() != null) {
                    details.setLogin_image_url(mAllSchoolObj.getLogo().getServingUrl());
                }

                if (mAllSchoolObj.getUrl() != null) {
                    details.setBase_url(mAllSchoolObj.getUrl());
                }

                if (mAllSchoolObj.getName() != null) {
                    details.setSchool_name(mAllSchoolObj.getName());
                }

                if (mAllSchoolObj.getTown() != null) {
                    details.setTown(mAllSchoolObj.getTown());
                }
            }
            MyDataSource dataSource = new MyDataSource(DashboardActivity.this);
            dataSource.open();
            long id = dataSource.insertUserDetailsData(details);
            if (id > 0) {
                Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.account_add_success), Toast.LENGTH_SHORT).show();
            }
            dataSource.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These hold the add-account form's input, separate from mUsername and mPassword. token is the
     * push token read in onCreate. dialog is the spinner shared by the about, concession, waiver
     * and fine-waiver requests.
     */
    private String username = "";
    private String password = "";
    private String token = "";
    private SweetAlertDialog dialog;
    private RecyclerView mRecyclerviewForCards;

    /**
     * Logs in to the chosen school's server with the add-account credentials, the push token and
     * device details. If the server asks for a password change, the change dialog opens and the
     * form stays. Otherwise the form closes, and the account is saved locally unless its uid is
     * already stored. The response also replaces the mLoginDetails field, which the FAQ drawer
     * item reads afterwards.
     */
    private void mLoginWithAnotherUser(String url, Dialog dialog1) {
        SweetAlertDialog dialog = new SweetAlertDialog(DashboardActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceName.init(this);
        String build = Build.MODEL;
        String mManufacturer = Build.MANUFACTURER;
        if (AndroidUtils.isInternetConnected(DashboardActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin(url).create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.getLoginDetails(username, password, token, device_id, "Android", build, mManufacturer, null);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            try {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        mLoginDetails = gson.fromJson(response.body(), LoginDetails.class);
                                        // A uid of 0 is treated as no valid user, and nothing is
                                        // saved or shown.
                                        if (mLoginDetails != null && mLoginDetails.getData().getUser().getUid() != 0) {
                                            try {
                                                boolean strongPwd = mLoginDetails.getData().isStrongPwd();
                                                boolean showPwdChange = mLoginDetails.getData().isShowPwdChange();
                                                if (showPwdChange) {
                                                    new Utility().mChangePasswordDialog(DashboardActivity.this, strongPwd, username, password);
                                                } else {
                                                    //Here i need to save the data in the local database first
                                                    dialog1.dismiss();
                                                    MyDataSource dataSource = new MyDataSource(DashboardActivity.this);
                                                    dataSource.open();
                                                    List<UserDetails> detailsList = dataSource.getAllUserDetailsDataByUID(mLoginDetails.getData().getUser().getUid());
                                                    dataSource.close();
                                                    // An empty lookup by uid means the account is new
                                                    // and gets saved. Otherwise the duplicate toast is
                                                    // shown and nothing is stored.
                                                    if (detailsList.size() == 0) {
                                                        mSaveLoginDetailsInLocalDB(mLoginDetails);
                                                    } else {
                                                        Toast.makeText(DashboardActivity.this, "Account already Added !!", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(DashboardActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(DashboardActivity.this, DashboardActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(DashboardActivity.this);
        }
    }

    /**
     * uid and eid are read in onCreate from preferences, defaulting to 0. uid chooses which stored
     * notifications count for the badge and for mark-all-read.
     */
    int uid = 0;
    private int eid;

}
