/*
 * Lets a logged-in user change their password, then signs that account out and either switches to
 * another stored account or returns to the login screen. In onCreate, the saved username, password
 * and ids are read from the "LoginDetails" preferences into fields that later callbacks use. The
 * button handler checks the three inputs, shows a blocking progress dialog and calls the
 * changePassword endpoint. On status "1" it calls mLogoutThisUser with the new password. After a
 * successful logout, that method either calls mLoginOnNewUserIfPassChange for the first remaining
 * stored user, which opens the dashboard, or opens LoginActivity when no user remains. Every
 * network step is an asynchronous Retrofit callback, so each step starts only after the previous
 * response arrives.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * The three password inputs; the show-password checkbox switches masking on all three
     * together.
     */
    private TextInputEditText et_oldPassword, et_newPassword, et_confirmPassword;
    private Button btn_changePassword;
    private CheckBox cb_showPassword;
    private int sid = 0;
    /**
     * Saved credentials from the "LoginDetails" preferences, defaulting to empty strings rather
     * than null when absent; used by the change request and by onBackPressed.
     */
    String mUsername, mPassword;
    /**
     * Created fresh on each valid submit and dismissed in onResponse, in onFailure or in the
     * offline branch.
     */
    ProgressDialog dialog;
    /**
     * Stored user id read in onCreate and passed to mLogoutThisUser after a successful change.
     */
    int uid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Must run after setContentView and before the listeners below, because the listeners use
        // the bound fields.
        findViewByIs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull cannot fail here because setSupportActionBar has just installed the
        // toolbar as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        textViewTitle.setText(getResources().getString(R.string.change_pass));
        // The default title is hidden because the custom TextView inside the toolbar shows it
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Mode 0 is MODE_PRIVATE; the same preference file is cleared later during logout.
        SharedPreferences settings = getSharedPreferences("LoginDetails", 0);
        mUsername = settings.getString("Username", "");
        mPassword = settings.getString("Password", "");
        sid = settings.getInt("sid", 0);
        uid = settings.getInt("uid",0);

        // A null transformation shows plain text; a new PasswordTransformationMethod masks the
        // text again.
        cb_showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                et_oldPassword.setTransformationMethod(null);
                et_newPassword.setTransformationMethod(null);
                et_confirmPassword.setTransformationMethod(null);
            } else {
                et_oldPassword.setTransformationMethod(new PasswordTransformationMethod());
                et_newPassword.setTransformationMethod(new PasswordTransformationMethod());
                et_confirmPassword.setTransformationMethod(new PasswordTransformationMethod());
            }
        });

        btn_changePassword.setOnClickListener(v -> {
            // Inputs are trimmed, so " abc " and "abc" count as equal and an all-space field
            // counts as empty.
            final String mNewPass = et_newPassword.getText().toString().trim();
            final String mConfirmPass = et_confirmPassword.getText().toString().trim();

            // Checks run in order and only the first failure shows a toast; for example, old
            // filled, new "abc" and confirm "abd" reach the mismatch toast, and no request is
            // sent. The match check uses case-sensitive equals.
            if (et_oldPassword.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.oldPasswordNotNull), Toast.LENGTH_SHORT).show();
            } else if (mNewPass.equalsIgnoreCase("")) {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.newPasswordNotNull), Toast.LENGTH_SHORT).show();
            } else if (mConfirmPass.equalsIgnoreCase("")) {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.confirmPasswordNotNull), Toast.LENGTH_SHORT).show();
            } else if (!mNewPass.equals(mConfirmPass)) {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
            } else {
                // Non-cancelable, so the user cannot leave or resubmit while the request is
                // outstanding.
                dialog = new ProgressDialog(this);
                dialog.setMessage(getResources().getString(R.string.pleaseWait));
                dialog.setCancelable(false);
                dialog.show();

                // The device's ANDROID_ID is not used by the change request; it is passed on to
                // the logout request.
                String mUniqueAndroidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                if (mUsername != null && mPassword != null) {
                    if (!mNewPass.equalsIgnoreCase("")) {
                        if (AndroidUtils.isInternetConnected(ChangePasswordActivity.this)) {
                            try {
                                final ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                                // Sends the username, the trimmed old password as typed and the
                                // new password; the stored mPassword is not part of this call.
                                Call<JsonObject> call = apiService.changePassword(mUsername, et_oldPassword.getText().toString().trim(), mNewPass);
                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                                        // The dialog is dismissed before the body is inspected, so
                                        // it closes whatever the server returns.
                                        if (dialog.isShowing())
                                            dialog.dismiss();
                                        if (response.body() != null) {
                                            // Status is compared as the string "1"; any other
                                            // value shows the server's "err" text.
                                            if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                                // Logout is sent with the new password, because the
                                                // server now holds that password for this user.
                                                mLogoutThisUser(mUsername,mNewPass,mUniqueAndroidId,uid);
                                                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.passwordChangeSuccessfully), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(ChangePasswordActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                        if (dialog.isShowing())
                                            dialog.dismiss();
                                        Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // No callback will run when offline, so the dialog must be dismissed
                            // here.
                            if (dialog.isShowing())
                                dialog.dismiss();
                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(ChangePasswordActivity.this);
                        }
                    }
                }
            }
        });

    }

    /**
     * Logs out the given username with its password and device id; it does nothing when the
     * username or password is empty. On status "1" it wipes the preferences and this user's
     * database row, then moves to another stored account or to login. A non-"1" status shows a
     * toast. Any exception while handling the response clears both tables and forces a fresh
     * login. The mUid parameter is accepted but not read.
     */
    final void mLogoutThisUser(final String mUsername, final String mPass, final String mUniqueAndroidId, final int mUid) {
        if (mUsername != null && mPass != null && !mUsername.equalsIgnoreCase("") && !mPass.equalsIgnoreCase("")) {
            if (AndroidUtils.isInternetConnected(ChangePasswordActivity.this)) {
                try {
                    final ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> call = apiService.mUserLogout(mUsername, mPass, mUniqueAndroidId);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                            if (response.body() != null) {
                                try {
                                    if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {

                                        SharedPreferences settings = getSharedPreferences("LoginDetails", 0);
                                        SharedPreferences.Editor editor = settings.edit();
                                        // clear() removes every key in "LoginDetails", not only
                                        // this user's; apply() writes in the background.
                                        editor.clear();
                                        editor.apply();

                                        MyDataSource dataSource = new MyDataSource(ChangePasswordActivity.this);
                                        dataSource.open();
                                        // The row is deleted before the remaining users are read,
                                        // so the list cannot hand back the account that just
                                        // logged out.
                                        dataSource.deleteRowByUsername(mUsername);
                                        List<UserDetails> mList = dataSource.getAllUserDetailsData();
                                        if (mList != null && mList.size() > 0) {
                                            // Takes the first row the data source returns; which
                                            // account that is depends on the query's order.
                                            UserDetails mDetails = mList.get(0);
                                            String mStoredUsername = mDetails.getUsername();
                                            String mStoredPassword = mDetails.getPassword();
                                            int mStoredUid = mDetails.getUid();

                                            // Clear notifications, then log in as the next stored user
                                            dataSource.deleteTableNotificationDetails();
                                            // The login request is asynchronous, so
                                            // dataSource.close() below runs before its response
                                            // arrives; the callback opens its own data source.
                                            mLoginOnNewUserIfPassChange(mStoredUsername, mStoredPassword, mStoredUid);
                                        } else if (mList.size() == 0) {

                                            Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();

                                        }
                                        dataSource.close();
                                    } else {
                                        Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Fallback when response handling throws: all stored users and
                                    // notifications are deleted and the user is sent to login.
                                    try {
                                        MyDataSource dataSource = new MyDataSource(ChangePasswordActivity.this);
                                        dataSource.open();
                                        dataSource.deleteTableUserDetails();
                                        dataSource.deleteTableNotificationDetails();
                                        dataSource.close();

                                        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ChangePasswordActivity.this);
            }
        }
    }

    /**
     * Logs in as a stored account through getLoginDetailsForReffreshButton, with 1 as the third
     * argument. On success it refills the preferences, marks the account active and opens
     * DashboardActivity with the parsed LoginDetails. On a non-1 status it shows the server's
     * "err" text.
     */
    private void mLoginOnNewUserIfPassChange(String mStoredUsername, String mStoredPassword, final int mUID) {
        if (AndroidUtils.isInternetConnected(ChangePasswordActivity.this)) {
            try {
                final ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiService.getLoginDetailsForReffreshButton(mStoredUsername, mStoredPassword, 1);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
                        if (response.body() != null) {
                            try {
                                // Status is read as an int here; Gson's getAsInt also parses a
                                // string primitive such as "1".
                                if (response.body().get("status").getAsInt() == 1) {
                                    LoginDetails login = new Gson().fromJson(response.body(), LoginDetails.class);
                                    // Refills the preferences that mLogoutThisUser cleared, now
                                    // for the switched-to account.
                                    MySharedPefrences.saveValueInSharedPrefrence(ChangePasswordActivity.this, login, mStoredUsername, mStoredPassword);

                                    // Make current user active in Database
                                    if (mUID != 0) {
                                        MyDataSource dataSource = new MyDataSource(ChangePasswordActivity.this);
                                        dataSource.open();
                                        // All rows are reset to inactive first, then only this uid
                                        // is set to 1, leaving exactly one active row.
                                        dataSource.mUpdateIsActiveZero();
                                        dataSource.mUpdateIsActiveByUid(String.valueOf(mUID), 1);
                                        dataSource.close();
                                    }

                                    Intent intent = new Intent(ChangePasswordActivity.this, DashboardActivity.class);
                                    intent.putExtra("LoginDetails", login);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    startActivity(intent);
                                    // Finishing removes this screen, so back from the dashboard
                                    // does not return here.
                                    finish();
                                } else {
                                    Toast.makeText(ChangePasswordActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(ChangePasswordActivity.this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are consumed here.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back is routed through mGetLoginDetails with the stored credentials; the default
            // back behaviour runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(ChangePasswordActivity.this,mUsername,mPassword);
        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Binds the input, button and checkbox views from the layout set in onCreate.
     */
    private void findViewByIs() {
        et_oldPassword = findViewById(R.id.et_oldPassword);
        et_newPassword = findViewById(R.id.et_newPassword);
        et_confirmPassword = findViewById(R.id.et_confirmPassword);
        btn_changePassword = findViewById(R.id.btn_changePassword);
        cb_showPassword = findViewById(R.id.cb_showPassword);
    }
}
