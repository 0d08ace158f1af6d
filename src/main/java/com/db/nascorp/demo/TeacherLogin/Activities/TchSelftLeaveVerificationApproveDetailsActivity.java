/*
 * Shows one staff leave request to a verifier or approver and sends their decision to the server.
 * onCreate reads login details from preferences, an "mFromWhere" int extra (2 labels the main
 * button Verify, 3 labels it Approve) and a SelfLeaveData extra. It fills the text views and photo
 * from that extra and asks the server for that employee's leave balance, which
 * mMakeListOfLeaveBalance puts in a RecyclerView. Both buttons require non-empty remarks and a
 * confirmation dialog; in mode 2 they call mLeaveVerifyAndReject with 4 or 5, and in mode 3
 * mLeaveApprovedAndReject with 2 or 3. A success reply closes the screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalance;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.SelfLeaveData;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForLeaveBalance;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchSelftLeaveVerificationApproveDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView Rv_Leave_Balance;
    private CircularImageView iv_CircularImageViewProfile;
    /**
     * The text views are filled once from the SelfLeaveData extra in onCreate; tv_attachment also
     * becomes a download link when a filename is present.
     */
    private TextView tv_name, tv_from, tv_from_type, tv_to, tv_to_type, tv_reason, tv_desc, tv_attachment, tv_curr_status;
    /**
     * Read from "LoginDetails" in onCreate and read again in getDataFromServer; every request in
     * this class sends them.
     */
    private String mUsername, mPassword;
    /**
     * The logged-in user's eid from preferences, sent by both decision requests; the balance
     * request uses the leave's employee id instead.
     */
    private int eid;
    private EditText et_remarks;
    private Button btn_verify_approved, btn_reject;
    /**
     * Sent only by mLeaveApprovedAndReject, not by the verify request.
     */
    private int uid;
    /**
     * Id of the displayed leave, taken from the SelfLeaveData extra; it stays 0 when that extra is
     * missing.
     */
    private int lid;
    /**
     * Mode taken from the "mFromWhere" extra: 2 is the verify stage and 3 the approve stage. With
     * any other value, including the default 0, the main button keeps its layout text, and neither
     * button sends anything even when remarks are filled in.
     */
    private int mFromWhere = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_selft_leave_verification_approve_details);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();
        //----toolbar option here------------
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.details_leave));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        SharedPreferences prefs = getSharedPreferences("LoginDetails", 0);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        eid = prefs.getInt("eid", 0);
        // Defaults to 0 when "uid" was never saved.
        uid = prefs.getInt("uid", 0);

        // Everything up to the two click listeners sits in this one try. An exception thrown
        // earlier, such as a NumberFormatException from parsing the employee id, is logged and
        // skips the rest of the setup, including the listeners.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // getInt returns 0 when the key is absent, which leaves the mode at its default.
                mFromWhere = bundle.getInt("mFromWhere");
            }
            if (mFromWhere == 2) {
                btn_verify_approved.setText("Verify");
            } else if (mFromWhere == 3) {
                btn_verify_approved.setText("Approve");
            }
            // The extra is cast to SelfLeaveData; when it is absent, the views keep their layout
            // text and lid stays 0.
            SelfLeaveData mSelfLeaveData = (SelfLeaveData) getIntent().getSerializableExtra("SelfLeaveObjDetails");
            if (mSelfLeaveData != null) {
                lid = mSelfLeaveData.getId();
                if (mSelfLeaveData.getEmpId() != null) {
                    // The employee id arrives as a String and is parsed, so "42" becomes 42. The
                    // balance shown therefore belongs to the leave's employee rather than to the
                    // logged-in user.
                    getDataFromServer(Integer.parseInt(mSelfLeaveData.getEmpId()));
                }
                // A null or empty URL falls back to the default image at BASE_URL_After_Login +
                // "/images/stu.png".
                if (mSelfLeaveData.getUrl() != null && !mSelfLeaveData.getUrl().equalsIgnoreCase("")) {
                    Picasso.with(TchSelftLeaveVerificationApproveDetailsActivity.this).load(mSelfLeaveData.getUrl()).into(iv_CircularImageViewProfile);
                } else {
                    Picasso.with(TchSelftLeaveVerificationApproveDetailsActivity.this).load(Api.BASE_URL_After_Login + "/images/stu.png").into(iv_CircularImageViewProfile);
                }


                tv_name.setText(mSelfLeaveData.getEmp());
                tv_from.setText(mSelfLeaveData.getFrom());
                tv_from_type.setText(mSelfLeaveData.getFromType());
                tv_to.setText(mSelfLeaveData.getTo());
                tv_to_type.setText(mSelfLeaveData.getToType());
                tv_reason.setText(mSelfLeaveData.getRsn());
                tv_desc.setText(mSelfLeaveData.getDesc());
                tv_curr_status.setText(mSelfLeaveData.getStatus());
                // The attachment is made clickable only when both the attachment and its filename
                // are non-null; otherwise tv_attachment keeps its layout text and has no listener.
                if (mSelfLeaveData.getAttachment() != null && mSelfLeaveData.getAttachment().getFilename() != null) {
                    tv_attachment.setText(mSelfLeaveData.getAttachment().getFilename());
                    SpannableString content = new SpannableString(mSelfLeaveData.getAttachment().getFilename());
                    // The UnderlineSpan covers the whole filename, from 0 to its length, so the
                    // text reads as a link.
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    tv_attachment.setText(content);

                    tv_attachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A confirmation comes first; on Yes, the serving URL and download
                            // path go to DownloadFileClass, and any exception it throws is only
                            // logged.
                            new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("Do you want to download the attachment!")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(sDialog -> {
                                        sDialog.dismissWithAnimation();
                                        try {
                                            DownloadFileClass.mDownloadFileHere(TchSelftLeaveVerificationApproveDetailsActivity.this, mSelfLeaveData.getAttachment().getServingUrl(), mSelfLeaveData.getAttachment().getDownload_file_path());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                    .show();
                        }
                    });

                }
            }
            // This button verifies or approves, depending on mFromWhere.
            btn_verify_approved.setOnClickListener(v -> {
                // Only exactly empty text is refused here; remarks made only of spaces pass this
                // check and are sent as "" after trim().
                if (et_remarks != null && !et_remarks.getText().toString().equalsIgnoreCase("")) {
                    if (mFromWhere == 2) {
                        new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to Verify the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    // The verify stage sends status 4; rejecting at the same stage
                                    // sends 5 through the same method.
                                    mLeaveVerifyAndReject(4, et_remarks.getText().toString().trim());
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    } else if (mFromWhere == 3) {
                        new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to approve the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    // The approve stage sends status 2; rejecting at this stage
                                    // sends 3 through the same method.
                                    mLeaveApprovedAndReject(2, et_remarks.getText().toString().trim());
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    }

                } else {
                    Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, "Remarks can not be empty !!", Toast.LENGTH_SHORT).show();
                }
            });
            // Reject uses the same remarks check and mode switch, with a different status code for
            // each stage.
            btn_reject.setOnClickListener(v -> {
                if (et_remarks != null && !et_remarks.getText().toString().equalsIgnoreCase("")) {
                    if (mFromWhere == 2) {
                        new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to reject the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    // Rejection at the verify stage sends 5 to the verify request.
                                    mLeaveVerifyAndReject(5, et_remarks.getText().toString().trim());
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    } else if (mFromWhere == 3) {
                        new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to reject the leave !")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    // Rejection at the approve stage sends 3 to the approve
                                    // request.
                                    mLeaveApprovedAndReject(3, et_remarks.getText().toString().trim());
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    }
                } else {
                    Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, "Remarks can not be empty !!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows its own blocking progress dialog and, when online, sends the leave id, status code and
     * remarks through mVerifyOrRejected. Success requires status "1" and data "OK" and then closes
     * the screen. Any other non-null body shows the failed toast and leaves the screen open so the
     * user can try again. A null body only dismisses the dialog, with no message.
     */
    private void mLeaveVerifyAndReject(int status, String remarks) {
        SweetAlertDialog dialog = new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(TchSelftLeaveVerificationApproveDetailsActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mVerifyOrRejected(mUsername, mPassword, eid, lid, status, remarks).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // getAsString turns a numeric status 1 into "1", so both a JSON number
                            // and a string match; data must equal "OK", ignoring case.
                            if (response.body().get("status").getAsString().equalsIgnoreCase("1") && response.body().get("data").getAsString().equalsIgnoreCase("OK")) {
                                Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                // finish() returns to the previous screen once the decision is
                                // accepted.
                                finish();
                            } else {
                                Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchSelftLeaveVerificationApproveDetailsActivity.this);
        }
    }

    /**
     * Works like mLeaveVerifyAndReject but calls mApprovedOrRejected, which also takes uid; the
     * success check, the toasts and the closing on success are the same.
     */
    private void mLeaveApprovedAndReject(int status, String remarks) {
        SweetAlertDialog dialog = new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(TchSelftLeaveVerificationApproveDetailsActivity.this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mApprovedOrRejected(mUsername, mPassword, eid, uid, lid, status, remarks).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // The same two-field success rule as the verify request applies:
                            // status "1" and data "OK".
                            if (response.body().get("status").getAsString().equalsIgnoreCase("1") && response.body().get("data").getAsString().equalsIgnoreCase("OK")) {
                                Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(TchSelftLeaveVerificationApproveDetailsActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow takes the same path as the system back button, and every item returns true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    private void findViewByIDs() {
        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        tv_name = findViewById(R.id.tv_name);
        tv_from = findViewById(R.id.tv_from);
        tv_from_type = findViewById(R.id.tv_from_type);
        tv_to = findViewById(R.id.tv_to);
        tv_to_type = findViewById(R.id.tv_to_type);
        tv_reason = findViewById(R.id.tv_reason);
        tv_desc = findViewById(R.id.tv_desc);
        tv_attachment = findViewById(R.id.tv_attachment);
        et_remarks = findViewById(R.id.et_remarks);
        btn_verify_approved = findViewById(R.id.btn_verify_approved);
        btn_reject = findViewById(R.id.btn_reject);
        tv_curr_status = findViewById(R.id.tv_curr_status);
        Rv_Leave_Balance = findViewById(R.id.Rv_Leave_Balance);
    }

    /**
     * Passes the given credentials to mGetLoginDetails and, only if that throws, falls back to the
     * default back behaviour.
     */
    private void mIntentOnDashboard(String m_user, String m_pass) {

        try {
            com.db.nascorp.demo.Utils.MySharedPefrences.mGetLoginDetails(TchSelftLeaveVerificationApproveDetailsActivity.this, m_user, m_pass);

        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Requests the leave balance for the given employee id behind its own progress dialog. A
     * status of 1 with a non-empty data list hands the parsed LeaveBalance to
     * mMakeListOfLeaveBalance. Any other status, or an empty list, leaves the balance list empty
     * with no message.
     */
    private void getDataFromServer(int eid_emp) {

        //-----progress Dialog box here----------
        SweetAlertDialog dialog;
        dialog = new SweetAlertDialog(TchSelftLeaveVerificationApproveDetailsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Reloads the credentials and the logged-in eid into the fields; they hold the same
        // preference values that onCreate already read.
        SharedPreferences prefs = getSharedPreferences("LoginDetails", 0);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        eid = prefs.getInt("eid", 0);
        if (AndroidUtils.isInternetConnected(TchSelftLeaveVerificationApproveDetailsActivity.this)) {
            try {
                // eid_emp, not the eid field, identifies whose balance is fetched.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchSelfLeavesBalance(mUsername, mPassword, eid_emp).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null) {

                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                if (response.body().get("status").getAsInt() == 1) {

                                    // Gson maps the whole body onto LeaveBalance.
                                    LeaveBalance mLeaveBalance = new Gson().fromJson(response.body(), LeaveBalance.class);
                                    if (mLeaveBalance.getData() != null && mLeaveBalance.getData().size() > 0) {
                                        mMakeListOfLeaveBalance(mLeaveBalance);
                                    }
                                }
                            }
                        } else {
                            // A null body dismisses the dialog and shows the generic toast.
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }

                        Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(TchSelftLeaveVerificationApproveDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Offline, a toast and the shared error dialog are shown, and no request is made.
            AndroidUtils.errorDialogShow(TchSelftLeaveVerificationApproveDetailsActivity.this);
        }

    }

    /**
     * Builds the leave-balance list. The size check repeats the caller's, so null or empty data
     * leaves the RecyclerView without an adapter. The third adapter argument, 2, is passed as
     * given. notifyDataSetChanged after setAdapter redraws the rows. Any exception is only logged.
     */
    private void mMakeListOfLeaveBalance(LeaveBalance totalBalance) {
        try {
            if (totalBalance.getData() != null && totalBalance.getData().size() > 0) {
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(TchSelftLeaveVerificationApproveDetailsActivity.this);
                Rv_Leave_Balance.setLayoutManager(mLinearLayoutManager);
                Rv_Leave_Balance.setItemAnimator(new DefaultItemAnimator());
                AdapterForLeaveBalance mAdapterForLeaveBalance = new AdapterForLeaveBalance(TchSelftLeaveVerificationApproveDetailsActivity.this, totalBalance.getData(), 2);
                Rv_Leave_Balance.setAdapter(mAdapterForLeaveBalance);
                mAdapterForLeaveBalance.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
