/*
 * Fetches the newsletter list for the logged-in user from the server and shows it in a
 * RecyclerView, with pull-to-refresh to fetch it again. onCreate first reads the credentials, user
 * type and ids from the "LoginDetails" preferences into fields. mGetDataFromServer later reads
 * those fields to choose the request, both on first load and on each refresh. Admins also get a
 * floating button that opens the add-newsletter screen and closes this one. Back and the toolbar
 * up arrow both go through MySharedPefrences.mGetLoginDetails, and the default back behaviour runs
 * only if that call throws.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.NewsLetters.NewsLetters;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForNewsletters;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuNewsLatterActivity extends AppCompatActivity {
    /**
     * Its refresh listener is set in onCreate, so findViewByIDs must have assigned it first or
     * that call throws NullPointerException.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerNewsLetters;
    //initialize SharedPrefs
    private String mUsername, mPassword;
    /**
     * Compared without case against "Student", "Teacher" and "Admin". The empty default, used when
     * the key is missing, matches none of them.
     */
    private String mUserType;
    /**
     * Both default to 0 when the key is missing. Student requests send sid, while teacher and
     * admin requests send eid.
     */
    private int sid, eid;
    private FrameLayout ll_parent;
    private FloatingActionButton floating_action_button;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_news_latter);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before the refresh listener and the floating button are set up below, because
        // both use the fields it fills.
        findViewByIDs();
        Toolbar toolbar = findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        // setSupportActionBar just installed the toolbar, so the action bar exists here and
        // requireNonNull passes.
        Objects.requireNonNull (getSupportActionBar ()).setDisplayHomeAsUpEnabled (true);
        TextView mTitle = toolbar.findViewById (R.id.toolbar_title);
        mTitle.setText (getResources ().getString (R.string.newsletter));

        // The default title is hidden because the custom toolbar_title TextView shows the text
        // instead.
        getSupportActionBar ().setDisplayShowTitleEnabled (false);

