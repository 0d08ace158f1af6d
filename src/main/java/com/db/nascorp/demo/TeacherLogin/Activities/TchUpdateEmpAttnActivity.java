/*
 * Loads employee attendance records for a date, lists them for editing and sends the entries back
 * to the server. onCreate reads the login values and loads with no date; the filter menu item
 * opens a date picker that reloads for the picked day, and the save item asks for confirmation
 * before posting. mGetAttnDataFromServer maps the JSON reply into EmpAttnSummary and passes its
 * details, statuses and leave types to mSetListData, which either fills the RecyclerView or shows
 * the no-data background. Saving serializes the static AdapterForEmpUpdateAttn.mList with Gson
 * and, on success, reloads with no date.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AllStatuses;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttnSummary;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpUpdateAttn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;

public class TchUpdateEmpAttnActivity extends AppCompatActivity {
    /**
     * Filled from the "LoginDetails" preferences in onCreate; the username and password are sent
     * with every request.
     */
    private String mUserType, mUsername, mPassword;
    private int eid, uid;

    /**
     * Its background switches between white when records exist and the no_data drawable when none
     * do.
     */
    private LinearLayout ll_parent;
    private RecyclerView mRecyclerViewUpdateAttn;
    /**
     * The custom toolbar title, rewritten with the date of the loaded records.
     */
    private TextView mTitle;
    private TextView tv_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_update_emp_attn);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        //findByviewID
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(this.getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences loginSharedPreference = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = loginSharedPreference.getString("Username", "");
        mPassword = loginSharedPreference.getString("Password", "");
        mUserType = loginSharedPreference.getString("UserType", "");
        eid = loginSharedPreference.getInt("eid", 0);
        uid = loginSharedPreference.getInt("uid", 0);
        // The first load passes a null date; later loads pass the date picked in getDatePicker.
        mGetAttnDataFromServer(null);
    }

    private void mGetAttnDataFromServer(String mydate) {
        // The progress dialog cannot be cancelled, so every exit path below dismisses it
        // explicitly.
        SweetAlertDialog dialog = new SweetAlertDialog(TchUpdateEmpAttnActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            if (AndroidUtils.isInternetConnected(TchUpdateEmpAttnActivity.this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The third argument is always null here, and mydate is either null or a
                    // "year-month-day" string built by the picker.
                    Call<JsonObject> jsonObjectCall = apiInterface.getAdmEmpAttendanceDetails(mUsername, mPassword, null, mydate);
                    jsonObjectCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                // status is read as an int and 1 means success; any other value
                                // shows the server's "err" text.
                                if (response.body().get("status").getAsInt() == 1) {
                                    try {
                                        // Gson maps the whole reply object, and statuses and leave
                                        // types are passed on as they are, including when null.
                                        EmpAttnSummary mEmpAttnSummary = new Gson().fromJson(response.body(), EmpAttnSummary.class);
                                        if (mEmpAttnSummary != null) {
                                            if (mEmpAttnSummary.getData() != null) {
                                                // When details are null, mSetListData is not called
                                                // and the previously shown list stays on screen.
                                                if (mEmpAttnSummary.getData().getAttDetails() != null){
                                                    mSetListData(mEmpAttnSummary.getData().getAttDetails(), mEmpAttnSummary.getData().getAllStatuses(), mEmpAttnSummary.getData().getLeaveTypes());
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(TchUpdateEmpAttnActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(TchUpdateEmpAttnActivity.this, TchUpdateEmpAttnActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions from building or enqueuing the call, which leave no
                    // callback to dismiss the dialog.
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(TchUpdateEmpAttnActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // The user gets both a toast and the shared error dialog when there is no
                // connection.
                AndroidUtils.errorDialogShow(TchUpdateEmpAttnActivity.this);
            }
        } catch (Exception e) {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            e.printStackTrace();
        }
    }

    private void mSetListData(List<EmpAttDetails> mEmpAttnDetailsList, List<AllStatuses> allStatuses, List<AllStatuses> leaveTypes) {
        try {
            if (mEmpAttnDetailsList != null && mEmpAttnDetailsList.size() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                // The header date comes from the first record only, reordered from year-month-day
                // to day-month-year; if parsing fails, the catch below skips the rest of this
                // branch.
                String mSetMonthAndYear = simpleDateFormat.format(sdf.parse(mEmpAttnDetailsList.get(0).getDate()));
                // The empty branch never makes tv_date visible again, so it stays hidden after the
                // first non-empty load.
                tv_date.setVisibility(View.GONE);
                String setHeaderTitle = getResources().getString(R.string.attendance) + " : " + mSetMonthAndYear;
                mTitle.setText(setHeaderTitle);
                mRecyclerViewUpdateAttn.setVisibility(View.VISIBLE);
                // Resets the background because the empty branch replaces it with the no_data
                // drawable.
                ll_parent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                LinearLayoutManager manager = new LinearLayoutManager(TchUpdateEmpAttnActivity.this);
                mRecyclerViewUpdateAttn.setLayoutManager(manager);
                mRecyclerViewUpdateAttn.setItemAnimator(new DefaultItemAnimator());
                mRecyclerViewUpdateAttn.setHasFixedSize(true);
                // A new adapter is built for each load and replaces the one from the previous
                // load.
                AdapterForEmpUpdateAttn adapter = new AdapterForEmpUpdateAttn(this, mEmpAttnDetailsList, allStatuses, leaveTypes);
                mRecyclerViewUpdateAttn.setAdapter(adapter);
            } else {
                mRecyclerViewUpdateAttn.setVisibility(View.GONE);
                // An empty list hides the RecyclerView and shows the no_data drawable behind it
                // instead.
                ll_parent.setBackground(ContextCompat.getDrawable(this, R.drawable.no_data));
                String setHeaderTitle = getResources().getString(R.string.attendance);
                mTitle.setText(setHeaderTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mSaveEmployeeAttn() {
        try {
            // The list is a static field on the adapter class. When it is null or empty, saving
            // does nothing and shows no message.
            if (AdapterForEmpUpdateAttn.mList != null && AdapterForEmpUpdateAttn.mList.size()>0){
                // The count is the list size; with 3 entries the text reads "You have marked 3
                // employee's attendance...".
                String message = "You have marked "+AdapterForEmpUpdateAttn.mList.size()+" employee's attendance. Are you sure you want to save?";
                SweetAlertDialog jobDialog = new SweetAlertDialog(TchUpdateEmpAttnActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                jobDialog.setTitleText("Alert !");
                jobDialog.setContentText(message);
                jobDialog.setCancelable(false);
                jobDialog.setConfirmText("Yes");
                jobDialog.setCancelText("No");
                // "No" only closes the dialog; "Yes" closes it and then sends the data.
                jobDialog.setCancelClickListener(sweetAlertDialog -> {
                    jobDialog.dismissWithAnimation();
                }).setConfirmClickListener(sweetAlertDialog -> {
                    jobDialog.dismissWithAnimation();
                    mSaveAttendanceData();
                }).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void mSaveAttendanceData() {
        try{
            SweetAlertDialog dialog = new SweetAlertDialog(TchUpdateEmpAttnActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            // The whole list becomes one JSON array string, built before the connectivity check
            // and sent as a single argument.
            String sendBody = new Gson().toJson(AdapterForEmpUpdateAttn.mList);
            if (AndroidUtils.isInternetConnected(TchUpdateEmpAttnActivity.this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Unlike the load call, this reply is typed as CreateAtten rather than raw
                    // JSON.
                    Call<CreateAtten> call = apiInterface.UpdateEmpAttendance(mUsername, mPassword,sendBody);
                    call.enqueue(new Callback<CreateAtten>() {
                        @Override
                        public void onResponse(@NonNull Call<CreateAtten> call, @NonNull retrofit2.Response<CreateAtten> response) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            if (response.body() != null) {
                                String status = response.body().getStatus();
                                if (status.equalsIgnoreCase("1")) {
                                    // The reload and toast run only when data is non-null. The
                                    // reload passes a null date, as on first load, not the picked
                                    // date.
                                    if (response.body().getData() != null){
                                        mGetAttnDataFromServer(null);
                                        Toast.makeText(TchUpdateEmpAttnActivity.this, TchUpdateEmpAttnActivity.this.getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // On failure the data field is shown in its string form with "
                                    // !!" appended.
                                    Toast.makeText(TchUpdateEmpAttnActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<CreateAtten> call, @NonNull Throwable t) {
                            if (dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(TchUpdateEmpAttnActivity.this, TchUpdateEmpAttnActivity.this.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(TchUpdateEmpAttnActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchUpdateEmpAttnActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getDatePicker() {
        try {
            // The picker opens on today's date.
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // monthOfYear is zero-based, hence the +1, and nothing is zero-padded; for
                        // month index 6 and day 5 the string ends in "-7-5".
                        String mselectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        mGetAttnDataFromServer(mselectedDate);
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
        mRecyclerViewUpdateAttn = findViewById(R.id.mRecyclerViewUpdateAttn);
        tv_date = findViewById(R.id.tv_date);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            // The save and filter items matched in onOptionsItemSelected come from this save_icon
            // menu.
            getMenuInflater().inflate(R.menu.save_icon, menu);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, whether or not one of these branches matched it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_save) {
            // Saving first goes through the confirmation dialog in mSaveEmployeeAttn, not straight
            // to the server.
            mSaveEmployeeAttn();
        } else if (item.getItemId() == R.id.action_filter) {
            getDatePicker();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
