/*
 * Shows a school-branded sign-in screen and sends the entered credentials, device details and a
 * stored push token to the post-login REST endpoint. On success it either opens a change-password
 * dialog, or saves the session and opens the dashboard. onCreate first sets the shared static
 * post-login base URL from preferences, which the forgot-password link reads. The school shown
 * comes from an AllSchool extra in the launching intent, or from saved preferences when that extra
 * has no name. Before the dashboard starts and this screen finishes, credentials and profile are
 * written both to preferences and to a local user table.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaredrummler.android.device.DeviceName;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    EditText et_username,et_password;
    /**
     * Trimmed field text captured at each login click and reused by the response callback.
     */
    String username,password;
    private TextView tv_forgotAccount,tv_loginTitle,tv_town;
    private Button btn_login;
    private ImageView iv_login;
    /**
     * Push token read from preferences in onCreate; it is an empty string if none was stored, and
     * it is sent with every login request.
     */
    private String token;
    private CheckBox cb_showPassword;
    /**
     * School passed in by the launching intent; it may be null, and mSaveLoginDetailsInLocalDB
     * reads it again to fill the school columns.
     */
    private AllSchool mAllSchool;
    /**
     * Parsed login response, kept so it can be saved and passed on to the dashboard.
     */
    LoginDetails mLoginDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Must run before the listeners below are attached, because they use the view fields it
        // fills.
        findViewByIds();

        // requireNonNull throws if the theme provides no action bar, so this screen depends on one
        // being present.
        Objects.requireNonNull(getSupportActionBar()).hide();

        try {
            SharedPreferences mLoginDetails_baseURL = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
            String mBaseUrl = mLoginDetails_baseURL.getString("BaseURL","");
            Api.BASE_URL_After_Login = "https://"+mBaseUrl;
            SharedPreferences mLoginDetails_fmcToken = getSharedPreferences("LoginDetails_FMC_Token", Context.MODE_PRIVATE);
            // The token is read here once, so a token stored after this screen opens is not sent
            // until the activity is recreated.
            token = mLoginDetails_fmcToken.getString("FCM_Token","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String appVersion = MySharedPefrences.getAppVersionName(LoginActivity.this);
            TextView mAppVersion = findViewById(R.id.tv_app_version);
            mAppVersion.setText("Version : "+appVersion);
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // A missing extra yields null; a wrong type throws ClassCastException, which the catch
            // below prints before moving on.
            mAllSchool = (AllSchool) getIntent().getSerializableExtra("AllSchoolObj");
            // A school with a non-empty name is displayed directly; its logo URL is preferred,
            // with the stored ImageURL used only when the logo or its serving URL is null.
            if(mAllSchool != null && mAllSchool.getName() != null &&  !mAllSchool.getName().equalsIgnoreCase("")){
                tv_loginTitle.setText(mAllSchool.getName());
                tv_town.setText(mAllSchool.getTown());
                if(mAllSchool.getLogo() != null && mAllSchool.getLogo().getServingUrl() != null)
                    Picasso.with(LoginActivity.this).load(mAllSchool.getLogo().getServingUrl()).into(iv_login);
                else {
                    SharedPreferences mLoginDetails_BaseUrl = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                    String image_url = mLoginDetails_BaseUrl.getString("ImageURL","");
                    if(!image_url.equalsIgnoreCase(""))
                        Picasso.with(LoginActivity.this).load(image_url).into(iv_login);
                }
            } else {
                // With no usable school in the intent, title, town and image all come from the
                // same preferences file.
                SharedPreferences mLoginDetails_BaseUrl = getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                String image_url = mLoginDetails_BaseUrl.getString("ImageURL","");
                String mSchoolName = mLoginDetails_BaseUrl.getString("SchoolName","");
                String mTown = mLoginDetails_BaseUrl.getString("Town","");
                tv_loginTitle.setText(mSchoolName);
                tv_town.setText(mTown);
                Picasso.with(LoginActivity.this).load(image_url).into(iv_login);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the transformation method shows the password as plain text; unchecking restores
        // masking.
        cb_showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                et_password.setTransformationMethod(null);
            } else {
                et_password.setTransformationMethod(new PasswordTransformationMethod());
            }
        });

        // Validation order is username first, then password; the request is only built when both
        // are non-empty after trimming.
        btn_login.setOnClickListener(view -> {
            username = et_username.getText().toString().trim();
            password = et_password.getText().toString().trim();
            if(username != null && !username.equalsIgnoreCase("")){
                if(password.equalsIgnoreCase("")){
                    // setError shows an inline message on the field instead of a toast.
                    et_password.setFocusable(true);
                    et_password.setError(getResources().getString(R.string.emptyPass));
                } else {
                    // The progress dialog cannot be cancelled by the user, so each network
                    // callback branch below dismisses it explicitly.
                    SweetAlertDialog dialog = new SweetAlertDialog(LoginActivity.this,SweetAlertDialog.PROGRESS_TYPE);
                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                    dialog.setCancelable(false);
                    dialog.show();

                    // The device's secure Android ID, model and manufacturer are sent so the
                    // server can record which device logged in.
                    String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    DeviceName.init(LoginActivity.this);
                    String mDevceName_build = Build.MODEL;
                    String mBramd_Android = Build.MANUFACTURER;

                    if(AndroidUtils.isInternetConnected(LoginActivity.this)) {
                        try {
                            ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                            // Arguments go in the order the interface expects: credentials, push
                            // token, device id, the platform tag "Android", model, manufacturer
                            // and a fixed 1.
                            Call<JsonObject> mCall = mApiInterface.getLoginDetails(username,password,token,device_id,"Android",mDevceName_build,mBramd_Android,1);
                            mCall.enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // Retrofit leaves the body null for non-2xx responses, which
                                    // falls through to the generic error toast.
                                    if(response.body() != null) {
                                        try {
                                            if (dialog.isShowing())
                                                dialog.dismissWithAnimation();
                                            if (response.body() != null) {
                                                // Only a status of 1 counts as success; any other
                                                // value shows the invalid-username toast. A missing
                                                // status field throws, and the catch only prints it.
                                                if (response.body().get("status").getAsInt() == 1) {
                                                    Gson mGson = new Gson();
                                                    mLoginDetails = mGson.fromJson(response.body(), LoginDetails.class);

                                                    boolean mPwdStrength = mLoginDetails.getData().isStrongPwd();
                                                    boolean mShowChangePassword = mLoginDetails.getData().isShowPwdChange();

                                                    // When the server asks for a password change,
                                                    // control goes to the Utility dialog with the
                                                    // strength flag and current credentials; nothing is
                                                    // saved and this screen stays open.
                                                    if(mShowChangePassword){
                                                        new Utility().mChangePasswordDialog(LoginActivity.this,mPwdStrength,username,password);
                                                    } else {
                                                        // Saving happens before navigation so the dashboard
                                                        // can read the stored session.
                                                        MySharedPefrences.saveValueInSharedPrefrence(LoginActivity.this,mLoginDetails,et_username.getText().toString().trim(),et_password.getText().toString().trim());
                                                        mSaveLoginDetailsInLocalDB(mLoginDetails);
                                                        Intent mIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                                                        // The parsed LoginDetails travels to the dashboard
                                                        // as an intent extra alongside a fixed banner key.
                                                        mIntent.putExtra("LoginDetails",mLoginDetails);
                                                        mIntent.putExtra("mForBannerRebbne","DashboardBanner");
                                                        startActivity(mIntent);
                                                        // finish removes the login screen from the back
                                                        // stack so Back from the dashboard does not return
                                                        // here.
                                                        finish();
                                                        Log.e("Login Status : ","Login Success !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                                    }
                                                } else
                                                    Toast.makeText(LoginActivity.this,getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (dialog.isShowing())
                                            dialog.dismissWithAnimation();
                                        Toast.makeText(LoginActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing())
                                        dialog.dismissWithAnimation();
                                    Toast.makeText(LoginActivity.this,getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        // Offline attempts never reach the server; they show both a toast and the
                        // shared error dialog.
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(LoginActivity.this);
                    }
                }
            }else {
                et_username.setFocusable(true);
                et_username.setError(getResources().getString(R.string.empty));
            }
        });


        tv_forgotAccount.setOnClickListener(view -> {
            // Opens the browser at the post-login base URL plus "/forgotPwd", using whatever host
            // was loaded in onCreate.
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Api.BASE_URL_After_Login+"/forgotPwd"));
            startActivity(mIntent);
        });
    }

    /**
     * Binds the views of activity_login and must be called after setContentView.
     */
    private void findViewByIds() {
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        tv_forgotAccount = findViewById(R.id.tv_forgotAccount);
        btn_login = findViewById(R.id.btn_login);
        tv_loginTitle = findViewById(R.id.tv_loginTitle);
        iv_login = findViewById(R.id.iv_login);
        cb_showPassword = findViewById(R.id.cb_showPassword);
        tv_town = findViewById(R.id.tv_town);
    }

    /**
     * Builds one UserDetails row from the form fields and the profile in the login response, then
     * inserts it into the local database. Any exception, including a null profile or user in the
     * response, is logged and swallowed, so login still proceeds.
     */
    final void mSaveLoginDetailsInLocalDB(LoginDetails loginDetails) {
        try {
            // One timestamp, with a short date and medium time in the default locale, fills both
            // the created and upgraded columns.
            String getTimeStr = DateFormat.getDateTimeInstance (DateFormat.SHORT, DateFormat.MEDIUM).format(new Date());
            String mPah = "";

            UserDetails mNewEntryDetails = new UserDetails();
            mNewEntryDetails.setUsername(et_username.getText().toString().trim());
            mNewEntryDetails.setPassword(et_password.getText().toString().trim());
            mNewEntryDetails.setName(loginDetails.getData().getUser().getProfile().getName());
            mNewEntryDetails.setImage_URL(loginDetails.getData().getUser().getProfile().getImg());
            mNewEntryDetails.setSid(loginDetails.getData().getUser().getProfile().getSid());
            mNewEntryDetails.setPid(loginDetails.getData().getUser().getProfile().getPid());
            mNewEntryDetails.setUid(loginDetails.getData().getUser().getUid());
            mNewEntryDetails.setEid(loginDetails.getData().getUser().getProfile().getId());
            mNewEntryDetails.setUser_type(loginDetails.getData().getUser().getType());
            mNewEntryDetails.setIs_active(1);
            mNewEntryDetails.setCreated_on(getTimeStr);
            mNewEntryDetails.setUpgrade_on(getTimeStr);
            mNewEntryDetails.setPost(loginDetails.getData().getUser().getProfile().getDesignation());

            // Class and section are joined only when both are present, for example "5" and "A"
            // give "5 - A"; otherwise the column gets an empty string.
            if(loginDetails.getData().getUser().getProfile().getClassName() != null && loginDetails.getData().getUser().getProfile().getSection() != null) {
                mPah = loginDetails.getData().getUser().getProfile().getClassName() + " - " + loginDetails.getData().getUser().getProfile().getSection();
                mNewEntryDetails.setClass_section(mPah);
            } else {
                mNewEntryDetails.setClass_section(mPah);
            }

            // School columns are only set when the screen was opened with an AllSchool extra; each
            // one is skipped individually if its source value is null.
            if(mAllSchool != null) {
                if(mAllSchool.getLogo() != null && mAllSchool.getLogo().getServingUrl() != null)
                    mNewEntryDetails.setLogin_image_url(mAllSchool.getLogo().getServingUrl());
                if(mAllSchool.getUrl() != null)
                    mNewEntryDetails.setBase_url(mAllSchool.getUrl());
                if(mAllSchool.getName() != null)
                    mNewEntryDetails.setSchool_name(mAllSchool.getName());
                if(mAllSchool.getTown() != null)
                    mNewEntryDetails.setTown(mAllSchool.getTown());
            }

            // The data source is opened just for this insert and closed afterwards; a return value
            // above zero is logged as saved.
            MyDataSource mDatasource = new MyDataSource(LoginActivity.this);
            mDatasource.open();
            long l = mDatasource.insertUserDetailsData(mNewEntryDetails);
            if (l > 0) {
                Log.e("Login_Data_Save_OR_NOT","SAVED Successfully !!");
            } else{
                Log.e("Login_Data_Save_OR_NOT","NOT SAVED !!");
            }
            mDatasource.close();
        } catch (Exception e){
            Log.e("Login_Data_Save_OR_NOT","Error in data saving !!");
            e.printStackTrace();
        }
    }
}
