/*
 * Lets a logged-in employee compose a circular (title, description, date, target sections and
 * departments, optional attachment) and submit it to the server. Stored login credentials are read
 * once in onCreate and sent with both network calls. Attaching is a separate, earlier round trip:
 * a picked document or camera photo is uploaded first, and the server's file description is kept
 * as a JSON string in mAttachment. mSave then validates the form and sends that string with
 * everything else. The section and department pickers fill two id lists that mSave reads, so
 * selections must be confirmed with OK before submitting.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Activities.TchCircularActivity;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Screen state lives entirely in fields; the selection lists and mAttachment are written by dialog
 * and network callbacks and read later by mSave on the main thread.
 */
public class TchAddCircularActivity extends AppCompatActivity {

    //Variables
    private SearchableSpinner spin_year;
    private TextInputEditText et_Title, et_Description;
    private LinearLayout ll_Date, ll_For_Section, ll_Dept,ll_attachment;
    private TextView tv_Date, tv_SpinSec, tvSpinDept, tv_attachment_fileName1;
    private Button btn_submit;
    private CheckBox cb_ApplicableForAllSec, cb_ApplicableForAllDept;
    private ImageView tv_attachment, iv_cross_image;
    /**
     * mAttachment holds the JSON text of the uploaded file, or "" when nothing is attached or an
     * upload did not succeed; it is sent unchanged as the attachment argument.
     */
    private String mUsername, mPassword,mAttachment="";
    /**
     * Sections available for picking, copied in onCreate from the global list, so later changes to
     * that global list are not seen here.
     */
    private List<AllSections> mListOfSection;
    /**
     * Ids confirmed in the section picker; its toString() is what the server receives.
     */
    private List<Integer> mListOfSelectedSection;
    private List<String> mListOfSectionItemName;
    /**
     * Departments reuse the AllSections type because only id and name are read from each entry.
     */
    private List<AllSections> mListOfDept;
    private List<Integer> mListOfSelectedDept;
    private List<String> mListOfDeptItemName;
    /**
     * Flags sent to the server as 0 or 1, kept in step with the two "applicable for all"
     * checkboxes by their listeners.
     */
    private Integer allSec = 0, allDept = 0;
    /**
     * The two request codes tell onActivityResult whether a result came from the document picker
     * or from the camera; the camera code also serves as the permission request code.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    private final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Set before the camera is launched and read in onActivityResult, because the camera writes to
     * this file instead of returning image data.
     */
    private File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_add_circular);

        //Screen Orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        //Calls
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView mToolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        mToolBarTitle.setText(getResources().getString(R.string.addCircular));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Get Shared Preferences
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // Both values default to "" when missing and are sent as-is with every request, so an
        // empty login reaches the server rather than being stopped here.
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        mSetupSpin();

        // Hiding the section row does not clear mListOfSelectedSection, so earlier picks are still
        // sent alongside allSec 1.
        cb_ApplicableForAllSec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                allSec = 1;
                ll_For_Section.setVisibility(View.GONE);
            } else {
                allSec = 0;
                ll_For_Section.setVisibility(View.VISIBLE);
            }
        });

        // Same pattern as the section checkbox, driving allDept and the department row.
        cb_ApplicableForAllDept.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                allDept = 1;
                ll_Dept.setVisibility(View.GONE);
            } else {
                allDept = 0;
                ll_Dept.setVisibility(View.VISIBLE);
            }
        });

        // Seeds the date label with today's date as zero-padded day-month-year, so mSave's
        // non-empty date check passes without opening the picker.
        @SuppressLint("SimpleDateFormat") String mDate = new SimpleDateFormat("dd-MM-yyyy", new Locale("US")).format(new Date());
        tv_Date.setText(mDate);

        // The picker opens on the current date each time rather than on the date already shown in
        // the label.
        ll_Date.setOnClickListener(view -> {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(TchAddCircularActivity.this, (view1, year1, monthOfYear, dayOfMonth) -> {
                // monthOfYear is zero-based, hence the +1; parts are not zero-padded, so day 5 of
                // month index 2 gives "5-3-" plus the year, unlike the padded initial value.
                String temp = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year1;
                tv_Date.setText(temp);
            }, year, month, day);
            datePickerDialog.show();
        });

        ll_attachment.setOnClickListener(view -> mOpenFileChooser());

        // Clearing only resets the label and mAttachment; the copied or captured file is left
        // where it is.
        iv_cross_image.setOnClickListener(view -> {
            iv_cross_image.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment.setVisibility(View.VISIBLE);
            mAttachment = "";
        });

        mListOfSection = new ArrayList<>();
        mListOfSelectedSection = new ArrayList<>();
        mListOfSectionItemName = new ArrayList<>();
        // Filled here, before any picker can be opened, because the picker builds its items from
        // this list.
        mListOfSection.addAll(Globalized.mGlobalListOfAllSectionForEmpLogin);

        tv_SpinSec.setOnClickListener(view -> mSetupMultiSelectSpinSec());

        mListOfDept = new ArrayList<>();
        mListOfSelectedDept = new ArrayList<>();
        mListOfDeptItemName = new ArrayList<>();
        mListOfDept.addAll(Globalized.mGlobalListOfDetp);

        tvSpinDept.setOnClickListener(view -> mSetupMultiSelectSpinDept());

        btn_submit.setOnClickListener(view -> mSave());
    }

    //Method To add Circular
    private void mSave() {
        try {
            // Checks run in order title, description, date, sections, departments, and the first
            // empty one shows its toast and stops; title and description are compared untrimmed
            // here but trimmed when sent.
            if (et_Title != null && !Objects.requireNonNull(et_Title.getText()).toString().equalsIgnoreCase("")) {
                if (et_Description != null && !Objects.requireNonNull(et_Description.getText()).toString().equalsIgnoreCase("")) {
                    if (tv_Date != null && !Objects.requireNonNull(tv_Date.getText()).toString().equalsIgnoreCase("")) {
                        // A ticked "all" box skips the list check, so an empty list is accepted in
                        // that case.
                        if (!cb_ApplicableForAllSec.isChecked() && mListOfSelectedSection.size() == 0) {
                            Toast.makeText(this, getResources().getString(R.string.select_Section), Toast.LENGTH_SHORT).show();
                        } else if (!cb_ApplicableForAllDept.isChecked() && mListOfSelectedDept.size() == 0) {
                            Toast.makeText(this, getResources().getString(R.string.select_department), Toast.LENGTH_SHORT).show();
                        } else {
                            // The progress dialog is shown before the connectivity check, so every
                            // branch below has to dismiss it.
                            SweetAlertDialog pDialog = new SweetAlertDialog(TchAddCircularActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                            pDialog.setCancelable(false);
                            pDialog.show();

                            String mDate = tv_Date.getText().toString();
                            String mTitle = et_Title.getText().toString().trim();
                            String mDescription = et_Description.getText().toString().trim();
                            // List.toString() sends ids in bracketed, comma-separated form, for
                            // example ids 3 and 7 become "[3, 7]", and an empty list becomes "[]".
                            String mSelectedSection = mListOfSelectedSection.toString();
                            String mSelectedDept = mListOfSelectedDept.toString();

                            // Without a connection, no request is made and the user gets both a
                            // toast and the shared error dialog.
                            if (AndroidUtils.isInternetConnected(TchAddCircularActivity.this)) {
                                try {
                                    // Argument order must match the ApiInterface method; the call
                                    // is asynchronous, so both callbacks run later on the main
                                    // thread and dismiss the dialog themselves.
                                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).AddAdminCirculars(mUsername, mPassword, mDate, mTitle, mDescription, allSec, mSelectedSection, allDept, mSelectedDept, mAttachment).enqueue(new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                                            if (pDialog.isShowing()) {
                                                pDialog.dismissWithAnimation();
                                            }
                                            if (response.body() != null) {
                                                String message = response.body().get("status").getAsString();
                                                // Only a status of "1" counts as success; any other
                                                // value shows the server's "err" text with " !!"
                                                // appended.
                                                if (message.equalsIgnoreCase("1")) {
                                                    Intent intent = new Intent(TchAddCircularActivity.this, TchCircularActivity.class);
                                                    // The value 3 tells the circular list screen which
                                                    // kind of user opened it; this screen then finishes
                                                    // so Back does not return to the filled-in form.
                                                    intent.putExtra("mFromStudentOrTeacher", 3);
                                                    startActivity(intent);
                                                    finish();
                                                    Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // Logs the server's error text, then repeats it in
                                                    // the toast below.
                                                    Log.e("Message : ", response.body().get("err").getAsString());
                                                    Toast.makeText(TchAddCircularActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                            if (pDialog.isShowing()) {
                                                pDialog.dismissWithAnimation();
                                            }
                                            Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Offline branch: closes the dialog opened above before showing
                                // the error.
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                                AndroidUtils.errorDialogShow(TchAddCircularActivity.this);
                            }
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.select_date_cir), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.description_empty), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.CirTitle_empty), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //MultiSelect Spinner - Section
    private void mSetupMultiSelectSpinSec() {
        try {
            // If no sections were loaded, tapping the label does nothing and no dialog appears.
            if (mListOfSection != null && mListOfSection.size() > 0) {
                // Items are rebuilt from mListOfSection on every open, and entries that are null
                // or have no name are left out.
                List<KeyValuePairData> mListOfSectionData = new ArrayList<>();
                for (AllSections mSection : mListOfSection) {
                    if (mSection != null && mSection.getName() != null) {
                        KeyValuePairData mKeyValuePairData = new KeyValuePairData();
                        mKeyValuePairData.setId(mSection.getId());
                        mKeyValuePairData.setName(mSection.getName());
                        mListOfSectionData.add(mKeyValuePairData);
                    }
                }

                // The dialog is only created when at least one usable item remains.
                if (mListOfSectionData.size() > 0) {
                    Dialog mSpinerList = new Dialog(this);
                    MultipleSelectSpinnerWithSearch mMultipleSpinSec = new MultipleSelectSpinnerWithSearch();
                    // setItems receives the dialog and the label; tvClearAll and tvOk are looked
                    // up in that dialog right after this call.
                    mMultipleSpinSec.setItems(this, "Select Section", mListOfSectionData, mSpinerList, tv_SpinSec);

                    // Clear All empties both selection lists and resets the label without reading
                    // the item flags.
                    TextView tvClearAll = mSpinerList.findViewById(R.id.tvClearAll);
                    tvClearAll.setOnClickListener(view -> {
                        mSpinerList.dismiss();
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();
                        tv_SpinSec.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = mSpinerList.findViewById(R.id.tvOk);
                    // OK rebuilds both lists from the items' selected flags, so the result
                    // reflects exactly what was ticked in this dialog.
                    tvOk.setOnClickListener(view -> {
                        mSpinerList.dismiss();
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();
                        if (mListOfSectionData.size() > 0) {
                            for (KeyValuePairData mMultiKeyValuePairData : mListOfSectionData) {
                                if (mMultiKeyValuePairData.isSelected()) {
                                    mListOfSelectedSection.add(mMultiKeyValuePairData.getId());
                                    mListOfSectionItemName.add(mMultiKeyValuePairData.getName());
                                }
                            }

                            // The label shows the picked names in list form, for example "[A, B]",
                            // or the default "select" text when nothing was ticked.
                            if (mListOfSectionItemName.size() > 0) {
                                tv_SpinSec.setText(mListOfSectionItemName.toString());
                            } else {
                                tv_SpinSec.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //MultiSelect Spinner - Department
    private void mSetupMultiSelectSpinDept() {
        try {
            // Department picker; it works like the section picker but fills mListOfSelectedDept
            // and mListOfDeptItemName and updates tvSpinDept.
            if (mListOfDept != null && mListOfDept.size() > 0) {
                List<KeyValuePairData> mListOfDeptData = new ArrayList<>();
                for (AllSections mSection : mListOfDept) {
                    if (mSection != null && mSection.getName() != null) {
                        KeyValuePairData mKeyValuePairData = new KeyValuePairData();
                        mKeyValuePairData.setId(mSection.getId());
                        mKeyValuePairData.setName(mSection.getName());
                        mListOfDeptData.add(mKeyValuePairData);
                    }
                }

                if (mListOfDeptData.size() > 0) {
                    Dialog mSpinerList = new Dialog(this);
                    MultipleSelectSpinnerWithSearch mMultipleSpinDept = new MultipleSelectSpinnerWithSearch();
                    // The dialog title here is a fixed string rather than a resource.
                    mMultipleSpinDept.setItems(this, "Select Departments", mListOfDeptData, mSpinerList, tvSpinDept);

                    TextView tvClearAll = mSpinerList.findViewById(R.id.tvClearAll);
                    tvClearAll.setOnClickListener(view -> {
                        mSpinerList.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();
                        tvSpinDept.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = mSpinerList.findViewById(R.id.tvOk);
                    // OK clears and refills the department lists from the ticked items, which
                    // mSave then reads.
                    tvOk.setOnClickListener(view -> {
                        mSpinerList.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();
                        if (mListOfDeptData.size() > 0) {
                            for (KeyValuePairData mMultiKeyValuePairData : mListOfDeptData) {
                                if (mMultiKeyValuePairData.isSelected()) {
                                    mListOfSelectedDept.add(mMultiKeyValuePairData.getId());
                                    mListOfDeptItemName.add(mMultiKeyValuePairData.getName());
                                }
                            }

                            if (mListOfDeptItemName.size() > 0) {
                                tvSpinDept.setText(mListOfDeptItemName.toString());
                            } else {
                                tvSpinDept.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Setup Spinner
    private void mSetupSpin() {
        spin_year.setTitle("Academic Year");
        // The first entry is a placeholder; the selection listener below reacts to nothing, so the
        // chosen year is not sent with the circular.
        String[] mYearList = {"-- select --", "2023-24", "2022-23", "2021-22", "2020-21", "2019-20", "2018-19", "2017-18"};
        ArrayAdapter<String> dataAdapterSpin = new ArrayAdapter<>(TchAddCircularActivity.this, R.layout.custom_spin_item, mYearList);
        dataAdapterSpin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_year.setAdapter(dataAdapterSpin);
        spin_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //File Picker Dialog
    private void mOpenFileChooser() {
        // Bottom sheet offering the two attachment sources; it can be closed only through its
        // buttons, as outside touches are ignored.
        BottomSheetDialog mBottomSheetFileChoose = new BottomSheetDialog(this);
        mBottomSheetFileChoose.setContentView(R.layout.layout_file_picker);
        mBottomSheetFileChoose.setCanceledOnTouchOutside(false);
        TextView mCloseButton = mBottomSheetFileChoose.findViewById(R.id.tv_close);
        ImageView iv_camera = mBottomSheetFileChoose.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = mBottomSheetFileChoose.findViewById(R.id.iv_choose_gallery);

        mCloseButton.setOnClickListener(view -> mBottomSheetFileChoose.dismiss());
        // The camera route goes through the permission check in mTakePictureIntent; the sheet
        // closes either way.
        iv_camera.setOnClickListener(view -> {
            mTakePictureIntent();
            mBottomSheetFileChoose.dismiss();
        });
        // Despite its name, openFileChooserOrCamera only opens the document picker.
        iv_choose_gallery.setOnClickListener(view -> {
            this.openFileChooserOrCamera();
            mBottomSheetFileChoose.dismiss();
        });

        mBottomSheetFileChoose.show();
    }

    //Take Picture Intent
    private void mTakePictureIntent() {
        // Without camera permission, this requests it; onRequestPermissionsResult calls this
        // method again once it is granted.
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app can take pictures, and in that case nothing
            // happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    // If file creation fails, photoFile keeps its previous value, which may be
                    // null or an earlier photo.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority passed to FileProvider is the package name, so a provider with
                    // that authority must be declared for this to work; the camera app writes to
                    // this content URI.
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // The result arrives in onActivityResult under REQUEST_IMAGE_CAPTURE, where
                    // photoFile is uploaded.
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    //Create Image File
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("US")).format(new Date());
        // createTempFile adds a unique number between this prefix and ".jpg", so two captures in
        // the same second still get different files.
        String imageFileName = "NASCORP_" + timeStamp + "_";
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Files go in the app's external pictures directory; the path is only logged.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        String currentPhotoPath = image.getAbsolutePath();
        Log.d("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    //Check For Camera Permission
    private boolean checkPermission() {
        // Checks the camera permission only.
        return (ContextCompat.checkSelfPermission(TchAddCircularActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    //Request to Camera Permission Popup
    private void requestPermission() {
        try {
            final int REQUEST_IMAGE_CAPTURE = 2;
            // The request code 2 matches the value onRequestPermissionsResult compares against.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //On Request Permission Result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final int REQUEST_IMAGE_CAPTURE = 2;
        // On grant, the capture flow restarts automatically, so the user does not need to tap the
        // camera again.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else {
                // The permission is checked again before the denial toast, and the toast appears
                // only when it is still not granted.
                if (ContextCompat.checkSelfPermission(TchAddCircularActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(TchAddCircularActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //Open File Chooser
    private void openFileChooserOrCamera() {
        try {
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits choices to files whose content
            // can be opened as a stream, which the copy step in onActivityResult needs.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Find Views
    private void findViewByIDs() {
        // Must run before anything in onCreate touches these fields, since they are null until
        // assigned here.
        spin_year = findViewById(R.id.spin_year);
        et_Title = findViewById(R.id.et_Title);
        et_Description = findViewById(R.id.et_Description);
        ll_Date = findViewById(R.id.ll_Date);
        tv_Date = findViewById(R.id.tv_Date);
        cb_ApplicableForAllSec = findViewById(R.id.cb_ApplicableForAllSec);
        ll_For_Section = findViewById(R.id.ll_For_Section);
        tv_SpinSec = findViewById(R.id.tv_SpinSec);
        cb_ApplicableForAllDept = findViewById(R.id.cb_ApplicableForAllDept);
        ll_Dept = findViewById(R.id.ll_Dept);
        tvSpinDept = findViewById(R.id.tvSpinDept);
        tv_attachment = findViewById(R.id.tv_attachment);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image = findViewById(R.id.iv_cross_image);
        btn_submit = findViewById(R.id.btn_submit);
        ll_attachment = findViewById(R.id.ll_attachment);
    }

    //FIle Upload
    private void mUploadFileToServer(File mArrayList) {
        // Blocking progress dialog shown while the file uploads; it cannot be cancelled by the
        // user.
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(TchAddCircularActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploading));
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();

        MultipartBody.Part mMultiPartForFile;
        File file = mArrayList;
        // A missing file skips everything, including dismissing the dialog opened just above.
        if (file.exists()) {
            String fileToSend = file.getName();
            String mType = "*/*";

            if (fileToSend.contains(".gif") || fileToSend.contains(".jpg") || fileToSend.contains(".jpeg") || fileToSend.contains(".png") || fileToSend.contains(".webp") || fileToSend.contains(".bmp") || fileToSend.contains(".psd") || fileToSend.contains(".tiff") || fileToSend.contains(".eps")) {
                mType = "image/*";
            }
            // The file's contents become the request body; this builds the body without reading
            // the file first.
            RequestBody mRequestBody = RequestBody.create(MediaType.parse(mType), file);
            // The form field name "file" and the original file name are what the server receives
            // for the upload part.
            mMultiPartForFile = MultipartBody.Part.createFormData("file", file.getName(), mRequestBody);

            // Credentials travel as plain-text multipart parts beside the file.
            RequestBody mUserNameRB = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody mPasswordRB = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            // Same connectivity handling as mSave: offline means no request, with a toast and the
            // error dialog.
            if (AndroidUtils.isInternetConnected(TchAddCircularActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(mUserNameRB, mPasswordRB, mMultiPartForFile).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NonNull Call<FileUpload> call, @NonNull retrofit2.Response<FileUpload> response) {
                            try {
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {

                                    // Success needs a body whose status is "1" and whose data
                                    // carries a file object; every other shape reaches
                                    // mOnFileUploadFailed.
                                    if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                        if (response.body().getData() != null && response.body().getData().getFile() != null){
                                            if (response.body().getData() != null && response.body().getData().getFile() != null) {
                                                // Serialises the server's file object to JSON; mSave
                                                // sends this string verbatim as the attachment.
                                                mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            }

                                            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(TchAddCircularActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            mSweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                            mSweetAlertDialog.setContentText("File Upload Successfully !");
                                            mSweetAlertDialog.setCancelable(false);
                                            mSweetAlertDialog.show();
                                            mSweetAlertDialog.setConfirmText("OK !").setConfirmClickListener(Dialog -> mSweetAlertDialog.dismissWithAnimation());
                                            // The return skips the failure handler below, which
                                            // would otherwise wipe the attachment that was just
                                            // stored.
                                            return;
                                        }
                                    }
                                }
                                // Reached when the body is null, the status is not "1", or the
                                // file object is missing.
                                mOnFileUploadFailed();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                            // A transport failure shows a timeout toast but does not reset
                            // mAttachment or the attachment label.
                            if (mSweetAlertDialog.isShowing()) {
                                mSweetAlertDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismissWithAnimation();
                }
                Toast.makeText(TchAddCircularActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(TchAddCircularActivity.this);
            }
        }

    }

    //Reset attachment when upload does not succeed
    private void mOnFileUploadFailed() {
        // Returns the attachment area to its empty state so mSave does not send a stale or partial
        // value.
        mAttachment = "";
        tv_attachment_fileName1.setText("");
        tv_attachment.setVisibility(View.VISIBLE);
        iv_cross_image.setVisibility(View.GONE);
        Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
    }

    //onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        try {
            // Only successful results are handled; cancelling either picker leaves the current
            // attachment unchanged.
            if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
                if (Data != null && Data.getData() != null) {
                    Uri uri = Data.getData();
                    // The display name comes from the content URI; when it is null, no copy or
                    // upload happens, yet the label lines below still run.
                    String mFileName = AndroidUtils.getFileNameFromUri(TchAddCircularActivity.this, uri);
                    if (mFileName != null) {
                        // Copies the picked content into a local file with that name, because the
                        // upload needs a File rather than a content URI.
                        AndroidUtils.writeToFileRecommendedLocation(TchAddCircularActivity.this, uri, mFileName);
                        File file = AndroidUtils.retrieveFromFileRecommendedLocation(mFileName);
                        if (file.exists()) {
                            mUploadFileToServer(file);
                        }
                    }
                    // The label and icons switch to "attached" right away, before the asynchronous
                    // upload finishes; mOnFileUploadFailed switches them back if the upload fails.
                    tv_attachment_fileName1.setText(mFileName);
                    tv_attachment.setVisibility(View.GONE);
                    iv_cross_image.setVisibility(View.VISIBLE);
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE && photoFile != null) {
                // photoFile must still be set from mTakePictureIntent; if the activity was
                // recreated while the camera was open, the field is null and this branch is
                // skipped.
                mUploadFileToServer(photoFile);
                // The label shows the temp-file name, which includes the timestamp and the random
                // part added by createTempFile.
                String FileName = photoFile.getName();
                tv_attachment_fileName1.setText(FileName);
                tv_attachment.setVisibility(View.GONE);
                iv_cross_image.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves the same as the Back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so this activity treats any menu selection as handled.
        return true;
    }
}
