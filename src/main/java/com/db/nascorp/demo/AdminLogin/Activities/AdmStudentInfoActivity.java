/*
 * Shows student counts for each class that the chart screen hands over as a serialized StudentInfo
 * extra. The header labels come from the names of entries in the series list, the totals row from
 * the boy, girl and overall totals, and the rows themselves from AdapterForStudentInfo. Nothing is
 * fetched here, so a missing extra leaves the screen empty. The floating button opens
 * AdmStudentInfoChartActivity and finishes this screen, so the two screens replace each other
 * instead of stacking.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.StudentInfo;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForStudentInfo;
import com.db.nascorp.demo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class AdmStudentInfoActivity extends AppCompatActivity {

    private androidx.appcompat.widget.Toolbar toolbar;
    private RecyclerView rv_studentInfo;
    private FloatingActionButton floating_action_button;
    private StudentInfo mStudentInfo;
    /**
     * Header labels (tv_class to tv_total) and the totals row (the *_total views) are filled from
     * StudentInfo in onCreate.
     */
    private TextView tv_class, tv_boys, tv_girl, tv_total, tv_grant_total, tv_boys_total, tv_girl_total, tv_tg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_student_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run before the listener and text assignments below, because until then these view
        // fields are still null.
        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.student_info));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Finishing here keeps only one of the two student-info screens on the back stack, and the
        // chart screen fetches its data again when it is created.
        floating_action_button.setOnClickListener(v -> {
            startActivity(new Intent(this, AdmStudentInfoChartActivity.class));
            finish();
        });

        try {
            // The extra is null when the caller put none, for example when the chart screen's
            // button is tapped before its response arrived; then nothing below runs.
            mStudentInfo = (StudentInfo) getIntent().getSerializableExtra("StudentInfoObj");
            if (mStudentInfo != null) {

                if (mStudentInfo.getData() != null) {
                    // The size check guards get(3). With fewer than four series the header keeps
                    // its layout text. tv_total shows the name at index 3, and the entry at index
                    // 2 is not used here.
                    if (mStudentInfo.getData().getData() != null &&
                            mStudentInfo.getData().getData().size() > 3) {
                        //From List
                        tv_class.setText("Class-Sec");
                        tv_boys.setText(mStudentInfo.getData().getData().get(0).getName());
                        tv_girl.setText(mStudentInfo.getData().getData().get(1).getName());
                        tv_total.setText(mStudentInfo.getData().getData().get(3).getName());
                    }
                }

                if (mStudentInfo.getData() != null) {
                    if (mStudentInfo.getData().getTotal() != null) {
                        // A zero and a nonzero count both end up as the number's text: a boy total
                        // of 0 shows "0" and 42 shows "42".
                        if (mStudentInfo.getData().getTotal().getAll() != 0)
                            tv_grant_total.setText(mStudentInfo.getData().getTotal().getAll() + "");
                        else
                            tv_grant_total.setText("" + 0);
                        if (mStudentInfo.getData().getTotal().getBoy() != 0)
                            tv_boys_total.setText(mStudentInfo.getData().getTotal().getBoy() + "");
                        else
                            tv_boys_total.setText("" + 0);
                        if (mStudentInfo.getData().getTotal().getGirl() != 0)
                            tv_girl_total.setText(mStudentInfo.getData().getTotal().getGirl() + "");
                        else
                            tv_girl_total.setText("" + 0);
                    }
                }

                LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this);
                rv_studentInfo.setLayoutManager(horizontalLayoutManagaer);
                rv_studentInfo.setItemAnimator(new DefaultItemAnimator());

                // The adapter receives the whole StudentInfo object and works out the row content
                // itself.
                AdapterForStudentInfo adapter
                        = new AdapterForStudentInfo(this, mStudentInfo);

                rv_studentInfo.setAdapter(adapter);
            }

        } catch (Exception e) {
            // Any exception, such as a ClassCastException from an extra of a different type, is
            // only logged; whatever was set before it stays on screen.
            e.printStackTrace();
        }


    }

    private void findViewByIDs() {
        rv_studentInfo = findViewById(R.id.rv_studentInfo);
        floating_action_button = findViewById(R.id.floating_action_button);
        tv_class = findViewById(R.id.tv_class);
        tv_boys = findViewById(R.id.tv_boys);
        tv_girl = findViewById(R.id.tv_girl);
        tv_total = findViewById(R.id.tv_total);
        tv_boys_total = findViewById(R.id.tv_boys_total);
        tv_girl_total = findViewById(R.id.tv_girl_total);
        tv_grant_total = findViewById(R.id.tv_grant_total);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts like system back, and every item is reported as handled by
        // returning true.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
