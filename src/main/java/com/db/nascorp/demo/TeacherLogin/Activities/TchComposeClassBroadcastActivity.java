/*
 * Lets a teacher write a class broadcast with a title, a description, at most one attachment and
 * one or more target sections, then posts it to the server. The section choices come from the
 * static section data held by ClassBrodcastsActivity, and the multi-select callback turns the
 * ticked entries into the id list mListOfArr. An attachment is picked through the document picker
 * or the camera, turned into a local File and uploaded first. The server's file object is kept as
 * JSON in mAttachment so the later create call can send it. The Save button and the send menu item
 * run the same checks before mSaveDataOfBroadCast, and back navigation reopens the broadcast list.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.TeacherLogin.Entity.Sections;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchComposeClassBroadcastActivity extends AppCompatActivity {

    private TextInputEditText et_title;
    private TextInputEditText et_description;
    private ImageView tv_attachment1;
    private TextView tv_attachment_fileName1;
    private ImageView iv_cross_image1;
    private LinearLayout ll_parent;
    private MultiSelectionSpinner spin_multi_section;
    private CardView cb_fileName;
    private TextView tv_cross;
    private String mUsername, mPassword;
    /**
     * Employee id read from the login preferences; it stays 0 when the key is absent.
     */
    private int eid = 0;
    private Button btn_save;
    /**
     * Counts uploaded attachments: a successful upload adds 1 and tv_cross subtracts 1, while the
     * upload menu item opens the picker only when this is 0.
     */
    private int mOnlyOne = 0;
    /**
     * JSON text of the server's file object, or an empty string when there is no attachment; it is
     * passed as-is to the create call.
     */
    private String mAttachment = "";

    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Also used as the permission request code, so onRequestPermissionsResult can tell a camera
     * permission answer apart and retry the capture.
     */
    private final int REQUEST_IMAGE_CAPTURE = 2;

    /**
     * Section names in the order they were read, used as the spinner's items.
     */
    private final List<String> mListOfSpin = new ArrayList<>();
    /**
     * Maps a section name to its id as text; HashMap.put replaces the id when two sections share a
     * name.
     */
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    private final List<Sections> mListOfSec = new ArrayList<>();
    /**
     * Ids of the currently ticked sections; the create call sends this list and the save checks
     * require it to be non-empty.
     */
    private final List<Integer> mListOfArr = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_compose_class_broadcast);

        // Must run before any listener below is attached, because the listeners are set on the
        // fields it fills.
        findViewByIDs();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // requireNonNull throws here if the theme gives no action bar, which would stop onCreate.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.CreateBrodcasts));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The username and password read here go with both the file upload and the create call.
        SharedPreferences sharedPreferencesLogin = getSharedPreferences("LoginDetails", 0);
        mUsername = sharedPreferencesLogin.getString("Username", "");
        mPassword = sharedPreferencesLogin.getString("Password", "");
        eid = sharedPreferencesLogin.getInt("eid", 0);

        try {
            // When the shared section data is null or empty, the spinner gets no items and no
            // selection callback, so mListOfArr stays empty.
            if (ClassBrodcastsActivity.mClassSection != null && ClassBrodcastsActivity.mClassSection.getData() != null
                    && ClassBrodcastsActivity.mClassSection.getData().size() > 0) {
                for (Sections sections : ClassBrodcastsActivity.mClassSection.getData()) {
                    // Entries that are null or have no name are left out of the spinner.
                    if (sections != null && sections.getName() != null) {
                        mListOfSpin.add(sections.getName());
                        mHashMapForSection.put(sections.getName(), String.valueOf(sections.getId()));
                    }
                }
                Log.e("mHashMapForSection : ", mHashMapForSection.toString());
                // The callback receives one boolean per spinner item each time the selection
                // changes.
                spin_multi_section.setItems(mListOfSpin, "-- Section --", selected -> {
                    try {
                        // Both lists are rebuilt from scratch on every callback, so they reflect
                        // the current ticks rather than adding up over time.
                        mListOfSec.clear();
                        mListOfArr.clear();
                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                // selected[i] is matched by position to the i-th entry of the
                                // shared section list, so the spinner's item order is taken to
                                // match that list.
                                mListOfSec.add(ClassBrodcastsActivity.mClassSection.getData().get(i));
                            }
                        }
                        for (Sections obj : mListOfSec) {
                            // A zero id is not sent; ticking sections with ids 3, 0 and 7 gives
                            // mListOfArr = [3, 7].
                            if (obj.getId() != 0) {
                                mListOfArr.add(obj.getId());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Checks run in order (title, description, sections) and the first failure shows a
        // snackbar; if the shared section data is empty, a tap does nothing at all.
        btn_save.setOnClickListener(view -> {

            try {
                if (ClassBrodcastsActivity.mClassSection != null && ClassBrodcastsActivity.mClassSection.getData() != null && ClassBrodcastsActivity.mClassSection.getData().size() > 0) {
                    // A title made only of whitespace counts as empty because of trim().
                    if (String.valueOf(et_title.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Title can not be empty !");
                    } else if (String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Description can not be empty !");
                    } else if (mListOfArr != null && mListOfArr.size() != 0) {
                        mSaveDataOfBroadCast();
                    } else {
                        mShowErrorMessage("please select Section !!");
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        });


        // The attachment icon goes straight to the document picker rather than the bottom sheet
        // with the camera option.
        tv_attachment1.setOnClickListener(view -> openFileChooserOrCamera());


        // Clears the shown file name and brings back the attach icon; emptying mAttachment means
        // the next create call sends no attachment.
        iv_cross_image1.setOnClickListener(view -> {
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment1.setVisibility(View.VISIBLE);
            mAttachment = "";
        });

        // Hides the file card, drops the attachment JSON and lowers the count so the upload menu
        // item accepts a new file.
        tv_cross.setOnClickListener(view -> {
            cb_fileName.setVisibility(View.GONE);
            mAttachment = "";
            mOnlyOne -= 1;
        });
    }

    /**
     * Shows a non-cancelable progress dialog, checks connectivity, then enqueues the create call
     * asynchronously; each result, failure and offline path dismisses that dialog.
     */
    private void mSaveDataOfBroadCast() {
        try {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TchComposeClassBroadcastActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            sweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();

            String title = String.valueOf(et_title.getText()).trim();
            String description = String.valueOf(et_description.getText()).trim();

            if (AndroidUtils.isInternetConnected(TchComposeClassBroadcastActivity.this)) {
                try {
                    ApiInterface apiServices = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The sections go as List.toString text, so ids 3 and 7 are sent as "[3, 7]".
                    Call<JsonObject> call = apiServices.mCreateBroadCast(mUsername, mPassword, eid, title, description, mAttachment, mListOfArr.toString());
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            try {
                                // The isShowing check keeps a dialog that was already dismissed
                                // from being dismissed again.
                                if (sweetAlertDialog.isShowing())
                                    sweetAlertDialog.dismissWithAnimation();
                                if (response.body() != null) {
                                    // The status is read as text and "1" means success; a body
                                    // without a "status" key throws and lands in the catch below,
                                    // which still dismisses the dialog.
                                    String status = response.body().get("status").getAsString();

                                    if (status.equalsIgnoreCase("1")) {
                                        Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        // On success it returns to the broadcast list with the
                                        // same extra value 2 that onBackPressed passes, then
                                        // finishes this screen.
                                        Intent intent = new Intent(TchComposeClassBroadcastActivity.this, ClassBrodcastsActivity.class);
                                        intent.putExtra("mFromStudentOrTeacher", 2);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // On any other status the server's "err" text is shown as
                                        // the toast.
                                        String error = response.body().get("err").getAsString();
                                        Toast.makeText(TchComposeClassBroadcastActivity.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                if (sweetAlertDialog.isShowing())
                                    sweetAlertDialog.dismissWithAnimation();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Runs on network errors or when the body cannot be converted; only a
                            // generic message is shown.
                            if (sweetAlertDialog.isShowing())
                                sweetAlertDialog.dismissWithAnimation();
                            Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (sweetAlertDialog.isShowing())
                        sweetAlertDialog.dismissWithAnimation();
                    Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Offline case: the progress dialog is closed, then both a toast and the shared
                // error dialog from AndroidUtils are shown.
                if (sweetAlertDialog.isShowing())
                    sweetAlertDialog.dismissWithAnimation();
                Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchComposeClassBroadcastActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }
    }

    private void mShowErrorMessage(String message) {
        try {
            // The snackbar is anchored on ll_parent, the root layout found in findViewByIDs.
            Snackbar mainSnackBar = Snackbar.make(ll_parent, message, Snackbar.LENGTH_SHORT);
            mainSnackBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet offering camera or gallery; touching outside does not close it, and each option
     * starts its action before dismissing the sheet.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(TchComposeClassBroadcastActivity.this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        final TextView tv_close = mBottomSheetDialog.findViewById(R.id.tv_close);
        final ImageView iv_camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        final ImageView iv_choose_gallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);
        tv_close.setOnClickListener(v -> mBottomSheetDialog.dismiss());
        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();
        });
        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();

    }

    /**
     * Asks for CAMERA permission first when needed; onRequestPermissionsResult calls this method
     * again once it is granted. If no app can handle the capture intent, nothing happens.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    // Kept in a field so onActivityResult can find the file the camera wrote into.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The package name is used as the FileProvider authority, so a provider
                    // declared with that authority is needed or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);
                    // EXTRA_OUTPUT makes the camera write the full image to photoFile instead of
                    // returning a thumbnail in the result intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Creates an empty .jpg in the app's external pictures folder; File.createTempFile inserts
     * random digits between the "School_Doc_" prefix and the suffix, so names do not collide.
     */
    private File createImageFile() throws IOException {
        String timeMili = AndroidUtils.mGetFileName();
        String imageFileName = "School_Doc_" + timeMili;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  //prefix
                ".jpg",         //suffix
                storageDir     //directory
        );
        Log.e("currentPhotoPath : ", image.getAbsolutePath());
        return image;
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            String[] PERMISSIONS = {Manifest.permission.CAMERA};
            // The request reuses REQUEST_IMAGE_CAPTURE so the answer is routed back to the camera
            // flow.
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // An empty grantResults array means the request was interrupted and is handled like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                // Permission is checked again before the message is shown, so it only appears
                // while the camera is still denied.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    mShowErrorMessage("Camera permission is required to take a picture !");
                }
            }
        }
    }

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
     * Builds a multipart request with the file under the part name "file" and the username and
     * password as plain-text parts, then enqueues the upload. On success it stores the server's
     * file object and raises mOnlyOne.
     */
    private void mUploadFileToServer(File pdfFile) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(TchComposeClassBroadcastActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploading));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

        String type = "*/*";
        // When the file does not exist, no request is built or sent.
        if (pdfFile.exists()) {

            String name = pdfFile.getName();
            if (name.contains(".gif")) {
                type = "image/*";
            } else if (name.contains(".jpg")) {
                type = "image/*";
            } else if (name.contains(".jpeg")) {
                type = "image/*";
            } else if (name.contains(".png")) {
                type = "image/*";
            } else if (name.contains(".webp")) {
                type = "image/*";
            } else if (name.contains(".bmp")) {
                type = "image/*";
            } else if (name.contains(".psd")) {
                type = "image/*";
            } else if (name.contains(".tiff")) {
                type = "image/*";
            } else if (name.contains(".eps")) {
                type = "image/*";
            }

            // RequestBody.create with a File uses the file's bytes as the part body, and the
            // file's own name is sent as the upload file name.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", pdfFile.getName(), RequestBody.create(MediaType.parse(type), pdfFile));
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            if (AndroidUtils.isInternetConnected(TchComposeClassBroadcastActivity.this)) {
                try {
                    ApiInterface apiServices = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<FileUpload> call = apiServices.getFileUpload(username, password, fileToUpload);
                    call.enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                            try {
                                if (sweetAlertDialog.isShowing())
                                    sweetAlertDialog.dismissWithAnimation();
                                if (response.body() != null) {
                                    // An attachment counts only when status is "1" and data and
                                    // file are both present; otherwise nothing is shown and
                                    // mAttachment keeps its old value.
                                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1") && response.body().getData() != null && response.body().getData().getFile() != null) {
                                        // Raising the count makes the upload menu item refuse a
                                        // second attachment.
                                        mOnlyOne += 1;
                                        // The file object is turned into JSON text by
                                        // AndroidUtils.getJsonFromObj and sent later as the create
                                        // call's attachment value.
                                        mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                        SweetAlertDialog success = new SweetAlertDialog(TchComposeClassBroadcastActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                        success.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                        success.setContentText("File Upload Successfully !");
                                        success.setCancelable(false);
                                        success.show();
                                        success.setConfirmText("Ok").setConfirmClickListener(dialog -> success.dismissWithAnimation());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {
                            if (sweetAlertDialog.isShowing())
                                sweetAlertDialog.dismissWithAnimation();
                            // Every upload failure shows the time-out message, whatever the cause
                            // was.
                            Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (sweetAlertDialog.isShowing())
                    sweetAlertDialog.dismissWithAnimation();
                Toast.makeText(TchComposeClassBroadcastActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchComposeClassBroadcastActivity.this);
            }
        }
    }

    /**
     * Set by mTakePictureIntent before the camera starts and read back in onActivityResult when
     * the capture returns.
     */
    private File photoFile = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and unknown request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            //the selected file data
            try {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    String fileName = AndroidUtils.getFileNameFromUri(TchComposeClassBroadcastActivity.this, uri);
                    if (fileName != null) {
                        // The picked content Uri is copied to a local file first because the
                        // upload takes a File, not a Uri.
                        AndroidUtils.writeToFileRecommendedLocation(TchComposeClassBroadcastActivity.this, uri, fileName);
                        File pdfFile = AndroidUtils.retrieveFromFileRecommendedLocation(fileName);
                        // The upload starts only when the copy can be read back from the location
                        // AndroidUtils wrote it to.
                        if (pdfFile.exists()) {
                            mUploadFileToServer(pdfFile);
                        }


                    }
                    // The file name and its card are shown right away, before the asynchronous
                    // upload reports back.
                    tv_attachment_fileName1.setText(fileName);
                    tv_attachment1.setVisibility(View.GONE);
                    iv_cross_image1.setVisibility(View.VISIBLE);
                    cb_fileName.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                if (photoFile != null) {
                    // The photo is uploaded from the file the camera wrote through EXTRA_OUTPUT;
                    // the result intent itself is not read.
                    mUploadFileToServer(photoFile);
                    String fileName = photoFile.getName();
                    tv_attachment_fileName1.setText(fileName);
                    tv_attachment1.setVisibility(View.GONE);
                    iv_cross_image1.setVisibility(View.VISIBLE);
                    cb_fileName.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void findViewByIDs() {
        // Each view id must exist in activity_tch_compose_class_broadcast, or the matching field
        // stays null and its later use throws.
        et_title = findViewById(R.id.et_title);
        et_description = findViewById(R.id.et_description);
        tv_attachment1 = findViewById(R.id.tv_attachment1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        btn_save = findViewById(R.id.btn_save);
        ll_parent = findViewById(R.id.ll_parent);
        spin_multi_section = findViewById(R.id.spin_multi_section);
        cb_fileName = findViewById(R.id.cb_fileName);
        tv_cross = findViewById(R.id.tv_cross);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also reopens the broadcast list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // Only one attachment is allowed; while mOnlyOne is above 0 the picker is not offered.
            if (mOnlyOne == 0) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 1 attachment !!");
            }
        } else if (item.getItemId() == R.id.action_send) {

            try {
                // Same checks in the same order as the Save button, so either control sends the
                // broadcast only with a title, a description and at least one section.
                if (ClassBrodcastsActivity.mClassSection != null && ClassBrodcastsActivity.mClassSection.getData() != null && ClassBrodcastsActivity.mClassSection.getData().size() > 0) {
                    if (String.valueOf(et_title.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Title can not be empty !");
                    } else if (String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                        mShowErrorMessage("Description can not be empty !");
                    } else if (mListOfArr != null && mListOfArr.size() != 0) {
                        mSaveDataOfBroadCast();
                    } else {
                        mShowErrorMessage("please select Section !!");
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Returns true for every item, including ones not matched above.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts the broadcast list with extra value 2 and finishes this screen without calling
        // super, so no other back handling runs.
        Intent intent = new Intent(TchComposeClassBroadcastActivity.this, ClassBrodcastsActivity.class);
        intent.putExtra("mFromStudentOrTeacher", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            // upload_menu supplies the action_upload and action_send items handled in
            // onOptionsItemSelected.
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
