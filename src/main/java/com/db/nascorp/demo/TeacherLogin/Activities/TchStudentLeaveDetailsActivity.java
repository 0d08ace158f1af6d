/*
 * Shows one student leave request handed over in the intent and lets the teacher approve or reject
 * it with optional remarks. onCreate reads the login credentials and ids from the "LoginDetails"
 * preferences, fills the views from the Pending object, and attaches a confirmation dialog to each
 * button. Confirming calls mLeaveApprovedOrRejected with status 2 to approve or 3 to reject, which
 * sends the leave id, status and trimmed remarks to the server. A reply with status 1 reopens
 * TchStudentLeavesActivity and closes this screen. The request relies on mLeave and et_remarks
 * having been set in onCreate.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.StudentLeave.Pending;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchStudentLeaveDetailsActivity extends AppCompatActivity {

    /**
     * Read once in onCreate and sent unchanged with the approve or reject request; empty strings
     * if the keys are absent.
     */
    private String mUsername, mPassword;
    /**
     * Both default to 0 when the preference keys are missing, and they are passed to the server as
     * they are.
     */
    private int eid, uid;
    /**
     * Stays null when the intent carries no "mLeaveObj" extra, and mLeaveApprovedOrRejected then
     * returns without sending anything.
     */
    private Pending mLeave;
    /**
     * Kept as a field so the remarks are read when the request is sent, not when the screen is
     * built.
     */
    private EditText et_remarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_student_leave_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The custom title view inside the toolbar carries the text, so the default action bar
        // title is switched off below to avoid showing two titles.
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.studentLeaves));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CircularImageView iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_enroll = findViewById(R.id.tv_enroll);
        TextView tv_class_section = findViewById(R.id.tv_class_section);
        TextView tv_date = findViewById(R.id.tv_date);
        TextView tv_reason = findViewById(R.id.tv_reason);
        et_remarks = findViewById(R.id.et_remarks);
        Button btn_approve = findViewById(R.id.btn_approve);
        Button btn_reject = findViewById(R.id.btn_reject);

        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");
        eid = sh.getInt("eid", 0);
        uid = sh.getInt("uid", 0);

        try {
            Intent mIntent = getIntent();
            // A missing extra gives null and skips the block; an object of another type throws
            // ClassCastException, which the catch only logs, leaving the views as the layout
            // defines them.
            mLeave = (Pending) mIntent.getSerializableExtra("mLeaveObj");
            if (mLeave != null) {
                // Picasso is only called for a non-null, non-empty image address, so a student
                // without a photo keeps the layout's default image.
                if (mLeave.getImg() != null && !mLeave.getImg().equalsIgnoreCase("")) {
                    Picasso.with(this).load(mLeave.getImg()).into(iv_CircularImageViewProfile);
                }
                tv_name.setText(mLeave.getStudentName());
                tv_enroll.setText("En. No. :" + mLeave.getEnrollmentNo());
                // Class and section are joined with a colon, so class "5" and section "A" show as
                // "Class-Sec. :5:A".
                tv_class_section.setText("Class-Sec. :" + mLeave.getClassName() + ":" + mLeave.getSection());
                tv_date.setText(mLeave.getFromDate() + " To " + mLeave.getToDate());
                tv_reason.setText("Reason : " + mLeave.getReason());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is sent only from the confirm listener, so closing the dialog in any other
        // way changes nothing on the server.
        btn_approve.setOnClickListener(v -> new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setConfirmText("Approve")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    // Status 2 is the value this screen sends for an approval.
                    mLeaveApprovedOrRejected(2);
                })
                .show());

        btn_reject.setOnClickListener(v -> new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setConfirmText("Reject")
                .setConfirmClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    // Status 3 is the value this screen sends for a rejection.
                    mLeaveApprovedOrRejected(3);
                })
                .show());
    }

    /**
     * Sends the decision for mLeave with the given status code and reports the outcome through a
     * toast; without a connection it shows an error toast and dialog and sends nothing.
     */
    private void mLeaveApprovedOrRejected(int status) {
        if (mLeave == null) {
            return;
        }
        if (AndroidUtils.isInternetConnected(this)) {
            // The progress dialog cannot be cancelled, so every exit path below (reply, failure,
            // exception) dismisses it itself.
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mLeaveApprovedOrRejected(mUsername, mPassword, eid, uid, mLeave.getId(), status, et_remarks.getText().toString().trim())
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Only a non-null body with "status" equal to 1 counts as success;
                                // any other reply shows the failure toast and keeps the screen
                                // open so the teacher can try again.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(TchStudentLeaveDetailsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    // A new list screen is started so the lists are fetched again
                                    // from the server, and finish removes this screen from the
                                    // back stack.
                                    startActivity(new Intent(TchStudentLeaveDetailsActivity.this, TchStudentLeavesActivity.class));
                                    finish();
                                } else {
                                    Toast.makeText(TchStudentLeaveDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Network or parsing failures leave the screen and the typed
                                // remarks in place.
                                Toast.makeText(TchStudentLeaveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Covers errors thrown while building or queuing the call, so the progress dialog
                // is not left on screen.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key; true is returned for every item, so no
        // other handler sees the menu event.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
