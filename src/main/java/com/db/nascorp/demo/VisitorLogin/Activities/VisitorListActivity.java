/*
 * Shows visitors fetched from the server with the stored login credentials. It adds
 * pull-to-refresh, a filter dialog by date and text, and a button that opens the add-visitor
 * screen. mGetDataFromServer is the single fetch path. It shows a progress dialog, calls
 * getVisitorsList, parses the JSON into AllVisitors, records the cursor and has-next flag, and
 * passes the visitors to setListOfVisitors. setListOfVisitors builds a new adapter each time. The
 * first load and refresh request cursor 1 with no filters; the filter dialog requests cursor 1
 * with a date and search text.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.VisitorLogin.Entity.AllVisitors;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter.AdapterForAllVisitors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE;

public class VisitorListActivity extends AppCompatActivity {

    private FloatingActionButton fab_add_visitors;
    private Toolbar toolbar;
    private String mUsername, mPassword;
    private int uid, eid;
    /**
     * Replaced on each fetch; the callbacks check isShowing on whichever dialog the field holds
     * when they run.
     */
    private SweetAlertDialog dialog;
    private RecyclerView rv_visitors;
    /**
     * Cursor from the last non-empty response, starting at 1. A response with no visitors leaves
     * it unchanged.
     */
    private int cursor1 = 1;
    private boolean mHasNext = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.All_Visitors));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and ids come from the LoginDetails preferences, defaulting to empty strings
        // and 0 when absent.
        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");
        uid = mPrefs.getInt("uid", 0);
        eid = mPrefs.getInt("eid", 0);

        // The refresh waits 1000 ms on the main thread, then starts a fetch and stops the spinner
        // at once without waiting for the reply; the progress dialog covers the wait.
        mSwipeRefreshLayout.setOnRefreshListener(() -> new Handler(Looper.getMainLooper()).postDelayed(() -> {

            mGetDataFromServer(null, 1, null);
            mSwipeRefreshLayout.setRefreshing(false);
        }, 1000));

        fab_add_visitors.setOnClickListener(view -> {
            startActivity(new Intent(VisitorListActivity.this, AddNewVisitorActivity.class));
            // Finishing removes this screen, so coming back needs a fresh launch, and onCreate
            // then loads the list again.
            finish();
        });

        mGetDataFromServer(null, 1, null);

    }

    /**
     * date is the picker text in day-month-year form, or null; searchText is null for no filter.
     * Both go to the server as given.
     */
    private void mGetDataFromServer(String date, Integer cursor, String searchText) {
        dialog = new SweetAlertDialog(VisitorListActivity.this, PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // When offline, no request is sent; the dialog closes and a toast plus an error dialog are
        // shown.
        if (AndroidUtils.isInternetConnected(VisitorListActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getVisitorsList(mUsername, mPassword, searchText, cursor, date).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            if (response.body() != null) {
                                // Status 1 means success. Any other status shows the server's
                                // "err" text.
                                if (response.body().get("status").getAsInt() == 1) {
                                    try {
                                        Gson gson = new Gson();
                                        AllVisitors allVisitors = gson.fromJson(response.body(), AllVisitors.class);
                                        if (allVisitors != null) {
                                            if (allVisitors.getData() != null) {
                                                // Only a non-empty list updates cursor1 and
                                                // mHasNext. An empty one clears the list and passes
                                                // the previous values.
                                                if (allVisitors.getData().getVisitors()!=null && allVisitors.getData().getVisitors().size() > 0) {
                                                    cursor1 = allVisitors.getData().getCursor();
                                                    mHasNext = allVisitors.getData().isHn();
                                                    setListOfVisitors(allVisitors.getData().getVisitors(), cursor1, mHasNext);
                                                } else {
                                                    setListOfVisitors(null, cursor1, mHasNext);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                    }
                                } else {
                                    Toast.makeText(VisitorListActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(VisitorListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(VisitorListActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(VisitorListActivity.this);
        }
    }

    /**
     * Sets a new layout manager and adapter on each call, so a filtered result replaces the list
     * rather than adding to it. The adapter also receives the cursor, has-next flag and the
     * RecyclerView itself.
     */
    private void setListOfVisitors(List<Visitors> visitors, int cursor, boolean mHasNext) {
        try {
            if (visitors != null && visitors.size() > 0) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(VisitorListActivity.this);
                rv_visitors.setLayoutManager(mLayoutManager);
                AdapterForAllVisitors mAdapter = new AdapterForAllVisitors(VisitorListActivity.this, visitors, cursor, mHasNext, rv_visitors);
                rv_visitors.setAdapter(mAdapter);
                rv_visitors.setItemAnimator(new DefaultItemAnimator());
                rv_visitors.setHasFixedSize(true);
            } else {
                // Removing the adapter empties the screen when there is nothing to show.
                rv_visitors.setAdapter(null);
                Toast.makeText(VisitorListActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.fillter_new, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void findViewByIDs() {
        rv_visitors = findViewById(R.id.rv_visitors);
        fab_add_visitors = findViewById(R.id.fab_add_visitors);
        mSwipeRefreshLayout = findViewById(R.id.mSwiperefreshlayout);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            // This local Dialog hides the progress-dialog field within this branch.
            final Dialog dialog = new Dialog(VisitorListActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_fillter_visitor);
            dialog.setCancelable(true);

            LinearLayout ll_date = dialog.findViewById(R.id.ll_date);
            TextView tv_date = dialog.findViewById(R.id.tv_date);
            EditText et_fts = dialog.findViewById(R.id.et_fts);
            Button btn_update = dialog.findViewById(R.id.btn_update);

            ll_date.setOnClickListener(v -> {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // Calendar months start at zero, hence the + 1. Picking day 5 of the third month
                // gives monthOfYear 2 and text "5-3-" followed by the year, without zero padding.
                DatePickerDialog datePickerDialog = new DatePickerDialog(VisitorListActivity.this, (view, year, monthOfYear, dayOfMonth) -> tv_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year), mYear, mMonth, mDay);
                datePickerDialog.show();
            });

            btn_update.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                    // An empty search box sends an empty string, not the null that refresh sends.
                    mGetDataFromServer(tv_date.getText().toString().trim(), 1, et_fts.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            dialog.show();
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back goes through mGetLoginDetails; the normal back action runs only if that call
            // throws.
            MySharedPefrences.mGetLoginDetails(VisitorListActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