//        Read the saved login details
        SharedPreferences mPreferences = getSharedPreferences ("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString ("Username", "");
        mPassword = mPreferences.getString ("Password", "");
        mUserType = mPreferences.getString ("UserType", "");
        sid = mPreferences.getInt ("sid", 0);
        eid = mPreferences.getInt ("eid", 0);

        // The refresh waits 1000 ms on the main looper, then starts a new fetch and hides the
        // spinner at once. The spinner therefore does not track the request; the progress dialog
        // opened by mGetDataFromServer does.
        mSwipeRefreshLayout.setOnRefreshListener (() -> new Handler (Looper.getMainLooper ()).postDelayed (() -> {
            mGetDataFromServer ();
            mSwipeRefreshLayout.setRefreshing (false);
        }, 1000));

        // The add button shows only when the stored user type equals "Admin", ignoring case. It is
        // hidden for every other value, including the empty default.
        if (mUserType.equalsIgnoreCase("Admin")) {
            floating_action_button.setVisibility (View.VISIBLE);
            floating_action_button.setOnClickListener (view -> {
                startActivity (new Intent (StuNewsLatterActivity.this, StuAddNewsLatterActivity.class));
                // finish closes this list, so it is not kept on the back stack under the add
                // screen.
                finish ();
            });
        } else {
            floating_action_button.setVisibility (View.GONE);
        }

        // First load. Later loads come only from pull-to-refresh.
        mGetDataFromServer ();

    }

    /**
     * This Method Fetches Data From Server
     */
    private void mGetDataFromServer() {
        // Each call builds and shows its own dialog that cannot be cancelled. The response,
        // failure and offline branches close it if it is still showing.
        SweetAlertDialog dialog = new SweetAlertDialog (this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper ().setBarColor (Color.parseColor ("#A5DC86"));
        dialog.setTitleText (getResources ().getString (R.string.pleaseWait));
        dialog.setCancelable (false);
        dialog.show ();
//        Check for internet connections
        if (AndroidUtils.isInternetConnected (this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin ().create (ApiInterface.class);
                Call<JsonObject> call = null;
                // The request depends on the user type: "Student" sends sid, while "Teacher" and
                // "Admin" send eid, all with the stored username and password.
                if (mUserType.equalsIgnoreCase ("Student")) {
                    call = apiInterface.getNewslettersForStu (mUsername, mPassword, sid);
                } else if (mUserType.equalsIgnoreCase ("Teacher")) {
                    call = apiInterface.getNewslettersForTch (mUsername, mPassword, eid);
                } else if (mUserType.equalsIgnoreCase ("Admin")) {
                    call = apiInterface.getNewslettersForAdm (mUsername, mPassword, eid);
                }
                // enqueue sends the request in the background. Retrofit on Android runs these
                // callbacks on the main thread, so they can update views directly.
                call.enqueue (new Callback<JsonObject> ( ) {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // A null body, such as on an unsuccessful HTTP response, goes to the else
                        // branch with the generic error toast.
                        if (response.body () != null) {
                            if (dialog.isShowing ())
                                dialog.dismissWithAnimation ();
                            // A "status" of 1 means success. Any other value shows the server's
                            // "err" string as a toast.
                            if (response.body () != null && response.body ().get ("status").getAsInt () == 1) {
                                try {
                                    Gson gson = new Gson ();
//                                Map JSON Response and action
                                    NewsLetters mData = gson.fromJson (response.body (), NewsLetters.class);
                                    // Only a non-empty list builds a new layout manager and
                                    // adapter. A missing or empty list sets the no_data drawable
                                    // as the parent background instead.
                                    if (mData != null && mData.getData () != null && mData.getData ().size () > 0) {
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager (StuNewsLatterActivity.this);
                                        mRecyclerNewsLetters.setLayoutManager (mLayoutManager);
                                        AdapterForNewsletters forNewsletters = new AdapterForNewsletters (StuNewsLatterActivity.this, mData.getData ());
                                        mRecyclerNewsLetters.setAdapter (forNewsletters);
                                        mRecyclerNewsLetters.setItemAnimator (new DefaultItemAnimator ());
                                        mRecyclerNewsLetters.setHasFixedSize (true);
                                    } else {
                                        ll_parent.setBackground (ContextCompat.getDrawable (StuNewsLatterActivity.this, R.drawable.no_data));
                                    }

                                } catch (Exception exception) {
                                    // Errors while mapping or binding are printed, and the dialog
                                    // is closed if still open, so the screen does not stay behind
                                    // it.
                                    exception.printStackTrace ();
                                    if (dialog.isShowing ())
                                        dialog.dismissWithAnimation ();
                                }
                            } else {
                                Toast.makeText (StuNewsLatterActivity.this, response.body ().get ("err").getAsString (), Toast.LENGTH_SHORT).show ();
                            }
                        } else {
                            if (dialog.isShowing ())
                                dialog.dismissWithAnimation ();
                            Toast.makeText (StuNewsLatterActivity.this, getResources ().getString (R.string.somethingwentwrong), Toast.LENGTH_SHORT).show ();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing ())
                            dialog.dismissWithAnimation ();
                        Toast.makeText (StuNewsLatterActivity.this, getResources ().getString (R.string.somethingwentwrong), Toast.LENGTH_SHORT).show ();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace ();
            }
        } else {
            if (dialog.isShowing ())
                dialog.dismissWithAnimation ();
            // Offline, the dialog is closed and the user sees both a toast and
            // AndroidUtils.errorDialogShow.
            Toast.makeText (this, getResources ().getString (R.string.dataConnectionNO), Toast.LENGTH_SHORT).show ();
            AndroidUtils.errorDialogShow (this);
        }
    }

    //    For Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow runs the same path as the back key. The method returns true for every item,
        // so no menu selection reaches the default handling.
        if (item.getItemId () == android.R.id.home) {
            onBackPressed ();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called on the normal path. Leaving the screen is left to
        // mGetLoginDetails, and the default back runs only in the catch.
        try {
            MySharedPefrences.mGetLoginDetails (this, mUsername, mPassword);
        } catch (Exception exception) {
            super.onBackPressed ();
            exception.printStackTrace ();
        }
    }

    private void findViewByIDs() {
        mRecyclerNewsLetters = findViewById (R.id.mRecyclerNewsLetters);
        mSwipeRefreshLayout = findViewById (R.id.mSwipeRefreshLayout);
        floating_action_button = findViewById (R.id.floating_action_button);
        ll_parent = findViewById (R.id.ll_parent);

    }
}
