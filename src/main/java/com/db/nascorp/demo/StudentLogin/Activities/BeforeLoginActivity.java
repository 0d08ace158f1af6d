/*
 * Fetches the list of schools before login and decides what the user sees next. Gson maps the raw
 * JSON body into AllSchools. With more than one school, a RecyclerView lists them. With exactly
 * one school, its URL, logo, name, town, short name and phone are saved to the
 * "LoginDetails_BaseUrl" preferences, and LoginActivity opens with that school as an extra. An
 * empty or null list leaves the screen blank after the dialog closes. A null body, a failed call
 * or no connection shows an error message instead.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchools;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForBeforeLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeforeLoginActivity extends AppCompatActivity {

    private RecyclerView rv_allSchools;
    /**
     * Starts as an empty object and is replaced by the parsed response.
     */
    private AllSchools mAllSchools = new AllSchools();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_login);
        // Orientation is left to the device instead of being locked.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIds();
        // requireNonNull throws if the activity has no action bar, instead of failing later on a
        // null.
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Declared final so the anonymous callback can dismiss it.
        final SweetAlertDialog dialog = new SweetAlertDialog(this, 5);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (AndroidUtils.isInternetConnected(this)) {
            try {
                // Uses the pre-login Retrofit instance and takes the body as a raw JsonObject,
                // which is mapped by hand below.
                Api.getRetrofitInstance().create(ApiInterface.class).getAllSchools().enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Dismissed before the body is checked, so the dialog closes on every
                        // response.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            try {
                                JsonObject JBody = response.body();
                                Gson gson = new Gson();
                                // Any exception from mapping or reading fields is caught below and
                                // only printed, leaving the screen as it is.
                                mAllSchools = gson.fromJson(JBody, AllSchools.class);
                                if (mAllSchools != null) {
                                    // A null or empty school list falls through with no message.
                                    if (mAllSchools.getData() != null && mAllSchools.getData().size() > 0) {
                                        // More than one school: show them all in a list.
                                        if (mAllSchools.getData().size() > 1) {
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(BeforeLoginActivity.this);
                                            rv_allSchools.setLayoutManager(layoutManager);
                                            rv_allSchools.setItemAnimator(new DefaultItemAnimator());

                                            AdapterForBeforeLogin adapter = new AdapterForBeforeLogin(BeforeLoginActivity.this, mAllSchools.getData());
                                            rv_allSchools.setAdapter(adapter);
                                            rv_allSchools.setHasFixedSize(true);
                                        } else if (mAllSchools.getData().size() == 1) {
                                            // A single school: store its details and go straight to login
                                            if (mAllSchools.getData().get(0) != null) {
                                                SharedPreferences preferences = getSharedPreferences("LoginDetails_BaseUrl", MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                // A school without a logo throws here; the catch
                                                // then skips both the saving and the navigation.
                                                editor.putString("ImageURL", mAllSchools.getData().get(0).getLogo().getServingUrl());
                                                editor.putString("BaseURL", mAllSchools.getData().get(0).getUrl());
                                                editor.putString("SchoolName", mAllSchools.getData().get(0).getName());
                                                editor.putString("Town", mAllSchools.getData().get(0).getTown());
                                                editor.putString("ShortName", mAllSchools.getData().get(0).getShort_name());
                                                editor.putString("Phone", mAllSchools.getData().get(0).getPhoneNo());
                                                // apply writes in the background, and the values are
                                                // visible to later reads in this process right away.
                                                editor.apply();

                                                Intent intent = new Intent(BeforeLoginActivity.this, LoginActivity.class);
                                                // The selected school entry travels to LoginActivity
                                                // as a Serializable extra.
                                                intent.putExtra("AllSchoolObj", (Serializable) mAllSchools.getData().get(0));
                                                startActivity(intent);
                                                // Finishing removes this screen from the back stack,
                                                // so back from login does not return here.
                                                finish();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Retrofit gives a null body for a non-success HTTP response.
                            Toast.makeText(BeforeLoginActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(BeforeLoginActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                    }
                });
            } catch (Exception e) {
                // An exception while building or enqueuing the call still closes the dialog before
                // it is printed.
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
            // Offline: no request is made; a toast and the shared error dialog are shown.
            AndroidUtils.errorDialogShow(this);
        }
    }

    private void findViewByIds() {
        rv_allSchools = findViewById(R.id.rv_allSchools);
    }
}
