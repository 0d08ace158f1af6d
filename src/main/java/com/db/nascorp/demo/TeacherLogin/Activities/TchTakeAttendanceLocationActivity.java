/*
 * Records a teacher's attendance with a camera photo and a position. onCreate reads the saved
 * credentials and looks up the last known location at once if camera and fine-location permissions
 * are both held; otherwise it asks for both. Tapping the image opens the camera. The returned
 * thumbnail is written as a JPEG in the cache directory and uploaded, and the server's file
 * object, converted to text, is kept in mInOutImg. Submit requires both mInOutImg and mInOutLoc
 * before calling mSaveTeaherAtten. Success, the up arrow and back all lead to
 * TchEmployeeAttnActivity and finish this screen.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.FileUpload;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchTakeAttendanceLocationActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult to recognise the camera's result.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    /**
     * Request code for the joint camera and fine-location permission request, checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 102;

    private ImageView iv_take_picture;
    private TextView tv_location;
    /**
     * Read once in onCreate from "LoginDetails"; empty strings when absent, and sent unchanged in
     * both the upload and the save request.
     */
    private String mUsername, mPassword;
    /**
     * mInOutImg is the uploaded file object as text, null until an upload succeeds. mInOutLoc is
     * "latitude,longitude", null until a cached fix is found. Submit checks both.
     */
    private String mInOutImg, mInOutLoc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_take_attendance_location);
        // Lets the system choose the orientation instead of fixing one.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is set, so setSupportActionBar must come first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.attendance));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        iv_take_picture = findViewById(R.id.iv_take_picture);
        tv_location = findViewById(R.id.tv_location);
        Button btn_submit = findViewById(R.id.btn_submit);

        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");

        // Location is read now only if both permissions are already granted; otherwise the
        // prompt's answer arrives in onRequestPermissionsResult, which retries the lookup.
        if (checkPermission()) {
            mGetLocation();
        } else {
            requestPermission();
        }

        // The camera opens only when both permissions are held. Otherwise the joint request is
        // shown, and after granting, the user must tap again because the permission callback only
        // fetches location.
        iv_take_picture.setOnClickListener(v -> {
            if (checkPermission()) {
                mTakePictureIntent();
            } else {
                requestPermission();
            }
        });

        // Checks run in order: the photo first, then the location. A missing location triggers
        // another lookup, so a later tap can succeed.
        btn_submit.setOnClickListener(v -> {
            if (mInOutImg == null) {
                Toast.makeText(this, "Please take your picture !!", Toast.LENGTH_SHORT).show();
            } else if (mInOutLoc == null) {
                // The toast below appears even if this lookup has just found a fix; the next tap
                // then submits.
                mGetLocation();
                Toast.makeText(this, "Location not found !!", Toast.LENGTH_SHORT).show();
            } else {
                mSaveAttendance();
            }
        });
    }

    /**
     * True only when both are granted. For example, camera granted but location denied gives
     * false.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for both permissions in one prompt; the answers come back under REQUEST_PERMISSIONS.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current grant state rather than grantResults, and fetches location only when
        // both permissions are now held.
        if (requestCode == REQUEST_PERMISSIONS && checkPermission()) {
            mGetLocation();
        }
    }

    /**
     * Each caller checks permissions before reaching this method, and a SecurityException would be
     * caught below.
     */
    @SuppressWarnings("MissingPermission")
    private void mGetLocation() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location location = null;
            // getProviders(true) returns only enabled providers, so a disabled GPS is skipped
            // entirely.
            for (String provider : locationManager.getProviders(true)) {
                // Returns a cached fix that may be old or null; no fresh location update is
                // requested here.
                Location l = locationManager.getLastKnownLocation(provider);
                // Keeps the newest fix by timestamp. For example, a GPS fix at time 1000 and a
                // network fix at 2000 leave the network fix.
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
            // With no cached fix anywhere, mInOutLoc keeps its previous value (null at first) and
            // the label is unchanged.
            if (location != null) {
                // Plain double-to-string joining: latitude 12.5 and longitude -3.25 give
                // "12.5,-3.25".
                mInOutLoc = location.getLatitude() + "," + location.getLongitude();
                tv_location.setText(mInOutLoc);
            }
        } catch (Exception e) {
            // Any failure, including a SecurityException, is only logged.
            e.printStackTrace();
        }
    }

    private void mTakePictureIntent() {
        try {
            // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail Bitmap
            // under the "data" extra.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        } catch (Exception e) {
            // If no camera app can handle the intent, the ActivityNotFoundException is caught and
            // logged.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled or empty results, so a previous preview and upload stay as they were.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            try {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    iv_take_picture.setImageBitmap(bitmap);
                    // Millisecond time in the name keeps each capture in a new file in the cache
                    // directory.
                    File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG at quality 90; compress writes into the open stream.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    // Closing before the upload ensures the file is fully written when OkHttp
                    // reads it.
                    out.close();
                    // Every capture starts an upload. mInOutImg changes only when the upload
                    // succeeds, so a failed second upload leaves the first photo's value while the
                    // preview shows the new one.
                    mUploadFileToServer(file);
                }
            } catch (Exception e) {
                // Write or upload-start errors are only logged; mInOutImg is unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the photo as a multipart request and, on success, stores the server's file object in
     * mInOutImg.
     */
    private void mUploadFileToServer(File mFile) {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.show();

            // The image goes in a form part named "file", carrying the local file name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), mFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", mFile.getName(), requestFile);
            // Credentials travel as text/plain multipart parts beside the file.
            RequestBody username = RequestBody.create(MediaType.parse("text/plain"), mUsername);
            RequestBody password = RequestBody.create(MediaType.parse("text/plain"), mPassword);
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getFileUpload(username, password, body).enqueue(new Callback<FileUpload>() {
                    @Override
                    public void onResponse(@NonNull Call<FileUpload> call, @NonNull Response<FileUpload> response) {
                        if (mSweetAlertDialog.isShowing()) {
                            mSweetAlertDialog.dismissWithAnimation();
                        }
                        // All four checks must pass. The status is compared as the string "1",
                        // ignoring case; a null data or file counts as failure.
                        if (response.body() != null && "1".equalsIgnoreCase(response.body().getStatus()) && response.body().getData() != null && response.body().getData().getFile() != null) {
                            // AndroidUtils.getJsonFromObj turns the file object into text;
                            // mSaveAttendance later sends that text as the image argument.
                            mInOutImg = AndroidUtils.getJsonFromObj(response.body().getData().getFile());
                        } else {
                            // On failure mInOutImg keeps any earlier value.
                            Toast.makeText(TchTakeAttendanceLocationActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<FileUpload> call, @NonNull Throwable t) {
                        if (mSweetAlertDialog.isShowing()) {
                            mSweetAlertDialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchTakeAttendanceLocationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Closes the dialog if building or enqueueing the call throws, since no callback
                // will run then.
                if (mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            // Offline: no dialog has been shown, so there is nothing to close; only the toast and
            // the error dialog appear.
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    /**
     * Sends the credentials, image text and location to the server and leaves the screen on
     * success.
     */
    private void mSaveAttendance() {
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();
            try {
                // Sends the fields as they are now; submit has already ensured mInOutImg and
                // mInOutLoc are non-null.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mSaveTeaherAtten(mUsername, mPassword, mInOutImg, mInOutLoc).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        // Status 1 means success: a toast, then onBackPressed, which moves to
                        // TchEmployeeAttnActivity.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            Toast.makeText(TchTakeAttendanceLocationActivity.this, getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else if (response.body() != null && response.body().get("err") != null) {
                            Toast.makeText(TchTakeAttendanceLocationActivity.this, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
                        } else {
                            // A null body, or one without "err", gives a generic failure message.
                            Toast.makeText(TchTakeAttendanceLocationActivity.this, getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchTakeAttendanceLocationActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // Closes the dialog if the call could not be started, since no callback will
                // arrive.
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow uses the same route as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so every menu event counts as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it always opens TchEmployeeAttnActivity and
        // finishes this one. The up arrow and a successful save reach this same route.
        Intent intent = new Intent(this, TchEmployeeAttnActivity.class);
        // Passes 2 under "mFromStudentOrTeacher"; the receiving screen decides what it means.
        intent.putExtra("mFromStudentOrTeacher", 2);
        startActivity(intent);
        finish();
    }
}
