/*
 * Shows the profile of one student passed in through the intent, lets a permitted user replace
 * that student's photo, and, for admin users, builds the student's dashboard grid. onCreate reads
 * the stored login credentials and the Students extra, then fills each view or falls back to the
 * "na" string. A photo change runs mOpenFileChooser, then either the camera (mTakePictureIntent)
 * or the document picker, then onActivityResult, then mUploadFileToServer, and finally
 * mSaveProfilePicStudent. mUsername and mPassword go with every request. photoFile is kept across
 * activity recreation so a camera result can still find its file. The progress dialog field is
 * created in mUploadFileToServer and dismissed in mSaveProfilePicStudent's callbacks, so those two
 * must run in that order.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForAdminStudentDashboard;
import com.db.nascorp.demo.TeacherLogin.Entity.MyStudent.Students;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for a single student's details. It keeps the student object, the credentials and the
 * pending photo file as fields, so the callbacks started here can use them later.
 */
public class TchMyStudentDetailsActivity extends AppCompatActivity {
    private TextView tv_FatherName, tv_motherName, tv_phoneNumber, tv_email,tv_FatherNo,tv_MotherNo, tv_name, tv_schoolAddress, tv_addmissionNumber, tv_classSession, tv_classTeacher,
            tv_DOB,tv_house,tv_error_message,tv_routeStop, tv_inchargeName, tv_inchargeNumber, tv_driverName, tv_driverNumber, tv_conductorName, tv_conductorNumber,tv_email_lable;
    private CircularImageView iv_CircularImageViewProfile;
    private RecyclerView rv_forDashboardIcons;
    /**
     * The student passed in by the previous screen. onCreate uses it to fill the views, and the
     * save step reads getSid and getPid from it again.
     */
    private Students mStudentObj;
    private CardView cv_Student_Dashboard;
    /**
     * Credentials read from the LoginDetails preferences. Every server call in this class sends
     * them.
     */
    private String mUsername, mPassword;
    private View view_email;
    /**
     * Progress dialog shared by the two upload steps. mMakeDashboardIcons and mOpenFileChooser
     * declare their own local dialog variables with the same name, which hide this field inside
     * those methods.
     */
    private SweetAlertDialog dialog;

