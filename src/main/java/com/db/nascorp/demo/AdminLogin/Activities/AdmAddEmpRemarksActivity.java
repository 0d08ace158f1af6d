/*
 * Collects one remark about an employee and posts it to the server. onCreate reads the saved login
 * values and eid, fills the category and type spinners from the EmpAdmRemarkData passed in the
 * intent, and fills the department spinner from Globalized's shared department list. Choosing a
 * department rebuilds the employee spinner from Globalized's shared employee list. Every spinner
 * has a "--select--" placeholder at position 0, so spinner position n maps to list index n - 1.
 * Save runs mValidation, which calls mSaveRemarks only when every field is filled; a status of 1
 * from the server returns to AdmEmpRemarksActivity.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpAdmRemarkData;
import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.Master;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.Utils.Globalized;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmAddEmpRemarksActivity extends AppCompatActivity {

    /**
     * Each of these spinners shows a "--select--" entry at position 0 ahead of its real items, and
     * that shift by one is relied on wherever a selection is turned back into an id.
     */
    private Spinner spin_dept, spin_employee, spin_category, spin_type;
    private TextView tv_date;
    private EditText et_remarks;
    private Button btn_save;
    private String mUsername, mPassword;
    private int eid;
    /**
     * Gives two-digit day, two-digit month and four-digit year with English digits; both the
     * default date and any picked date use it, so the date sent to the server always has this
     * shape.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Holds only the employees of the department now selected, in the same order as
     * spin_employee's entries 1..n; mValidation indexes into it, so it has to be rebuilt each time
     * the employee spinner is rebuilt.
     */
    private final List<Employee> mListOfEmployees = new ArrayList<>();
    /**
     * Starts empty and is replaced by the intent's list when one is present; an empty list leaves
     * the spinner with only the placeholder, which mValidation then rejects.
     */
    private List<Master> mListOfCategories = new ArrayList<>();
    private List<Master> mListOfTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_add_emp_remarks);
        // Lets the system choose the orientation instead of locking it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if setSupportActionBar left no action bar, instead of
        // failing later on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.add_remarks));
        // The built-in title is hidden because the custom toolbar_title view shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys fall back to "" and 0; these values go with every save request.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        eid = mSharedPreferences.getInt("eid", 0);

        // A missing extra gives null, and then both master lists stay empty.
        EmpAdmRemarkData mRemarkData = (EmpAdmRemarkData) getIntent().getSerializableExtra("RemarksObj");
        if (mRemarkData != null) {
            if (mRemarkData.getCategories() != null) {
                mListOfCategories = mRemarkData.getCategories();
            }
            if (mRemarkData.getType() != null) {
                mListOfTypes = mRemarkData.getType();
            }
        }
        // Runs after the intent lists are chosen, so the adapters are built from the final lists.
        setMasterSpinner(spin_category, mListOfCategories);
        setMasterSpinner(spin_type, mListOfTypes);
        // Also attaches the listener that fills the employee spinner whenever a department is
        // chosen.
        setDeptSpinner();

        // Shows today's date first so the date field is never blank when Save is pressed.
        tv_date.setText(mSimpleDateFormat.format(new Date()));
        tv_date.setOnClickListener(view -> {
            Calendar mCalendar = Calendar.getInstance();
            // DatePickerDialog reports a zero-based month, which is what Calendar.set expects, so
            // the month is passed through without adding 1; only the date part is shown.
            new DatePickerDialog(this, (picker, year, month, day) -> {
                Calendar mSelected = Calendar.getInstance();
                mSelected.set(year, month, day);
                tv_date.setText(mSimpleDateFormat.format(mSelected.getTime()));
            }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        btn_save.setOnClickListener(view -> mValidation());
    }

    /**
     * Builds an array one longer than the list, with the placeholder first. For a list [A, B] the
     * spinner shows "--select--", A, B, and position 2 maps back to mList.get(1).
     */
    private void setMasterSpinner(Spinner spinner, List<Master> mList) {
        String[] arraySpinner = new String[mList.size() + 1];
        arraySpinner[0] = "--select--";
        for (int i = 0; i < mList.size(); i++) {
            arraySpinner[i + 1] = mList.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void setDeptSpinner() {
        // Same placeholder layout as setMasterSpinner, built from Globalized.mGlobalListOfDetp, so
        // department position n maps to that list's index n - 1.
        String[] arraySpinner = new String[Globalized.mGlobalListOfDetp.size() + 1];
        arraySpinner[0] = "--select--";
        for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
            arraySpinner[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_dept.setAdapter(adapter);

        spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Cleared first so the employees of the previous department don't stay; at
                // position 0 the list stays empty and the employee spinner shows only the
                // placeholder.
                mListOfEmployees.clear();
                if (pos != 0) {
                    // Subtracts 1 for the placeholder; position 3 reads the department at index 2.
                    int mDeptId = Globalized.mGlobalListOfDetp.get(pos - 1).getId();
                    // Keeps every employee whose department id matches, in the order of
                    // Globalized.mGlobleListOfEmployees.
                    for (Employee employee : Globalized.mGlobleListOfEmployees) {
                        if (employee.getDeptId() == mDeptId) {
                            mListOfEmployees.add(employee);
                        }
                    }
                }
                String[] arrayEmp = new String[mListOfEmployees.size() + 1];
                arrayEmp[0] = "--select--";
                for (int i = 0; i < mListOfEmployees.size(); i++) {
                    arrayEmp[i + 1] = mListOfEmployees.get(i).getName();
                }
                ArrayAdapter<String> empAdapter = new ArrayAdapter<>(AdmAddEmpRemarksActivity.this, android.R.layout.simple_spinner_item, arrayEmp);
                empAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter replaces the old one, so the employee choices always match
                // mListOfEmployees.
                spin_employee.setAdapter(empAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Checks employee, category, type and then remarks, and shows a toast for the first one
     * missing. A position of 0 or less covers both the placeholder and the -1 a spinner returns
     * when it has no selection.
     */
    private void mValidation() {
        String mRemarks = et_remarks.getText().toString().trim();
        if (spin_employee.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select employee !", Toast.LENGTH_SHORT).show();
        } else if (spin_category.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select category !", Toast.LENGTH_SHORT).show();
        } else if (spin_type.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select type !", Toast.LENGTH_SHORT).show();
        } else if (mRemarks.isEmpty()) {
            Toast.makeText(this, "Empty Remarks !!", Toast.LENGTH_SHORT).show();
        } else {
            // Each position is shifted down by 1 to skip the placeholder: employee position 3,
            // category 1 and type 2 read mListOfEmployees.get(2), mListOfCategories.get(0) and
            // mListOfTypes.get(1). The date is sent as the text shown in tv_date.
            mSaveRemarks(mListOfEmployees.get(spin_employee.getSelectedItemPosition() - 1).getId(),
                    tv_date.getText().toString(), mRemarks,
                    mListOfTypes.get(spin_type.getSelectedItemPosition() - 1).getId(),
                    mListOfCategories.get(spin_category.getSelectedItemPosition() - 1).getId());
        }
    }

    private void mSaveRemarks(Integer empId, String date, String remarks, Integer typeId, Integer categoryId) {
        // The progress dialog is shown before the connectivity check, so both the online and the
        // offline path have to dismiss it.
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancellable, so the user can't leave the form while a save is in flight.
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // enqueue sends the request in the background; Retrofit on Android delivers the
                // callbacks on the main thread, which is why they can show toasts and start
                // activities.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mSaveAdmEmpRemarks(mUsername, mPassword, empId, date, remarks, typeId, categoryId, eid, "")
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // isShowing guards the dismiss in case the dialog is already gone.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // With no body, only the dialog is dismissed and no message is
                                // shown.
                                if (response.body() != null) {
                                    // A status of 1 counts as success; any other value shows the
                                    // server's "err" text.
                                    if (response.body().get("status").getAsInt() == 1) {
                                        Toast.makeText(AdmAddEmpRemarksActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        Intent mIntent = new Intent(AdmAddEmpRemarksActivity.this, AdmEmpRemarksActivity.class);
                                        // CLEAR_TOP clears the activities above an existing
                                        // AdmEmpRemarksActivity in the back stack, and finish()
                                        // closes this form.
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(mIntent);
                                        finish();
                                    } else {
                                        Toast.makeText(AdmAddEmpRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Runs when the request could not complete, for example a network
                                // error, and shows a generic message.
                                Toast.makeText(AdmAddEmpRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Any exception thrown while building or enqueuing the call is only printed.
                e.printStackTrace();
            }
        } else {
            // Offline path: dismisses the dialog, then shows both a toast and the shared error
            // dialog.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Has to run after setContentView and before any field is used; onCreate calls it first.
     */
    private void findViewByIDs() {
        spin_dept = findViewById(R.id.spin_dept);
        spin_employee = findViewById(R.id.spin_employee);
        spin_category = findViewById(R.id.spin_category);
        spin_type = findViewById(R.id.spin_type);
        tv_date = findViewById(R.id.tv_date);
        et_remarks = findViewById(R.id.et_remarks);
        btn_save = findViewById(R.id.btn_save);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back; every item is reported as handled by returning
        // true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
