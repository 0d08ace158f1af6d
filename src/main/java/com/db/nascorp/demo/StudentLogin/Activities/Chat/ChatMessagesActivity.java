/*
 * Shows a single conversation thread, lets the user send a reply, and lets them attach up to five
 * files. onCreate reads the login details from shared preferences and the thread from the intent,
 * fetches the messages, and installs a send handler; students use one pair of endpoints, teachers
 * and admins another. Attachments go through a dialog with five slots. Each slot opens a camera or
 * document picker, the result returns to onActivityResult, and mUploadFileToServer uploads the
 * file at once. The server's file reference is stored in that slot's field, and the next send
 * passes all five fields. Each slot is tied to two request codes: N for a picked document and N×11
 * for a camera photo.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.MessageObj;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.StudentMessages;
import com.db.nascorp.demo.StudentLogin.Entity.SubmitResponse;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForStudentsMessages;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that holds the conversation list, the pending attachment state and the camera file, all
 * shared between onCreate, the picker callbacks and the upload callbacks.
 */
public class ChatMessagesActivity extends AppCompatActivity {

    /**
     * Credentials sent with every request; onCreate loads them from the "LoginDetails"
     * preferences, or from the admin-student dashboard preferences in the fallback case.
     */
    private String mUsername, mPassword;
    /**
     * Integer form of the "mFromWhere" extra; the value 4 hides the message-type area and can
     * switch the credentials to the admin-student dashboard preferences.
     */
    private int mFromWhere = 0;
    private LinearLayout ll_messae_type,btn_send;
    private EditText et_Message;
    private RecyclerView rv_ForParticularChat ;
    /**
     * Messages shown in the list; replaced by the server's data after a fetch, or created empty on
     * the first send if no fetch filled it.
     */
    private List<StudentMessages> mListOfMessage;
    /**
     * uid comes from preferences and is sent with each reply; mMessageId is the parsed thread id
     * from the intent's ChatObj and identifies the thread in both fetch and reply calls.
     */
    private int uid=0,mMessageId=0;
    /**
     * Per-slot remove buttons; they are looked up inside the attachment dialog each time it opens,
     * so they always refer to the most recently opened dialog.
     */
    private ImageView iv_Attachments,iv_cross_image1,iv_cross_image2,iv_cross_image3,
            iv_cross_image4,iv_cross_image5;
    private TextView tv_attachment_count;

