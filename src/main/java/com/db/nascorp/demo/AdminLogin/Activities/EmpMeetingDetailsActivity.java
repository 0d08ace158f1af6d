/*
 * Shows the details of one meeting, passed in as a Serializable Meetings extra under the key
 * mEmpMeetingObj. onCreate sets up the toolbar, binds the text views and fills them with labelled
 * fields. Without the extra, the views keep whatever the layout gives them.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.R;

import java.util.Objects;

public class EmpMeetingDetailsActivity extends AppCompatActivity {

    private TextView tv_Title, tv_meetingDate, tv_startTime, tv_EndTime, tv_desc, tv_hostBy, tv_mom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_meeting_details);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.details));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The extra is cast to Meetings. If it is missing, the result is null and none of the
        // fields are set.
        Meetings mEmpMeetingObj = (Meetings) getIntent().getSerializableExtra("mEmpMeetingObj");

        if (mEmpMeetingObj != null) {

            tv_Title.setText(mEmpMeetingObj.getTitle());
            tv_desc.setText(mEmpMeetingObj.getDesc());
            tv_startTime.setText("Start On : " + mEmpMeetingObj.getStartsOn());
            tv_EndTime.setText("Ends On : " + mEmpMeetingObj.getEndsOn());
            tv_meetingDate.setText("Meeting Date : " + mEmpMeetingObj.getDate());
            tv_hostBy.setText("Host By : " + mEmpMeetingObj.getHostedBy());

            // Minutes of meeting are shown only when present and non-empty. Otherwise the row is
            // set to GONE and takes no space in the layout.
            if ((mEmpMeetingObj.getMom() != null) && (!mEmpMeetingObj.getMom().equalsIgnoreCase(""))) {
                tv_mom.setVisibility(View.VISIBLE);
                tv_mom.setText("Minutes Of Meeting : " + mEmpMeetingObj.getMom());
            } else {
                tv_mom.setVisibility(View.GONE);
            }
        }


    }

    private void findViewByIDs() {
        tv_Title = findViewById(R.id.tv_Title);
        tv_meetingDate = findViewById(R.id.tv_meetingDate);
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_EndTime = findViewById(R.id.tv_EndTime);
        tv_desc = findViewById(R.id.tv_desc);
        tv_hostBy = findViewById(R.id.tv_hostBy);
        tv_mom = findViewById(R.id.tv_mom);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This class does not override onBackPressed, so the home arrow uses the activity's
        // default back handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item.
        return true;
    }

}
