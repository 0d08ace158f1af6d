/*
 * Shows the same attendance summary as a pie chart of present, absent and leave counts, using the
 * StuAtten object passed in the "ClassSectionObj" extra. onCreate sets the date line and passes
 * the totals to mMakeChartWithData. The floating button switches back to the list screen with the
 * same object and closes this one. Back and the toolbar up arrow both go through
 * MySharedPefrences.mGetLoginDetails with the stored login values.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StuAtten;
import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StudentAttTotal;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public class AdmStudentAttenChartActivity extends AppCompatActivity {

    private PieChart chart_student_atten;
    private FloatingActionButton floating_action_button;
    private TextView tv_date;
    private Toolbar toolbar;
    /**
     * Read from the "LoginDetails" preferences and used only when leaving the screen.
     */
    private String mUsername;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_student_atten_chart);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //toolbar title
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");

        try {
            Intent intent = getIntent();
            // If the extra is missing, the date and chart stay empty and the floating button gets
            // no click listener.
            StuAtten mobj = (StuAtten) intent.getSerializableExtra("ClassSectionObj");

            if (mobj != null) {
                if (mobj.getData() != null) {
                    tv_date.setText("Attendance Date : " + mobj.getData().getmDateAtten());
                }

                // The chart is built only when the totals exist; otherwise it shows its no-data
                // state.
                if (mobj.getData() != null && mobj.getData().getTotal() != null) {
                    mMakeChartWithData(mobj.getData().getTotal());
                }

                //on floating action button clicked
                floating_action_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AdmStudentAttenChartActivity.this, AdmStudentAttenActivity.class);
                        intent.putExtra("ClassSectionObj", mobj);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds three slices in a fixed order, Present, Absent and Leave, from the string totals; the
     * overall total is not charted. For example, "40", "5" and "3" give slices of 40, 5 and 3 out
     * of 48. A non-numeric value makes parseFloat throw; the error is logged and the chart is left
     * without data.
     */
    private void mMakeChartWithData(StudentAttTotal studentAttTotal) {
        if (studentAttTotal != null) {
            try {
                ArrayList<PieEntry> pcEntries = new ArrayList<>();
                pcEntries.add(new PieEntry(Float.parseFloat(studentAttTotal.getP()), "Present"));
                pcEntries.add(new PieEntry(Float.parseFloat(studentAttTotal.getA()), "Absent"));
                pcEntries.add(new PieEntry(Float.parseFloat(studentAttTotal.getL()), "Leave"));

                // The label is empty because each entry carries its own name for the legend.
                PieDataSet pieDataSet = new PieDataSet(pcEntries, "");
                // Colours are applied in entry order: the first to Present, the second to Absent,
                // the third to Leave.
                pieDataSet.setColors(Color.parseColor("#129c64"), Color.parseColor("#cb2e0b"), Color.parseColor("#385fb6"));
                pieDataSet.setValueTextColor(Color.BLACK);
                pieDataSet.setValueTextSize(10f);

                PieData pieData = new PieData(pieDataSet);
                chart_student_atten.setData(pieData);
                chart_student_atten.setCenterText("Total Collection");

                chart_student_atten.animateY(2000);
                chart_student_atten.getDescription().setEnabled(false);
                // Slice names are not drawn on the pie, so they appear only in the legend.
                chart_student_atten.setDrawEntryLabels(false);
                chart_student_atten.setCenterTextRadiusPercent(50);
                chart_student_atten.setDrawCenterText(false);
                // A small hole radius draws the chart almost as a full pie rather than a ring.
                chart_student_atten.setHoleRadius(10f);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void findViewByIds() {
        chart_student_atten = findViewById(R.id.chart_student_atten);
        floating_action_button = findViewById(R.id.floating_action_button);
        tv_date = findViewById(R.id.tv_date);
    }

    /**
     * The toolbar up arrow behaves like back; every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Same back handling as the list screen: the default back behaviour runs only if
     * MySharedPefrences.mGetLoginDetails throws.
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
