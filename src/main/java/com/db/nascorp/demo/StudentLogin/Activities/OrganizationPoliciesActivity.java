/*
 * Shows the organization's policies in a scrolling list, fetched from the server as soon as the
 * screen is built. onCreate binds the views and toolbar first, then mGetDataFromServer reads the
 * saved login details, picks a student or employee request by user type, and shows a progress
 * dialog while the call runs. The Retrofit callback closes that dialog and then fills the
 * RecyclerView through an adapter, sets a no-data background on the parent layout, or shows a
 * toast. The credentials read during the fetch are kept in fields so the back handler can pass
 * them on.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies.OrganizationPolicies;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOrganizationPolicies;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganizationPoliciesActivity extends AppCompatActivity {

    /**
     * Root layout whose background is replaced by the no-data drawable when the server returns no
     * policies.
     */
    private LinearLayout ll_parent;
    private RecyclerView mRecyclerOrganizationPolicies;
    /**
     * Filled by mGetDataFromServer from the LoginDetails preferences and reused later by
     * onBackPressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization_policies);

        // Views must be bound before the fetch starts, because the callback writes to both view
        // fields.
        findViewByIds();
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // setSupportActionBar just above gives the activity an action bar, so requireNonNull only
        // guards the up-arrow setup.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The layout's own title TextView carries the screen name, which is why the default action
        // bar title is hidden below.
        TextView tv_actionbar_array_student_listview = mToolbar.findViewById(R.id.toolbar_title);
        tv_actionbar_array_student_listview.setText(getResources().getString(R.string.OrganizationPolicies));

        // Hide the toolbar title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mGetDataFromServer();
    }

    private void mGetDataFromServer() {
        // Missing keys fall back to empty strings and zero ids, and these are sent to the server
        // as they are.
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");
        // Only one id is sent per request: the school id for students and the employee id for
        // teachers and admins.
        int mSchoolId = mSharedPreferences.getInt("sid", 0);
        int mEmployeeId = mSharedPreferences.getInt("eid", 0);
        String mUserType = mSharedPreferences.getString("UserType", "");
        final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user waits until the callback dismisses it.
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.show();
        try {
            ApiInterface mApi = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
            Call<JsonObject> mModelCall = null;

            // User type is matched ignoring case, and Teacher and Admin both use the employee
            // endpoint with the employee id.
            if (mUserType.equalsIgnoreCase("Student"))
                mModelCall = mApi.getStuOrganizationPolicies(mUsername, mPassword, mSchoolId);
            else if (mUserType.equalsIgnoreCase("Teacher"))
                mModelCall = mApi.getEmpOrganizationPolicies(mUsername, mPassword, mEmployeeId);
            else if (mUserType.equalsIgnoreCase("Admin"))
                mModelCall = mApi.getEmpOrganizationPolicies(mUsername, mPassword, mEmployeeId);

            // enqueue runs the request in the background, and on Android Retrofit delivers these
            // callbacks on the main thread, so they can update views directly.
            mModelCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Retrofit returns a null body for non-2xx responses as well as for empty
                    // ones, and both cases end in the generic error toast.
                    if (response.body() != null) {
                        if (mSweetAlertDialog.isShowing()) mSweetAlertDialog.dismissWithAnimation();
                        if (response.body() != null) {
                            // A status of 1 marks success; any other value is treated as an error,
                            // and its message is read from the err field.
                            if (response.body().get("status").getAsInt() == 1) {
                                // The whole JSON object is mapped onto the entity, and the list is
                                // shown only when data and its policies list are both present and
                                // the list is non-empty.
                                OrganizationPolicies mOrganizationPolicies = new Gson().fromJson(response.body(), OrganizationPolicies.class);
                                if (mOrganizationPolicies.getData() != null &&
                                        mOrganizationPolicies.getData() != null &&
                                        mOrganizationPolicies.getData().getPolicies() != null &&
                                        mOrganizationPolicies.getData().getPolicies().size() > 0) {
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(OrganizationPoliciesActivity.this);
                                    mRecyclerOrganizationPolicies.setLayoutManager(layoutManager);
                                    mRecyclerOrganizationPolicies.setItemAnimator(new DefaultItemAnimator());
                                    // Tells RecyclerView that adapter changes don't alter its own
                                    // size, so it can skip re-measuring.
                                    mRecyclerOrganizationPolicies.setHasFixedSize(true);
                                    AdapterForOrganizationPolicies mAdapter = new AdapterForOrganizationPolicies(OrganizationPoliciesActivity.this, mOrganizationPolicies.getData().getPolicies());
                                    mRecyclerOrganizationPolicies.setAdapter(mAdapter);
                                } else {
                                    // An empty or missing list shows the no-data drawable instead
                                    // of a blank screen.
                                    ll_parent.setBackground(ContextCompat.getDrawable(OrganizationPoliciesActivity.this, R.drawable.no_data));
                                }
                            } else {
                                Toast.makeText(OrganizationPoliciesActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (mSweetAlertDialog.isShowing()) mSweetAlertDialog.dismissWithAnimation();
                        Toast.makeText(OrganizationPoliciesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network and conversion failures land here, and the dialog is closed first so
                    // it doesn't stay on screen.
                    if (mSweetAlertDialog.isShowing()) mSweetAlertDialog.dismissWithAnimation();
                    Toast.makeText(OrganizationPoliciesActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or enqueuing the call are only logged.
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        mRecyclerOrganizationPolicies = findViewById(R.id.mRecyclerOrganizationPolicies);
        ll_parent = findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is acted on, but every item returns true, so the menu event
        // is always consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back navigation is handed to the preferences helper with the stored credentials, and
            // the framework's default back behaviour runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(OrganizationPoliciesActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
