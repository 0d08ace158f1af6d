/*
 * Shows a non-cancelable dialog with two password fields and checks them when the positive button
 * is tapped. An empty, mismatched or, with mStrongPwd set, weak password keeps the dialog open and
 * shows a toast. A valid password is sent with the current username and password to
 * changePassword. Status "1" closes the dialog and opens LoginActivity; any other status shows the
 * server's "err" text.
 */
package com.db.nascorp.demo.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utility {

    // The school asks this account for a new password before it goes on; then it logs in with the new one
    public void mChangePasswordDialog(Context mContext, boolean mStrongPwd, String mUsername, String mPassword) {
        EditText et_newPassword = new EditText(mContext);
        EditText et_confirmPassword = new EditText(mContext);
        et_newPassword.setHint(R.string.new_password);
        et_confirmPassword.setHint(R.string.confirm_password);
        // This input type masks the typed characters.
        et_newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(et_newPassword);
        layout.addView(et_confirmPassword);

        // show() runs before the listener is attached, because getButton returns the button only
        // once the dialog has been shown.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.change_pass)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.change_pass, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Both fields are trimmed, so leading or trailing spaces never become part of the
            // password.
            String mNewPass = et_newPassword.getText().toString().trim();
            if (mNewPass.equalsIgnoreCase("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.newPasswordNotNull), Toast.LENGTH_SHORT).show();
            } else if (!mNewPass.equals(et_confirmPassword.getText().toString().trim())) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
            } else if (mStrongPwd && !mNewPass.matches("(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[^A-Za-z0-9]).{8,}")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.strong_password), Toast.LENGTH_SHORT).show();
            } else {
                // Sent only after all three checks pass; the old password travels together with
                // the new one.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).changePassword(mUsername, mPassword, mNewPass)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // status is read as a string, so both 1 and "1" in the JSON count
                                // as success.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    dialog.dismiss();
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.passwordChangeSuccessfully), Toast.LENGTH_SHORT).show();
                                    // mContext must be an Activity, since the next line casts it
                                    // in order to finish the screen that opened the dialog.
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    ((Activity) mContext).finish();
                                } else if (response.body() != null) {
                                    // A non-success reply leaves the dialog open for another
                                    // attempt; a null body shows nothing at all.
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                // A network failure also leaves the dialog open, with the fields
                                // unchanged.
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }
}
