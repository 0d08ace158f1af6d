/*
 * Lets a teacher fill in an assignment form, attach up to five files and send everything to the
 * server in one request. Class, section, subject and type choices come from the Globalized lists.
 * Picking a class fills the multi-select section list, and ticking sections fills the subject
 * spinner with the subjects that every ticked section has. Each attachment is uploaded on its own
 * as soon as it is picked or photographed, and the server's file object is kept as JSON in one of
 * five string slots that mSubmit later sends with the form. mOnlyFive counts successful uploads:
 * the upload callback raises it, the remove buttons lower it, and the upload menu action checks
 * it.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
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
import android.widget.CheckBox;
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
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.CreateAtten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in fields rather than being read back from views. The chosen ids, the five
 * attachment slots and the upload counter are written by listeners and network callbacks and read
 * by mSubmit.
 */
public class TchAddAssigmentActivity extends AppCompatActivity {
    private CheckBox ch_needStudentSubmission;
    private LinearLayout ll_need_student_submission;
    private TextView tv_date, tv_date_student;
    private Spinner spin_Class;
    private Spinner spin_section;
    private Spinner spin_subject;
    private Spinner spin_Type;
    private Button btn_submit;
    private TextInputEditText et_title, et_description;
    private LinearLayout ll_parent;

    /**
     * Each id stays 0 until a non-placeholder spinner entry is picked. mSubmit treats 0 as "not
     * chosen", so an entry whose real id is 0 can never pass validation.
     */
    private int spinClassID, spinSubjectID, spinTypeID;
    /**
     * Read once in onCreate from the "LoginDetails" preferences and sent with every request from
     * this screen. Missing keys give "" for the strings and 0 for the ids.
     */
    private String mUsername, mPassword;
    private int eid;
    private int uid;

