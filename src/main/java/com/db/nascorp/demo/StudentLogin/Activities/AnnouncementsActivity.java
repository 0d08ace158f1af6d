/*
 * Lists announcements for one of three caller modes and, in mode 3, lets the user post a new one.
 * onCreate reads the mode from the intent and credentials and ids from preferences, then
 * mGetAnnouncements picks the endpoint by mode and fills the RecyclerView from main-thread
 * callbacks. The add flow starts at the floating button: mAddAnnouncementDialog validates the
 * input, mAddAnnouncement sends it, and a successful save calls mGetAnnouncements again so the
 * list reloads.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Announcements.StudentAnnouncementsData;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAnnouncements;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementsActivity extends AppCompatActivity {

    private RecyclerView rv_announcements;
    private LinearLayout ll_parent;
    private String mUsername, mPassword;
    private int adminStudentDashboard;
    /**
     * Set once in onCreate and read by every later call: it chooses the endpoint and whether the
     * add button shows, and it is handed to the adapter.
     */
    private int mFromStudentOrTeacher;
    /**
     * Read from preferences with a 0 default; uid and eid are used by the add request, eid also by
     * the mode 2 fetch, and sid by the default fetch.
     */
    private int sid, pid, eid, uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcements);

        rv_announcements = findViewById(R.id.rv_announcements);
        ll_parent = findViewById(R.id.ll_parent);
        FloatingActionButton floating_action_button = findViewById(R.id.floating_action_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.announcements));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 1);

        SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString("Username", "");
        mPassword = mPreferences.getString("Password", "");
        adminStudentDashboard = mPreferences.getInt("AdminStudentDashboard", 0);
        sid = mPreferences.getInt("sid", 0);
        pid = mPreferences.getInt("pid", 0);
        eid = mPreferences.getInt("eid", 0);
        uid = mPreferences.getInt("uid", 0);
        // When LoginDetails has no sid, sid and pid both come from
        // LoginDetailsForAdminStudentDashboard, so pid is replaced even if it was already set; eid
        // and uid are not reread.
        if (sid == 0) {
            SharedPreferences adminPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = adminPreferences.getInt("sid", 0);
            pid = adminPreferences.getInt("pid", 0);
        }

        // Only mode 3 can add announcements; in every other mode the button is removed from layout
        // with GONE.
        if (mFromStudentOrTeacher == 3) {
            floating_action_button.setVisibility(View.VISIBLE);
            floating_action_button.setOnClickListener(v -> mAddAnnouncementDialog());
        } else {
            floating_action_button.setVisibility(View.GONE);
        }

        // Runs the first load; the same method is called again after each successful add.
        mGetAnnouncements();
    }

    /**
     * Builds a new progress dialog per call, held in a local the callbacks capture, so a reload
     * after an add gets its own dialog rather than reusing the one from the first load.
     */
    private void mGetAnnouncements() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call;
                // Mode 2 calls getTeacherAnnouncements with eid, mode 3 getAdminAnnouncements with
                // credentials only, and any other value getAnnouncements with sid; an intent
                // without the extra resolves to mode 1 and so uses sid.
                if (mFromStudentOrTeacher == 2) {
                    call = apiInterface.getTeacherAnnouncements(mUsername, mPassword, eid);
                } else if (mFromStudentOrTeacher == 3) {
                    call = apiInterface.getAdminAnnouncements(mUsername, mPassword);
                } else {
                    call = apiInterface.getAnnouncements(mUsername, mPassword, sid);
                }
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                List<StudentAnnouncementsData> list = null;
                                // The list is parsed only when data exists and is a JSON array; a
                                // missing or non-array data leaves list null, which falls into the
                                // no_data branch.
                                if (response.body().has("data") && response.body().get("data").isJsonArray()) {
                                    list = new Gson().fromJson(response.body().get("data"), new TypeToken<List<StudentAnnouncementsData>>() {
                                    }.getType());
                                }
                                if (list != null && list.size() > 0) {
                                    // Clears any no_data background a previous empty result set,
                                    // which matters when the list reloads after an add.
                                    ll_parent.setBackground(null);
                                    rv_announcements.setLayoutManager(new LinearLayoutManager(AnnouncementsActivity.this));
                                    rv_announcements.setItemAnimator(new DefaultItemAnimator());
                                    // A new adapter replaces any earlier one on each load and
                                    // receives the caller mode.
                                    rv_announcements.setAdapter(new AdapterForAnnouncements(AnnouncementsActivity.this, list, mFromStudentOrTeacher));
                                } else {
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            } else {
                                // A status other than 1 shows the server's err text and leaves the
                                // current list as it is.
                                Toast.makeText(AnnouncementsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(AnnouncementsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, no request is made; the dialog closes and the toast and error dialog are
            // the only feedback.
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Shows a plain Dialog holding the title, description and audience inputs; it does no network
     * work itself and hands valid input to mAddAnnouncement.
     */
    private void mAddAnnouncementDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_for_add_announcement);
        EditText et_title = dialog.findViewById(R.id.et_title);
        EditText et_desc = dialog.findViewById(R.id.et_desc);
        Spinner spin_for = dialog.findViewById(R.id.spin_for);
        Button btn_submit = dialog.findViewById(R.id.btn_submit);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);

        // The order matters: positions 0, 1 and 2 become forId 1, 2 and 3 below, so picking the
        // third option sends 3. Reordering this array changes what the server receives.
        String[] forArr = {getResources().getString(R.string.students), getResources().getString(R.string.employees), getResources().getString(R.string.both)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, forArr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_for.setAdapter(adapter);

        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btn_submit.setOnClickListener(v -> {
            String title = et_title.getText().toString().trim();
            String desc = et_desc.getText().toString().trim();
            // Text is trimmed first, so a title of only spaces counts as empty; the title is
            // checked before the description, so at most one error shows per tap.
            if (title.equalsIgnoreCase("")) {
                et_title.setError(getResources().getString(R.string.empty));
            } else if (desc.equalsIgnoreCase("")) {
                et_desc.setError(getResources().getString(R.string.empty));
            } else {
                // The input dialog closes before the request starts, so its text is not kept if
                // the save then fails.
                dialog.dismiss();
                mAddAnnouncement(title, desc, spin_for.getSelectedItemPosition() + 1);
            }
        });
        dialog.show();
    }

    /**
     * Posts one announcement with the device's current date and the stored uid and eid, under its
     * own progress dialog; on success it reloads the list through mGetAnnouncements.
     */
    private void mAddAnnouncement(String title, String desc, int forId) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // The pattern gives two-digit day, two-digit month and four-digit year joined by
                // dashes, taken from the device clock when this method runs.
                String mDate = new SimpleDateFormat("dd-MM-yyyy", new Locale("US")).format(new Date());
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The four arguments between forId and desc are constants, the same on every add.
                apiInterface.AddAdminAnnouncements(mUsername, mPassword, uid, eid, mDate, title, forId, 1, "", 1, "", desc).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                Toast.makeText(AnnouncementsActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                // Reloading through mGetAnnouncements shows the new item and opens
                                // a second progress dialog after this one closes.
                                mGetAnnouncements();
                            } else {
                                // The input dialog has already closed, so on this path the user
                                // sees only the err message.
                                Toast.makeText(AnnouncementsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(AnnouncementsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all selections count as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // AdminStudentDashboard 3 gives ordinary back; any other value hands the saved credentials
        // to mGetLoginDetails, falling back to ordinary back only if that throws.
        if (adminStudentDashboard == 3) {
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
