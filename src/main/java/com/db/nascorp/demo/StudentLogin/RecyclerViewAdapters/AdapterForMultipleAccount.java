/*
 * Shows each stored account as a row in a RecyclerView inside a dialog, and lets the user switch
 * to an account or remove it. Binding reads photo, name and a role-based subtitle from each
 * UserDetails entry, and reads the local database for the active flag that shows the tick. Tapping
 * a row stages that school's connection details in a SharedPreferences editor and logs in again
 * against the school's own host. Only a response with status 1 commits the editor, moves the
 * active flag in the database and opens the dashboard. Tapping the cross asks for confirmation,
 * calls logout and then deletes the account's rows locally; the hosting dialog is dismissed before
 * either network call starts.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.MyDatabase.Entity.UserDetails;
import com.db.nascorp.demo.MyDatabase.MyDataSource;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.DashboardActivity;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.LoginDetails;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.db.nascorp.demo.Utils.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter keeps the caller's list by reference and never edits it; removing an account only
 * changes the database, not this list.
 */
public class AdapterForMultipleAccount extends RecyclerView.Adapter<AdapterForMultipleAccount.MyViewHolder> {

    /**
     * Used for resources, SharedPreferences, the database and starting activities; the successful
     * switch path casts it to Activity to finish it, so it must be an Activity there.
     */
    final Context mContext;
    private final List<UserDetails> mUserDetailsList;
    /**
     * The dialog that hosts this list; both the switch and the remove flows dismiss it before
     * showing their own progress dialog.
     */
    private final Dialog mDialogForAccount;

