/*
 * Lists the student's documents from the server and lets a photo taken with the camera be added as
 * a document. onCreate reads the stored login and loads the list with mGetDocuments.
 * mTakePictureIntent creates a file for the camera to write into, and onActivityResult uploads
 * that file. The upload callback then calls mAddDocument with the returned attachment and mDocID,
 * and a saved document reloads the list. The public mDocID and tv_attachment_fileName are never
 * assigned in this class, so their values at upload time are the ones that mAddDocument and the
 * label use.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.MyDocuments.StuMyDocData;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForStuMyDoc;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuMyDocumentsActivity extends AppCompatActivity {

    /**
     * Request code that matches the camera result to this screen's launch in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    public TextView tv_attachment_fileName;
    /**
     * Document id sent with each added document; it is 0 unless set from outside this class.
     */
    public int mDocID;
    /**
     * The file the camera writes into; it is kept between mTakePictureIntent and onActivityResult
     * and is null until a capture is started.
     */
    private File photoFile;
    private RecyclerView rv_documents;
    private LinearLayout ll_parent;
    private String mUsername, mPassword;
    private int adminStudentDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_my_documents);

        rv_documents = findViewById(R.id.rv_documents);
        ll_parent = findViewById(R.id.ll_parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.myDocuments));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPreferences.getString("Username", "");
        mPassword = mPreferences.getString("Password", "");
        // Read once here; 3 makes back behave normally, and any other value, including the default
        // 0, goes through mGetLoginDetails.
        adminStudentDashboard = mPreferences.getInt("AdminStudentDashboard", 0);

        mGetDocuments();
    }

    private void mGetDocuments() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // When offline, the list is not requested and an error dialog is shown.
        if (AndroidUtils.isInternetConnected(this)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                apiInterface.getStudentDocuments(mUsername, mPassword).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        if (response.body() != null) {
                            if (response.body().get("status").getAsInt() == 1) {
                                StuMyDocData docData = null;
                                // data is parsed only when it is a JSON object; a missing or
                                // non-object data field leaves docData null, so the no-data
                                // background is shown.
                                if (response.body().has("data") && response.body().get("data").isJsonObject()) {
                                    docData = new Gson().fromJson(response.body().get("data"), StuMyDocData.class);
                                }
                                if (docData != null && docData.getList() != null && docData.getList().size() > 0) {
                                    ll_parent.setBackground(null);
                                    // The layout manager and animator are set again on every
                                    // successful load, including the reload after a document is
                                    // added.
                                    rv_documents.setLayoutManager(new LinearLayoutManager(StuMyDocumentsActivity.this));
                                    rv_documents.setItemAnimator(new DefaultItemAnimator());
                                    rv_documents.setAdapter(new AdapterForStuMyDoc(StuMyDocumentsActivity.this, docData.getList()));
                                } else {
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(StuMyDocumentsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);
        }
    }

    public void mTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // createTempFile adds random characters to this prefix, so repeated captures get
            // distinct files in the app's external pictures folder.
            String imageFileName = "School_Doc_" + AndroidUtils.mGetFileName();
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            photoFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            // The FileProvider authority is the package name, so the manifest's provider must
            // declare that authority; otherwise getUriForFile throws and the catch shows an error
            // toast.
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName(), photoFile);
            // EXTRA_OUTPUT makes the camera write the full image to photoFile instead of returning
            // a thumbnail in the result Intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After the upload returns an attachment string, the label is updated if one is set, and the
     * document is registered through mAddDocument.
     */
    private void mUploadFileToServer(File file) {
        AndroidUtils.mUploadFile(this, mUsername, mPassword, file, attachment -> {
            if (tv_attachment_fileName != null)
                tv_attachment_fileName.setText(file.getName());
            mAddDocument(attachment);
        });
    }

    /**
     * No progress dialog is shown here; a status of 1 reloads the list through mGetDocuments,
     * which shows its own dialog.
     */
    private void mAddDocument(String attachment) {
        try {
            ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
            apiInterface.mAddStuDoc(mUsername, mPassword, mDocID, attachment).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.body() != null) {
                        if (response.body().get("status").getAsInt() == 1) {
                            Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.saveSuccessfully), Toast.LENGTH_SHORT).show();
                            mGetDocuments();
                        } else {
                            Toast.makeText(StuMyDocumentsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    Toast.makeText(StuMyDocumentsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image is read from photoFile rather than from the data Intent, so only the result
        // code, the request code and the file are checked.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE && photoFile != null && photoFile.exists()) {
            mUploadFileToServer(photoFile);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through the onBackPressed override below, so it follows the same
        // AdminStudentDashboard rule.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // With 3, the normal back runs; otherwise MySharedPefrences.mGetLoginDetails is called
        // with the stored credentials instead, and the normal back runs only if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
