/*
 * Lets a logged-in employee compose a chat message with a subject and body, addressed to teachers
 * (all of them or picked ones), to students of a chosen class and section, or, for Admin users
 * only, to individually searched students, with up to five attachments. onCreate reads credentials
 * from the "LoginDetails" preferences, fills the department and class spinners from the Globalized
 * lists and wires every listener. Picking a class runs mGetSectionDataFromClassId, whose section
 * listener calls getStudentDataForSpin to load the student picker. An attachment goes from the
 * upload menu item through mOpenFileChooser to the camera or document picker, then
 * onActivityResult hands a File to mUploadFileToServer, which stores the server's reply in the
 * first empty slot found by mFirstFreeSlot. The send item runs mSaveDataOnServer, which validates
 * per recipient mode and calls composeChatMessage to post everything.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.EmployeeChat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.MyAllStudents;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.db.nascorp.demo.VisitorLogin.Entity.StuFts;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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

/**
 * Keeps all compose state in instance fields shared by listeners, network callbacks and result
 * handlers. Retrofit delivers its callbacks on the main thread, so they never run at the same time
 * as the UI handlers that read the same fields.
 */
public class TchChatComposeActivity extends AppCompatActivity {

    // number of attachments uploaded so far (at most 5)
    private int mOnlyFive = 0;
    /**
     * Maps a class display name to its id as text; filled once in onCreate and read when the class
     * spinner changes. If two classes share a name, the later one's id wins.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Both stay null until a class and then a section are chosen, and are passed unchanged to
     * composeChatMessage, so in teacher mode they may reach the request as null.
     */
    private Integer spinClassID = null, spinSectionID = null;

    /**
     * Read from shared preferences in onCreate and sent with every request this screen makes,
     * including the multipart upload.
     */
    private String mPassword, mUsername;
    /**
     * Set from the department spinner and used only to filter employees into mListOfEmpSec.
     */
    private Integer spinDeptID = null;
    /**
     * Department name to id as text, used only by the department spinner listener.
     */
    private final HashMap<String, String> mHashMapForDept = new HashMap<>();
    /**
     * Five attachment slots, each holding the JSON of an uploaded file's server record, or "" when
     * the slot is free. mFirstFreeSlot scans them in order 1 to 5, the cross buttons reset them to
     * "", and composeChatMessage sends all five, empty ones included.
     */
    private String mAttachment = "", mAttachment2 = "", mAttachment3 = "", mAttachment4 = "", mAttachment5 = "";
    private CheckBox cb_AllTeachers, cb_AllStudents;
    private LinearLayout ll_select_teacher, ll_for_teacher, ll_for_student, ll_select_student, ll_parent, ll_for_selected_student;
    private TextInputEditText et_Subject, et_Message;
    /**
     * Employee id and user id from preferences, defaulting to 0 when absent; both go into the
     * compose request.
     */
    private int eid, uid;
    private Spinner spin_dept, spin_class, spin_section;
    private final HashMap<String, String> mHashMapForSection = new HashMap<>();
    private CardView cb_fileName1, cb_fileName2, cb_fileName3, cb_fileName4, cb_fileName5;
    private TextView iv_cross_image1, iv_cross_image2, iv_cross_image3, iv_cross_image4, iv_cross_image5;
    private TextView tv_attachment_fileName1, tv_attachment_fileName2, tv_attachment_fileName3, tv_attachment_fileName4, tv_attachment_fileName5;
    private RadioGroup RG_TeacherStudent;
    private RadioButton RB_Teacher, RB_Student, RB_Selected_Student;
    private LinearLayout ll_selected_student;
    private AutoCompleteTextView ac_students;
    /**
     * Request code for the document picker; onActivityResult uses it to tell picker results from
     * camera results.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Used both as the camera activity request code and as the camera permission request code, so
     * onRequestPermissionsResult and onActivityResult share one constant.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Set before the camera is launched and read in onActivityResult, because the camera app
     * writes the photo to this file rather than returning it in the result intent.
     */
    private File photoFile = null;

    /**
     * Scratch list of employees whose department matches spinDeptID; rebuilt on every department
     * change.
     */
    private final List<Employee> mListOfEmpSec = new ArrayList<>();
    /**
     * Maps each search suggestion's full display string back to the student id as text; cleared
     * and refilled on every non-empty search result.
     */
    private final HashMap<String, String> mHashMapForStudents = new HashMap<>();

    /**
     * Students chosen through search, keyed by student id so each id appears at most once; its key
     * set becomes the student id list in selected-student mode.
     */
    HashMap<Integer, String> mMapOfSelectedStudent = new HashMap<>();

    /**
     * Id of the suggestion most recently picked from the search box.
     */
    private Integer spinStudentsID = null;
    /**
     * Display strings backing the autocomplete adapter, rebuilt by each successful search.
     */
    private String[] mStudentsArr = null;
    /**
     * Candidates offered by the teacher picker; starts as every global employee and is narrowed
     * when a department is chosen.
     */
    private final List<Employee> mListOfTeachers = new ArrayList<>();
    /**
     * Ids of teachers confirmed with OK in the picker; its toString, such as "[3, 7]", is what
     * composeChatMessage sends.
     */
    private final List<Integer> mListOfSelectedTeacher = new ArrayList<>();
    /**
     * Names matching mListOfSelectedTeacher, shown in tvSpinTeacher as a bracketed list.
     */
    private final List<String> mListOfTeacherItemName = new ArrayList<>();
    private TextView tvSpinTeacher;
    private TextView tvSpinStudent;

