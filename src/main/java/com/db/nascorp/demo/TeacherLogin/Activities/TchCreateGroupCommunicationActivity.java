/*
 * Lets a teacher compose a group communication (title, notification text, optional SMS text and at
 * most one attachment) and post it to the server for the group id passed in the launching intent.
 * onCreate reads the login name, password and eid from the LoginDetails preferences, and every
 * request sends them. An attachment comes from the document picker or the camera. It is copied or
 * captured into a local file and uploaded first. The server's file descriptor is then kept as JSON
 * in mAttachment until the save call sends it. The save button and the send menu item run the same
 * checks before calling mSaveTeacherGroupCommunication, and mOnlyOne counts uploaded attachments
 * so the upload menu opens only while it is zero.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import static android.Manifest.permission.CAMERA;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchCreateGroupCommunicationActivity extends AppCompatActivity {

    private TextInputEditText et_title, et_description_notif, et_description_fo_SMS;
    private Button btn_save;
    private String mUsername, mPassword;
    private CheckBox cb_send_SMS, cb_father_mob, cb_mother_mob, cb_regional_Language;
    private LinearLayout ll_send_SMS, ll_parent;

    /**
     * Request code for the document picker result in onActivityResult. It must differ from
     * REQUEST_IMAGE_CAPTURE so the two results can be told apart.
     */
    private final int MY_REQUEST_CODE_FILE = 1;

    private ImageView iv_cross_image1, tv_attachment1;
    private TextView tv_attachment_fileName1, tv_cross;
    private CardView cb_fileName;

    /**
     * eid comes from preferences and mGroupID from the intent, and both default to 0 when absent.
     * mOnlyOne goes up by one on each successful upload and down in the tv_cross handler, and it
     * gates the upload menu item.
     */
    private int eid = 0, mGroupID = 0,mOnlyOne=0;
    /**
     * JSON text of the file descriptor the server returned for the uploaded attachment. An empty
     * string means no attachment, and the save request sends the value as it stands.
     */
    private String mAttachment = "";


    /**
     * Serves as the camera activity request code and also as the camera permission request code,
     * so both onActivityResult and onRequestPermissionsResult branch on it.
     */
    private final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Set in mTakePictureIntent before the camera starts and read back in onActivityResult,
     * because the camera writes the photo into this file rather than returning it.
     */
    private File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_create_group_communication);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Views must be bound here before the listeners below refer to them.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull cannot fail here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.CreateGroupCommunication));
        // The default title is hidden because the custom toolbar_title view above shows the screen
        // name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences Preferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = Preferences.getString("Username", "");
        mPassword = Preferences.getString("Password", "");
        eid = Preferences.getInt("eid", 0);

        try {
            // A missing GroupID extra leaves the group id at 0.
            mGroupID = getIntent().getIntExtra("GroupID", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each time the box is checked, the SMS text is overwritten with the current trimmed
        // notification text, so the SMS starts as a copy that can then be edited. Unchecking only
        // hides the section and keeps its text.
        cb_send_SMS.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ll_send_SMS.setVisibility(View.VISIBLE);
                String mTextedMessage = String.valueOf(et_description_notif.getText()).trim();
                et_description_fo_SMS.setText(mTextedMessage);
            } else {
                ll_send_SMS.setVisibility(View.GONE);
            }

        });

        // The checks run in order and only the first failure is shown; for example, with both
        // title and description empty, only the title message appears. SMS text is required only
        // while the SMS box is checked.
        btn_save.setOnClickListener(v -> {

            if (String.valueOf(et_title.getText()).equalsIgnoreCase("")) {
                mShowErrorMessage("Title can not be Empty !");
            } else if (String.valueOf(et_description_notif.getText()).equalsIgnoreCase("")) {
                mShowErrorMessage("Description can not be Empty !");
            } else if (cb_send_SMS.isChecked() && String.valueOf(et_description_fo_SMS.getText()).equalsIgnoreCase("")) {
                mShowErrorMessage("SMS Description can not be Empty !");
            } else {
                mSaveTeacherGroupCommunication();
            }
        });

        tv_attachment1.setOnClickListener(v -> {
            openFileChooserOrCamera();
        });

        // Clears the attachment label and mAttachment and shows the attach control again, so the
        // next save is sent without a file.
        iv_cross_image1.setOnClickListener(v -> {
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment1.setVisibility(View.VISIBLE);
            mAttachment = "";
        });

        // Hides the attachment card, drops the stored attachment and lowers the count without
        // going below zero. Once it is back at 0, the upload menu item opens the picker again.
        tv_cross.setOnClickListener(v -> {
            cb_fileName.setVisibility(View.GONE);
            mAttachment = "";
            if (mOnlyOne > 0) {
                mOnlyOne--;
            }
        });

    }

    private void mSaveTeacherGroupCommunication() {
        try {
            // The progress dialog cannot be cancelled by the user and is dismissed in each
            // callback branch below.
            final SweetAlertDialog pDialog = new SweetAlertDialog(TchCreateGroupCommunicationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();


            // Values are trimmed before sending, although the emptiness checks in the callers test
            // the untrimmed text.
            String mTitle = String.valueOf(et_title.getText()).trim();
            String mDescription = String.valueOf(et_description_notif.getText()).trim();
            String mDescriptionForSMS = String.valueOf(et_description_fo_SMS.getText()).trim();

            // Without a connection no request is made, and the offline branch at the bottom runs
            // instead.
            if (AndroidUtils.isInternetConnected(TchCreateGroupCommunicationActivity.this)) {
                try {
                    // The request is queued asynchronously and the callbacks run later on the main
                    // thread. mDescriptionForSMS is sent whatever the SMS box state, and the SMS
                    // box itself is not passed; only the father, mother and regional-language
                    // boxes are.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mCreateGroupComm(mUsername, mPassword, mGroupID, mTitle, mDescription, mAttachment,
                                    eid, cb_father_mob.isChecked(), cb_mother_mob.isChecked(),
                                    cb_regional_Language.isChecked(), mDescriptionForSMS).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // A null body, as Retrofit gives for non-success HTTP codes, is
                            // reported as a failure.
                            if (response.body() == null) {
                                Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                            } else {

                                // Success needs a non-null "data" member and a "status" of "1";
                                // the screen then closes and returns to the caller. With data
                                // present but any other status, the dialog just closes and the
                                // form stays open with no message.
                                if (response.body() != null && response.body().get("data") != null) {

                                    JsonElement statusmessage = response.body().get("status");
                                    if (statusmessage.getAsString().equalsIgnoreCase("1")) {
                                        Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        TchCreateGroupCommunicationActivity.this.finish();
                                    }
                                } else {
                                    Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        // Called for network or conversion errors, not for HTTP error codes.
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                }
            } else {
                // Offline: close the progress dialog, show a toast and then the shared error
                // dialog.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The Snackbar is anchored on ll_parent, and any failure to show it is only logged.
     */
    private void mShowErrorMessage(String mErrorMessage) {
        try {
            Snackbar.make(ll_parent, mErrorMessage, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet offering camera or file. Touching outside does not close it, so the user must
     * pick an option or press close.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog dialog = new BottomSheetDialog(TchCreateGroupCommunicationActivity.this);
        dialog.setContentView(R.layout.layout_file_picker);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_close = dialog.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = dialog.findViewById(R.id.iv_choose_gallery);
        tv_close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        iv_camera.setOnClickListener(v -> {
            // Each option closes the sheet right after starting its action.
            mTakePictureIntent();
            dialog.dismiss();
        });

        iv_choose_gallery.setOnClickListener(v -> {
            // The file option opens the system document picker, not a gallery-only chooser.
            openFileChooserOrCamera();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Without camera permission the request is made instead. If it is granted,
     * onRequestPermissionsResult calls this method again.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so a provider with that
                    // exact authority must be declared for getUriForFile to succeed. The content
                    // Uri lets the camera app write into this app's private file.
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }

            }
        } else {
            requestPermission();
        }
    }

    /**
     * createTempFile puts random characters between the prefix and ".jpg", so each capture gets a
     * new file in the app-specific external pictures directory. The fixed "School_Doc_" text
     * already meets the three-character minimum prefix length.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        String mCurrentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", mCurrentPhotoPath);
        return image;
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(TchCreateGroupCommunicationActivity.this, CAMERA);
        // Only the CAMERA permission is checked; the storage directory used is app-specific.
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            // Uses REQUEST_IMAGE_CAPTURE as the permission request code, which is the case
            // onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(TchCreateGroupCommunicationActivity.this, new String[]{CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                // An empty result array, as happens when the request is interrupted, counts as
                // denied. The local CAMERA boolean hides the statically imported permission name,
                // which is why the fully qualified name is used below.
                boolean CAMERA = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (CAMERA) {
                    mTakePictureIntent();
                } else {
                    // The state is checked again before the message, so nothing is shown if
                    // permission was granted some other way.
                    if (ContextCompat.checkSelfPermission(TchCreateGroupCommunicationActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        mShowErrorMessage("Camera permission is required !");
                    }
                }
                break;
        }
    }

    private void openFileChooserOrCamera() {
        try {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and any MIME type returns a content Uri
            // whose bytes can be read as a stream. onActivityResult then copies that stream into a
            // local file.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mUploadFileToServer(@NonNull File file) {

        // The upload dialog is shown before the existence check and is dismissed in the callback
        // and offline branches.
        final SweetAlertDialog pDialog = new SweetAlertDialog(TchCreateGroupCommunicationActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();
        if (file.exists()) {
            String mType;
            String name = file.getName();
            if (name.contains(".gif") || name.contains(".jpg") || name.contains(".jpeg") || name.contains(".png") ||
                    name.contains(".webp") || name.contains(".bmp") || name.contains(".psd") || name.contains(".tiff") || name.contains(".eps")) {
                mType = "image/*";
            } else {
                mType = "*/*";
            }
            // requestBody
            RequestBody requestfile = RequestBody.create(MediaType.parse(mType), file);
            // The multipart field name "file" and the original file name are what the server
            // receives. Username and password travel as separate text/plain parts.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", (file.getName()), requestfile);
            RequestBody u_name = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody pin = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(TchCreateGroupCommunicationActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .getFileUpload(u_name, pin, body)
                            .enqueue(new Callback<FileUpload>() {
                                @Override
                                public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                                    try {
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        if (response.body() == null) {
                                            Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Only a status of "1" with a non-null data.file
                                            // counts as success. Any other reply closes the
                                            // progress dialog silently and leaves the attachment
                                            // unchanged.
                                            if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {

                                                if (response.body() != null && response.body().getData() != null && response.body().getData().getFile() != null) {
                                                    // The counter rises before the UI update so the
                                                    // upload menu is blocked from now on. The file
                                                    // object is stored as JSON text for
                                                    // mCreateGroupComm.
                                                    mOnlyOne += 1;
                                                    mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    tv_attachment_fileName1.setText(file.getName());
                                                    tv_attachment1.setVisibility(View.GONE);
                                                    iv_cross_image1.setVisibility(View.VISIBLE);
                                                    cb_fileName.setVisibility(View.VISIBLE);

                                                    // This success dialog is a new local that hides the
                                                    // outer progress dialog inside this block. Its
                                                    // confirm handler dismisses the success dialog, not
                                                    // the progress one.
                                                    SweetAlertDialog pDialog = new SweetAlertDialog(TchCreateGroupCommunicationActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                    pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                                    pDialog.setContentText("File Upload Successfully !");
                                                    pDialog.setCancelable(false);
                                                    pDialog.show();
                                                    pDialog.setConfirmText("Ok")
                                                            .setConfirmClickListener(sweetAlertDialog -> {
                                                                pDialog.dismissWithAnimation();
                                                            });
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Errors while reading the reply are logged, and the outer
                                        // progress dialog is closed with a generic message.
                                        e.printStackTrace();
                                        if (pDialog.isShowing()) {
                                            pDialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                                    if (pDialog.isShowing()) {
                                        pDialog.dismissWithAnimation();
                                    }
                                    // Any transport failure, not only a timeout, shows the
                                    // time-out text.
                                    Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(TchCreateGroupCommunicationActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the two request codes started by this screen; cancelled results are ignored.
        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (data != null && data.getData() != null) {
                    Uri mFileUri = data.getData();
                    // If no display name can be resolved, the pick is dropped without a message.
                    String filename = AndroidUtils.getFileNameFromUri(this, mFileUri);
                    if (filename != null) {

                        // The picked content is copied to a local file under the same name and
                        // then looked up by that name, because the upload needs a File rather than
                        // a Uri.
                        AndroidUtils.writeToFileRecommendedLocation(TchCreateGroupCommunicationActivity.this, mFileUri, filename);
                        File mFile = AndroidUtils.retrieveFromFileRecommendedLocation(filename);
                        if (mFile.exists()) {
                            mUploadFileToServer(mFile);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                if (photoFile != null) {
                    mUploadFileToServer(photoFile);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view used by the listeners and network callbacks. The ids must exist in
     * activity_tch_create_group_communication, or later calls on these fields fail.
     */
    private void findViewByIDs() {
        et_title = findViewById(R.id.et_title);
        et_description_notif = findViewById(R.id.et_description_notif);
        et_description_fo_SMS = findViewById(R.id.et_description_fo_SMS);
        btn_save = findViewById(R.id.btn_save);

        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        tv_attachment1 = findViewById(R.id.tv_attachment1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);

        cb_send_SMS = findViewById(R.id.cb_send_SMS);
        cb_father_mob = findViewById(R.id.cb_father_mob);
        cb_mother_mob = findViewById(R.id.cb_mother_mob);
        cb_regional_Language = findViewById(R.id.cb_regional_Language);

        ll_send_SMS = findViewById(R.id.ll_send_SMS);
        ll_parent = findViewById(R.id.ll_parent);
        cb_fileName = findViewById(R.id.cb_fileName);
        tv_cross = findViewById(R.id.tv_cross);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // Opening the picker is refused while an attachment is held, so at most one file is
            // attached at a time.
            if(mOnlyOne==0) {
                mOpenFileChooser();
            }else{
                mShowErrorMessage("You can upload only 1 attachment !!");
            }
        } else if (item.getItemId() == R.id.action_send) {
            // Same validation and save path as the save button in onCreate, wrapped so any error
            // is only logged.
            try {
                if (String.valueOf(et_title.getText()).equalsIgnoreCase("")) {
                    mShowErrorMessage("Title can not be Empty !");
                } else if (String.valueOf(et_description_notif.getText()).equalsIgnoreCase("")) {
                    mShowErrorMessage("Description can not be Empty !");
                } else if (cb_send_SMS.isChecked() && String.valueOf(et_description_fo_SMS.getText()).equalsIgnoreCase("")) {
                    mShowErrorMessage("SMS Description can not be Empty !");
                } else {
                    mSaveTeacherGroupCommunication();
                }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        }
        // Returns true for every item, including unhandled ones, so the menu event is always
        // treated as consumed.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // upload_menu supplies the action_upload and action_send items handled in
            // onOptionsItemSelected.
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
}
