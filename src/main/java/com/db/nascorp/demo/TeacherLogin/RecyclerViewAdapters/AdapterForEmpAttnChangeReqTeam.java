/*
 * Shows team members' attendance-change requests as cards in a RecyclerView and lets the viewer
 * approve or reject each one through a remarks dialog. Binding a row fills the card from an
 * AttRequests item, colours its side strip by position and its status bar by status text, and
 * reads the login details that the server calls need. When the last row is bound and the server
 * reported more pages, the next page is fetched, appended to the shared list, and a new adapter
 * carrying the new cursor and has-next flag replaces this one on the same RecyclerView. Approve
 * and reject each send one request and report the result only by toast.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.AttRequests;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter whose rows come from a list shared with the caller; paging state travels in the cursor
 * and has-next values handed to each new instance.
 */
public class AdapterForEmpAttnChangeReqTeam extends RecyclerView.Adapter<AdapterForEmpAttnChangeReqTeam.MyViewHolder> {
    /**
     * Backing list for all rows; later pages are appended to this same instance, so the caller's
     * reference sees them too.
     */
    private List<AttRequests> mList;
    private Context mContext;
    /**
     * Filled from SharedPreferences on every bind and then reused as the credentials for both
     * server calls.
     */
    private String mUsername, mPassword, mUserType;
    /**
     * Employee id from the stored login details, defaulting to 0 when absent; sent with the page
     * request.
     */
    int eid;
    /**
     * Progress dialog for page loading; the approve/reject call uses its own local dialog instead.
     */
    private SweetAlertDialog dialog;
    /**
     * Page cursor from the server; 0 is treated as no further page, and the next request asks for
     * cursor + 1.
     */
    int cursor = 1;
    private boolean mHasNext = false, mHasNext1 = false;
    private RecyclerView RV_empAttnApprovals;

    /**
     * The cursor and has-next flag come from whoever fetched the current page, so they replace the
     * field defaults of 1 and false.
     */
    public AdapterForEmpAttnChangeReqTeam(Context mContext, List<AttRequests> mList, int cursor, boolean mHasNext, RecyclerView RV_empAttnApprovals) {
        this.mContext = mContext;
        this.mList = mList;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.RV_empAttnApprovals = RV_empAttnApprovals;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the team request card layout without attaching it, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_req_team, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds one card, wires its approve/reject dialog, and starts loading the next page when the
     * last row is bound.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // An empty list binds nothing, which also skips the pagination check below.
            if (mList != null && mList.size() > 0) {
                //Read stored login details
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                // Missing preferences give empty strings and an eid of 0, which are still sent to
                // the server as they are.
                mUsername = sharedPreferences.getString("Username", "");
                mPassword = sharedPreferences.getString("Password", "");
                eid = sharedPreferences.getInt("eid", 0);
                mUserType = sharedPreferences.getString("UserType", "");

                // The item is taken by the holder's current adapter position, while the colour
                // cycle and the last-row check below use the position argument.
                final AttRequests mDataQuick = mList.get(holder.getAbsoluteAdapterPosition());

                //View Color Code----------------------------
                if (position % 7 == 0) {
                    // The strip colour cycles every seven rows, so position 9 gives 9 % 7 = 2 and
                    // the leave colour, and position 14 gives 0 and the present colour.
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.cal_event));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }

                if (mDataQuick != null) {
                    //Set Profile Image
                    if (mDataQuick.getImg() != null && !mDataQuick.getImg().equalsIgnoreCase("")) {
                        // A non-empty image URL is loaded with Picasso; an empty or null one falls
                        // back to the bundled placeholder drawable.
                        Picasso.with(mContext).load(mDataQuick.getImg()).into(holder.iv_CircularImageViewProfile);
                    } else {
                        Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageViewProfile);
                    }

                    // For example, a name of Asha with code E12 shows as "Asha ( E12 )".
                    holder.tv_empNameCode.setText(mDataQuick.getEmpName() + " ( " + mDataQuick.getEmpCode() + " )");
                    holder.tv_ActualStatus.setText(mDataQuick.getActualStatus());
                    holder.tv_RequestedStatus.setText(mDataQuick.getReqStatus());
                    holder.tv_Remarks.setText(mDataQuick.getRemarks());
                    holder.tv_date_self.setText(mDataQuick.getDate());
                    holder.tv_ReqOn.setText("Requested On : " + mDataQuick.getReqOn());

                    // A missing updater is replaced by a single space so the label reads "Updated
                    // By :  " rather than showing null.
                    String mUpdatedBy;
                    if (mDataQuick.getUpdatedBy() != null) {
                        mUpdatedBy = mDataQuick.getUpdatedBy();
                    } else {
                        mUpdatedBy = " ";
                    }
                    holder.tv_AppRejBy.setText("Updated By : " + mUpdatedBy);
                    holder.tv_AppRejRemarks.setText(mDataQuick.getUpdatedRemarks());

