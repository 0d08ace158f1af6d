/*
 * Records a visitor entry. Credentials come from stored preferences, master lists load from the
 * server into the spinners, and an existing visit passed in the intent pre-fills the form. A
 * mobile-number search can copy a previous visitor in, and bottom sheets pick a student by
 * full-text search or an employee filtered by department. Files from the camera or the picker are
 * uploaded at once, and the returned JSON is kept in fields. Save validates in a fixed order and
 * then posts every id that spinner listeners and callbacks have written into shared fields; on
 * success it opens the visitor list and closes this screen.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.app.Activity;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.VisitorLogin.Entity.MeetId;
import com.db.nascorp.demo.VisitorLogin.Entity.StuFts;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentGardianImg;
import com.db.nascorp.demo.VisitorLogin.Entity.StudentsFtsDetails;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitor;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorDetails;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorDetailsData;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorSpinMasters;
import com.db.nascorp.demo.VisitorLogin.Entity.VisitorSpinMastersData;
import com.db.nascorp.demo.VisitorLogin.Entity.Visitors;
import com.db.nascorp.demo.VisitorLogin.RecyclerviewAdapter.AdapterForVisitorStudents;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in fields shared between listeners and network callbacks. Each picker pairs a
 * String array of display names with a HashMap from name to id string. The chosen id goes into an
 * Integer field that stays null until a real entry is picked. Every network call is an
 * asynchronous Retrofit request whose callback runs later and writes these fields, so their values
 * depend on the order in which responses arrive and the user acts.
 */
public class AddNewVisitorActivity extends AppCompatActivity {
    private AutoCompleteTextView actv;
    /**
     * Formats today's date as day-month-year for tv_date. That same text is read back in
     * mSaveVisitorData and sent as the visit date, so changing this pattern changes what the
     * server receives.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", new Locale("US"));
    /**
     * Only fills tv_in_time for display and is never read back on save. An afternoon time prints
     * like 14:05: PM, because the pattern combines 24-hour hours with a marker.
     */
    private final SimpleDateFormat mTime = new SimpleDateFormat("HH:mm: aa", Locale.getDefault());
    /**
     * Used both as the camera activity request code and as the camera permission request code, so
     * onActivityResult and onRequestPermissionsResult both test against it.
     */
    private final static int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Public and static, so the value belongs to the class rather than to one screen instance.
     * onCreate resets it to null so a student picked on an earlier opening of the screen is not
     * carried into a new form. Validation requires it when the second meet-with position is
     * selected.
     */
    public static Integer spinStudentsID;
    private int id;
    private LinearLayout ll_attachment_ID, ll_gardian_pics, ll_parent, ll_relation, ll_change_DP, ll_employees, ll_students, ll_parant_images;
    private TextInputEditText et_name, et_contact, et_company, et_address, et_reason, et_remarks;
    private Spinner spin_teacher, spin_Category, spin_visitor_card_number, spin_relation, spin_Student_or_employee, spin_VisitorType;
    /**
     * Read from the LoginDetails preferences in onCreate and sent with every request, including as
     * plain-text parts of the file upload. Both default to empty strings when absent.
     */
    private String mUsername, mPassword;
    private TextView tv_date, tv_in_time, tv_attachment_fileName, tv_students, tv_employee;
    private Button btn_save, btn_save_with_otp;
    private ImageView iv_cross_image;
    /**
     * Parsed master-list response, kept after getSpinDataForVisitor succeeds. Edit and search
     * pre-fill look up employees and relations in it, so it must be loaded before either can match
     * anything.
     */
    private VisitorSpinMasters mVisitorDetails;
    /**
     * Progress dialog shared by the loading, search and save flows. Each flow creates a new one
     * here, and callbacks read the field when they run, so they dismiss whichever dialog was
     * created last.
     */
    private SweetAlertDialog dialog;
    private CircularImageView iv_CircularImageViewProfile;
    /**
     * Request code for the document picker started in openFileChooserOrCamera; onActivityResult
     * checks it to choose the copy-then-upload path.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Upload results stored as JSON strings from AndroidUtils.getJsonFromObj. mAttachment holds
     * the visitor photo and must be non-empty to pass validation. mAttachmentID holds the ID
     * document and is cleared by the cross icon. Both are sent on save as they are.
     */
    private String mAttachment = "", mAttachmentID = "";
    /**
     * mFromWhereAll records which row opened the file chooser, Profile or AttachID, and the upload
     * callback reads it later to decide which attachment field gets the result. mVisitorTypeArr is
     * the fixed visitor type list built in mSetDataInSpin.
     */
    private String mFromWhereAll = "", mVisitorTypeArr[];
    /**
     * Set from the guardian image data in mGetParentImage and sent on save; stays null until that
     * method runs.
     */
    private Integer mProfileId;
    private EditText search_view;
    /**
     * Temporary JPEG the camera writes into. It is kept as a field because the capture result
     * arrives later in onActivityResult, which uploads this file.
     */
    private File photoFile;
    /**
     * Stays null for a new visitor. Edit pre-fill or mobile search sets it when they load an
     * existing visitor, and it is sent on save as a string.
     */
    private String visitorID = null;

    //meet with data
    private final HashMap<String, String> mHashMapForMeetWith = new HashMap<>();
    /**
     * spinMeetWithID is the id of the selected meet-with option. mVisitorTypeID holds the visitor
     * type spinner position itself, not a server id: 0 for the placeholder, 1 and 2 for the two
     * types.
     */
    private Integer spinMeetWithID = null, mVisitorTypeID = null;


    //Category data
    private final HashMap<String, String> mHashMapForCategory = new HashMap<>();
    /**
     * The category list has no placeholder entry, so this id is set as soon as the spinner reports
     * its first item.
     */
    private Integer spinCategoryID = null;
    private String mCategoryArr[] = null;

    //card data
    private final HashMap<String, String> mHashMapForCardNo = new HashMap<>();
    /**
     * The card list starts with a placeholder at index 0, so the id stays null until a real card
     * is chosen. Choosing the placeholder again leaves the last real id in place.
     */
    private Integer spinCardNoID = null;
    private String mCardNoArr[] = null;


    /**
     * Maps relation name to id string. Names are the keys, so two relations with the same name
     * resolve to whichever id was put last.
     */
    private final HashMap<String, String> mHashMapForRelation = new HashMap<>();
    /**
     * Set only for a real relation row. It stays null when the relation row is hidden or untouched
     * and is then sent as null.
     */
    private Integer spinRelationID = null;
    private String mRelationArr[] = null;


    /**
     * Maps employee name to id string. The main employee spinner and the department-filtered
     * spinner in mSpinForEmp share it, and mSpinForEmp replaces its contents with the filtered
     * subset.
     */
    private final HashMap<String, String> mHashMapForEmployee = new HashMap<>();
    /**
     * Id of the chosen employee, written by the main employee spinner, the department sheet and
     * both pre-fill paths. Validation needs it when meet-with position 0 is selected.
     */
    public  Integer spinEmployeeID = null;
    private String mEmployeeArr[] = null, mStudentsArr[] = null;
    /**
     * Department list copied from the master data. The employee bottom sheet rebuilds its
     * department spinner from it each time the sheet opens.
     */
    private List<MeetId> mListOfDept;

