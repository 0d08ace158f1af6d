/*
 * Receives the server's JSON reply for a request made by TchTransportAttendanceDetailsActivity,
 * and keeps that activity and its progress dialog. Both callbacks first dismiss the dialog if it
 * is still showing. A reply whose "status" equals "1" (compared case-insensitively) finishes the
 * activity and shows a success toast. Any other status shows the reply's "err" text, and a
 * transport failure shows a generic error toast.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;

class TchTransportAttendanceDetailsActivityClosure implements Callback<JsonObject> {

    final TchTransportAttendanceDetailsActivity activity;
    final SweetAlertDialog dialog;

    TchTransportAttendanceDetailsActivityClosure(TchTransportAttendanceDetailsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(@NonNull Call<JsonObject> call, @NonNull retrofit2.Response<JsonObject> response) {
        if (dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
        // Retrofit gives a null body for unsuccessful HTTP responses, so those end silently once
        // the dialog is gone.
        if (response.body() != null) {
            // getAsString turns a numeric JSON 1 into "1", so both numeric and string status
            // values match the check below.
            String status = response.body().get("status").getAsString();
            if (status.equalsIgnoreCase("1")) {
                activity.finish();
                Toast.makeText(activity, activity.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
            } else {
                // The server's "err" message is shown with " !!" appended.
                Toast.makeText(activity, response.body().get("err").getAsString() + " !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        if (dialog.isShowing()) {
            dialog.dismissWithAnimation();
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
    }
}
