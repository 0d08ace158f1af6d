/*
 * Shows the signed-in student's profile from a LoginDetails object passed in the launching Intent,
 * and runs the flow for asking the server to change the profile picture. onCreate reads the
 * username, password and sid from the "LoginDetails" preferences, fills the text views, and asks
 * the server whether a picture-change request is already pending, tinting the change button to
 * match. Tapping that button asks again: a pending request opens a preview with a delete option,
 * and no request opens a camera/gallery chooser. A chosen or captured file goes through
 * onActivityResult, mUploadFileToServer and mSaveProfilePicStudent, which upload the file and then
 * record the request. The three credential fields are shared by every network call, and photoFile
 * must be set before the camera starts so the result handler can find the image.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Profile;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.ExistingReq;
import com.db.nascorp.demo.StudentLogin.Entity.Profile.ProfilePic;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen holding the profile views plus the credential, request-code and file state that its
 * network callbacks and activity results read back later.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from the Intent's profile; most show the value or the R.string.na
     * text when it is null or empty. tv_classSession is the one case that can be left with its
     * layout text, when a class is set but its section is empty.
     */
    private TextView tv_FatherName, tv_motherName, tv_phoneNumber, tv_email, tv_name, tv_schoolAddress, tv_addmissionNumber,
            tv_classSession, tv_classTeacher, tv_routeStop, tv_inchargeName, tv_inchargeNumber, tv_driverName,
            tv_driverNumber, tv_conductorName, tv_conductorNumber, tv_DOB, tv_routeStopDrop, tv_house, tv_vehicle,
            tv_vehicle_drop, tv_blood_group, tv_microsoftID, tv_microsoftPass;
    /**
     * Gets the profile image through Picasso only when the URL in the profile is non-empty;
     * otherwise it keeps the layout's image.
     */
    private CircularImageView iv_CircularImageViewProfile;
    /**
     * iv_change_DP is both the tap target for the picture flow and a status marker: its background
     * switches between the waiting and edit drawables as the server reports a pending request or
     * none. ll_microsoft_id wraps the two UDF account rows.
     */
    private LinearLayout iv_change_DP, ll_microsoft_id;
    /**
     * Read from preferences in onCreate, defaulting to empty strings, and sent with every server
     * call on this screen, including the multipart upload.
     */
    private String mUsername, mPassword;
    /**
     * Student id from preferences, defaulting to 0. It is passed to the existing-request, delete
     * and save calls but not to the file upload.
     */
    private Integer sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Must run after setContentView and before any use of the view fields below, since the
        // visibility and listener calls need them to be non-null.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists; setSupportActionBar on the previous line
        // installs one, so this is expected to pass.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // back button
        //Use this code for change text in toolbar
        TextView mtv_title = toolbar.findViewById(R.id.toolbar_title);
        mtv_title.setText(getResources().getString(R.string.profile));
        // Hides the default action bar title so only the custom toolbar_title text set above is
        // shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Reads the same preference file the login flow is expected to write. Missing keys give
        // empty credentials and 0 for both integers.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        // Decides the back behaviour in onBackPressed: the value 3 means a plain back, and any
        // other value, including the default 0, takes the other path.
        adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);
        sid = sharedPreferences.getInt("sid", 0);

        // Hides the change button for one package name and shows it otherwise. If the login data
        // below carries a show/hide block, that block's flag overrides this choice.
        try {
            if (getPackageName().equalsIgnoreCase("com.db.nascorp.ccs")) {
                iv_change_DP.setVisibility(View.GONE);
            } else {
                iv_change_DP.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mode 1 only recolours the change button to show whether a request is pending. It never
        // opens a dialog or chooser.
        mGetExistingRequest(1);

        // Each tap asks the server again in mode 2 instead of relying on the button colour, so the
        // preview or the chooser is picked from the current server state.
        iv_change_DP.setOnClickListener((View v) -> {
            try {
                mGetExistingRequest(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        try {
            // The extra is absent when the screen is opened without login data. In that case every
            // view keeps its layout content and only the server status call above runs.
            LoginDetails loginDetailsObj = (LoginDetails) getIntent().getSerializableExtra("LoginDetailsObj");
            if (loginDetailsObj != null) {
                // Each nested check has to pass before anything is shown. A status other than "1"
                // or a missing data, user or profile block leaves every view untouched. A null
                // status throws and ends in the catch at the bottom.
                if (loginDetailsObj.getStatus().equalsIgnoreCase("1")) {
                    if (loginDetailsObj.getData() != null) {
                        if (loginDetailsObj.getData().getUser() != null) {
                            if (loginDetailsObj.getData().getUser().getProfile() != null) {
                                // The server's show/hide flag decides the button's visibility when
                                // present. A missing show/hide block hides the button.
                                if (loginDetailsObj.getData().getShowHide() != null) {
                                    if (loginDetailsObj.getData().getShowHide().isProfileImgChange()) {
                                        iv_change_DP.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_change_DP.setVisibility(View.GONE);
                                    }
                                } else {
                                    iv_change_DP.setVisibility(View.GONE);
                                }
                                // Loads the image only for a non-null, non-empty URL, so an empty
                                // value keeps the layout's placeholder picture.
                                if (loginDetailsObj.getData().getUser().getProfile().getImg() != null && !loginDetailsObj.getData().getUser().getProfile().getImg().equalsIgnoreCase("")) {
                                    Picasso.with(ProfileActivity.this).load(loginDetailsObj.getData().getUser().getProfile().getImg()).into(iv_CircularImageViewProfile);
                                }
                                if (loginDetailsObj.getData().getUser().getProfile() != null) {
                                    Profile profile = loginDetailsObj.getData().getUser().getProfile();

                                    if (profile != null) {
                                        // A non-null UDF id shows the container even when the id
                                        // is empty. In that case only the id text view is hidden,
                                        // and the password row is hidden on its own when null or
                                        // empty. A null id hides the whole container.
                                        if (profile.getUdf() != null && profile.getUdf().getMicrosoftId() != null) {
                                            ll_microsoft_id.setVisibility(View.VISIBLE);
                                            if (!profile.getUdf().getMicrosoftId().equalsIgnoreCase("")) {
                                                tv_microsoftID.setText(profile.getUdf().getMicrosoftId());
                                            } else {
                                                tv_microsoftID.setVisibility(View.GONE);
                                            }
                                            if (profile.getUdf().getMicrosoftPwd() != null && !profile.getUdf().getMicrosoftPwd().equalsIgnoreCase("")) {
                                                tv_microsoftPass.setText(profile.getUdf().getMicrosoftPwd());
                                            } else {
                                                tv_microsoftPass.setVisibility(View.GONE);
                                            }
                                        } else {
                                            ll_microsoft_id.setVisibility(View.GONE);
                                        }
                                    }
                                    // The same rule runs for every plain text field from here on:
                                    // show the value when it is non-null and non-empty, otherwise
                                    // show the R.string.na text.
                                    if (profile.getName() != null && !profile.getName().equalsIgnoreCase("")) {
                                        tv_name.setText(profile.getName());
                                    } else {
                                        tv_name.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getFatherName() != null && !profile.getFatherName().equalsIgnoreCase("")) {
                                        tv_FatherName.setText(profile.getFatherName());
                                    } else {
                                        tv_FatherName.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getMotherName() != null && !profile.getMotherName().equalsIgnoreCase("")) {
                                        tv_motherName.setText(profile.getMotherName());
                                    } else {
                                        tv_motherName.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getEmail() != null && !profile.getEmail().equalsIgnoreCase("")) {
                                        tv_email.setText(profile.getEmail());
                                    } else {
                                        tv_email.setText(getResources().getString(R.string.na));
                                    }

                                    if (profile.getMobileNo() != null && !profile.getMobileNo().equalsIgnoreCase("")) {
                                        tv_phoneNumber.setText(profile.getMobileNo());
                                    } else {
                                        tv_phoneNumber.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getAddress() != null && !profile.getAddress().equalsIgnoreCase("")) {
                                        tv_schoolAddress.setText(profile.getAddress());
                                    } else {
                                        tv_schoolAddress.setText(getResources().getString(R.string.na));
                                    }

                                    // The enrollment number is shown when non-empty. For one
                                    // package name it is then replaced by the UDF old admission
                                    // number when that is non-null. If the enrollment number is
                                    // empty, the view shows na even if an old number exists.
                                    if (profile.getEnrollmentNo() != null && profile.getEnrollmentNo().getData() != null && !profile.getEnrollmentNo().getData().equalsIgnoreCase("")) {
                                        tv_addmissionNumber.setText(profile.getEnrollmentNo().getData());
                                        if (getPackageName().equalsIgnoreCase("com.db.nascorp.dpsnt")) {
                                            if (profile.getUdf() != null && profile.getUdf().getOldAdmNo() != null) {
                                                tv_addmissionNumber.setText(profile.getUdf().getOldAdmNo());
                                            }
                                        }
                                    } else {
                                        tv_addmissionNumber.setText(getResources().getString(R.string.na));
                                    }
                                    // Joins class and section with a space, e.g. class "VII" and
                                    // section "B" give "VII B". A class without a section leaves
                                    // the view as it was, and no class shows na.
                                    if ((profile.getClassName() != null) && (!profile.getClassName().equalsIgnoreCase(""))) {
                                        if ((profile.getSection() != null) && (!profile.getSection().equalsIgnoreCase(""))) {
                                            String ClassSection = profile.getClassName() + " " + profile.getSection();
                                            tv_classSession.setText(ClassSection);
                                        }
                                    } else {
                                        tv_classSession.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getClsTeacher() != null && !profile.getClsTeacher().equalsIgnoreCase("")) {
                                        tv_classTeacher.setText(profile.getClsTeacher());
                                    } else {
                                        tv_classTeacher.setText(getResources().getString(R.string.na));
                                    }
                                    // Both route and stop must be non-empty. For example, route
                                    // "R4" and stop "Main Gate" give "R4 - Main Gate", and if
                                    // either is missing the view shows na.
                                    if (profile.getRoute() != null && profile.getStop() != null && !profile.getRoute().equalsIgnoreCase("") && !profile.getStop().equalsIgnoreCase("")) {
                                        String RouteStop = profile.getRoute() + " - " + profile.getStop();
                                        tv_routeStop.setText(RouteStop);
                                    } else {
                                        tv_routeStop.setText(getResources().getString(R.string.na));
                                    }

                                    // Same rule as the pickup row, using the drop route and drop
                                    // stop.
                                    if (profile.getRouteDrop() != null && profile.getStopDrop() != null && !profile.getRouteDrop().equalsIgnoreCase("") && !profile.getStopDrop().equalsIgnoreCase("")) {
                                        String RouteStopDrop = profile.getRouteDrop() + " - " + profile.getStopDrop();
                                        tv_routeStopDrop.setText(RouteStopDrop);
                                    } else {
                                        tv_routeStopDrop.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getInchargeName() != null && !profile.getInchargeName().equalsIgnoreCase("")) {
                                        tv_inchargeName.setText(profile.getInchargeName());
                                    } else {
                                        tv_inchargeName.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getInchargeNo() != null && !profile.getInchargeNo().equalsIgnoreCase("")) {
                                        tv_inchargeNumber.setText(profile.getInchargeNo());
                                    } else {
                                        tv_inchargeNumber.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getDriverName() != null && !profile.getDriverName().equalsIgnoreCase("")) {
                                        tv_driverName.setText(profile.getDriverName());
                                    } else {
                                        tv_driverName.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getDriverNo() != null && !profile.getDriverNo().equalsIgnoreCase("")) {
                                        tv_driverNumber.setText(profile.getDriverNo());
                                    } else {
                                        tv_driverNumber.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getConductorName() != null && !profile.getConductorName().equalsIgnoreCase("")) {
                                        tv_conductorName.setText(profile.getConductorName());
                                    } else {
                                        tv_conductorName.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getConductorNo() != null && !profile.getConductorNo().equalsIgnoreCase("")) {
                                        tv_conductorNumber.setText(profile.getConductorNo());
                                    } else {
                                        tv_conductorNumber.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getDob() != null && !profile.getDob().equalsIgnoreCase("")) {
                                        tv_DOB.setText(profile.getDob());
                                    } else {
                                        tv_DOB.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getHouse() != null && !profile.getHouse().equalsIgnoreCase("")) {
                                        tv_house.setText(profile.getHouse());
                                    } else {
                                        tv_house.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getBusNo() != null && !profile.getBusNo().equalsIgnoreCase("")) {
                                        tv_vehicle.setText(profile.getBusNo());
                                    } else {
                                        tv_vehicle.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getBusNoDrop() != null && !profile.getBusNoDrop().equalsIgnoreCase("")) {
                                        tv_vehicle_drop.setText(profile.getBusNoDrop());
                                    } else {
                                        tv_vehicle_drop.setText(getResources().getString(R.string.na));
                                    }
                                    if (profile.getBloodGroup() != null && !profile.getBloodGroup().equalsIgnoreCase("")) {
                                        tv_blood_group.setText(profile.getBloodGroup());
                                    } else {
                                        tv_blood_group.setText(getResources().getString(R.string.na));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through stops the filling there. Views set before it keep their
            // new text, and later ones keep their layout content.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether a picture-change request exists; a status of 1 means one does.
     * fromWhere 1 (screen start) only sets the button background. fromWhere 2 (button tap) opens
     * the pending request's preview, or the file chooser when there is none.
     */
    private void mGetExistingRequest(int fromWhere) {
        try {
            // A non-cancelable progress dialog blocks the screen while the call runs. Every exit
            // path below, whether response, failure, thrown exception or offline, dismisses it if
            // it is still showing.
            SweetAlertDialog dialog = new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            // When offline no call is made: the dialog closes, a toast shows, and the shared error
            // dialog from AndroidUtils opens.
            if (AndroidUtils.isInternetConnected(ProfileActivity.this)) {
                try {
                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers these callbacks on the main thread, so they can touch views and
                    // show dialogs directly.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mGetExistingRequests(mUsername, mPassword, sid).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A null body, such as from an HTTP error response, ends here with the
                            // dialog closed and the button left as it was.
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    if (Objects.requireNonNull(response.body()).get("status").getAsInt() == 1) {
                                        // The whole JSON body is mapped onto ProfilePic only on
                                        // success, because only then does it hold the pending
                                        // request's details.
                                        ProfilePic profilePic = new Gson().fromJson(response.body(), ProfilePic.class);
                                        // In tap mode the preview opens only when the nested
                                        // request data carries a non-null image URL. Otherwise the
                                        // tap ends with nothing shown.
                                        if (fromWhere == 2) {
                                            if (profilePic != null) {
                                                if (profilePic.getData() != null) {
                                                    if (profilePic.getData().getExistingReq() != null) {
                                                        if (profilePic.getData().getExistingReq().getImgUrl() != null) {
                                                            mShowImageDialog(profilePic.getData().getExistingReq());
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (fromWhere == 1) {
                                            // Pending request at screen start: the button shows
                                            // the waiting drawable.
                                            iv_change_DP.setBackgroundResource(R.drawable.profile_waiting_button);
                                        }
                                    } else {
                                        // No pending request. In tap mode the chooser opens and
                                        // the server's "err" text shows with "!" appended. At
                                        // screen start the button just shows the edit drawable.
                                        if (fromWhere == 2) {
                                            mOpenFileChooser();
                                            Toast.makeText(ProfileActivity.this, Objects.requireNonNull(response.body()).get("err").getAsString() + "!", Toast.LENGTH_LONG).show();
                                        } else if (fromWhere == 1) {
                                            iv_change_DP.setBackgroundResource(R.drawable.profile_edit_button);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Network or parse failure: a generic toast, and the button background
                            // stays unchanged.
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown while building or enqueuing the call, so the
                    // blocking dialog does not stay on screen.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ProfileActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ProfileActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the pending request's image and date in a custom dialog. Cancel only closes it. OK
     * leads to a confirmation and then to deleting the request.
     */
    @SuppressLint("SetTextI18n")
    private void mShowImageDialog(ExistingReq existingReq) {
        try {
            final Dialog dialog = new Dialog(this);
            // A transparent window background lets the dialog layout's own shape show instead of
            // the default dialog frame.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_show_profile_pic);
            // Back presses and outside taps do not close it; only the two buttons do.
            dialog.setCancelable(false);
            ImageView iv_image_show = dialog.findViewById(R.id.iv_image_show);
            Picasso.with(ProfileActivity.this).load(existingReq.getImgUrl()).into(iv_image_show);
            TextView tv_date = dialog.findViewById(R.id.tv_date);
            if (existingReq.getDate() != null) {
                tv_date.setText(existingReq.getDate());
            } else {
                // A null date clears the text so no layout text stays in the date view.
                tv_date.setText("");
            }
            Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener((View cView) -> {
                dialog.dismiss();
            });

            Button btn_ok = dialog.findViewById(R.id.btn_ok);
            // OK closes the preview first, then asks for confirmation. Yes closes the warning and
            // calls mDeletePicRequest; No only closes the warning.
            btn_ok.setOnClickListener((View cView) -> {
                try {
                    dialog.dismiss();
                    new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?")
                            .setContentText("Do you want to delete the request!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                mDeletePicRequest();
                            })
                            .setCancelText("No")
                            .setCancelClickListener((SweetAlertDialog sDialog) -> {
                                sDialog.dismissWithAnimation();
                            }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to delete the pending picture-change request for this student. It uses the
     * same progress-dialog and offline handling as mGetExistingRequest.
     */
    private void mDeletePicRequest() {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(ProfileActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).stuDelProImgChangeReq(mUsername, mPassword, sid).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A null body ends the call with only the progress dialog closed.
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    // On success the button goes back to the edit drawable,
                                    // matching the no-request state that mode 1 would set.
                                    if (Objects.requireNonNull(response.body()).get("status").getAsInt() == 1) {
                                        iv_change_DP.setBackgroundResource(R.drawable.profile_edit_button);
                                        Toast.makeText(ProfileActivity.this, "Delete Successfully !", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // On a non-1 status the server's "err" text is shown with
                                        // "!" appended, and the button keeps its waiting drawable.
                                        Toast.makeText(ProfileActivity.this, Objects.requireNonNull(response.body()).get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(ProfileActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ProfileActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a picture-change request on the server. The attachment is the JSON text of the file
     * descriptor that mUploadFileToServer got back from the upload call.
     */
    private void mSaveProfilePicStudent(String attachment) {
        try {
            SweetAlertDialog dialog = new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(ProfileActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mSaveProfilePics(mUsername, mPassword, sid, attachment).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A null body ends the call with only the progress dialog closed.
                            if (response.body() != null) {
                                if (response.body() != null) {
                                    if (Objects.requireNonNull(response.body()).get("status").getAsInt() == 1) {
                                        // The success dialog is not cancelable, so the user has to
                                        // press Ok. Only that press switches the button to the
                                        // waiting drawable.
                                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                                        sweetAlertDialog.setTitleText(getResources().getString(R.string.FileUploadSuccess));
                                        sweetAlertDialog.setContentText("Waiting for Approval !");
                                        sweetAlertDialog.setCancelable(false);
                                        sweetAlertDialog.show();
                                        sweetAlertDialog.setConfirmText("Ok")
                                                .setConfirmClickListener((SweetAlertDialog sDialog) -> {
                                                    iv_change_DP.setBackgroundResource(R.drawable.profile_waiting_button);
                                                    sweetAlertDialog.dismissWithAnimation();
                                                });
                                    } else {
                                        // A non-1 status shows the server's "err" text with "!"
                                        // appended and leaves the button unchanged.
                                        Toast.makeText(ProfileActivity.this, Objects.requireNonNull(response.body()).get("err").getAsString() + "!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
                Toast.makeText(ProfileActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ProfileActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bottom sheet offering camera or gallery. Outside taps do not close it. Each choice starts
     * its own flow and then dismisses the sheet.
     */
    private void mOpenFileChooser() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ProfileActivity.this);
        mBottomSheetDialog.setContentView(R.layout.layout_file_picker);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        TextView tv_Close = mBottomSheetDialog.findViewById(R.id.tv_close);
        ImageView iv_camera = mBottomSheetDialog.findViewById(R.id.iv_camera);
        ImageView iv_gallery = mBottomSheetDialog.findViewById(R.id.iv_choose_gallery);

        tv_Close.setOnClickListener((View cView) -> {
            mBottomSheetDialog.dismiss();
        });
        // If the camera permission is not yet granted, mTakePictureIntent only requests it and
        // starts no capture, so the user has to choose the camera again.
        iv_camera.setOnClickListener((View cView) -> {
            mTakePictureIntent();
            mBottomSheetDialog.dismiss();
        });
        iv_gallery.setOnClickListener((View cView) -> {
            // Despite its name, this path only opens the image document picker.
            openFileChooserOrCamera();
            mBottomSheetDialog.dismiss();
        });

        mBottomSheetDialog.show();
    }

    /**
     * First of two upload steps: sends the file as multipart with text/plain credentials. The file
     * descriptor in the response is turned into JSON and passed to mSaveProfilePicStudent, which
     * records the request.
     */
    private void mUploadFileToServer(File file) {
        final SweetAlertDialog dialog = new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.FileUploading));
        dialog.setCancelable(false);
        dialog.show();
        if (file.exists()) {
            MultipartBody.Part body;
            String name = file.getName();
            String uriPath = "*/*";
            if (name.contains(".gif") || name.contains(".jpg") || name.contains(".jpeg")
                    || name.contains(".png") || name.contains(".webp") || name.contains(".bmp")
                    || name.contains(".psd") || name.contains(".tiff") || name.contains(".eps")) {
                uriPath = "image/*";
            }
            RequestBody requestFileUri = RequestBody.create(MediaType.parse(uriPath), file);
            // The server receives the file under the form field name "file", with the file's own
            // name as the filename.
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFileUri);
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            if (AndroidUtils.isInternetConnected(ProfileActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(username, password, body).enqueue(new Callback<FileUpload>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                            try {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Only a non-null body with status "1", data and a file descriptor
                                // moves on to the save step. Any other response just closes the
                                // dialog silently.
                                if (response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                                    if (response.body().getData() != null) {
                                        if (response.body().getData().getFile() != null) {
                                            //Get JsonObject
                                            mAttachment = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                                            mSaveProfilePicStudent(mAttachment);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // An exception while handling the response still closes the
                                // dialog, so the screen is not left blocked.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Any failure, not only a timeout, shows the R.string.timeOut text.
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.timeOut), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Here the dialog is not dismissed, unlike the matching catch blocks in the
                    // other network methods.
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ProfileActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ProfileActivity.this);
            }
        }
    }

    /**
     * Request codes for startActivityForResult: 1 marks the document picker and 2 the camera. Code
     * 2 is also used for the camera permission request.
     */
    private final int MY_REQUEST_CODE_FILE = 1;
    /**
     * JSON of the most recently uploaded file's descriptor. It stays empty until an upload
     * succeeds.
     */
    private String mAttachment = "";
    /**
     * Null until onCreate assigns it from preferences. onBackPressed unboxes it when comparing
     * with 3.
     */
    private Integer adminStudentDashboard = null;
    private static final int REQUEST_IMAGE_CAPTURE = 2;

    /**
     * Handles the picker and camera results. Any result that is not RESULT_OK, such as a cancel,
     * and any other request code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == RESULT_OK && requestCode == MY_REQUEST_CODE_FILE) {
            try {
                if (resultIntent != null && resultIntent.getData() != null) {
                    Uri uri = resultIntent.getData();
                    // The picker returns a content Uri. The content is copied under its display
                    // name into the location AndroidUtils uses and read back as a File, because
                    // the upload needs a File. A null name or missing data stops here.
                    String fileName = AndroidUtils.getFileNameFromUri(ProfileActivity.this, uri);
                    if (fileName != null) {
                        AndroidUtils.writeToFileRecommendedLocation(ProfileActivity.this, uri, fileName);
                        File file = AndroidUtils.retrieveFromFileRecommendedLocation(fileName);
                        if (file.exists()) {
                            mUploadFileToServer(file);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            try {
                // The camera wrote into photoFile through EXTRA_OUTPUT, so the result Intent is
                // not read. photoFile is set in mTakePictureIntent before the camera starts.
                if (photoFile != null) {
                    mUploadFileToServer(photoFile);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Open the file chooser dialog.
     */
    private void openFileChooserOrCamera() {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream, and the type filter limits it to images. The result arrives under
        // MY_REQUEST_CODE_FILE.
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
     * Target file for the current camera capture. It is kept in a field because the capture result
     * arrives later in onActivityResult.
     */
    private File photoFile = null;

    /**
     * Without the camera permission this only requests it. With it, the capture starts only when
     * some app can handle ACTION_IMAGE_CAPTURE and a target file exists.
     */
    private void mTakePictureIntent() {
        if (checkPermission()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The FileProvider authority is the package name, so the manifest's provider
                    // entry must declare that same authority or this call throws.
                    Uri photoURI = FileProvider.getUriForFile(ProfileActivity.this, getPackageName(), photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Makes a unique .jpg file in the app-specific external pictures folder, which needs no
     * storage permission.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = AndroidUtils.mGetFileName();
        String imageFileName = "School_Doc_" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random digits between the prefix and the suffix, e.g. "School_Doc_"
        // plus the stamp, then digits, then ".jpg". If getExternalFilesDir returns null, the
        // default temp directory is used.
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Checks only the camera permission, which the capture path needs before starting the camera
     * Intent.
     */
    private boolean checkPermission() {
        int CallPhone = ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA);
        return CallPhone == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        try {
            // Asks only for CAMERA, with REQUEST_IMAGE_CAPTURE as the request code.
            ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.CAMERA,}, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Override method on onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow runs the same logic as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The value 3 read from preferences gives a plain back. Any other value calls
        // MySharedPefrences.mGetLoginDetails with the stored credentials, and only an exception
        // thrown there falls back to the default back.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(ProfileActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view field used by onCreate and the dialogs. It must run after setContentView,
     * since findViewById searches the current layout.
     */
    private void findViewByIds() {
        tv_FatherName = findViewById(R.id.tv_FatherName);
        tv_motherName = findViewById(R.id.tv_motherName);
        tv_phoneNumber = findViewById(R.id.tv_phoneNumber);
        tv_email = findViewById(R.id.tv_email);
        tv_name = findViewById(R.id.tv_name);
        tv_schoolAddress = findViewById(R.id.tv_schoolAddress);
        tv_addmissionNumber = findViewById(R.id.tv_addmissionNumber);
        tv_classSession = findViewById(R.id.tv_classSession);
        tv_classTeacher = findViewById(R.id.tv_classTeacher);
        tv_routeStop = findViewById(R.id.tv_routeStop);
        tv_inchargeName = findViewById(R.id.tv_inchargeName);
        tv_inchargeNumber = findViewById(R.id.tv_inchargeNumber);
        tv_driverName = findViewById(R.id.tv_driverName);
        tv_driverNumber = findViewById(R.id.tv_driverNumber);
        tv_conductorName = findViewById(R.id.tv_conductorName);
        tv_conductorNumber = findViewById(R.id.tv_conductorNumber);
        iv_CircularImageViewProfile = findViewById(R.id.iv_CircularImageViewProfile);
        tv_microsoftID = findViewById(R.id.tv_microsoftID);
        tv_microsoftPass = findViewById(R.id.tv_microsoftPass);
        ll_microsoft_id = findViewById(R.id.ll_microsoft_id);
        tv_DOB = findViewById(R.id.tv_DOB);
        iv_change_DP = findViewById(R.id.iv_change_DP);
        tv_routeStopDrop = findViewById(R.id.tv_routeStopDrop);
        tv_house = findViewById(R.id.tv_house);
        tv_vehicle = findViewById(R.id.tv_vehicle);
        tv_vehicle_drop = findViewById(R.id.tv_vehicle_drop);
        tv_blood_group = findViewById(R.id.tv_blood_group);
    }
}
