/*
 * Lets a signed-in teacher fill in and submit a leave application, with at most one image
 * attachment at a time. onCreate reads the stored login details and fills three spinners from
 * shared global lists, mapping each shown name back to its numeric id. The spinner listeners, date
 * pickers and attachment callbacks write into fields that mOnBtnClick later checks and sends in
 * one Retrofit request. An attachment is taken with the camera or picked as a document, kept as a
 * local file and uploaded on its own; the server's description of that file is kept as a JSON
 * string and sent with the leave request. A successful submission, the back key and the toolbar
 * home button each open TchSelfLeaveActivity and finish this screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchApplySelfLeaveActivity extends AppCompatActivity {

    private Spinner spin_leave_type, spin_form_leave_type, spin_to_leave_type;
    private LinearLayout ll_from_date, ll_upto_date;
    private TextView tv_from_date, tv_upto_date;
    private TextInputEditText et_reason, et_description;
    private Button btn_save;
    private String mUsername, mPassword;
    /**
     * Maps each shown leave-type name to its id as a string, and the spinner listener looks up the
     * selected text here. Names are the keys, so if two list entries share a name, the later id
     * replaces the earlier one and both rows give that id.
     */
    private final HashMap<String, String> mHashMapForLeaveType = new HashMap<>();
    /**
     * Name-to-id map for the From day-type spinner. It is built from the day-type list, and the To
     * spinner keeps a separate copy.
     */
    private final HashMap<String, String> mHashMapForFromLeaveType = new HashMap<>();
    private final HashMap<String, String> mHashMapForToLeaveType = new HashMap<>();
    /**
     * Selected ids, where 0 means no real entry has been picked, which mOnBtnClick treats as
     * missing. eid and uid come from the stored login details and default to 0 when those keys are
     * absent.
     */
    private int spinLeaveTypeID = 0, spinLeaveFromTypeID = 0, spinLeaveToTypeID = 0, eid = 0, uid = 0;
    private LinearLayout ll_parent;
    private CardView cb_fileName1;

    private TextView iv_cross_image1;
    private TextView tv_attachment_fileName1;

    /**
     * Counts attachments uploaded in the upload callback, minus removals made with the cross
     * button. The upload menu opens only while this is 0.
     */
    private int mOnlyFive = 0;
    /**
     * JSON text of the uploaded file as returned by the server, or an empty string when there is
     * no attachment. It is sent unchanged as the attachment field of the leave request.
     */
    private String mAttachment = "";
    /**
     * Target file for the camera photo. It is set before the camera starts and read again in
     * onActivityResult, after the camera returns.
     */
    private File photoFile = null;
    /**
     * Request codes: 1 marks the document picker result, and 2 marks both the camera capture
     * result and the camera permission request.
     */
    private final int MY_REQUEST_CODE_FILE = 1, REQUEST_IMAGE_CAPTURE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_apply_self_leave);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before any adapter or listener below uses the view fields, which stay null
        // until assigned there.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.apply_leave));
        // The title is shown in the custom toolbar_title view, so the default action bar title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and ids saved at login. Missing keys fall back to empty strings and 0, and
        // these values are sent unchanged with both the upload and the leave request.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        eid = mSharedPreferences.getInt("eid", 0);
        uid = mSharedPreferences.getInt("uid", 0);
        et_reason.setFocusableInTouchMode(true);

        //Spinner for Leave Type
        if (Globalized.mGlobleListOfLeaveType.size() > 0) {
            try {
                // One slot longer than the list because index 0 holds the placeholder, so list
                // entry i goes to index i+1. For example, a two-entry list gives three rows, with
                // the placeholder first.
                String[] mArrayLeaveType = new String[Globalized.mGlobleListOfLeaveType.size() + 1];
                mArrayLeaveType[0] = "-- select --";

                for (int i = 0; i < Globalized.mGlobleListOfLeaveType.size(); i++) {
                    mArrayLeaveType[i + 1] = Globalized.mGlobleListOfLeaveType.get(i).getName();
                    mHashMapForLeaveType.put(Globalized.mGlobleListOfLeaveType.get(i).getName(), String.valueOf(Globalized.mGlobleListOfLeaveType.get(i).getId()));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mArrayLeaveType);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_leave_type.setAdapter(adapter);

                spin_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position 0 is the placeholder and leaves the id unchanged. Any other
                        // position turns the shown name back into its id through the map, then
                        // parses it as an int.
                        if (spin_leave_type.getSelectedItemPosition() != 0)
                            spinLeaveTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForLeaveType.get(spin_leave_type.getSelectedItem().toString())));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } catch (Exception e) {
                // A failure while building this spinner is only logged, which leaves its id at 0
                // and blocks submission.
                e.printStackTrace();
            }
        }

        //Spinner for From Leave Type
        if (Globalized.mGlobleListOfLeaveDayType.size() > 0) {
            try {
                String[] mArrayLeaveType = new String[Globalized.mGlobleListOfLeaveDayType.size() + 1];
                mArrayLeaveType[0] = "-- select --";

                for (int i = 0; i < Globalized.mGlobleListOfLeaveDayType.size(); i++) {
                    mArrayLeaveType[i + 1] = Globalized.mGlobleListOfLeaveDayType.get(i).getName();
                    mHashMapForFromLeaveType.put(Globalized.mGlobleListOfLeaveDayType.get(i).getName(), String.valueOf(Globalized.mGlobleListOfLeaveDayType.get(i).getId()));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mArrayLeaveType);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_form_leave_type.setAdapter(adapter);

                spin_form_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin_form_leave_type.getSelectedItemPosition() != 0)
                            spinLeaveFromTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForFromLeaveType.get(spin_form_leave_type.getSelectedItem().toString())));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Spinner for To Leave Type
        if (Globalized.mGlobleListOfLeaveDayType.size() > 0) {
            try {
                String[] mArrayLeaveType = new String[Globalized.mGlobleListOfLeaveDayType.size() + 1];
                mArrayLeaveType[0] = "-- select --";

                for (int i = 0; i < Globalized.mGlobleListOfLeaveDayType.size(); i++) {
                    mArrayLeaveType[i + 1] = Globalized.mGlobleListOfLeaveDayType.get(i).getName();
                    mHashMapForToLeaveType.put(Globalized.mGlobleListOfLeaveDayType.get(i).getName(), String.valueOf(Globalized.mGlobleListOfLeaveDayType.get(i).getId()));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mArrayLeaveType);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_to_leave_type.setAdapter(adapter);

                spin_to_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (spin_to_leave_type.getSelectedItemPosition() != 0)
                            spinLeaveToTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForToLeaveType.get(spin_to_leave_type.getSelectedItem().toString())));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both date rows use one picker routine, and each writes into its own text view.
        // mOnBtnClick later reads those views back as the date strings.
        ll_from_date.setOnClickListener(view -> setDateOnTextView(tv_from_date));
        ll_upto_date.setOnClickListener(view -> setDateOnTextView(tv_upto_date));
        btn_save.setOnClickListener(view -> mOnBtnClick());

        // Removing the attachment hides its chip, clears mAttachment so the next submission sends
        // an empty attachment, and lowers mOnlyFive so the upload menu can open again.
        iv_cross_image1.setOnClickListener(view -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";

            mOnlyFive = mOnlyFive - 1;
        });
    }

    /**
     * Checks the fields in a fixed order and shows only the first one that is missing. For
     * example, with a type chosen but no from date, the user sees the from-date message even if
     * every later field is also empty. When all checks pass, it sends the leave request.
     */
    private void mOnBtnClick() {
        try {
            if (spinLeaveTypeID == 0) {
                mShowErrorMessage("Select Leave Type !");
            } else if (tv_from_date.getText().toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Select From Date !");
            } else if (spinLeaveFromTypeID == 0) {
                mShowErrorMessage("Select From Leave Type !");
            } else if (tv_upto_date.getText().toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Select UpTo Date !");
            } else if (spinLeaveToTypeID == 0) {
                mShowErrorMessage("Select To Leave Type !");
            } else if (String.valueOf(et_reason.getText()).trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Reason can not be Empty !");
            } else if (String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Description can not be Empty !");
            } else {
                // Non-cancelable progress dialog. Every path below dismisses it: in a Retrofit
                // callback, at once when offline, or when building the call throws.
                SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                String mFromDate = tv_from_date.getText().toString().trim();
                String mUptoDate = tv_upto_date.getText().toString().trim();
                String mReason = String.valueOf(et_reason.getText()).trim();
                String mDescription = String.valueOf(et_description.getText()).trim();

                // Connectivity is checked before any request is made. When offline, the user gets
                // a toast and the shared error dialog, and nothing is sent.
                if (AndroidUtils.isInternetConnected(this)) {
                    try {
                        // Sends the stored credentials and ids, the three selected type ids, the
                        // two dates in d-M-yyyy text, the trimmed reason and description, and
                        // mAttachment. The call is asynchronous, and its callbacks run after this
                        // method has returned.
                        Api.getRetrofitInstanceForAfterLogin()
                                .create(ApiInterface.class)
                                .mApplySelfLeave(
                                        mUsername,
                                        mPassword,
                                        eid,
                                        uid,
                                        spinLeaveTypeID,
                                        mFromDate,
                                        spinLeaveFromTypeID,
                                        mUptoDate,
                                        spinLeaveToTypeID,
                                        mReason,
                                        mDescription,
                                        mAttachment
                                )
                                .enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                                        if (pDialog.isShowing())
                                            pDialog.dismissWithAnimation();

                                        // A null body only closes the dialog. A status of "1"
                                        // means the request was accepted: the leave list screen is
                                        // opened and this one finished. Any other status shows the
                                        // server's err text as a toast, and the form stays filled.
                                        if (response.body() != null) {
                                            if (response.body() != null) {
                                                if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                                    Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(TchApplySelfLeaveActivity.this, TchSelfLeaveActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Toast.makeText(TchApplySelfLeaveActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                                        if (pDialog.isShowing())
                                            pDialog.dismissWithAnimation();
                                        Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                    }
                } else {
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(TchApplySelfLeaveActivity.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a picker set to today and writes the chosen date as day-month-year, with no zero
     * padding. DatePickerDialog gives a zero-based month, hence the +1: day 5 with month index 2
     * is written as 5-3- followed by the year.
     */
    private void setDateOnTextView(TextView selectDate) {
        try {
            Calendar mcurrentDate = Calendar.getInstance();
            int mYear = mcurrentDate.get(Calendar.YEAR);
            int mMonth = mcurrentDate.get(Calendar.MONTH);
            int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog mDatePicker = new DatePickerDialog(this, (datepicker, selectedyear, selectedmonth, selectedday) -> selectDate.setText((selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear)), mYear, mMonth, mDay);
            mDatePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short Snackbar anchored to the root layout, used for validation, attachment-limit and
     * permission messages. Any error while showing it is only logged.
     */
    private void mShowErrorMessage(String ErrorMsg) {
        try {
            Snackbar.make(ll_parent, ErrorMsg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field. It is called once from onCreate, right after setContentView, because
     * these ids only resolve against that layout.
     */
    private void findViewByIDs() {
        spin_leave_type = findViewById(R.id.spin_leave_type);
        spin_form_leave_type = findViewById(R.id.spin_form_leave_type);
        spin_to_leave_type = findViewById(R.id.spin_to_leave_type);
        ll_from_date = findViewById(R.id.ll_from_date);
        ll_upto_date = findViewById(R.id.ll_upto_date);
        tv_from_date = findViewById(R.id.tv_from_date);
        tv_upto_date = findViewById(R.id.tv_upto_date);

        et_reason = findViewById(R.id.et_reason);
        et_description = findViewById(R.id.et_description);
        btn_save = findViewById(R.id.btn_save);

        ll_parent = findViewById(R.id.ll_parent);

        cb_fileName1 = findViewById(R.id.cb_fileName1);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(TchApplySelfLeaveActivity.this, TchSelfLeaveActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // The home arrow goes through onBackPressed, so it also returns to the leave list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // Upload is offered only while mOnlyFive is 0, which keeps the request to a single
            // attachment.
            if (mOnlyFive == 0) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 1 attachments !!");
            }
        } else if (item.getItemId() == R.id.action_send) {
            try {
                // The send item runs the same validation and submission as the save button.
                mOnBtnClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Bottom sheet with close, camera and gallery choices. Touching outside does not close it, and
     * each choice dismisses the sheet after starting its flow.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(TchApplySelfLeaveActivity.this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        TextView tv_close = mBottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(view -> mBottomSheetDialog.dismiss());
        iv_camera.setOnClickListener(view -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();
        });
        iv_choose_gallery.setOnClickListener(view -> {
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();
    }

    /**
     * Without camera permission, this only asks for it, and onRequestPermissionsResult calls back
     * here once it is granted. With permission, the target file is created first and kept in
     * photoFile, so onActivityResult can upload it after the camera returns.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // If the file cannot be created, the camera is not launched.
                if (photoFile != null) {
                    // The FileProvider authority used here is the package name, so the manifest's
                    // provider must declare that same authority, or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            this.getPackageName(),
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * createTempFile puts a generated unique part between the prefix and .jpg, so repeated
     * captures in the app's own external Pictures folder do not overwrite each other.
     */
    private File createImageFile() throws IOException {
        String apendStr = AndroidUtils.mGetFileName();
        String imageFileName = "School_Doc_" + apendStr;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        Log.e("currentPhotoPath : ", photoFile.getAbsolutePath());
        return photoFile;
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses REQUEST_IMAGE_CAPTURE as the permission request code, which is the code
     * onRequestPermissionsResult checks for.
     */
    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    mShowErrorMessage("Camera permission is required !");
                }
            }
        }
    }

    /**
     * Opens the system document picker, limited to openable images. The result arrives in
     * onActivityResult with MY_REQUEST_CODE_FILE.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one file as multipart form data and, on success, records it as the attachment for
     * the leave request.
     */
    private void mUploadFileToServer(@NotNull File mFile) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();

        if (mFile.exists()) {
            String mFilePath = mFile.getName();
            String mFileType = "*/*";
            if (!(!mFilePath.contains(".gif") && !mFilePath.contains(".jpg") && !mFilePath.contains(".jpeg") && !mFilePath.contains(".png") && !mFilePath.contains(".webp") && !mFilePath.contains(".bmp") && !mFilePath.contains(".psd") && !mFilePath.contains(".tiff") && !mFilePath.contains(".eps"))) {
                mFileType = "image/*";
            }

            // The multipart part is named file and carries the file's own name.
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", mFile.getName(), RequestBody.create(MediaType.parse(mFileType), mFile));

            // These two text parts carry the stored username and password alongside the file part.
            RequestBody filename_text = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody id_text = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin()
                            .create(ApiInterface.class)
                            .getFileUpload(
                                    filename_text,
                                    id_text,
                                    fileToUpload
                            ).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NotNull Call<FileUpload> call, @NotNull Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();

                                if (response.body() != null) {
                                    // Only status 1 with a returned file object counts as success.
                                    // Then mOnlyFive rises, closing the upload menu, and the file
                                    // object is serialized to JSON for mAttachment. Other replies
                                    // just close the progress dialog with no message.
                                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                        if (response.body().getData() != null && response.body().getData().getFile() != null) {
                                            mOnlyFive++;
                                            mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            SweetAlertDialog pDialogUploadSuccess = new SweetAlertDialog(TchApplySelfLeaveActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            pDialogUploadSuccess.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                            pDialogUploadSuccess.setContentText("File Upload Successfully !");
                                            pDialogUploadSuccess.setCancelable(false);
                                            pDialogUploadSuccess.show();
                                            pDialogUploadSuccess.setConfirmText("Ok").setConfirmClickListener(sDialog -> pDialogUploadSuccess.dismissWithAnimation());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<FileUpload> call, @NotNull Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // A failed upload leaves mOnlyFive and mAttachment as they were and
                            // shows the timeout message.
                            Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The offline branch mirrors the one in mOnBtnClick: it closes the dialog and
                // shows the toast and the shared error dialog.
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(TchApplySelfLeaveActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchApplySelfLeaveActivity.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
                try {
                    // The picked document is copied into a local file under its display name and
                    // uploaded from there, because mUploadFileToServer takes a File, not a content
                    // URI.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        String mOnlyFileName = AndroidUtils.getFileNameFromUri(this, uri);
                        if (mOnlyFileName != null) {
                            AndroidUtils.writeToFileRecommendedLocation(this, uri, mOnlyFileName);
                            File mFile = AndroidUtils.retrieveFromFileRecommendedLocation(mOnlyFileName);
                            if (mFile.exists()) {
                                mUploadFileToServer(mFile);
                            }
                        }

                        // mOnlyFive only changes in the upload callback, which runs after this
                        // method returns. So here it still reflects the state before this pick,
                        // and the chip shows the new file name straight away.
                        if (mOnlyFive == 0) {
                            tv_attachment_fileName1.setText(mOnlyFileName);
                            iv_cross_image1.setVisibility(View.VISIBLE);
                            cb_fileName1.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
                try {
                    // photoFile was set before the camera started. It is uploaded directly, and
                    // its generated name fills the chip, as in the document branch.
                    if (photoFile != null) {
                        String mOnlyFileName = photoFile.getName();
                        mUploadFileToServer(photoFile);
                        if (mOnlyFive == 0) {
                            tv_attachment_fileName1.setText(mOnlyFileName);
                            iv_cross_image1.setVisibility(View.VISIBLE);
                            cb_fileName1.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
