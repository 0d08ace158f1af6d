/*
 * Screen for composing a newsletter: the user enters a title, description and date, chooses
 * whether it goes to employees, students or both, picks target sections and departments, and may
 * attach one file. An attachment is uploaded first, on its own, and the JSON form of the server's
 * file record is kept in mAttachment. That string is then sent with the rest of the form when
 * submit is pressed. The spinners, checkboxes and multi-select dialogs only update shared fields
 * (forId, statusId, allCls, allDept and the selected-id lists), which mSave validates and posts. A
 * successful save or a back press opens the newsletter list screen and closes this one.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import retrofit2.Response;

public class StuAddNewsLatterActivity extends AppCompatActivity
{
    private TextInputEditText et_Title, et_Description;
    private Spinner spin_SendTo, spin_AdmissionStatus;
    private CheckBox cb_AllClass, cb_AllDept;
    private TextView tvSpinDept, tv_Date, tv_SpinCLass, tv_attachment_fileName1;
    LinearLayout ll_Date, ll_For_Section, ll_Dept, ll_attachment;
    private ImageView iv_cross_image, tv_attachment;
    private Button btn_submit;

    /**
     * Request codes for startActivityForResult; 2 is also reused as the camera permission request
     * code, so both onRequestPermissionsResult and onActivityResult branch on it.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    private final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * mAttachment holds the Gson JSON of the uploaded file record, or an empty string when no file
     * is attached or the attachment was removed, and is sent as-is with the newsletter.
     */
    private String mUsername, mPassword, mAttachment = "";
    /**
     * Flags sent to the server as 1 when the matching "all" checkbox is ticked and 0 otherwise;
     * they are changed only by the checkbox listeners.
     */
    private Integer allDept = 0, allCls = 0;
    /**
     * forId is 1, 2 or 3 for the employees, students or both spinner choices, and statusId is 1, 2
     * or 3 for both, new or old admissions; each stays 0 until its spinner listener has run.
     */
    private Integer forId = 0, statusId = 0;
    /**
     * Each group keeps three lists: the full list to pick from, the chosen ids sent to the server,
     * and the chosen names shown on the picker text.
     */
    private List<AllSections> mListOfSection;
    private List<Integer> mListOfSelectedSection;
    private List<String> mListOfSectionItemName;
    private List<AllSections> mListOfDept;
    private List<Integer> mListOfSelectedDept;
    private List<String> mListOfDeptItemName;

    /**
     * Set by createImageFile before the camera is launched and read back in onActivityResult, so
     * it must survive until the capture result arrives.
     */
    private File photoFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_add_news_latter);

        // Views must be bound before any listener or setText below touches them, or those calls
        // would hit null fields.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        tv_title.setText(getResources().getString(R.string.addnewsletter));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Stored login credentials are read once and passed with both the file upload and the
        // newsletter save; a missing entry becomes an empty string.
        SharedPreferences pref = getSharedPreferences("LoginDetails", 0);
        mUsername = pref.getString("Username", "");
        mPassword = pref.getString("Password", "");

        // Spinner Drop down elements
        List<String> list = new ArrayList<>();
        list.add("For Employees");
        list.add("For Students");
        list.add("For Both");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.custom_spin_item, list);
        dataAdapter.setDropDownViewResource(R.layout.custom_spin_item);
        spin_SendTo.setAdapter(dataAdapter);
        // Position 2 ("For Both") is the default, so once the listener runs both the class and
        // department controls are shown and forId becomes 3.
        spin_SendTo.setSelection(2);
        spin_SendTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions map one to one onto forId: 0 shows only the department controls (forId
                // 1), 1 shows only the section controls (forId 2), and 2 shows both (forId 3).
                if (spin_SendTo.getSelectedItemPosition() == 0)
                {
                    cb_AllDept.setVisibility(View.VISIBLE);
                    cb_AllClass.setVisibility(View.GONE);

                    ll_For_Section.setVisibility(View.GONE);
                    ll_Dept.setVisibility(View.VISIBLE);
                    forId = 1;
                }
                else if (spin_SendTo.getSelectedItemPosition() == 1)
                {
                    cb_AllDept.setVisibility(View.GONE);
                    cb_AllClass.setVisibility(View.VISIBLE);

                    ll_For_Section.setVisibility(View.VISIBLE);
                    ll_Dept.setVisibility(View.GONE);
                    forId = 2;
                }
                else if (spin_SendTo.getSelectedItemPosition() == 2)
                {
                    cb_AllDept.setVisibility(View.VISIBLE);
                    cb_AllClass.setVisibility(View.VISIBLE);

                    ll_For_Section.setVisibility(View.VISIBLE);
                    ll_Dept.setVisibility(View.VISIBLE);
                    forId = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // Spinner Drop down elements
        List<String> list2 = new ArrayList<>();
        list2.add("New/Old Both");
        list2.add("New Students");
        list2.add("Old Students");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this, R.layout.custom_spin_item, list2);
        dataAdapter2.setDropDownViewResource(R.layout.custom_spin_item);
        spin_AdmissionStatus.setAdapter(dataAdapter2);
        spin_AdmissionStatus.setSelection(0);
        spin_AdmissionStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0, 1 or 2 becomes statusId 1, 2 or 3, following the order in which
                // list2 was filled.
                if (spin_AdmissionStatus.getSelectedItemPosition() == 0)
                {
                    statusId = 1;
                }
                else if (spin_AdmissionStatus.getSelectedItemPosition() == 1)
                {
                    statusId = 2;
                }
                else if (spin_AdmissionStatus.getSelectedItemPosition() == 2)
                {
                    statusId = 3;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // Ticking "all classes" hides the section picker and sets allCls to 1; any sections
        // already chosen stay in mListOfSelectedSection and are still sent.
        cb_AllClass.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                allCls = 1;
                ll_For_Section.setVisibility(View.GONE);
            }
            else
            {
                allCls = 0;
                ll_For_Section.setVisibility(View.VISIBLE);
            }
        });

        // Mirrors the class checkbox for departments: checked sets allDept to 1 and hides the
        // department picker.
        cb_AllDept.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                allDept = 1;
                ll_Dept.setVisibility(View.GONE);
            }
            else
            {
                allDept = 0;
                ll_Dept.setVisibility(View.VISIBLE);
            }
        });


        // The field starts with today's date as day-month-year with zero padding, so the date
        // check in mSave passes unless the text is cleared.
        String timeStamp = new SimpleDateFormat("dd-MM-yyyy", new Locale("US")).format(new Date());
        tv_Date.setText(timeStamp);
        ll_Date.setOnClickListener(v ->
        {
            // calender class's instance and get current date , month and year from calender
            final Calendar c = Calendar.getInstance();
            // The picker opens on the current date each time, not on the date already shown in
            // tv_Date.
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    (view, year, monthOfYear, dayOfMonth) ->
                    {
                        // DatePickerDialog gives a zero-based month, hence the +1; parts are
                        // joined without zero padding, so day 5 of month index 2 becomes "5-3-"
                        // followed by the year.
                        String selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        tv_Date.setText(selectedDate);
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });

        // Tapping the attachment row opens the system document picker; its result is handled in
        // onActivityResult under request code 1.
        ll_attachment.setOnClickListener(v -> openFileChooserOrCamera());
        // Removing the attachment only resets the UI and empties mAttachment; the file already on
        // the server is not touched, and the next save sends an empty attachment.
        iv_cross_image.setOnClickListener(v ->
        {
            iv_cross_image.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            tv_attachment.setVisibility(View.VISIBLE);
            mAttachment = "";
        });

        mListOfSection = new ArrayList<>();
        mListOfSelectedSection = new ArrayList<>();
        mListOfSectionItemName = new ArrayList<>();
        // The section choices are copied once from the global list at creation, so later changes
        // to that global list do not reach this screen.
        mListOfSection.addAll(Globalized.mGlobalListOfAllClassForEmpLogin);
        tv_SpinCLass.setOnClickListener(v ->
        {
            // Used Multiple Select with Search Function
            mSetupMultiSelectSpinSec();
        });

        mListOfDept = new ArrayList<>();
        mListOfSelectedDept = new ArrayList<>();
        mListOfDeptItemName = new ArrayList<>();
        mListOfDept.addAll(Globalized.mGlobalListOfDetp);
        tvSpinDept.setOnClickListener(v ->
        {
            // Used Multiple Select with Search Function
            mSetupMultiSelectSpinDept();
        });

        // Submit runs all validation and the network save in mSave.
        btn_submit.setOnClickListener(v -> mSave());
    }

    /**
     * Validates the form in a fixed order (title, description, date, sections, departments), shows
     * a toast for the first failed check, and otherwise posts the newsletter; any unexpected
     * exception is printed and the screen stays as it is.
     */
    private void mSave()
    {
        try
        {
            if (et_Title != null && !Objects.requireNonNull(et_Title.getText()).toString().equalsIgnoreCase(""))
            {
                if (et_Description != null && !Objects.requireNonNull(et_Description.getText()).toString().equalsIgnoreCase(""))
                {
                    if (tv_Date != null && !Objects.requireNonNull(tv_Date.getText()).toString().equalsIgnoreCase(""))
                    {
                        // Sections are required unless the audience is employees only (forId 1) or
                        // "all classes" is ticked; with forId 3, no sections and the box
                        // unchecked, the section toast is shown even if departments are also
                        // missing.
                        if (forId != 1 && !cb_AllClass.isChecked() && mListOfSelectedSection.size() == 0)
                        {
                            Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.select_Section), Toast.LENGTH_SHORT).show();
                        }
                        else if (forId != 2 && !cb_AllDept.isChecked() && mListOfSelectedDept.size() == 0)
                        {
                            Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.select_department), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // The non-cancelable progress dialog must be dismissed on every path
                            // below: success, server error, failure and offline.
                            final SweetAlertDialog progressDialog = new SweetAlertDialog(StuAddNewsLatterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                            progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            progressDialog.setTitleText(getResources().getString(R.string.pleaseWait));
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            String mSelectedDate = tv_Date.getText().toString();
                            String mCirTitle = et_Title.getText().toString().trim();
                            String mCirDescription = et_Description.getText().toString().trim();
                            // ArrayList.toString gives the bracketed, comma-separated form, so ids
                            // 3 and 7 are sent as "[3, 7]" and no selection as "[]".
                            String mFroSec = mListOfSelectedSection.toString();
                            String mFroDept = mListOfSelectedDept.toString();
                            // With no connection no request is made; the else branch closes the
                            // progress dialog and reports the error instead.
                            if (AndroidUtils.isInternetConnected(this))
                            {
                                try
                                {
                                    // Runs asynchronously through Retrofit; the callbacks below
                                    // run later on the main thread, after mSave has returned.
                                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).AddAdminNewsletters(mUsername, mPassword, mSelectedDate,
                                            mCirTitle, mCirDescription, allCls, mFroSec, allDept, mFroDept, forId, statusId, mAttachment).enqueue(new Callback<JsonObject>()
                                    {
                                        @Override
                                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                                        {
                                            // Dismissed before the body is checked, so a null body
                                            // closes the dialog silently with no message.
                                            if (progressDialog != null && progressDialog.isShowing())
                                            {
                                                progressDialog.dismissWithAnimation();
                                            }
                                            if (response != null && response.body() != null)
                                            {
                                                // A status of "1" counts as success; the list screen
                                                // is opened and this activity finished so that back
                                                // does not return to the filled form.
                                                if (response.body().get("status").getAsString().equalsIgnoreCase("1"))
                                                {
                                                    Intent intent = new Intent(StuAddNewsLatterActivity.this, StuNewsLatterActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                    Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                                }
                                                else
                                                {
                                                    // Any other status is expected to carry an "err"
                                                    // string; if it is missing, the JSON access throws
                                                    // inside the callback.
                                                    Log.e("Message : ", response.body().get("err").getAsString());
                                                    Toast.makeText(StuAddNewsLatterActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<JsonObject> call, Throwable t)
                                        {
                                            if (progressDialog != null && progressDialog.isShowing())
                                            {
                                                progressDialog.dismissWithAnimation();
                                            }
                                            // Network or parsing failures get only a generic
                                            // message; the form keeps its contents so the user can
                                            // resubmit.
                                            Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else
                            {
                                // Offline path: the dialog is closed first, then both a toast and
                                // the shared error dialog are shown.
                                if (progressDialog != null && progressDialog.isShowing())
                                {
                                    progressDialog.dismissWithAnimation();
                                }
                                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                                AndroidUtils.errorDialogShow(this);
                            }
                        }
                    }
                    else
                    {
                        Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.select_date_cir), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.description_empty), Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.CirTitle_empty), Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // This section have practical work of MultipleSelect with Search option
    private void mSetupMultiSelectSpinSec()
    {
        try
        {
            // Builds a searchable multi-select dialog from mListOfSection and copies the chosen
            // ids and names back when OK is pressed; with an empty or null source list, nothing
            // opens.
            if (mListOfSection != null && mListOfSection.size() > 0)
            {
                // Null entries and entries with a null name are skipped, so the dialog may list
                // fewer items than the source, and nothing opens if all are skipped.
                List<KeyValuePairData> list = new ArrayList<>();
                for (AllSections allSec : mListOfSection)
                {
                    if (allSec != null)
                    {
                        if (allSec.getName() != null)
                        {
                            KeyValuePairData kvPairBank = new KeyValuePairData();
                            kvPairBank.setId(allSec.getId());
                            kvPairBank.setName(allSec.getName());
                            list.add(kvPairBank);
                        }
                    }
                }
                if (list.size() > 0)
                {
                    // A new dialog and a new item list are made on each tap; the lambdas below
                    // capture this list and read its selection flags when OK is pressed.
                    Dialog dialog1 = new Dialog(this);
                    new MultipleSelectSpinnerWithSearch().setItems(this, "Select Section", list, dialog1, tv_SpinCLass);
                    // The buttons are looked up in the dialog after setItems has been given that
                    // dialog, so these lookups rely on that call coming first.
                    TextView tvClearAll = dialog1.findViewById(R.id.tvClearAll);
                    tvClearAll.setOnClickListener(v ->
                    {
                        // Clear All drops the stored selection entirely and resets the label, so
                        // the next save fails the section check unless "all classes" is ticked.
                        dialog1.dismiss();
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();
                        tv_SpinCLass.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = dialog1.findViewById(R.id.tvOk);
                    // OK replaces the previous selection rather than adding to it: both lists are
                    // emptied and refilled from the items marked selected.
                    tvOk.setOnClickListener(v ->
                    {
                        dialog1.dismiss();
                        mListOfSelectedSection.clear();
                        mListOfSectionItemName.clear();
                        if (list.size() > 0)
                        {
                            for (KeyValuePairData kvPair : list)
                            {
                                if (kvPair.isSelected())
                                {
                                    mListOfSelectedSection.add(kvPair.getId());
                                    mListOfSectionItemName.add(kvPair.getName());
                                }
                            }

                            if (mListOfSectionItemName.size() > 0)
                            {
                                // The label shows the list's bracketed form, such as "[A, B]" for
                                // two chosen names, or the "select" text when none were chosen.
                                tv_SpinCLass.setText(mListOfSectionItemName.toString());
                            }
                            else
                            {
                                tv_SpinCLass.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void mSetupMultiSelectSpinDept()
    {
        try
        {
            // Same flow as the section picker, but it reads mListOfDept and writes
            // mListOfSelectedDept, mListOfDeptItemName and the department label.
            if (mListOfDept != null && mListOfDept.size() > 0)
            {
                List<KeyValuePairData> list = new ArrayList<>();
                for (AllSections allSec : mListOfDept)
                {
                    if (allSec != null)
                    {
                        if (allSec.getName() != null)
                        {
                            KeyValuePairData kvPairBank = new KeyValuePairData();
                            kvPairBank.setId(allSec.getId());
                            kvPairBank.setName(allSec.getName());
                            list.add(kvPairBank);
                        }
                    }
                }
                if (list.size() > 0)
                {
                    Dialog dialog1 = new Dialog(this);
                    new MultipleSelectSpinnerWithSearch().setItems(this, "Select Departments", list, dialog1, tvSpinDept);
                    TextView tvClearAll = dialog1.findViewById(R.id.tvClearAll);
                    tvClearAll.setOnClickListener(v ->
                    {
                        dialog1.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();
                        tvSpinDept.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = dialog1.findViewById(R.id.tvOk);
                    // As with sections, OK rebuilds the department selection from scratch using
                    // the selection flags in the captured list.
                    tvOk.setOnClickListener(v ->
                    {
                        dialog1.dismiss();
                        mListOfSelectedDept.clear();
                        mListOfDeptItemName.clear();
                        if (list.size() > 0)
                        {
                            for (KeyValuePairData kvPair : list)
                            {
                                if (kvPair.isSelected())
                                {
                                    mListOfSelectedDept.add(kvPair.getId());
                                    mListOfDeptItemName.add(kvPair.getName());
                                }
                            }

                            if (mListOfDeptItemName.size() > 0)
                            {
                                tvSpinDept.setText(mListOfDeptItemName.toString());
                            }
                            else
                            {
                                tvSpinDept.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void mTakePictureIntent()
    {
        // Launches the camera only when permission is already granted; otherwise it requests
        // permission, and onRequestPermissionsResult calls this method again if the user allows
        // it.
        if (checkPermission())
        {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null)
            {
                // Create the File where the photo should go
                try
                {
                    // If the file cannot be created, photoFile keeps its previous value, which may
                    // still be a file from an earlier capture or null.
                    photoFile = createImageFile();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    // Error occurred while creating the File
                }
                // Continue only if the File was successfully created
                if (photoFile != null)
                {
                    // FileProvider resolves the authority given here, the package name, against a
                    // provider declared in the manifest; a mismatch makes this call throw.
                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName(),
                            photoFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // The camera writes the full-size photo to photoURI, so onActivityResult
                    // uploads photoFile rather than reading image data from the result intent.
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
        else
        {
            requestPermission();
        }
    }

    /**
     * Creates an empty JPEG in the app's external pictures directory; createTempFile adds
     * generated characters between prefix and suffix, so names stay unique within the same second.
     */
    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("US")).format(new Date());
        String imageFileName = "NASCORP_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // The path is only logged; callers get the File itself.
        String mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("currentPhotoPath : ", mCurrentPhotoPath);
        return image;
    }

    private boolean checkPermission()
    {
        // Only the CAMERA permission is checked; the file picker path does not go through this
        // method.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission()
    {
        try
        {
            // Reuses REQUEST_IMAGE_CAPTURE as the permission request code, which is the code
            // onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE)
        {
            // An empty grantResults array, as with a cancelled request, goes to the denial branch,
            // which shows a toast only if the permission is still not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                mTakePictureIntent();
            }
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                // Permission is not granted

                Toast.makeText(StuAddNewsLatterActivity.this, "Camera permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openFileChooserOrCamera()
    {
        try
        {
            // Opens only the system document picker, with CATEGORY_OPENABLE and any MIME type, so
            // every file type can be chosen; the camera is not offered here.
            Intent getFileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            getFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            getFileIntent.setType("*/*");

            startActivityForResult(getFileIntent, MY_REQUEST_CODE_FILE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uploads one file as multipart form data with the stored credentials; on success the returned
     * file record is serialized into mAttachment and the attachment UI switches to show the file
     * name with a remove icon.
     */
    private void mUploadFileToServer(File file)
    {
        final SweetAlertDialog progressDialog = new SweetAlertDialog(StuAddNewsLatterActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(getResources().getString(R.string.FileUploading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A missing file just closes the progress dialog with no message.
        if (file.exists())
        {
            String mFileName = file.getName();
            String mediaType = "*/*";
            if (mFileName.contains(".gif") || mFileName.contains(".jpg") || mFileName.contains(".jpeg")
                    || mFileName.contains(".png") || mFileName.contains(".webp") || mFileName.contains(".bmp")
                    || mFileName.contains(".psd") || mFileName.contains(".tiff") || mFileName.contains(".eps"))
            {
                mediaType = "image/*";
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), file);
            // The part name "file" and the original file name make up the multipart entry the
            // upload endpoint receives.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            // Credentials are sent as separate plain-text parts next to the file part.
            RequestBody mUserName = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody mPass = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(this))
            {
                try
                {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(mUserName, mPass, body).enqueue(new Callback<FileUpload>()
                    {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response)
                        {
                            try
                            {
                                if (progressDialog != null && progressDialog.isShowing())
                                {
                                    progressDialog.dismissWithAnimation();
                                }
                                if (response != null && response.body() != null)
                                {
                                    // Only a status of "1" with a non-null data file record
                                    // changes state; any other response just closes the dialog
                                    // with no message.
                                    if (response.body() != null && response.body().getStatus() != null)
                                    {
                                        if (response.body().getStatus().equalsIgnoreCase("1"))
                                        {
                                            if (response.body().getData() != null && response.body().getData().getFile() != null)
                                            {
                                                if (response.body().getData() != null && response.body().getData().getFile() != null)
                                                {
                                                    // A later upload overwrites mAttachment, so at most
                                                    // one attachment is sent with the newsletter.
                                                    mAttachment = getJsonFromObj(response.body().getData().getFile());
                                                    tv_attachment_fileName1.setText(file.getName());
                                                    tv_attachment.setVisibility(View.GONE);
                                                    iv_cross_image.setVisibility(View.VISIBLE);

                                                    // The button text is set after show(), so it is
                                                    // applied to a dialog that is already on screen.
                                                    SweetAlertDialog sDialog = new SweetAlertDialog(StuAddNewsLatterActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                    sDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                                    sDialog.setContentText("File Upload Successfully !");
                                                    sDialog.setCancelable(false);
                                                    sDialog.show();
                                                    sDialog.setConfirmText("OK !")
                                                            .setConfirmClickListener(sd -> sDialog.dismissWithAnimation());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t)
                        {
                            if (progressDialog != null && progressDialog.isShowing())
                            {
                                progressDialog.dismissWithAnimation();
                            }
                            // Any upload failure is reported with the time-out message, whatever
                            // the cause.
                            Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                if (progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.dismissWithAnimation();
                }
                Toast.makeText(StuAddNewsLatterActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }
        else
        {
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismissWithAnimation();
            }
        }
    }

    /**
     * Handles both the document picker (code 1) and the camera (code 2); cancelled or failed
     * results are ignored because only RESULT_OK is processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            // The literal 1 here is the same value as MY_REQUEST_CODE_FILE.
            if (requestCode == 1)
            {
                try
                {
                    if (data != null && data.getData() != null)
                    {
                        Uri uri = data.getData();
                        // A null display name stops the flow silently, with nothing copied or
                        // uploaded.
                        String uriFileName = AndroidUtils.getFileNameFromUri(this, uri);
                        if (uriFileName != null)
                        {
                            // The picked content is first copied into a local file under the same
                            // name, and that local copy is what gets uploaded.
                            AndroidUtils.writeToFileRecommendedLocation(this, uri, uriFileName);
                            File mFileWithName = AndroidUtils.retrieveFromFileRecommendedLocation(uriFileName);
                            if (mFileWithName.exists())
                            {
                                mUploadFileToServer(mFileWithName);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (requestCode == REQUEST_IMAGE_CAPTURE)
            {
                try
                {
                    // photoFile is the file created just before the camera was launched; the
                    // camera has written the photo into it.
                    if (photoFile != null)
                    {
                        mUploadFileToServer(photoFile);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Serializes the server's attachment record with Gson; if that throws, an empty string is
     * returned, which the save then sends as no attachment.
     */
    private String getJsonFromObj(Attachments obj)
    {
        String mJsonFromObj = "";
        try
        {
            mJsonFromObj = new Gson().toJson(obj);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return mJsonFromObj;
    }

    /**
     * Binds every view used by this screen; it must run after setContentView so the IDs resolve in
     * this layout.
     */
    private void findViewByIDs()
    {
        et_Title = findViewById(R.id.et_Title);
        et_Description = findViewById(R.id.et_Description);
        ll_Date = findViewById(R.id.ll_Date);
        tv_Date = findViewById(R.id.tv_Date);
        spin_SendTo = findViewById(R.id.spin_SendTo);
        cb_AllClass = findViewById(R.id.cb_AllClass);
        ll_For_Section = findViewById(R.id.ll_For_Section);
        tv_SpinCLass = findViewById(R.id.tv_SpinCLass);
        cb_AllDept = findViewById(R.id.cb_AllDept);
        ll_Dept = findViewById(R.id.ll_Dept);
        tvSpinDept = findViewById(R.id.tvSpinDept);
        ll_attachment = findViewById(R.id.ll_attachment);
        tv_attachment = findViewById(R.id.tv_attachment);
        tv_attachment_fileName1 = findViewById(R.id.tv_attachment_fileName1);
        iv_cross_image = findViewById(R.id.iv_cross_image);
        btn_submit = findViewById(R.id.btn_submit);
        spin_AdmissionStatus = findViewById(R.id.spin_AdmissionStatus);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Only the toolbar's up button is handled; it goes through onBackPressed so both exits
        // lead to the same screen.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on for further handling.
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Back always opens the newsletter list with mFromStudentOrTeacher set to 3 and finishes
        // this screen, dropping any unsaved input.
        Intent in = new Intent(StuAddNewsLatterActivity.this, StuNewsLatterActivity.class);
        in.putExtra("mFromStudentOrTeacher", 3);
        startActivity(in);
        finish();
    }
}
