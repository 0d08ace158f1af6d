/*
 * Shows one homework item passed in the Intent and, depending on its type, lets a student submit
 * an answer or lets a teacher approve or reject a pending submission. onCreate reads the stored
 * login, fills the text views from whichever object arrived and wires the buttons. A picked
 * document goes through onActivityResult and mUploadFileToServer into mAttachment, which
 * mSubmitHomework later sends with the typed answer. The submission and the teacher's decision
 * both go through mSend, which shows a progress dialog, posts the call and closes the screen when
 * the response status is 1.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkAttachment;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkDetails;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForHomeworkDetailsAttachments;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeWorkDetailsActivity extends AppCompatActivity {

    /**
     * Request code that marks the document-picker result in onActivityResult; results with any
     * other code are ignored there.
     */
    private static final int MY_REQUEST_CODE_FILE = 102;
    private String mUsername, mPassword;
    /**
     * Server reference for the uploaded file; it stays empty until an upload finishes, and if it
     * is empty and the answer is also empty, submission is blocked.
     */
    private String mAttachment = "";
    private TextView tv_attachment_fileName;
    private EditText et_answer;
    /**
     * Student id from the stored login; it is 0 when none is stored, and 0 hides the submission
     * section.
     */
    private int sid;
    /**
     * Assignment id parsed from HomeWorkDetails; it stays 0 if the id is not a number or if a
     * teacher object was passed.
     */
    private int mAssignmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.homework));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_subject = findViewById(R.id.tv_subject);
        TextView tv_class = findViewById(R.id.tv_class);
        TextView tv_Date = findViewById(R.id.tv_Date);
        TextView tv_givenBy = findViewById(R.id.tv_givenBy);
        TextView tv_type = findViewById(R.id.tv_type);
        TextView tv_desc = findViewById(R.id.tv_desc);
        RecyclerView rv_attachments = findViewById(R.id.rv_attachments);
        LinearLayout ll_submission = findViewById(R.id.ll_submission);
        LinearLayout ll_attachment = findViewById(R.id.ll_attachment);
        tv_attachment_fileName = findViewById(R.id.tv_attachment_fileName);
        et_answer = findViewById(R.id.et_answer);
        Button btn_submit = findViewById(R.id.btn_submit);

        // Credentials and ids saved under LoginDetails; missing keys fall back to empty strings
        // and 0.
        SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString("Username", "");
        mPassword = mPreferences.getString("Password", "");
        sid = mPreferences.getInt("sid", 0);

        // The extra may hold a student HomeWorkDetails or a teacher
        // TchRejectedPendinginformatives; anything else, or null, leaves the fields blank and the
        // attachment list null.
        Serializable obj = getIntent().getSerializableExtra("HomeWorkDetailsWorkObj");
        List<HomeWorkAttachment> attachments = null;
        if (obj instanceof HomeWorkDetails) {
            HomeWorkDetails details = (HomeWorkDetails) obj;
            tv_name.setText(details.getName());
            tv_subject.setText(details.getSubject());
            tv_class.setText(details.getClassName() + " - " + details.getSection());
            tv_Date.setText(details.getDate());
            tv_givenBy.setText(details.getGivenBy());
            tv_type.setText(details.getType());
            tv_desc.setText(details.getDescription());
            attachments = details.getAttachmentList();
            // A non-numeric id only prints a stack trace, so mAssignmentId keeps 0.
            try {
                mAssignmentId = Integer.parseInt(details.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (obj instanceof TchRejectedPendinginformatives) {
            TchRejectedPendinginformatives details = (TchRejectedPendinginformatives) obj;
            tv_name.setText(details.getName());
            tv_subject.setText(details.getSubject());
            tv_class.setText(details.getClassName() + " - " + details.getSection());
            tv_Date.setText(details.getDate());
            tv_givenBy.setText(details.getGivenBy());
            tv_type.setText(details.getType());
            tv_desc.setText(details.getDescription());
            attachments = details.getAttachments();
            // Only the teacher view shows the approve/reject row; the submission id is read once
            // here, so both buttons send the same id, each with its own status.
            findViewById(R.id.ll_approval).setVisibility(View.VISIBLE);
            int mSubmissionId = Integer.parseInt(details.getId());
            findViewById(R.id.btn_approve).setOnClickListener(v -> mApproveOrReject(mSubmissionId, 2));
            findViewById(R.id.btn_reject).setOnClickListener(v -> mApproveOrReject(mSubmissionId, 3));
        }

        // The attachment list is set up only when the object has one or more attachments;
        // otherwise the RecyclerView has no adapter.
        if (attachments != null && attachments.size() > 0) {
            rv_attachments.setLayoutManager(new LinearLayoutManager(this));
            rv_attachments.setAdapter(new AdapterForHomeworkDetailsAttachments(attachments, this));
        }

        // Submission is offered only for student homework and only when a student id is stored;
        // for example, sid 0 hides the section even for a HomeWorkDetails.
        if (obj instanceof HomeWorkDetails && sid != 0) {
            ll_submission.setVisibility(View.VISIBLE);
            ll_attachment.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, MY_REQUEST_CODE_FILE);
            });
            btn_submit.setOnClickListener(v -> mSubmitHomework());
        } else {
            ll_submission.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the trimmed answer together with mAttachment, and at least one of them must be
     * non-empty; blank text with no upload puts an error on the answer field and sends nothing.
     */
    private void mSubmitHomework() {
        String answer = et_answer.getText().toString().trim();
        if (answer.equalsIgnoreCase("") && mAttachment.equalsIgnoreCase("")) {
            et_answer.setError(getResources().getString(R.string.empty));
            return;
        }
        mSend(Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                .mSaveStuHomeworkSubmission(mUsername, mPassword, sid, mAssignmentId, answer, mAttachment));
    }

    // The teacher's decision on a pending submission: 2 approves it, 3 rejects it
    private void mApproveOrReject(int mSubmissionId, int mStatusId) {
        SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // eid and uid come from the stored login and default to 0 when absent.
        mSend(Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mHomeWorkApprovedOrRejected(mUsername, mPassword,
                mPreferences.getInt("eid", 0), mPreferences.getInt("uid", 0), mSubmissionId, mStatusId));
    }

    // Sends a change with a progress dialog; closes the screen once the school has it
    private void mSend(Call<JsonObject> mCall) {
        // The dialog cannot be cancelled, so the user waits until a response, a failure or the
        // offline branch dismisses it.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    // A response with no body only dismisses the dialog; a body with status 1
                    // closes the screen, and any other status shows its err text.
                    if (response.body() != null) {
                        if (response.body().get("status").getAsInt() == 1) {
                            Toast.makeText(HomeWorkDetailsActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(HomeWorkDetailsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    Toast.makeText(HomeWorkDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection the call is never enqueued, so nothing reaches the server.
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * AndroidUtils.mUploadFile passes the server's attachment string to the callback, and only
     * then are mAttachment and the file name label updated; pressing submit before that sends the
     * earlier value.
     */
    private void mUploadFileToServer(File file) {
        AndroidUtils.mUploadFile(this, mUsername, mPassword, file, attachment -> {
            mAttachment = attachment;
            tv_attachment_fileName.setText(file.getName());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries a URI is handled; cancelling the picker
        // leaves mAttachment as it was.
        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE && data != null && data.getData() != null) {
            try {
                Uri my_uri = data.getData();
                String mFileImportName = AndroidUtils.getFileNameFromUri(this, my_uri);
                // The picked content is written under its display name and read back as a File,
                // and the upload runs only if that file exists; any exception is only printed.
                if (mFileImportName != null) {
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
        // Every menu item is reported as handled, but only the up arrow has an effect.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
