/*
 * Shows a paged list of staff from the server in a RecyclerView, with pull-to-refresh and a filter
 * dialog for search text and department. getDataFromServer posts the stored credentials, the
 * current cursor and the optional filters, then stores the returned cursor and has-next flag. It
 * passes the employee list with both of them to AdapterForAllStaff through setDataInStudentsList.
 * The filter dialog builds its department spinner from Globalized.mGlobalListOfDetp and keeps the
 * chosen id in spinDeptID. Refresh and the update button both call getDataFromServer again, so
 * cursor1, mHasNext and spinDeptID persist across requests.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.Employees;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAllStaff;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyStudent;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmAllStaffActivity extends AppCompatActivity {

    /*
     * Toolbar Variable_
     * */
    private Toolbar toolbar;
    /*
     * Recyclerview
     * */
    private RecyclerView rv_MyStudent;

    /**
     * Pull-to-refresh reloads the list without filters after a fixed delay.
     */
    private SwipeRefreshLayout mSwiperefreshlayout;

    /*
     * Linear Layout Parent
     * */
    private LinearLayout ll_parent;
    /*
     * Progress bar
     * */
    private SweetAlertDialog dialog;
    /*
     * Globalized Variables
     * */
    private String mUsername;
    /**
     * Read once in onCreate and sent with every staff request; onBackPressed also passes them on.
     */
    private String mPassword;
    private String mUserType;
    private int eid;
    //Global Data
    private int cursor1 = 1;
    /**
     * Along with cursor1, taken from the last non-empty response. Neither is reset on refresh or
     * filtering, so the next request sends whatever cursor the server returned last.
     */
    private boolean mHasNext = false;
    /**
     * Maps each department name to its id as a string. Duplicate names keep the id of the later
     * entry, because put overwrites.
     */
    private HashMap<String, String> mHashMapForTeachers = new HashMap<>();
    /**
     * Spinner entries: index 0 is the "--select--" placeholder and index i + 1 is the department
     * at list index i.
     */
    private String[] mTeacherArr = null;
    /**
     * A null value sends no department filter. A value is set only when a real department is
     * picked in the spinner.
     */
    private Integer spinDeptID = null;


    /**
     * Views and the toolbar are set up before the credentials are read, and the credentials before
     * the first fetch, so the request carries the stored login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_all_staff);
        //force to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //find views
        findViewByIds();
        setToolbarWithBackButton();
        //get login details
        SharedPreferences sp = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sp.getString("Username", "");
        mPassword = sp.getString("Password", "");
        mUserType = sp.getString("UserType", "");
        eid = sp.getInt("eid", 0);
        //get data from server
        getDataFromServer(null, null);

        //swipere refresh layout process
        mSwiperefreshlayout.setOnRefreshListener(() -> {
            // After 2000 ms the list is refetched with no search text or department. The refresh
            // spinner is stopped right after the request is enqueued, not when the response
            // arrives.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                getDataFromServer(null, null);
                mSwiperefreshlayout.setRefreshing(false);
            }, 2000);
        });

    }

    /*
     * Get data from server
     * */
    private void getDataFromServer(String searchText, Integer deptId) {
        //setup progress bar
        dialog = new SweetAlertDialog(AdmAllStaffActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        //check data connection
        if (AndroidUtils.isInternetConnected(this)) {
            // searchText and deptId are sent as given. Both are null for the first load and for
            // refresh.
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAllStaff(mUsername, mPassword, cursor1, searchText, deptId)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                //hide dialog
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A null body (a non-2xx response in Retrofit) only hides the
                                // progress dialog, with no message.
                                if (response.body() != null) {
                                    //hand data from server
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        MyStudent mStudent = gson.fromJson(response.body(), MyStudent.class);
                                        //set data in students list
                                        if (mStudent.getData() != null && mStudent.getData().getEmployees() != null && mStudent.getData().getEmployees().size() > 0) {
                                            // Stored before building the adapter so that the next
                                            // call to getDataFromServer sends this cursor.
                                            cursor1 = mStudent.getData().getCursor();
                                            mHasNext = mStudent.getData().isHn();
                                            setDataInStudentsList(mStudent.getData().getEmployees(), cursor1, mHasNext);
                                        } else {
                                            rv_MyStudent.setAdapter(null);
                                            Toast.makeText(AdmAllStaffActivity.this,
                                                    getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(AdmAllStaffActivity.this,
                                                getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                //hide dialog
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(AdmAllStaffActivity.this,
                                        getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            //hide dialog
            if (dialog.isShowing()) {
                // When offline, no request is made: the dialog is closed, a toast is shown and the
                // shared error dialog appears.
                dialog.dismissWithAnimation();
            }
            Toast.makeText(AdmAllStaffActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmAllStaffActivity.this);
        }
    }

    /*
     * Find view by ids
     * */
    private void findViewByIds() {
        // The casts rely on these layout ids being of the matching view types, and each later use
        // of these fields needs this call to have run in onCreate.
        rv_MyStudent = (RecyclerView) findViewById(R.id.rv_MyStudent);
        mSwiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.mSwiperefreshlayout);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
    }

    /*
     * set data in Students list layout
     * */
    private void setDataInStudentsList(List<Employees> mStudentList, int mCursor, boolean mHasNext) {
        // A new adapter replaces the old one on each call, so the shown list is the latest page
        // rather than an appended one. Null or empty lists leave the current adapter in place.
        try {
            if (mStudentList != null && mStudentList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(AdmAllStaffActivity.this);
                rv_MyStudent.setLayoutManager(layoutManager);
                rv_MyStudent.setItemAnimator(new DefaultItemAnimator());
                // Fixed size tells the RecyclerView that item changes never alter its own
                // dimensions, which skips re-measuring the whole list.
                rv_MyStudent.setHasFixedSize(true);
                AdapterForAllStaff mAdapter = new AdapterForAllStaff(AdmAllStaffActivity.this, mStudentList, mCursor, mHasNext, rv_MyStudent);
                rv_MyStudent.setAdapter(mAdapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //*******************//
    //Toolbar set up
    //*******************//
    private void setToolbarWithBackButton() {
        //toolbar setup
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //enable back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //set toolbar title
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.myStaff));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filletr) {
            // The filter dialog is built anew on each tap of the filter item, with a fresh spinner
            // and listeners.
            final Dialog mDialog = new Dialog(AdmAllStaffActivity.this);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.layout_fillter);
            mDialog.setCancelable(true);
            //find views
            Spinner spin_department = (Spinner) mDialog.findViewById(R.id.spin_department);
            EditText et_ftsSpinn = (EditText) mDialog.findViewById(R.id.et_fts);
            TextView tv_close = (TextView) mDialog.findViewById(R.id.tv_close);
            Button btn_update = (Button) mDialog.findViewById(R.id.btn_update);

            // With an empty department list the spinner gets no adapter, yet the update button
            // still sends the search text and any earlier spinDeptID.
            if (Globalized.mGlobalListOfDetp.size() > 0) {
                try {
                    // One extra slot for the placeholder: three departments give four entries,
                    // with "--select--" at index 0.
                    mTeacherArr = new String[Globalized.mGlobalListOfDetp.size() + 1];
                    mTeacherArr[0] = "--select--";
                    for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                        mTeacherArr[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                        mHashMapForTeachers.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                    }
                    ArrayAdapter<String> ad
                            = new ArrayAdapter<String>(this,
                            android.R.layout.simple_spinner_item,
                            mTeacherArr);

                    ad.setDropDownViewResource(
                            android.R.layout
                                    .simple_spinner_dropdown_item);
                    spin_department.setAdapter(ad);
                    spin_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Picking position 0 leaves spinDeptID unchanged, so a department
                            // chosen earlier stays in the filter.
                            if (spin_department.getSelectedItemPosition() != 0) {
                                // The selected name is looked up in the map, and the string id is
                                // parsed back to an Integer. A name missing from the map makes
                                // requireNonNull throw, which this listener does not catch.
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForTeachers.get(spin_department.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //hide alert
                        mDialog.dismiss();
                        //call web api
                        getDataFromServer(et_ftsSpinn.getText().toString().trim(), spinDeptID);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Passes the stored credentials to MySharedPefrences.mGetLoginDetails. Only when that
            // call throws does the default back behaviour run.
            MySharedPefrences.mGetLoginDetails(AdmAllStaffActivity.this, mUsername, mPassword);
        } catch (Exception ex) {
            super.onBackPressed();
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflates the menu that supplies the action_filletr item handled in
            // onOptionsItemSelected.
            getMenuInflater().inflate(R.menu.fillter, menu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }
}
