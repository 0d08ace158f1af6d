/*
 * Shows employee remarks as cards and lets a non-admin user reply to one. onBindViewHolder turns
 * each remark's day-month-year date into a day-and-month badge, colors a strip by position, fills
 * the text lines, and shows a download marker only for an attachment with a file name. A tap opens
 * RemarksDetailsActivity with the remark. A long press, unless the stored UserType is Admin, opens
 * a reply dialog whose Save button calls mSendReplyForEmp. That method posts the reply through
 * Retrofit with the username and password saved in the LoginDetails preferences, keeps a progress
 * dialog up until the call ends, then shows a toast.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpRemarks;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.RemarksDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForAdmEmpRemarks extends RecyclerView.Adapter<AdapterForAdmEmpRemarks.MyViewHolder> {

    /**
     * Remarks are read from this list by absolute adapter position, and its size gives the row
     * count.
     */
    private final List<EmpRemarks> mList;
    private final Context mContext;

    public AdapterForAdmEmpRemarks(Context mContext, List<EmpRemarks> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Caches each row's views once, so binds only set their content.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_Date, tv_desc, tv_subject, tv_down, tv_emp_name, tv_GivenBy, tv_reply;
        private final View mViewColor;

        private final LinearLayout cv_remarks;


        public MyViewHolder(View view) {
            super(view);

            cv_remarks = view.findViewById(R.id.cv_remarks);
            mViewColor = view.findViewById(R.id.mViewColor);
            tv_Date = view.findViewById(R.id.tv_Date);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_down = view.findViewById(R.id.tv_down);
            tv_subject = view.findViewById(R.id.tv_subject);
            tv_emp_name = view.findViewById(R.id.tv_emp_name);
            tv_GivenBy = view.findViewById(R.id.tv_GivenBy);
            tv_reply = view.findViewById(R.id.tv_reply);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_adm_emp_remarks, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // The click listeners below capture this position, so they act on the remark bound
                // here.
                int mPos = holder.getAbsoluteAdapterPosition();
                // This text is replaced by the Type line further down, so the row ends up showing
                // the type.
                holder.tv_subject.setText(mList.get(mPos).getCategory());

                String MyDate = mList.get(mPos).getDate().trim(); // 01-08-2022

                // Splitting "01-08-2022" on dashes gives "01", "08" and "2022", so index 1 is the
                // month and index 0 the day. A date without a dash makes index 1 out of range; the
                // catch at the end takes the exception and the rest of the row is left unfilled.
                String[] DateArray = MyDate.split("-");
                String month = DateArray[1];

                String date = DateArray[0];

                // Months 01 to 12 become the day, a line break and a short month name, so day "01"
                // with month "08" shows 01 over Aug. Any other month text, such as "8" without its
                // leading zero, shows the na string.
                switch (month) {
                    case "01":
                        month = date + "\nJan";
                        holder.tv_Date.setText(month);
                        break;
                    case "02":
                        month = date + "\nFeb";
                        holder.tv_Date.setText(month);
                        break;
                    case "03":
                        month = date + "\nMar";
                        holder.tv_Date.setText(month);
                        break;
                    case "04":
                        month = date + "\nApril";
                        holder.tv_Date.setText(month);
                        break;
                    case "05":
                        month = date + "\nMay";
                        holder.tv_Date.setText(month);
                        break;
                    case "06":
                        month = date + "\nJune";
                        holder.tv_Date.setText(month);
                        break;
                    case "07":
                        month = date + "\nJuly";
                        holder.tv_Date.setText(month);
                        break;
                    case "08":
                        month = date + "\nAug";
                        holder.tv_Date.setText(month);
                        break;
                    case "09":
                        month = date + "\nSep";
                        holder.tv_Date.setText(month);
                        break;
                    case "10":
                        month = date + "\nOct";
                        holder.tv_Date.setText(month);
                        break;
                    case "11":
                        month = date + "\nNov";
                        holder.tv_Date.setText(month);
                        break;
                    case "12":
                        month = date + "\nDec";
                        holder.tv_Date.setText(month);
                        break;
                    default:
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                        break;
                }

                // Same seven-step cycle as the other adapters: position 12 gives 5 and the
                // payonline color.
                if (mPos % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (mPos % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (mPos % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (mPos % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (mPos % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (mPos % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                } else if (mPos % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }

                String type = "Type : " + mList.get(mPos).getType();
                holder.tv_subject.setText(type);

                String category = "Category : " + mList.get(mPos).getCategory();
                holder.tv_desc.setText(category);

                String GivenBy = "By : " + mList.get(mPos).getGivenBy();
                holder.tv_GivenBy.setText(GivenBy);

                // A null employee name leaves only the "To : " label.
                String EmpName;
                if (mList.get(mPos).getEmpName() != null) {
                    EmpName = "To : " + mList.get(mPos).getEmpName();
                } else {
                    EmpName = "To : ";
                }

                holder.tv_emp_name.setText(EmpName);

                // The download marker appears only when an attachment exists and its file name is
                // non-null and non-empty. Otherwise GONE removes it from the layout.
                if (mList.get(mPos).getAttachment() != null && mList.get(mPos).getAttachment().getFilename() != null && !mList.get(mPos).getAttachment().getFilename().equalsIgnoreCase("")) {
                    holder.tv_down.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_down.setVisibility(View.GONE);
                }

                // The reply line is hidden unless a non-empty reply exists, so a recycled row does
                // not keep an earlier reply.
                if (mList.get(mPos).getEmpReply() != null && !mList.get(mPos).getEmpReply().equalsIgnoreCase("")) {
                    holder.tv_reply.setVisibility(View.VISIBLE);
                    String EmpReply = "Reply : " + mList.get(mPos).getEmpReply();
                    holder.tv_reply.setText(EmpReply);

                } else {
                    holder.tv_reply.setVisibility(View.GONE);
                }


                holder.cv_remarks.setOnClickListener(view -> {

                    // The detail screen receives the remark object under "Remarks" and the value 2
                    // under "mFromWhere".
                    Intent in = new Intent(mContext, RemarksDetailsActivity.class);
                    in.putExtra("Remarks", mList.get(mPos));
                    in.putExtra("mFromWhere", 2);
                    mContext.startActivity(in);

                });

                holder.cv_remarks.setOnLongClickListener(view -> {

                    // The user type is read at press time, so it reflects the preferences as they
                    // are then.
                    SharedPreferences mLoginDetails = mContext.getSharedPreferences("LoginDetails", MODE_PRIVATE);
                    String UserType = mLoginDetails.getString("UserType", "");

                    // Any UserType other than Admin, ignoring case, gets the reply dialog. This
                    // includes the empty default when nothing is stored.
                    if (!UserType.equalsIgnoreCase("Admin")) {

                        // Send reply for Employees

                        final Dialog dialog = new Dialog(mContext);
                        // Clears the window background so only the inflated layout is drawn.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.layout_for_emp_remarks_reply);
                        // Back presses and outside taps do not close the dialog; only Cancel or
                        // Save do.
                        dialog.setCancelable(false);

                        TextView tv_emp_name = (TextView) dialog.findViewById(R.id.tv_name);
                        tv_emp_name.setText(mList.get(mPos).getEmpName());

                        TextInputEditText et_remarks = (TextInputEditText) dialog.findViewById(R.id.et_remarks);

                        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
                        btn_cancel.setOnClickListener(view1 -> dialog.dismiss());

                        Button btn_save = dialog.findViewById(R.id.btn_save);
                        btn_save.setOnClickListener(v -> {
                            // Save closes the dialog first, then sends the trimmed text. An empty
                            // reply is sent as an empty string.
                            dialog.dismiss();
                            mSendReplyForEmp(mList.get(mPos).getId(), String.valueOf(et_remarks.getText()).trim());

                        });

                        dialog.show();



                    }

                    // Returning true consumes the long press for every user type, so no click
                    // follows it.
                    return true;

                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one reply for the remark with the given id. The outcome arrives later on the callbacks
     * below.
     */
    private void mSendReplyForEmp(int remarksID, String reply) {

        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        // The progress dialog is shown before the connectivity check, so each branch below must
        // dismiss it.
        pDialog.show();


        SharedPreferences mLoginDetails = mContext.getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // Credentials default to empty strings when none are stored, and are sent as they are.
        String Username = mLoginDetails.getString("Username", "");
        String Password = mLoginDetails.getString("Password", "");

        if (AndroidUtils.isInternetConnected(mContext)) {

            try {

                ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                Call<JsonObject> call = apiService.mReplyForRemarks(Username, Password, remarksID, reply);
                // enqueue runs the request in the background, and Retrofit delivers onResponse or
                // onFailure back on the main thread on Android.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();

                        // A null body shows no toast; only the progress dialog is closed.
                        if (response.body() != null) {

                            // A status of 1 counts as success. Any other value shows the server's
                            // "err" text.
                            if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }

                    @Override
                    public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                        if (pDialog.isShowing())
                            pDialog.dismissWithAnimation();
                        // Network or conversion failures end here with a generic message.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (Exception e) {
                // A failure while building or enqueuing the call is only printed.
                e.printStackTrace();
            }
        } else {
            // Offline, the progress dialog closes, a toast explains why, and AndroidUtils shows
            // its error dialog.
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }
}
