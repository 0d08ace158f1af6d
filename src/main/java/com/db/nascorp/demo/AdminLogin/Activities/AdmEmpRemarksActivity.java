/*
 * Loads the remarks for the employee whose id is stored in the login preferences and lists them.
 * onCreate binds the views and sets up the toolbar. It reads the username, password and eid, shows
 * the add button only for the Admin user type, and then starts the request. mGetDataFromServer
 * shows a blocking progress dialog and sends an asynchronous Retrofit call. On a status of 1 it
 * parses the JSON into mRemark and either fills the RecyclerView or shows a no-data background.
 * The add button's listener reads mRemark too, so it works only after a successful response has
 * been parsed.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpAdmRemark;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmEmpRemarks;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdmEmpRemarksActivity extends AppCompatActivity {

    private RecyclerView mRecyclerEmpRemarks;
    private FrameLayout ll_parent;
    /**
     * Parsed server response. It stays null until a status-1 response is parsed, and the add
     * button refuses to open the add screen while it is null.
     */
    private EmpAdmRemark mRemark;
    private String mUsername, mPassword;
    /**
     * Read with a default of 0, and that 0 is still sent to the server when the key is absent.
     */
    private int eid;
    private FloatingActionButton mFloatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_emp_remarks);

        // Must run before the user-type check below, which sets the button's visibility and
        // listener.
        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.remarks));
        // The title is shown in the toolbar's own TextView, so the action bar's default title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        eid = mSharedPreferences.getInt("eid", 0);
        // A missing UserType reads as an empty string, so the button is hidden for it just as for
        // any value other than Admin.
        if (mSharedPreferences.getString("UserType", "").equalsIgnoreCase("Admin")) {
            mFloatingActionButton.setVisibility(View.VISIBLE);
            mFloatingActionButton.setOnClickListener(view -> {
                // The request is asynchronous, so a tap can arrive before any data; the user is
                // told to wait instead.
                if (mRemark == null) {
                    Toast.makeText(this, getResources().getString(R.string.pleaseWait), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent mIntent = new Intent(this, AdmAddEmpRemarksActivity.class);
                mIntent.putExtra("RemarksObj", mRemark.getData());
                startActivity(mIntent);
            });
        } else {
            mFloatingActionButton.setVisibility(View.GONE);
        }

        mGetDataFromServer();
    }

    private void mGetDataFromServer() {
        // Not cancelable, so it stays up until one of the branches below dismisses it.
        final SweetAlertDialog dialog = new SweetAlertDialog(AdmEmpRemarksActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        if (AndroidUtils.isInternetConnected(AdmEmpRemarksActivity.this)) {

            try {
                // This catch covers only building and enqueuing the call; exceptions thrown later
                // inside the callback are not caught here.
                ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                mApiInterface.getEmpRemarks(mUsername, mPassword, eid).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Dismissed before the body is checked, so the dialog closes even when
                        // Retrofit gives a null body for an unsuccessful HTTP response; that case
                        // shows no message.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        if (response.body() != null) {
                            // A status of 1 means success; any other value shows the response's
                            // "err" text instead.
                            if (response.body().get("status").getAsInt() == 1) {
                                Log.e("Remarks Data : ", response.body().toString());
                                Gson gson = new Gson();
                                mRemark = gson.fromJson(response.body(), EmpAdmRemark.class);
                                // A null data object and an empty remarks list both lead to the
                                // no-data background.
                                if (mRemark.getData() != null && mRemark.getData().getRemarks().size() > 0) {
                                    // A LinearLayoutManager built from only a context lays its
                                    // items out vertically.
                                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(AdmEmpRemarksActivity.this);
                                    mRecyclerEmpRemarks.setLayoutManager(horizontalLayoutManagaer);
                                    mRecyclerEmpRemarks.setItemAnimator(new DefaultItemAnimator());
                                    // Lets RecyclerView skip re-measuring itself when adapter
                                    // contents change.
                                    mRecyclerEmpRemarks.setHasFixedSize(true);
                                    AdapterForAdmEmpRemarks mAdapter = new AdapterForAdmEmpRemarks(AdmEmpRemarksActivity.this, mRemark.getData().getRemarks());
                                    mRecyclerEmpRemarks.setAdapter(mAdapter);
                                } else {
                                    // The background is set on the parent layout, so the image
                                    // shows where the list would otherwise be.
                                    ll_parent.setBackground(ContextCompat.getDrawable(AdmEmpRemarksActivity.this, R.drawable.no_data));
                                }

                            } else {
                                Toast.makeText(AdmEmpRemarksActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(AdmEmpRemarksActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // When offline, the user gets both a toast and the shared error dialog.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(AdmEmpRemarksActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(AdmEmpRemarksActivity.this);
        }
    }

    private void findViewByIDs() {
        mRecyclerEmpRemarks = findViewById(R.id.mRecyclerEmpRemarks);
        ll_parent = findViewById(R.id.ll_parent);
        mFloatingActionButton = findViewById(R.id.mFloatingActionButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back handling as the device back button;
        // true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen by default; the default back behaviour runs only if this
        // call throws.
        try {
            MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
