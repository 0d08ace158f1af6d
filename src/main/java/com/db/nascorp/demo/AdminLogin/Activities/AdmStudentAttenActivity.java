/*
 * Shows one date's class-section attendance summary from a StuAtten object passed in the
 * "ClassSectionObj" intent extra; nothing is fetched here. onCreate fills the date, the absentee
 * count, the present, absent, leave and total figures, and a student count summed over all
 * sections. It then binds two lists, one of per-section attendance and one of absent students. The
 * floating button opens the chart view of the same object and closes this screen, so the two
 * screens replace each other rather than stacking.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StuAtten;
import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StudentAttSections;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAbsentStudents;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForStudentAtten;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class AdmStudentAttenActivity extends AppCompatActivity {

    private RecyclerView rv_student_attendance,rv_absent_students;
    private TextView tv_present_total,tv_total_stu,tv_absent_total,tv_leave_total,tv_total,tv_date,tv_total_ab;
    private FloatingActionButton floating_action_button;
    private Toolbar toolbar;
    private String mUsername;
    private String mPassword;
    /**
     * Running sum of students across sections; it starts at 0 and is only added to in onCreate.
     */
    private int mTotalStudents=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_student_atten);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //toolbar title
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // These values are used only in onBackPressed.
        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");

        try {
            Intent intent = getIntent();
            // If the extra is missing, every view keeps its layout default and the floating button
            // gets no click listener.
            StuAtten mobj = (StuAtten) intent.getSerializableExtra("ClassSectionObj");
            if (mobj != null) {

                //get the date of attendance
                if (mobj.getData() != null) {
                    tv_date.setText("Attendance Date : " + mobj.getData().getmDateAtten());
                }

                //get total absentees
                if (mobj.getData().getAbsentees() != null &&
                        mobj.getData().getAbsentees().size() > 0) {
                    tv_total_ab.setText("Total Absent Students : " + mobj.getData().getAbsentees().size());
                } else {
                    tv_total_ab.setVisibility(View.GONE);
                }

                //get the total student wise attendance
                if (mobj.getData() != null && mobj.getData().getTotal() != null) {

                    // The totals are strings (the chart screen parses the same getters with
                    // Float.parseFloat), so they are shown exactly as received.
                    tv_present_total.setText(mobj.getData().getTotal().getP());
                    tv_absent_total.setText(mobj.getData().getTotal().getA());
                    tv_leave_total.setText(mobj.getData().getTotal().getL());
                    tv_total.setText(mobj.getData().getTotal().getT());

                    //calculate total students over all sections
                    try {
                        // Sections whose total is null or "0" are skipped, and the rest are parsed
                        // and added. For example, "30", "0" and "25" give 55. A non-numeric total
                        // throws; the catch then leaves tv_total_stu at its layout text.
                        for (StudentAttSections mAttSec : mobj.getData().getSections()) {
                            if (mAttSec.getTotStu() != null && !mAttSec.getTotStu().equalsIgnoreCase("0")) {
                                mTotalStudents += Integer.parseInt(mAttSec.getTotStu());
                            }
                        }
                        tv_total_stu.setText("" + mTotalStudents);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //setup adapter
                if (mobj.getData() != null && mobj.getData().getSections() != null && mobj.getData().getSections().size() > 0) {
                    rv_student_attendance.setLayoutManager(new LinearLayoutManager(this));
                    rv_student_attendance.setItemAnimator(new DefaultItemAnimator());
                    AdapterForStudentAtten mAdapter = new AdapterForStudentAtten(this, mobj.getData().getSections());
                    rv_student_attendance.setAdapter(mAdapter);
                }
                //setup absent student adapter
                if (mobj.getData() != null && mobj.getData().getAbsentees() != null && mobj.getData().getAbsentees().size() > 0) {
                    rv_absent_students.setLayoutManager(new LinearLayoutManager(this));
                    rv_absent_students.setItemAnimator(new DefaultItemAnimator());
                    AdapterForAbsentStudents mAdapter = new AdapterForAbsentStudents(this, mobj.getData().getAbsentees());
                    rv_absent_students.setAdapter(mAdapter);
                }

                //on floating action button clicked
                floating_action_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AdmStudentAttenActivity.this, AdmStudentAttenChartActivity.class);
                        intent.putExtra("ClassSectionObj", mobj);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        floating_action_button = findViewById(R.id.floating_action_button);
        rv_student_attendance = findViewById(R.id.rv_student_attendance);
        tv_present_total = findViewById(R.id.tv_present_total);
        tv_absent_total = findViewById(R.id.tv_absent_total);
        tv_leave_total = findViewById(R.id.tv_leave_total);
        tv_total = findViewById(R.id.tv_total);
        tv_total_stu = findViewById(R.id.tv_total_stu);
        rv_absent_students = findViewById(R.id.rv_absent_students);
        tv_date = findViewById(R.id.tv_date);
        tv_total_ab = findViewById(R.id.tv_total_ab);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Back navigation goes through MySharedPefrences.mGetLoginDetails with the stored login
     * values. The default back behaviour runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
