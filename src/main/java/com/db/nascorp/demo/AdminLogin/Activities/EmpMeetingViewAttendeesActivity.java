/*
 * Shows the attendees of one employee meeting and lets the user add more. The meeting arrives as a
 * serialized "mEmpMeetingObj" extra, and its id drives mGetDataFromServer, which loads the
 * attendee list into the main RecyclerView on start, on swipe-refresh and after each successful
 * save. The floating button opens a bottom sheet. In it, a department spinner narrows the global
 * employee list into mListOfTeachers, and the teacher text view opens a searchable multi-select
 * dialog built from that list. Confirmed picks build up in mListOfSelectedEmpMeetings. Saving
 * sends their ids as one bracketed string through mSaveAttendeesToServer, which then reloads the
 * attendee list. Both network calls authenticate with the username and password read from the
 * "LoginDetails" preferences.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.MeetingAttendees;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpMeetingsAllAttendees;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForSelectedEmployee;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpMeetingViewAttendeesActivity extends AppCompatActivity {

    public static Toolbar toolbar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FloatingActionButton floating_action_button;
    private RecyclerView mRecyclerViewAllAttendees;
    private RecyclerView mRecyclerViewAddNewAttendees;
    private Meetings mMeetingsObj;
    /**
     * Maps each department name shown in the spinner to its id as a string. It is filled each time
     * the sheet opens, and a repeated name keeps the id of the last department with that name.
     */
    final HashMap<String, String> mHashMapForDept = new HashMap<>();
    /**
     * Id of the department last chosen in the spinner; it stays null until a row other than the
     * placeholder is picked.
     */
    Integer spinDeptID = null;
    /**
     * Employees offered in the multi-select dialog. The list is replaced when a department with at
     * least one employee is chosen, and emptied when the placeholder row is chosen.
     */
    List<Employee> mListOfTeachers = new ArrayList<>();
    /**
     * Scratch list that the spinner listener fills with the chosen department's employees before
     * copying them into mListOfTeachers.
     */
    final List<Employee> mListOfEmpSec = new ArrayList<>();
    /**
     * Ids and names ticked at the last OK press in the multi-select dialog. Both lists are cleared
     * and refilled on each OK, and cleared by the dialog's clear-all.
     */
    private List<Integer> mListOfSelectedTeacher = new ArrayList<>();
    private List<String> mListOfTeacherItemName = new ArrayList<>();
    /**
     * Employees to be saved as attendees. OK appends to this list without clearing it, so picks
     * from several departments build up until the sheet's clear-all button empties it or the save
     * button sends them.
     */
    private List<Employee> mListOfSelectedEmpMeetings = new ArrayList<>();

    /**
     * These secondary action bar views are not used here directly; they are passed to each
     * attendee adapter built in mGetDataFromServer.
     */
    private LinearLayout ll_sec_action_bar;
    private ImageView iv_close;
    private TextView tv_count;
    private LinearLayout ll_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_meeting_view_attendees);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Views must be bound before the listeners below are attached to mSwipeRefreshLayout and
        // floating_action_button; otherwise those fields would still be null.
        findViewByIDs();

        //toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.allAttendees));
        // The title is shown through the custom toolbar_title view, so the action bar's own title
        // is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);


        mMeetingsObj = (Meetings) getIntent().getSerializableExtra("mEmpMeetingObj");

        // Without a meeting id nothing is loaded, and the refresh and the reload after saving are
        // skipped as well.
        if (mMeetingsObj != null && mMeetingsObj.getId() != null) {
            mGetDataFromServer(mMeetingsObj.getId());

        }

        // Refresh waits 1000 ms on the main thread, stops the swipe indicator, then reloads. The
        // reload shows its own progress dialog, so the indicator does not stay on during the
        // request.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (mMeetingsObj != null && mMeetingsObj.getId() != null) {
                        mGetDataFromServer(mMeetingsObj.getId());
                    }
                }, 1000)
        );

        floating_action_button.setOnClickListener(v -> {
            // A new bottom sheet is built on every tap, so the department spinner and its listener
            // are recreated each time. The selection lists held in fields survive across openings.
            final BottomSheetDialog dialog = new BottomSheetDialog(EmpMeetingViewAttendeesActivity.this);
            dialog.setContentView(R.layout.layout_add_attendees);
            dialog.setCanceledOnTouchOutside(true);
            // Kept in a field so that the multi-select OK handler and the clear-all button can
            // refresh the list in the sheet that is currently open.
            mRecyclerViewAddNewAttendees = dialog.findViewById(R.id.mRecyclerViewAddNewAttendees);

            //dismiss dialog btn
            TextView tv_close = dialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view1 -> dialog.dismiss());


            //spinner for dept
            Spinner spinner = dialog.findViewById(R.id.spin_dept);

            // With an empty global department list the spinner gets no adapter, and
            // mListOfTeachers stays as it was.
            if (Globalized.mGlobalListOfDetp.size() > 0) {
                try {
                    // One extra slot holds the "--select--" placeholder at index 0, so department
                    // i sits at spinner position i + 1. For example, departments A (id 3) and B
                    // (id 7) give ["--select--", "A", "B"] and the map A→"3", B→"7".
                    String[] arraySpinner = new String[Globalized.mGlobalListOfDetp.size() + 1];
                    arraySpinner[0] = "--select--";
                    for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                        arraySpinner[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                        mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                            android.R.layout.simple_spinner_item, arraySpinner);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            // Position 0 is the placeholder. The listener also fires when the
                            // adapter is first set, which lands in the else branch and empties
                            // mListOfTeachers.
                            if (spinner.getSelectedItemPosition() != 0) {

                                // The id is found by the displayed name, so picking "B" in the
                                // example above yields "7" and spinDeptID 7. requireNonNull throws
                                // if the name is missing from the map.
                                String st_dept_id = mHashMapForDept.get(spinner.getSelectedItem().toString());
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(st_dept_id));

                                if (Globalized.mGlobleListOfEmployees.size() > 0) {
                                    mListOfEmpSec.clear();
                                    for (Employee employee : Globalized.mGlobleListOfEmployees) {
                                        // Collects each global employee whose department id
                                        // matches the chosen one.
                                        if (employee.getDeptId() == (spinDeptID)) {
                                            mListOfEmpSec.add(employee);
                                        }
                                    }
                                    // When the department has no employees, mListOfTeachers keeps
                                    // the previous department's list instead of being emptied.
                                    if (mListOfEmpSec.size() > 0) {
                                        mListOfTeachers.clear();
                                        mListOfTeachers.addAll(mListOfEmpSec);
                                    }
                                }
                            } else {
                                mListOfTeachers.clear();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    //spinner code end

                } catch (Exception e) {
                    // A failure while building the spinner is only printed; the sheet still opens.
                    e.printStackTrace();
                }
            }


            TextView tvSpinTeacher = dialog.findViewById(R.id.tvSpinTeacher);
            // Opens the multi-select over the current mListOfTeachers. Nothing opens until a
            // department with employees has been chosen.
            tvSpinTeacher.setOnClickListener(v12 -> mSetupMultiSelectSpinTeacher(tvSpinTeacher));


            Button btn_clearAll = dialog.findViewById(R.id.btn_clearAll);
            btn_clearAll.setOnClickListener(v1 -> {
                // Acts only when something is selected. The emptied list is rebound to the sheet's
                // RecyclerView so the shown rows vanish, while the id and name lists from the last
                // OK are left as they are.
                if (mListOfSelectedEmpMeetings.size() > 0) {
                    tvSpinTeacher.setText(getResources().getString(R.string.select));
                    mListOfSelectedEmpMeetings.clear();
                    mSetSelectedAttendees(mRecyclerViewAddNewAttendees, mListOfSelectedEmpMeetings);
                }
            });


            Button btn_save = dialog.findViewById(R.id.btn_save);
            btn_save.setOnClickListener(view1 -> {

                // Collects the employee ids. List.toString gives the form the request sends, for
                // example ids 12 and 15 become "[12, 15]".
                List<Integer> list = new ArrayList<>();
                if (mMeetingsObj.getId() != null) {
                    for (Employee employee : mListOfSelectedEmpMeetings) {
                        list.add(employee.getId());
                    }
                    // An empty selection shows a toast and keeps the sheet open.
                    if (list.size() > 0) {
                        mSaveAttendeesToServer(mMeetingsObj.getId(), list.toString());
                        dialog.dismiss();
                        // The selection is cleared right after the request is queued, before the
                        // server answers, so the next opening starts empty whatever the reply.
                        mListOfSelectedEmpMeetings.clear();
                    } else {
                        Toast.makeText(this, "Empty Attendees !!", Toast.LENGTH_SHORT).show();
                    }
                }

            });

            dialog.show();

        });


    }

    /**
     * Posts the attendee id string (for example "[12, 15]") for meeting mId behind a progress
     * dialog that cannot be cancelled. On status 1 it shows a success toast and reloads the
     * attendee list; any other status shows the server's "err" text. With no connection it sends
     * nothing and shows a toast plus the shared error dialog.
     */
    private void mSaveAttendeesToServer(Integer mId, String toString) {

        final SweetAlertDialog dialog = new SweetAlertDialog(EmpMeetingViewAttendeesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Credentials default to empty strings when none have been stored.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = sharedPreferences.getString("Username", "");
        String mPassword = sharedPreferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(EmpMeetingViewAttendeesActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .mSaveAttendeesToServer(mUsername, mPassword, toString, mId)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                                //Disable progress dialog
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }

                                // A null body, as Retrofit gives for a non-2xx reply, only
                                // dismisses the progress dialog, with no message.
                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        if (mMeetingsObj != null && mMeetingsObj.getId() != null) {
                                            mGetDataFromServer(mMeetingsObj.getId());
                                        }

                                    } else {
                                        Toast.makeText(EmpMeetingViewAttendeesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                                //Disable progress dialog
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A network or conversion failure gives a generic message; the
                                // request is not retried.
                                Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                // An exception thrown while building the request is only printed.
                e.printStackTrace();
            }
        } else {
            //Disable progress dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(EmpMeetingViewAttendeesActivity.this);
        }
    }


    /**
     * Binds the given RecyclerView to a new AdapterForSelectedEmployee over the list on every
     * call, instead of notifying an existing adapter, so each call shows the list's contents at
     * that moment.
     */
    private void mSetSelectedAttendees(RecyclerView mRecyclerViewAddNewAttendees, List<Employee> mListOfSelectedEmpMeeting) {

        mRecyclerViewAddNewAttendees.setLayoutManager(new LinearLayoutManager(this));
        AdapterForSelectedEmployee adapterForSelectedEmployee = new AdapterForSelectedEmployee
                (EmpMeetingViewAttendeesActivity.this, mListOfSelectedEmpMeeting);
        mRecyclerViewAddNewAttendees.setAdapter(adapterForSelectedEmployee);
        mRecyclerViewAddNewAttendees.setHasFixedSize(true);
        mRecyclerViewAddNewAttendees.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds KeyValuePairData rows from mListOfTeachers, skipping null employees and those without
     * a name. It then hands the rows to MultipleSelectSpinnerWithSearch together with a new Dialog
     * and the text view. Nothing happens when the list is empty or every entry is skipped.
     */
    private void mSetupMultiSelectSpinTeacher(TextView tvSpinTeacher) {
        try {
            if (mListOfTeachers != null && mListOfTeachers.size() > 0) {
                List<KeyValuePairData> mKeyValuePairDataList = new ArrayList<>();
                for (Employee mList : mListOfTeachers) {
                    if (mList != null && mList.getName() != null) {
                        KeyValuePairData keyValuePairData = new KeyValuePairData();
                        keyValuePairData.setId(mList.getId());
                        keyValuePairData.setName(mList.getName());
                        mKeyValuePairDataList.add(keyValuePairData);
                    }
                }
                if (mKeyValuePairDataList.size() > 0) {
                    Dialog spinnerDialogTeacher = new Dialog(EmpMeetingViewAttendeesActivity.this);
                    MultipleSelectSpinnerWithSearch multipleSelectSpinnerWithSearch = new MultipleSelectSpinnerWithSearch();
                    multipleSelectSpinnerWithSearch.setItems(EmpMeetingViewAttendeesActivity.this, "Select Attendees", mKeyValuePairDataList, spinnerDialogTeacher, tvSpinTeacher);
                    TextView tvClearAll = spinnerDialogTeacher.findViewById(R.id.tvClearAll);
                    // Clear-all in the dialog dismisses it and empties the id and name lists and
                    // the label. Employees already added to mListOfSelectedEmpMeetings stay.
                    tvClearAll.setOnClickListener(v -> {
                        spinnerDialogTeacher.dismiss();
                        mListOfSelectedTeacher.clear();
                        mListOfTeacherItemName.clear();
                        tvSpinTeacher.setText(getResources().getString(R.string.select));
                    });
                    TextView tvOk = spinnerDialogTeacher.findViewById(R.id.tvOk);
                    // OK rebuilds the id and name lists from each row marked selected. Each such
                    // row becomes a minimal Employee holding only an id and a name, which is
                    // appended to mListOfSelectedEmpMeetings. There is no duplicate check, so an
                    // employee confirmed twice appears twice.
                    tvOk.setOnClickListener(v -> {
                        spinnerDialogTeacher.dismiss();
                        mListOfSelectedTeacher.clear();
                        mListOfTeacherItemName.clear();
                        if (mKeyValuePairDataList.size() > 0) {
                            for (KeyValuePairData keyValuePairData : mKeyValuePairDataList
                            ) {
                                if (keyValuePairData.isSelected()) {
                                    mListOfSelectedTeacher.add(keyValuePairData.getId());
                                    mListOfTeacherItemName.add(keyValuePairData.getName());

                                    Employee employee = new Employee();
                                    employee.setId(keyValuePairData.getId());
                                    employee.setName(keyValuePairData.getName());
                                    mListOfSelectedEmpMeetings.add(employee);
                                    // The sheet's list is rebound after each employee is appended,
                                    // inside the loop.
                                    this.mSetSelectedAttendees(mRecyclerViewAddNewAttendees, mListOfSelectedEmpMeetings);
                                }
                            }
                            if (mListOfTeacherItemName.size() > 0) {
                                // The label shows the names in List.toString form, for example
                                // "[A, B]".
                                tvSpinTeacher.setText(mListOfTeacherItemName.toString());
                            } else {
                                tvSpinTeacher.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the attendees of meeting_id behind a progress dialog that cannot be cancelled and,
     * on status 1, parses the whole body with Gson into MeetingAttendees. A non-empty attendee
     * list gets a new layout manager and a new AdapterForEmpMeetingsAllAttendees, which also
     * receives the RecyclerView and the secondary action bar views. An empty or null list only
     * shows "No data found !" and leaves any adapter already shown in place.
     */
    private void mGetDataFromServer(Integer meeting_id) {

        final SweetAlertDialog dialog = new SweetAlertDialog(EmpMeetingViewAttendeesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = sharedPreferences.getString("Username", "");
        String mPassword = sharedPreferences.getString("Password", "");

        if (AndroidUtils.isInternetConnected(EmpMeetingViewAttendeesActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin()
                        .create(ApiInterface.class)
                        .getEmpMeetingAllAttendees(mUsername, mPassword,meeting_id)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                                //Disable progress dialog
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }

                                if (response.body() != null) {
                                    if (response.body().get("status").getAsInt() == 1) {
                                        // Gson maps the already parsed JsonObject onto
                                        // MeetingAttendees by matching field names.
                                        MeetingAttendees meetingData = new Gson().fromJson(response.body(), MeetingAttendees.class);
                                        if (meetingData != null) {
                                            if (meetingData.getData() != null) {
                                                if (meetingData.getData().getAttendees()!= null&& meetingData.getData().getAttendees().size() > 0) {
                                                 //set the data

                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(EmpMeetingViewAttendeesActivity.this);
                                                    mRecyclerViewAllAttendees.setLayoutManager(layoutManager);
                                                    AdapterForEmpMeetingsAllAttendees adapter = new AdapterForEmpMeetingsAllAttendees(
                                                            EmpMeetingViewAttendeesActivity.this,
                                                            mRecyclerViewAllAttendees,
                                                            meetingData.getData().getAttendees(),
                                                            ll_sec_action_bar,
                                                            iv_close,
                                                            tv_count,
                                                            ll_delete
                                                    );
                                                    mRecyclerViewAllAttendees.setAdapter(adapter);
                                                    mRecyclerViewAllAttendees.setHasFixedSize(true);
                                                    mRecyclerViewAllAttendees.setItemAnimator(new DefaultItemAnimator());

                                                } else {
                                                    Toast.makeText(EmpMeetingViewAttendeesActivity.this, "No data found !", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    } else {
                                        // Any status other than 1 shows the server's "err" field
                                        // as the toast text.
                                        Toast.makeText(EmpMeetingViewAttendeesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

                                //Disable progress dialog
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //Disable progress dialog
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(EmpMeetingViewAttendeesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(EmpMeetingViewAttendeesActivity.this);
        }
    }

    /**
     * Binds the views used in onCreate and by the adapters created in mGetDataFromServer.
     */
    private void findViewByIDs() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mRecyclerViewAllAttendees = findViewById(R.id.mRecyclerViewAllAttendees);
        floating_action_button = findViewById(R.id.floating_action_button);

        iv_close=findViewById(R.id.iv_close);
        tv_count=findViewById(R.id.tv_count);
        ll_delete=findViewById(R.id.ll_delete);
        ll_sec_action_bar=findViewById(R.id.ll_sec_action_bar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like back. Returning true reports every item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