                    // Status text is compared without regard to case; any status other than
                    // Rejected, Pending or Approved sets no bar colour in this bind.
                    holder.tv_AppOrRej.setText(mDataQuick.getStatus());
                    if (mDataQuick.getStatus().equalsIgnoreCase("Rejected")) {
                        holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    } else if (mDataQuick.getStatus().equalsIgnoreCase("Pending")) {
                        holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
                    } else if (mDataQuick.getStatus().equalsIgnoreCase("Approved")) {
                        holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                    }

                    // Each tap builds a new dialog bound to this row's item, so the request id
                    // sent later is the one shown in the dialog.
                    holder.cv_parent.setOnClickListener(v -> {
                        try {
                            final Dialog dialog = new Dialog(mContext);
                            // A colour value of 0 is fully transparent, so only the dialog
                            // layout's own background shows.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.setContentView(R.layout.layout_emp_attn_approve_reject);
                            dialog.setCancelable(true);

                            TextView tv_title_parent = dialog.findViewById(R.id.tv_title_parent);
                            TextView tv_attn_status = dialog.findViewById(R.id.tv_attn_status);
                            TextView tv_attn_date = dialog.findViewById(R.id.tv_attn_date);
                            TextInputEditText et_remarks = dialog.findViewById(R.id.et_remarks);
                            Button btn_reject = dialog.findViewById(R.id.btn_reject);
                            Button btn_approve = dialog.findViewById(R.id.btn_approve);
                            TextView tv_Remarks_app = dialog.findViewById(R.id.tv_Remarks_app);

                            // The dialog header repeats the card details, for example "Present To
                            // Absent" for the status change line.
                            tv_title_parent.setText(mDataQuick.getEmpName() + "(" + mDataQuick.getEmpCode() + ")");
                            tv_attn_status.setText(mDataQuick.getActualStatus() + " To " + mDataQuick.getReqStatus());
                            tv_attn_date.setText("Attn Date : " + mDataQuick.getDate());
                            tv_Remarks_app.setText("Remarks : " + mDataQuick.getRemarks());

                            // Reject needs non-empty remarks; on success the dialog closes and
                            // status code 3 is sent with the request id.
                            btn_reject.setOnClickListener(v1 -> {
                                String mRemarks = et_remarks.getText().toString();
                                // Only an exactly empty string is refused; whitespace-only remarks
                                // pass this check.
                                if (mRemarks.equalsIgnoreCase("")) {
                                    Toast.makeText(mContext, "Remarks can not be Empty...!", Toast.LENGTH_SHORT).show();
                                } else {
                                    dialog.dismiss();
                                    mApproveOrRejectAttnReq(mUsername, mPassword, mDataQuick.getReqId(), mRemarks, 3);
                                }

                            });

                            // Approve follows the same remarks rule as reject but sends status
                            // code 2.
                            btn_approve.setOnClickListener(v12 -> {
                                String mRemarks = et_remarks.getText().toString();
                                if (mRemarks.equalsIgnoreCase("")) {
                                    Toast.makeText(mContext, "Remarks can not be Empty...!", Toast.LENGTH_SHORT).show();
                                } else {
                                    dialog.dismiss();
                                    mApproveOrRejectAttnReq(mUsername, mPassword, mDataQuick.getReqId(), mRemarks, 2);
                                }
                            });


                            // The dialog can be cancelled by back or outside touch, in which case
                            // no request is made.
                            dialog.show();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                }

                // Reaching the final row acts as the trigger for fetching the next page.
                if (position == mList.size() - 1) {
                    // A cursor of 0 or a false has-next flag means the server has no more pages,
                    // so only a toast is shown.
                    if (cursor == 0 || !mHasNext) {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Month, year and department come from static fields of
                        // TchSelfLeaveActivity, so they must be set there before scrolling reaches
                        // the end; the search text is passed as null.
                        loadDataOnServer(TchSelfLeaveActivity.mMonthID, TchSelfLeaveActivity.mSelectedYear, null, TchSelfLeaveActivity.spinDeptID);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one approve (2) or reject (3) decision with remarks, showing a blocking progress
     * dialog until the reply arrives or the check fails.
     */
    private void mApproveOrRejectAttnReq(String mUsername, String mPassword, Integer reqId, String mRemarks, Integer status) {
        try {
            // This local dialog shadows the dialog field, so a page load running at the same time
            // keeps its own progress dialog.
            SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            // With no connection, no request is made; the progress dialog is closed and both a
            // toast and the shared error dialog are shown.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // The request runs asynchronously on Retrofit's queue, and its callbacks close
                    // the dialog and report the outcome.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mEmpAttnApproveOrReject(mUsername, mPassword, reqId, mRemarks, status).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // A null body, such as from an HTTP error status, is reported as a
                            // generic failure.
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }

                                // The server signals success with a status of 1; any other value
                                // shows the server's "err" text instead.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                } else {
                                    // The card is not updated here, so it keeps the status it
                                    // showed before the decision.
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Network or parsing failures reach here and are reported as a generic
                        // error.
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The dialog was shown just above, so this closes it before showing the offline
                // messages.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }

                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // The shared utility shows its own error dialog in addition to the toast.
                AndroidUtils.errorDialogShow(mContext);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row count is the size of the shared list, which grows as pages are appended.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the card's views, looked up once per inflated layout so that binding does not search
     * the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircularImageView iv_CircularImageViewProfile;
        private final View mViewColor;
        private final TextView tv_empNameCode, tv_ActualStatus, tv_RequestedStatus, tv_Remarks, tv_date_self, tv_AppRejBy, tv_AppRejRemarks, tv_AppOrRej, tv_ReqOn;
        /**
         * The card root receives the tap that opens the approve/reject dialog.
         */
        private CardView cv_parent;
        private LinearLayout ll_status_color;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_CircularImageViewProfile = itemView.findViewById(R.id.iv_CircularImageViewProfile);
            tv_empNameCode = itemView.findViewById(R.id.tv_empNameCode);
            tv_ActualStatus = itemView.findViewById(R.id.tv_ActualStatus);
            tv_RequestedStatus = itemView.findViewById(R.id.tv_RequestedStatus);
            tv_Remarks = itemView.findViewById(R.id.tv_Remarks);
            tv_date_self = itemView.findViewById(R.id.tv_date_self);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_AppRejBy = itemView.findViewById(R.id.tv_AppRejBy);
            tv_AppRejRemarks = itemView.findViewById(R.id.tv_AppRejRemarks);
            ll_status_color = itemView.findViewById(R.id.ll_status_color);
            tv_AppOrRej = itemView.findViewById(R.id.tv_AppOrRej);
            tv_ReqOn = itemView.findViewById(R.id.tv_ReqOn);
            cv_parent = itemView.findViewById(R.id.cv_parent);
        }
    }

    /**
     * Appends a fetched page and installs a fresh adapter that carries the new paging state.
     */
    private void mSetListData(EmpAttnRequestSelf mDataQuick, int cursor, Boolean mHasNext) {
        try {

            // Only a page with at least one request is applied; anything else shows the no-data
            // toast and leaves the list as it was.
            if (mDataQuick != null && mDataQuick.getData() != null && mDataQuick.getData().getAttRequests() != null && mDataQuick.getData().getAttRequests().size() > 0) {
                // The new rows go onto the existing list object, so earlier rows stay and the new
                // adapter shows all of them.
                mList.addAll(mDataQuick.getData().getAttRequests());
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                RV_empAttnApprovals.setLayoutManager(manager);
                RV_empAttnApprovals.setItemAnimator(new DefaultItemAnimator());
                RV_empAttnApprovals.setHasFixedSize(true);
                // The replacement adapter is what holds the updated cursor and has-next flag for
                // the next end-of-list check.
                AdapterForEmpAttnChangeReqTeam adapter = new AdapterForEmpAttnChangeReqTeam(mContext, mList, cursor, mHasNext, RV_empAttnApprovals);
                RV_empAttnApprovals.setAdapter(adapter);
                // Setting a new adapter already causes a full rebind, so this call just refreshes
                // the adapter that was already attached.
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the page after the current cursor for the given month, year, search text and
     * department, then hands a non-empty result to mSetListData.
     */
    private void loadDataOnServer(Integer mSelectedMonth, String mSelectedYear, String s, Integer spinDeptID) {
        try {
            // Stored in the field so the callbacks and catch blocks below can close the same
            // dialog.
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            // Offline handling matches the approve/reject path: close the dialog, toast, then show
            // the shared error dialog.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // The page is requested as text; with a cursor of 1 the request asks for "2".
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mGetEmpAttnChangeReqTeamListData(mUsername,
                                    mPassword, eid, mSelectedMonth, mSelectedYear, s, spinDeptID, String.valueOf(cursor + 1))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // The dialog is closed on every response with a body, before
                                    // the status is checked.
                                    if (response.body() != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }

                                        // Status 1 means the page is valid; any other value shows
                                        // the server's "err" message with " !" added.
                                        if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                            try {
                                                // The raw JSON is mapped onto EmpAttnRequestSelf
                                                // with Gson, and a parse error here is caught and
                                                // logged so the response is otherwise ignored.
                                                EmpAttnRequestSelf mDataQuick = new Gson().fromJson(response.body(), EmpAttnRequestSelf.class);
                                                if (mDataQuick != null && mDataQuick.getData() != null && mDataQuick.getData().getAttRequests() != null && mDataQuick.getData().getAttRequests().size() > 0) {
                                                    // The cursor and has-next flag are updated on this
                                                    // adapter before the replacement is built, so both
                                                    // instances agree on the paging state.
                                                    cursor = mDataQuick.getData().getCursor();
                                                    mHasNext = mDataQuick.getData().getHn();
                                                    // A successful but empty page changes nothing and
                                                    // shows no message.
                                                    mSetListData(mDataQuick, cursor, mHasNext);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // The user sees the server's own error text for any
                                            // non-success status.
                                            Toast.makeText(mContext, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Transport failures close the dialog and show the generic error;
                                // the list stays as it was.
                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                } catch (Exception e) {
                    // A failure while building the request closes the progress dialog so the
                    // screen is not left blocked.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                // The offline path never starts a request, so the dialog shown above must be
                // closed here.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            // Any other failure in this method also closes the dialog before logging, for the same
            // reason.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
        }
    }
}