    /**
     * Students returned for the chosen class and section; spinStudentsSetup builds the student
     * picker from it.
     */
    private final List<AttendanceStatuses> mListOfStu = new ArrayList<>();

    /**
     * Ids of students confirmed in the student picker, sent as text in class mode.
     */
    private final List<Integer> mListOfSelectedStu = new ArrayList<>();
    /**
     * Names of those students, shown in tvSpinStudent.
     */
    private final List<String> mListOfStuItemName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewByIds has to run straight after the layout is set, because everything below uses
        // the fields it assigns.
        setContentView(R.layout.activity_tch_chat_compose);
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.compose));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Credentials and ids come from the login preferences; missing values become "" or 0
        // rather than null.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        String userType = sharedPreferences.getString("UserType", "");
        eid = sharedPreferences.getInt("eid", 0);
        uid = sharedPreferences.getInt("uid", 0);
        // Only a user type equal to "Admin", ignoring case, can see the selected-student recipient
        // option.
        if (userType.equalsIgnoreCase("Admin"))
            RB_Selected_Student.setVisibility(View.VISIBLE);
        else
            RB_Selected_Student.setVisibility(View.GONE);
        // Until a department is chosen, the teacher picker offers every employee in the global
        // list.
        mListOfTeachers.addAll(Globalized.mGlobleListOfEmployees);
        tvSpinTeacher.setOnClickListener(view -> mSetupMultiSelectSpinTeacher());
        tvSpinStudent.setOnClickListener(view -> spinStudentsSetup());
        // Position 0 holds the "--select--" placeholder, so the array is one longer than the
        // department list; with 3 departments it has 4 entries and department i sits at index i +
        // 1.
        if (Globalized.mGlobalListOfDetp.size() > 0) {
            try {
                String[] spinArray = new String[Globalized.mGlobalListOfDetp.size() + 1];
                spinArray[0] = "--select--";
                for (int i = 0; i < Globalized.mGlobalListOfDetp.size(); i++) {
                    spinArray[i + 1] = Globalized.mGlobalListOfDetp.get(i).getName();
                    mHashMapForDept.put(Globalized.mGlobalListOfDetp.get(i).getName(), String.valueOf(Globalized.mGlobalListOfDetp.get(i).getId()));
                }
                ArrayAdapter<String> deptAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinArray);
                deptAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_dept.setAdapter(deptAdapter);
                spin_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A real department narrows the teacher candidates, and the placeholder
                        // restores the full employee list.
                        if (spin_dept.getSelectedItemPosition() != 0) {
                            spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_dept.getSelectedItem().toString())));
                            if (Globalized.mGlobleListOfEmployees.size() > 0) {
                                mListOfEmpSec.clear();
                                for (Employee employee : Globalized.mGlobleListOfEmployees) {
                                    if (employee.getDeptId() == spinDeptID) {
                                        mListOfEmpSec.add(employee);
                                    }
                                }
                                // When no employee matches the department, mListOfTeachers keeps
                                // whatever it held before, so the picker still shows the previous
                                // candidates.
                                if (mListOfEmpSec.size() > 0) {
                                    mListOfTeachers.clear();
                                    mListOfTeachers.addAll(mListOfEmpSec);
                                }
                            }
                        } else {
                            mListOfTeachers.clear();
                            mListOfTeachers.addAll(Globalized.mGlobleListOfEmployees);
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
        // The class spinner is built the same way, with a "--select--" placeholder at position 0
        // and names mapped to ids.
        if (Globalized.mGlobalListOfClassForEmpLogin.size() > 0) {
            try {
                String[] spinArray = new String[Globalized.mGlobalListOfClassForEmpLogin.size() + 1];
                spinArray[0] = "--select--";
                for (int i = 0; i < Globalized.mGlobalListOfClassForEmpLogin.size(); i++) {
                    spinArray[i + 1] = Globalized.mGlobalListOfClassForEmpLogin.get(i).getName();
                    mHashMapForClass.put(Globalized.mGlobalListOfClassForEmpLogin.get(i).getName(), String.valueOf(Globalized.mGlobalListOfClassForEmpLogin.get(i).getId()));
                }
                ArrayAdapter<String> classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinArray);
                classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_class.setAdapter(classAdapter);
                spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing the placeholder changes nothing, so an earlier spinClassID and
                        // the section list it produced stay in place.
                        if (spin_class.getSelectedItemPosition() != 0) {
                            spinClassID = Integer.parseInt(Objects.requireNonNull(mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                            // Loads the sections for this class; the section spinner's listener
                            // then fetches the students.
                            mGetSectionDataFromClassId(spinClassID);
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
        // "All teachers" hides the individual teacher selector; mSaveDataOnServer accepts either
        // that box or at least one picked teacher.
        cb_AllTeachers.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                ll_select_teacher.setVisibility(View.GONE);
            else
                ll_select_teacher.setVisibility(View.VISIBLE);
        });
        // "All students" hides the individual student selector in the same way.
        cb_AllStudents.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                ll_select_student.setVisibility(View.GONE);
            else
                ll_select_student.setVisibility(View.VISIBLE);
        });
        // Every mode switch clears the subject, message and any searched-student rows, and
        // unchecks the other mode's "all" box, so nothing typed or picked in one mode is sent from
        // another.
        RG_TeacherStudent.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.RB_Teacher) {
                ll_for_teacher.setVisibility(View.VISIBLE);
                ll_for_student.setVisibility(View.GONE);
                et_Subject.setText("");
                et_Message.setText("");
                // Teacher mode also resets the class spinner to its placeholder and removes the
                // section adapter; spinClassID and spinSectionID keep their old values.
                spin_class.setSelection(0);
                spin_section.setAdapter(null);
                if (cb_AllStudents.isChecked())
                    cb_AllStudents.setChecked(false);
                mMapOfSelectedStudent.clear();
                ll_selected_student.removeAllViews();
                ll_for_selected_student.setVisibility(View.GONE);
            } else if (checkedId == R.id.RB_Student) {
                ll_for_teacher.setVisibility(View.GONE);
                ll_for_student.setVisibility(View.VISIBLE);
                et_Subject.setText("");
                et_Message.setText("");
                if (cb_AllTeachers.isChecked())
                    cb_AllTeachers.setChecked(false);
                mMapOfSelectedStudent.clear();
                ll_selected_student.removeAllViews();
                ll_for_selected_student.setVisibility(View.GONE);
            } else if (checkedId == R.id.RB_Selected_Student) {
                ll_for_teacher.setVisibility(View.GONE);
                ll_for_student.setVisibility(View.GONE);
                et_Subject.setText("");
                et_Message.setText("");
                if (cb_AllTeachers.isChecked())
                    cb_AllTeachers.setChecked(false);
                if (cb_AllStudents.isChecked())
                    cb_AllStudents.setChecked(false);
                mMapOfSelectedStudent.clear();
                ll_selected_student.removeAllViews();
                ll_for_selected_student.setVisibility(View.VISIBLE);
            }
        });
        // Each cross hides its attachment row, frees its slot by setting it to "" so
        // mFirstFreeSlot hands that slot to the next upload, and lowers the count that gates the
        // upload menu.
        iv_cross_image1.setOnClickListener(view -> {
            cb_fileName1.setVisibility(View.GONE);
            iv_cross_image1.setVisibility(View.GONE);
            tv_attachment_fileName1.setText("");
            mAttachment = "";
            mOnlyFive -= 1;
        });
        iv_cross_image2.setOnClickListener(view -> {
            cb_fileName2.setVisibility(View.GONE);
            iv_cross_image2.setVisibility(View.GONE);
            tv_attachment_fileName2.setText("");
            mAttachment2 = "";
            mOnlyFive -= 1;
        });
        iv_cross_image3.setOnClickListener(view -> {
            cb_fileName3.setVisibility(View.GONE);
            iv_cross_image3.setVisibility(View.GONE);
            tv_attachment_fileName3.setText("");
            mAttachment3 = "";
            mOnlyFive -= 1;
        });
        iv_cross_image4.setOnClickListener(view -> {
            cb_fileName4.setVisibility(View.GONE);
            iv_cross_image4.setVisibility(View.GONE);
            tv_attachment_fileName4.setText("");
            mAttachment4 = "";
            mOnlyFive -= 1;
        });
        iv_cross_image5.setOnClickListener(view -> {
            cb_fileName5.setVisibility(View.GONE);
            iv_cross_image5.setVisibility(View.GONE);
            tv_attachment_fileName5.setText("");
            mAttachment5 = "";
            mOnlyFive -= 1;
        });
        try {
            // Every edit of the search box sends a full-text search with the whole current text,
            // and each reply replaces the suggestion list.
            ac_students.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        String searchKey = s.toString();
                        mGetStudentBtFTS(searchKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the search text with the credentials. On status 1 each student becomes one display
     * string used both as the suggestion and as the key back to the id, for example name "A",
     * enrollment 12, class "5", section "B" gives "A | Enroll No. : 12 | 5-B".
     */
    private void mGetStudentBtFTS(String searchKey) {
        if (AndroidUtils.isInternetConnected(this))
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getstudentsDataByFts(this.mUsername, this.mPassword, searchKey).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            // Any other status shows the server's "err" text followed by " !".
                            if (response.body().get("status").getAsInt() == 1) {
                                StuFts stuFts = new Gson().fromJson(response.body(), StuFts.class);
                                if (stuFts != null)
                                    try {
                                        if (stuFts.getData() != null) {
                                            if (stuFts.getData().getStudents() != null) {
                                                // An empty result list leaves the previous
                                                // suggestions and id map in place.
                                                if (stuFts.getData().getStudents().size() > 0) {
                                                    mHashMapForStudents.clear();
                                                    mStudentsArr = new String[stuFts.getData().getStudents().size()];
                                                    for (int i = 0; i < stuFts.getData().getStudents().size(); i++) {
                                                        mStudentsArr[i] = stuFts.getData().getStudents().get(i).getName() + " | Enroll No. : " + stuFts.getData().getStudents().get(i).getEnrollmentNo() + " | " + stuFts.getData().getStudents().get(i).getCls() + "-" + stuFts.getData().getStudents().get(i).getSec();
                                                        mHashMapForStudents.put(stuFts.getData().getStudents().get(i).getName() + " | Enroll No. : " + stuFts.getData().getStudents().get(i).getEnrollmentNo() + " | " + stuFts.getData().getStudents().get(i).getCls() + "-" + stuFts.getData().getStudents().get(i).getSec(), String.valueOf(stuFts.getData().getStudents().get(i).getId()));
                                                    }
                                                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(TchChatComposeActivity.this, R.layout.support_simple_spinner_dropdown_item, mStudentsArr);
                                                    ac_students.setAdapter(arrayAdapter);
                                                    // A chosen suggestion is resolved to its id through
                                                    // the exact display string, added as a removable
                                                    // row, and the box is cleared. Clearing fires
                                                    // afterTextChanged, which sends one more search with
                                                    // empty text.
                                                    ac_students.setOnItemClickListener((parent, arg1, pos, id) -> {
                                                        try {
                                                            String selectedStudent = ac_students.getAdapter().getItem(pos).toString();
                                                            spinStudentsID = Integer.parseInt(Objects.requireNonNull(mHashMapForStudents.get(selectedStudent)));
                                                            mCreateStudentDataDynamic(spinStudentsID, selectedStudent);
                                                            ac_students.setText("");
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                            } else {
                                Toast.makeText(TchChatComposeActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        else {
            // With no connection a toast and the shared error dialog are shown and nothing is
            // sent.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Adds the student to mMapOfSelectedStudent and appends a horizontal row to
     * ll_selected_student holding a close icon and the label. The row, label and icon are all
     * tagged with the student id.
     */
    private void mCreateStudentDataDynamic(Integer spinStudentsID, String selectedStudent) {
        if (spinStudentsID != null) {
            if (selectedStudent != null) {
                try {
                    mMapOfSelectedStudent.put(spinStudentsID, selectedStudent);
                    LinearLayout ll = new LinearLayout(this);
                    // One layout params object with 5-pixel margins is shared by the row and its
                    // label.
                    LinearLayout.LayoutParams layoutParamsLL = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    layoutParamsLL.setMargins(5, 5, 5, 5);
                    ll.setLayoutParams(layoutParamsLL);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    ll.setGravity(Gravity.CENTER);
                    ll.setTag(spinStudentsID);
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(layoutParamsLL);
                    textView.setText(selectedStudent);
                    textView.setTag(spinStudentsID);
                    ImageView imageView = new ImageView(this);
                    Drawable iconRemove = ContextCompat.getDrawable(this, R.drawable.close_black);
                    imageView.setImageDrawable(iconRemove);
                    imageView.requestLayout();
                    imageView.setTag(spinStudentsID);
                    ll.addView(imageView);
                    ll.addView(textView);
                    ll_selected_student.addView(ll);
                    // The tag holds the same Integer object that the lambda captured, so the
                    // reference comparison matches. Removing the entry drops the student from the
                    // send list, and removeAllViews empties the row, which itself stays in
                    // ll_selected_student.
                    imageView.setOnClickListener(v -> {
                        if (imageView.getTag() == spinStudentsID) {
                            mMapOfSelectedStudent.remove(imageView.getTag());
                            ll.removeAllViews();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds picker items from mListOfTeachers, skipping null entries and those without a name,
     * and hands them to MultipleSelectSpinnerWithSearch with a new Dialog. The Clear and OK
     * buttons are then looked up in that dialog and given this screen's handlers, so those lookups
     * rely on setItems having given the dialog its content.
     */
    private void mSetupMultiSelectSpinTeacher() {
        try {
            if (mListOfTeachers != null) {
                if (mListOfTeachers.size() > 0) {
                    List<KeyValuePairData> items = new ArrayList<>();
                    for (Employee employee : mListOfTeachers) {
                        if (employee != null) {
                            if (employee.getName() != null) {
                                KeyValuePairData data = new KeyValuePairData();
                                data.setId(employee.getId());
                                data.setName(employee.getName());
                                items.add(data);
                            }
                        }
                    }
                    if (items.size() > 0) {
                        Dialog dialog = new Dialog(this);
                        MultipleSelectSpinnerWithSearch newV = new MultipleSelectSpinnerWithSearch();
                        newV.setItems(this, "Select Teacher", items, dialog, tvSpinTeacher);
                        //For clearing list
                        ((TextView) dialog.findViewById(R.id.tvClearAll)).setOnClickListener(view -> {
                            dialog.dismiss();
                            mListOfSelectedTeacher.clear();
                            mListOfTeacherItemName.clear();
                            tvSpinTeacher.setText(getResources().getString(R.string.select));
                        });
                        //For submitting data
                        ((TextView) dialog.findViewById(R.id.tvOk)).setOnClickListener(view -> {
                            dialog.dismiss();
                            mListOfSelectedTeacher.clear();
                            mListOfTeacherItemName.clear();
                            if (items.size() > 0) {
                                for (KeyValuePairData data : items) {
                                    if (data.isSelected()) {
                                        mListOfSelectedTeacher.add(data.getId());
                                        mListOfTeacherItemName.add(data.getName());
                                    }
                                }
                                if (mListOfTeacherItemName.size() > 0)
                                    tvSpinTeacher.setText(mListOfTeacherItemName.toString());
                                else
                                    tvSpinTeacher.setText(getResources().getString(R.string.select));
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates per recipient mode and reports only the first failed check in a snackbar. Teacher
     * mode needs "all teachers" or at least one picked teacher, then a non-blank subject and
     * message, and sends with 2. Class mode calls composeChatMessage(1) without these checks.
     * Selected-student mode needs at least one searched student plus a non-blank subject and
     * message, and sends with 1.
     */
    private void mSaveDataOnServer() {
        try {
            if (RB_Teacher.isChecked()) {
                if (cb_AllTeachers.isChecked() || Objects.requireNonNull(mListOfSelectedTeacher).size() != 0) {
                    // Subject and message are trimmed before the empty check, so text made only of
                    // spaces counts as empty.
                    if (et_Subject != null && !String.valueOf(et_Subject.getText()).trim().equalsIgnoreCase("")) {
                        if (et_Message != null && !String.valueOf(et_Message.getText()).trim().equalsIgnoreCase("")) {
                            if (RB_Teacher.isChecked()) {
                                composeChatMessage(2);
                            }
                        } else
                            mShowErrorMessage("Message can not be empty !");
                    } else
                        mShowErrorMessage("Subject can not be empty !");
                } else
                    mShowErrorMessage("Please select teacher!");
            }
            if (RB_Student.isChecked()) {
                composeChatMessage(1);
            }
            if (RB_Selected_Student.isChecked()) {
                if (!(mMapOfSelectedStudent == null || mMapOfSelectedStudent.size() == 0)) {
                    if (et_Subject != null && !String.valueOf(et_Subject.getText()).trim().equalsIgnoreCase("")) {
                        if (et_Message != null && !String.valueOf(et_Message.getText()).trim().equalsIgnoreCase("")) {
                            composeChatMessage(1);
                        } else
                            mShowErrorMessage("Message can not be empty !");
                    } else
                        mShowErrorMessage("Subject can not be empty !");
                } else
                    mShowErrorMessage("Please select student !");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the global sections whose class_id is non-zero and equal to the chosen class. The
     * section spinner has no placeholder, so the first matching section is selected as soon as the
     * adapter is set. When no section matches, the spinner keeps its previous adapter.
     */
    private void mGetSectionDataFromClassId(Integer spinClassID) {
        try {
            List<AllSections> allSectionList = new ArrayList<>();
            if (Globalized.mGlobalListOfSectionForEmpLogin.size() > 0) {
                for (AllSections allSections : Globalized.mGlobalListOfSectionForEmpLogin) {
                    if (allSections != null) {
                        if (allSections.getClass_id() != 0) {
                            if (allSections.getClass_id() == spinClassID) {
                                allSectionList.add(allSections);
                            }
                        }
                    }
                }
                if (allSectionList.size() > 0) {
                    try {
                        String[] spinArray = new String[allSectionList.size()];
                        for (int i = 0; i < allSectionList.size(); i++) {
                            spinArray[i] = allSectionList.get(i).getName();
                            // Section names are added to mHashMapForSection without clearing it
                            // first, so entries from earlier classes remain in the map.
                            mHashMapForSection.put(allSectionList.get(i).getName(), String.valueOf(allSectionList.get(i).getId()));
                        }
                        ArrayAdapter<String> classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinArray);
                        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_section.setAdapter(classAdapter);
                        spin_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // spinClassID here is the method parameter, not the field.
                                // Students are fetched only when both ids are non-zero, for
                                // example class 4 with section 9.
                                spinSectionID = Integer.parseInt(Objects.requireNonNull(mHashMapForSection.get(spin_section.getSelectedItem().toString())));
                                if (!(spinClassID == 0 || spinSectionID == 0))
                                    getStudentDataForSpin(spinSectionID, spinClassID);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * forClass is 2 for teacher mode and 1 for both student modes. Teacher ids are always sent as
     * the list's toString, "[]" when none are picked. Student ids are null in teacher mode, the
     * picker ids in class mode, and the searched ids in selected-student mode. The "all" boxes
     * become 1 or 0, and the five attachment slots are sent as they are, "" for unused ones.
     */
    private void composeChatMessage(int forClass) {
        // The progress dialog cannot be cancelled, and it is dismissed on every path below:
        // response, failure, exception and no connection.
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        String strSubject = String.valueOf(et_Subject.getText()).trim();
        String strMessage = String.valueOf(et_Message.getText()).trim();
        String strTeacherIds = mListOfSelectedTeacher.toString();
        int allTeachers = 0;
        String strStudentIds = null;
        if (RB_Student.isChecked()) {
            strStudentIds = mListOfSelectedStu.toString();
        }
        if (RB_Selected_Student.isChecked()) {
            // The list is built from the HashMap key set, so the id order follows the map's
            // iteration order, not the order in which students were picked.
            List<Integer> mListOfStu = new ArrayList<>(mMapOfSelectedStudent.keySet());
            strStudentIds = mListOfStu.toString();
        }
        if (cb_AllTeachers.isChecked())
            allTeachers = 1;
        int allStudents = 0;
        if (cb_AllStudents.isChecked())
            allStudents = 1;
        if (AndroidUtils.isInternetConnected(this))
            try {
                ApiInterface mComposeChatForEmployee = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = mComposeChatForEmployee.mComposeChatForEmployeeStudent(mUsername, mPassword, strSubject, strMessage, uid, eid, forClass, allTeachers, strTeacherIds, spinClassID, spinSectionID, allStudents, strStudentIds, mAttachment, mAttachment2, mAttachment3, mAttachment4, mAttachment5);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        if (response.body() != null) {
                            try {
                                JsonElement status = response.body().get("status");
                                String statusStr = status.getAsString();
                                // The status is read as text, so either a numeric 1 or the string
                                // "1" counts as success. Success opens TchChatActivity and
                                // finishes this screen, dropping the draft; anything else shows
                                // the server's "err" text.
                                if (statusStr.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(TchChatComposeActivity.this, TchChatActivity.class);
                                    startActivity(intent);
                                    Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                    TchChatComposeActivity.this.finish();
                                } else {
                                    Toast.makeText(TchChatComposeActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

            }
        else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Asks the server for every student in the given class and section. On status 1 the result
     * replaces mListOfStu and the student label resets to "select", and an empty result simply
     * clears the list. Earlier picks in mListOfSelectedStu are not touched here.
     */
    private void getStudentDataForSpin(int spinSectionID, int spinClassID) {
        try {
            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            // The progress dialog is shown before the id check, and only the network paths inside
            // the check dismiss it.
            pDialog.show();
            if (spinClassID != 0 && spinSectionID != 0) {
                if (AndroidUtils.isInternetConnected(this))
                    try {
                        ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        Call<JsonObject> call = apiInterface.getAllStudentsOnClassSection(mUsername, mPassword, spinClassID, spinSectionID);
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                if (response.body() != null) {
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        // Gson maps the whole reply object onto MyAllStudents; the
                                        // students under its data field are typed as
                                        // AttendanceStatuses, the type spinStudentsSetup reads.
                                        MyAllStudents myAllStudents = new Gson().fromJson(response.body(), MyAllStudents.class);
                                        if (myAllStudents.getData().getStudents() != null && myAllStudents.getData().getStudents().size() > 0) {
                                            TchChatComposeActivity.this.mListOfStu.clear();
                                            tvSpinStudent.setText(getResources().getString(R.string.select));
                                            TchChatComposeActivity.this.mListOfStu.addAll(myAllStudents.getData().getStudents());
                                        } else {
                                            TchChatComposeActivity.this.mListOfStu.clear();
                                            tvSpinStudent.setText(getResources().getString(R.string.select));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                else {
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field from the layout; it must run before any listener in onCreate is
     * attached.
     */
    private void findViewByIds() {
        cb_AllTeachers = findViewById(R.id.cb_AllTeachers);
        ll_select_teacher = findViewById(R.id.ll_select_teacher);
        RG_TeacherStudent = findViewById(R.id.RG_TeacherStudent);
        RB_Teacher = findViewById(R.id.RB_Teacher);
        RB_Student = findViewById(R.id.RB_Student);
        RB_Selected_Student = findViewById(R.id.RB_Selected_Student);
        ll_for_teacher = findViewById(R.id.ll_for_teacher);
        ll_for_student = findViewById(R.id.ll_for_student);
        cb_AllStudents = findViewById(R.id.cb_AllStudents);
        ll_select_student = findViewById(R.id.ll_select_student);
        et_Subject = findViewById(R.id.et_Subject);
        et_Message = findViewById(R.id.et_Message);
        ll_parent = findViewById(R.id.ll_parent);
        spin_class = findViewById(R.id.spin_class);
        spin_section = findViewById(R.id.spin_section);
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
        spin_dept = findViewById(R.id.spin_dept);
        ll_for_selected_student = findViewById(R.id.ll_for_selected_student);
        ac_students = findViewById(R.id.ac_students);
        ll_selected_student = findViewById(R.id.ll_selected_student);
        tvSpinTeacher = findViewById(R.id.tvSpinTeacher);
        tvSpinStudent = findViewById(R.id.tvSpinStudent);
    }

    /**
     * Shows a bottom sheet that a touch outside cannot close, offering the camera or the document
     * picker. Each option launches its flow and then dismisses the sheet.
     */
    private void mOpenFileChooser() {
        final BottomSheetDialog mBottomSheetDialogSDcard = new BottomSheetDialog(this);
        mBottomSheetDialogSDcard.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialogSDcard.setCanceledOnTouchOutside(false);
        TextView tv_close_findtag = mBottomSheetDialogSDcard.findViewById(R.id.tv_close);
        ImageView iv_camera = mBottomSheetDialogSDcard.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = mBottomSheetDialogSDcard.findViewById(R.id.iv_choose_gallery);
        tv_close_findtag.setOnClickListener(v -> mBottomSheetDialogSDcard.dismiss());
        iv_camera.setOnClickListener(v -> {
            mTakePictureIntent();
            mBottomSheetDialogSDcard.dismiss();
        });
        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            mBottomSheetDialogSDcard.dismiss();
        });
        mBottomSheetDialogSDcard.show();
    }

    /**
     * Without the camera permission it only requests it, and onRequestPermissionsResult calls this
     * method again once the permission is granted. With the permission, it proceeds only if some
     * app can handle image capture, creates the target file, and passes a content URI for it to
     * the camera.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so the provider must be
                    // registered under exactly that authority or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else
            requestPermission();
    }

    /**
     * Creates an empty JPEG in the app-specific pictures directory. createTempFile inserts random
     * digits between the "School_Doc_" prefix plus AndroidUtils.mGetFileName() and ".jpg", so
     * repeated captures do not overwrite each other. If that directory is null, Java falls back to
     * the default temp directory.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        String currentPhotoPath = image.getAbsolutePath();
        Log.e("currentPhotoPath : ", currentPhotoPath);
        return image;
    }

    /**
     * Checks only the camera permission; the document picker needs no permission here.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraAccepted)
                    mTakePictureIntent();
                else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    mShowErrorMessage("Camera permission is required !");
                }
                break;
        }
    }

    /**
     * Opens the system document picker for any openable file of any MIME type; the choice comes
     * back through onActivityResult with MY_REQUEST_CODE_FILE.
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

    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(TchChatComposeActivity.this, TchChatActivity.class));
            this.finish();
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_upload) {
            // Upload stays open while fewer than five files are counted, so counts 0 to 4 allow
            // one more upload and a count of 5 is refused.
            if (mOnlyFive <= 4)
                mOpenFileChooser();
            else
                mShowErrorMessage("You can upload only 5 attachments !!");
        } else if (item.getItemId() == R.id.action_send) {
            try {
                mSaveDataOnServer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true for every item, including ones this screen does not handle.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The menu supplies the upload and send actions handled in onOptionsItemSelected.
            getMenuInflater().inflate(R.menu.upload_menu, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posts the file as a multipart part named "file" together with the username and password as
     * plain-text parts. A success reply increments the upload count, stores the server's file
     * record as JSON in the first free slot, and shows a success dialog.
     */
    private void mUploadFileToServer(File file) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.FileUploading));
        pDialog.setCancelable(false);
        pDialog.show();
        if (file.exists()) {
            String fileName = file.getName();
            String mimeType = "*/*";
            if (fileName.contains(".gif") || fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png") || fileName.contains(".webp") || fileName.contains(".bmp") || fileName.contains(".psd") || fileName.contains(".tiff") || fileName.contains(".eps")) {
                mimeType = "image/*";
            }
            RequestBody filecard = RequestBody.create(MediaType.parse(mimeType), file);
            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), filecard);
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), this.mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), this.mPassword);
            if (AndroidUtils.isInternetConnected(this))
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(username, password, fileToUpload).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                            try {
                                if (pDialog.isShowing())
                                    pDialog.dismissWithAnimation();
                                if (response.body() != null) {
                                    String status = response.body().getStatus();
                                    if (status != null) {
                                        if (status.equalsIgnoreCase("1")) {
                                            // The slot is chosen when the reply arrives.
                                            // onActivityResult has already labelled that same
                                            // slot, because it runs before any reply can be
                                            // delivered on the main thread.
                                            int slot = mFirstFreeSlot();
                                            mOnlyFive++;
                                            if (response.body().getData() != null) {
                                                if (response.body().getData().getFile() != null) {
                                                    if (slot == 1) {
                                                        mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    } else if (slot == 2) {
                                                        mAttachment2 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    } else if (slot == 3) {
                                                        mAttachment3 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    } else if (slot == 4) {
                                                        mAttachment4 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    } else if (slot == 5) {
                                                        mAttachment5 = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                                    }
                                                    // This success dialog shadows the progress dialog of
                                                    // the same name; the progress dialog has already
                                                    // been dismissed above.
                                                    final SweetAlertDialog pDialog = new SweetAlertDialog(TchChatComposeActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                                    pDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                                    pDialog.setContentText("File Upload Successfully !");
                                                    pDialog.setCancelable(false);
                                                    pDialog.show();
                                                    pDialog.setConfirmText("Ok").setConfirmClickListener(sDialog -> pDialog.dismissWithAnimation());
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
                        public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                }
            else {
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(TchChatComposeActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        String filePath;
        try {
            if (resultCode == Activity.RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
                if (resultData != null && resultData.getData() != null) {
                    Uri fileUri = resultData.getData();
                    // The display name from the URI is used both as the copy's file name and as
                    // the label; when it is null nothing is uploaded and the row label is set to
                    // null.
                    filePath = AndroidUtils.getFileNameFromUri(this, fileUri);
                    if (filePath != null) {
                        AndroidUtils.writeToFileRecommendedLocation(this, fileUri, filePath);
                        File fileFromDir = AndroidUtils.retrieveFromFileRecommendedLocation(filePath);
                        if (fileFromDir.exists()) {
                            mUploadFileToServer(fileFromDir);
                        }
                    }
                    // mFirstFreeSlot is called once per branch but returns the same value each
                    // time, because nothing changes the slots between calls.
                    if (mFirstFreeSlot() == 1) {
                        tv_attachment_fileName1.setText(filePath);
                        iv_cross_image1.setVisibility(View.VISIBLE);
                        cb_fileName1.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 2) {
                        tv_attachment_fileName2.setText(filePath);
                        iv_cross_image2.setVisibility(View.VISIBLE);
                        cb_fileName2.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 3) {
                        tv_attachment_fileName3.setText(filePath);
                        iv_cross_image3.setVisibility(View.VISIBLE);
                        cb_fileName3.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 4) {
                        tv_attachment_fileName4.setText(filePath);
                        iv_cross_image4.setVisibility(View.VISIBLE);
                        cb_fileName4.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 5) {
                        tv_attachment_fileName5.setText(filePath);
                        iv_cross_image5.setVisibility(View.VISIBLE);
                        cb_fileName5.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A photo is used only if the camera returned OK and the target file was created;
                // a cancelled capture leaves the slots and labels unchanged.
                if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE && photoFile != null) {
                    mUploadFileToServer(photoFile);
                    String fileName = photoFile.getName();
                    if (mFirstFreeSlot() == 1) {
                        tv_attachment_fileName1.setText(fileName);
                        iv_cross_image1.setVisibility(View.VISIBLE);
                        cb_fileName1.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 2) {
                        tv_attachment_fileName2.setText(fileName);
                        iv_cross_image2.setVisibility(View.VISIBLE);
                        cb_fileName2.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 3) {
                        tv_attachment_fileName3.setText(fileName);
                        iv_cross_image3.setVisibility(View.VISIBLE);
                        cb_fileName3.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 4) {
                        tv_attachment_fileName4.setText(fileName);
                        iv_cross_image4.setVisibility(View.VISIBLE);
                        cb_fileName4.setVisibility(View.VISIBLE);
                    } else if (mFirstFreeSlot() == 5) {
                        tv_attachment_fileName5.setText(fileName);
                        iv_cross_image5.setVisibility(View.VISIBLE);
                        cb_fileName5.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number, 1 to 5, of the first empty attachment slot, or 0 when all five are
     * filled. After three uploads with slot 1 removed by its cross, it returns 1.
     */
    private int mFirstFreeSlot() {
        if (mAttachment.isEmpty()) return 1;
        if (mAttachment2.isEmpty()) return 2;
        if (mAttachment3.isEmpty()) return 3;
        if (mAttachment4.isEmpty()) return 4;
        if (mAttachment5.isEmpty()) return 5;
        return 0;
    }

    /**
     * Validation and permission messages appear as a short snackbar anchored to the root layout.
     */
    private void mShowErrorMessage(String msg) {
        try {
            Snackbar.make(ll_parent, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the student picker from mListOfStu, skipping null students and those without a name,
     * and labels each item as the name plus a new line with its enrollment number. An empty list
     * shows a "No data available" toast instead, and the picked ids feed composeChatMessage in
     * class mode.
     */
    private void spinStudentsSetup() {
        try {
            if (mListOfStu.size() > 0) {
                List<KeyValuePairData> items = new ArrayList<>();
                for (AttendanceStatuses statuses : mListOfStu) {
                    if (statuses != null) {
                        if (statuses.getName() != null) {
                            KeyValuePairData data = new KeyValuePairData();
                            data.setId(statuses.getId());
                            data.setName(statuses.getName() + "\nEnrollment - " + statuses.getEnrollmentNo().getData());
                            items.add(data);
                        }
                    }
                }
                if (items.size() > 0) {
                    Dialog dialog = new Dialog(this);
                    MultipleSelectSpinnerWithSearch newV = new MultipleSelectSpinnerWithSearch();
                    newV.setItems(this, "Select Student", items, dialog, tvSpinStudent);
                    //For clearing list
                    ((TextView) dialog.findViewById(R.id.tvClearAll)).setOnClickListener(view -> {
                        dialog.dismiss();
                        mListOfSelectedStu.clear();
                        mListOfStuItemName.clear();
                        tvSpinStudent.setText(getResources().getString(R.string.select));
                    });
                    //For submitting data
                    ((TextView) dialog.findViewById(R.id.tvOk)).setOnClickListener(view -> {
                        dialog.dismiss();
                        mListOfSelectedStu.clear();
                        mListOfStuItemName.clear();
                        if (items.size() > 0) {
                            for (KeyValuePairData data : items) {
                                if (data.isSelected()) {
                                    mListOfSelectedStu.add(data.getId());
                                    mListOfStuItemName.add(data.getName());
                                }
                            }
                            if (mListOfStuItemName.size() > 0)
                                tvSpinStudent.setText(mListOfStuItemName.toString());
                            else
                                tvSpinStudent.setText(getResources().getString(R.string.select));
                        }
                    });
                }
            } else
                Toast.makeText(this, "No data available !!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
