/*
 * Shows the signed-in student's leave requests from the server and lets them apply for a new leave
 * through a dialog. onCreate reads credentials and ids from SharedPreferences, then loads the
 * list. The floating button opens the apply dialog. Picking an attachment goes through the
 * document picker and onActivityResult: the chosen content is copied to a local file and uploaded,
 * and the reference that comes back is kept in mAttachment. mApplyLeave sends that reference with
 * the form fields and, when the server reports success, calls mGetLeaves again to refresh the
 * list.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.ApplyLeave;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.ApplyLeaveSave;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForApplyLeaves;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.Calendar;
import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyLeaveListActivity extends AppCompatActivity {

    /**
     * Request code for the document picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int MY_REQUEST_CODE_FILE = 101;
    private RecyclerView rv_leaves;
    private LinearLayout ll_parent;
    private String mUsername, mPassword;
    private int sid, uid;
    /**
     * Attachment reference sent with the next apply request. It is reset to "" each time the
     * dialog opens, so a file from an earlier dialog is not resent, and it is filled in by the
     * upload callback.
     */
    private String mAttachment = "";
    /**
     * Held as a field because the upload finishes after onActivityResult, outside the dialog's
     * scope. It points at the file-name view of the most recently opened dialog.
     */
    private TextView tv_attachment_fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave_list);

        rv_leaves = findViewById(R.id.rv_leaves);
        ll_parent = findViewById(R.id.ll_parent);
        FloatingActionButton floating_action_button = findViewById(R.id.floating_action_button);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.applyLeave));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString("Username", "");
        mPassword = mPreferences.getString("Password", "");
        // A missing key reads as 0, and 0 is treated as "not set" by the check below.
        sid = mPreferences.getInt("sid", 0);
        uid = mPreferences.getInt("uid", 0);
        // Only sid is taken from the admin-dashboard store when the student store has none; uid
        // keeps whatever the first store gave.
        if (sid == 0) {
            SharedPreferences adminPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = adminPreferences.getInt("sid", 0);
        }

        floating_action_button.setOnClickListener(v -> mApplyLeaveDialog());

        mGetLeaves();
    }

    /**
     * Shows a blocking progress dialog, then fetches the leave list asynchronously. The onResponse
     * and onFailure callbacks each close the dialog before acting on the result.
     */
    private void mGetLeaves() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getLeaveData(mUsername, mPassword, sid).enqueue(new Callback<ApplyLeave>() {
                    @Override
                    public void onResponse(@NonNull Call<ApplyLeave> call, @NonNull Response<ApplyLeave> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        ApplyLeave applyLeave = response.body();
                        // A null body, such as from a non-2xx response, closes the dialog and
                        // shows nothing else.
                        if (applyLeave != null) {
                            if ("1".equalsIgnoreCase(applyLeave.getStatus())) {
                                // A list is shown only when it is present and non-empty. A null or
                                // empty list shows the no-data drawable as the background instead.
                                if (applyLeave.getData() != null && applyLeave.getData().getLeaves() != null && applyLeave.getData().getLeaves().size() > 0) {
                                    // Clears any no-data background left from an earlier fetch,
                                    // for example when the list is refreshed after a successful
                                    // apply.
                                    ll_parent.setBackground(null);
                                    rv_leaves.setLayoutManager(new LinearLayoutManager(ApplyLeaveListActivity.this));
                                    rv_leaves.setItemAnimator(new DefaultItemAnimator());
                                    // A fresh adapter is built on every fetch and receives the
                                    // current year along with the leave list.
                                    rv_leaves.setAdapter(new AdapterForApplyLeaves(ApplyLeaveListActivity.this, Calendar.getInstance().get(Calendar.YEAR), applyLeave.getData().getLeaves()));
                                } else {
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(ApplyLeaveListActivity.this, applyLeave.getErr(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApplyLeave> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(ApplyLeaveListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Opens a date picker set to today and writes the chosen date into the given view as
     * day-month-year. The month is 0-based, so it is shifted by one, and nothing is zero-padded:
     * day 5 with month index 2 gives "5-3-" followed by the year.
     */
    private void mSelectDate(TextView selectDate) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog mDatePicker = new DatePickerDialog(this, (datepicker, selectedyear, selectedmonth, selectedday) ->
                selectDate.setText((selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDatePicker.show();
    }

    /**
     * Builds a new dialog on each call. The apply button validates the form and hands the values
     * to mApplyLeave.
     */
    private void mApplyLeaveDialog() {
        mAttachment = "";
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_for_apply_leave_dialog);
        TextView tv_from_date = dialog.findViewById(R.id.tv_from_date);
        TextView tv_to_date = dialog.findViewById(R.id.tv_to_date);
        EditText et_reason = dialog.findViewById(R.id.et_reason);
        EditText et_desc = dialog.findViewById(R.id.et_desc);
        LinearLayout ll_attachment = dialog.findViewById(R.id.ll_attachment);
        tv_attachment_fileName = dialog.findViewById(R.id.tv_attachment_fileName);
        Button btn_apply = dialog.findViewById(R.id.btn_apply);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);

        tv_from_date.setOnClickListener(v -> mSelectDate(tv_from_date));
        tv_to_date.setOnClickListener(v -> mSelectDate(tv_to_date));
        ll_attachment.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        });
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btn_apply.setOnClickListener(v -> {
            String fd = tv_from_date.getText().toString().trim();
            String td = tv_to_date.getText().toString().trim();
            String rsn = et_reason.getText().toString().trim();
            String desc = et_desc.getText().toString().trim();
            // Checks run in this order: from date, then to date, then reason. Only the first
            // missing one is reported, and the description may be empty.
            if (fd.equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.selectFromDate), Toast.LENGTH_SHORT).show();
            } else if (td.equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.selectToDate), Toast.LENGTH_SHORT).show();
            } else if (rsn.equalsIgnoreCase("")) {
                et_reason.setError(getResources().getString(R.string.empty));
            } else {
                // The form dialog is closed before the request starts, so only the progress dialog
                // stays on screen.
                dialog.dismiss();
                mApplyLeave(fd, td, rsn, desc);
            }
        });
        dialog.show();
    }

    /**
     * Submits the leave with the current mAttachment, which is "" when no file was uploaded. A
     * status of "1" shows a success toast and reloads the list through mGetLeaves, which opens its
     * own progress dialog. Any other status shows the server's err text.
     */
    private void mApplyLeave(String fd, String td, String rsn, String desc) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.applyLeaveData(mUsername, mPassword, sid, uid, fd, td, rsn, desc, mAttachment).enqueue(new Callback<ApplyLeaveSave>() {
                    @Override
                    public void onResponse(@NonNull Call<ApplyLeaveSave> call, @NonNull Response<ApplyLeaveSave> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            if ("1".equalsIgnoreCase(response.body().getStatus())) {
                                Toast.makeText(ApplyLeaveListActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                mGetLeaves();
                            } else {
                                Toast.makeText(ApplyLeaveListActivity.this, response.body().getErr(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApplyLeaveSave> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(ApplyLeaveListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Uploads the local copy of the picked file. The callback stores the returned attachment
     * reference for the next apply request and shows the file's name in the open dialog.
     */
    private void mUploadFileToServer(File file) {
        AndroidUtils.mUploadFile(this, mUsername, mPassword, file, attachment -> {
            mAttachment = attachment;
            // The view is null only if no dialog has been opened yet.
            if (tv_attachment_fileName != null)
                tv_attachment_fileName.setText(file.getName());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and results that carry no content URI.
        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE && data != null && data.getData() != null) {
            try {
                Uri my_uri = data.getData();
                // A null display name skips the copy and upload entirely.
                String mFileImportName = AndroidUtils.getFileNameFromUri(this, my_uri);
                if (mFileImportName != null) {
                    // The picked content is written to a local file under its display name, then
                    // read back by that same name. The upload starts only if the file exists.
                    AndroidUtils.writeToFileRecommendedLocation(this, my_uri, mFileImportName);
                    File retrieveFile = AndroidUtils.retrieveFromFileRecommendedLocation(mFileImportName);
                    if (retrieveFile.exists()) {
                        mUploadFileToServer(retrieveFile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button. The method returns true for every
        // item, so no selection is passed on.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
