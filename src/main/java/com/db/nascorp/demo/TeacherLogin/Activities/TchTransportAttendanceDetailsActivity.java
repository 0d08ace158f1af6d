/*
 * Shows the students on one route and vehicle for a chosen date so a teacher can set their
 * transport drop status and send it to the server. onCreate reads the stored login and the route,
 * vehicle and date from the intent, and getDataFromServer then fetches the students and binds them
 * to a RecyclerView. The list being edited lives in the adapter's static mResulRecord, and the
 * select-all box, the drop-status dialog and the save button all read and change it. A stop filter
 * hides rows through each row's show flag, and the icon of menu item 1 records whether that filter
 * is on.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicleData;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.Route_id;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.ViewStudentsDetails;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapeterForRouteUpdateAttendance;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every change to the rows is made on the shared record first. A fresh LinearLayoutManager and
 * adapter are then built so the list redraws from that record.
 */
public class TchTransportAttendanceDetailsActivity extends AppCompatActivity {
    /**
     * Student rows. Each redraw replaces this view's layout manager and adapter.
     */
    private RecyclerView rv_student_attendance_details;
    /**
     * Login name read from the LoginDetails preferences. It is sent with both the fetch and the
     * save request; the default is an empty string.
     */
    private String mUsername;
    private String mPassword;
    /**
     * Ids from LoginDetails that go only with the save request; each defaults to 0 when missing.
     */
    private int eid, uid;
    private Button btn_save;
    /**
     * Date string taken from the intent and passed unchanged to every fetch, both the first one
     * and any refetch.
     */
    private String mSeletedDate;
    /**
     * Last successful fetch response. The stop filter reads its stops and rows; before the first
     * successful fetch it stays null.
     */
    private ViewStudentsDetails mViewUpdateAtten;
    /**
     * JSON form of the record, rebuilt from mResulRecord each time save is tapped.
     */
    private String mTptAttendanceData = "";
    /**
     * Route and vehicle passed in under the key mStudentObj. Their ids pick which students are
     * fetched.
     */
    private RouteVehicleData routeVehicleObj;
    private SwipeRefreshLayout swip_SwipeRefreshLayout;
    private CheckBox tv_select_all_students;
    /**
     * Maps each stop name shown in the filter spinner to its id as a string. If two stops share a
     * name, the later one's id wins.
     */
    private final HashMap<String, String> mHashMapForStops = new HashMap<>();
    /**
     * Stop id last picked in the filter spinner. Picking the --Select-- row does not clear it, so
     * it keeps the earlier pick.
     */
    private Integer spinStopID;
    /**
     * Set in onCreateOptionsMenu. Handlers use it to swap the filter icon at index 1.
     */
    private Menu menu;
    /**
     * Maps each drop-status name to its id as a string, for the drop-status spinner.
     */
    private final HashMap<String, String> mHashMapForDropStatus = new HashMap<>();
    /**
     * Drop status id last picked. It keeps its value when the spinner returns to the first row.
     */
    private Integer spinDropStatusID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_transport_attendance_details);
        // Fixed to portrait. A rotation would rebuild the activity and fetch the data again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected handles as back. The toolbar title is
        // set by hand on a TextView, so the default action bar title is turned off below.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.tptAttandance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and ids are read once here and reused by every request this screen makes.
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        eid = prefs.getInt("eid", 0);
        uid = prefs.getInt("uid", 0);
        try {
            // The cast only succeeds if the caller put a RouteVehicleData under this key. The
            // catch below logs any failure, and the screen then stays empty.
            routeVehicleObj = (RouteVehicleData) getIntent().getSerializableExtra("mStudentObj");
            mSeletedDate = getIntent().getStringExtra("mSeletedDate");

            // The first load needs both the vehicle id and the route id. If either is missing,
            // nothing is fetched until the teacher swipes to refresh.
            if (routeVehicleObj != null)
                if ((routeVehicleObj.getVehicle_id() != null) && (routeVehicleObj.getRoute_id()) != null) {
                    // Argument order is vehicle id, then route id, then date. No stop id is given,
                    // so every stop is loaded.
                    getDataFromServer(routeVehicleObj.getVehicle_id().getId(), routeVehicleObj.getRoute_id().getId(), mSeletedDate, null);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Swipe to refresh...
        swip_SwipeRefreshLayout.setOnRefreshListener(() -> {
            // The refetch runs on the main thread after a 2000 ms delay. The spinner is hidden
            // when that delay ends, however long the request itself takes.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (routeVehicleObj != null)
                    if ((routeVehicleObj.getVehicle_id() != null) && (routeVehicleObj.getRoute_id()) != null) {
                        // A refetch loads rows with fresh show flags, so the filter icon is reset
                        // below to match an unfiltered list.
                        getDataFromServer(routeVehicleObj.getVehicle_id().getId(), routeVehicleObj.getRoute_id().getId(), mSeletedDate, null);

                        //changing icon when swap refresh
                        menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_fillter));
                    }
                // Runs even when the route or vehicle is missing, so the refresh spinner never
                // stays on screen.
                swip_SwipeRefreshLayout.setRefreshing(false);
            }, 2000);
        });

        // Sends the whole edited record, including every row's drop status, in a single request.
        // The progress dialog cannot be cancelled, and every branch below dismisses it.
        btn_save.setOnClickListener(v -> {
            SweetAlertDialog pDialog = new SweetAlertDialog(TchTransportAttendanceDetailsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            // Serializes the adapter's shared record, not mViewUpdateAtten. Edits from select-all
            // and the drop-status dialog are made on that record, so they are the ones sent.
            mTptAttendanceData = new Gson().toJson(AdapeterForRouteUpdateAttendance.mResulRecord.getRecord());

            // Connectivity is checked after the progress dialog is shown, so the no-connection
            // branch must dismiss it as well.
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    //API call
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .UpdateTptAttendanceForTeacher(mUsername, mPassword, uid, eid, mTptAttendanceData)
                            .enqueue(new Callback<JsonObject>() {
                                // Runs on the main thread, so it can update dialogs directly. A
                                // body with status 1 counts as saved; any other status shows the
                                // server's err text.
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (response.body() != null) {
                                        // The body is expected to carry an integer status. A
                                        // missing status field would throw here.
                                        if (response.body().get("status").getAsInt() == 1) {
                                            if (pDialog.isShowing()) {
                                                pDialog.dismissWithAnimation();
                                            }
                                            //Showing success message
                                            SweetAlertDialog dialog = new SweetAlertDialog(TchTransportAttendanceDetailsActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            // The success dialog closes itself on confirm, and the
                                            // list stays as it is on screen.
                                            dialog.setTitleText(getResources().getString(R.string.tptAttendanceSuccess))
                                                    .setContentText(getResources().getString(R.string.nextDayContent))
                                                    .setConfirmClickListener(SweetAlertDialog::dismiss)
                                                    .show();
                                        } else {
                                            if (pDialog.isShowing()) {
                                                pDialog.dismissWithAnimation();
                                            }
                                            // The server message is shown with " !!" appended, for
                                            // example an err of "Invalid date" shows as "Invalid
                                            // date !!".
                                            Toast.makeText(TchTransportAttendanceDetailsActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        // A null body, such as from a non-2xx response, gets the
                                        // generic failure message instead.
                                        Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Network or parsing failure. The dialog is closed and a generic
                                // message shown; nothing is retried.
                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    //Stop delay..
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    // Only errors thrown while building or queuing the call reach this catch. Here
                    // the progress dialog is not dismissed.
                    e.printStackTrace();
                }
            } else {
                //Stop delay..
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                // The toast and the shared error dialog from AndroidUtils both tell the user there
                // is no connection.
                Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchTransportAttendanceDetailsActivity.this);
            }
        });
        // Checking selects only rows whose show flag is set, so a stop filter limits the selection
        // to the students on screen. Unchecking clears every row, hidden or not. setChecked(false)
        // in getDataFromServer also triggers this listener when the box was checked.
        tv_select_all_students.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                if (isChecked) {
                    // The loop runs only when the record holds at least one row.
                    if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                        for (int i = 0; i < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); i++) {
                            // Rows hidden by the stop filter keep their previous selection.
                            if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).isShow()) {
                                AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).setStudentSelect(true);
                            }
                        }
                        // A new adapter over the same shared record forces each row to redraw with
                        // its new selection.
                        if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                            RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(TchTransportAttendanceDetailsActivity.this);
                            rv_student_attendance_details.setLayoutManager(mLayoutManagers);
                            AdapeterForRouteUpdateAttendance mAdapter = new AdapeterForRouteUpdateAttendance(TchTransportAttendanceDetailsActivity.this, AdapeterForRouteUpdateAttendance.mResulRecord);
                            rv_student_attendance_details.setAdapter(mAdapter);
                            rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                        }
                    }
                } else {
                    // Deselection ignores the show flag, so hidden rows are cleared too.
                    if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                        for (int i = 0; i < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); i++) {
                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).setStudentSelect(false);
                        }
                        // Rebuilt the same way as the checked branch, so the boxes in every row
                        // appear cleared.
                        if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                            RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(TchTransportAttendanceDetailsActivity.this);
                            rv_student_attendance_details.setLayoutManager(mLayoutManagers);
                            AdapeterForRouteUpdateAttendance mAdapter = new AdapeterForRouteUpdateAttendance(TchTransportAttendanceDetailsActivity.this, AdapeterForRouteUpdateAttendance.mResulRecord);
                            rv_student_attendance_details.setAdapter(mAdapter);
                            rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                        }
                    }
                }
            } catch (Exception e) {
                // A missing record, for example before any data has loaded, ends up here. The box
                // then changes but no row does.
                e.printStackTrace();
            }
        });
    }

    /**
     * Parameters are the vehicle id as id and the route id as id1. The request sends them as
     * route, then vehicle, then date, with null for the last argument. On success the screen holds
     * fresh rows with no selection and no filter.
     */
    private void getDataFromServer(int id, int id1, String mSeletedDate, Integer stopsID) {
        // With no connection, no progress dialog is created and only the no-connection notice is
        // shown.
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog pDialog = new SweetAlertDialog(TchTransportAttendanceDetailsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            // Errors thrown while starting the call are caught below, which also dismisses the
            // progress dialog.
            try {
                //API call
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).GetStudentsDetailsForAtten(mUsername, mPassword, id1, id, mSeletedDate, null)
                        .enqueue(new Callback<JsonObject>() {
                            // Status 1 means the body parses as ViewStudentsDetails. Any other
                            // status shows the server's err text, and a null body shows the
                            // generic failure message.
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        // The whole response object is mapped, so the stops, rows
                                        // and drop statuses all come from this one body.
                                        mViewUpdateAtten = gson.fromJson(response.body(), ViewStudentsDetails.class);

                                        // Stop delay..
                                        if (pDialog.isShowing()) {
                                            // Dismissed before the list is rebuilt, so the dialog
                                            // is gone even if the list turns out empty.
                                            pDialog.dismissWithAnimation();
                                        }

                                        // Clears select-all before the new adapter is attached. A
                                        // checked box fires its listener here, which deselects the
                                        // rows of the record still held, not the new one.
                                        tv_select_all_students.setChecked(false);

                                        // A successful body with no data object leaves the old
                                        // rows on screen and shows no message.
                                        if (mViewUpdateAtten != null && mViewUpdateAtten.getData() != null) {
                                            if (mViewUpdateAtten.getData().getRecord() != null && mViewUpdateAtten.getData().getRecord().getList() != null && mViewUpdateAtten.getData().getRecord().getList().size() > 0) {
                                                if (mViewUpdateAtten.getData().getRecord() != null && mViewUpdateAtten.getData().getRecord().getList().size() > 0) {
                                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TchTransportAttendanceDetailsActivity.this);
                                                    rv_student_attendance_details.setLayoutManager(mLayoutManager);
                                                    // The adapter is built on the new data object. From
                                                    // this point the select-all, drop-status and save
                                                    // handlers read that data through the adapter's
                                                    // static record.
                                                    AdapeterForRouteUpdateAttendance mAdapter = new AdapeterForRouteUpdateAttendance(TchTransportAttendanceDetailsActivity.this, mViewUpdateAtten.getData());
                                                    rv_student_attendance_details.setAdapter(mAdapter);
                                                    rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                                                }
                                            } else {
                                                // Shown when the record or its list is missing or
                                                // has no rows. The old rows stay visible.
                                                Toast.makeText(TchTransportAttendanceDetailsActivity.this, "No students found!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        // Stop delay..
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        // Same " !!" suffix as the save error, for example an err
                                        // of "No route" shows as "No route !!".
                                        Toast.makeText(TchTransportAttendanceDetailsActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    // Reached for a null body. The list keeps its previous rows.
                                    Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Network failure. Nothing is retried; the user can swipe to try
                            // again.
                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                //Stop delay..
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchTransportAttendanceDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Stop delay..
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                // Only the stack trace is logged; no message is shown to the user.
                e.printStackTrace();
            }

        } else {
            // Both notices are shown because no request was made.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchTransportAttendanceDetailsActivity.this);
        }
    }

    /**
     * Binds the four views that onCreate's listeners use. It must run before those listeners are
     * set.
     */
    private void findViewByIDs() {
        rv_student_attendance_details = findViewById(R.id.rv_student_attendance_details);
        btn_save = findViewById(R.id.btn_save);
        swip_SwipeRefreshLayout = findViewById(R.id.swip_SwipeRefreshLayout);
        tv_select_all_students = findViewById(R.id.tv_select_all_students);
    }

    /**
     * Handles three items: home goes back, the filter item toggles the stop filter, and the
     * students item opens the drop-status dialog. It returns true for every item, including ones
     * not listed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            // The icon doubles as the filter state. A filter_change icon means a stop filter is
            // active, so tapping the item clears it instead of opening the dialog.
            Drawable currentDrawable = menu.getItem(1).getIcon();
            Drawable filterDrawable = getDrawable(R.drawable.filter_change);
            // Drawables are compared by ConstantState because getDrawable returns a new object
            // each call. Two drawables from the same resource share their constant state.
            if (currentDrawable.getConstantState().equals(filterDrawable.getConstantState())) {
                // Clearing the filter is done by fetching again. That resets every row's show flag
                // from the server and also drops any local edits that were not saved.
                getDataFromServer(routeVehicleObj.getVehicle_id().getId(), routeVehicleObj.getRoute_id().getId(), mSeletedDate, null);
                menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_fillter));
            } else {
                // The filter dialog reuses a shared layout: the header and free-text field are
                // hidden, and the spinner is relabelled for stops.
                Dialog dialog = new Dialog(this);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_fillter);
                Spinner spin_department = dialog.findViewById(R.id.spin_department);
                EditText et_fts = dialog.findViewById(R.id.et_fts);
                Button btn_update = dialog.findViewById(R.id.btn_update);
                LinearLayout ll_header = dialog.findViewById(R.id.ll_header);
                TextView tv_spin_title = dialog.findViewById(R.id.tv_spin_title);
                tv_spin_title.setText("Stops");
                ll_header.setVisibility(View.GONE);
                et_fts.setVisibility(View.GONE);
                // Without stops in the last response, the dialog still opens, but its update
                // button gets no listener.
                if (mViewUpdateAtten != null && mViewUpdateAtten.getData() != null && mViewUpdateAtten.getData().getStops() != null)
                    if ((mViewUpdateAtten.getData().getStops().size() > 0)) {
                        try {
                            mHashMapForStops.clear();
                            // One extra slot is kept for the --Select-- row at index 0, so stop i
                            // sits at spinner position i + 1. For example, stops A (id 5) and B
                            // (id 9) give ["--Select--", "A", "B"] and the map {A: "5", B: "9"}.
                            String[] departmentArray = new String[mViewUpdateAtten.getData().getStops().size() + 1];
                            departmentArray[0] = "--Select--";
                            for (int i = 0; i < mViewUpdateAtten.getData().getStops().size(); i++) {
                                departmentArray[i + 1] = mViewUpdateAtten.getData().getStops().get(i).getName();
                                mHashMapForStops.put(mViewUpdateAtten.getData().getStops().get(i).getName(), String.valueOf(mViewUpdateAtten.getData().getStops().get(i).getId()));
                            }
                            ArrayAdapter<String> adapterSelot = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, departmentArray);
                            adapterSelot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spin_department.setAdapter(adapterSelot);
                            spin_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Position 0 is the placeholder and leaves spinStopID
                                    // unchanged. With the example above, position 2 looks up "B"
                                    // and sets spinStopID to 9.
                                    if (spin_department.getSelectedItemPosition() != 0) {

                                        // Lookup is by displayed name, so duplicate stop names all
                                        // resolve to the id stored last.
                                        spinStopID = Integer.parseInt(Objects.requireNonNull(mHashMapForStops.get(spin_department.getSelectedItem().toString())));

                                        String department = spin_department.getSelectedItem().toString();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Applies the chosen stop to mViewUpdateAtten's rows, marks the filter as
                        // active, and redraws the list.
                        btn_update.setOnClickListener(v -> {

                            try {
                                dialog.dismiss();

                                try {
                                    // Rows are matched on either the pick stop or the drop stop.
                                    // With spinStopID 9, a row picked at 5 and dropped at 9 is
                                    // shown, and a row picked at 5 and dropped at 5 is hidden.
                                    if (mViewUpdateAtten.getData().getRecord().getList() != null && mViewUpdateAtten.getData().getRecord().getList().size() > 0) {
                                        for (int i = 0; i < mViewUpdateAtten.getData().getRecord().getList().size(); i++) {
                                            // Rows missing either stop are skipped, so their show
                                            // flag keeps whatever value it had before.
                                            if (mViewUpdateAtten.getData().getRecord().getList().get(i).getPick_stop_id() != null && mViewUpdateAtten.getData().getRecord().getList().get(i).getDrop_stop_id() != null) {
                                                if (spinStopID.equals(mViewUpdateAtten.getData().getRecord().getList().get(i).getPick_stop_id().getId()) || spinStopID.equals(mViewUpdateAtten.getData().getRecord().getList().get(i).getDrop_stop_id().getId())) {
                                                    mViewUpdateAtten.getData().getRecord().getList().get(i).setShow(true);
                                                } else {
                                                    mViewUpdateAtten.getData().getRecord().getList().get(i).setShow(false);
                                                }
                                            }
                                        }
                                        //changing icon
                                        menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.filter_change));

                                        if (mViewUpdateAtten.getData().getRecord() != null && mViewUpdateAtten.getData().getRecord().getList().size() > 0) {
                                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TchTransportAttendanceDetailsActivity.this);
                                            rv_student_attendance_details.setLayoutManager(mLayoutManager);
                                            // Built on mViewUpdateAtten's data, the same object
                                            // the adapter was last given, so the show flags
                                            // changed above are the ones drawn.
                                            AdapeterForRouteUpdateAttendance mAdapter = new AdapeterForRouteUpdateAttendance(TchTransportAttendanceDetailsActivity.this, mViewUpdateAtten.getData());
                                            rv_student_attendance_details.setAdapter(mAdapter);
                                            rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                    }
                // Shown whichever branch ran. The spinner's own listener only records the choice;
                // nothing changes until update is tapped.
                dialog.show();
            }

        } else if (item.getItemId() == R.id.action_students) {
            try {
                // The drop-status dialog edits the adapter's shared record directly. Reset clears
                // every row's status; save sets the chosen status on the rows that are shown and
                // selected.
                Dialog dialog = new Dialog(this);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_change_status);
                Spinner spin_drop_status = dialog.findViewById(R.id.spin_drop_status);
                // Statuses come from the shared record. If the list is missing or empty, the
                // spinner gets no adapter.
                if ((AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses() != null) && (AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().size() > 0)) {
                    mHashMapForDropStatus.clear();
                    // Same layout as the stop list: placeholder at 0 and status i at position i +
                    // 1, with the map keyed by name.
                    String[] statusesArray = new String[AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().size() + 1];
                    statusesArray[0] = "--select--";
                    for (int i = 0; i < AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().size(); i++) {
                        statusesArray[i + 1] = AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().get(i).getName();
                        mHashMapForDropStatus.put(AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().get(i).getName(), String.valueOf(AdapeterForRouteUpdateAttendance.mResulRecord.getDropStatuses().get(i).getId()));
                    }
                    ArrayAdapter<String> adapterSelot = new ArrayAdapter<>(this, R.layout.custom_spin_item, statusesArray);
                    adapterSelot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_drop_status.setAdapter(adapterSelot);
                    spin_drop_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Picking the placeholder keeps the earlier spinDropStatusID.
                            if (spin_drop_status.getSelectedItemPosition() != 0) {
                                spinDropStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForDropStatus.get(spin_drop_status.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                Button btn_reset_all = dialog.findViewById(R.id.btn_reset_all);
                // Resets all rows, shown or hidden and selected or not. Each row gets a new
                // Route_id with a null id and name, so no old status object is shared.
                btn_reset_all.setOnClickListener(v -> {
                    try {
                        dialog.dismiss();
                        //resetting old status.
                        if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                            for (int i = 0; i < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); i++) {
                                Route_id drop_status_id = new Route_id();
                                AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).setDrop_status_id(drop_status_id);
                                AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).getDrop_status_id().setId(null);
                                AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).getDrop_status_id().setName(null);
                            }
                            // Redraws from the shared record so every row shows no drop status.
                            if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                                RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(TchTransportAttendanceDetailsActivity.this);
                                rv_student_attendance_details.setLayoutManager(mLayoutManagers);
                                AdapeterForRouteUpdateAttendance mAdapter = new AdapeterForRouteUpdateAttendance(TchTransportAttendanceDetailsActivity.this, AdapeterForRouteUpdateAttendance.mResulRecord);
                                rv_student_attendance_details.setAdapter(mAdapter);
                                rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // This local is the dialog's own save button, not the activity's btn_save field
                // that sends data to the server. Tapping it only changes local rows.
                Button btn_save = dialog.findViewById(R.id.btn_save);
                btn_save.setOnClickListener(v -> {
                    try {
                        //dialog off
                        dialog.dismiss();

                        // Nothing changes while the spinner still shows the placeholder, even if
                        // spinDropStatusID holds an earlier pick.
                        if (spin_drop_status.getSelectedItemPosition() != 0 && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                            for (int i = 0; i < AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size(); i++) {
                                // A row is updated only if it passes the stop filter and is also
                                // selected. For example, a selected row hidden by the filter keeps
                                // its old status.
                                if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).isShow()) {
                                    if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).isStudentSelect()) {
                                        if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).getDrop_status_id() != null) {
                                            // The name is taken from the spinner text, and the id
                                            // from spinDropStatusID set by the listener, so the
                                            // two agree for the current choice.
                                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).getDrop_status_id().setId(spinDropStatusID);
                                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).getDrop_status_id().setName(spin_drop_status.getSelectedItem().toString());
                                        } else {
                                            // Rows with no status object get a new one before the
                                            // id and name are set.
                                            Route_id drop_status_id = new Route_id();
                                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).setDrop_status_id(drop_status_id);
                                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).getDrop_status_id().setId(spinDropStatusID);
                                            AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().get(i).getDrop_status_id().setName(spin_drop_status.getSelectedItem().toString());

                                        }
                                    }
                                }
                            }

                            // Redraws so the new statuses appear. They stay local until the main
                            // save button sends the record.
                            if (AdapeterForRouteUpdateAttendance.mResulRecord.getRecord() != null && AdapeterForRouteUpdateAttendance.mResulRecord.getRecord().getList().size() > 0) {
                                RecyclerView.LayoutManager mLayoutManagers = new LinearLayoutManager(TchTransportAttendanceDetailsActivity.this);
                                rv_student_attendance_details.setLayoutManager(mLayoutManagers);
                                AdapeterForRouteUpdateAttendance mAdapter = new AdapeterForRouteUpdateAttendance(TchTransportAttendanceDetailsActivity.this, AdapeterForRouteUpdateAttendance.mResulRecord);
                                rv_student_attendance_details.setAdapter(mAdapter);
                                rv_student_attendance_details.setItemAnimator(new DefaultItemAnimator());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Shown even when the spinner has no statuses. Save then does nothing, because the
                // spinner stays at position 0 or is empty.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Always reports the item as handled, so no other handler sees it.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflates the fillter menu. The other handlers rely on the filter icon being at index
            // 1.
            getMenuInflater().inflate(R.menu.fillter, menu);
            // Saved so listeners set up in onCreate can change the filter icon later. It is null
            // until the menu has been created.
            this.menu = menu;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
