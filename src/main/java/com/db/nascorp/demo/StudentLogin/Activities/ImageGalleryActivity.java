/*
 * Fetches the student's image gallery from the server and shows it as a two-column grid, or a
 * no-data background when there is nothing to show. onCreate loads credentials, a student id and a
 * dashboard mode from shared preferences. It then makes an asynchronous Retrofit call whose
 * callbacks dismiss the shared progress dialog and fill the RecyclerView. Without a connection no
 * request is made and an error dialog is shown instead. The dashboard mode also decides back
 * navigation: mode 3 uses the normal back stack, and any other value hands the stored credentials
 * to MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.ImageGallery;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForImageGallery;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageGalleryActivity extends AppCompatActivity {

    private RecyclerView rv_image_gallery;
    private LinearLayout ll_parent;

    private String mUsername, mPassword;
    /**
     * Student id sent with the request; 0 means none was stored, which triggers the fallback
     * lookup in onCreate.
     */
    private int sid = 0;
    /**
     * Dashboard mode; it is assigned in onCreate from getInt, which returns 0 when the key is
     * absent, so it holds a value before onBackPressed can read it.
     */
    private Integer adminStudentDashboard = null;

    /**
     * Kept as a field so the asynchronous callbacks can dismiss it after onCreate has returned.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.image_gallery));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        sid = sharedPreferences.getInt("sid", 0);
        adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);

        // In mode 3 with no sid of its own, the id is read from a separate preferences file; if
        // that file has none either, 0 is sent.
        if (adminStudentDashboard == 3 && sid == 0) {
            SharedPreferences sharedPreferencesForAdminStudentDashboard = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
            sid = sharedPreferencesForAdminStudentDashboard.getInt("sid", 0);
        }
        boolean status = AndroidUtils.isInternetConnected(this);
        if (status) {
            try {
                Call<JsonObject> call;
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // the callbacks back on the main thread, so they can touch views directly.
                call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStudentImageGallery(mUsername, mPassword, sid);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // A null body, which Retrofit gives for non-2xx responses, is treated as a
                        // generic failure.
                        if (response.body() != null) {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            // Success needs a "status" field whose string value is "1"; any other
                            // value shows the server's "err" text instead.
                            if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                try {
                                    // Maps the same JsonObject onto the ImageGallery entity; a
                                    // parse error is caught below and leaves the grid empty.
                                    ImageGallery mImageGallery = new Gson().fromJson(response.body(), ImageGallery.class);
                                    // Null data, a null gallery list or an empty list all lead to
                                    // the no-data background.
                                    if (mImageGallery.getData() != null && mImageGallery.getData().getGallery() != null && mImageGallery.getData().getGallery().size() > 0) {
                                        // Two items per row; the adapter receives the gallery list
                                        // as parsed.
                                        GridLayoutManager layoutManager = new GridLayoutManager(ImageGalleryActivity.this, 2);
                                        rv_image_gallery.setLayoutManager(layoutManager);
                                        rv_image_gallery.setHasFixedSize(true);
                                        AdapterForImageGallery adapterForImageGallery = new AdapterForImageGallery(ImageGalleryActivity.this, mImageGallery.getData().getGallery());
                                        rv_image_gallery.setAdapter(adapterForImageGallery);
                                        rv_image_gallery.setItemAnimator(new DefaultItemAnimator());
                                    } else {
                                        ll_parent.setBackground(ContextCompat.getDrawable(ImageGalleryActivity.this, R.drawable.no_data));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Shows the server-supplied message from the "err" field of the
                                // response.
                                Toast.makeText(ImageGalleryActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (pDialog.isShowing())
                                pDialog.dismissWithAnimation();
                            Toast.makeText(ImageGalleryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Reached on network errors or when the response cannot be converted to a
                        // JsonObject.
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        Toast.makeText(ImageGalleryActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // Shown after the toast so the user also gets a dialog about the missing connection.
            AndroidUtils.errorDialogShow(ImageGalleryActivity.this);
        }
    }

    private void findViewByIds() {
        rv_image_gallery = findViewById(R.id.rv_image_gallery);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it follows the same mode-dependent
        // rule; true is returned for every item, so all of them count as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Mode 3 returns through the back stack; other modes try the credential hand-off and fall
        // back to the default back behaviour only if it throws.
        if (adminStudentDashboard == 3)
            super.onBackPressed();
        else {
            try {
                MySharedPefrences.mGetLoginDetails(ImageGalleryActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }
}