    private TextView iv_cross_image1, iv_cross_image2, iv_cross_image3, iv_cross_image4, iv_cross_image5;
    private TextView tv_attachment_fileName1, tv_attachment_fileName2, tv_attachment_fileName3, tv_attachment_fileName4, tv_attachment_fileName5;
    private CardView cb_fileName1, cb_fileName2, cb_fileName3, cb_fileName4, cb_fileName5;
    /**
     * Count of successful uploads. The upload menu action is allowed while the value is 0 to 4, so
     * five successes block a sixth. Each remove button lowers it by one.
     */
    private int mOnlyFive = 0;
    /**
     * Request code for the document picker result. REQUEST_IMAGE_CAPTURE is used both for the
     * camera result and for the camera permission request.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * The file the camera app writes into. mTakePictureIntent sets it before launching the camera,
     * and onActivityResult reads it when the photo comes back.
     */
    private File photoFile = null;
    /**
     * The five attachment slots. An empty string marks a free slot; otherwise the slot holds the
     * JSON of a file object returned by the upload endpoint. Slots are filled first-empty-first
     * and cleared by the cross buttons, and all five are sent by mSubmit, free ones as "".
     */
    private String mAttachment = "", mAttachment2 = "", mAttachment3 = "", mAttachment4 = "", mAttachment5 = "";
    /**
     * Spinners show names, so these maps turn a shown name back into its id, stored as a string.
     * If two entries share a name, the map keeps the id of the last one put.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    private final HashMap<String, String> mHashMapForSubject = new HashMap<>();
    private final HashMap<String, String> mHashMapForType = new HashMap<>();
    /**
     * Section names in the order handed to the multi-select spinner. Index i of its selection
     * array refers to the same index here and in the section list built for the chosen class.
     */
    private final List<String> mListOfSectionName = new ArrayList<>();
    private final List<AllSections> mListOfSections = new ArrayList<>();
    /**
     * Ids of the currently ticked sections. Its toString form, such as "[12, 15]", is the section
     * value sent on submit.
     */
    private final List<Integer> mListOfSelectedSection = new ArrayList<>();
    private MultiSelectionSpinner spin_multi_section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_add_assigment);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mText_header = toolbar.findViewById(R.id.toolbar_title);
        mText_header.setText(getResources().getString(R.string.add_assignment));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // All four values are read here only, before any request can be made, so a later change to
        // the stored login is not seen until the screen is recreated.
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        eid = prefs.getInt("eid", 0);
        uid = prefs.getInt("uid", 0);

        // The student-date row is visible only while the box is ticked. mSubmit checks the student
        // date only in that case, but it always sends the text.
        ch_needStudentSubmission.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                ll_need_student_submission.setVisibility(View.VISIBLE);
            } else {
                ll_need_student_submission.setVisibility(View.GONE);
            }
        });

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the +1. Day and month are not zero-padded: day 7
        // with month index 2 is written as "7/3/" followed by the year.
        String mCurrentDateMorning = dayOfMonth + "/" + (month + 1) + "/" + year;

        tv_date.setText(mCurrentDateMorning);

        // The picker always opens on today rather than on the date already shown. It overwrites
        // the text in the same unpadded day/month/year form.
        tv_date.setOnClickListener(v -> {

            final Calendar calendar1 = Calendar.getInstance();
            int year11 = calendar1.get(Calendar.YEAR);
            int month11 = calendar1.get(Calendar.MONTH);
            int dayOfMonth1 = calendar1.get(Calendar.DAY_OF_MONTH);

            final DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth12) -> {

                String mCurrentDateMorning1 = dayOfMonth12 + "/" + (monthOfYear + 1) + "/" + year1;


                tv_date.setText(mCurrentDateMorning1);
            },
                    year11,
                    month11,
                    dayOfMonth1);

            datePickerDialog.show();
        });

        // Same picker for the student submission date. onCreate gives this field no default value,
        // unlike tv_date.
        tv_date_student.setOnClickListener(v -> {

            final Calendar calendar12 = Calendar.getInstance();
            int year12 = calendar12.get(Calendar.YEAR);
            int month12 = calendar12.get(Calendar.MONTH);
            int dayOfMonth12 = calendar12.get(Calendar.DAY_OF_MONTH);

            final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year111, monthOfYear, dayOfMonth1111) -> {

                        String mCurrentDateMorning111 = dayOfMonth1111 + "/" + (monthOfYear + 1) + "/" + year111;


                        tv_date_student.setText(mCurrentDateMorning111);
                    },
                    year12,
                    month12,
                    dayOfMonth12);

            datePickerDialog.show();
        });

        //CallSpinner Of Class
        try {
            // Entry 0 is a placeholder, so the array is one longer than the list. With 3 classes,
            // the names go to indexes 1 to 3. If the list is empty, no adapter is set and
            // spinClassID stays 0, so mSubmit stops at the class check.
            if (Globalized.mGlobalListOfClass.size() > 0) {
                String[] strSpinClass = new String[Globalized.mGlobalListOfClass.size() + 1];
                int intA = 0;
                strSpinClass[intA] = "-- select --";
                while (intA < Globalized.mGlobalListOfClass.size()) {
                    strSpinClass[(intA + 1)] = Globalized.mGlobalListOfClass.get(intA).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfClass.get(intA).getName(), String.valueOf(Globalized.mGlobalListOfClass.get(intA).getId()));
                    intA = intA + 1;
                }
                ArrayAdapter<String> strAdapterClass = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strSpinClass);
                strAdapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Class.setAdapter(strAdapterClass);

                spin_Class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        // Picking the placeholder is ignored and leaves the last real choice in
                        // place. Otherwise the id is looked up by the shown name in
                        // mHashMapForClass.
                        if (spin_Class.getSelectedItemPosition() != 0) {
                            spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_Class.getSelectedItem().toString())));
                            if (spinClassID != 0) {
                                // Choosing a class rebuilds the section multi-select for that
                                // class. Subjects are filled only later, once sections are ticked.
                                mSpinSection(spinClassID);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Calling spinner of Assignment Type
        try {
            // Same placeholder-plus-map pattern as the class spinner. A type choice only records
            // spinTypeID and triggers nothing else.
            if (Globalized.mGlobalListOfType.size() > 0) {
                String[] strSpinType = new String[Globalized.mGlobalListOfType.size() + 1];
                int intA = 0;
                strSpinType[intA] = "-- select --";
                while (intA < Globalized.mGlobalListOfType.size()) {
                    strSpinType[(intA + 1)] = Globalized.mGlobalListOfType.get(intA).getName();
                    mHashMapForType.put(Globalized.mGlobalListOfType.get(intA).getName(), String.valueOf(Globalized.mGlobalListOfType.get(intA).getId()));
                    intA = intA + 1;
                }
                ArrayAdapter<String> strAdapterType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strSpinType);
                strAdapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_Type.setAdapter(strAdapterType);

                spin_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        if (spin_Type.getSelectedItemPosition() != 0) {
                            spinTypeID = Integer.parseInt(Objects.requireNonNull(mHashMapForType.get(spin_Type.getSelectedItem().toString())));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The send menu item calls the same method, so both paths share one validation order.
        btn_submit.setOnClickListener(v -> mSubmit());

        // Each cross button hides its card, frees its slot and lowers the counter. Because uploads
        // fill the first empty slot, the freed slot is the next one used.
        iv_cross_image1.setOnClickListener(v -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            mOnlyFive = mOnlyFive - 1;
        });

        iv_cross_image2.setOnClickListener(v -> {
            cb_fileName2.setVisibility(View.GONE);
            iv_cross_image2.setVisibility(View.GONE);
            tv_attachment_fileName2.setText("");
            mAttachment2 = "";
            mOnlyFive = mOnlyFive - 1;

        });

        iv_cross_image3.setOnClickListener(v -> {
            cb_fileName3.setVisibility(View.GONE);
            iv_cross_image3.setVisibility(View.GONE);
            tv_attachment_fileName3.setText("");
            mAttachment3 = "";
            mOnlyFive = mOnlyFive - 1;

        });

        iv_cross_image4.setOnClickListener(v -> {
            cb_fileName4.setVisibility(View.GONE);
            iv_cross_image4.setVisibility(View.GONE);
            tv_attachment_fileName4.setText("");
            mAttachment4 = "";
            mOnlyFive = mOnlyFive - 1;

        });

        iv_cross_image5.setOnClickListener(v -> {
            cb_fileName5.setVisibility(View.GONE);
            iv_cross_image5.setVisibility(View.GONE);
            tv_attachment_fileName5.setText("");
            mAttachment5 = "";
            mOnlyFive = mOnlyFive - 1;

        });
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first one that fails, so only
     * one message appears even when several fields are missing. Only when every check passes is
     * the request sent.
     */
    private void mSubmit() {

        try {
            if (spinClassID == 0) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_class), Toast.LENGTH_SHORT).show();
            } else if (mListOfSelectedSection == null || mListOfSelectedSection.size() == 0) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_Section), Toast.LENGTH_SHORT).show();
            } else if (spinSubjectID == 0) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_Subject), Toast.LENGTH_SHORT).show();
            } else if (spinTypeID == 0) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_Type), Toast.LENGTH_SHORT).show();
            } else if (et_title == null || String.valueOf(et_title.getText()).trim().equalsIgnoreCase("")) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.fill_title), Toast.LENGTH_SHORT).show();
            } else if (tv_date == null || tv_date.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_date), Toast.LENGTH_SHORT).show();
            } else if (et_description == null || String.valueOf(et_description.getText()).trim().equalsIgnoreCase("")) {
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.fill_Discription), Toast.LENGTH_SHORT).show();
            } else if (ch_needStudentSubmission.isChecked() && (tv_date_student == null || tv_date_student.getText().toString().trim().equalsIgnoreCase(""))) {

                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.select_student_date), Toast.LENGTH_SHORT).show();

            } else {

                // Non-cancelable progress dialog. The network callbacks or the no-connection
                // branch below dismiss it.
                SweetAlertDialog pDialog = new SweetAlertDialog(TchAddAssigmentActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                pDialog.setCancelable(false);
                pDialog.show();

                // List.toString gives a bracketed, comma-separated form; sections 12 and 15 are
                // sent as "[12, 15]".
                String mSection = mListOfSelectedSection.toString();
                String mTitle = String.valueOf(et_title.getText()).trim();
                String mLastSubmissionDate = tv_date.getText().toString().trim();
                // Read even when the box is unticked. The server also receives the checkbox flag
                // to tell the two cases apart.
                String mStudentDate = tv_date_student.getText().toString().trim();
                boolean mNeedStudentSubmission = ch_needStudentSubmission.isChecked();
                String mDiscription = String.valueOf(et_description.getText()).trim();

                // Connectivity is checked before any request is built. Without a connection, the
                // user gets both a toast and AndroidUtils' error dialog.
                if (AndroidUtils.isInternetConnected(TchAddAssigmentActivity.this)) {
                    try {

                        // Arguments are passed by position, so their order must match
                        // CreateAssignmentForTeacher in ApiInterface. The five slot strings go
                        // last, in slot order. enqueue returns at once, and Retrofit delivers the
                        // callback on the main thread.
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).CreateAssignmentForTeacher(mUsername, mPassword, eid, spinClassID,
                                mSection, spinSubjectID, spinTypeID,
                                mTitle, mDiscription, mLastSubmissionDate, mNeedStudentSubmission, mStudentDate, uid,
                                mAttachment, mAttachment2, mAttachment3, mAttachment4, mAttachment5).enqueue(new Callback<CreateAtten>() {
                            @Override
                            public void onResponse(Call<CreateAtten> call, Response<CreateAtten> response) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                // Retrofit gives a null body for non-success HTTP codes. In that
                                // case the dialog is only dismissed and no message is shown.
                                if (response.body() != null) {
                                    // Status "1" means saved. The screen returns to
                                    // TchHomeWorkActivity and finishes so that Back does not
                                    // reopen the filled form. Any other status shows the server's
                                    // data text followed by " !!".
                                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                                        startActivity(new Intent(TchAddAssigmentActivity.this, TchHomeWorkActivity.class));
                                        finish();
                                        Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(TchAddAssigmentActivity.this, response.body().getData() + " !!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CreateAtten> call, Throwable t) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismissWithAnimation();
                    }
                    Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                    AndroidUtils.errorDialogShow(TchAddAssigmentActivity.this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView and before onCreate attaches listeners, since the listeners
     * use these fields.
     */
    private void findViewByIds() {
        ch_needStudentSubmission = findViewById(R.id.ch_needStudentSubmission);

        ll_need_student_submission = findViewById(R.id.ll_need_student_submission);
        tv_date = findViewById(R.id.tv_date);
        tv_date_student = findViewById(R.id.tv_date_student);

        spin_Class = findViewById(R.id.spin_Class);
        spin_section = findViewById(R.id.spin_section);
        spin_subject = findViewById(R.id.spin_subject);
        spin_Type = findViewById(R.id.spin_Type);
        btn_submit = findViewById(R.id.btn_submit);
        et_title = findViewById(R.id.et_title);
        et_description = findViewById(R.id.et_description);
        ll_parent = findViewById(R.id.ll_parent);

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
        cb_fileName1 = findViewById(R.id.cb_fileName1);
        cb_fileName2 = findViewById(R.id.cb_fileName2);
        cb_fileName3 = findViewById(R.id.cb_fileName3);
        cb_fileName4 = findViewById(R.id.cb_fileName4);
        cb_fileName5 = findViewById(R.id.cb_fileName5);

        spin_multi_section = findViewById(R.id.spin_multi_section);
    }

    /**
     * Home takes the same path as the Back button. Upload opens the source sheet only while fewer
     * than five uploads have succeeded. Send runs the same validation as the submit button.
     * Returning true marks every item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            if (mOnlyFive <= 4) {
                mOpenFileChooser();
            } else {
                mShowErrorMessage();
            }
        } else if (item.getItemId() == R.id.action_send) {

            try {
                mSubmit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Offers two sources in a bottom sheet: the camera goes to mTakePictureIntent and the gallery
     * to openFileChooserOrCamera. Each choice dismisses the sheet after starting its flow.
     * Touching outside does not close it; only the close text does.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tvClose = mBottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        assert tvClose != null;
        tvClose.setOnClickListener(v -> mBottomSheetDialog.dismiss());
        assert iv_camera != null;
        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();
        });

        assert iv_choose_gallery != null;
        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();
    }

    /**
     * The menu from upload_menu supplies the action_upload and action_send items handled in
     * onOptionsItemSelected.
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
     * Shown when the upload action is pressed with five successful uploads already counted. It is
     * anchored on the root layout ll_parent.
     */
    private void mShowErrorMessage() {
        try {
            Snackbar.make(ll_parent, "You can upload only 5 attachments !!", Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instead of popping the back stack, the screen starts TchHomeWorkActivity and finishes,
     * discarding the form. This matches what happens after a successful submit.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(TchAddAssigmentActivity.this, TchHomeWorkActivity.class));
        finish();
    }

    /**
     * Sends one file as a multipart request, with the username and password as plain-text parts.
     * On success it stores the returned file object as JSON in the first free slot, raises the
     * counter and shows a success dialog. Nothing is sent if the file does not exist.
     */
    private void mUploadFileToServer(File file) {
        SweetAlertDialog pDialog = new SweetAlertDialog(TchAddAssigmentActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();

        MultipartBody.Part fileToUpload = null;
        if (file.exists()) {
            String types = "*/*";
            String filename = file.getName();
            if (filename.contains(".gif") || filename.contains(".jpg") || filename.contains(".jpeg") || filename.contains(".png") || filename.contains(".webp") || filename.contains(".bmp") || filename.contains(".psd") || filename.contains(".tiff") || filename.contains(".eps")) {
                types = "image/*";
            }
            // The multipart field is named "file" and carries the local file name.
            fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(types), file));
            RequestBody mBody_user = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody mBody_pwd = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(TchAddAssigmentActivity.this)) {
                try {

                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(mBody_user, mBody_pwd, fileToUpload).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing()) {
                                    pDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {
                                    // Both a status of "1" and a non-null file object are needed.
                                    // Otherwise only the progress dialog is dismissed, with no
                                    // message.
                                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")
                                            && response.body().getData() != null && response.body().getData().getFile() != null) {
                                        // The counter rises only here, so failed uploads do not
                                        // use up any of the five allowed.
                                        mOnlyFive = mOnlyFive + 1;
                                        if (response.body().getData() != null && response.body().getData().getFile() != null) {
                                            // The attachment goes into the first empty slot
                                            if (mAttachment.isEmpty()) {
                                                // With slots 1 and 3 filled, the next upload lands
                                                // in slot 2. The stored string is sent unchanged by
                                                // mSubmit.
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
                                            SweetAlertDialog sDialog = new SweetAlertDialog(TchAddAssigmentActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                            sDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                            sDialog.setContentText("File Upload Successfully !");
                                            sDialog.setCancelable(false);
                                            sDialog.show();
                                            sDialog.setConfirmText("Ok").setConfirmClickListener(dialog -> sDialog.dismissWithAnimation());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {
                            // Every network failure, not only a timeout, shows the timeOut
                            // message.
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                Toast.makeText(TchAddAssigmentActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                AndroidUtils.errorDialogShow(TchAddAssigmentActivity.this);
            }
        }
    }

    /**
     * Handles results from both the document picker and the camera. A cancelled picker or camera
     * returns a result code other than RESULT_OK, so it changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (data != null) {
                    if (data.getData() != null) {
                        Uri uri = data.getData();
                        // The name serves both as the name of the local copy and as the label
                        // shown on the card.
                        String mFileName = AndroidUtils.getFileNameFromUri(this, uri);
                        if (mFileName != null) {
                            // The picked content is passed to
                            // AndroidUtils.writeToFileRecommendedLocation under that name and read
                            // back as a File by the same name. The upload starts only if that file
                            // exists.
                            AndroidUtils.writeToFileRecommendedLocation(TchAddAssigmentActivity.this, uri, mFileName);
                            File fileUpload = AndroidUtils.retrieveFromFileRecommendedLocation(mFileName);
                            if (fileUpload.exists()) {
                                mUploadFileToServer(fileUpload);
                            }
                        }

                        // The label goes to the first slot that is empty right now. The upload
                        // callback also runs on the main thread and cannot run before this method
                        // returns, so this upload's own slot is still empty here. The label and
                        // the stored JSON therefore land in the same slot unless another upload
                        // finishes in between.
                        if (mAttachment.isEmpty()) {
                            tv_attachment_fileName1.setText(mFileName);
                            iv_cross_image1.setVisibility(View.VISIBLE);
                            cb_fileName1.setVisibility(View.VISIBLE);
                        } else if (mAttachment2.isEmpty()) {
                            tv_attachment_fileName2.setText(mFileName);
                            iv_cross_image2.setVisibility(View.VISIBLE);
                            cb_fileName2.setVisibility(View.VISIBLE);
                        } else if (mAttachment3.isEmpty()) {
                            tv_attachment_fileName3.setText(mFileName);
                            iv_cross_image3.setVisibility(View.VISIBLE);
                            cb_fileName3.setVisibility(View.VISIBLE);
                        } else if (mAttachment4.isEmpty()) {
                            tv_attachment_fileName4.setText(mFileName);
                            iv_cross_image4.setVisibility(View.VISIBLE);
                            cb_fileName4.setVisibility(View.VISIBLE);
                        } else if (mAttachment5.isEmpty()) {
                            tv_attachment_fileName5.setText(mFileName);
                            iv_cross_image5.setVisibility(View.VISIBLE);
                            cb_fileName5.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                // The camera wrote straight into photoFile, so it is uploaded without copying, and
                // its generated temp-file name becomes the label.
                String mFileName = photoFile.getName();
                if (photoFile != null) {
                    File fileUpload = photoFile;
                    mUploadFileToServer(fileUpload);
                    // Same first-empty slot rule as the picker branch above.
                    if (mAttachment.isEmpty()) {
                        tv_attachment_fileName1.setText(mFileName);
                        iv_cross_image1.setVisibility(View.VISIBLE);
                        cb_fileName1.setVisibility(View.VISIBLE);
                    } else if (mAttachment2.isEmpty()) {
                        tv_attachment_fileName2.setText(mFileName);
                        iv_cross_image2.setVisibility(View.VISIBLE);
                        cb_fileName2.setVisibility(View.VISIBLE);
                    } else if (mAttachment3.isEmpty()) {
                        tv_attachment_fileName3.setText(mFileName);
                        iv_cross_image3.setVisibility(View.VISIBLE);
                        cb_fileName3.setVisibility(View.VISIBLE);
                    } else if (mAttachment4.isEmpty()) {
                        tv_attachment_fileName4.setText(mFileName);
                        iv_cross_image4.setVisibility(View.VISIBLE);
                        cb_fileName4.setVisibility(View.VISIBLE);
                    } else if (mAttachment5.isEmpty()) {
                        tv_attachment_fileName5.setText(mFileName);
                        iv_cross_image5.setVisibility(View.VISIBLE);
                        cb_fileName5.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * position holds the class id passed from the class spinner. Sections of that class are taken
     * from the global list, and the multi-select is reset to show only them.
     */
    private void mSpinSection(int position) {

        try {
            if (Globalized.mGlobalListOfSection.size() > 0) {

                List<AllSections> mListOfSectionOfAClass = new ArrayList<>();
                for (AllSections mAllSections : Globalized.mGlobalListOfSection) {
                    if (mAllSections.getClass_id() == position) {
                        mListOfSectionOfAClass.add(mAllSections);
                    }
                }
                String[] strSpinClass = new String[mListOfSectionOfAClass.size() + 1];
                int intA = 0;
                strSpinClass[intA] = "select section";
                // Clearing both collections makes a new class replace the previous class's
                // sections rather than add to them.
                mListOfSectionName.clear();
                mHashMapForSection.clear();
                while (intA < mListOfSectionOfAClass.size()) {
                    strSpinClass[(intA + 1)] = mListOfSectionOfAClass.get(intA).getName();
                    mListOfSectionName.add(mListOfSectionOfAClass.get(intA).getName());
                    mHashMapForSection.put(mListOfSectionOfAClass.get(intA).getName(), String.valueOf(mListOfSectionOfAClass.get(intA).getId()));
                    intA = intA + 1;
                }
                Log.e("Section HashMap : ", mHashMapForSection.toString());
                Log.e("Section : ", Arrays.toString(strSpinClass));
                // The callback receives one boolean per name, in the same order as
                // mListOfSectionName. It rebuilds the ticked sections from scratch on each change.
                spin_multi_section.setItems(mListOfSectionName, "", selected -> {
                    try {

                        mListOfSections.clear();
                        mListOfSelectedSection.clear();
                        for (int i2 = 0; i2 < selected.length; i2++) {
                            if (!selected[i2]) {
                                continue;
                            }
                            // mListOfSectionOfAClass is captured by this lambda, so index i2 maps
                            // to the section list of the class that was chosen when setItems ran.
                            mListOfSections.add(mListOfSectionOfAClass.get(i2));
                        }

                        //Split list of selected section
                        for (AllSections mAllSections : mListOfSections) {
                            // A section whose id is 0 is left out of the submitted ids but still
                            // takes part in the subject lookup below.
                            if (mAllSections.getId() != 0) {
                                mListOfSelectedSection.add(mAllSections.getId());
                            }
                        }

                        //Subjects common to all selected sections
                        if (mListOfSections.size() > 0) {

                            // Maps each ticked section id to the set of subject ids whose class
                            // and section both match it.
                            Map<Integer, Set<Integer>> sectionSubjectMap = new HashMap<>();

                            for (AllSections section : mListOfSections) {
                                int sectionId = section.getId();
                                int classId = section.getClass_id();
                                Set<Integer> subjectIds = new HashSet<>();

                                for (int i = 0; i < Globalized.mGlobalListOfSubject.size(); i++) {
                                    Subjects subject = Globalized.mGlobalListOfSubject.get(i);
                                    if (subject.getClass_id() == classId && subject.getSection_id() == sectionId) {
                                        subjectIds.add(subject.getId());
                                    }
                                }

                                sectionSubjectMap.put(sectionId, subjectIds);
                            }

                            // Now we need to find the common subject IDs across all sections
                            Set<Integer> commonSubjectIds = sectionSubjectMap.get(mListOfSections.get(0).getId());
                            Set<Integer> toRemove = new HashSet<>();

                            for (int i = 1; i < mListOfSections.size(); i++) {
                                Set<Integer> currentSubjectIds = sectionSubjectMap.get(mListOfSections.get(i).getId());

                                // Check each subject ID in the common set and remove if not present in current set
                                for (Integer subjectId : commonSubjectIds) {
                                    if (!currentSubjectIds.contains(subjectId)) {
                                        toRemove.add(subjectId);
                                    }
                                }
                            }
                            // Remove all subjects that are not common
                            for (Integer subjectId : toRemove) {
                                commonSubjectIds.remove(subjectId);
                            }
                            List<Subjects> mListOfCommonSubject = new ArrayList<>();
                            // Builds the subject list in global-list order. Removing each id once
                            // it is matched keeps only the first Subjects entry for an id, since
                            // the same subject id can appear once per section.
                            for (Subjects subjects : Globalized.mGlobalListOfSubject) {
                                if (commonSubjectIds.contains(subjects.getId())) {
                                    mListOfCommonSubject.add(subjects);
                                    commonSubjectIds.remove(subjects.getId());
                                }
                            }
                            // When the ticked sections share no subject, mSpinSubject is not
                            // called at all.
                            if (mListOfCommonSubject.size() > 0) {
                                mSpinSubject(mListOfCommonSubject);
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
    }

    /**
     * Fills the subject spinner with a leading placeholder and records the name-to-id pairs in
     * mHashMapForSubject. The chosen id is written to spinSubjectID through the listener, with
     * position 0 ignored as for the other spinners.
     */
    private void mSpinSubject(List<Subjects> mListOfSubject) {
        try {
            if (mListOfSubject != null) {
                if (mListOfSubject.size() > 0) {
                    String[] strSpinClass = new String[mListOfSubject.size() + 1];
                    int intA = 0;
                    strSpinClass[intA] = "-- select --";
                    while (intA < mListOfSubject.size()) {
                        strSpinClass[(intA + 1)] = mListOfSubject.get(intA).getName();
                        mHashMapForSubject.put(mListOfSubject.get(intA).getName(), String.valueOf(mListOfSubject.get(intA).getId()));
                        intA = intA + 1;
                    }
                    ArrayAdapter<String> strAdapterClass = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strSpinClass);
                    strAdapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_subject.setAdapter(strAdapterClass);

                    spin_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                            if (spin_subject.getSelectedItemPosition() != 0) {
                                spinSubjectID = Integer.parseInt(Objects.requireNonNull(mHashMapForSubject.get(spin_subject.getSelectedItem().toString())));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the system document picker for openable content of any type. The result returns to
     * onActivityResult under MY_REQUEST_CODE_FILE.
     */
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
     * Without the CAMERA permission this only asks for it; onRequestPermissionsResult calls back
     * here once it is granted. With it, a temp file is created and the camera app is told to write
     * the full-size image there.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no app can handle the capture intent, nothing happens and no message is shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The FileProvider authority used is the package name, so a provider declared
                    // with exactly that authority is required, or getUriForFile throws. Passing
                    // the uri in EXTRA_OUTPUT makes the camera app write the image to photoFile,
                    // so the result intent carries no image data.
                    Uri photoURI = FileProvider.getUriForFile(TchAddAssigmentActivity.this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * File.createTempFile inserts generated characters between the prefix and the ".jpg" suffix,
     * so repeated captures get distinct names. If getExternalFilesDir returns null, createTempFile
     * falls back to the default temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        String currentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    /**
     * Only CAMERA is checked. The photo goes to this app's own external files directory, which
     * needs no storage permission.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(TchAddAssigmentActivity.this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(TchAddAssigmentActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A grant re-runs the camera flow straight away. If grantResults is empty, as when the request
     * is interrupted, the current permission state is checked instead, and the toast appears only
     * if it is still denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else if (ContextCompat.checkSelfPermission(TchAddAssigmentActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(TchAddAssigmentActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