    //camera + file picker
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    /**
     * Request code for the document picker. It must differ from REQUEST_IMAGE_CAPTURE (2) so
     * onActivityResult can tell a picked file from a camera capture. The value 2 is also reused as
     * the camera permission request code.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * Holds the JSON form of the uploaded file descriptor returned by the upload call, which is
     * then passed on to the save call.
     */
    private String mAttachment = "";
    private LinearLayout iv_change_DP;
    /**
     * Target file for the camera's full-size image. It is set before the camera starts and read
     * when the result arrives, so it is saved in onSaveInstanceState and rebuilt in onCreate.
     */
    private File photoFile = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_my_student_details);
        // Rebuild photoFile from the saved path before any result comes in. If the activity is
        // recreated while the camera app is open, the capture branch of onActivityResult would
        // otherwise find null and skip the upload.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        //*** findViewIds ***
        findViewByIds();

        //setting toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar was just given the toolbar.
        // The up arrow it enables is handled by onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toobarTitle =
                (TextView) toolbar.findViewById(R.id.toolbar_title);
        toobarTitle.setText(getResources().getString(R.string.studentDetails));
        // The default title is hidden because the custom toolbar_title view already shows the
        // text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //getting LoginDetails from SharedPrefrences
        SharedPreferences sharedPreferencesLoginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Each value falls back to an empty string when nothing was saved, so the dashboard and
        // upload calls would send empty credentials.
        mUsername = sharedPreferencesLoginDetails.getString("Username", "");
        mPassword = sharedPreferencesLoginDetails.getString("Password", "");
        String mUserType = sharedPreferencesLoginDetails.getString("UserType", "");

        // The build whose package name matches here hides the email value, its label and its
        // divider. Every other package shows all three.
        if (getPackageName().equalsIgnoreCase("com.db.nascorp.jsss")) {
            tv_email.setVisibility(View.GONE);
            view_email.setVisibility(View.GONE);
            tv_email_lable.setVisibility(View.GONE);
        } else {
            tv_email.setVisibility(View.VISIBLE);
            view_email.setVisibility(View.VISIBLE);
            tv_email_lable.setVisibility(View.VISIBLE);
        }


        //*** wrap whole code in try catch block ***
        try {
            //**** getting Serializable Data from Previous Activity ****
            mStudentObj = new Students();
            // getSerializableExtra returns null when the extra is missing, and then the whole
            // block below is skipped, so the views keep their layout defaults.
            mStudentObj = (Students) getIntent().getSerializableExtra("TchStudentDetails");

            //**** set Data on Views ****
            if (mStudentObj != null) {

                //setting Choose File Layout Visibility
                if (mStudentObj.isAddImage()){
                    // The photo change entry is shown only when the student object allows it.
                    // Tapping it opens the source chooser sheet.
                    iv_change_DP.setVisibility(View.VISIBLE);
                    iv_change_DP.setOnClickListener(view -> {
                       //function to add choose profile DP
                        mOpenFileChooser();
                    });
                }else {
                    iv_change_DP.setVisibility(View.GONE);
                }

                //setting Sudent profile Image
                if (mStudentObj.getImg() != null && !mStudentObj.getImg().equalsIgnoreCase("")) {
                    // The image loads only for a non-empty URL. Otherwise the layout's default
                    // picture stays.
                    Picasso.with(this).load(mStudentObj.getImg()).into(iv_CircularImageViewProfile);
                }

                //setting Sudent Name
                if (mStudentObj.getName() != null && !mStudentObj.getName().equalsIgnoreCase("")) {
                    // The same rule holds for each text field below: a null or empty value shows
                    // the "na" string resource instead.
                    tv_name.setText(mStudentObj.getName());
                } else {
                    tv_name.setText(getResources().getString(R.string.na));
                }

                //setting Student Student Father Name
                if (mStudentObj.getFatherName() != null && !mStudentObj.getFatherName().equalsIgnoreCase("")) {
                    tv_FatherName.setText(mStudentObj.getFatherName());
                } else {
                    tv_FatherName.setText(getResources().getString(R.string.na));
                }

                //setting Student  Mother Name
                if (mStudentObj.getMotherName() != null && !mStudentObj.getMotherName().equalsIgnoreCase("")) {
                    tv_motherName.setText(mStudentObj.getMotherName());
                } else {
                    tv_motherName.setText(getResources().getString(R.string.na));
                }

                //setting  Student Student Email
                if (mStudentObj.getEmail() != null && !mStudentObj.getEmail().equalsIgnoreCase("")) {
                    tv_email.setText(mStudentObj.getEmail());
                } else {
                    tv_email.setText(getResources().getString(R.string.na));
                }

                //setting Student Phone Number
                if (mStudentObj.getMobileNo() != null && !mStudentObj.getMobileNo().equalsIgnoreCase("")) {
                    tv_phoneNumber.setText(mStudentObj.getMobileNo());
                } else {
                    tv_phoneNumber.setText(getResources().getString(R.string.na));
                }

                //setting Student Address
                if (mStudentObj.getAddress() != null && !mStudentObj.getAddress().equalsIgnoreCase("")) {
                    tv_schoolAddress.setText(mStudentObj.getAddress());
                } else {
                    tv_schoolAddress.setText(getResources().getString(R.string.na));
                }

                //setting Admission Numuber
                if (mStudentObj.getEnrollmentNo() != null
                        && mStudentObj.getEnrollmentNo().getData()!=null
                        && !mStudentObj.getEnrollmentNo().getData().equalsIgnoreCase("")) {

                    tv_addmissionNumber.setText(mStudentObj.getEnrollmentNo().getData());
                } else {
                    tv_addmissionNumber.setText(getResources().getString(R.string.na));
                }

                //setting Class Session
                if (mStudentObj.getClassName() != null && !mStudentObj.getClassName().equalsIgnoreCase("")) {
                    // The class line appears only when both class name and section are present,
                    // joined by a space, e.g. "5" and "B" give "5 B". If the name is present but
                    // the section is empty, neither branch sets text, so the view keeps its layout
                    // text.
                    if (mStudentObj.getSection() != null && !mStudentObj.getSection().equalsIgnoreCase("")) {
                        String mClassSession = mStudentObj.getClassName() + " " + mStudentObj.getSection() ;
                        tv_classSession.setText(mClassSession);
                    }
                } else {
                    tv_classSession.setText(getResources().getString(R.string.na));
                }

                //setting Class Teacher
                if (mStudentObj.getClassTeacher() != null && !mStudentObj.getClassTeacher().equalsIgnoreCase("")) {
                    tv_classTeacher.setText(mStudentObj.getClassTeacher());
                } else {
                    tv_classTeacher.setText(getResources().getString(R.string.na));
                }

                //setting Student DOB
                if (mStudentObj.getDob() != null && !mStudentObj.getDob().equalsIgnoreCase("")) {
                    tv_DOB.setText(mStudentObj.getDob());
                } else {
                    tv_DOB.setText(getResources().getString(R.string.na));
                }

                //setting Student House Name/Number
                if (mStudentObj.getHouse() != null && !mStudentObj.getHouse().equalsIgnoreCase("")) {
                    tv_house.setText(mStudentObj.getHouse());
                } else {
                    tv_house.setText(getResources().getString(R.string.na));
                }

                //condition for admin/teacher can see/cannot see Student Dashboard
                if (mUserType != null && mUserType.equalsIgnoreCase("admin")) {
                    //Make Student Dashboard Icons
                    mMakeDashboardIcons(mStudentObj.getSid(), mStudentObj.getUid());
                } else {
                    // Only an "admin" user type, in any letter case, fetches the dashboard,
                    // passing getSid and getUid as the two ids. Every other user type hides the
                    // dashboard card.
                    cv_Student_Dashboard.setVisibility(View.GONE);
                }

                //setting Student Father Number
                if (mStudentObj.getFatherMobileNo() != null && !mStudentObj.getFatherMobileNo().equalsIgnoreCase("")) {
                    tv_FatherNo.setText(mStudentObj.getFatherMobileNo());
                } else {
                    tv_FatherNo.setText(getResources().getString(R.string.na));
                }

                //setting Student Mother Number
                if (mStudentObj.getMotherMobileNo() != null && !mStudentObj.getMotherMobileNo().equalsIgnoreCase("")) {
                    tv_MotherNo.setText(mStudentObj.getMotherMobileNo());
                } else {
                    tv_MotherNo.setText(getResources().getString(R.string.na));
                }

            }

        } catch (Exception e) {
            // Any exception here stops the remaining fields from being filled, and the views that
            // were not set yet keep their layout text.
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet offering camera or gallery. It cannot be dismissed by an outside touch. The
     * close label, or one of the two choices after it launches its intent, closes it.
     */
    private void mOpenFileChooser() {
        //bottomSheetDialog for choosing the picture source
        BottomSheetDialog dialog = new BottomSheetDialog(TchMyStudentDetailsActivity.this);
        dialog.setContentView(R.layout.layout_file_picker);
        dialog.setCanceledOnTouchOutside(false);

        //findViewById for bottomSheetDialog
        TextView tv_close = dialog.findViewById(R.id.tv_close);
        ImageView iv_camera = dialog.findViewById(R.id.iv_camera);
        ImageView iv_choose_gallery = dialog.findViewById(R.id.iv_choose_gallery);


        //close dialog on click
        tv_close.setOnClickListener(view -> {
            dialog.dismiss();
        });

        iv_camera.setOnClickListener(view -> {
            //open camera
            mTakePictureIntent();
            dialog.dismiss();
        });

        iv_choose_gallery.setOnClickListener(view -> {
            //open file chooser
            openFileChooserOrCamera();
            dialog.dismiss();
        });

        dialog.show();
    }

    //function to open file chooser
    private void openFileChooserOrCamera() {
        try {
            // The system document picker, limited to openable image content. Its result comes back
            // under MY_REQUEST_CODE_FILE.
            Intent intentFileChooser = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intentFileChooser.addCategory(Intent.CATEGORY_OPENABLE);
            intentFileChooser.setType("image/*");
            startActivityForResult(intentFileChooser, MY_REQUEST_CODE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //To Take Pictures From Camera
    private void mTakePictureIntent() {
        //check the permission
        if (checkPermission()) {
            // This path runs only when CAMERA is already granted. Otherwise the permission is
            // requested and no capture starts, so the user has to tap the camera again after
            // granting it.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The FileProvider authority used is the package name, so it must match the
                    // provider authority declared in the manifest. With EXTRA_OUTPUT the camera
                    // writes the full image into photoFile, and the result intent's data is not
                    // used.
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            //request the permission
            requestPermission();
        }
    }

    //generate Unique name for file which is capture from camera
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "NCP_" + (new Date()).toString() + "_";
        // This is the app-specific pictures directory, which needs no storage permission. If it
        // returns null, File.createTempFile falls back to the system temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random digits between prefix and suffix, giving e.g. "NCP_<date
        // text>_123456.jpg". This keeps names unique even for two captures within the same second.
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    //checking permission for camera
    private boolean checkPermission() {
        int response = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Only CAMERA is checked. Writing into getExternalFilesDir needs no storage permission.
        return response == PackageManager.PERMISSION_GRANTED;
    }

    //Requesting permission for camera
    private void requestPermission() {
        try {
            // The request code is REQUEST_IMAGE_CAPTURE (2), the same value used for the capture
            // result, though permission results arrive through a different callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_IMAGE_CAPTURE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Make Student Dashboard Icons
    private void mMakeDashboardIcons(int mStudentId, int mParentId) {
        // The dashboard is built in one server call. It shows a non-cancelable progress dialog,
        // checks connectivity, then asks getStudentLoginDetails for the student's login using the
        // current user's credentials plus the student and parent ids. On status 1 the reply is
        // parsed as LoginDetails, the student's credentials are stored, and the icon grid is
        // filled.
        try {
            //show dialog
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getStudentLoginDetails(mUsername, mPassword,mStudentId ,mParentId ).
                            enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // The dialog is dismissed before the body is inspected, so it
                                    // closes on every server reply, whether it succeeds or fails.
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {
                                        try {

                                            if (response.body() != null) {
                                                // If the "status" key is missing, get returns null
                                                // and getAsInt throws. The catch below swallows
                                                // that, leaving no message for the user.
                                                if (response.body().get("status").getAsInt() == 1) {

                                                    LoginDetails mLoginDetails = new Gson().fromJson(response.body(), LoginDetails.class);

                                                    // Both the login id and the password must be
                                                    // present. Without them the grid is hidden and the
                                                    // dashboard error text is shown instead.
                                                    if (mLoginDetails.getData() != null && mLoginDetails.getData().getUser() != null &&
                                                            mLoginDetails.getData().getUser().getLoginId() != null && mLoginDetails.getData().getUser().getPwd() != null) {

                                                        String mUserName = mLoginDetails.getData().getUser().getLoginId();
                                                        String mPassowrd = mLoginDetails.getData().getUser().getPwd();
                                                        String mUserType = mLoginDetails.getData().getUser().getType();

                                                        //Save Login Details, SId, PId, UserType, StudentName in SharedPrefrence
                                                        try {
                                                            // This stores the returned student login together
                                                            // with the student's sid, pid, name and type. Saving
                                                            // failures are swallowed, so the grid below is still
                                                            // built.
                                                            MySharedPefrences.SaveSidPidinSharedPefrence(TchMyStudentDetailsActivity.this,
                                                                    mUserName, mPassowrd, mStudentObj.getSid(),
                                                                    mStudentObj.getPid(), mStudentObj.getName(), mUserType);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }


                                                        rv_forDashboardIcons.setVisibility(View.VISIBLE);
                                                        tv_error_message.setVisibility(View.GONE);

                                                        // An empty or missing icon list leaves the recycler
                                                        // visible with no adapter, so the area stays blank
                                                        // without an error message.
                                                        if (mLoginDetails.getData() != null && mLoginDetails.getData().getdIcons() != null &&
                                                                mLoginDetails.getData().getdIcons().size() > 0) {

                                                            // Three columns in a vertical grid, so for example 7
                                                            // icons make 3 rows (3, 3, 1).
                                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(TchMyStudentDetailsActivity.this,
                                                                    3, RecyclerView.VERTICAL, false);
                                                            rv_forDashboardIcons.setLayoutManager(gridLayoutManager);

                                                            AdapterForAdminStudentDashboard mAdapterForAdminStudentDashboard = new AdapterForAdminStudentDashboard(TchMyStudentDetailsActivity.this,
                                                                    mLoginDetails, mLoginDetails.getData().getdIcons(),"student",""
                                                                    );
                                                            rv_forDashboardIcons.setAdapter(mAdapterForAdminStudentDashboard);
                                                        }

                                                    } else {
                                                        rv_forDashboardIcons.setVisibility(View.GONE);
                                                        tv_error_message.setVisibility(View.VISIBLE);
                                                        tv_error_message.setText(getResources().getString(R.string.error_dashboard));
                                                    }

                                                } else {
                                                    // A status other than 1 shows the server's "err"
                                                    // string. If that key is missing, the outer catch
                                                    // swallows the resulting exception.
                                                    Toast.makeText(TchMyStudentDetailsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    // Transport failures such as no route or a timeout end here
                                    // with a generic message after the dialog is dismissed.
                                    Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // When offline, no request is made. The dialog closes, and both a toast and the
                // shared error dialog are shown.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //*** findViewByIds
    private void findViewByIds() {
        // Every view field is bound here. onCreate must call this right after setContentView and
        // before any field is touched, or those fields stay null.
        tv_FatherName = (TextView) findViewById(R.id.tv_FatherName);
        tv_motherName = (TextView) findViewById(R.id.tv_motherName);
        tv_phoneNumber = (TextView) findViewById(R.id.tv_phoneNumber);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_schoolAddress = (TextView) findViewById(R.id.tv_schoolAddress);
        tv_addmissionNumber = (TextView) findViewById(R.id.tv_addmissionNumber);
        tv_classSession = (TextView) findViewById(R.id.tv_classSession);
        tv_classTeacher = (TextView) findViewById(R.id.tv_classTeacher);
        tv_routeStop = (TextView) findViewById(R.id.tv_routeStop);
        tv_inchargeName = (TextView) findViewById(R.id.tv_inchargeName);
        tv_inchargeNumber = (TextView) findViewById(R.id.tv_inchargeNumber);
        tv_driverName = (TextView) findViewById(R.id.tv_driverName);
        tv_driverNumber = (TextView) findViewById(R.id.tv_driverNumber);
        tv_conductorName = (TextView) findViewById(R.id.tv_conductorName);
        tv_conductorNumber = (TextView) findViewById(R.id.tv_conductorNumber);
        iv_CircularImageViewProfile = (CircularImageView) findViewById(R.id.iv_CircularImageViewProfile);
        rv_forDashboardIcons = (RecyclerView) findViewById(R.id.rv_forDashboardIcons);
        cv_Student_Dashboard = (CardView) findViewById(R.id.cv_Student_Dashboard);
        view_email = findViewById(R.id.view_email);
        tv_email_lable = (TextView) findViewById(R.id.tv_email_lable);
        tv_DOB = (TextView) findViewById(R.id.tv_DOB);
        tv_house = (TextView) findViewById(R.id.tv_house);
        tv_error_message = (TextView) findViewById(R.id.tv_error_message);
        tv_FatherNo = (TextView) findViewById(R.id.tv_FatherNo);
        tv_MotherNo = (TextView) findViewById(R.id.tv_MotherNo);
        iv_change_DP = (LinearLayout) findViewById(R.id.iv_change_DP);

    }

    //**** set Back Arrow on Toolbar Click ****
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, consuming all menu selections. Only the home (up) arrow
        // does anything, by finishing this screen.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the absolute path is stored. onCreate turns it back into a File when the activity
        // is recreated.
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Second step of a photo change. It sends the uploaded file's JSON to mUpdateClassStuImage for
     * this student's sid and pid, and on success shows the new serving URL in the avatar. It
     * dismisses the dialog field created by mUploadFileToServer, so it must only be reached from
     * that method's success path.
     */
    private void mSaveProfilePicStudent(String  attachment, String mImageUrl) {
        try {
            int mSId = mStudentObj.getSid();
            int mPId = mStudentObj.getPid();

            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mUpdateClassStuImage(mUsername, mPassword,mSId ,mPId,attachment ).
                            enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    if (response.body() != null) {

                                        if (response.body() != null) {
                                            // Here the status is an int inside a JsonObject. The
                                            // upload step instead compares a string "1".
                                            if (response.body().get("status").getAsInt() == 1) {
                                                Toast.makeText(TchMyStudentDetailsActivity.this, "Image Updated Successfully !!", Toast.LENGTH_SHORT).show();
                                                Picasso.with(TchMyStudentDetailsActivity.this)
                                                        .load(mImageUrl)
                                                        .into(iv_CircularImageViewProfile);

                                            } else {
                                                // The server's error text is shown with "!"
                                                // appended. The avatar keeps its old image.
                                                Toast.makeText(TchMyStudentDetailsActivity.this, response.body().get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });

                } catch (Exception e) {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of a photo change. It shows the shared progress dialog, builds a multipart
     * request with the file and the credentials as plain text parts, and uploads it. On success it
     * hands off to mSaveProfilePicStudent and leaves the dialog open for that step to close.
     */
    private void mUploadFileToServer(File file) {
        //show dialog
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.FileUploading));
        dialog.setCancelable(false);
        dialog.show();

        //checking file existence
        if (file.exists()) {

            //find file type
            String fileName = file.getName();
            String filetype = "*/*";

            if (fileName.contains(".gif") || fileName.contains(".jpg") || fileName.contains(".jpeg") || fileName.contains(".png") ||
                    fileName.contains(".webp") || fileName.contains(".bmp") || fileName.contains(".psd") ||
                    fileName.contains(".tiff") || fileName.contains(".eps")) {
                filetype = "image/*";
            }

            //create RequestBodies
            RequestBody mRequestBodyFile = RequestBody.create(MediaType.parse(filetype), file);
            RequestBody mRequestBodyUsername = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody mRequestBodyPassword = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            //create multipartBody
            MultipartBody.Part partFile = MultipartBody.Part.createFormData("file", file.getName(), mRequestBodyFile);


            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    //Create Retrofit Call Object
                    Call<FileUpload> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getFileUpload(mRequestBodyUsername, mRequestBodyPassword, partFile);

                    call.enqueue(new Callback<FileUpload>() {
                        @Override
                        public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                            try {
                                if (response.body() != null) {
                                    // Success needs the string status "1", a data object and a
                                    // file descriptor. The descriptor is turned into JSON and sent
                                    // on with its serving URL.
                                    if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1") &&
                                            response.body().getData() != null && response.body().getData().getFile() != null) {
                                        mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                        String mImageUrl = response.body().getData().getFile().getServingUrl();
                                        mSaveProfilePicStudent(mAttachment, mImageUrl);
                                        // Returning here skips the dismiss and error toast below,
                                        // so the progress dialog stays up until the save call
                                        // finishes.
                                        return;
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached when the body is null, the status is not "1", data or file
                            // is missing, or an exception was caught. All of these show the
                            // generic error.
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<FileUpload> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }

                            // Any transport failure of the upload is reported with the timeout
                            // message.
                            Toast.makeText(TchMyStudentDetailsActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //after selecting picture from gallary
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (data != null && data.getData() != null) {
                    Uri fullPhotoUri = data.getData();
                    String fileName = AndroidUtils.getFileNameFromUri(this, fullPhotoUri);

                    // If no file name can be found for the URI, nothing is copied or uploaded.
                    if (fileName != null) {

                        //write file to recommended location
                        AndroidUtils.writeToFileRecommendedLocation(this, fullPhotoUri, fileName);

                        //retrieve from recommended location
                        File f = AndroidUtils.retrieveFromFileRecommendedLocation(fileName);
                        // Only an existing copied file is uploaded. Otherwise the pick is ignored
                        // without a message.
                        if (f.exists()) {
                            //call mUploadFileToServer
                            mUploadFileToServer(f);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //after taking picture from camera
        else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {

                if (photoFile != null) {
                    //call mUploadFileToServer
                    mUploadFileToServer(photoFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
