/*
 * Shows the teacher's admission registrations in a list that is fetched from the server once, when
 * the screen is created. onCreate reads the stored username and password, and mGetDataFromServer
 * sends them with the request. A successful reply is parsed with Gson into AdmissionReg and handed
 * to AdapterForAdmissionReg, together with its cursor, its isHn flag and the RecyclerView itself.
 * The floating button opens the new-registration screen, and both the toolbar's up arrow and the
 * back key go through onBackPressed.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmissionReg;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForAdmissionReg;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TchAdmissionRegistrationListActivity extends AppCompatActivity {

    /**
     * Gets its layout manager, animator and adapter only after a non-empty reply arrives; until
     * then it shows nothing.
     */
    private RecyclerView mRecyclerViewRegistration;
    /**
     * Read from the "LoginDetails" preferences in onCreate; an absent key becomes an empty string,
     * which is still sent as is.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_admission_registration_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.registration));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mRecyclerViewRegistration = findViewById(R.id.mRecyclerViewRegistration);
        FloatingActionButton fab_add = findViewById(R.id.fab_add);

        SharedPreferences sh = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sh.getString("Username", "");
        mPassword = sh.getString("Password", "");

        // Finishes this screen after starting the add screen, so this list is not left beneath it
        // on the back stack.
        fab_add.setOnClickListener(v -> {
            startActivity(new Intent(this, TchAdmissionAddNewRegistrationActivity.class));
            finish();
        });

        mGetDataFromServer();
    }

    private void mGetDataFromServer() {
        // When offline, no request is made; a toast and the shared error dialog are shown instead.
        if (AndroidUtils.isInternetConnected(this)) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(getResources().getString(R.string.pleaseWait));
            // Not cancelable, so the dialog stays up until one of the branches below dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            try {
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .getAdmissionRegistration(mUsername, mPassword, "1", null, null, null)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // Dismisses only a dialog that is still showing.
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A missing body and any status other than 1 both end in the same
                                // no-data toast as an empty list.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    AdmissionReg model = new Gson().fromJson(response.body(), AdmissionReg.class);
                                    // Null data, a null list and a zero-length list all count as
                                    // empty; only a list with at least one entry sets up the
                                    // adapter.
                                    if (model.getData() != null && model.getData().getRegistrations() != null && model.getData().getRegistrations().size() > 0) {
                                        mRecyclerViewRegistration.setLayoutManager(new LinearLayoutManager(TchAdmissionRegistrationListActivity.this));
                                        mRecyclerViewRegistration.setItemAnimator(new DefaultItemAnimator());
                                        mRecyclerViewRegistration.setAdapter(new AdapterForAdmissionReg(TchAdmissionRegistrationListActivity.this,
                                                model.getData().getRegistrations(), model.getData().getCursor(), model.getData().isHn(), mRecyclerViewRegistration));
                                    } else {
                                        Toast.makeText(TchAdmissionRegistrationListActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(TchAdmissionRegistrationListActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Transport failures get a different message from an empty or
                                // rejected reply.
                                Toast.makeText(TchAdmissionRegistrationListActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                // Reached if building or queuing the call throws; the dialog is closed but no
                // message is shown.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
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
        // Returns true for every item, so the event counts as handled whether or not it was the up
        // arrow.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is handed to MySharedPefrences.mGetLoginDetails with the stored credentials; the
        // default back behaviour runs only when that call throws.
        try {
            com.db.nascorp.demo.Utils.MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
