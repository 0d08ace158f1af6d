/*
 * Shows a profile read from the LoginDetails object passed in the intent under "LoginDetailsObj".
 * onCreate locks the screen to portrait, then walks down status, data, user and profile, and stops
 * quietly at the first missing level. Each text field shows its profile value, or the "na" string
 * when the value is null or empty. The photo is loaded with Picasso only when its URL is
 * non-empty. All of this sits in one try block, so any exception leaves the remaining views as the
 * layout defines them.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Profile;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

public class TchProfileActivity extends AppCompatActivity {

  private String mUsername, mPassword;
  private SweetAlertDialog dialog;
  /**
   * The profile source; it is null when the intent carries no "LoginDetailsObj" extra, and then
   * nothing is filled in.
   */
  private LoginDetails mLoginDetails;

  private Toolbar toolbar;
  private TextView tv_name, tv_schoolAddress, tv_Class_Teacher, tv_department, tv_Designation, tv_Mobile_No,
          tv_FatherName, tv_DOB;
  private CircularImageView iv_CircularImageViewProfile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tch_profile);
    // Portrait is forced here, while the student list screen leaves the orientation unspecified.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    findViewByIds();
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
    tv_title.setText(getResources().getString(R.string.profile));
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Username and password are read from the shared "LoginDetails" preferences, with "" as the
    // default.
    SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
    mUsername = sharedPreferences.getString("Username", "");
    mPassword = sharedPreferences.getString("Password", "");

    try {
      // The empty instance is overwritten at once by the intent extra, so the value that matters
      // is the extra or null.
      mLoginDetails = new LoginDetails();
      mLoginDetails = (LoginDetails) getIntent().getSerializableExtra("LoginDetailsObj");
      if (mLoginDetails != null) {
        // The status is compared as the string "1", ignoring case; any other status shows nothing.
        if (mLoginDetails.getStatus().equalsIgnoreCase("1")) {
          if (mLoginDetails.getData() != null) {
            if (mLoginDetails.getData().getUser() != null) {
              if (mLoginDetails.getData().getUser().getProfile() != null) {
                // A null or empty image URL leaves the placeholder the layout defines in the
                // circular view.
                if (mLoginDetails.getData().getUser().getProfile().getImg() != null) {
                  if (!mLoginDetails.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                    Picasso
                            .with(TchProfileActivity.this)
                            .load(mLoginDetails.getData().getUser().getProfile().getImg())
                            .into(iv_CircularImageViewProfile);
                  }
                }

                if (mLoginDetails.getData().getUser().getProfile() != null) {
                  Profile mProfile = mLoginDetails.getData().getUser().getProfile();

                  // Each field below follows the same rule: a null or empty value shows the "na"
                  // string instead.
                  if (mProfile.getName() != null && !mProfile.getName().equalsIgnoreCase("")) {
                    tv_name.setText(mProfile.getName());
                  } else {
                    tv_name.setText(getResources().getString(R.string.na));
                  }

                  if (mProfile.getDepartment() != null && !mProfile.getDepartment().equalsIgnoreCase("")) {
                    tv_department.setText(mProfile.getDepartment());
                  } else {
                    tv_department.setText(getResources().getString(R.string.na));
                  }

                  if (mProfile.getDesignation() != null && !mProfile.getDesignation().equalsIgnoreCase("")) {
                    tv_Designation.setText(mProfile.getDesignation());
                  } else {
                    tv_Designation.setText(getResources().getString(R.string.na));
                  }

                  if (mProfile.getMobileNo() != null && !mProfile.getMobileNo().equalsIgnoreCase("")) {
                    tv_Mobile_No.setText(mProfile.getMobileNo());
                  } else {
                    tv_Mobile_No.setText(getResources().getString(R.string.na));
                  }

                  if (mProfile.getFatherName() != null && !mProfile.getFatherName().equalsIgnoreCase("")) {
                    tv_FatherName.setText(mProfile.getFatherName());
                  } else {
                    tv_FatherName.setText(getResources().getString(R.string.na));
                  }

                  // The class teacher text prefers the nested ClassTeacher string, then the plain
                  // clsTeacher string, then "na"; with no nested object and clsTeacher "5-A", the
                  // view reads "Class Teacher - 5-A".
                  if (mProfile.getClassTeacher() != null && mProfile.getClassTeacher().getStr() != null && !mProfile.getClassTeacher().getStr().equalsIgnoreCase("")) {
                    tv_Class_Teacher.setText("Class Teacher - " + mProfile.getClassTeacher().getStr());
                  } else if (mProfile.getClsTeacher() != null && !mProfile.getClsTeacher().equalsIgnoreCase("")) {
                    tv_Class_Teacher.setText("Class Teacher - " + mProfile.getClsTeacher());
                  } else {
                    tv_Class_Teacher.setText(getResources().getString(R.string.na));
                  }

                  if (mProfile.getAddress() != null && !mProfile.getAddress().equalsIgnoreCase("")) {
                    tv_schoolAddress.setText(mProfile.getAddress());
                  } else {
                    tv_schoolAddress.setText(getResources().getString(R.string.na));
                  }

                  if (mProfile.getDob() != null && !mProfile.getDob().equalsIgnoreCase("")) {
                    tv_DOB.setText(mProfile.getDob());
                  } else {
                    tv_DOB.setText(getResources().getString(R.string.na));
                  }

                }

              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void findViewByIds() {
    tv_name = findViewById(R.id.tv_name);
    tv_schoolAddress = findViewById(R.id.tv_schoolAddress);
    tv_Class_Teacher = findViewById(R.id.tv_Class_Teacher);
    tv_department = findViewById(R.id.tv_department);
    tv_Designation = findViewById(R.id.tv_Designation);
    tv_Mobile_No = findViewById(R.id.tv_Mobile_No);
    iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
    tv_FatherName = findViewById(R.id.tv_FatherName);
    tv_DOB = findViewById(R.id.tv_DOB);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return true;
  }

}