    /**
     * Request codes for picking a document into slots 1 to 5; onActivityResult and
     * mUploadFileToServer use the value to decide which slot a result fills.
     */
    private final int MY_REQUEST_CODE1 = 1;
    private final int MY_REQUEST_CODE2 = 2;
    private final int MY_REQUEST_CODE3 = 3;
    private final int MY_REQUEST_CODE4 = 4;
    private final int MY_REQUEST_CODE5 = 5;
    /**
     * Request codes for taking a photo into slots 1 to 5, used both for the camera activity and
     * for the camera permission request. For example, slot 3 uses 33: a photo result with 33 fills
     * mAttachment3, just like a document result with 3.
     */
    private final int REQUEST_IMAGE_CAPTURE11 = 11;
    private final int REQUEST_IMAGE_CAPTURE22 = 22;
    private final int REQUEST_IMAGE_CAPTURE33 = 33;
    private final int REQUEST_IMAGE_CAPTURE44 = 44;
    private final int REQUEST_IMAGE_CAPTURE55 = 55;
    /**
     * Per-slot add buttons and file-name labels from the attachment dialog. A slot shows either
     * its add button or its file name with a remove button.
     */
    private ImageView tv_attachment1,tv_attachment2,tv_attachment3,tv_attachment4,tv_attachment5;
    private TextView tv_attachment_fileName1,tv_attachment_fileName2,tv_attachment_fileName3,
            tv_attachment_fileName4,tv_attachment_fileName5;
    /**
     * Count of successful uploads shown on the attachment badge; it rises after each successful
     * upload, falls on each remove tap, and resets to 0 after a successful send.
     */
    private int mAttachmentCount = 0;
    /**
     * Server file references for slots 1 to 5, stored as the JSON string of the upload response's
     * file object; an empty string means the slot is empty, and all five are sent with each reply.
     */
    private String mAttachment = "",mAttachment2 = "",mAttachment3 = "",mAttachment4 = "",mAttachment5 = "";
    /**
     * Stays null except when the admin-student dashboard fallback in onCreate sets it to 1; it is
     * passed only to the student message fetch.
     */
    private Integer enc_pwd = null;
    /**
     * Target file for the current camera capture; it is kept across activity recreation through
     * onSaveInstanceState so that the capture result can still find the image.
     */
    private File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_messages);
        // Restores the pending camera file path saved in onSaveInstanceState, since the activity
        // may be recreated while the camera app is in front.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before any listener setup below, because the send button, attachment icon and
        // message field are used right after.
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The home button shown here is handled in onOptionsItemSelected, which goes back.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.chat));
        // The custom title TextView in the toolbar replaces the default action bar title, which is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            // The same "mFromWhere" key is read both as a String and as an int. Only the call that
            // matches the extra's actual type gets a value; the other returns null or 0.
            Intent intent = getIntent();
            String mFrom = intent.getStringExtra("mFromWhere");
            mFromWhere = intent.getIntExtra("mFromWhere",0);
            if (mFrom != null) {
                // A string value of "CommAll", in any case, hides the message-type area; an
                // integer value leaves mFrom null and skips this check.
                if (mFrom.equalsIgnoreCase("CommAll")) {
                    ll_messae_type.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every value defaults to an empty string or 0 when missing, so a missing user type
        // matches neither role branch below and no messages are loaded or sent.
        SharedPreferences share = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = share.getString("Username", "");
        mPassword = share.getString("Password", "");

        // sid, pid and eid are local values used only by the fetch calls; uid is kept in a field
        // because the reply handlers need it later.
        int sid = share.getInt("sid", 0);
        int pid = share.getInt("pid", 0);
        uid = share.getInt("uid", 0);
        int eid = share.getInt("eid", 0);

        String mUserType = share.getString("UserType", "");


        // In mode 4 the message-type area is hidden. If the normal login has no sid or pid (either
        // is 0), the credentials, ids and user type are all taken from the admin-student dashboard
        // preferences instead, and enc_pwd is set to 1 for the fetch.
        if (mFromWhere == 4) {
            ll_messae_type.setVisibility(View.GONE);
            if (sid == 0 || pid == 0) {
                SharedPreferences share2 = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                mUsername = share2.getString("Username", "");
                mPassword = share2.getString("Password", "");
                sid = share2.getInt("sid", 0);
                pid = share2.getInt("pid", 0);
                mUserType = share2.getString("UserType", "");
                enc_pwd = 1;
            }
        }

        // Thread details passed as a Serializable extra; a null object or a null id skips the
        // fetch, but the send handler is still installed.
        ChatObj obj = (ChatObj) getIntent().getSerializableExtra("PersonDetails");

        // Student branch: fetches the thread with getChatMessages (sid, pid, thread id, enc_pwd)
        // and replies through chatReplyCommunication.
        if (mUserType.equalsIgnoreCase("student")) {
            try {
                // The title falls back to a generic label when the sender name is missing.
                if (obj != null && obj.getId() != null) {
                    if (obj.getFrom() != null) {
                        tv_title.setText(obj.getFrom());
                    } else {
                        tv_title.setText(getResources().getString(R.string.communication));
                    }
                    // Integer.parseInt throws on a non-numeric id; the outer catch then only logs
                    // it, leaving the screen without messages.
                    mMessageId = Integer.parseInt(obj.getId());
                    // Blocking progress dialog; each path below (response, failure, no connection)
                    // dismisses it, but only if it is still showing.
                    SweetAlertDialog pDialog = new SweetAlertDialog(
                            ChatMessagesActivity.this,
                            SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    pDialog.setCancelable(false);
                    pDialog.show();
                    // Connectivity is checked before the call; when offline, the request is never
                    // built, and the user gets a toast plus the shared error dialog instead.
                    boolean isInternetConnected = AndroidUtils.isInternetConnected(ChatMessagesActivity.this);
                    if (isInternetConnected) {
                        try {
                            // Retrofit's enqueue runs the request in the background and delivers
                            // onResponse or onFailure on the main thread, so the callbacks can
                            // touch views directly.
                            Call<MessageObj> call_getChatQueries = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                    .getChatMessages(mUsername, mPassword, sid, pid, mMessageId,enc_pwd);
                            call_getChatQueries.enqueue(new Callback<MessageObj>() {
                                @Override
                                public void onResponse(Call<MessageObj> call, Response<MessageObj> response) {
                                    try {
                                        // Dismissed before the body is checked, so the dialog
                                        // closes even when the body is null or the status is not
                                        // "1".
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        if (response.body() != null) {

                                            if (response.body() != null) {
                                                String status = response.body().getStatus();
                                                // A status of "1" marks success. Any other status,
                                                // or an empty data list, leaves the list unchanged
                                                // and shows no message.
                                                if (status.equalsIgnoreCase("1")) {
                                                    if (response.body().getData() != null) {
                                                        if (response.body().getData().size() > 0) {
                                                            // The server list replaces the field, so later sends
                                                            // append to this same list.
                                                            mListOfMessage = response.body().getData();

                                                            LinearLayoutManager manager = new LinearLayoutManager(ChatMessagesActivity.this);
                                                            // Stacking from the end keeps the latest messages,
                                                            // at the end of the list, in view at the bottom.
                                                            manager.setStackFromEnd(true);
                                                            rv_ForParticularChat.setLayoutManager(manager);

                                                            rv_ForParticularChat.setItemAnimator(new DefaultItemAnimator());

                                                            // A new adapter is created for each load;
                                                            // AdapterForStudentsMessages receives the list
                                                            // instance itself, so later changes to
                                                            // mListOfMessage show up after a notify or a
                                                            // re-bind.
                                                            AdapterForStudentsMessages adapter = new AdapterForStudentsMessages(ChatMessagesActivity.this, mListOfMessage);
                                                            rv_ForParticularChat.setAdapter(adapter);

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<MessageObj> call, Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }

                                    // Network or parse failures only show a generic toast; nothing
                                    // is retried.
                                    Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }

                        Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Send flow: validate the text, append it locally, clear the input, then post the
            // reply with whatever attachment references are currently stored.
            btn_send.setOnClickListener(v -> {
                try {
                    // The dialog is shown before validation, so the empty-text branch at the end
                    // must dismiss it too.
                    SweetAlertDialog pDialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    // Trimmed text; whitespace-only input counts as empty and nothing is sent.
                    String msg = et_Message.getText().toString().trim();
                    if (!msg.equalsIgnoreCase("")) {
                        StudentMessages studObj = new StudentMessages();
                        studObj.setMsg(msg);
                        studObj.setNew_subject(msg);
                        studObj.setFrom("me");
                        // Local placeholder message, marked as from "me" and stamped with the
                        // device time in Date.toString format. It is shown at once and kept only
                        // if the request does not fail.
                        studObj.setSent_on(new Date().toString());
                        if (mListOfMessage == null) {
                            mListOfMessage = new ArrayList<>();
                        }
                        // Adding at index size() appends to the end, which with stackFromEnd puts
                        // the message at the bottom.
                        mListOfMessage.add(mListOfMessage.size(), studObj);
                        // The layout manager and adapter are rebuilt for each send, rather than
                        // notifying the existing adapter, so the list re-binds from scratch.
                        LinearLayoutManager manager = new LinearLayoutManager(this);
                        manager.setStackFromEnd(true);
                        rv_ForParticularChat.setLayoutManager(manager);
                        rv_ForParticularChat.setItemAnimator(new DefaultItemAnimator());
                        // This adapter instance is captured by onFailure below and notified there
                        // after the placeholder is removed.
                        AdapterForStudentsMessages adapter = new AdapterForStudentsMessages(this, mListOfMessage);
                        rv_ForParticularChat.setAdapter(adapter);

                        // The input and badge are cleared before the network result arrives;
                        // attachment references stay set until the server confirms.
                        et_Message.setText("");

                        tv_attachment_count.setVisibility(View.GONE);
                        // When offline, the placeholder message stays in the list even though
                        // nothing was sent, because only onFailure removes it.
                        boolean isInternetConnected = AndroidUtils.isInternetConnected(ChatMessagesActivity.this);
                        if (isInternetConnected) {
                            try {
                                // All five attachment fields are sent as they are; empty strings
                                // mark unused slots.
                                Call<SubmitResponse> call_saveChatReply = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                        .chatReplyCommunication(mUsername, mPassword, mMessageId, uid,msg,mAttachment,
                                                mAttachment2,mAttachment3,mAttachment4,mAttachment5);
                                call_saveChatReply.enqueue(new Callback<SubmitResponse>() {
                                    @Override
                                    public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
                                        try {
                                            if (pDialog.isShowing()) {
                                                pDialog.dismissWithAnimation();
                                            }
                                            if (response.body() != null) {

                                                // Only on status "1" is the attachment state reset:
                                                // labels blanked, add buttons shown, remove buttons
                                                // hidden, references emptied and the count zeroed,
                                                // ready for the next message.
                                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                                    Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.SuccessQuery), Toast.LENGTH_SHORT).show();

                                                    tv_attachment_fileName1.setText("");
                                                    tv_attachment_fileName2.setText("");
                                                    tv_attachment_fileName3.setText("");
                                                    tv_attachment_fileName4.setText("");
                                                    tv_attachment_fileName5.setText("");

                                                    tv_attachment1.setVisibility(View.VISIBLE);
                                                    tv_attachment2.setVisibility(View.VISIBLE);
                                                    tv_attachment3.setVisibility(View.VISIBLE);
                                                    tv_attachment4.setVisibility(View.VISIBLE);
                                                    tv_attachment5.setVisibility(View.VISIBLE);

                                                    iv_cross_image1.setVisibility(View.GONE);
                                                    iv_cross_image2.setVisibility(View.GONE);
                                                    iv_cross_image3.setVisibility(View.GONE);
                                                    iv_cross_image4.setVisibility(View.GONE);
                                                    iv_cross_image5.setVisibility(View.GONE);

                                                    // Resetting here, and not at send time, means a
                                                    // rejected send keeps the uploaded references, so a
                                                    // later send carries them again.
                                                    mAttachmentCount = 0;
                                                    mAttachment = "";
                                                    mAttachment2 = "";
                                                    mAttachment3 = "";
                                                    mAttachment4 = "";
                                                    mAttachment5 = "";

                                                } else {
                                                    // A non-"1" status only shows a toast; the
                                                    // placeholder message remains in the list.
                                                    Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SubmitResponse> call, Throwable t) {
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        // Removes the optimistic placeholder by identity, then
                                        // refreshes the adapter so it disappears from the screen.
                                        mListOfMessage.remove(studObj);
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
                        }

                    } else {
                        // Empty-text path: only the progress dialog opened above needs closing.
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // Teacher and admin branch: mirrors the student branch but fetches with getEmpChatMessages
        // (eid and thread id) and replies with empChatReplyCommunication.
        if (mUserType.equalsIgnoreCase("teacher") || mUserType.equalsIgnoreCase("admin")) {
            try {
                if (obj != null && obj.getId() != null) {
                    if (obj.getFrom() != null) {

                        tv_title.setText(obj.getFrom());

                    } else {
                        tv_title.setText(getResources().getString(R.string.communication));
                    }
                    // As in the student branch, a non-numeric id throws here and is only logged by
                    // the outer catch.
                    mMessageId = Integer.parseInt(obj.getId());

                    SweetAlertDialog pDialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    boolean isInternetConnected = AndroidUtils.isInternetConnected(ChatMessagesActivity.this);
                    if (isInternetConnected) {
                        try {
                            // This fetch uses the employee id from the normal login preferences;
                            // the mode-4 fallback and enc_pwd do not apply here.
                            Call<MessageObj> call_getChatQueries = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                    .getEmpChatMessages(mUsername, mPassword, eid, mMessageId);
                            call_getChatQueries.enqueue(new Callback<MessageObj>() {
                                @Override
                                public void onResponse(Call<MessageObj> call, Response<MessageObj> response) {
                                    try {
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        if (response.body() != null) {

                                            String status = response.body().getStatus();
                                            if (status.equalsIgnoreCase("1")) {
                                                if (response.body().getData() != null) {
                                                    if (response.body().getData().size() > 0) {
                                                        // As in the student branch, the server list replaces
                                                        // the field so that later sends append to it.
                                                        mListOfMessage = response.body().getData();

                                                        LinearLayoutManager manager = new LinearLayoutManager(ChatMessagesActivity.this);
                                                        manager.setStackFromEnd(true);
                                                        rv_ForParticularChat.setLayoutManager(manager);

                                                        rv_ForParticularChat.setItemAnimator(new DefaultItemAnimator());

                                                        AdapterForStudentsMessages adapter = new AdapterForStudentsMessages(ChatMessagesActivity.this, mListOfMessage);
                                                        rv_ForParticularChat.setAdapter(adapter);

                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call<MessageObj> call, Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }

                                    Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }

                        Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same optimistic send flow as the student handler, differing only in the reply
            // endpoint.
            btn_send.setOnClickListener(v -> {
                try {
                    SweetAlertDialog pDialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    pDialog.setCancelable(false);
                    pDialog.show();

                    String msg = et_Message.getText().toString().trim();
                    if (!msg.equalsIgnoreCase("")) {
                        StudentMessages studObj = new StudentMessages();
                        studObj.setMsg(msg);
                        studObj.setNew_subject(msg);
                        studObj.setFrom("me");
                        studObj.setSent_on(new Date().toString());
                        if (mListOfMessage == null) {
                            mListOfMessage = new ArrayList<>();
                        }
                        mListOfMessage.add(mListOfMessage.size(), studObj);
                        LinearLayoutManager manager = new LinearLayoutManager(ChatMessagesActivity.this);
                        manager.setStackFromEnd(true);
                        rv_ForParticularChat.setLayoutManager(manager);
                        rv_ForParticularChat.setItemAnimator(new DefaultItemAnimator());
                        AdapterForStudentsMessages adapter = new AdapterForStudentsMessages(ChatMessagesActivity.this, mListOfMessage);
                        rv_ForParticularChat.setAdapter(adapter);

                        et_Message.setText("");
                        tv_attachment_count.setVisibility(View.GONE);
                        boolean isInternetConnected = AndroidUtils.isInternetConnected(ChatMessagesActivity.this);
                        if (isInternetConnected) {
                            try {
                                // The employee reply takes the same arguments as the student
                                // reply: thread id, uid, text and all five attachment references.
                                Call<SubmitResponse> call_saveChatReply = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                        .empChatReplyCommunication(mUsername, mPassword, mMessageId, uid,msg,mAttachment,
                                                mAttachment2,mAttachment3,mAttachment4,mAttachment5);
                                call_saveChatReply.enqueue(new Callback<SubmitResponse>() {
                                    @Override
                                    public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
                                        try {
                                            if (pDialog.isShowing()) {
                                                pDialog.dismissWithAnimation();
                                            }
                                            if (response.body() != null) {

                                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                                    Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.SuccessQuery), Toast.LENGTH_SHORT).show();

                                                    tv_attachment_fileName1.setText("");
                                                    tv_attachment_fileName2.setText("");
                                                    tv_attachment_fileName3.setText("");
                                                    tv_attachment_fileName4.setText("");
                                                    tv_attachment_fileName5.setText("");

                                                    tv_attachment1.setVisibility(View.VISIBLE);
                                                    tv_attachment2.setVisibility(View.VISIBLE);
                                                    tv_attachment3.setVisibility(View.VISIBLE);
                                                    tv_attachment4.setVisibility(View.VISIBLE);
                                                    tv_attachment5.setVisibility(View.VISIBLE);

                                                    iv_cross_image1.setVisibility(View.GONE);
                                                    iv_cross_image2.setVisibility(View.GONE);
                                                    iv_cross_image3.setVisibility(View.GONE);
                                                    iv_cross_image4.setVisibility(View.GONE);
                                                    iv_cross_image5.setVisibility(View.GONE);

                                                    mAttachmentCount = 0;
                                                    mAttachment = "";
                                                    mAttachment2 = "";
                                                    mAttachment3 = "";
                                                    mAttachment4 = "";
                                                    mAttachment5 = "";


                                                } else {
                                                    Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SubmitResponse> call, Throwable t) {
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        // Rolls back the optimistic message on network failure, as
                                        // in the student handler.
                                        mListOfMessage.remove(studObj);
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
                        }
                    } else {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // Builds a fresh attachment dialog on each tap and rebinds the slot view fields to it;
        // slot labels start from the layout's defaults even if references were stored from an
        // earlier dialog.
        iv_Attachments.setOnClickListener(v -> {
            try {
                Dialog dialog = new Dialog(ChatMessagesActivity.this);
                // A transparent window background lets the layout draw its own shape instead of
                // the default dialog frame.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_for_attachment);
                // Non-cancelable, so the dialog closes only through its own cancel or OK buttons.
                dialog.setCancelable(false);

                Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                Button btn_ok = dialog.findViewById(R.id.btn_ok);
                // These assignments overwrite the activity fields, so onActivityResult and the
                // send success path update this dialog's views.
                iv_cross_image1 = dialog.findViewById(R.id.iv_cross_image1);
                iv_cross_image2 = dialog.findViewById(R.id.iv_cross_image2);
                iv_cross_image3 = dialog.findViewById(R.id.iv_cross_image3);
                iv_cross_image4 = dialog.findViewById(R.id.iv_cross_image4);
                iv_cross_image5 = dialog.findViewById(R.id.iv_cross_image5);
                tv_attachment1 = dialog.findViewById(R.id.tv_attachment1);
                tv_attachment_fileName1 = dialog.findViewById(R.id.tv_attachment_fileName1);
                tv_attachment2 = dialog.findViewById(R.id.tv_attachment2);
                tv_attachment_fileName2 = dialog.findViewById(R.id.tv_attachment_fileName2);
                tv_attachment3 = dialog.findViewById(R.id.tv_attachment3);
                tv_attachment_fileName3 = dialog.findViewById(R.id.tv_attachment_fileName3);
                tv_attachment4 = dialog.findViewById(R.id.tv_attachment4);
                tv_attachment_fileName4 = dialog.findViewById(R.id.tv_attachment_fileName4);
                tv_attachment5 = dialog.findViewById(R.id.tv_attachment5);
                tv_attachment_fileName5 = dialog.findViewById(R.id.tv_attachment_fileName5);

                // Shown before the listeners are attached; that is harmless because no tap can be
                // handled until this method returns.
                dialog.show();

                // Removing slot 1 clears its label and reference, restores its add button, and
                // lowers the count by one.
                iv_cross_image1.setOnClickListener(v1 -> {
                    iv_cross_image1.setVisibility(View.GONE);
                    tv_attachment_fileName1.setText("");
                    tv_attachment1.setVisibility(View.VISIBLE);
                    mAttachment = "";
                    mAttachmentCount -= 1;
                });

                iv_cross_image2.setOnClickListener(v12 -> {
                    iv_cross_image2.setVisibility(View.GONE);
                    tv_attachment_fileName2.setText("");
                    tv_attachment2.setVisibility(View.VISIBLE);
                    mAttachment2 = "";
                    mAttachmentCount -= 1;
                });

                iv_cross_image3.setOnClickListener(v12 -> {
                    iv_cross_image3.setVisibility(View.GONE);
                    tv_attachment_fileName3.setText("");
                    tv_attachment3.setVisibility(View.VISIBLE);
                    mAttachment3 = "";
                    mAttachmentCount -= 1;
                });

                iv_cross_image4.setOnClickListener(v12 -> {
                    iv_cross_image4.setVisibility(View.GONE);
                    tv_attachment_fileName4.setText("");
                    tv_attachment4.setVisibility(View.VISIBLE);
                    mAttachment4 = "";
                    mAttachmentCount -= 1;
                });

                iv_cross_image5.setOnClickListener(v12 -> {
                    iv_cross_image5.setVisibility(View.GONE);
                    tv_attachment_fileName5.setText("");
                    tv_attachment5.setVisibility(View.VISIBLE);
                    mAttachment5 = "";
                    mAttachmentCount -= 1;
                });

                // Cancel only closes the dialog and hides the badge; uploaded references are kept
                // and still go out with the next send.
                btn_cancel.setOnClickListener(v1 -> {
                    dialog.dismiss();

                    tv_attachment_count.setVisibility(View.GONE);
                });

                // OK closes the dialog and shows the current upload count on the badge, for
                // example 2 after two successful uploads.
                btn_ok.setOnClickListener(v13 -> {
                    dialog.dismiss();

                    tv_attachment_count.setText(String.valueOf(mAttachmentCount));
                    tv_attachment_count.setVisibility(View.VISIBLE);
                });

                // Each slot passes its document code N and its camera code N×11 to the picker
                // sheet, so either path's result fills the same slot.
                tv_attachment1.setOnClickListener(v14 -> {
                    mOpenFileChooser(1, REQUEST_IMAGE_CAPTURE11);
                });

                tv_attachment2.setOnClickListener(v15 -> {
                    mOpenFileChooser(2, REQUEST_IMAGE_CAPTURE22);
                });

                tv_attachment3.setOnClickListener(v16 -> {
                    mOpenFileChooser(3, REQUEST_IMAGE_CAPTURE33);
                });

                tv_attachment4.setOnClickListener(v16 -> {
                    mOpenFileChooser(4, REQUEST_IMAGE_CAPTURE44);
                });

                tv_attachment5.setOnClickListener(v16 -> {
                    mOpenFileChooser(5, REQUEST_IMAGE_CAPTURE55);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Document picker results (codes 1 to 5): copy the chosen content to local storage, upload
        // the copy, and then show the file name in the matching slot.
        if (resultCode == Activity.RESULT_OK && (requestCode == MY_REQUEST_CODE1 || requestCode == MY_REQUEST_CODE2 ||
                requestCode == MY_REQUEST_CODE3 || requestCode == MY_REQUEST_CODE4 || requestCode == MY_REQUEST_CODE5)) {
            try {
                if (data != null) {
                    // A result without a data URI is ignored entirely, and the slot stays empty.
                    if (data.getData() != null) {
                        //the selected file from intent
                        Uri fileUri = data.getData();
                        // AndroidUtils resolves the document's display name from its URI; if it
                        // returns null, nothing is copied or uploaded, but the slot is still
                        // marked below with a null label.
                        String displayName = AndroidUtils.getFileNameFromUri(this, fileUri);
                        if (displayName != null) {
                            //copy the selected file to local storage
                            AndroidUtils.writeToFileRecommendedLocation(this, fileUri, displayName);

                            //get the locally saved copy
                            File fileToUpload = AndroidUtils.retrieveFromFileRecommendedLocation(displayName);
                            // The upload starts only if the copy exists. The slot UI below is
                            // updated regardless, before the asynchronous upload finishes.
                            if (fileToUpload.exists()) {
                                //upload the file to server
                                mUploadFileToServer(fileToUpload, requestCode);
                            }
                        }

                        // The slot follows the request code; the final else covers code 5, since
                        // only codes 1 to 5 reach this branch.
                        if (requestCode == MY_REQUEST_CODE1) {

                            tv_attachment_fileName1.setText(displayName);
                            tv_attachment1.setVisibility(View.GONE);
                            iv_cross_image1.setVisibility(View.VISIBLE);

                        } else if (requestCode == MY_REQUEST_CODE2) {

                            tv_attachment_fileName2.setText(displayName);
                            tv_attachment2.setVisibility(View.GONE);
                            iv_cross_image2.setVisibility(View.VISIBLE);

                        } else if (requestCode == MY_REQUEST_CODE3) {

                            tv_attachment_fileName3.setText(displayName);
                            tv_attachment3.setVisibility(View.GONE);
                            iv_cross_image3.setVisibility(View.VISIBLE);

                        } else if (requestCode == MY_REQUEST_CODE4) {

                            tv_attachment_fileName4.setText(displayName);
                            tv_attachment4.setVisibility(View.GONE);
                            iv_cross_image4.setVisibility(View.VISIBLE);

                        } else {
                            // Slot 5 is the fallback, reached only by code 5 given the outer
                            // condition.
                            tv_attachment_fileName5.setText(displayName);
                            tv_attachment5.setVisibility(View.GONE);
                            iv_cross_image5.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } catch (Exception e) {


                e.printStackTrace();
            }
        }else if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_IMAGE_CAPTURE11 || requestCode == REQUEST_IMAGE_CAPTURE22 ||
                requestCode == REQUEST_IMAGE_CAPTURE33 || requestCode == REQUEST_IMAGE_CAPTURE44 || requestCode == REQUEST_IMAGE_CAPTURE55)) {
            // Camera results (codes 11 to 55): the image was written to photoFile by the camera
            // app, so that file is uploaded directly and its name is shown in the slot.
            try {
                // photoFile is the value set in mTakePictureIntent, or restored in onCreate if the
                // activity was recreated while the camera app ran.
                String displayName = photoFile.getName();
                // The camera request code is passed on unchanged; mUploadFileToServer treats 11
                // like 1, 22 like 2, and so on.
                mUploadFileToServer(photoFile, requestCode);
                if (requestCode == REQUEST_IMAGE_CAPTURE11) {

                    tv_attachment_fileName1.setText(displayName);
                    tv_attachment1.setVisibility(View.GONE);
                    iv_cross_image1.setVisibility(View.VISIBLE);

                } else if (requestCode == REQUEST_IMAGE_CAPTURE22) {

                    tv_attachment_fileName2.setText(displayName);
                    tv_attachment2.setVisibility(View.GONE);
                    iv_cross_image2.setVisibility(View.VISIBLE);

                } else if (requestCode == REQUEST_IMAGE_CAPTURE33) {

                    tv_attachment_fileName3.setText(displayName);
                    tv_attachment3.setVisibility(View.GONE);
                    iv_cross_image3.setVisibility(View.VISIBLE);

                } else if (requestCode == REQUEST_IMAGE_CAPTURE44) {

                    tv_attachment_fileName4.setText(displayName);
                    tv_attachment4.setVisibility(View.GONE);
                    iv_cross_image4.setVisibility(View.VISIBLE);

                } else {
                    // Only code 55 reaches this final else, because of the outer condition.
                    tv_attachment_fileName5.setText(displayName);
                    tv_attachment5.setVisibility(View.GONE);
                    iv_cross_image5.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, and onCreate rebuilds the File from it; if no capture is
        // pending, nothing is stored.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like the back button; returning true marks every menu item
        // as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds the views that live in the activity layout; the attachment slot views come from the
     * dialog instead and are bound when it opens.
     */
    private void findViewByIds() {
        rv_ForParticularChat = findViewById(R.id.rv_ForParticularChat);
        et_Message = findViewById(R.id.et_Message);
        iv_Attachments = findViewById(R.id.iv_Attachments);
        btn_send = findViewById(R.id.btn_send);
        tv_attachment_count = findViewById(R.id.tv_attachment_count);
        ll_messae_type = findViewById(R.id.ll_messae_type);
    }

    /**
     * Bottom sheet offering the camera or a document picker for one slot; mAction is the document
     * code (1 to 5) and mOpenCamera the camera code (11 to 55).
     */
    private void mOpenFileChooser(int mAction, int mOpenCamera) {
        BottomSheetDialog dialog_camera = new BottomSheetDialog(ChatMessagesActivity.this);
        dialog_camera.setContentView(R.layout.layout_file_picker);
        dialog_camera.setCanceledOnTouchOutside(false);
        TextView tv_close = dialog_camera.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog_camera.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = dialog_camera.findViewById(R.id.iv_choose_gallery);

        // requireNonNull fails quickly if the sheet layout lacks one of these views, since
        // BottomSheetDialog.findViewById returns null for missing ids.
        Objects.requireNonNull(tv_close).setOnClickListener(view -> dialog_camera.dismiss());

        // Camera choice: starts the capture, or the permission request, with the camera code and
        // then closes the sheet.
        Objects.requireNonNull(iv_camera).setOnClickListener(view -> {
            mTakePictureIntent(mOpenCamera);

            dialog_camera.dismiss();

        });

        // Document choice: opens the system document picker with the slot's document code.
        Objects.requireNonNull(iv_choose_gallery).setOnClickListener(view -> {
            openFileChooserOrCamera(mAction);
            dialog_camera.dismiss();
        });
        dialog_camera.show();
    }

    /**
     * Launches the camera with a FileProvider URI for a new file, using the given code so the
     * result maps to the right slot. Without camera permission, it asks for permission using that
     * same code, and onRequestPermissionsResult retries the capture.
     */
    private void mTakePictureIntent(int action) {
        if (checkPermission()) {
            // resolveActivity returns null when no app can take pictures; in that case nothing
            // happens and no message is shown.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    // On IOException the previous photoFile value, if any, stays in place and the
                    // null check below does not stop the launch.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // FileProvider needs a provider whose authority matches the value given here,
                    // the package name; without one, getUriForFile throws
                    // IllegalArgumentException.
                    Uri photoURI = FileProvider.getUriForFile(Objects.requireNonNull(this),
                            getPackageName(),
                            photoFile);
                    // EXTRA_OUTPUT makes the camera app write the full image into photoFile, which
                    // is why onActivityResult reads the file and not the intent data.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, action);
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, action);
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory; createTempFile adds a random
     * number between the prefix and the suffix, so repeated captures do not overwrite each other.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        // getExternalFilesDir is app-specific storage and needs no storage permission; if it
        // returns null, createTempFile falls back to the default temp directory.
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Logs the new file's absolute path at error level.
        Log.e("currentPhotoPath : ", image.getAbsolutePath());
        return image;
    }

    /**
     * Checks only the camera permission; document picking through ACTION_OPEN_DOCUMENT needs no
     * runtime permission.
     */
    private boolean checkPermission() {

        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the camera permission request made in mTakePictureIntent; the request code tells
     * which slot's capture to retry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All five camera codes share one path; any other code is ignored.
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE11:
            case REQUEST_IMAGE_CAPTURE22:
            case REQUEST_IMAGE_CAPTURE33:
            case REQUEST_IMAGE_CAPTURE44:
            case REQUEST_IMAGE_CAPTURE55:
                // An empty grantResults array means the request was interrupted and is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mTakePictureIntent(requestCode);
                } else {
                    // The toast appears only if the permission is still not granted when checked
                    // again.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(ChatMessagesActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                break;

        }
    }

    /**
     * Opens the system document picker for any openable file; the result returns to
     * onActivityResult with the slot's document code.
     */
    private void openFileChooserOrCamera(int myRequestCode) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            // If no app can handle the intent, the exception is caught and only logged.
            startActivityForResult(intent, myRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one file as a multipart request with the credentials. On status "1" it stores the
     * returned file reference as JSON in the slot chosen by the request code, raises the
     * attachment count, and shows a success dialog.
     */
    private void mUploadFileToServer(File mFileToUpload, int mRequestCode) {
        // The progress dialog is shown before the existence check, so a missing file leaves this
        // dialog open, since no branch below dismisses it in that case.
        SweetAlertDialog pDialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();

        if (mFileToUpload.exists()) {
            String filename = mFileToUpload.getName();
            String mimetype = "*/*";
            if (filename.contains(".gif") || filename.contains(".jpg") || filename.contains(".jpeg") ||
                    filename.contains(".png") || filename.contains(".webp") || filename.contains(".bmp") ||
                    filename.contains(".psd") || filename.contains(".tiff") || filename.contains(".eps")) {

                mimetype = "image/*";
            }

            // The form field is named "file" and carries the file's own name; the body streams
            // from the File itself.
            MultipartBody.Part body = MultipartBody.Part.createFormData(
                    "file",
                    mFileToUpload.getName(),
                    RequestBody.create(MediaType.parse(mimetype), mFileToUpload)
            );

            // Username and password travel as plain-text multipart parts next to the file.
            RequestBody token = RequestBody.create(MediaType.parse("text/plain"), mUsername);

            RequestBody data2 = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            // When offline, the upload is skipped, the progress dialog is closed, and the user is
            // warned; the slot label set by onActivityResult stays visible, but the reference
            // stays empty.
            boolean isInternetConnected = AndroidUtils.isInternetConnected(this);
            if (isInternetConnected) {
                try {

                    // Retrofit builds the multipart call from the three parts; enqueue delivers
                    // the callbacks on the main thread.
                    Call<FileUpload> call =
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                    .getFileUpload(token, data2, body);

                    call.enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {

                                    // A null status or any value other than "1" skips the slot
                                    // update without telling the user.
                                    if (response.body().getStatus() != null) {
                                        String status = response.body().getStatus();
                                        if (status.equalsIgnoreCase("1")) {
                                            // Each branch accepts either the camera code or the
                                            // document code for the same slot, for example 22 or 2
                                            // for slot 2; an unknown code stores nothing but still
                                            // shows the success dialog.
                                            if (mRequestCode == REQUEST_IMAGE_CAPTURE11 || mRequestCode == MY_REQUEST_CODE1) {
                                                mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                mAttachmentCount++;
                                            } else if (mRequestCode == REQUEST_IMAGE_CAPTURE22 || mRequestCode == MY_REQUEST_CODE2) {
                                                mAttachment2 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                mAttachmentCount++;
                                            } else if (mRequestCode == REQUEST_IMAGE_CAPTURE33 || mRequestCode == MY_REQUEST_CODE3) {
                                                mAttachment3 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                mAttachmentCount++;
                                            } else if (mRequestCode == REQUEST_IMAGE_CAPTURE44 || mRequestCode == MY_REQUEST_CODE4) {
                                                mAttachment4 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                mAttachmentCount++;
                                            } else if (mRequestCode == REQUEST_IMAGE_CAPTURE55 || mRequestCode == MY_REQUEST_CODE5) {
                                                mAttachment5 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                mAttachmentCount++;
                                            }

                                            // This success dialog is a new local variable that
                                            // shadows the progress dialog, so the confirm listener
                                            // dismisses the success dialog only.
                                            SweetAlertDialog pDialog = new SweetAlertDialog(ChatMessagesActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                            pDialog.setContentText("File Upload Successfully !");
                                            pDialog.setCancelable(false);
                                            pDialog.show();
                                            // The confirm button text is set after show(); the
                                            // user must press it, since the dialog cannot be
                                            // cancelled.
                                            pDialog.setConfirmText("Ok")
                                                    .setConfirmClickListener(sDialog -> {
                                                        pDialog.dismissWithAnimation();

                                                    });
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {

                            // On network failure, no reference is stored and the count is
                            // unchanged, but the slot may already show the file name from
                            // onActivityResult.
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }

                            // All failures, not only timeouts, show the timeout message.
                            Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Offline path: dismisses the progress dialog and shows both the toast and the
                // shared error dialog, as the other network calls in this class do.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }

                Toast.makeText(ChatMessagesActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ChatMessagesActivity.this);
            }

        }
    }
}
