/*
 * Runs the launch screen: it reads the stored login, clears the app cache, waits two seconds and
 * then either opens the screen that matches a tapped notification or signs the saved account in
 * again. Notification routing picks a target activity from the extra type and the stored user
 * type, which is student, or teacher and admin. The normal path posts the saved credentials to the
 * login endpoint, stores the reply and opens the dashboard. A rejected login logs that account out
 * and falls back to another stored account or the login screen. A notification for another stored
 * account first re-logs in as it, replacing the fields the delayed routing reads.
 */
package com.db.nascorp.demo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingActivity;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ApplyLeaveListActivity;
import com.db.nascorp.demo.StudentLogin.Activities.BeforeLoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.StudentChatActivity;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LibraryActivity;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Activities.OnlineExamActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentCircularsActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentFeeActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentHomeworkActivity;
import com.db.nascorp.demo.StudentLogin.Activities.StudentRemarksActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.NotificationLoginDetails;
import com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat.TchChatActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.Utility;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.android.device.DeviceName;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below are shared by onCreate, the two-second delayed routing and the Retrofit
 * callbacks. All of these run on the main thread, so a callback that finishes before the delay
 * ends changes what the routing sees. Every navigation path calls finish() right after
 * startActivity, so this screen does not stay in the back stack once a target opens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Saved credentials read in onCreate with an empty-string default.
     * mMultipleAccountsNotificationAccountActivate may replace them with another stored account's
     * pair before the delayed routing reads them.
     */
    private String mUsername;
    private String mPassword;
    /**
     * Raw JSON of the last login reply, as kept in the LoginDetails preferences. The routing
     * parses it into LoginDetails to hand to the dashboard, and its emptiness is one of the three
     * checks that decide whether a saved session exists.
     */
    private String mLoginJsonObj;
    /**
     * JSON parsed into NotificationLoginDetails only to read the user type that splits
     * notification routing into a student branch and a teacher or admin branch.
     */
    private String mLoginTypeJSON_Obj;
    /**
     * A single Gson instance used to parse the stored JSON strings. The network callbacks create
     * their own Gson instead.
     */
    private final Gson gson=new Gson();
    private LinearLayout ll_parent_main;
    /**
     * The notification fields from here down to period start as empty strings, but onCreate
     * overwrites each one with Bundle.getString. That call returns null for a missing key, so
     * after a notification launch any of them may be null.
     */
    private String mTitle="";
    private String mMessage="";
    private String mType="";
    private String mFcm_notification="";
    private String id="";
    private String uid="";
    private String stuName="";
    private String clsSec="";
    private String imgUrl_old="";
    /**
     * Unlike its neighbours this field has no initial value, so it stays null on a launch without
     * extras. It is only forwarded to the dashboard as an extra.
     */
    private String imgUrl_new;
    private String enrollmentNo="";
    private String cls="";
    private String sec="";
    private String conType="";
    private String component="";
    private String period="";
    /**
     * Uid of the account saved in preferences, 0 when none is stored. A notification whose uid
     * differs from it triggers an account switch.
     */
    private int mSharedPefrence_uid=0;
    /**
     * Shown while startup waits and during the re-login, then hidden before any result is shown.
     */
    private ProgressBar pb_progress;

    /***
       Splash screen: hides the ActionBar, reads the saved login from SharedPreferences,
       clears the cache and routes to the screen for a notification or to the login flow.
    ****/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class call and the layout must come first, because findViewByID, the version
        // label and the progress bar look up views in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // hide the action bar
        (getSupportActionBar()).hide();
        // method to find the view id
        findViewByID();
       // getSharedpreference Value
        SharedPreferences LoginDetails = getSharedPreferences("LoginDetails",MODE_PRIVATE);
        // With nothing stored, each getString returns "", and mFromFirstTimeLogin then treats the
        // user as never having logged in.
        mUsername = LoginDetails.getString("Username","");
        mPassword = LoginDetails.getString("Password","");
        mLoginJsonObj = LoginDetails.getString("LoginJsonOBJ", "");
        mLoginTypeJSON_Obj=LoginDetails.getString("LoginTypeJSON_Obj","");
        // getInt defaults to 0, which never equals a real notification uid and so compares as a
        // different account.
        mSharedPefrence_uid = LoginDetails.getInt("uid",0);
        SharedPreferences LoginDetails_FMC_Token = getSharedPreferences("LoginDetails_FMC_Token",MODE_PRIVATE);
        // An empty stored token makes the block below ask Firebase for a new one. The value read
        // here is the one sent with the re-login request.
        token = LoginDetails_FMC_Token.getString("FCM_Token","");

        // Sharedpreferences object
        SharedPreferences BaseUrl_Preference = getSharedPreferences("LoginDetails_BaseUrl", MODE_PRIVATE);
        String BaseURL = BaseUrl_Preference.getString("BaseURL", "");
        // The stored host has the https scheme put in front of it. If nothing is stored, the
        // result is the bare scheme prefix with no host.
        String mBASE_URL = "https://"+BaseURL;
        // This is a static field on Api, so the value outlives this activity. It is assigned
        // before any call below builds a Retrofit instance through
        // Api.getRetrofitInstanceForAfterLogin.
        Api.BASE_URL_After_Login=mBASE_URL;

        //clear cache before login in this class
        deleteCache(this);

        //Version Name set on splash screen.
        try {
            // Wrapped in its own try so that a failure to read or show the version does not stop
            // the rest of startup.
            String cVersionName = MySharedPefrences.getAppVersionName(this);
            TextView tv_app_version=findViewById(R.id.tv_app_version);
            tv_app_version.setText("Version : "+cVersionName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //Geting data from Notification
        try {
            // A normal launcher start has no extras. mType then keeps its "" value and the delayed
            // step goes straight to mFromFirstTimeLogin.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Every read here overwrites the field even when the key is absent, which is why
                // the routing below tests mType for null before comparing it.
                mTitle = extras.getString("title");
                mMessage = extras.getString("message");
                mType = extras.getString("type");
                mFcm_notification = extras.getString("fcm_notification");
                id = extras.getString("id");
                uid = extras.getString("uid");
                stuName = extras.getString("stuName");
                clsSec = extras.getString("clsSec");
                imgUrl_old = extras.getString("imgUrl_old");
                imgUrl_new = extras.getString("imgUrl_new");
                enrollmentNo = extras.getString("enrollmentNo");
                cls = extras.getString("cls");
                sec = extras.getString("sec");
                conType = extras.getString("conType");
                component = extras.getString("component");
                period = extras.getString("period");
                // This must run after uid is read. It may start an asynchronous re-login, and
                // whether that re-login lands before the two-second routing decides which
                // account's data the routing uses.
                mMultipleAccountsNotificationAccountActivate(uid);
            }
        } catch (Exception e) {
            // Catches, among other things, a non-numeric uid extra, because Integer.parseInt
            // inside the account switch throws NumberFormatException. Startup then goes on with
            // the fields read so far.
            Log.e("Error_in_Splash_1", "Exception occurred in Splash Screen !");
            e.printStackTrace();

        }

        //complete Task for FCM token
        try {
            // The check covers both null and "". equalsIgnoreCase against "" only matches the
            // empty string.
            if (token == null || token.equalsIgnoreCase("")) {
                // The task completes later. Its result is stored through MySharedPefrences for
                // later launches, while the token field used by this launch's login request keeps
                // the value read above.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task != null && task.getResult() != null) {
                        Log.d("FCM NEW Token : ",task.getResult());
                        MySharedPefrences.saveFcmTokenSharedPreferences(MainActivity.this,task.getResult());
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Error_in_Splash_2", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            e.printStackTrace();
        }

        //Set visibility of the ProgressBar
        pb_progress = findViewById(R.id.pb_progress);
        // Shown for the two-second wait. The delayed routing hides it again on the notification
        // path, or mFromFirstTimeLogin manages it.
        try {
            pb_progress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("Error_in_Splash_3", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            e.printStackTrace();
        }

        //Move to other after pause the Thread
        Handler mHandler = new Handler(Looper.getMainLooper());
        // The runnable is posted on the main looper, so it runs on the UI thread after 2000 ms.
        // The Retrofit callbacks started from onCreate are delivered on that same thread before or
        // after it, never at the same time.
        mHandler.postDelayed(() -> {
            // A non-empty notification type chooses notification routing, and anything else takes
            // the normal login path. Example: a launch with type "hw" routes, and a launch with no
            // extras logs in.
            if (mType != null && !mType.equalsIgnoreCase("")) {
                try {
                    // The progress bar is hidden before routing because most notification targets
                    // open directly without a network call.
                    pb_progress.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("Error_in_Splash_4", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    e.printStackTrace();
                }

                // Gson returns null for an empty stored string, so with no saved login the whole
                // routing block is skipped and the isFinishing check below falls back to
                // mFromFirstTimeLogin.
                NotificationLoginDetails mLoginDetails = gson.fromJson(mLoginTypeJSON_Obj,NotificationLoginDetails.class);
                if(mLoginDetails!=null) {
                    // Condition For Student
                    if ((mLoginDetails.getmUser_type() != null && mLoginDetails.getmUser_type().equalsIgnoreCase("student"))) {
                        // Each target gets an mFromWhere tag built from the notification type plus
                        // "_Notification", so the opened screen can tell it was started from a
                        // notification. Example: type "rem" gives the tag "rem_Notification".
                        if (mType != null && mType.equalsIgnoreCase("rem")) {
                            Intent intent = new Intent(MainActivity.this, StudentRemarksActivity.class);
                            intent.putExtra("mFromWhere", "rem_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("circular")) {
                            Intent intent = new Intent(MainActivity.this, StudentCircularsActivity.class);
                            intent.putExtra("mFromWhere", "circular_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("hw")) {
                            Intent intent = new Intent(MainActivity.this, StudentHomeworkActivity.class);
                            intent.putExtra("mFromWhere", "hw_Notification");
                            // mFromStudentOrTeacher is 1 in the student branch and 2 in the
                            // teacher and admin branch wherever it is set, so shared screens such
                            // as the library screen can tell the audience apart.
                            intent.putExtra("mFromStudentOrTeacher", 1);
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("feeDep")) {
                            Intent intent = new Intent(MainActivity.this, StudentFeeActivity.class);
                            intent.putExtra("mFromWhere", "feeDep_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("libIss")) {
                            // Both library notification types open the same screen and differ only
                            // in their mFromWhere tag.
                            Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                            intent.putExtra("mFromStudentOrTeacher", 1);
                            intent.putExtra("mFromWhere", "libIss_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("libRet")) {
                            Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                            intent.putExtra("mFromStudentOrTeacher", 1);
                            intent.putExtra("mFromWhere", "libRet_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("info")) {
                            // The three empty branches only test that a saved session exists. When
                            // any part is missing, nothing opens here, the activity is not
                            // finishing, and the fallback below runs mFromFirstTimeLogin, which
                            // then opens the before-login screen.
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                // The stored login reply is passed to the dashboard, so the screen
                                // opens without a new network call.
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                // "yes" together with the title and message lets the dashboard
                                // show the notification text itself. Types with no screen of their
                                // own use the same extras.
                                intent.putExtra("FromNotification", "yes");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mType != null && mType.equalsIgnoreCase("comm")) {
                            Intent intent = new Intent(MainActivity.this, StudentChatActivity.class);
                            intent.putExtra("mFromWhere", "comm_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("leaveStu")) {
                            Intent intent = new Intent(MainActivity.this, ApplyLeaveListActivity.class);
                            intent.putExtra("mFromWhere", "leaveStu_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("grpComm")) {
                            Intent intent = new Intent(MainActivity.this, GroupCommunicationActivity.class);
                            intent.putExtra("mFromStudentOrTeacher", 1);
                            intent.putExtra("mFromWhere", "grpComm_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("clsBrd")) {
                            Intent intent = new Intent(MainActivity.this, ClassBrodcastsActivity.class);
                            intent.putExtra("mFromStudentOrTeacher", 1);
                            intent.putExtra("mFromWhere", "clsBrd_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("ann")) {
                            // Announcements get only the audience flag and no mFromWhere tag.
                            Intent intent = new Intent(MainActivity.this, AnnouncementsActivity.class);
                            intent.putExtra("mFromStudentOrTeacher", 1);
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("onTest")) {
                            // The online exam screen gets no extras at all.
                            startActivity(new Intent(MainActivity.this, OnlineExamActivity.class));
                            finish();
                        } else {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                intent.putExtra("FromNotification", "yes");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    // Condition for Admin or Employee(teacher)
                    else if ((mLoginDetails.getmUser_type() != null && mLoginDetails.getmUser_type().equalsIgnoreCase("teacher")) || (mLoginDetails.getmUser_type() != null && mLoginDetails.getmUser_type().equalsIgnoreCase("admin"))) {
                        // Teacher and admin share one branch. Types handled only for them include
                        // leaveEmp, proImg, conReq, wvrReq, fineReq, attChReq and empMeet.
                        if (mType != null && mType.equalsIgnoreCase("leaveEmp")) {
                            Intent intent = new Intent(MainActivity.this, TchSelfLeaveActivity.class);
                            intent.putExtra("mFromWhere", "leaveEmp_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("circular")) {
                            // The circular type opens a different activity than in the student
                            // branch, even though its tag is the same.
                            Intent intent = new Intent(MainActivity.this, TchCircularActivity.class);
                            intent.putExtra("mFromWhere", "circular_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("libIss")) {
                            Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                            intent.putExtra("mFromWhere", "libIss_Notification");
                            intent.putExtra("mFromStudentOrTeacher", 2);
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("libRet")) {
                            Intent intent = new Intent(MainActivity.this, LibraryActivity.class);
                            intent.putExtra("mFromStudentOrTeacher", 2);
                            intent.putExtra("mFromWhere", "libRet_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("info")) {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                intent.putExtra("FromNotification", "yes");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mType != null && mType.equalsIgnoreCase("comm")) {
                            // Chat notifications open the employee chat screen here, not the
                            // student one.
                            Intent intent = new Intent(MainActivity.this, TchChatActivity.class);
                            intent.putExtra("mFromWhere", "comm_Notification");
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("ann")) {
                            Intent intent = new Intent(MainActivity.this, AnnouncementsActivity.class);
                            intent.putExtra("mFromStudentOrTeacher", 2);
                            startActivity(intent);
                            finish();
                        } else if (mType != null && mType.equalsIgnoreCase("proImg")) {
                            // Every dashboard-bound type checks the saved session first, because
                            // the dashboard needs the parsed login reply as its LoginDetails
                            // extra.
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                // "ProChangeRequest" sends the dashboard the student's identity
                                // and the old and new image URLs. The null check above guards only
                                // the credentials, not these extras.
                                intent.putExtra("FromNotification", "ProChangeRequest");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                intent.putExtra("id", id);
                                intent.putExtra("stuName", stuName);
                                intent.putExtra("clsSec", clsSec);
                                intent.putExtra("imgUrl_old", imgUrl_old);
                                intent.putExtra("imgUrl_new", imgUrl_new);
                                intent.putExtra("enrollmentNo", enrollmentNo);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mType != null && mType.equalsIgnoreCase("conReq")) {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                // Concession, waiver and fine requests all share the tag
                                // "ConcessionWaiverNotification". The "type" extra carries mType
                                // so the dashboard can tell the three apart.
                                intent.putExtra("FromNotification", "ConcessionWaiverNotification");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                intent.putExtra("id", id);
                                intent.putExtra("stuName", stuName);
                                intent.putExtra("clsSec", clsSec);
                                intent.putExtra("imgUrl_old", imgUrl_old);
                                intent.putExtra("imgUrl_new", imgUrl_new);
                                intent.putExtra("enrollmentNo", enrollmentNo);
                                intent.putExtra("cls", cls);
                                intent.putExtra("sec", sec);
                                intent.putExtra("conType", conType);
                                intent.putExtra("type", mType);
                                intent.putExtra("component", component);
                                intent.putExtra("period", period);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mType != null && mType.equalsIgnoreCase("wvrReq")) {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                // Same extras as the concession request. "type" is put twice with
                                // the same value, and the second put simply replaces the first.
                                intent.putExtra("FromNotification", "ConcessionWaiverNotification");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                intent.putExtra("id", id);
                                intent.putExtra("stuName", stuName);
                                intent.putExtra("clsSec", clsSec);
                                intent.putExtra("imgUrl_old", imgUrl_old);
                                intent.putExtra("imgUrl_new", imgUrl_new);
                                intent.putExtra("enrollmentNo", enrollmentNo);
                                intent.putExtra("type", mType);
                                intent.putExtra("cls", cls);
                                intent.putExtra("sec", sec);
                                intent.putExtra("conType", conType);
                                intent.putExtra("type", mType);
                                intent.putExtra("component", component);
                                intent.putExtra("period", period);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mType != null && mType.equalsIgnoreCase("fineReq")) {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                // The fine request reuses the concession and waiver tag; only the
                                // "type" extra of "fineReq" distinguishes it.
                                intent.putExtra("FromNotification", "ConcessionWaiverNotification");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                intent.putExtra("id", id);
                                intent.putExtra("stuName", stuName);
                                intent.putExtra("clsSec", clsSec);
                                intent.putExtra("imgUrl_old", imgUrl_old);
                                intent.putExtra("imgUrl_new", imgUrl_new);
                                intent.putExtra("enrollmentNo", enrollmentNo);
                                intent.putExtra("type", mType);
                                intent.putExtra("cls", cls);
                                intent.putExtra("sec", sec);
                                intent.putExtra("conType", conType);
                                intent.putExtra("type", mType);
                                intent.putExtra("component", component);
                                intent.putExtra("period", period);
                                startActivity(intent);
                                finish();
                            }
                        } else if (mType != null && mType.equalsIgnoreCase("attChReq")) {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                // Attendance change requests go to the self-leave screen under
                                // their own tag, and the parsed login reply is not passed.
                                Intent intent = new Intent(MainActivity.this, TchSelfLeaveActivity.class);
                                intent.putExtra("mFromWhere", "AttendanceChangeRequestNotification");
                                startActivity(intent);
                                finish();
                            }
                        } else if (mType != null && mType.equalsIgnoreCase("empMeet")) {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                Intent intent = new Intent(MainActivity.this, EmpMeetingActivity.class);
                                // The notification id is forwarded as the meeting id. It may be
                                // null if the extra was missing.
                                intent.putExtra("mMeetingID", id);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            if (mUsername == null || mUsername.trim().equalsIgnoreCase("")) {
                            } else if (mPassword == null || mPassword.trim().equalsIgnoreCase("")) {
                            } else if (mLoginJsonObj == null || mLoginJsonObj.equalsIgnoreCase("")) {
                            } else {
                                // Teacher and admin types not matched above fall back to the
                                // dashboard with the notification text, as in the student branch.
                                LoginDetails mLoginDetailsObj = gson.fromJson(mLoginJsonObj, LoginDetails.class);
                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                intent.putExtra("LoginDetails", mLoginDetailsObj);
                                intent.putExtra("FromNotification", "yes");
                                intent.putExtra("NotificationTitle", mTitle);
                                intent.putExtra("NotificationMessage", mMessage);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
                // No screen opened for the notification (no saved login, or none for this user): start as without one
                if (!isFinishing()) mFromFirstTimeLogin();
            } else {
                // No notification type was given, so startup takes the saved-session login or the
                // before-login screen.
                mFromFirstTimeLogin();
            }
        }, 2000);

    }
    /***
     * Finds the views used by this screen.
     */
    private void findViewByID() {
        // Only the root layout is looked up here. The progress bar and the version label are
        // looked up directly in onCreate.
        ll_parent_main = findViewById(R.id.ll_parent_main);
    }

    /**
     * FCM token from preferences, sent with the re-login. A token fetched during this launch is
     * saved but not copied into this field.
     */
    String token="";

    /***
     * Logs in again with the saved credentials and opens the Dashboard,
     * or opens the before-login screen when nothing is saved.
     */
    private void mFromFirstTimeLogin() {
        try {
            // The username and password must be non-blank after trimming, and the stored login
            // JSON must be non-empty. Example: a password of "  " counts as no saved session and
            // opens the before-login screen.
            if (mUsername != null && !mUsername.trim().equalsIgnoreCase("") &&
                    mPassword != null && !mPassword.trim().equalsIgnoreCase("") &&
                    mLoginJsonObj != null && !mLoginJsonObj.equalsIgnoreCase("")) {
                try {
                    // Shown again because the notification path hides it before it can fall back
                    // to this method.
                    pb_progress.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.e("Error_in_Splash_5", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    e.printStackTrace();
                }

                /** Sharedpreferences object. **/
                SharedPreferences mLoginPreference = getSharedPreferences("LoginDetails_BaseUrl", MODE_PRIVATE);
                // School values stored at first login. They are copied into the local user row
                // after a successful re-login.
                String ImageURL = mLoginPreference.getString("ImageURL", "");
                String BaseURL = mLoginPreference.getString("BaseURL", "");
                String SchoolName = mLoginPreference.getString("SchoolName", "");
                String Town = mLoginPreference.getString("Town", "");

                // The device id, model and manufacturer are sent with the login together with the
                // platform string "Android".
                String mUniqueAndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                DeviceName.init(this);
                String modelName = Build.MODEL;
                String manufacturer = Build.MANUFACTURER;

                // When offline, only a toast and an error dialog are shown. Nothing navigates, so
                // the splash stays visible.
                if (AndroidUtils.isInternetConnected(this)) {
                    try {
                        final ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        // The last argument is passed as null. The token is the field read from
                        // preferences in onCreate.
                        Call<JsonObject> call = apiInterface.getLoginDetails(mUsername, mPassword, token, mUniqueAndroidId, "Android", modelName, manufacturer, null);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // The progress bar is hidden only once a body has arrived. The
                                // other result paths below hide it themselves.
                                if (response.body() != null) {
                                    try {
                                        pb_progress.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // A reply with no "status" field makes get return null,
                                        // and the resulting exception lands in the catch below,
                                        // which only logs it, so the screen stays on the splash.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            LoginDetails mLoginData = new Gson().fromJson(response.body(), LoginDetails.class);
                                            // Both flags come from the parsed data block. A reply
                                            // without it throws here and is caught the same way.
                                            boolean mPasswordStrong = mLoginData.getData().isStrongPwd();
                                            boolean mPasswordChange = mLoginData.getData().isShowPwdChange();

                                            // When the server asks for a password change, a dialog
                                            // from Utility is shown and this method neither saves
                                            // the reply nor navigates.
                                            if (mPasswordChange) {
                                                Utility utilities = new Utility();
                                                utilities.mChangePasswordDialog(MainActivity.this, mPasswordStrong, mUsername, mPassword);
                                            } else {
                                                // The reply is saved to preferences first, so the
                                                // dashboard and later launches read the new session
                                                // even when the database update below is skipped.
                                                MySharedPefrences.saveValueInSharedPrefrence(MainActivity.this, mLoginData, mUsername, mPassword);
                                                // Uid 0 means no usable user in the reply, so no
                                                // database row is touched. Example: a reply with uid
                                                // 57 updates the row keyed "57".
                                                if (mLoginData.getData() != null && mLoginData.getData().getUser() != null && mLoginData.getData().getUser().getUid() != 0) {
                                                    // One timestamp, with a short date and a
                                                    // medium-length time, is used for both the created
                                                    // and the upgraded fields.
                                                    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
                                                    String mTime = dateFormat.format(new Date());
                                                    UserDetails userDetails = new UserDetails();
                                                    userDetails.setUsername(mUsername);
                                                    userDetails.setPassword(mPassword);
                                                    // Each profile value is read through
                                                    // getUser().getProfile(). A reply without a profile
                                                    // throws here and leaves the screen on the splash
                                                    // via the catch below.
                                                    userDetails.setName(mLoginData.getData().getUser().getProfile().getName());
                                                    userDetails.setImage_URL(mLoginData.getData().getUser().getProfile().getImg());
                                                    userDetails.setSid(mLoginData.getData().getUser().getProfile().getSid());
                                                    userDetails.setPid(mLoginData.getData().getUser().getProfile().getPid());
                                                    userDetails.setUid(mLoginData.getData().getUser().getUid());
                                                    userDetails.setEid(mLoginData.getData().getUser().getProfile().getId());
                                                    userDetails.setUser_type(mLoginData.getData().getUser().getType());
                                                    userDetails.setIs_active(1);
                                                    userDetails.setCreated_on(mTime);
                                                    userDetails.setUpgrade_on(mTime);
                                                    userDetails.setPost(mLoginData.getData().getUser().getProfile().getDesignation());
                                                    // Class and section are joined with a spaced dash.
                                                    // Example: class "5" and section "B" give "5 - B",
                                                    // and missing values appear as the text "null".
                                                    userDetails.setClass_section(mLoginData.getData().getUser().getProfile().getClassName() + " - " + mLoginData.getData().getUser().getProfile().getSection());
                                                    userDetails.setLogin_image_url(ImageURL);
                                                    userDetails.setBase_url(BaseURL);
                                                    userDetails.setSchool_name(SchoolName);
                                                    userDetails.setTown(Town);

                                                    // The data source is opened and closed around the
                                                    // single update, so no connection stays open while
                                                    // the dashboard starts.
                                                    MyDataSource dataSource = new MyDataSource(MainActivity.this);
                                                    dataSource.open();
                                                    // The row is matched by the uid as text, and the
                                                    // is_active value of 1 set above marks it as the
                                                    // current account.
                                                    dataSource.mUpdateTableUserDetailsByUid(String.valueOf(mLoginData.getData().getUser().getUid()), userDetails);
                                                    dataSource.close();
                                                }
                                                Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                                intent.putExtra("LoginDetails", mLoginData);
                                                // The extra tells the dashboard to show its banner
                                                // on a normal startup. The notification paths do not
                                                // set it.
                                                intent.putExtra("mForBannerRebbne", "DashboardBanner");
                                                startActivity(intent);
                                                finish();
                                            }
                                        } else {
                                            // A status other than 1 treats the saved credentials
                                            // as no longer valid. The account is logged out on the
                                            // server and removed locally.
                                            mLogoutThisUser(mUsername, mPassword, mUniqueAndroidId, mSharedPefrence_uid);
                                        }
                                    } catch (Exception e) {
                                        Log.e("Error_in_Splash_7", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty body shows both a toast and an error dialog, and
                                    // startup stops here.
                                    pb_progress.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.this, "Login details Empty !!", Toast.LENGTH_SHORT).show();
                                    AndroidUtils.errorDialogShow(MainActivity.this);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                // A network failure also leaves the splash in place with an error
                                // dialog.
                                pb_progress.setVisibility(View.GONE);
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                AndroidUtils.errorDialogShow(MainActivity.this);
                            }
                        });
                    } catch (Exception e) {
                        // An exception while building or queueing the call clears the saved login
                        // and the user and notification tables. The next launch then starts
                        // without a session.
                        Log.e("Error_in_Splash_8", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        e.printStackTrace();
                        Toast.makeText(this, "Password may be change Please login again..!", Toast.LENGTH_SHORT).show();
                        SharedPreferences.Editor sp = getSharedPreferences("LoginDetails", MODE_PRIVATE).edit();
                        sp.clear();
                        sp.apply();
                        MyDataSource dataSource = new MyDataSource(MainActivity.this);
                        dataSource.open();
                        dataSource.deleteTableUserDetails();
                        dataSource.deleteTableNotificationDetails();
                        dataSource.close();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }
            } else {
                // No saved session exists, so the before-login screen opens.
                pb_progress.setVisibility(View.GONE);
                startActivity(new Intent(MainActivity.this, BeforeLoginActivity.class));
                finish();
            }
        } catch (Exception e) {
            Log.e("Error_in_Splash_9", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            e.printStackTrace();
        }
    }

    /**
     * Logs the rejected account out on the server. On success it either signs in as the first
     * remaining stored account or opens the login screen.
     */
    private void mLogoutThisUser(String mUsername, String mPassword, String mAndroidId, int mUid) {
        // Unlike mFromFirstTimeLogin, this check does not trim, so a password of "  " still sends
        // the logout request.
        if (mUsername != null && mPassword != null && !mUsername.equalsIgnoreCase("") && !mPassword.equalsIgnoreCase("")) {
            if (AndroidUtils.isInternetConnected(MainActivity.this)) {
                try {
                    final ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The logout request carries the same credentials and device id that the
                    // rejected login used.
                    Call<JsonObject> call_2 = apiInterface.mUserLogout(mUsername, mPassword, mAndroidId);
                    call_2.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (response.body() != null) {
                                try {
                                    // Only a "data" value of "OK", in any letter case, counts as
                                    // success. A missing "data" field throws and takes the wipe
                                    // path below.
                                    String data = response.body().get("data").getAsString();
                                    if (data.equalsIgnoreCase("OK")) {
                                        // The saved session is cleared before the local row is
                                        // removed, so a crash in between still leaves no stale
                                        // login in preferences.
                                        SharedPreferences LoginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                                        SharedPreferences.Editor sp = LoginDetails.edit();
                                        sp.clear();
                                        sp.apply();
                                        MyDataSource dataSource = new MyDataSource(MainActivity.this);
                                        dataSource.open();
                                        // Only the logged-out account's row is deleted, and the
                                        // other stored accounts stay available for switching.
                                        dataSource.deleteRowByUsername(mUsername);
                                        List<UserDetails> mDDetailAllData = dataSource.getAllUserDetailsData();
                                        // The first remaining row becomes the new account.
                                        // Example: with rows for "alice" and "bob" left, "alice"
                                        // is signed in.
                                        if (mDDetailAllData != null && mDDetailAllData.size() > 0) {
                                            UserDetails mUserDetails = mDDetailAllData.get(0);
                                            String mUsername_New = mUserDetails.getUsername();
                                            String mPass_new = mUserDetails.getPassword();
                                            int mUID = mUserDetails.getUid();
                                            // Notifications are cleared before switching so the
                                            // new account does not list the old account's entries.
                                            dataSource.deleteTableNotificationDetails();
                                            mLoginOnNewUserIfPassChange(mUsername_New, mPass_new, mUID);
                                        } else {
                                            // With no stored account left, both branches open the
                                            // login screen, whether the list is empty or null.
                                            if (mDDetailAllData != null) {
                                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                        // Closing here is fine for the switch above, because the
                                        // re-login request only received plain strings and does
                                        // not use this data source.
                                        dataSource.close();
                                    } else {
                                        // The server rejected the logout. The session and the
                                        // stored rows stay untouched.
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("Error_in_Splash_10", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

                                    // After any failure above, all user and notification rows are
                                    // wiped and the login screen opens.
                                    try {
                                        MyDataSource dataSource = new MyDataSource(MainActivity.this);
                                        dataSource.open();
                                        dataSource.deleteTableUserDetails();
                                        dataSource.deleteTableNotificationDetails();
                                        dataSource.close();
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e2) {
                                        Log.e("Error_in_Splash_11", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // A body of null or a failed call leaves the splash on screen with
                            // only a toast.
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    Log.e("Error_in_Splash_12", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    e.printStackTrace();
                }
            } else {
                // Offline, no logout is attempted, and the splash shows the connection error.
                Toast.makeText(MainActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(MainActivity.this);
            }
        }
    }

    /**
     * Signs in as a stored account after the previous one was removed, saves the reply and opens
     * the dashboard.
     */
    private void mLoginOnNewUserIfPassChange(String mUsername_New, String mPass_new, int mUid) {
        if (AndroidUtils.isInternetConnected(MainActivity.this)) {
            try {
                final ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // This uses the refresh endpoint with the flag 1 rather than the full login call,
                // so no device details or token are sent.
                Call<JsonObject> call = apiInterface.getLoginDetailsForReffreshButton(mUsername_New, mPass_new, 1);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            try {
                                if (response.body().get("status").getAsInt() == 1) {
                                    LoginDetails mLoginData = new Gson().fromJson(response.body(), LoginDetails.class);
                                    MySharedPefrences.saveValueInSharedPrefrence(MainActivity.this, mLoginData, mUsername_New, mPass_new);
                                    // Uid 0 skips the active-flag update, but the dashboard still
                                    // opens.
                                    if (mUid != 0) {
                                        MyDataSource dataSource = new MyDataSource(MainActivity.this);
                                        dataSource.open();
                                        // Every row is cleared first and then this uid is set, so
                                        // exactly this account ends up marked active.
                                        dataSource.mUpdateIsActiveZero();
                                        dataSource.mUpdateIsActiveByUid(String.valueOf(mUid), 1);
                                        dataSource.close();
                                    }
                                    Intent intent = new Intent(MainActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", mLoginData);
                                    // The flag removes the transition animation, so the switch
                                    // from splash to dashboard happens without a visible screen
                                    // change effect.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // A status other than 1 shows the server's "err" text. A
                                    // missing "err" throws and is only logged.
                                    Toast.makeText(MainActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.e("Error_in_Splash_14", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                Log.e("Error_in_Splash_15", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * For a notification aimed at another stored account, re-logs in as that account in the
     * background and points the session fields at it.
     */
    private void mMultipleAccountsNotificationAccountActivate(String mUid) {
        if (mUid != null && !mUid.equalsIgnoreCase("")) {
            // An empty or null uid does nothing. Example: a saved uid of 42 with a notification
            // uid of "42" only logs, while "57" looks up row 57.
            if (mSharedPefrence_uid == Integer.parseInt(mUid)) {
                Log.e("SharedPefrenceUid : ", mUid);
            } else {
                try {
                    MyDataSource dataSource=new MyDataSource(this);
                    dataSource.open();

                    // The lookup is by uid. If no stored row matches, nothing is switched and the
                    // routing uses the current account.
                    List<UserDetails> mDDetailAllData=dataSource.getAllUserDetailsDataByUID(Integer.parseInt(mUid));
                    // The data source is closed before the network call, because the callback
                    // opens its own.
                    dataSource.close();
                    if (mDDetailAllData != null && mDDetailAllData.size() > 0) {
                        String mUsername_New=mDDetailAllData.get(0).getUsername();
                        String mPass_new=mDDetailAllData.get(0).getPassword();
                        int mUID=mDDetailAllData.get(0).getUid();

                        if (AndroidUtils.isInternetConnected(this)) {
                            try {
                                final ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                                // This is the same refresh call used after a logout, so switching
                                // accounts does not send device details.
                                Call<JsonObject> call = apiInterface.getLoginDetailsForReffreshButton(mUsername_New, mPass_new, 1);
                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                        if (response.body() != null) {
                                            try {
                                                if (response.body().get("status").getAsInt()==1) {
                                                    LoginDetails mLoginData=new Gson().fromJson(response.body(), LoginDetails.class);
                                                    MySharedPefrences.saveValueInSharedPrefrence(MainActivity.this, mLoginData, mUsername_New, mPass_new);
                                                    SharedPreferences mLoginPreference = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                                                    // These assignments only take effect if the reply
                                                    // arrives within the two-second delay. Otherwise the
                                                    // routing has already run with the old account.
                                                    mUsername = mUsername_New;
                                                    mPassword = mPass_new;
                                                    // Both JSON strings are read back from the
                                                    // LoginDetails preferences after the save above, so
                                                    // the routing parses what that save left there.
                                                    mLoginJsonObj = mLoginPreference.getString("LoginJsonOBJ", "");
                                                    mLoginTypeJSON_Obj = mLoginPreference.getString("LoginTypeJSON_Obj", "");

                                                    // As after a logout, all accounts are cleared before
                                                    // this one is marked active, so only one row is
                                                    // active.
                                                    if (mUID != 0) {
                                                        MyDataSource dataSource=new MyDataSource(MainActivity.this);
                                                        dataSource.open();
                                                        dataSource.mUpdateIsActiveZero();
                                                        dataSource.mUpdateIsActiveByUid(String.valueOf(mUID),1);
                                                        dataSource.close();
                                                    }
                                                } else {
                                                    // A rejected switch keeps the original account's
                                                    // fields, and the routing continues with them.
                                                    Toast.makeText(MainActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                // An exception while building the call leaves the current account
                                // in place.
                                Log.e("Error_in_Splash_16", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(this);
                        }
                    }
                }
                catch (Exception e){
                    Log.e("Error_in_Splash_16", "Exception occurred in Splash Screen !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Empties the app's internal cache directory. Any exception, including one thrown from
     * deleteDir, is printed and ignored, so startup never fails here.
     */
    public static void deleteCache(Context context)
    {
        try
        {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Deletes a file or a directory tree depth-first and returns whether everything was removed.
     * Example: for cache/a/x.txt and cache/y.txt it deletes x.txt, then a, then y.txt, and finally
     * cache itself.
     */
    public static boolean deleteDir(File dir)
    {
        if (dir != null && dir.isDirectory())
        {
            // list() can return null when the directory cannot be read.
            String[] children = dir.list();
            // Objects.requireNonNull turns a null listing into a NullPointerException, which
            // deleteCache catches.
            for (int i = 0; i < Objects.requireNonNull(children).length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                Log.d("Is_cache_Delete......","Success.....!!!");
                if (!success)
                {
                    // The first child that cannot be deleted stops the walk. The remaining
                    // siblings and the directory itself are left in place.
                    return false;
                }
            }
            // A directory can only be removed once it is empty, so its own delete runs after the
            // children are removed.
            return dir.delete();
        } else if (dir != null && dir.isFile())
        {
            return dir.delete();
        } else
        {
            // A null path or one that does not exist yields false without touching the file
            // system.
            return false;
        }
    }

}
