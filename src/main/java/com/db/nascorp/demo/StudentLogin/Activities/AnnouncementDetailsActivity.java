/*
 * Shows one announcement passed in the intent and, for the default caller mode, confirms to the
 * server that it was read. The title, date and description come from the Serializable extra; the
 * confirmation is fire-and-forget, with empty callbacks, so its result never reaches the screen.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Announcements.StudentAnnouncementsData;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnnouncementDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.announcements));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tv_subject = findViewById(R.id.tv_subject);
        TextView tv_Date = findViewById(R.id.tv_Date);
        TextView tv_desc = findViewById(R.id.tv_desc);

        // If the extra is missing the cast yields null, the text views are left unset and no
        // confirmation is sent.
        StudentAnnouncementsData announcement = (StudentAnnouncementsData) getIntent().getSerializableExtra("Announcement");
        // Defaults to 1 when absent; any other mode only displays the text.
        int mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 1);

        if (announcement != null) {
            tv_subject.setText(announcement.getTitle());
            tv_Date.setText(announcement.getDate());
            tv_desc.setText(announcement.getDesc());

            if (mFromStudentOrTeacher == 1 && AndroidUtils.isInternetConnected(this)) {
                SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
                String mUsername = mPreferences.getString("Username", "");
                String mPassword = mPreferences.getString("Password", "");
                int sid = mPreferences.getInt("sid", 0);
                int pid = mPreferences.getInt("pid", 0);
                // A sid of 0 means none was stored in LoginDetails, so both sid and pid are reread
                // from LoginDetailsForAdminStudentDashboard, replacing the pid just read even if
                // it was nonzero.
                if (sid == 0) {
                    SharedPreferences adminPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                    sid = adminPreferences.getInt("sid", 0);
                    pid = adminPreferences.getInt("pid", 0);
                }
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The confirmation carries the announcement's own id along with the resolved
                    // sid and pid; its outcome is dropped.
                    apiInterface.getAnnouncementsReadConfirm(mUsername, mPassword, sid, pid, announcement.getId()).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        }
                    });
                } catch (Exception e) {
                    // Catches only errors raised while building or queuing the call.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, marking all selections handled.
        return true;
    }
}
