/*
 * Fetches the image gallery for the signed-in employee and shows it as a two-column grid. onCreate
 * shows a progress dialog and reads the username and password stored in the "LoginDetails"
 * preferences. When a connection is available, it sends them through Retrofit. The asynchronous
 * callback dismisses the dialog and then fills the grid, sets a no-data background, or shows a
 * toast. Without a connection it shows a toast and AndroidUtils' error dialog. Back presses are
 * routed to MySharedPefrences.mGetLoginDetails with the same credentials.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.ImageGallery.ImageGallery;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForImageGalleryEmp;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchImageShowActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView rv_image_gallery;
    /**
     * Read from preferences in onCreate and reused by onBackPressed.
     */
    private String mUsername, mPassword;
    private LinearLayout ll_parent;
    private SweetAlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_image_show);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle =  toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.image_gallery));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A progress-style dialog. It is dismissed on the response, failure and offline paths
        // alike.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences loginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // Missing keys default to empty strings, which are still sent with the request.
        mUsername = loginDetails.getString("Username", "");
        mPassword = loginDetails.getString("Password", "");

        if (AndroidUtils.isInternetConnected(this)){
            try {
                // The call is queued asynchronously, so results arrive later in onResponse or
                // onFailure, not on this line.
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getStudentImageGalleryForEmp(mUsername, mPassword);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The dialog is closed as soon as any body arrives, before its contents
                        // are checked.
                        if (response.body() != null){
                            if (dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            // Expects a "status" field: 1 means success, and any other value shows
                            // the server's "err" text as a toast.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1){
                                ImageGallery imageGallery = new Gson().fromJson(response.body(), ImageGallery.class);
                                // The grid is built only when the gallery list is non-empty. A
                                // null or empty list puts the no_data drawable behind the parent
                                // layout instead.
                                if (imageGallery != null && imageGallery.getData().getGallery() != null && imageGallery.getData().getGallery().size() > 0){
                                    // Two columns per row.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(TchImageShowActivity.this, 2);
                                    rv_image_gallery.setLayoutManager((gridLayoutManager));
                                    rv_image_gallery.setHasFixedSize(true);
                                    AdapterForImageGalleryEmp gallery = new AdapterForImageGalleryEmp(TchImageShowActivity.this, imageGallery.getData().getGallery());
                                    rv_image_gallery.setAdapter((gallery));
                                    rv_image_gallery.setItemAnimator(new DefaultItemAnimator());
                                }else {
                                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                                }
                            }else {
                                Toast.makeText(TchImageShowActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // Retrofit leaves the body null for a non-success HTTP response, which
                            // lands here.
                            if (dialog.isShowing()){
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(TchImageShowActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Covers network errors and responses that cannot be converted to JSON.
                        if (dialog.isShowing()){
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(TchImageShowActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            if (dialog.isShowing()){
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            // When offline, the toast is followed by the shared error dialog.
            AndroidUtils.errorDialogShow(this);
        }
    }

    // finding views by ids....
    private void findViewByIds() {
        rv_image_gallery = findViewById(R.id.rv_image_gallery);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back navigation runs only if mGetLoginDetails throws. Otherwise, what back
        // does is left to that call.
        try {
            MySharedPefrences.mGetLoginDetails(this,mUsername,mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
