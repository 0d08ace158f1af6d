/*
 * Wraps the app's SharedPreferences files and a refresh login. saveValueInSharedPrefrence writes
 * the login response's ids, user type and full JSON into "LoginDetails".
 * SaveSidPidinSharedPefrence fills a second file for a chosen student and sets the
 * AdminStudentDashboard flag to 3, which the next fresh save resets to 0. mGetLoginDetails repeats
 * the login over Retrofit and, on status 1, saves again and restarts the dashboard. The version
 * getters read the PackageManager and fall back to "" or 0.
 */
package com.db.nascorp.demo.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.NotificationLoginDetails;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The saved login ("LoginDetails"), the admin's view of a student ("LoginDetailsForAdminStudentDashboard") and the FCM token
public class MySharedPefrences {

    public static void saveValueInSharedPrefrence(Context mContext, LoginDetails mLoginDetails, String mUsername, String mPassword) {
        // Needs data, user and profile to be present in the response; a null in that chain throws
        // before anything is written.
        User user = mLoginDetails.getData().getUser();
        // A small summary of the user (uid as a string, user type and profile name), saved
        // separately as LoginTypeJSON_Obj.
        NotificationLoginDetails mLoginType = new NotificationLoginDetails();
        mLoginType.setmUser_id(String.valueOf(user.getUid()));
        mLoginType.setmUser_type(user.getType());
        mLoginType.setmUser_name(user.getProfile().getName());

        // All keys go into one editor and are applied together; apply() updates memory at once and
        // writes to disk in the background.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit();
        editor.putString("Username", mUsername);
        editor.putString("Password", mPassword);
        editor.putString("UserType", user.getType());
        editor.putInt("uid", user.getUid());
        editor.putInt("sid", user.getProfile().getSid());
        editor.putInt("pid", user.getProfile().getPid());
        // eid is the profile's own id, while sid and pid are separate profile fields.
        editor.putInt("eid", user.getProfile().getId());
        // Every fresh save clears the student-viewing mark that SaveSidPidinSharedPefrence sets to
        // 3.
        editor.putInt("AdminStudentDashboard", 0);
        editor.putBoolean("isPeriodWiseAtten", mLoginDetails.getData().isShowPdAtt());
        // The whole response is kept as JSON so it can be parsed back into LoginDetails with Gson.
        editor.putString("LoginJsonOBJ", new Gson().toJson(mLoginDetails));
        editor.putString("LoginTypeJSON_Obj", new Gson().toJson(mLoginType));
        editor.apply();
    }

    // The admin opens a student's dashboard: the student's screens then read this student
    public static void SaveSidPidinSharedPefrence(Context mContext, String mUsername, String mPassword, int sid, int pid, String mName, String mUserType) {
        // A separate file, so the values in "LoginDetails" stay as they were, except for the flag
        // set below.
        mContext.getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE).edit()
                .putString("Username", mUsername)
                .putString("Password", mPassword)
                .putInt("sid", sid)
                .putInt("pid", pid)
                .putString("Name", mName)
                .putString("UserType", mUserType)
                .apply();
        // A second editor on the main file; the two files are written by separate apply() calls.
        mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE).edit().putInt("AdminStudentDashboard", 3).apply();
    }

    public static void saveFcmTokenSharedPreferences(Context mContext, String mToken) {
        // The token has its own file, so clearing "LoginDetails" leaves it in place.
        mContext.getSharedPreferences("LoginDetails_FMC_Token", Context.MODE_PRIVATE).edit().putString("FCM_Token", mToken).apply();
    }

    public static String getAppVersionName(Context mContext) {
        PackageInfo info = mPackageInfo(mContext);
        return info != null ? info.versionName : "";
    }

    public static long getAppVersionCode(Context mContext) {
        PackageInfo info = mPackageInfo(mContext);
        // PackageInfo.getLongVersionCode needs API level 28 or newer.
        return info != null ? info.getLongVersionCode() : 0;
    }

    /**
     * Looks up this app's own package; NameNotFoundException becomes null, which both version
     * getters turn into their fallback values.
     */
    private static PackageInfo mPackageInfo(Context mContext) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // Logs in again with the saved account and goes back to its dashboard
    public static void mGetLoginDetails(Context mContext, String mUsername, String mPassword) {
        // A non-cancelable progress dialog that stays up until the response or the failure
        // arrives.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getLoginDetailsForReffreshButton(mUsername, mPassword, 1)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        // Success needs a body whose "status" reads as the integer 1; any other
                        // status, or an empty body, goes to the error toast.
                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                            LoginDetails mLoginDetails = new Gson().fromJson(response.body(), LoginDetails.class);
                            // Saves before navigating, so the new dashboard reads fresh values and
                            // the AdminStudentDashboard flag is back to 0.
                            saveValueInSharedPrefrence(mContext, mLoginDetails, mUsername, mPassword);
                            Intent mIntent = new Intent(mContext, DashboardActivity.class);
                            mIntent.putExtra("LoginDetails", mLoginDetails);
                            // CLEAR_TASK together with NEW_TASK empties the current task, so back
                            // cannot return to earlier screens.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // mContext must be an Activity: the next line casts it in order to
                            // finish the calling screen.
                            mContext.startActivity(mIntent);
                            ((Activity) mContext).finish();
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