    private String mDeptArr[] = null;
    final  HashMap<String, String> mHashMapForDept = new HashMap<>();
    /**
     * Id of the last department chosen in the employee sheet. It is sent on save and used to
     * filter mListOfEmp.
     */
    public  Integer spinDeptID = null;
    /**
     * Full employee list copied from the master data; mSpinForEmp filters it per department.
     */
    private List<MeetId> mListOfEmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_visitor);
        // Views must be bound before any listener below or any network callback touches them.
        findViewByIDs();
        spinStudentsID = null;

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // requireNonNull fails at once if there is no action bar; setSupportActionBar just above
        // installs one from the toolbar.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(this.getResources().getString(R.string.addNewVisitors));
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials are read before getSpinDataForVisitor because that request sends them.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // Starts the master-list load. The spinners and any edit pre-fill are set up in its
        // callback, after onCreate has returned.
        getSpinDataForVisitor();

        try {
            // Pressing the keyboard's search action looks up a visitor by the typed mobile number;
            // returning true consumes the event.
            search_view.setOnEditorActionListener((v, actionID, event) -> {
                if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    getDetailsDataFromServer(v.getText().toString());
                    return true;
                }
                return false;
            });

            // A tap on the right-hand drawable also starts the search, but only when the field has
            // text. The tap counts if its raw x is at or past the view's right edge minus the
            // drawable width. With a right edge of 1000 and a 60-pixel icon, taps from 940 on
            // trigger the search. Returning false lets the field handle every other touch
            // normally.
            search_view.setOnTouchListener((v, event) -> {
                if (search_view != null && !search_view.getText().toString().equalsIgnoreCase("")) {
                    final int DRAWABLE_RIGHT = 2;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getRawX() >= (search_view.getRight() - search_view.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            getDetailsDataFromServer(search_view.getText().toString());
                            return true;
                        }
                    }
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both attachment rows open the same chooser; the tag passed here decides which field the
        // upload result fills.
        ll_change_DP.setOnClickListener(v -> mOpenFileChooser("Profile"));

        ll_attachment_ID.setOnClickListener(v -> mOpenFileChooser("AttachID"));

        // Removes the ID attachment only locally. Once mAttachmentID is empty, the previously
        // uploaded file is not referenced in the save request.
        iv_cross_image.setOnClickListener(v -> {
            iv_cross_image.setVisibility(View.GONE);
            tv_attachment_fileName.setText("");
            mAttachmentID = "";
        });

        tv_date.setText(mSimpleDateFormat.format(new Date()));

        tv_in_time.setText(mTime.format(new Date()));

        // The argument is forwarded unchanged to the save request: 0 for the plain save, 1 for the
        // button that is visible only when meet-with position 1 is selected.
        btn_save.setOnClickListener(v -> mValidation(0));
        btn_save_with_otp.setOnClickListener(view -> mValidation(1));


        // Opens a fresh student search sheet on each tap. Results appear in its RecyclerView
        // through mGetStudentBtFTS, which hands the sheet and tv_students to the adapter.
        ll_students.setOnClickListener(v -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.layout_for_select_students);
            // Touching outside does not dismiss the sheet; only the close label does.
            bottomSheetDialog.setCanceledOnTouchOutside(false);

            TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
            //noinspection ConstantConditions
            tv_close.setOnClickListener(view -> bottomSheetDialog.dismiss());

            EditText et_SearchStudents = bottomSheetDialog.findViewById(R.id.et_SearchStudents);

            RecyclerView mRecyclerViewStudents = bottomSheetDialog.findViewById(R.id.mRecyclerViewStudents);

            ImageButton btn_search = bottomSheetDialog.findViewById(R.id.btn_search);
            //noinspection ConstantConditions
            btn_search.setOnClickListener(v1 -> {
                // Hides the keyboard before searching so the result list is not covered.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                assert inputMethodManager != null;
                inputMethodManager.hideSoftInputFromWindow(v1.getWindowToken(), 0);

                // Blank or whitespace-only queries are rejected with a toast and never reach the
                // server.
                String query = et_SearchStudents.getText().toString().trim();
                if (query.isEmpty()) {
                    Toast.makeText(AddNewVisitorActivity.this, this.getResources().getString(R.string.emptySearch), Toast.LENGTH_SHORT).show();
                } else {
                    mGetStudentBtFTS(query, mRecyclerViewStudents, bottomSheetDialog);
                }
            });

            bottomSheetDialog.show();
        });

        // The employee sheet is rebuilt on every open, with a department spinner built from
        // mListOfDept. Picking a department fills the employee spinner with that department's
        // staff through mSpinForEmp.
        ll_employees.setOnClickListener(view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.layout_for_select_emp);
            bottomSheetDialog.setCanceledOnTouchOutside(false);

            TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
            tv_close.setOnClickListener(view1 -> bottomSheetDialog.dismiss());

            SearchableSpinner spin_department = bottomSheetDialog.findViewById(R.id.spin_department);
            SearchableSpinner spin_emp = bottomSheetDialog.findViewById(R.id.spin_emp);

            // If no departments were loaded, the department spinner stays empty, so the employee
            // spinner in this sheet is never filled.
            if (this.mListOfDept != null && this.mListOfDept.size() > 0) {
                try {
                    mHashMapForDept.clear();
                    // Index 0 is a placeholder, so the array is one longer than the list. With 3
                    // departments it has 4 slots, and department i goes to slot i + 1. The map is
                    // cleared first so names from an earlier open cannot resolve.
                    mDeptArr = new String[this.mListOfDept.size() + 1];
                    mDeptArr[0] = "-- select --";
                    for (int i = 0; i < this.mListOfDept.size(); i++) {
                        mDeptArr[i + 1] = this.mListOfDept.get(i).getName();
                        mHashMapForDept.put(this.mListOfDept.get(i).getName(), String.valueOf(this.mListOfDept.get(i).getId()));
                    }

                    ArrayAdapter<String> mArrayAdapterDesignation = new ArrayAdapter<>(this, R.layout.custom_spin_item, mDeptArr);
                    mArrayAdapterDesignation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_department.setAdapter(mArrayAdapterDesignation);
                    spin_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Position 0, the placeholder, is ignored and spinDeptID keeps its
                            // value. Otherwise the selected name is looked up in the map, the id
                            // string is parsed, and the employee spinner is refilled for that
                            // department.
                            if (spin_department.getSelectedItemPosition() != 0) {
                                spinDeptID = Integer.parseInt(Objects.requireNonNull(mHashMapForDept.get(spin_department.getSelectedItem().toString())));
                                mSpinForEmp(spin_emp, spinDeptID);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Button btn_selectEmp = (Button) bottomSheetDialog.findViewById(R.id.btn_selectEmp);
            // The sheet closes only once some employee id is set, whether it came from this sheet,
            // the main spinner or a pre-fill.
            btn_selectEmp.setOnClickListener(view1 -> {
                if (spinEmployeeID == null) {
                    Toast.makeText(this, "Please select Employee !!", Toast.LENGTH_SHORT).show();
                } else {
                    bottomSheetDialog.dismiss();
                }
            });

            bottomSheetDialog.show();
        });
    }


    /**
     * Rebuilds the employee spinner in the sheet. With a department id, only employees whose
     * department id matches are kept; with null, the whole list is used. If the employee list was
     * never loaded, nothing changes.
     */
    final void mSpinForEmp(SearchableSpinner spin_emp, Integer id) {
        if (this.mListOfEmp != null && this.mListOfEmp.size() > 0) {
            List<MeetId> mList = new ArrayList<>();

            if (id != null) {
                for (MeetId list : this.mListOfEmp) {
                    if (list.getDepartment_id() == id) {
                        mList.add(list);
                    }
                }
            } else {
                mList.addAll(this.mListOfEmp);
            }

            try {
                this.mHashMapForEmployee.clear();
                // Uses the same placeholder layout as the department array: for 2 matching
                // employees the array is placeholder, first, second. The shared map is cleared and
                // refilled with only these employees, so any later lookup into it sees just this
                // subset.
                this.mEmployeeArr = new String[mList.size() + 1];
                this.mEmployeeArr[0] = "-- select --";
                for (int i = 0; i < mList.size(); i++) {
                    this.mEmployeeArr[i + 1] = mList.get(i).getName();
                    AddNewVisitorActivity.this.mHashMapForEmployee.put(mList.get(i).getName(), String.valueOf(mList.get(i).getId()));
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_spin_item, this.mEmployeeArr);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_emp.setAdapter(adapter);
                spin_emp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Choosing a real employee stores its id and shows the name in tv_employee
                        // on the main form; the placeholder changes nothing.
                        if (spin_emp.getSelectedItemPosition() != 0) {
                            spinEmployeeID = Integer.parseInt(Objects.requireNonNull(AddNewVisitorActivity.this.mHashMapForEmployee.get(spin_emp.getSelectedItem().toString())));
                            tv_employee.setText(spin_emp.getSelectedItem().toString());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Pre-fills the form when an existing visit arrives in the mVisitorDetails intent extra. It
     * matches display names against arrays built in mSetDataInSpin, so it must run after them, and
     * that method calls it last. Without the extra, the form is left untouched.
     */
    private void mSetUpdateDataForEdit() {
        try {
            Visitors mValue = (Visitors) getIntent().getSerializableExtra("mVisitorDetails");
            if (mValue != null) {
                // The photo row is hidden while editing, so the existing photo cannot be replaced
                // from this screen.
                ll_change_DP.setVisibility(View.GONE);

                if (mValue.getVisitor_type_id() != null && mValue.getVisitor_type_id().getName() != null) {
                    // The loop does not stop at the first hit, so if several entries match
                    // case-insensitively, the last index is selected.
                    for (int i = 0; i < this.mVisitorTypeArr.length; i++) {
                        if (mValue.getVisitor_type_id().getName().equalsIgnoreCase(this.mVisitorTypeArr[i])) {
                            spin_VisitorType.setSelection(i);
                        }
                    }
                }


                // The visitor id, photo and ID attachment are taken only when the stored photo has
                // a serving URL. Without one, even the name and contact are not filled on this
                // path.
                if (mValue.getVisitorId() != null && mValue.getVisitorId().getImage() != null && mValue.getVisitorId().getImage().getServingUrl() != null) {
                    visitorID = String.valueOf(mValue.getVisitorId().getId());
                    // Stores the existing photo as JSON so validation passes and the same image is
                    // resent on save without a new upload.
                    mAttachment = AndroidUtils.getJsonFromObj(mValue.getVisitorId().getImage());

                    Picasso.with(this).load(mValue.getVisitorId().getImage().getServingUrl()).into(iv_CircularImageViewProfile);

                    if (mValue.getVisitorId().getAttachment() != null) {
                        mAttachmentID = AndroidUtils.getJsonFromObj(mValue.getVisitorId().getAttachment());
                        iv_cross_image.setVisibility(View.VISIBLE);
                        tv_attachment_fileName.setText(mValue.getVisitorId().getAttachment().getFilename());
                    }

                    if (mValue.getVisitorId().getContact_no() != null && !mValue.getVisitorId().getContact_no().equalsIgnoreCase("")) {
                        et_contact.setText(mValue.getVisitorId().getContact_no());
                    }

                    if (mValue.getVisitorId().getName() != null && !mValue.getVisitorId().getName().equalsIgnoreCase("")) {
                        et_name.setText(mValue.getVisitorId().getName());
                    }
                }

                // A to-meet id of 1 takes the employee branch and 2 the student branch; any other
                // value sets neither.
                if (mValue.getTo_meet_id() != null && mValue.getTo_meet_id().getId() != 0) {
                    if (mValue.getTo_meet_id().getId() == 1) {
                        // The employee is accepted only if its id appears in the loaded master
                        // employee list. Then the linked student profile, if any, is shown with
                        // its enrollment number, for example Name ( Adm No. 123) .
                        if (mValue.getEmployee_id() != null && this.mVisitorDetails != null && this.mVisitorDetails.getData() != null && this.mVisitorDetails.getData().getEmployees() != null && this.mVisitorDetails.getData().getEmployees().size() > 0) {
                            for (int i = 0; i < this.mVisitorDetails.getData().getEmployees().size(); i++) {
                                int id = this.mVisitorDetails.getData().getEmployees().get(i).getId();
                                if (mValue.getEmployee_id().getId() == id) {
                                    spinEmployeeID = mValue.getEmployee_id().getId();
                                    tv_employee.setText(mValue.getEmployee_id().getName());

                                    if (mValue.getProfile_id() != null && mValue.getProfile_id().getName() != null) {
                                        spinStudentsID = mValue.getProfile_id().getId();
                                        String mName = mValue.getProfile_id().getName() + " ( Adm No. " + mValue.getProfile_id().getEnrollmentNo() + ") ";
                                        tv_students.setText(mName);
                                    }
                                }
                            }
                        }
                    } else if (mValue.getTo_meet_id().getId() == 2) {
                        if (mValue.getProfile_id() != null && mValue.getProfile_id().getName() != null) {
                            spinStudentsID = mValue.getProfile_id().getId();
                            tv_students.setText(mValue.getProfile_id().getName());
                        }
                    }
                }

                // Category and card are matched by name against the spinner arrays, so an entry
                // renamed on the server since the visit is not selected.
                if (mValue.getCategory_id() != null && mValue.getCategory_id().getId() != 0 && this.mCategoryArr != null && this.mCategoryArr.length > 0) {
                    for (int i = 0; i < this.mCategoryArr.length; i++) {
                        if (mValue.getCategory_id().getName().equalsIgnoreCase(this.mCategoryArr[i])) {
                            spin_Category.setSelection(i);
                        }
                    }
                }

                // Unlike category and card, the relation is matched by id against the master list,
                // so a renamed relation still selects the right row.
                if (mValue.getRelation_id() != null && this.mVisitorDetails != null && this.mVisitorDetails.getData() != null && this.mVisitorDetails.getData().getRelations() != null && this.mVisitorDetails.getData().getRelations().size() > 0) {
                    for (int i = 0; i < this.mVisitorDetails.getData().getRelations().size(); i++) {
                        int id = this.mVisitorDetails.getData().getRelations().get(i).getId();
                        if (mValue.getRelation_id().getId() == id) {
                            // the relation spinner starts with a "--select--" entry
                            spin_relation.setSelection(i + 1);
                        }
                    }
                }

                // The card array already holds the placeholder at 0, so a name match at array
                // index i selects that same spinner row.
                if (mValue.getCard_id() != null && mValue.getCard_id().getId() != 0 && this.mCardNoArr != null && this.mCardNoArr.length > 0) {
                    for (int i = 0; i < this.mCardNoArr.length; i++) {
                        if (mValue.getCard_id().getName().equalsIgnoreCase(this.mCardNoArr[i])) {
                            spin_visitor_card_number.setSelection(i);
                        }
                    }
                }


                // Free-text fields are copied only when non-empty, so blank stored values leave
                // the inputs as they are.
                if (mValue.getCompany() != null && !mValue.getCompany().equalsIgnoreCase("")) {
                    et_company.setText(mValue.getCompany());
                }

                if (mValue.getAddress() != null && !mValue.getAddress().equalsIgnoreCase("")) {
                    et_address.setText(mValue.getAddress());
                }

                if (mValue.getReason() != null && !mValue.getReason().equalsIgnoreCase("")) {
                    et_reason.setText(mValue.getReason());
                }

                if (mValue.getRemarks() != null && !mValue.getRemarks().equalsIgnoreCase("")) {
                    et_remarks.setText(mValue.getRemarks());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in this order, and only the first failure is reported: visitor type, photo, name,
     * contact, reason, then the person to meet. Company, address, remarks, category, card and
     * relation are optional here. Meet-with position 0 needs an employee id and position 1 a
     * student id; other positions need neither.
     */
    private void mValidation(Integer mSaveWithOrWithoutOTP) {
        try {
            if (spin_VisitorType.getSelectedItemPosition() == 0) {
                mShowErrorMessage("Please select visitor type !");
            } else if (mAttachment == null || mAttachment.equalsIgnoreCase("")) {
                mShowErrorMessage("Please click Visitor's Photo !");
            } else if (Objects.requireNonNull(et_name.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Name can not be empty !");
            } else if (Objects.requireNonNull(et_contact.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Contact No. can not be empty !");
            } else if (Objects.requireNonNull(et_reason.getText()).toString().trim().equalsIgnoreCase("")) {
                mShowErrorMessage("Reason can not be empty !");
            } else if (spin_teacher.getSelectedItemPosition() == 0 && spinEmployeeID == null) {
                mShowErrorMessage("Please fill employee Name !");
            } else if (spin_teacher.getSelectedItemPosition() == 1 && spinStudentsID == null) {
                mShowErrorMessage("Please fill Student Name !");
            } else {
                mSaveVisitorData(mSaveWithOrWithoutOTP);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // dialog may still hold the one created by an earlier flow; it is dismissed only if it
            // is showing.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.errorInSaving), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the whole form in one request. Empty optional text goes as an empty string, and any id
     * the user never chose goes as null.
     */
    private void mSaveVisitorData(Integer mSaveWithOrWithoutOTP) {
        String name = Objects.requireNonNull(et_name.getText()).toString().trim();
        String contact = Objects.requireNonNull(et_contact.getText()).toString().trim();
        String company = Objects.requireNonNull(et_company.getText()).toString().trim();
        String address = Objects.requireNonNull(et_address.getText()).toString().trim();
        String remarks = Objects.requireNonNull(et_remarks.getText()).toString().trim();
        String reason = Objects.requireNonNull(et_reason.getText()).toString().trim();
        String date = tv_date.getText().toString().trim();


        // The non-cancelable progress dialog blocks further taps until the response or failure
        // callback dismisses it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Offline, no request is made: the dialog closes, a toast appears and the shared error
        // dialog is shown.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // The argument order must match ApiInterface.mAddVisitorEntry exactly, because
                // values are passed by position. The date is the displayed text, the photo and ID
                // attachment are the stored JSON strings, and mSaveWithOrWithoutOTP is passed
                // through as given.
                apiInterface.mAddVisitorEntry(mUsername, mPassword,
                        visitorID, null, mAttachment, name, contact, date,
                        spinMeetWithID, "", spinRelationID, null, company, address, spinCategoryID,
                        remarks, reason, spinCardNoID, mProfileId, spinStudentsID, spinEmployeeID, mSaveWithOrWithoutOTP, null, mAttachmentID, mVisitorTypeID,spinDeptID).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {

                            if (response.body() != null) {
                                // The body must contain an integer status. A status of 1 means
                                // success: a toast shows, the visitor list opens and this screen
                                // finishes. Any other status shows the server's err text with " !"
                                // appended.
                                int mStatus = response.body().get("status").getAsInt();
                                if (mStatus == 1) {
                                    Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();

                                    Intent i = new Intent(AddNewVisitorActivity.this, VisitorListActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network errors and responses that cannot be converted land here. The
                        // form keeps its values, so the user can retry.
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.errorInSaving), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Wraps Toast so that a failure to show the message is printed rather than thrown into the
     * validation flow.
     */
    private void mShowErrorMessage(String mMessage) {
        try {
            Toast.makeText(AddNewVisitorActivity.this, mMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every master list in one request. On status 1 the body is parsed into
     * VisitorSpinMasters, kept in mVisitorDetails and passed to mSetDataInSpin. Until this
     * succeeds, the spinners stay empty and edit pre-fill does not run.
     */
    private void getSpinDataForVisitor() {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getSpinDataForVisitor(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {

                            if (response.body() != null) {
                                int mStatus = response.body().get("status").getAsInt();

                                if (mStatus == 1) {
                                    Gson gson = new Gson();
                                    // Gson converts the raw JsonObject body here, after the status
                                    // check, instead of Retrofit returning a typed object.
                                    mVisitorDetails = gson.fromJson(response.body(), VisitorSpinMasters.class);
                                    if (mVisitorDetails != null && mVisitorDetails.getData() != null) {
                                        mSetDataInSpin(mVisitorDetails.getData());
                                    }
                                } else {
                                    Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Builds every spinner from the master data. Each list is skipped when missing or empty, and
     * each has its own try, so one bad list does not stop the rest. Department and employee lists
     * are also copied for the employee sheet. Edit pre-fill runs last because it needs the arrays
     * built here.
     */
    private void mSetDataInSpin(VisitorSpinMastersData data) {
        if (data != null) {
            try {
                //for visitor type
                this.mVisitorTypeArr = new String[]{"-- select --", "Outsider", "Parent"};
                // The array is fixed in code, not loaded from the server, and the selected
                // position itself becomes mVisitorTypeID, so reordering the array changes the
                // value sent on save.
                ArrayAdapter mArrayVisitorType = new ArrayAdapter<>(this, R.layout.custom_spin_item, this.mVisitorTypeArr);
                mArrayVisitorType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_VisitorType.setAdapter(mArrayVisitorType);
                spin_VisitorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mVisitorTypeID = spin_VisitorType.getSelectedItemPosition();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


                //meet with data
                if (data.getMeetWith() != null && data.getMeetWith().size() > 0) {
                    try {
                        mHashMapForMeetWith.clear();
                        // There is no placeholder here: position 0 is the first meet-with option,
                        // so an id is set as soon as the spinner reports its first item.
                        String mArr[] = new String[data.getMeetWith().size()];
                        for (int i = 0; i < data.getMeetWith().size(); i++) {
                            mArr[i] = data.getMeetWith().get(i).getName();
                            mHashMapForMeetWith.put(data.getMeetWith().get(i).getName(), String.valueOf(data.getMeetWith().get(i).getId()));
                        }

                        ArrayAdapter<String> mArrayAdapterMeetWith = new ArrayAdapter<>(this, R.layout.custom_spin_item, mArr);
                        mArrayAdapterMeetWith.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_teacher.setAdapter(mArrayAdapterMeetWith);
                        spin_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The position, not the id, decides the layout. Position 0 shows
                                // the employee row and hides the relation row and the OTP save
                                // button; position 1 does the reverse. Validation uses the same
                                // positions, so the server's meet-with order must match them.
                                spinMeetWithID = Integer.parseInt(Objects.requireNonNull(mHashMapForMeetWith.get(spin_teacher.getSelectedItem().toString())));
                                if (spin_teacher.getSelectedItemPosition() == 0) {
                                    ll_employees.setVisibility(View.VISIBLE);
                                    btn_save_with_otp.setVisibility(View.GONE);
                                    ll_relation.setVisibility(View.GONE);
                                } else if (spin_teacher.getSelectedItemPosition() == 1) {
                                    ll_employees.setVisibility(View.GONE);
                                    btn_save_with_otp.setVisibility(View.VISIBLE);
                                    ll_relation.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // for Category
                if (data.getCategories() != null && data.getCategories().size() > 0) {
                    try {
                        mHashMapForCategory.clear();
                        // Category has no placeholder, so the first category is selected by
                        // default and its id stored.
                        mCategoryArr = new String[data.getCategories().size()];
                        for (int i = 0; i < data.getCategories().size(); i++) {
                            mCategoryArr[i] = data.getCategories().get(i).getName();
                            mHashMapForCategory.put(data.getCategories().get(i).getName(), String.valueOf(data.getCategories().get(i).getId()));
                        }
                        ArrayAdapter<String> mArrayAdapterCategory = new ArrayAdapter<>(this, R.layout.custom_spin_item, mCategoryArr);
                        mArrayAdapterCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_Category.setAdapter(mArrayAdapterCategory);
                        spin_Category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                spinCategoryID = Integer.parseInt(Objects.requireNonNull(mHashMapForCategory.get(spin_Category.getSelectedItem().toString())));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // for visit card
                if (data.getVisitingCards() != null && data.getVisitingCards().size() > 0) {
                    try {
                        mHashMapForCardNo.clear();
                        // With 5 cards the array has 6 slots, and card i sits at slot i + 1 after
                        // the placeholder.
                        mCardNoArr = new String[data.getVisitingCards().size() + 1];
                        mCardNoArr[0] = "--select--";
                        for (int i = 0; i < data.getVisitingCards().size(); i++) {
                            mCardNoArr[i + 1] = data.getVisitingCards().get(i).getName();
                            mHashMapForCardNo.put(data.getVisitingCards().get(i).getName(), String.valueOf(data.getVisitingCards().get(i).getId()));
                        }
                        ArrayAdapter<String> mArrayAdapterCardNo = new ArrayAdapter<>(this, R.layout.custom_spin_item, mCardNoArr);
                        mArrayAdapterCardNo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_visitor_card_number.setAdapter(mArrayAdapterCardNo);
                        spin_visitor_card_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Picking the placeholder again does not clear spinCardNoID, so
                                // the last real card stays selected for saving.
                                if (spin_visitor_card_number.getSelectedItemPosition() != 0) {
                                    spinCardNoID = Integer.parseInt(Objects.requireNonNull(mHashMapForCardNo.get(spin_visitor_card_number.getSelectedItem().toString())));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // for Relation
                if (data.getRelations() != null && data.getRelations().size() > 0) {
                    try {
                        mHashMapForRelation.clear();
                        mRelationArr = new String[data.getRelations().size() + 1];
                        mRelationArr[0] = "--select--";
                        for (int i = 0; i < data.getRelations().size(); i++) {
                            mRelationArr[i + 1] = data.getRelations().get(i).getName();
                            mHashMapForRelation.put(data.getRelations().get(i).getName(), String.valueOf(data.getRelations().get(i).getId()));
                        }
                        ArrayAdapter<String> mArrayAdapterRelation = new ArrayAdapter<>(this, R.layout.custom_spin_item, mRelationArr);
                        mArrayAdapterRelation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_relation.setAdapter(mArrayAdapterRelation);
                        spin_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // As with cards, only a real relation row updates the id; the
                                // placeholder leaves it as it was.
                                if (spin_relation.getSelectedItemPosition() != 0) {
                                    spinRelationID = Integer.parseInt(Objects.requireNonNull(mHashMapForRelation.get(spin_relation.getSelectedItem().toString())));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The department list is only copied here; its spinner is built later, when the
                // employee sheet opens.
                if (data.getDepartment() != null && data.getDepartment().size() > 0) {
                    try {
                        this.mListOfDept = new ArrayList<>();
                        this.mListOfDept.addAll(data.getDepartment());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                //for employees Emp
                if (data.getEmployees() != null && data.getEmployees().size() > 0) {
                    // The full list is kept for department filtering, and the main employee
                    // spinner is built over all employees with a placeholder at index 0.
                    try {
                        mListOfEmp = new ArrayList<>();
                        mListOfEmp.addAll(data.getEmployees());

                        mHashMapForEmployee.clear();

                        this.mEmployeeArr = new String[data.getEmployees().size() + 1];
                        this.mEmployeeArr[0] = "-- select employee --";
                        for (int i = 0; i < data.getEmployees().size(); i++) {
                            this.mEmployeeArr[i + 1] = data.getEmployees().get(i).getName();
                            AddNewVisitorActivity.this.mHashMapForEmployee.put(data.getEmployees().get(i).getName(), String.valueOf(data.getEmployees().get(i).getId()));
                        }
                        ArrayAdapter<String> mEmployeeAdapterCardNo = new ArrayAdapter<>(this, R.layout.custom_spin_item, this.mEmployeeArr);
                        mEmployeeAdapterCardNo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_Student_or_employee.setAdapter(mEmployeeAdapterCardNo);
                        spin_Student_or_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (spin_Student_or_employee.getSelectedItemPosition() != 0) {
                                    spinEmployeeID = Integer.parseInt(Objects.requireNonNull(AddNewVisitorActivity.this.mHashMapForEmployee.get(spin_Student_or_employee.getSelectedItem().toString())));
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

                //for edit
                mSetUpdateDataForEdit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the student's guardian photos and takes the profile id that save sends as mProfileId.
     * Each of the four images either loads from its URL and opens enlarged in a dialog on click,
     * or falls back to the dummy_user drawable with no click action. If anything throws, the whole
     * image row is hidden again. Null data does nothing.
     */
    public void mGetParentImage(StudentGardianImg data) {
        if (data != null) {
            try {
                ll_parant_images.setVisibility(View.VISIBLE);
                mProfileId = data.getToMeetProfileId();

                // These image views are looked up in the activity layout, not in a sheet, so that
                // layout must contain all four ids.
                ImageView iv_Circular_Img = (ImageView) findViewById(R.id.iv_Circular_Img);
                if (data.getImg() != null) {
                    Picasso.with(this).load(data.getImg()).into(iv_Circular_Img);
                    // The listener captures data, so the enlarged dialog reloads the same URL each
                    // time it opens.
                    iv_Circular_Img.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);

                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(data.getImg()).into(iv_show_dp);

                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Picasso.with(this).load(R.drawable.dummy_user).into(iv_Circular_Img);
                }

                ImageView iv_Circular_fatherImg = (ImageView) findViewById(R.id.iv_Circular_fatherImg);
                if (data.getFatherImg() != null) {
                    Picasso.with(this).load(data.getFatherImg()).into(iv_Circular_fatherImg);
                    iv_Circular_fatherImg.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);

                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(data.getFatherImg()).into(iv_show_dp);

                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Picasso.with(this).load(R.drawable.dummy_user).into(iv_Circular_fatherImg);
                }

                ImageView iv_Circular_motherImg = (ImageView) findViewById(R.id.iv_Circular_motherImg);
                if (data.getMotherImg() != null) {
                    Picasso.with(this).load(data.getMotherImg()).into(iv_Circular_motherImg);
                    iv_Circular_motherImg.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);

                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(data.getMotherImg()).into(iv_show_dp);

                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Picasso.with(this).load(R.drawable.dummy_user).into(iv_Circular_motherImg);
                }

                ImageView iv_Circular_grdImg = (ImageView) findViewById(R.id.iv_Circular_grdImg);
                if (data.getGardianImg() != null) {
                    Picasso.with(this).load(data.getGardianImg()).into(iv_Circular_grdImg);
                    iv_Circular_grdImg.setOnClickListener(view -> {
                        try {
                            Dialog dialog = new Dialog(AddNewVisitorActivity.this);
                            dialog.setContentView(R.layout.layout_show_guardian_image);

                            ImageView iv_show_dp = dialog.findViewById(R.id.iv_show_dp);
                            Picasso.with(AddNewVisitorActivity.this).load(data.getGardianImg()).into(iv_show_dp);

                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    Picasso.with(this).load(R.drawable.dummy_user).into(iv_Circular_grdImg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ll_parant_images.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the full-text student search for the bottom sheet. On status 1 with at least one
     * student, every result's selected flag is reset and a fresh adapter is attached. An empty
     * result hides the list and shows a no-data toast. No progress dialog is shown for this
     * request.
     */
    private void mGetStudentBtFTS(String searchQuery, RecyclerView mRecyclerViewStudents, BottomSheetDialog bottomSheetDialog) {
        if (AndroidUtils.isInternetConnected(AddNewVisitorActivity.this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getstudentsDataByFts(mUsername, mPassword, searchQuery).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.body() != null) {
                            int mStatus = response.body().get("status").getAsInt();
                            if (mStatus == 1) {
                                Gson gson = new Gson();
                                StuFts mData = gson.fromJson(response.body(), StuFts.class);
                                if (mData != null) {
                                    try {
                                        if (mData.getData() != null) {
                                            if (mData.getData().getStudents() != null && mData.getData().getStudents().size() > 0) {
                                                List<StudentsFtsDetails> mList = new ArrayList<>(mData.getData().getStudents());
                                                if (mList.size() > 0) {
                                                    for (int i = 0; i < mList.size(); i++) {
                                                        // Clears any selection state in the parsed data, so
                                                        // the list starts with nothing picked.
                                                        mList.get(i).setSelected(false);
                                                    }
                                                    mRecyclerViewStudents.setVisibility(View.VISIBLE);
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(AddNewVisitorActivity.this);
                                                    mRecyclerViewStudents.setLayoutManager(layoutManager);
                                                    mRecyclerViewStudents.setItemAnimator(new DefaultItemAnimator());
                                                    // The adapter gets the sheet and tv_students, so a
                                                    // pick can be reflected on the main form.
                                                    AdapterForVisitorStudents adapter = new AdapterForVisitorStudents(AddNewVisitorActivity.this, mList, bottomSheetDialog,tv_students);
                                                    mRecyclerViewStudents.setAdapter(adapter);
                                                }
                                            } else {
                                                mRecyclerViewStudents.setVisibility(View.GONE);
                                                Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AddNewVisitorActivity.this);
        }
    }


    /**
     * Looks up a previous visitor by mobile number. On status 1 the body is logged, parsed into
     * VisitorDetails and copied into the form through mSetDataInItemFields. Any other status shows
     * the server's err text.
     */
    private void getDetailsDataFromServer(String mobileNumber) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getDetailsOnMobileNo(mUsername, mPassword, mobileNumber).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {

                            if (response.body() != null) {
                                int mStatus = response.body().get("status").getAsInt();

                                if (mStatus == 1) {
                                    Log.e("Search By Mob : ", response.body().toString());
                                    Gson gson = new Gson();
                                    VisitorDetails mListData = gson.fromJson(response.body(), VisitorDetails.class);

                                    if (mListData != null && mListData.getData() != null) {
                                        mSetDataInItemFields(mListData.getData());
                                    }
                                } else {
                                    Toast.makeText(AddNewVisitorActivity.this, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Copies a previous visit into the form, but only when the visitor record has an id and a
     * name; otherwise nothing changes. Unlike edit pre-fill, the photo row stays visible. Relation
     * is matched by name against mRelationArr, whose placeholder at index 0 makes array and
     * spinner positions equal.
     */
    private void mSetDataInItemFields(VisitorDetailsData data) {
        if (data != null) {
            try {
                // A null visitor makes the next line throw; the outer catch handles it and the
                // form stays unchanged.
                Visitor mValue = data.getVisitor();

                if (mValue.getVisitorId() != null && mValue.getVisitorId().getId() != null && mValue.getVisitorId().getName() != null) {
                    visitorID = String.valueOf(mValue.getVisitorId().getId());
                    et_name.setText(mValue.getVisitorId().getName());
                    if (mValue.getVisitor_type_id() != null && mValue.getVisitor_type_id().getName() != null) {
                        // mVisitorTypeArr is still null if the master data has not loaded. The
                        // resulting exception is caught by the outer try, and the remaining fields
                        // are skipped.
                        for (int i = 0; i < this.mVisitorTypeArr.length; i++) {
                            if (mValue.getVisitor_type_id().getName().equalsIgnoreCase(this.mVisitorTypeArr[i])) {
                                spin_VisitorType.setSelection(i);
                            }
                        }
                    }

                    // The photo JSON is kept so validation passes without a new upload.
                    if (mValue.getVisitorId() != null && mValue.getVisitorId().getImage() != null && mValue.getVisitorId().getImage().getServingUrl() != null) {
                        visitorID = String.valueOf(mValue.getVisitorId().getId());
                        mAttachment = AndroidUtils.getJsonFromObj(mValue.getVisitorId().getImage());

                        Picasso.with(this).load(mValue.getVisitorId().getImage().getServingUrl()).into(iv_CircularImageViewProfile);

                        if (mValue.getVisitorId().getAttachment() != null) {
                            mAttachmentID = AndroidUtils.getJsonFromObj(mValue.getVisitorId().getAttachment());
                            iv_cross_image.setVisibility(View.VISIBLE);
                            tv_attachment_fileName.setText(mValue.getVisitorId().getAttachment().getFilename());
                        }

                        if (mValue.getVisitorId().getContact_no() != null && !mValue.getVisitorId().getContact_no().equalsIgnoreCase("")) {
                            et_contact.setText(mValue.getVisitorId().getContact_no());
                        }

                        if (mValue.getVisitorId().getName() != null && !mValue.getVisitorId().getName().equalsIgnoreCase("")) {
                            et_name.setText(mValue.getVisitorId().getName());
                        }
                    }


                    // Contact is copied here even when there is no photo URL.
                    if (mValue.getVisitorId().getContact_no() != null && !mValue.getVisitorId().getContact_no().equalsIgnoreCase("")) {
                        et_contact.setText(mValue.getVisitorId().getContact_no());
                    }

                    if (mValue.getAddress() != null && !mValue.getAddress().equalsIgnoreCase("")) {
                        et_address.setText(mValue.getAddress());
                    }

                    if (mValue.getCompany() != null && !mValue.getCompany().equalsIgnoreCase("")) {
                        et_company.setText(mValue.getCompany());
                    }

                    if (mValue.getCategory_id() != null && mValue.getCategory_id().getId() != 0 && this.mCategoryArr != null && this.mCategoryArr.length > 0) {
                        for (int i = 0; i < this.mCategoryArr.length; i++) {
                            if (mValue.getCategory_id().getName().equalsIgnoreCase(this.mCategoryArr[i])) {
                                spin_Category.setSelection(i);
                            }
                        }
                    }

                    if (mValue.getRelation_id() != null && mValue.getRelation_id().getId() != 0 && this.mRelationArr != null && this.mRelationArr.length > 0) {
                        for (int i = 0; i < this.mRelationArr.length; i++) {
                            if (mValue.getRelation_id().getName().equalsIgnoreCase(this.mRelationArr[i])) {
                                spin_relation.setSelection(i);
                            }
                        }
                    }


                    // Uses the same to-meet branching as edit pre-fill: 1 looks up the employee in
                    // the master list, 2 takes the student profile directly.
                    if (mValue.getTo_meet_id() != null && mValue.getTo_meet_id().getId() != 0) {
                        if (mValue.getTo_meet_id().getId() == 1) {
                            if (mValue.getEmployee_id() != null && this.mVisitorDetails != null && this.mVisitorDetails.getData() != null && this.mVisitorDetails.getData().getEmployees() != null && this.mVisitorDetails.getData().getEmployees().size() > 0) {
                                for (int i = 0; i < this.mVisitorDetails.getData().getEmployees().size(); i++) {
                                    int id = this.mVisitorDetails.getData().getEmployees().get(i).getId();
                                    if (mValue.getEmployee_id().getId() == id) {
                                        spinEmployeeID = mValue.getEmployee_id().getId();
                                        tv_employee.setText(mValue.getEmployee_id().getName());

                                        if (mValue.getProfile_id() != null && mValue.getProfile_id().getName() != null) {
                                            spinStudentsID = mValue.getProfile_id().getId();
                                            String mName = mValue.getProfile_id().getName() + " ( Adm No. " + mValue.getProfile_id().getEnrollmentNo() + ") ";
                                            tv_students.setText(mName);
                                        }
                                    }
                                }
                            }
                        } else if (mValue.getTo_meet_id().getId() == 2) {
                            if (mValue.getProfile_id() != null && mValue.getProfile_id().getName() != null) {
                                spinStudentsID = mValue.getProfile_id().getId();
                                tv_students.setText(mValue.getProfile_id().getName());
                            }
                        }
                    }

                    // Repeats the photo step in its own try, so a failure here does not undo the
                    // fields already filled.
                    try {
                        if (mValue.getVisitorId().getImage() != null && mValue.getVisitorId().getImage().getServingUrl() != null) {
                            visitorID = String.valueOf(mValue.getVisitorId().getId());
                            mAttachment = AndroidUtils.getJsonFromObj(mValue.getVisitorId().getImage());
                            Picasso.with(this).load(mValue.getVisitorId().getImage().getServingUrl()).into(iv_CircularImageViewProfile);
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


    /**
     * The tag is stored before the sheet opens, so the upload callback, which may run much later,
     * knows which field to fill. Opening the chooser again with the other tag redirects any upload
     * still in flight.
     */
    private void mOpenFileChooser(String mValue) {
        mFromWhereAll = mValue;

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AddNewVisitorActivity.this);
        bottomSheetDialog.setContentView(R.layout.layout_file_picker);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        TextView tv_close = bottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = bottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = bottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        assert tv_close != null;
        tv_close.setOnClickListener(v -> bottomSheetDialog.dismiss());

        assert iv_camera != null;
        // Takes the camera path: permission check, temp file, capture. The sheet closes whether or
        // not capture starts.
        iv_camera.setOnClickListener(v -> {
            //open camera app
            mTakePictureIntent();
            bottomSheetDialog.dismiss();
        });

        assert iv_choose_gallery != null;
        iv_choose_gallery.setOnClickListener(v -> {
            openFileChooserOrCamera();
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Only the system document picker opens here, with any file type allowed. The result returns
     * to onActivityResult under MY_REQUEST_CODE_FILE.
     */
    private void openFileChooserOrCamera() {
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            photoPickerIntent.setType("*/*");
            startActivityForResult(photoPickerIntent, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without camera permission this only requests it, and onRequestPermissionsResult calls back
     * in on a grant. Capture starts only if a camera app resolves the intent and photoFile is set.
     * FileProvider.getUriForFile uses the package name as the authority, so a provider with that
     * authority must be declared.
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
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName(), photoFile));
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Creates an empty JPEG in the app's external Pictures directory. createTempFile inserts a
     * unique number between the timestamped prefix and .jpg, so captures within the same second do
     * not clash.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", new Locale("us")).format(new Date()) + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, // prefix
                ".jpg",        // suffix
                storageDir     // directory
        );
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(AddNewVisitorActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        try {
            ActivityCompat.requestPermissions(AddNewVisitorActivity.this,
                    new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries the capture once camera permission is granted; a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mTakePictureIntent();
            } else if (ContextCompat.checkSelfPermission(AddNewVisitorActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // still not granted, inform the user
                mShowErrorMessage("Camera permission denied !");
            }
        }
    }


    //method for upload file
    private void mUploadFileToServer(File mFile) {
        // Upload progress uses its own local dialog, separate from the shared dialog field.
        final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploading));
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();

        if (mFile.exists()) {
            String mFileName = mFile.getName();
            String mFileNameMime = "*/*";
            if (mFileName != null) {
                if (mFileName.contains(".gif") || mFileName.contains(".jpg") || mFileName.contains(".jpeg") ||
                        mFileName.contains(".png") || mFileName.contains(".webp") || mFileName.contains(".bmp") ||
                        mFileName.contains(".psd") || mFileName.contains(".tiff") || mFileName.contains(".eps")) {
                    mFileNameMime = "image/*";
                } else {
                    mFileNameMime = "*/*";
                }
            }
            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse(mFileNameMime), mFile);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", mFile.getName(), requestFile);
            // Credentials travel as plain-text multipart parts alongside the file.
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    apiInterface.getFileUpload(username, password, body).enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                            try {
                                if (mSweetAlertDialog.isShowing()) {
                                    mSweetAlertDialog.dismissWithAnimation();
                                }
                                if (response.body() != null) {

                                    // Here the status is a string compared with "1". On success
                                    // the stored JSON is always updated, but the preview or file
                                    // name is shown only when the serving URL is non-empty. The
                                    // file name shown is the local name, not the server's.
                                    if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1") && response.body().getData() != null && response.body().getData().getFile() != null) {
                                        if (mFromWhereAll.equalsIgnoreCase("Profile")) {
                                            mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            if (response.body().getData().getFile().getServingUrl() != null && !response.body().getData().getFile().getServingUrl().equalsIgnoreCase(""))
                                                Picasso.with(AddNewVisitorActivity.this).load(response.body().getData().getFile().getServingUrl()).into(iv_CircularImageViewProfile);
                                        } else if (mFromWhereAll.equalsIgnoreCase("AttachID")) {
                                            mAttachmentID = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            if (response.body().getData().getFile().getServingUrl() != null && !response.body().getData().getFile().getServingUrl().equalsIgnoreCase("")) {
                                                iv_cross_image.setVisibility(View.VISIBLE);
                                                tv_attachment_fileName.setText(mFileName);
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                            if (mSweetAlertDialog.isShowing()) {
                                mSweetAlertDialog.dismissWithAnimation();
                            }
                            Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismissWithAnimation();
                }
                Toast.makeText(AddNewVisitorActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(AddNewVisitorActivity.this);
            }
        }
    }

    /**
     * The gallery path has AndroidUtils copy the picked content into a local file under its own
     * name, reads it back from there, then uploads it. The camera path uploads photoFile directly.
     * Cancelled results and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
                if (data != null && data.getData() != null) {
                    Uri mUri = data.getData();
                    String mFileName = AndroidUtils.getFileNameFromUri(this, mUri);
                    if (mFileName != null) {
                        AndroidUtils.writeToFileRecommendedLocation(this, mUri, mFileName);

                        File mFile = AndroidUtils.retrieveFromFileRecommendedLocation(mFileName);
                        if (mFile.exists()) {
                            mUploadFileToServer(mFile);
                        }
                    }
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE && photoFile != null) {
                mUploadFileToServer(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //find view by id
    private void findViewByIDs() {
        //search view
        search_view = findViewById(R.id.search_view);

        //for image profile
        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);

        // visitor form fields
        ll_change_DP = findViewById(R.id.ll_change_DP);
        et_name = findViewById(R.id.et_name);
        et_contact = findViewById(R.id.et_contact);
        et_company = findViewById(R.id.et_company);
        et_address = findViewById(R.id.et_address);
        et_reason = findViewById(R.id.et_reason);
        et_remarks = findViewById(R.id.et_remarks);
        spin_teacher = findViewById(R.id.spin_teacher);
        spin_Category = findViewById(R.id.spin_Category);
        spin_visitor_card_number = findViewById(R.id.spin_visitor_card_number);
        tv_date = findViewById(R.id.tv_date);
        tv_in_time = findViewById(R.id.tv_in_time);
        btn_save = findViewById(R.id.btn_save);
        ll_parent = findViewById(R.id.ll_parent);
        spin_relation = findViewById(R.id.spin_relation);
        spin_Student_or_employee = findViewById(R.id.spin_Student_or_employee);
        ll_employees = findViewById(R.id.ll_employees);
        ll_students = findViewById(R.id.ll_students);
        actv = findViewById(R.id.ac_students);
        ll_gardian_pics = findViewById(R.id.ll_gardian_pics);
        btn_save_with_otp = findViewById(R.id.btn_save_with_otp);
        ll_parant_images = findViewById(R.id.ll_parant_images);
        ll_attachment_ID = findViewById(R.id.ll_attachment_ID);
        tv_attachment_fileName = findViewById(R.id.tv_attachment_fileName);
        iv_cross_image = findViewById(R.id.iv_cross_image);
        spin_VisitorType = findViewById(R.id.spin_VisitorType);
        ll_relation = findViewById(R.id.ll_relation);
        tv_students = findViewById(R.id.tv_students);
        tv_employee = findViewById(R.id.tv_employee);
    }


    /**
     * Returns true for every item, so no item falls through to the default handling; the home
     * arrow is routed to onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Handle item selection
        if (itemId == android.R.id.home) {
            this.onBackPressed();
        }
        return true;
    }

    /**
     * Back navigation is handed to MySharedPefrences.mGetLoginDetails with the stored credentials.
     * The default back behaviour runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(AddNewVisitorActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
