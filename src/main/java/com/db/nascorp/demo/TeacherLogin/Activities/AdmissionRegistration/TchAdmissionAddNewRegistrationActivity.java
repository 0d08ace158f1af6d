/*
 * Screen for entering a new admission registration and sending it to the server. On start it reads
 * the stored login and loads master data that fills the admission code, source and gender spinners
 * plus the custom field rows. Selecting an admission code fetches that code's document list. A
 * picked file is copied, uploaded, and the server's file reply is kept in mMapForDocs under the
 * current mOnlineCode. Submit checks the required fields and posts everything, both maps included,
 * in one call; on success the screen returns to the registration list.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AllStatuses;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionDocData;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionDropDownData;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForCustomFields;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForDoc;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAdmissionAddNewRegistrationActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult to recognise the result of the picker opened by
     * mOpenFileChooser.
     */
    private static final int MY_REQUEST_CODE_FILE = 201;

    /**
     * These three public fields must point at the document row being filled when a pick returns.
     * onActivityResult passes them to the upload, which writes the file name into the row and
     * shows its cross.
     */
    public TextView mTextViewFileName;
    public ImageView mImageViewCross;
    /**
     * Copied into the upload call when the pick returns, so changing it later does not move an
     * upload that is already in flight.
     */
    public String mOnlineCode;
    /**
     * Nothing in this class writes to it; whatever it holds when submit runs is posted as the
     * custom field map.
     */
    public Map<String, String> mMapForCustomFields = new HashMap<>();
    /**
     * Maps a document code to the JSON string of the uploaded file as returned by the server. It
     * gets one entry per successful upload and loses it when that row's cross is tapped.
     */
    private final Map<String, String> mMapForDocs = new HashMap<>();

    private Spinner spin_adm_code, spin_source_of_info, spin_gender;
    private EditText et_name, et_mobile_no, et_email, et_father_name, et_mother_name, et_address, et_pin;
    private TextView tv_dob;
    private RecyclerView rv_custom_fields, rv_documents;
    /**
     * Sent with every request; there is no separate token.
     */
    private String mUsername, mPassword;
    /**
     * Null until a date is picked, and submit refuses to post while it is null.
     */
    private String mDob;
    /**
     * Index-aligned with the matching spinner: entry i of each list is the item at spinner
     * position i, which both the selection listener and mSelectedId rely on.
     */
    private final List<AllStatuses> mAdmCodes = new ArrayList<>();
    private final List<AllStatuses> mSourceOfInfo = new ArrayList<>();
    private final List<AllStatuses> mGenders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_admission_add_new_registration);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Cannot be null here, because setSupportActionBar ran on the line above.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.registration));
        // The title is drawn by the toolbar_title view, so the default action bar title is hidden
        // to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        spin_adm_code = findViewById(R.id.spin_adm_code);
        spin_source_of_info = findViewById(R.id.spin_source_of_info);
        spin_gender = findViewById(R.id.spin_gender);
        et_name = findViewById(R.id.et_name);
        tv_dob = findViewById(R.id.tv_dob);
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_email = findViewById(R.id.et_email);
        et_father_name = findViewById(R.id.et_father_name);
        et_mother_name = findViewById(R.id.et_mother_name);
        et_address = findViewById(R.id.et_address);
        et_pin = findViewById(R.id.et_pin);
        rv_custom_fields = findViewById(R.id.rv_custom_fields);
        rv_documents = findViewById(R.id.rv_documents);
        Button btn_submit = findViewById(R.id.btn_submit);

        // A RecyclerView shows nothing without a layout manager, so both get one before any
        // adapter arrives from the network.
        rv_custom_fields.setLayoutManager(new LinearLayoutManager(this));
        rv_documents.setLayoutManager(new LinearLayoutManager(this));

        // Read from the "LoginDetails" preferences; missing entries become empty strings and are
        // still sent as they are.
        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");

        tv_dob.setOnClickListener(v -> {
            // The picker opens on today's date.
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                // DatePickerDialog months start at 0, hence month + 1. For example, day 5 with
                // month index 2 gives "05-03-" followed by the four-digit year.
                mDob = String.format(Locale.ENGLISH, "%02d-%02d-%d", dayOfMonth, month + 1, year);
                tv_dob.setText(mDob);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });

        spin_adm_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cleared before loading the new code's documents, so uploads made for a
                // previously selected code are not submitted with this one.
                mMapForDocs.clear();
                // mAdmCodes.get(position) matches the tapped item only because mSetSpinner keeps
                // the list and spinner aligned. Setting the adapter makes the spinner select
                // position 0, so the first code's documents load right after master data arrives.
                mGetDocList(mAdmCodes.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btn_submit.setOnClickListener(v -> {
            // An empty mAdmCodes means master data never loaded. Only name, date of birth and
            // mobile number are required here; other blank fields go out as null through mText.
            if (mAdmCodes.isEmpty() || et_name.getText().toString().trim().isEmpty() || mDob == null
                    || et_mobile_no.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Please fill the required fields !!", Toast.LENGTH_SHORT).show();
            } else {
                mSaveForm();
            }
        });

        // Runs after all listeners are attached, so the spinner listener is already in place when
        // the adapters are set.
        mGetMasterData();
    }

    /**
     * Shows a progress dialog that the user cannot cancel and returns it. Each network callback
     * dismisses it only if it is still showing, so the dialog is never dismissed twice.
     */
    private SweetAlertDialog mShowProgress() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Replaces target's contents with source, or with nothing when source is null, and gives the
     * spinner a matching list of names. For example, a source of three items gives a three-entry
     * spinner whose position 2 is target.get(2).
     */
    private void mSetSpinner(Spinner spinner, List<AllStatuses> target, List<AllStatuses> source) {
        // target is one of the final lists the activity owns, so it is refilled in place rather
        // than replaced.
        target.clear();
        if (source != null) {
            target.addAll(source);
        }
        List<String> names = new ArrayList<>();
        for (AllStatuses s : target) {
            names.add(s.getName());
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Maps the spinner's selected position back to the id in its aligned list. It returns null
     * when nothing is selected (position -1) or the list is empty, and the request then sends null
     * for that field.
     */
    private Integer mSelectedId(Spinner spinner, List<AllStatuses> list) {
        int position = spinner.getSelectedItemPosition();
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position).getId();
    }

    /**
     * Loads dropdown and custom field data once, when the screen starts. When offline, it shows a
     * toast and an error dialog and stops. The spinners then stay empty and submit keeps refusing
     * because mAdmCodes is empty.
     */
    private void mGetMasterData() {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = mShowProgress();
            try {
                // The call is asynchronous. Retrofit on Android runs onResponse and onFailure on
                // the main thread, which is why they can update views directly.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAdmissionMasterData(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Success needs status 1 and a "data" element, which a fresh Gson converts
                        // to AdmissionDropDownData. Anything else shows the no-data toast and
                        // leaves the spinners unfilled.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1 && response.body().get("data") != null) {
                            AdmissionDropDownData data = new Gson().fromJson(response.body().get("data"), AdmissionDropDownData.class);
                            mSetSpinner(spin_adm_code, mAdmCodes, data.getAdmCodes());
                            mSetSpinner(spin_source_of_info, mSourceOfInfo, data.getSourceOfInfo());
                            mSetSpinner(spin_gender, mGenders, data.getGenders());
                            // Without a custom field list, rv_custom_fields gets no adapter and
                            // shows no rows.
                            if (data.getCustomFields() != null) {
                                rv_custom_fields.setAdapter(new AdapterForCustomFields(TchAdmissionAddNewRegistrationActivity.this, data.getCustomFields()));
                            }
                        } else {
                            Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown while building or enqueuing the call. Closing the
                // dialog here keeps the screen from staying blocked behind it.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Loads the document rows for the selected admission code into rv_documents. It shows no
     * progress dialog, and when offline it skips the call without any message. If the reply is not
     * a success or has no documents, rv_documents keeps whatever adapter it had before.
     */
    private void mGetDocList(int admId) {
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getDocList(mUsername, mPassword, admId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null && response.body().get("status").getAsInt() == 1 && response.body().get("data") != null) {
                            AdmissionDocData data = new Gson().fromJson(response.body().get("data"), AdmissionDocData.class);
                            if (data.getDocuments() != null) {
                                rv_documents.setAdapter(new AdapterForDoc(TchAdmissionAddNewRegistrationActivity.this, data.getDocuments()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system picker for any file type, with mTitle as the chooser title. The result
     * comes back to onActivityResult under MY_REQUEST_CODE_FILE. Callers set mOnlineCode and the
     * two row views before calling this.
     */
    public void mOpenFileChooser(String mTitle) {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // Limits the picker to items that can be opened as a stream, which the copy in
            // onActivityResult needs.
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            photoPickerIntent.setType("*/*");
            startActivityForResult(Intent.createChooser(photoPickerIntent, mTitle), MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only a successful pick that carries a Uri. The picked content is copied to a local
     * file under its display name, then uploaded against the current mOnlineCode,
     * mTextViewFileName and mImageViewCross. Failures along the way are printed and show nothing
     * to the user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_REQUEST_CODE_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();
                String uriFileName = AndroidUtils.getFileNameFromUri(this, uri);
                // If no display name can be found, the flow stops here without any message.
                if (uriFileName != null) {
                    // The content Uri is first copied to a real File, because the multipart body
                    // in mUploadFileToServer is built from a File.
                    AndroidUtils.writeToFileRecommendedLocation(this, uri, uriFileName);
                    File mFileWithName = AndroidUtils.retrieveFromFileRecommendedLocation(uriFileName);
                    // If the copy produced no file, nothing is uploaded and no message is shown.
                    if (mFileWithName.exists()) {
                        mUploadFileToServer(mFileWithName, mOnlineCode, mTextViewFileName, mImageViewCross);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one file as a multipart request with username and password sent as text parts. On
     * status "1" with a file in the reply, the file object is stored as JSON in mMapForDocs under
     * onlineCode. The row then shows the file name and its cross. Tapping the cross removes the
     * entry, clears the name and hides the cross again.
     */
    private void mUploadFileToServer(File mFile, String onlineCode, TextView textViewFileName, ImageView imageViewCross) {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = mShowProgress();
            RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), mFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", mFile.getName(), requestFile);
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(username, password, body).enqueue(new Callback<FileUpload>() {
                    @Override
                    public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Status is compared as text, ignoring case, and a null status fails the
                        // check instead of throwing. The file object must also be present before
                        // anything is stored.
                        if (response.body() != null && "1".equalsIgnoreCase(response.body().getStatus()) && response.body().getData() != null && response.body().getData().getFile() != null) {
                            // A second upload for the same code replaces the earlier entry, so
                            // each code holds at most one file.
                            mMapForDocs.put(onlineCode, AndroidUtils.getJsonFromObj(response.body().getData().getFile()));
                            if (textViewFileName != null) {
                                textViewFileName.setText(mFile.getName());
                            }
                            if (imageViewCross != null) {
                                imageViewCross.setVisibility(View.VISIBLE);
                                // The lambda holds this call's onlineCode, so the cross removes
                                // only this row's entry even if mOnlineCode has changed since.
                                imageViewCross.setOnClickListener(v -> {
                                    mMapForDocs.remove(onlineCode);
                                    if (textViewFileName != null) {
                                        textViewFileName.setText("");
                                    }
                                    imageViewCross.setVisibility(View.GONE);
                                });
                            }
                        } else {
                            Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Trims the input and turns empty text into null, so blank optional fields reach the server as
     * null rather than "". For example, "  abc " becomes "abc" and "   " becomes null.
     */
    private String mText(EditText editText) {
        String s = editText.getText().toString().trim();
        return s.isEmpty() ? null : s;
    }

    /**
     * Posts the whole form in one call, with a progress dialog while it runs; when offline it
     * shows the same toast and error dialog as the other requests.
     */
    private void mSaveForm() {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = mShowProgress();
            try {
                // Arguments are positional: spinner ids, trimmed texts, the date of birth, both
                // maps, and nulls for fields this screen does not collect. Their order must match
                // mSaveAdmissionRegForm's parameter list exactly, so adding a field means filling
                // the right slot rather than appending one.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mSaveAdmissionRegForm(
                        mUsername, mPassword, mSelectedId(spin_adm_code, mAdmCodes), mSelectedId(spin_source_of_info, mSourceOfInfo),
                        mText(et_name), mDob, mText(et_mobile_no), null,
                        mText(et_email), null, null, mSelectedId(spin_gender, mGenders),
                        null, null, null, null,
                        null, null, null, null,
                        null, mText(et_father_name), null, null,
                        null, null, null, null,
                        null, null, null, null,
                        null, null, mText(et_mother_name), null,
                        null, null, null, null,
                        null, null, null, null,
                        null, null, null, null,
                        null, null, null, null,
                        null, null, null, null,
                        null, null, null, null,
                        null, mText(et_address), mText(et_pin), null,
                        null, null, null, mMapForCustomFields,
                        mMapForDocs).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // On success, onBackPressed below reopens the registration list and closes
                        // this screen.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else if (response.body() != null && response.body().get("err") != null) {
                            Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchAdmissionAddNewRegistrationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * The toolbar's up arrow behaves like back. The method returns true for every item, so no item
     * falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Rather than returning to the previous screen, this starts
     * TchAdmissionRegistrationListActivity and finishes this one. Back, the up arrow and a
     * successful submit all leave this screen through here, so each of them ends on the
     * registration list.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TchAdmissionRegistrationListActivity.class));
        finish();
    }
}
