/*
 * Lets a teacher compose a remark for one or more students in a class section, with at most one
 * file attached, and post it to the server. onCreate reads the stored credentials and starts
 * mGetRemarksConfig, whose response fills the class, category and type spinners. Choosing a class
 * fills the section spinner from the same config, and choosing a section fetches that section's
 * students into a multi-select spinner. The picker and camera flows upload a file first and keep
 * the server's file descriptor in mAttachment. The send menu item validates the shared selection
 * ids and lists, then posts everything in one request.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyAllStudents;
import com.db.nascorp.demo.TeacherLogin.Entity.Remarks.ConfigClass;
import com.db.nascorp.demo.TeacherLogin.Entity.Remarks.RemarksConfig;
import com.db.nascorp.demo.TeacherLogin.Entity.Remarks.RemarksConfigData;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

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

/**
 * Every server call is an asynchronous Retrofit enqueue whose callbacks touch views and fields
 * directly. Each call sends mUsername and mPassword, so onCreate must load them before the first
 * request is made.
 */
public class AddRemarksActivity extends AppCompatActivity {

    private LinearLayout ll_parent;
    private Spinner spin_class, spin_section, spin_category, spin_remarks_type;
    private TextInputEditText et_remarks;
    private MultiSelectionSpinner spin_multi_student;
    /**
     * Counts the attachment card on screen: 0 means none shown. onActivityResult raises it when a
     * picked or captured file is displayed and the cross button lowers it. onOptionsItemSelected
     * opens the picker only while it is 0 or below.
     */
    private int mOnlyOne = 0;
    /**
     * Request code that onActivityResult matches for results from the document picker.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Used both as the camera request code and as the camera permission request code, so
     * onActivityResult and onRequestPermissionsResult both compare against this one constant.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2;

    private CardView cb_fileName1;
    private TextView tv_attachment_fileName1, iv_cross_image1;
    /**
     * JSON text of the file descriptor returned by the upload endpoint. It stays empty until an
     * upload succeeds and is passed unchanged as the attachment argument of mSaveRemarksEmp.
     */
    private String mAttachment = "";
    /**
     * Maps a class display name to its id as a string, so a spinner's selected text can be turned
     * back into an id. If two classes share a name, the later id overwrites the earlier one.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * These stay null until the matching spinner moves off its placeholder, or for sections until
     * a section is chosen. They are sent to the save endpoint exactly as held.
     */
    private Integer spinClassID = null, spinSectionID = null, spinCategoriesID = null, spinTypesID = null;
    private final HashMap<String, String> mHashMapForCategories = new HashMap<>();
    private final HashMap<String, String> mHashMapForTypes = new HashMap<>();
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    /**
     * Labels shown in the multi-select spinner, rebuilt each time a section's students arrive.
     */
    private final List<String> mListOfStudentName = new ArrayList<>();
    /**
     * Students ticked in the multi-select. The selection callback rebuilds this list from scratch
     * on every change.
     */
    private final List<AttendanceStatuses> mListOfStudent = new ArrayList<>();
    /**
     * Ids of the ticked students, skipping any id of 0. Its toString form is the students value
     * that mSaveDataOnServer sends.
     */
    private final List<Integer> mListOfSelectedStudents = new ArrayList<>();
    private final HashMap<String, String> mHashMapForStudent = new HashMap<>();
    /**
     * The student list from the latest section fetch. Each response replaces it with the parsed
     * list.
     */
    private List<AttendanceStatuses> mListofStudFromServer = new ArrayList<>();
    private String mUsername, mPassword;