    public AdapterForMultipleAccount(Context context, List<UserDetails> mUserDetailsList, Dialog mDialogForAccount) {
        this.mContext = context;
        this.mUserDetailsList = mUserDetailsList;
        this.mDialogForAccount = mDialogForAccount;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_multiple_account, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Any exception while binding is only printed, so a row can stay partly bound.
        try {

            // getItemCount returns the list size, so with an empty list no row is bound at all.
            if (mUserDetailsList != null && mUserDetailsList.size() > 0) {

                //User status tick
                mSetAccountVerifyIcon(position, holder);

                //User image set in accounts
                if (mUserDetailsList.get(position).getImage_URL() != null && !mUserDetailsList.get(position).getImage_URL().equalsIgnoreCase("")) {
                    // Picasso loads the URL asynchronously into the circular view; a null or empty
                    // URL falls back to the placeholder drawable instead.
                    Picasso.with(mContext).load(mUserDetailsList.get(position).getImage_URL()).into(holder.cv_CircularImageView);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.cv_CircularImageView);
                }

                //User name of multiple account
                if (mUserDetailsList.get(position).getName() != null && !mUserDetailsList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_username.setText(mUserDetailsList.get(position).getName());
                } else {
                    // Cleared explicitly because a recycled holder still shows the previous row's
                    // name.
                    holder.tv_username.setText("");
                }

                //Class/section for students, post for teachers and admins
                holder.tv_Class_Post_mailID.setText("");
                // Students get their class and section, while teachers and admins both get their
                // post; a null or other user type leaves the subtitle blank, as cleared just
                // above.
                if (mUserDetailsList.get(position).getUser_type() != null && mUserDetailsList.get(position).getUser_type().equalsIgnoreCase("student")) {
                    if (mUserDetailsList.get(position).getClass_section() != null && !mUserDetailsList.get(position).getClass_section().equalsIgnoreCase("")) {
                        holder.tv_Class_Post_mailID.setText(mUserDetailsList.get(position).getClass_section());
                    }
                } else if (mUserDetailsList.get(position).getUser_type() != null && mUserDetailsList.get(position).getUser_type().equalsIgnoreCase("teacher")) {
                    if (mUserDetailsList.get(position).getPost() != null && !mUserDetailsList.get(position).getPost().equalsIgnoreCase("")) {
                        holder.tv_Class_Post_mailID.setText(mUserDetailsList.get(position).getPost());
                    }
                } else if (mUserDetailsList.get(position).getUser_type() != null && mUserDetailsList.get(position).getUser_type().equalsIgnoreCase("admin")) {
                    if (mUserDetailsList.get(position).getPost() != null && !mUserDetailsList.get(position).getPost().equalsIgnoreCase("")) {
                        holder.tv_Class_Post_mailID.setText(mUserDetailsList.get(position).getPost());
                    }
                }

                //Remove current account
                if (mUserDetailsList.size() > 1) {
                    // The cross appears only when more than one account is stored, so the last
                    // remaining account cannot be removed from this list.
                    holder.ll_cross.setVisibility(View.VISIBLE);
                    holder.ll_cross.setOnClickListener(view -> {

                        // The active account (is_active equal to 1) cannot be removed; the user
                        // must switch to another account first.
                        if (mUserDetailsList.get(position).getIs_active() == 1) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.first_active_another_account), Toast.LENGTH_LONG).show();
                        } else {
                            // A uid of 0 is treated as having no id, so the click then does
                            // nothing.
                            if (mUserDetailsList.get(position).getUid() != 0) {
                                mLogoutForRemoveAccount(mUserDetailsList.get(position).getUsername(), mUserDetailsList.get(position).getPassword(), mUserDetailsList.get(position).getUid());
                            }
                        }
                    });
                } else {
                    holder.ll_cross.setVisibility(View.GONE);
                }

                //Switch the account on single click
                holder.ll_parent.setOnClickListener(view -> {

                    try {
                        // Both a non-empty username and a non-empty password are required;
                        // otherwise the tap is ignored without any message.
                        if (mUserDetailsList.size() > 0) {
                            if (mUserDetailsList.get(position).getUsername() != null
                                    && !mUserDetailsList.get(position).getUsername().equalsIgnoreCase("")) {
                                if (mUserDetailsList.get(position).getPassword() != null
                                        && !mUserDetailsList.get(position).getPassword().equalsIgnoreCase("")) {

                                    //Get UID and Check if click UID and active UID are same or not
                                    SharedPreferences loginDetails = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                                    // The uid saved under "uid" in the LoginDetails preferences
                                    // marks the account now in use; it reads as 0 when nothing is
                                    // saved.
                                    int fetchUID = loginDetails.getInt("uid", 0);

                                    // For example, a saved uid of 42 and a row uid of 42 give the
                                    // toast and no request. A row uid of 0 never matches here, so
                                    // such a row always logs in again.
                                    if (mUserDetailsList.get(position).getUid() != 0 && mUserDetailsList.get(position).getUid() == fetchUID) {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.account_already_active), Toast.LENGTH_SHORT).show();
                                    } else {
                                        //Activate the account
                                        String mUsername = mUserDetailsList.get(position).getUsername();
                                        String mPass = mUserDetailsList.get(position).getPassword();
                                        int mUID = mUserDetailsList.get(position).getUid();

                                        SharedPreferences login_baseURL = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                                        // The editor is handed on without being applied;
                                        // mActivateAccountForClick decides whether to apply it.
                                        SharedPreferences.Editor editor = login_baseURL.edit();
                                        editor.putString("ImageURL", mUserDetailsList.get(position).getLogin_image_url());
                                        editor.putString("BaseURL", mUserDetailsList.get(position).getBase_url());
                                        editor.putString("SchoolName", mUserDetailsList.get(position).getSchool_name());
                                        editor.putString("Town", mUserDetailsList.get(position).getTown());

                                        // The school's details and gateway are kept only once the account's login succeeds
                                        String baseURL = mUserDetailsList.get(position).getBase_url();
                                        mActivateAccountForClick(mUsername, mPass, mUID, editor, "https://" + baseURL);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from the click handler are printed and the tap simply has no
                        // effect.
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the database on every bind and reads the whole user table, indexing it by adapter
     * position. It therefore relies on the table rows being in the same order as mUserDetailsList.
     */
    private void mSetAccountVerifyIcon(int position, MyViewHolder holder) {

        try {
            //Set user active status for every account
            MyDataSource dataSource = new MyDataSource(mContext);
            dataSource.open();
            // An index past the end of the table throws; the exception is caught below and the
            // icon is left unchanged.
            int active = dataSource.getAllUserDetailsData().get(position).getIs_active();
            dataSource.close();
            if (active == 1) {
                // Only the active case sets an image; no other branch touches iv_verify.
                holder.iv_verify.setImageResource(R.drawable.verify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable progress dialog and posts the stored credentials to the account's own
     * host. On success it applies the staged editor, records the host, saves the login, marks the
     * account active and opens the dashboard.
     */
    private void mActivateAccountForClick(String mUsername, String mPass, int mUID, SharedPreferences.Editor editor, String mBaseURL) {

        mDialogForAccount.dismiss();
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        // Device type is built as the string "1" and parsed back to the int 1 for the request.
        String DeviceType = String.valueOf(1);

        if (AndroidUtils.isInternetConnected(mContext)) {
            try {

                // The Retrofit instance is built for this account's host, so the login goes to
                // that school rather than to the current BASE_URL_After_Login.
                Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin(mBaseURL).create(ApiInterface.class).getLoginDetailsForReffreshButton(mUsername, mPass, Integer.parseInt(DeviceType));

                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // The progress dialog is closed first in every callback path.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // A null body, which Retrofit gives for an error HTTP status, ends the
                        // flow with nothing more than the closed progress dialog.
                        if (response.body() != null) {
                            try {
                                // A body without "status" throws here; the exception is caught
                                // below and only printed.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    // The staged school details are committed only now. The static
                                    // base URL is then set so that later after-login calls reuse
                                    // this host.
                                    editor.apply();
                                    Api.BASE_URL_After_Login = mBaseURL;

                                    Gson gson = new Gson();
                                    LoginDetails loginDetails = gson.fromJson(response.body(), LoginDetails.class);
                                    // isStrongPwd is passed on as the introduction flag of the
                                    // change-password dialog. When show_pwd_change is true the
                                    // user is sent there, and nothing is saved or activated in
                                    // this method.
                                    boolean showIntroduction = loginDetails.getData().isStrongPwd();
                                    boolean show_pwd_change = loginDetails.getData().isShowPwdChange();
                                    if (show_pwd_change) {
                                        Utility utility = new Utility();
                                        utility.mChangePasswordDialog(mContext, showIntroduction, mUsername, mPass);
                                    } else {
                                        // Saves the login response together with the username and
                                        // password used for this request.
                                        MySharedPefrences.saveValueInSharedPrefrence(mContext, loginDetails, mUsername, mPass);

                                        // Every active flag is cleared before this uid's flag is
                                        // set to 1, so at most one account carries the tick. A uid
                                        // of 0 skips the update entirely.
                                        if (mUID != 0) {
                                            MyDataSource dataSource = new MyDataSource(mContext);
                                            dataSource.open();
                                            dataSource.mUpdateIsActiveZero();
                                            dataSource.mUpdateIsActiveByUid(String.valueOf(mUID), 1);
                                            dataSource.close();
                                        }

                                        Intent intent = new Intent(mContext, DashboardActivity.class);
                                        intent.putExtra("LoginDetails", loginDetails);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        // Finishing the current activity keeps Back from returning
                                        // to the screen that held the old account.
                                        mContext.startActivity(intent);
                                        ((Activity) mContext).finish();
                                    }

                                } else {
                                    // Any other status shows the server's "err" text; a missing
                                    // "err" throws and is caught below.
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        // Network or parsing failures all end in the same generic toast.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline: no request is sent; the progress dialog closes and both a toast and the
            // shared error dialog are shown.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /*
     * Logs out the given account after confirmation
     * and removes it from the local database
     * */
    private void mLogoutForRemoveAccount(String mUsername, String mPass, int mUid) {

        // Nothing happens until the user confirms; "No" only closes this prompt.
        new SweetAlertDialog(mContext, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setContentText("Are you sure, you want to remove Account?")
                .setConfirmText("Yes").setConfirmClickListener(sweetAlertDialog -> {

            sweetAlertDialog.dismissWithAnimation();
            // The account list dialog is closed as soon as removal is confirmed, before the
            // outcome is known.
            mDialogForAccount.dismiss();

            //Progressbar dialog
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            // The device's ANDROID_ID is sent with the logout so that the server knows which
            // device is logging out.
            String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {

                    // Unlike the switch path, no host is passed to
                    // getRetrofitInstanceForAfterLogin here.
                    Call<JsonObject> call = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mUserLogout(mUsername, mPass, android_id);

                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            //Stop progressbar dialog
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                try {
                                    // Success means "data" equals "OK", ignoring case; a missing
                                    // or non-string "data" throws and is caught below.
                                    if (response.body() != null && response.body().get("data").getAsString().equalsIgnoreCase("OK")) {

                                        try {
                                            MyDataSource dataSource = new MyDataSource(mContext);
                                            dataSource.open();
                                            // The user row and its notification rows are both
                                            // deleted by uid as a string; the adapter's list and
                                            // rows are not refreshed here.
                                            dataSource.deleteRowByUid(String.valueOf(mUid));
                                            dataSource.deleteNotificationRowByUid(String.valueOf(mUid));
                                            dataSource.close();
                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.account_removed_success), Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // A body that does not report OK keeps the account in the
                                        // database and shows the generic error.
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // A failed logout call leaves the local rows untouched.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Offline removal is refused outright, so the account is never deleted locally
                // without a server logout.
                AndroidUtils.errorDialogShow(mContext);
            }
        }).setCancelText("No").setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation()).show();
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty list yields no rows.
        return mUserDetailsList.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_username;
        private final TextView tv_Class_Post_mailID;
        private final CircularImageView cv_CircularImageView;
        private final LinearLayout ll_cross;
        private final ImageView iv_verify;
        private final LinearLayout ll_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_CircularImageView = itemView.findViewById(R.id.cv_CircularImageView);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_Class_Post_mailID = itemView.findViewById(R.id.tv_Class_Post_mailID);
            ll_cross = itemView.findViewById(R.id.ll_cross);
            iv_verify = itemView.findViewById(R.id.iv_verify);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
