/*
 * Binds a list of SalMonths into salary rows, each showing the month and year and a rupee-prefixed
 * amount. Tapping a row's print area opens a salary-slip URL in whatever app handles ACTION_VIEW.
 * The login name and password are read from the "LoginDetails" preferences on every bind and kept
 * in shared fields. The base host comes from the "LoginDetails_BaseUrl" preferences only when the
 * row is tapped. mPrintSalarySlip holds a Retrofit path with a progress dialog that reads those
 * same credential fields, so they must have been loaded by a bind before it runs.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.SalMonths;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForEmpSalary extends RecyclerView.Adapter<AdapterForEmpSalary.MyViewHolder> {
    private Context mContext;
    private List<SalMonths> mList;
    /**
     * Hold the credentials from the last bind and are shared by every row. A missing preference
     * key leaves them as the empty string, not null.
     */
    private String mUsername;
    private String mPassword;

    public AdapterForEmpSalary(Context mContext, List<SalMonths> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_salary, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Reloaded on each bind so the click lambdas and mPrintSalarySlip see the current
            // stored values.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = sharedPreferences.getString("Username", "");
            mPassword = sharedPreferences.getString("Password", "");
            // A null or empty list binds nothing and leaves the recycled row's earlier text in
            // place.
            if (mList != null && mList.size() > 0) {
                // The holder's absolute position is used rather than the position parameter. The
                // lambda below captures this mObj, so a tap always refers to the item bound here.
                SalMonths mObj = mList.get(holder.getAbsoluteAdapterPosition());
                if (mObj != null) {
                    // Month and year are joined with one space; null getters would print as
                    // "null".
                    holder.tv_Date.setText(mObj.getMonth() + " " + mObj.getYear());
                    holder.tv_amount.setText(mContext.getResources().getString(R.string.Rs) + " " + mObj.getSalary());
                    holder.ll_print_salary.setOnClickListener(v -> {
                        // A tap does nothing unless both ids are present, since the URL needs both
                        // query values.
                        if (mObj.getId() != null && mObj.getMonthlyId() != null) {
                            SharedPreferences pref = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                            String mBaseURL = pref.getString("BaseURL", "");
                            String mUrl = "https://" + mBaseURL + "/gw/mob/genSalarySlip" + "?un=" + Uri.encode(mUsername) + "&pwd=" + Uri.encode(mPassword) + "&id=" + mObj.getId() + "&monthlyId=" + mObj.getMonthlyId();
                            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                            urlIntent.setData(Uri.parse(mUrl));
                            // Uses the adapter's Context. Starting an activity this way works
                            // directly only when that Context is an Activity.
                            mContext.startActivity(urlIntent);
                        }
                    });
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts the stored credentials and both ids through Retrofit. A non-cancelable progress dialog
     * stays up until a response, a failure, an exception or the offline branch dismisses it.
     */
    private void mPrintSalarySlip(Integer id, Integer monthlyId) {
        try {
            SweetAlertDialog mDialogSweet = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            mDialogSweet.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mDialogSweet.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            mDialogSweet.setCancelable(false);
            mDialogSweet.show();
            try {
                // Offline skips the request entirely and goes to the dataConnectionNO toast and
                // the error dialog below.
                if (AndroidUtils.isInternetConnected(mContext)) {
                    try {
                        ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                        apiInterface.mPrintSalarySlip(mUsername, mPassword, id, monthlyId).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                // A null body means no parsed JSON; the dialog is closed and the
                                // generic error toast shown.
                                if (response.body() != null) {
                                    if (mDialogSweet.isShowing()) {
                                        mDialogSweet.dismissWithAnimation();
                                    }
                                    // Only status 1 counts as success. Any other value shows the
                                    // server's "err" string with " !" appended.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        try {
                                            if (response.body().get("data") != null && response.body().get("data").getAsJsonObject().get("html") != null) {
                                                String htmldata = response.body().get("data").getAsJsonObject().get("html").getAsString();
                                                Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                                                mContext.startActivity(urlIntent);
                                            }

                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(mContext, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (mDialogSweet.isShowing()) {
                                        mDialogSweet.dismissWithAnimation();
                                    }
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                // A network or parsing failure ends the same way as an empty body:
                                // dismiss, then the generic message.
                                if (mDialogSweet.isShowing()) {
                                    mDialogSweet.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception exception) {
                        if (mDialogSweet.isShowing()) {
                            mDialogSweet.dismissWithAnimation();
                        }
                        exception.printStackTrace();
                    }
                } else {
                    if (mDialogSweet.isShowing()) {
                        mDialogSweet.dismissWithAnimation();
                    }
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                    AndroidUtils.errorDialogShow(mContext);
                }
            } catch (Exception exception) {
                if (mDialogSweet.isShowing()) {
                    mDialogSweet.dismissWithAnimation();
                }
                exception.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list. onBindViewHolder's null check does not protect
        // this call.
        return mList.size();
    }

    /**
     * Caches the three views found once per inflated row so binding does no repeated findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Date;
        private TextView tv_amount;
        private LinearLayout ll_print_salary;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Date = (TextView) itemView.findViewById(R.id.tv_Date);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            ll_print_salary = (LinearLayout) itemView.findViewById(R.id.ll_print_salary);
        }
    }
}