    /**
     * File the camera writes into. It is kept across activity recreation through
     * onSaveInstanceState and onCreate, because the capture result only works if this path is
     * still known.
     */
    private File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remarks);
        // Restores the capture target after recreation. Without this, a REQUEST_IMAGE_CAPTURE
        // result arriving at a fresh instance would find photoFile null and upload nothing.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        // Views must be bound before the cross-button listener below and before any spinner is
        // filled from a network response.
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if the theme gives no action bar, which requires the toolbar set just above to
        // succeed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.add_remarks));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials are read before mGetRemarksConfig because every request carries them.
        // Missing keys fall back to an empty string.
        SharedPreferences loginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginDetails.getString("Username", "");
        mPassword = loginDetails.getString("Password", "");

        // Removes the attachment. Clearing mAttachment makes a later save send an empty
        // attachment, and lowering mOnlyOne lets the upload menu item open the picker again.
        iv_cross_image1.setOnClickListener(view -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            mOnlyOne--;
        });

        // Starts the chain that leads from config, to sections, to students.
        mGetRemarksConfig();
    }

    /**
     * Builds the class, category and type spinners from one config object, but only when the class
     * list is non-empty. Each array puts "-- select --" at index 0, so list item i sits at spinner
     * position i+1. For example, classes A with id 5 and B with id 7 give ["-- select --", "A",
     * "B"] and the map {A:"5", B:"7"}. Position 0 is ignored by each listener, so picking the
     * placeholder again leaves the previous id in place.
     */
    private void setClassDataInSpin(RemarksConfigData mRemarksConfigData) {
        if (mRemarksConfigData != null && mRemarksConfigData.getClasses() != null && mRemarksConfigData.getClasses().size() > 0) {
            List<ConfigClass> configClasses = mRemarksConfigData.getClasses();
            if (configClasses != null && mRemarksConfigData.getClasses().size() > 0) {
                try {
                    final String[] selectedValues = new String[mRemarksConfigData.getClasses().size() + 1];
                    selectedValues[0] = "-- select --";
                    for (int i = 0; i < mRemarksConfigData.getClasses().size(); i++) {
                        selectedValues[i + 1] = mRemarksConfigData.getClasses().get(i).getName();
                        mHashMapForClass.put(mRemarksConfigData.getClasses().get(i).getName(),
                                String.valueOf(mRemarksConfigData.getClasses().get(i).getId()));
                    }
                    ArrayAdapter<String> subAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, selectedValues);
                    subAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                    spin_class.setAdapter(subAdapter);
                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the placeholder and carries no id.
                            if (spin_class.getSelectedItemPosition() != 0) {
                                // Looks up the selected display text in mHashMapForClass.
                                // requireNonNull throws if the text has no entry.
                                spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                if (mRemarksConfigData.getSections() != null && mRemarksConfigData.getSections().size() > 0) {
                                    // Sections come from the same config response, so no extra
                                    // request is made here. They are filtered by the chosen class
                                    // id in mGetSectionDataFromClassId.
                                    mGetSectionDataFromClassId(spinClassID, mRemarksConfigData.getSections());
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Categories are filled independently of the classes. The outer guard still requires
            // at least one class before this code is reached.
            if (mRemarksConfigData.getCategories() != null && mRemarksConfigData.getCategories().size() > 0) {
                try {
                    final String[] selectedValues = new String[mRemarksConfigData.getCategories().size() + 1];
                    selectedValues[0] = "-- select --";
                    for (int i = 0; i < mRemarksConfigData.getCategories().size(); i++) {
                        selectedValues[i + 1] = mRemarksConfigData.getCategories().get(i).getName();
                        mHashMapForCategories.put(mRemarksConfigData.getCategories().get(i).getName(),
                                String.valueOf(mRemarksConfigData.getCategories().get(i).getId()));
                    }
                    ArrayAdapter<String> subAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, selectedValues);
                    subAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                    spin_category.setAdapter(subAdapter);
                    spin_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_category.getSelectedItemPosition() != 0) {
                                // Only a non-placeholder choice sets spinCategoriesID.
                                // mSaveDataOnServer rejects position 0 separately.
                                spinCategoriesID = Integer.parseInt(Objects.requireNonNull(mHashMapForCategories.get(spin_category.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Remark types follow the same placeholder-plus-map pattern as classes and categories.
            if (mRemarksConfigData.getTypes() != null && mRemarksConfigData.getTypes().size() > 0) {
                try {
                    final String[] selectedValues = new String[mRemarksConfigData.getTypes().size() + 1];
                    selectedValues[0] = "-- select --";
                    for (int i = 0; i < mRemarksConfigData.getTypes().size(); i++) {
                        selectedValues[i + 1] = mRemarksConfigData.getTypes().get(i).getName();
                        mHashMapForTypes.put(mRemarksConfigData.getTypes().get(i).getName(),
                                String.valueOf(mRemarksConfigData.getTypes().get(i).getId()));
                    }
                    ArrayAdapter<String> subAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, selectedValues);
                    subAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                    spin_remarks_type.setAdapter(subAdapter);
                    spin_remarks_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (spin_remarks_type.getSelectedItemPosition() != 0) {
                                // The type id is read by mSaveDataOnServer, which rejects the
                                // placeholder position before sending.
                                spinTypesID = Integer.parseInt(Objects.requireNonNull(mHashMapForTypes.get(spin_remarks_type.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps only the sections whose non-zero class_id equals the chosen class and shows them by
     * full name. Unlike the other spinners there is no placeholder, so index 0 is a real section.
     * Setting the adapter therefore selects the first section, which fires the listener and loads
     * that section's students without any user tap.
     */
    private void mGetSectionDataFromClassId(Integer mClassId, List<ConfigClass> mListSection) {
        try {
            List<ConfigClass> listOfSection = new ArrayList<>();
            if (mListSection != null && mListSection.size() > 0) {
                for (ConfigClass configClass : mListSection) {
                    if (configClass != null && configClass.getClass_id() != 0 && configClass.getClass_id() == mClassId) {
                        listOfSection.add(configClass);
                    }
                }
                // If the class has no sections, the section spinner keeps whatever adapter it
                // already had.
                if (listOfSection.size() > 0) {
                    try {
                        final String[] selectedValues = new String[listOfSection.size()];
                        for (int i = 0; i < listOfSection.size(); i++) {
                            selectedValues[i] = listOfSection.get(i).getFull_name();
                            // The map is never cleared, so entries from earlier classes remain.
                            // Lookups are by full name, so they still resolve for the current
                            // spinner.
                            mHashMapForSection.put(listOfSection.get(i).getFull_name(),
                                    String.valueOf(listOfSection.get(i).getId()));
                        }
                        ArrayAdapter<String> subAdapter = new ArrayAdapter<>(AddRemarksActivity.this, R.layout.custom_spin_item, selectedValues);
                        subAdapter.setDropDownViewResource(R.layout.custom_spin_item);
                        spin_section.setAdapter(subAdapter);
                        spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Converts the chosen section's full name back to its id. This id
                                // is also the one the save request later sends.
                                spinSectionID = Integer.parseInt(Objects.requireNonNull(mHashMapForSection.get(spin_section.getSelectedItem().toString())));
                                // Students are fetched only when both ids are non-zero.
                                if (mClassId != 0 && spinSectionID != 0) {
                                    getStudentDataForSpin(spinSectionID, mClassId);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then asks the server for the students of one class
     * and section. When status is 1 it parses the body into MyAllStudents and hands the student
     * list to the multi-select spinner. The dialog is created before the id and connectivity
     * checks, so each branch below dismisses it itself.
     */
    private void getStudentDataForSpin(int mSectionId, int mClassId) {
        try {
            @SuppressLint("ResourceAsColor")
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (mSectionId != 0 && mClassId != 0) {
                if (AndroidUtils.isInternetConnected(AddRemarksActivity.this)) {
                    try {

                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAllStudentsOnClassSection(mUsername, mPassword, mClassId, mSectionId).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Only status 1 is handled. Any other status closes the dialog
                                    // with no message, and the student spinner keeps its previous
                                    // items.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        MyAllStudents mMyAllStudents = new Gson().fromJson(response.body(), MyAllStudents.class);
                                        mListofStudFromServer.clear();
                                        // Replaces the field with the list parsed from this
                                        // response. The clear just above runs on the previous
                                        // list, before it is replaced.
                                        mListofStudFromServer = mMyAllStudents.getData().getStudents();
                                        if (mListofStudFromServer != null && mListofStudFromServer.size() > 0) {
                                            mSetMultipleDataForAllStudent(mListofStudFromServer);
                                        }
                                    }
                                } else {
                                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(AddRemarksActivity.this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the multi-select with one two-line label per student, for example "<name>\nEnrollment
     * - E17", skipping entries that are null or have no name. The selection callback receives one
     * boolean per position. It copies the matching entries of mListofStud, then their non-zero
     * ids. For example, [true, false, true] with ids 11, 20, 14 gives mListOfSelectedStudents =
     * [11, 14].
     */
    private void mSetMultipleDataForAllStudent(List<AttendanceStatuses> mListofStud) {
        try {
            if (mListofStud != null && mListofStud.size() > 0) {

                // Both collections are cleared so that a second section does not add to the first
                // section's labels.
                mListOfStudentName.clear();
                mHashMapForStudent.clear();

                for (AttendanceStatuses attendanceStatuses : mListofStud) {
                    if (attendanceStatuses != null && attendanceStatuses.getName() != null) {
                        mListOfStudentName.add(attendanceStatuses.getName() + "\nEnrollment - " + attendanceStatuses.getEnrollmentNo().getData());
                        mHashMapForStudent.put(attendanceStatuses.getName(), String.valueOf(attendanceStatuses.getId()));
                    }
                }

                // The callback runs on each selection change and rebuilds the selected lists from
                // scratch, so un-ticking a student removes them.
                spin_multi_student.setItems(mListOfStudentName, "", selected -> {
                    try {
                        mListOfStudent.clear();
                        mListOfSelectedStudents.clear();
                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                mListOfStudent.add(mListofStud.get(i));
                            }
                        }
                        for (AttendanceStatuses statusStudent : mListOfStudent) {
                            if (statusStudent.getId() != 0) {
                                mListOfSelectedStudents.add(statusStudent.getId());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the remarks configuration with the stored credentials. When status is 1 and the data
     * has at least one class, it fills the spinners through setClassDataInSpin. When the status is
     * not 1, it toasts the server's "err" text.
     */
    private void mGetRemarksConfig() {
        try {
            @SuppressLint("ResourceAsColor")
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(AddRemarksActivity.this)) {
                try {

                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStuRemarksConfig(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // getAsInt requires a numeric "status" field, while the save
                                // response below is compared as a string.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    RemarksConfig mRemarksConfig = new Gson().fromJson(response.body(), RemarksConfig.class);
                                    if (mRemarksConfig != null && mRemarksConfig.getData() != null
                                            && mRemarksConfig.getData().getClasses() != null && mRemarksConfig.getData().getClasses().size() > 0) {
                                        setClassDataInSpin(mRemarksConfig.getData());
                                    }
                                } else {
                                    // Reads "err" from the body, so a non-1 status response is
                                    // expected to carry that field.
                                    Toast.makeText(AddRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(AddRemarksActivity.this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the form views. It must run after setContentView and before any listener or adapter
     * uses these fields.
     */
    private void findViewByIDs() {
        ll_parent = findViewById(R.id.ll_parent);
        spin_class = findViewById(R.id.spin_class);
        spin_section = findViewById(R.id.spin_section);
        spin_multi_student = findViewById(R.id.spin_multi_student);
        spin_category = findViewById(R.id.spin_category);
        spin_remarks_type = findViewById(R.id.spin_remarks_type);
        et_remarks = findViewById(R.id.et_remarks);
        cb_fileName1 = findViewById(R.id.cb_fileName1);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image1 = findViewById(R.id.iv_cross_image1);
    }

    /**
     * Checks the form in a fixed order (class, students, category, type, remark text) and shows
     * only the first failure as a snackbar. Only when every check passes does it show a progress
     * dialog and post the remark. The students value is the list's toString, so ids 11 and 14 are
     * sent as "[11, 14]". On success it opens TchRemarksActivity and finishes this screen.
     */
    private void mSaveDataOnServer() {
        try {
            if (spin_class.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please Select Class !!");
            } else if (mListOfSelectedStudents == null || mListOfSelectedStudents.size() == 0) {
                mShowErrorMessage("Please Select Students !!");
            } else if (spin_category.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please Select Category !!");
            } else if (spin_remarks_type.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please Select Remarks Type !!");
            } else if (et_remarks == null || Objects.requireNonNull(et_remarks.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Remarks can not be empty !!");
            } else {
                @SuppressLint("ResourceAsColor")
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                dialog.setCancelable(false);
                dialog.show();

                String remarks = et_remarks.getText().toString().trim();
                // List.toString gives a bracketed, comma-separated form such as "[11, 14]". That
                // string is what the endpoint receives for the students.
                String jsonHolder = mListOfSelectedStudents.toString();

                if (AndroidUtils.isInternetConnected(AddRemarksActivity.this)) {
                    try {
                        // The four ids are boxed Integers taken from the spinner listeners.
                        // mAttachment is the empty string when no upload has succeeded.
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                .mSaveRemarksEmp(mUsername, mPassword, jsonHolder, spinClassID, spinSectionID, spinTypesID,
                                        spinCategoriesID, remarks, mAttachment).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Compares the status as a string, so both a numeric 1 and a
                                    // text "1" count as success.
                                    if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                        // Opens the remarks list before finishing, the same path
                                        // onBackPressed takes.
                                        startActivity(new Intent(AddRemarksActivity.this, TchRemarksActivity.class));
                                        finish();
                                    } else {
                                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(AddRemarksActivity.this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Offers camera or document picker in a bottom sheet that touching outside does not close.
     * Each choice launches its flow and then dismisses the sheet. The result returns through
     * onActivityResult.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog filePickerAlert = new BottomSheetDialog(AddRemarksActivity.this);
        filePickerAlert.setContentView(R.layout.layout_file_picker);
        filePickerAlert.setCanceledOnTouchOutside(false);
        TextView tv_close = filePickerAlert.findViewById(R.id.tv_close);
        ImageView iv_camera = filePickerAlert.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = filePickerAlert.findViewById(R.id.iv_choose_gallery);

        tv_close.setOnClickListener(v -> filePickerAlert.dismiss());
        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            filePickerAlert.dismiss();
        });
        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            filePickerAlert.dismiss();
        });

        filePickerAlert.show();
    }

    /**
     * Launches the camera only when camera permission is held. Otherwise it asks for permission,
     * and onRequestPermissionsResult calls this method again once it is granted. The image goes to
     * a new file in the app's external pictures folder, shared through FileProvider with the
     * package name as its authority, so the camera writes the full image there.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Skips the launch when no activity on the device can take a picture.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // If createImageFile threw, photoFile stays null and no camera is launched.
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(AddRemarksActivity.this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Makes a uniquely named empty file whose name starts with "School_Doc_" plus
     * AndroidUtils.mGetFileName(). createTempFile adds random characters before the ".jpg" suffix.
     * The file sits in the app-specific external pictures directory.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        String currentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    /**
     * True only when the CAMERA permission is currently granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses REQUEST_IMAGE_CAPTURE as the permission request code, which onRequestPermissionsResult
     * matches.
     */
    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(AddRemarksActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // An empty grantResults array, as happens when the request is interrupted, counts as
            // not granted.
            boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (cameraAccepted) {
                mTakePictureIntent();
            } else {
                if (ContextCompat.checkSelfPermission(AddRemarksActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    mShowErrorMessage("Camera permission is required !!");
                }
            }
        }
    }

    /**
     * Opens the system document picker for any openable file of any type. The chosen Uri comes
     * back under MY_REQUEST_CODE_FILE.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, MY_REQUEST_CODE_FILE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void mUploadFileToServer(File mFileUri) {
        @SuppressLint("ResourceAsColor")
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploading));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
        File file = mFileUri;
        if (mFileUri.exists()) {
            String mimeType = "*/*";
            String fileName = file.getName();
            // contains matches the extension anywhere in the name, not only at the end.
            if (fileName.contains(".gif") || fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png") || fileName.contains(".webp") || fileName.contains(".bmp") || fileName.contains(".psd") || fileName.contains(".tiff") || fileName.contains(".eps")) {
                mimeType = "image/*";
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            RequestBody userName = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody userPass = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(AddRemarksActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(userName, userPass, fileToUpload).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NotNull Call<FileUpload> call, @NotNull Response<FileUpload> response) {
                            try {
                                if (sweetAlertDialog.isShowing()) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")
                                            && response.body().getData() != null && response.body().getData().getFile() != null) {
                                        // mAttachment changes only on this success path, so a
                                        // failed upload leaves the earlier value.
                                        mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                        // This local success dialog hides the progress dialog of
                                        // the same name for the rest of the block. The confirm
                                        // click therefore closes the success dialog.
                                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddRemarksActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                        sweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                        sweetAlertDialog.setContentText("File Upload Successfully !");
                                        sweetAlertDialog.setCancelable(false);
                                        sweetAlertDialog.show();
                                        sweetAlertDialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> {
                                            sweetAlertDialog.dismissWithAnimation();
                                        });
                                    }
                                } else {
                                    Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<FileUpload> call, @NotNull Throwable t) {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                            // A failed upload shows the timeOut message rather than the generic
                            // error used elsewhere.
                            Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismissWithAnimation();
                }
                Toast.makeText(AddRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(AddRemarksActivity.this);
            }
        }
    }

    /**
     * Handles both attachment sources. For a picked document, the Uri is copied by name into the
     * location AndroidUtils uses and that copy is uploaded. For a capture, photoFile is uploaded
     * directly. In both cases the attachment card is shown as soon as the file is handed over,
     * before the upload answers, and only when no card is already shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (data != null && data.getData() != null) {
                    Uri mSelectedUri = data.getData();
                    String fileName = AndroidUtils.getFileNameFromUri(AddRemarksActivity.this, mSelectedUri);
                    if (fileName != null) {
                        // The upload takes a File, so the content Uri is first written to a real
                        // file and then read back by the same name.
                        AndroidUtils.writeToFileRecommendedLocation(AddRemarksActivity.this, mSelectedUri, fileName);
                        File file = AndroidUtils.retrieveFromFileRecommendedLocation(fileName);
                        if (file.exists()) {
                            mUploadFileToServer(file);
                        }
                    }

                    // This runs even when the file name could not be found and nothing was
                    // uploaded, in which case the card shows no name.
                    if (mOnlyOne == 0) {
                        tv_attachment_fileName1.setText(fileName);
                        iv_cross_image1.setVisibility(View.VISIBLE);
                        cb_fileName1.setVisibility(View.VISIBLE);
                        mOnlyOne++;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                // Relies on photoFile set by mTakePictureIntent, or restored in onCreate after
                // recreation.
                if (photoFile != null) {
                    String fileName = photoFile.getName();
                    mUploadFileToServer(photoFile);
                    if (mOnlyOne == 0) {
                        tv_attachment_fileName1.setText(fileName);
                        iv_cross_image1.setVisibility(View.VISIBLE);
                        cb_fileName1.setVisibility(View.VISIBLE);
                        mOnlyOne++;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Home goes through onBackPressed. Upload opens the picker only while no attachment card is
     * shown. Send runs the validation and save. The method returns true for every item, so no menu
     * event is passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        if (item.getItemId() == R.id.action_upload) {
            if (mOnlyOne <= 0) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage("You can upload only 1 attachment !!");
            }
        }

        if (item.getItemId() == R.id.action_send) {
            try {
                mSaveDataOnServer();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return true;
    }

    /**
     * The superclass call finishes this activity, and then a new TchRemarksActivity is started.
     * Back or Up from here therefore always lands on the remarks list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(AddRemarksActivity.this, TchRemarksActivity.class));
        finish();
    }

    /**
     * Saves only the capture path. Spinner choices and lists are rebuilt from the network after
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Inflates upload_menu. Its items are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shows validation and permission messages as a short snackbar anchored to ll_parent. Any
     * failure to show it is only printed.
     */
    private void mShowErrorMessage(String mStr) {
        try {
            Snackbar snackbar = Snackbar.make(ll_parent, mStr, BaseTransientBottomBar.LENGTH_SHORT);
            snackbar.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
