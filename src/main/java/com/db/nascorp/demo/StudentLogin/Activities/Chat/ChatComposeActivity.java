/*
 * Lets a logged-in student write a message to a teacher and attach up to five files. Teachers from
 * Globalized.mGlobalListOfTeachers fill a spinner. Files come from the document picker or the
 * camera through onActivityResult, which shows a name chip in the first free slot and passes the
 * file to mUploadFileToServer. A successful upload stores the server's file record as JSON in the
 * first empty of five attachment strings. mSendMessage later sends those strings with the subject,
 * body and teacher id. Chips and strings stay in step because every step picks the first empty
 * string, and mOnlyFive limits how many files may be added.
 */
package com.db.nascorp.demo.StudentLogin.Activities.Chat;

import static android.Manifest.permission.CAMERA;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatComposeActivity extends AppCompatActivity {

    private Spinner spin_teacher;
    private TextInputEditText et_subject,et_message_desc;
    /**
     * Count of attachments the server has accepted. It goes up only on a successful upload
     * response and down when a chip's cross is tapped; the upload menu item compares it against 4.
     */
    private int mOnlyFive = 0;
    /**
     * Tappable crosses, one per attachment slot, that remove the file held in that slot.
     */
    private TextView iv_cross_image1,iv_cross_image2,iv_cross_image3,iv_cross_image4,iv_cross_image5;
    private TextView tv_attachment_fileName1,tv_attachment_fileName2,tv_attachment_fileName3,tv_attachment_fileName4,tv_attachment_fileName5;
    private LinearLayout ll_parent;
    /**
     * Cards wrapping each slot's file name. They are shown when a file is picked and hidden when
     * it is removed or its upload fails.
     */
    private CardView cb_fileName1,cb_fileName2,cb_fileName3,cb_fileName4,cb_fileName5;
    /**
     * Request code for the document picker result; REQUEST_IMAGE_CAPTURE is the camera's code, so
     * onActivityResult can tell the two sources apart.
     */
    private final int MY_REQUEST_CODE_FILE = 1;

    /**
     * Target file for the camera's full-size image. It is set before the camera starts and read
     * back when the result arrives, so it is saved and restored across activity recreation.
     */
    private File photoFile  = null;


    private String mUsername, mPassword;
    /**
     * Id of the chosen teacher; 0 means none chosen yet, which mSendMessage rejects.
     */
    private long spinTeacherID = 0;
    private int sid,uid = 0;

    /**
     * Maps each teacher's display name to their id as a string, so the spinner's selected text can
     * be turned back into an id.
     */
    private final HashMap<String, String> mHashMapForTeachers = new HashMap<>();

    /**
     * Server file records as JSON strings, one per slot; an empty string marks a free slot. Upload
     * results, chip display and chip removal all search these in order 1 to 5 for the first empty
     * one.
     */
    private String mAttachment = "",mAttachment2 = "",mAttachment3 = "",mAttachment4 = "",mAttachment5 = "";

    //  ---- Camera Activity Code ---- //
    private static final int REQUEST_IMAGE_CAPTURE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_compose);
        // The camera app can run while this activity is destroyed, so the photo path saved in
        // onSaveInstanceState is restored here before onActivityResult needs it.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // View lookups must run before the listeners below are attached, or the view fields would
        // still be null.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.compose));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and the student ids stored at login; they are sent with every upload and
        // with the final message.
        SharedPreferences userdetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = userdetails.getString("Username", "");
        mPassword = userdetails.getString("Password", "");
        sid = userdetails.getInt("sid", 0);
        uid = userdetails.getInt("uid", 0);

        // With an empty teacher list the spinner gets no adapter, so spinTeacherID stays 0 and
        // sending is refused.
        if (Globalized.mGlobalListOfTeachers.size() > 0) {
            try {
                int j = 0;
                // One extra entry so index 0 can hold the placeholder. Example: two teachers give
                // a three-entry array, placeholder, first name, second name, with each name at its
                // list index plus one.
                String[] mStringArraySubject = new String[Globalized.mGlobalListOfTeachers.size() + 1];
                mStringArraySubject[0] = "--select--";
                for (int i = j; i < Globalized.mGlobalListOfTeachers.size(); i++) {
                    mStringArraySubject[i + 1] = Globalized.mGlobalListOfTeachers.get(i).getName();
                    // Keys are display names, so two teachers with the same name share one key and
                    // the later id replaces the earlier one.
                    mHashMapForTeachers.put(Globalized.mGlobalListOfTeachers.get(i).getName(), String.valueOf(Globalized.mGlobalListOfTeachers.get(i).getId()));
                }

                ArrayAdapter<String> mAdapterSubject = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mStringArraySubject);
                mAdapterSubject.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_teacher.setAdapter(mAdapterSubject);

                spin_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder; choosing it leaves spinTeacherID at
                        // whatever it held before rather than resetting it to 0.
                        if (spin_teacher.getSelectedItemPosition() != 0) {
                            // The selected text is looked up in the name map and the id string
                            // parsed back to a number; requireNonNull throws if the name has no
                            // entry.
                            spinTeacherID = Integer.parseInt(Objects.requireNonNull(mHashMapForTeachers.get(spin_teacher.getSelectedItem().toString())));
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each cross empties its own slot: it hides the chip, clears the stored JSON so the slot
        // counts as free again for the next file, and lowers the count of accepted attachments.
        iv_cross_image1.setOnClickListener(view -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            mOnlyFive--;
        });
        iv_cross_image2.setOnClickListener(view -> {
            cb_fileName2.setVisibility(View.GONE);
            iv_cross_image2.setVisibility(View.GONE);
            tv_attachment_fileName2.setText("");
            mAttachment2 = "";
            mOnlyFive--;
        });
        iv_cross_image3.setOnClickListener(view -> {
            cb_fileName3.setVisibility(View.GONE);
            iv_cross_image3.setVisibility(View.GONE);
            tv_attachment_fileName3.setText("");
            mAttachment3 = "";
            mOnlyFive--;
        });
        iv_cross_image4.setOnClickListener(view -> {
            cb_fileName4.setVisibility(View.GONE);
            iv_cross_image4.setVisibility(View.GONE);
            tv_attachment_fileName4.setText("");
            mAttachment4 = "";
            mOnlyFive--;
        });
        iv_cross_image5.setOnClickListener(view -> {
            cb_fileName5.setVisibility(View.GONE);
            iv_cross_image5.setVisibility(View.GONE);
            tv_attachment_fileName5.setText("");
            mAttachment5 = "";
            mOnlyFive--;
        });
    }

    /**
     * Binds the compose fields, the five cross/name/card triples and the root layout used as the
     * Snackbar anchor.
     */
    private void findViewByIds() {
        spin_teacher = findViewById(R.id.spin_teacher);
        et_subject = findViewById(R.id.et_subject);
        et_message_desc = findViewById(R.id.et_messgae_desc);

        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        iv_cross_image2 = findViewById(R.id.iv_cross_image2);
        iv_cross_image3 = findViewById(R.id.iv_cross_image3);
        iv_cross_image4 = findViewById(R.id.iv_cross_image4);
        iv_cross_image5 = findViewById(R.id.iv_cross_image5);

        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        tv_attachment_fileName2 = findViewById(R.id.tv_attachment_fileName2);
        tv_attachment_fileName3 = findViewById(R.id.tv_attachment_fileName3);
        tv_attachment_fileName4 = findViewById(R.id.tv_attachment_fileName4);
        tv_attachment_fileName5 = findViewById(R.id.tv_attachment_fileName5);

        ll_parent = findViewById(R.id.ll_parent);

        cb_fileName1 = findViewById(R.id.cb_fileName1);
        cb_fileName2 = findViewById(R.id.cb_fileName2);
        cb_fileName3 = findViewById(R.id.cb_fileName3);
        cb_fileName4 = findViewById(R.id.cb_fileName4);
        cb_fileName5 = findViewById(R.id.cb_fileName5);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same path as the back button, so both reopen the
        // chat list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // The check runs before picking, against accepted uploads only. Example: with four
            // files accepted the count is 4 and a fifth may be picked; at 5 the error Snackbar is
            // shown.
            if (mOnlyFive <= 4) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 5 attachments !!");
            }
        } else if (item.getItemId() == R.id.action_send) {
            try {
                // Validation and sending happen inside mSendMessage; any exception it lets through
                // is only logged here, so the menu handler still returns true.
                mSendMessage();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Shows a short Snackbar on the root layout; failures while showing it are only logged.
     */
    private void mShowErrorMessage(String message) {
        try {
            Snackbar.make(ll_parent, message, Snackbar.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // Only the absolute path is stored; onCreate turns it back into a File.
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts a fresh chat list screen and closes this one instead of just popping back, so
        // anything typed and any uploaded attachments are dropped.
        startActivity(new Intent(ChatComposeActivity.this, StudentChatActivity.class));
        finish();
    }

    private void mOpenFileChooser() {

        // Bottom sheet offering camera, document picker or close. Each choice dismisses the sheet,
        // and it cannot be dismissed by tapping outside.
        BottomSheetDialog dialog_bottomSheet = new BottomSheetDialog(ChatComposeActivity.this);
        dialog_bottomSheet.setContentView(R.layout.layout_file_picker);
        dialog_bottomSheet.setCanceledOnTouchOutside(false);
        TextView tv_close = dialog_bottomSheet.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog_bottomSheet.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = dialog_bottomSheet.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(view -> {
            dialog_bottomSheet.dismiss();
        });

        iv_camera.setOnClickListener(view -> {
            mTakePictureIntent();
            dialog_bottomSheet.dismiss();
        });

        iv_choose_gallery.setOnClickListener(view -> {
            openFileChooserOrCamera();
            dialog_bottomSheet.dismiss();
        });
        dialog_bottomSheet.show();
    }

    private void mTakePictureIntent() {
        // Without camera permission the system prompt is requested instead.
        // onRequestPermissionsResult calls this method again once access is granted.
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles image capture, in which
            // case nothing happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The package name is used as the FileProvider authority, so the manifest
                    // provider must declare the same authority or this call throws.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);
                    // With EXTRA_OUTPUT set, the camera writes the full image into photoFile, and
                    // onActivityResult reads the picture from that file rather than from the
                    // returned Intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    //TODO:  ---    Camera Begins ----

    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        // App-specific external pictures directory; files here need no storage permission and are
        // removed with the app.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile puts random characters between the prefix and ".jpg", so repeated
        // captures never overwrite each other.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        Log.e("currentPhotoPath : ",image.getAbsolutePath());
        return image;
    }

    private boolean checkPermission() {
        // Checks only the CAMERA permission; the photo is written to app-specific storage, which
        // needs no other permission.
        int result = ContextCompat.checkSelfPermission(this, CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            // The code is the same constant used for the capture intent; permission results and
            // activity results arrive through separate callbacks, so the shared value does not
            // clash.
            ActivityCompat.requestPermissions(this, new String[]{CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                // An empty results array, which occurs when the request is interrupted, counts as
                // a denial.
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraAccepted) {
                    mTakePictureIntent();
                } else {
                    // The toast appears only if the permission is still not held at this point.
                    if (ContextCompat.checkSelfPermission(this, CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(ChatComposeActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
    //TODO: -------   Camera Ends   ------

    //TODO:   ----   Open File Chooser  ----
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the teacher, subject and body in that order and reports only the first problem. It
     * then posts the message with all five attachment slots, sending an empty string for each
     * unused slot.
     */
    private void mSendMessage() {
        try {
            String subject = String.valueOf(et_subject.getText()).trim();
            String message_desc = String.valueOf(et_message_desc.getText()).trim();

            // 0 is the initial value and is never set by the placeholder entry, so it means no
            // teacher has been chosen yet.
            if(spinTeacherID == 0){
                mShowErrorMessage(getResources().getString(R.string.teacher_Select));
            }else if(subject.equalsIgnoreCase("")){
                mShowErrorMessage(getResources().getString(R.string.empty_subject));
            }else if(message_desc.equalsIgnoreCase("")){
                mShowErrorMessage(getResources().getString(R.string.empty_message));
            }else {
                // Non-cancelable progress dialog; it is dismissed in each of the response, failure
                // and no-connection branches.
                SweetAlertDialog pDialog = new SweetAlertDialog(ChatComposeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(getResources().getString(R.string.FileUploading));
                pDialog.setCancelable(false);
                pDialog.show();

                // Connectivity is checked before the request; without a data connection the dialog
                // is closed and the user is told instead of calling the server.
                if (AndroidUtils.isInternetConnected(ChatComposeActivity.this)) {
                    try {
                        // Retrofit call to send the composed message
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).saveComposeMessage(mUsername,mPassword,subject,message_desc,spinTeacherID,sid,uid,mAttachment,mAttachment2,mAttachment3,mAttachment4,mAttachment5).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // The server reports success as the string "1"; any other
                                    // value has its message taken from the "err" field.
                                    if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        // On success the stored login details are written again
                                        // with the same credentials; the screen stays open and its
                                        // fields are not cleared.
                                        MySharedPefrences.mGetLoginDetails(ChatComposeActivity.this, mUsername, mPassword);
                                        Toast.makeText(ChatComposeActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ChatComposeActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // Network failures and unparseable responses both reach onFailure
                                // and show the generic error toast.
                                Toast.makeText(ChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uploads one file as multipart data together with the credentials. A success fills the first
     * empty attachment slot with the server's file record, and a failure hides the chip that
     * onActivityResult showed for this file.
     */
    private void mUploadFileToServer(File file) {
        SweetAlertDialog pDialog = new SweetAlertDialog(ChatComposeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();

        if (file.exists()) {
            String file_name = file.getName();
            String mType = "*/*";
            if (file_name.contains(".gif") || file_name.contains(".jpg") || file_name.contains(".jpeg") || file_name.contains(".png") || file_name.contains(".webp") || file_name.contains(".bmp") || file_name.contains(".psd") || file_name.contains(".tiff") || file_name.contains(".eps")) {
                mType = "image/*";
            }

            // Parsing any Media type file
            RequestBody requestBody = RequestBody.create(MediaType.parse(mType), file);

            // The server expects the file under the part name "file", sent with its original name;
            // the credentials go as separate text/plain parts.
            MultipartBody.Part fileToSend = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            if (AndroidUtils.isInternetConnected(ChatComposeActivity.this)) {
                try {
                    // Retrofit call to upload the file to the server
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(username, password, fileToSend).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Only status "1" counts as accepted. The count goes up before
                                    // the file record is checked, so a success reply without data
                                    // still uses up one of the five.
                                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                        mOnlyFive++;
                                        if (response.body().getData() != null && response.body().getData().getFile() != null) {
                                            // The first empty slot gets the JSON. No slot's string
                                            // changes while the upload runs, so this is the same
                                            // slot whose chip onActivityResult showed for this
                                            // file.
                                            if (mAttachment.isEmpty()) {
                                                mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            } else if (mAttachment2.isEmpty()) {
                                                mAttachment2 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            } else if (mAttachment3.isEmpty()) {
                                                mAttachment3 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            } else if (mAttachment4.isEmpty()) {
                                                mAttachment4 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            } else if (mAttachment5.isEmpty()) {
                                                mAttachment5 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            }
                                            SweetAlertDialog successDialog = new SweetAlertDialog(ChatComposeActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            successDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                            successDialog.setContentText("File Upload Successfully !");
                                            successDialog.setCancelable(false);
                                            successDialog.show();
                                            successDialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> successDialog.dismissWithAnimation());
                                        }
                                    } else {
                                        // The slot string was never filled, so the chip removal
                                        // finds the same first empty slot that was shown for this
                                        // file.
                                        mRemoveChipOfFailedUpload();
                                        Toast.makeText(ChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    mRemoveChipOfFailedUpload();
                                    Toast.makeText(ChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            // On a network failure the chip is removed too, and the user sees a
                            // timeout message.
                            mRemoveChipOfFailedUpload();
                            Toast.makeText(ChatComposeActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }
    }

    /** The chip of a file is shown as its upload starts, in the first empty slot; when the upload fails it is taken back. */
    private void mRemoveChipOfFailedUpload() {
        // Example: slots 1 and 2 already hold accepted files and slot 3 shows the chip of the
        // failed upload; the search reaches slot 3 and hides it.
        if (mAttachment.isEmpty()) {
            tv_attachment_fileName1.setText("");
            iv_cross_image1.setVisibility(View.GONE);
            cb_fileName1.setVisibility(View.GONE);
        } else if (mAttachment2.isEmpty()) {
            tv_attachment_fileName2.setText("");
            iv_cross_image2.setVisibility(View.GONE);
            cb_fileName2.setVisibility(View.GONE);
        } else if (mAttachment3.isEmpty()) {
            tv_attachment_fileName3.setText("");
            iv_cross_image3.setVisibility(View.GONE);
            cb_fileName3.setVisibility(View.GONE);
        } else if (mAttachment4.isEmpty()) {
            tv_attachment_fileName4.setText("");
            iv_cross_image4.setVisibility(View.GONE);
            cb_fileName4.setVisibility(View.GONE);
        } else if (mAttachment5.isEmpty()) {
            tv_attachment_fileName5.setText("");
            iv_cross_image5.setVisibility(View.GONE);
            cb_fileName5.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only completed picks are handled. A cancelled picker or camera returns a result code
        // other than RESULT_OK and changes nothing.
        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (data != null) {
                    if (data.getData() != null) {
                        Uri my_uri = data.getData();
                        // A null name skips the copy and upload, yet the block below still runs
                        // and shows a chip, with empty text, in the first free slot.
                        String mFileImportName = AndroidUtils.getFileNameFromUri(this, my_uri);
                        if (mFileImportName != null) {
                            // The picked content URI is copied into a local file by name and then
                            // read back as a File, because the multipart body is built from a file
                            // on disk.
                            AndroidUtils.writeToFileRecommendedLocation(this, my_uri, mFileImportName);
                            File retrieveFile = AndroidUtils.retrieveFromFileRecommendedLocation(mFileImportName);
                            if (retrieveFile.exists()) {
                                // The upload is only queued here and its response comes later, so
                                // the slot strings are still unchanged when the chip below is
                                // placed.
                                mUploadFileToServer(retrieveFile);
                            }
                        }

                        // The chip goes into the first empty slot, the slot the upload response
                        // will fill on success or mRemoveChipOfFailedUpload will clear on failure.
                        if (mAttachment.isEmpty()) {
                            tv_attachment_fileName1.setText(mFileImportName);
                            iv_cross_image1.setVisibility(View.VISIBLE);
                            cb_fileName1.setVisibility(View.VISIBLE);

                        } else if (mAttachment2.isEmpty()) {
                            tv_attachment_fileName2.setText(mFileImportName);
                            iv_cross_image2.setVisibility(View.VISIBLE);
                            cb_fileName2.setVisibility(View.VISIBLE);

                        } else if (mAttachment3.isEmpty()) {
                            tv_attachment_fileName3.setText(mFileImportName);
                            iv_cross_image3.setVisibility(View.VISIBLE);
                            cb_fileName3.setVisibility(View.VISIBLE);

                        } else if (mAttachment4.isEmpty()) {
                            tv_attachment_fileName4.setText(mFileImportName);
                            iv_cross_image4.setVisibility(View.VISIBLE);
                            cb_fileName4.setVisibility(View.VISIBLE);

                        } else if (mAttachment5.isEmpty()) {
                            tv_attachment_fileName5.setText(mFileImportName);
                            iv_cross_image5.setVisibility(View.VISIBLE);
                            cb_fileName5.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //TODO:  -----  Camera Activity Result ----

        else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                String mFileImportName = photoFile.getName();
                if (photoFile != null) {
                    // The upload is asynchronous, so the chip below lands in the first free slot
                    // before any response has filled it.
                    mUploadFileToServer(photoFile);
                    if (mAttachment.isEmpty()) {
                        tv_attachment_fileName1.setText(mFileImportName);
                        iv_cross_image1.setVisibility(View.VISIBLE);
                        cb_fileName1.setVisibility(View.VISIBLE);

                    } else if (mAttachment2.isEmpty()) {
                        tv_attachment_fileName2.setText(mFileImportName);
                        iv_cross_image2.setVisibility(View.VISIBLE);
                        cb_fileName2.setVisibility(View.VISIBLE);

                    } else if (mAttachment3.isEmpty()) {
                        tv_attachment_fileName3.setText(mFileImportName);
                        iv_cross_image3.setVisibility(View.VISIBLE);
                        cb_fileName3.setVisibility(View.VISIBLE);

                    } else if (mAttachment4.isEmpty()) {
                        tv_attachment_fileName4.setText(mFileImportName);
                        iv_cross_image4.setVisibility(View.VISIBLE);
                        cb_fileName4.setVisibility(View.VISIBLE);

                    } else if (mAttachment5.isEmpty()) {
                        tv_attachment_fileName5.setText(mFileImportName);
                        iv_cross_image5.setVisibility(View.VISIBLE);
                        cb_fileName5.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
