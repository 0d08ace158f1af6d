/*
 * Shows a two-column grid of class sections or class periods passed in through the Intent as
 * serialized objects; it makes no network call of its own. onCreate binds AdapterForClassSec in
 * "ClassSecBox" mode for sections and in "ClassPeriodBox" mode for periods. If both extras carry
 * data, the period adapter is set last and replaces the section one. Back navigation, including
 * the toolbar up arrow, calls MySharedPefrences.mGetLoginDetails with the stored credentials
 * instead of finishing. It falls back to the normal back behaviour only if that call throws.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.MarkPeriodAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.StuSection;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForClassSec;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class TchAttendanceClassSectionActivity extends AppCompatActivity {
    private RecyclerView rv_ClassSection;
    /**
     * Used only by the back handler, which passes it together with the password to
     * mGetLoginDetails.
     */
    private String mUsername;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_attendance_class_section);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title=toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.attendance));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails",MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username","");
        mPassword = mSharedPreferences.getString("Password","");
        try {
            // getSerializableExtra returns null for a missing extra. A cast throws
            // ClassCastException if the extra has another type, and the catch below only logs it.
            StuSection mStuSectionObj= (StuSection) getIntent().getSerializableExtra("ClassSectionObj");
            MarkPeriodAttendance mMarkPeriodAttendanceObj=(MarkPeriodAttendance)getIntent().getSerializableExtra("ClassPeriodObj");

            // Sections are bound only when the list is non-empty. Otherwise the grid stays empty
            // unless periods are bound below.
            if(mStuSectionObj != null && mStuSectionObj.getData()!=null
                    && mStuSectionObj.getData().getSections() != null && mStuSectionObj.getData().getSections().size()>0) {
                RecyclerView.LayoutManager recyclerlayoutManager = new GridLayoutManager(TchAttendanceClassSectionActivity.this, 2);
                rv_ClassSection.setLayoutManager(recyclerlayoutManager);

                AdapterForClassSec mAdapterForClassSec = new AdapterForClassSec(TchAttendanceClassSectionActivity.this, mStuSectionObj.getData().getSections(), "ClassSecBox");

                rv_ClassSection.setItemAnimator(new DefaultItemAnimator());
                rv_ClassSection.setAdapter(mAdapterForClassSec);
            }

            // Checked after the sections, so when both extras hold data, this adapter and layout
            // manager replace the section ones.
            if(mMarkPeriodAttendanceObj!=null && mMarkPeriodAttendanceObj.getData() != null && mMarkPeriodAttendanceObj.getData() != null
                    && mMarkPeriodAttendanceObj.getData().size()>0) {
                RecyclerView.LayoutManager recyclerlayoutManager = new GridLayoutManager(TchAttendanceClassSectionActivity.this, 2);
                rv_ClassSection.setLayoutManager(recyclerlayoutManager);

                // Uses the four-argument constructor with an extra empty string, unlike the
                // section case.
                AdapterForClassSec mAdapterForClassSec = new AdapterForClassSec(TchAttendanceClassSectionActivity.this, mMarkPeriodAttendanceObj.getData(), "ClassPeriodBox","");
                rv_ClassSection.setItemAnimator(new DefaultItemAnimator());
                rv_ClassSection.setAdapter(mAdapterForClassSec);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void findViewByIds() {
        rv_ClassSection=findViewById(R.id.rv_ClassSection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called when mGetLoginDetails succeeds, so whether the screen
        // closes depends on that method.
        try {
            MySharedPefrences.mGetLoginDetails(TchAttendanceClassSectionActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
