/*
 * Loads the student's downloads once when the screen opens, fixed to portrait, and lists them in a
 * RecyclerView. Credentials, sid, pid and AdminStudentDashboard come from the "LoginDetails"
 * preferences. Only when AdminStudentDashboard is 3 and an id is zero are both ids read again from
 * "LoginDetailsForAdminStudentDashboard". Retrofit converts the response straight into
 * StudentDownloads, whose string status must equal "1". The same dashboard value picks between the
 * default back and MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.StudentDownloads;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForDownloads;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDownloadsActivity extends AppCompatActivity {
    private RecyclerView rv_allDownloads;
    private Toolbar toolbar;
    private SweetAlertDialog dialog;
    private String mUsername, mPassword;
    /**
     * Start at 0 and are overwritten in onCreate, possibly twice if the fallback preferences are
     * read.
     */
    private int sid = 0, pid = 0;
    private LinearLayout ll_parent;
    /**
     * Set in onCreate from getInt with default 0. It drives both the id fallback and the choice
     * made in onBackPressed.
     */
    private Integer adminStudentDashboard = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_student_downloads);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIds ();
        toolbar = findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);

        // Called without a null check. This relies on setSupportActionBar having just installed
        // the toolbar as the action bar.
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);

        TextView mTitle = toolbar.findViewById (R.id.toolbar_title);
        mTitle.setText (getResources ().getString (R.string.download));
        getSupportActionBar ().setDisplayShowTitleEnabled (false);

        //Progress Dialog
        dialog = new SweetAlertDialog (this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper ().setBarColor (Color.parseColor ("#A5DC86"));
        dialog.setTitleText (getResources ().getString (R.string.pleaseWait));
        dialog.setCancelable (false);
        dialog.show ();

        //Read the saved login details
        SharedPreferences preferences = getSharedPreferences ("LoginDetails", MODE_PRIVATE);
        mUsername = preferences.getString ("Username", "");
        mPassword = preferences.getString ("Password", "");
        sid = preferences.getInt ("sid", 0);
        pid = preferences.getInt ("pid", 0);
        adminStudentDashboard = preferences.getInt ("AdminStudentDashboard", 0);

        // The fallback applies only in dashboard mode 3. For example, mode 3 with sid 0 replaces
        // both ids from the second file, while mode 0 with sid 0 sends sid 0 unchanged.
        if (adminStudentDashboard == 3) {
            if (sid == 0 || pid == 0) {
                preferences = getSharedPreferences ("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                sid = preferences.getInt ("sid", 0);
                pid = preferences.getInt ("pid", 0);
            }
        }

        if (AndroidUtils.isInternetConnected (this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin ().create (ApiInterface.class);
                // The typed callback gets a parsed StudentDownloads body, so no Gson step is
                // needed here.
                apiInterface.getStudentDownloads (mUsername, mPassword, sid, pid).enqueue (new Callback<StudentDownloads> ( ) {
                    @Override
                    public void onResponse(@NonNull Call<StudentDownloads> call, @NonNull Response<StudentDownloads> response) {
                        if (response.body () != null) {
                            if (dialog.isShowing ())
                                dialog.dismissWithAnimation ();

                            // Status is a string compared without case to "1". Any other value
                            // shows the local no_data_found text, not a server message.
                            if (response.body () != null && response.body ().getStatus ().equalsIgnoreCase ("1")) {
                                //set adapter
                                if (response.body ().getData () != null && response.body ().getData ().size () > 0) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager (StudentDownloadsActivity.this);
                                    rv_allDownloads.setLayoutManager (linearLayoutManager);
                                    rv_allDownloads.setHasFixedSize (true);

                                    AdapterForDownloads downloads = new AdapterForDownloads (StudentDownloadsActivity.this, response.body ().getData ());
                                    rv_allDownloads.setAdapter (downloads);
                                    rv_allDownloads.setItemAnimator (new DefaultItemAnimator ());
                                    // The adapter is new and was just attached, so this refresh
                                    // only redraws the list it already holds.
                                    downloads.notifyDataSetChanged ();
                                } else {
                                    // A null or empty list sets the no_data drawable as the
                                    // background instead of attaching an adapter.
                                    ll_parent.setBackground (getResources ().getDrawable (R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText (StudentDownloadsActivity.this, getResources ().getString (R.string.no_data_found), Toast.LENGTH_SHORT).show ();
                            }
                        } else {
                            if (dialog.isShowing ())
                                dialog.dismissWithAnimation ();
                            // A null body, such as on an unsuccessful HTTP response, gives the
                            // generic error toast.
                            Toast.makeText (StudentDownloadsActivity.this, getResources ().getString (R.string.somethingwentwrong), Toast.LENGTH_SHORT).show ();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StudentDownloads> call, @NonNull Throwable t) {
                        if (dialog.isShowing ())
                            dialog.dismissWithAnimation ();
                        Toast.makeText (StudentDownloadsActivity.this, getResources ().getString (R.string.somethingwentwrong), Toast.LENGTH_SHORT).show ();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace ();
            }
        } else {
            if (dialog.isShowing ())
                dialog.dismissWithAnimation ();
            // Offline, no request is sent. A toast appears and AndroidUtils.errorDialogShow runs.
            Toast.makeText (this, getResources ().getString (R.string.dataConnectionNO), Toast.LENGTH_SHORT).show ();
            AndroidUtils.errorDialogShow (this);
        }
    }

    private void findViewByIds() {
        rv_allDownloads = findViewById (R.id.rv_allDownloads);
        ll_parent = findViewById (R.id.ll_parent);
    }


    //    For Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow runs the same path as the back key. True is returned for every item.
        if (item.getItemId () == android.R.id.home) {
            onBackPressed ();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Mode 3 uses the normal back. Otherwise mGetLoginDetails handles leaving the screen, and
        // the default back runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed ();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails (this, mUsername, mPassword);
            } catch (Exception exception) {
                super.onBackPressed ();
                exception.printStackTrace ();
            }
        }
    }


}
