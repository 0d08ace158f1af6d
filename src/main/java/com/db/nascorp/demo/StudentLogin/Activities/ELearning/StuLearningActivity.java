/*
 * Shows a list of learning topics that can be pulled to refresh and filtered from a toolbar menu
 * with a date range and search text. onCreate locks the screen to portrait, binds views, sets up
 * the toolbar and calls mSetListOfSubjects, which the swipe gesture also calls. Each load or
 * filter search opens a progress dialog through mStartLoader and closes it one second later
 * through mStopLoader, in a callback on the main thread. The dialog field links the two calls, so
 * each stop dismisses the dialog opened most recently.
 */
package com.db.nascorp.demo.StudentLogin.Activities.ELearning;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForLearning;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class StuLearningActivity extends AppCompatActivity {
    private SwipeRefreshLayout mSwipeRefreshLayoutLearning;
    /**
     * Holds the progress dialog created by the latest mStartLoader call; mStopLoader dismisses
     * whatever this field holds at the time it runs.
     */
    private SweetAlertDialog dialog;
    private RecyclerView mRecyclerViewLearning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_learning);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The views must be bound here, before the refresh listener and the first
        // mSetListOfSubjects call dereference them.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.Topics));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mSwipeRefreshLayoutLearning.setOnRefreshListener(()->{
            mSetListOfSubjects();
        });
        mSetListOfSubjects();
    }

    /**
     * Opens the loader at once, then waits one second on the main looper before building the list,
     * so the dialog covers the whole wait. After the delay it stops the swipe spinner, builds a
     * fresh ten-item list, installs a new adapter and closes the dialog.
     */
    private void mSetListOfSubjects() {
        mStartLoader();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // This is needed when the call comes from the pull gesture, because the layout
                    // keeps showing its spinner until told to stop.
                    mSwipeRefreshLayoutLearning.setRefreshing(false);
                    List<String> mList = new ArrayList<>();
                    mList.add("English topic 1");
                    mList.add("Hindi topic 2");
                    mList.add("Math topic 3");
                    mList.add("Computer topic 4");
                    mList.add("Social Science topic 5");
                    mList.add("Science topic 6");
                    mList.add("History topic 7");
                    mList.add("Art & Craft topic 8");
                    mList.add("Communication topic 9");
                    mList.add("Extra Curricular Activities topic 10");
                    // Each load sets a new layout manager and a new adapter, replacing the
                    // previous ones instead of updating them.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    mRecyclerViewLearning.setLayoutManager(layoutManager);
                    mRecyclerViewLearning.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerViewLearning.setHasFixedSize(true);
                    AdapterForLearning mAdapterForLearning = new AdapterForLearning(this, mList);
                    mRecyclerViewLearning.setAdapter(mAdapterForLearning);
                    mAdapterForLearning.notifyDataSetChanged();
                    mStopLoader();
                }, 1000);
    }

    /**
     * Creates a new dialog on each call. setCancelable(false) keeps the back key from closing it,
     * so only mStopLoader dismisses it.
     */
    private void mStartLoader() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
    }

    private void mStopLoader() {
        dialog.dismissWithAnimation();
    }

    private void findViewByIds() {
        mSwipeRefreshLayoutLearning = findViewById(R.id.mSwipeRefreshLayoutLearning);
        mRecyclerViewLearning = findViewById(R.id.mRecyclerViewLearning);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_learning_filter);
            dialog.setCancelable(true);
            LinearLayout ll_dateFrom = dialog.findViewById(R.id.ll_dateFrom);
            TextView tv_DateFrom = dialog.findViewById(R.id.tv_DateFrom);
            LinearLayout ll_dateTo = dialog.findViewById(R.id.ll_dateTo);
            TextView tv_DateTo = dialog.findViewById(R.id.tv_DateTo);
            EditText mEditText = dialog.findViewById(R.id.et_fts_search);
            Button mButton = dialog.findViewById(R.id.btn_Search);

            // Each picker opens on today's date taken from a new Calendar.
            ll_dateFrom.setOnClickListener(v -> {
                final Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datepicker, selectedyear, selectedmonth, selectedday) -> {
                    // The picker's month is zero-based, so one is added to show the calendar
                    // month. For example, day 7 with month index 0 in year Y is written as
                    // "7/1/Y".
                    tv_DateFrom.setText(selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            });

            ll_dateTo.setOnClickListener(v -> {
                final Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datepicker, selectedyear, selectedmonth, selectedday) -> {
                    tv_DateTo.setText(selectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            });

            // Dismisses the filter dialog first, then runs mRefreshLayouts.
            mButton.setOnClickListener(v -> {
                dialog.dismiss();
                mRefreshLayouts();
            });
            dialog.show();
        }
        return true;
    }

    /**
     * Shows the loader and dismisses it after one second; the list and its adapter are left as
     * they are.
     */
    private void mRefreshLayouts() {
        mStartLoader();
        new Handler(Looper.getMainLooper()).postDelayed(() -> mStopLoader(), 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Inflates the filter menu. If inflation fails, the exception is printed and swallowed, and
     * the method still returns true so the menu can be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
