/*
 * Shows student concession requests as cards in a RecyclerView and lets the teacher approve or
 * reject them one at a time through a dialog, or in bulk through a selection mode started by a
 * long press. onBindViewHolder fills each card and wires both the row and the activity's shared
 * action-bar icons to adapter-level state: the selection flag, the selected ids and the paging
 * cursor. Approve and reject go through mApproveOrRejectConcession, which on success calls
 * loadDataOnServer to refetch the first page; loadDataOnServer also serves the load-more button on
 * the last row. Resetting the list swaps in a new adapter through setListOfConcession, which
 * starts with no selection.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.ConcessionWaiver;
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.Concessions;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds Concessions items to the layout_for_concession_waiver card and drives views owned by the
 * hosting activity, such as the secondary action bar and its icons, directly from its click
 * handlers.
 */
public class AdapterForConcession extends RecyclerView.Adapter<AdapterForConcession.MyViewHolder> {

    private Context mContext;
    /**
     * Backing list shown by the adapter. loadDataOnServer clears it or appends to it in place, so
     * the list object passed in is changed by this adapter.
     */
    private List<Concessions> mConcessionsList;
    /**
     * Credentials are read from the "LoginDetails" preferences inside onBindViewHolder, so the
     * network methods rely on at least one row having been bound before they send them.
     */
    private String mUsername;
    private String mPassword;
    private RecyclerView mRV_Concession;
    /**
     * Progress dialog shared by the three network methods. Each call replaces it, and the
     * callbacks dismiss whatever the field holds when they run.
     */
    private SweetAlertDialog dialog;
    /**
     * Paging state from the last server response. The load-more button appears only when cursor is
     * non-zero and mHasNext is true.
     */
    private int cursor;
    private boolean mHasNext;
    private LinearLayout ll_sec_action_bar;
    private ImageView iv_close, iv_reject_all, iv_approve_all;
    private TextView tv_count;
    /**
     * True while in multi-select mode. A plain click only toggles a row's selection when this is
     * set; otherwise it does nothing.
     */
    private boolean isLongPressed = false;
    /**
     * Ids of the selected rows, in the order they were selected. Its size drives the "N Selected"
     * label, and its contents become the ids sent by approve-all and reject-all.
     */
    private List<Integer> mStatusIDCon = new ArrayList<>();

    /**
     * The page argument is accepted but not stored. The action bar, icons and count label belong
     * to the activity, and every adapter instance built by setListOfConcession receives the same
     * ones.
     */
    public AdapterForConcession(Context mContext, List<Concessions> mConcessionsList, RecyclerView mRV_Concession, int cursor, boolean mHasNext, int page, LinearLayout ll_sec_action_bar, ImageView iv_close, ImageView iv_reject_all, ImageView iv_approve_all, TextView tv_count){
        this.mContext = mContext;
        this.mConcessionsList = mConcessionsList;
        this.mRV_Concession = mRV_Concession;
        this.cursor = cursor;
        this.mHasNext = mHasNext;
        this.ll_sec_action_bar = ll_sec_action_bar;
        this.iv_close = iv_close;
        this.iv_reject_all = iv_reject_all;
        this.iv_approve_all = iv_approve_all;
        this.tv_count = tv_count;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_concession_waiver, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Credentials are re-read on every bind and kept in the fields for later network
            // calls.
            SharedPreferences mSP = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = mSP.getString("Username", "");
            mPassword = mSP.getString("Password", "");
            if (mConcessionsList != null && mConcessionsList.size() > 0) {
                // Restores the highlight from the item's own selected flag, so a rebound row keeps
                // the colour that matches its selection.
                if (mConcessionsList.get(position).isSelected()) {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                } else {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // The close, approve-all and reject-all icons are shared by all rows, so every
                // bind replaces their listener. These lambdas use only adapter-level fields, so it
                // does not matter which bind set them last.
                iv_close.setOnClickListener(v -> {
                    try {
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                        ll_sec_action_bar.setVisibility(View.GONE);
                        isLongPressed = false;
                        // Clears the flag on every item before rebuilding. The new adapter created
                        // by setListOfConcession starts with an empty mStatusIDCon and
                        // isLongPressed false, which resets the count and the mode.
                        for (Concessions leave : mConcessionsList) {
                            leave.setSelected(false);
                        }
                        setListOfConcession(mConcessionsList, cursor, mHasNext, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                holder.ripple.setOnClickListener(v -> {
                    try {
                        // Toggles this row only in selection mode. When the last selected row is
                        // deselected, the count reaches 0 and the code leaves selection mode by
                        // restoring the toolbar and hiding the action bar.
                        if (isLongPressed) {
                            if (!mConcessionsList.get(position).isSelected()) {
                                mConcessionsList.get(position).setSelected(true);
                                holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                mStatusIDCon.add(mConcessionsList.get(position).getId());
                                tv_count.setText(mStatusIDCon.size() + " Selected");
                            } else {
                                mConcessionsList.get(position).setSelected(false);
                                holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                mStatusIDCon.remove(mConcessionsList.get(position).getId());
                                tv_count.setText(mStatusIDCon.size() + " Selected");
                                if (mStatusIDCon.size() == 0) {
                                    ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // A long press enters selection mode and toggles the pressed row. Once the mode is
                // active, further long presses are consumed and change nothing. Returning true
                // stops the same touch from also firing the click listener.
                holder.ripple.setOnLongClickListener(v -> {
                    if (!isLongPressed) {
                        ll_sec_action_bar.setVisibility(View.VISIBLE);
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.GONE);
                        isLongPressed = true;
                        if (!mConcessionsList.get(position).isSelected()) {
                            mConcessionsList.get(position).setSelected(true);
                            holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                            mStatusIDCon.add(mConcessionsList.get(position).getId());
                            tv_count.setText(mStatusIDCon.size() + " Selected");
                        } else {
                            mConcessionsList.get(position).setSelected(false);
                            holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                            mStatusIDCon.remove(mConcessionsList.get(position).getId());
                            tv_count.setText(mStatusIDCon.size() + " Selected");
                        }
                    }
                    return true;
                });

                // Reject-all asks for confirmation first. On Yes it leaves selection mode and
                // sends status "3" for the selected ids; with no ids selected, nothing is sent.
                iv_reject_all.setOnClickListener(v -> {
                    try {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("you want to reject concession of all the selected records?")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;
                                    if (mStatusIDCon != null && mStatusIDCon.size() > 0) {
                                        try {
                                            // ids as a comma separated list without the surrounding brackets
                                            mApproveOrRejectConcession("3", (String.valueOf(mStatusIDCon).substring(1, String.valueOf(mStatusIDCon).length() - 1)), "Concession");
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Approve-all mirrors reject-all but sends status "2". With an empty selection it
                // shows a toast instead of calling the server.
                iv_approve_all.setOnClickListener(v -> {
                    try {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("you want to approve concession of all the selected records?")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;
                                    if (mStatusIDCon != null && mStatusIDCon.size() > 0) {
                                        try {
                                            mApproveOrRejectConcession("2", (String.valueOf(mStatusIDCon).substring(1, String.valueOf(mStatusIDCon).length() - 1)), "Concession");
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }else {
                                        Toast.makeText(mContext,"Missing Status ID...............!",Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // A null or empty image URL falls back to the bundled placeholder picture.
                if (mConcessionsList.get(position).getImgUrl() != null && !mConcessionsList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext)
                            .load(mConcessionsList.get(position).getImgUrl())
                            .into(holder.iv_CircularImageViewChat);
                }else {
                    Picasso.with(mContext)
                            .load(R.drawable.dummy_user)
                            .into(holder.iv_CircularImageViewChat);
                }

                // Chooses the status icon. Status values other than 1, 2 and 3 leave the icon as
                // the layout inflated it.
                if (mConcessionsList.get(position).getStatusId() == 1) {
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                } else if (mConcessionsList.get(position).getStatusId() == 2) {
                    holder.iv_pending_reject.setImageResource(R.drawable.approve_new);
                } else if (mConcessionsList.get(position).getStatusId() == 3) {
                    holder.iv_pending_reject.setImageResource(R.drawable.reject_new);
                }

                holder.tv_stu_name.setText(mConcessionsList.get(position).getStuName() + " - " + mConcessionsList.get(position).getEnrollmentNo());
                holder.tv_class_section.setText(mConcessionsList.get(position).getCls() + " - " + mConcessionsList.get(position).getSec());
                // A null concession type is shown as a single space rather than "null".
                holder.tv_concession_name.setText((mConcessionsList.get(position).getConType() == null) ? " " : mConcessionsList.get(position).getConType());

                // Status 1 rows hide the approved-or-rejected-by line. For the other statuses the
                // line shows the name, followed by the time in parentheses only when that time is
                // non-empty.
                if(mConcessionsList.get(position).getStatusId() == 1){
                    holder.tv_app_rej_name.setVisibility(View.GONE);
                }else {
                    holder.tv_app_rej_name.setVisibility(View.VISIBLE);
                    String app_rej_by = (mConcessionsList.get(position).getAppRejBy() == null) ? "" : mConcessionsList.get(position).getAppRejBy();
                    String app_rej_on = (mConcessionsList.get(position).getAppRejOn() == null) ? "" : mConcessionsList.get(position).getAppRejOn();
                    if(app_rej_on != null && !app_rej_on.equalsIgnoreCase("")){
                        holder.tv_app_rej_name.setText("App/Rej By : "+app_rej_by+" ("+app_rej_on+")");
                    }else {
                        holder.tv_app_rej_name.setText("App/Rej By : "+app_rej_by);
                    }
                }

                // The amount is hidden when it is null or exactly the string "0"; a value such as
                // "0.00" would still be shown.
                if (mConcessionsList.get(position).getAmount() != null && !mConcessionsList.get(position).getAmount().equalsIgnoreCase("0")) {
                    holder.tv_amount.setVisibility(View.VISIBLE);
                    try {
                        // The currency prefix depends on the running app's package name. One
                        // specific package gets "AED", and any other package gets "INR" with a
                        // "/-" suffix.
                        if(mContext.getPackageName().equalsIgnoreCase("com.db.nascorp.iphs")) {
                            holder.tv_amount.setText("AED " + mConcessionsList.get(position).getAmount());
                        }else {
                            holder.tv_amount.setText("INR " + mConcessionsList.get(position).getAmount() + "/-");
                        }
                    }catch (Exception e){
                        // If building the prefixed text throws, the raw amount is shown with only
                        // the suffix.
                        holder.tv_amount.setText(mConcessionsList.get(position).getAmount() + "/-");
                        e.printStackTrace();
                    }

                } else {
                    holder.tv_amount.setVisibility(View.GONE);
                }

                // A null start becomes " ", and a null end becomes " " with no " to ". For
                // example, A and B give "A to B", and A with no end gives "A ".
                String from = (mConcessionsList.get(position).getFrom() == null) ? " " : mConcessionsList.get(position).getFrom();
                String upto = (mConcessionsList.get(position).getUpTo() == null) ? " " : (" to " + mConcessionsList.get(position).getUpTo());

                holder.tv_from_upto.setText(from + upto);

                holder.tv_Remarks.setText((mConcessionsList.get(position).getRemarks() == null) ? " " : mConcessionsList.get(position).getRemarks());

                // Tapping the status icon opens a per-row approve/reject dialog. The remarks typed
                // there are passed as the third argument to mApproveOrRejectConcession, in the
                // slot that the bulk actions fill with "Concession".
                holder.iv_pending_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A transparent window background lets the rounded layout_approve_reject
                        // card show without the default dialog frame.
                        Dialog mDialog = new Dialog(mContext);
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mDialog.setContentView(R.layout.layout_approve_reject);
                        mDialog.setCancelable(true);
                        TextInputEditText et_remarks = mDialog.findViewById(R.id.et_remarks);
                        Button btn_reject = mDialog.findViewById(R.id.btn_reject);
                        Button btn_approve = mDialog.findViewById(R.id.btn_approve);
                        TextView tv_title = mDialog.findViewById(R.id.tv_title);
                        TextView tv_concession_name = mDialog.findViewById(R.id.tv_concession_name);
                        TextView tv_title_parent = mDialog.findViewById(R.id.tv_title_parent);
                        tv_title_parent.setText("Concession");
                        tv_concession_name.setText(mConcessionsList.get(position).getConType());
                        tv_title.setText(mConcessionsList.get(position).getStuName() + " - " + mConcessionsList.get(position).getEnrollmentNo());
                        btn_reject.setOnClickListener(v12 -> {
                            try {
                                mDialog.dismiss();
                                // Reject sends status "3" for this single row's id. The dialog is
                                // dismissed before the request starts.
                                mApproveOrRejectConcession("3", String.valueOf(mConcessionsList.get(position).getId()), et_remarks.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        btn_approve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mDialog.dismiss();
                                    // Approve sends status "2" for this row's id, along with the
                                    // typed remarks.
                                    mApproveOrRejectConcession("2", String.valueOf(mConcessionsList.get(position).getId()), et_remarks.getText().toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        mDialog.show();
                    }
                });

                // Only the last row decides about paging. It shows the load-more button when the
                // server reported another page, and otherwise it shows a "No more record" toast
                // each time that row is bound.
                if (mConcessionsList != null && mConcessionsList.size() > 0 && position == (mConcessionsList.size() - 1)) {
                    if (cursor != 0 && mHasNext) {
                        // The row's adapter position is captured so that loadDataOnServer can
                        // append after it. For example, with 10 rows the last is at 9, so new rows
                        // are inserted starting at 10.
                        int mPosition = holder.getAbsoluteAdapterPosition();
                        holder.tv_load_more.setVisibility(View.VISIBLE);
                        holder.tv_load_more.setOnClickListener(v -> loadDataOnServer((cursor + 1), mPosition));
                    } else {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mConcessionsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. As a result, a holder is only
        // reused for the same position, and the position captured by its listeners stays
        // consistent with it.
        return position;
    }

    /**
     * Sends an approve or reject request for one or more comma-separated ids and shows a blocking
     * progress dialog while it runs. When the server answers with status 1, it reloads page 0,
     * which rebuilds the list and drops any selection. Otherwise the server's "err" text is shown.
     * A null body, as Retrofit returns for unsuccessful HTTP responses, or a network failure both
     * give the generic error toast.
     */
    private void mApproveOrRejectConcession(String status, String ids, String type) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            // When there is no connection, the progress dialog is closed straight away and the
            // user gets both a toast and the shared error dialog.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mConcessionApproveOrReject(mUsername, mPassword, ids, type, status).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // A response without a "status" field would throw inside the
                                // callback. That throw is outside the surrounding try, which only
                                // covers enqueuing the request.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    loadDataOnServer(0, 0);
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong),Toast.LENGTH_SHORT).show();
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
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request and dialog flow as mApproveOrRejectConcession, but against the waiver endpoint.
     * On success it does not reload the list; only a non-1 status or a failure is reported.
     */
    private void mApproveOrRejectWaiver(String status, String ids, String type) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mWaiverApproveOrReject(mUsername, mPassword, ids, type, status).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() == null || response.body().get("status").getAsInt() != 1) {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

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
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a page of concessions by passing page as the page argument, with the other filters
     * null. mPosition 0 means a full reload: the backing list is cleared and the adapter replaced.
     * A non-zero mPosition means load-more: the new rows are appended after that position.
     */
    private void loadDataOnServer(Integer page, Integer mPosition) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchConList(mUsername, mPassword, null, page, null).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    ConcessionWaiver resObj = gson.fromJson(response.body(), ConcessionWaiver.class);
                                    // Stores the new cursor and has-next flag so that the next
                                    // load-more click asks for cursor + 1.
                                    cursor = resObj.getData().getCursor();
                                    mHasNext = resObj.getData().isHn();
                                    if (mPosition == 0) mConcessionsList.clear();
                                    mConcessionsList.addAll(resObj.getData().getConcessions());
                                    // On a full reload, a new adapter is installed with the
                                    // response list. If the response list is empty,
                                    // setListOfConcession leaves the current adapter in place,
                                    // even though the backing list was just cleared.
                                    if (mPosition == 0) {
                                        setListOfConcession(resObj.getData().getConcessions(), cursor, mHasNext, 1);
                                    } else {
                                        // The old last row is notified so it rebinds with the
                                        // updated paging state, and the new rows are announced as
                                        // an insertion. For example, 5 new rows after position 9
                                        // occupy positions 10 to 14.
                                        notifyItemChanged(mPosition);
                                        notifyItemRangeInserted(mPosition + 1, resObj.getData().getConcessions().size());
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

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
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a new adapter, and a new layout manager and animator, on the shared RecyclerView.
     * This discards the current adapter's selection ids and mode flag. An empty or null list
     * leaves the RecyclerView unchanged.
     */
    private void setListOfConcession(List<Concessions> concessionsList, int cursor, boolean mHasNext, int page) {
        try {
            if (concessionsList != null && concessionsList.size() > 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mRV_Concession.setLayoutManager(mLayoutManager);
                mRV_Concession.setItemAnimator(new DefaultItemAnimator());
                AdapterForConcession mAdapterForWeekdays = new AdapterForConcession(mContext, concessionsList, mRV_Concession, cursor, mHasNext, page, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count);
                mRV_Concession.setAdapter(mAdapterForWeekdays);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the view lookups for one card so that binding does not search the layout again.
     * tv_load_more is a LinearLayout used as the load-more button on the last row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_stu_name, tv_class_section, tv_concession_name, tv_amount, tv_from_upto, tv_Remarks, tv_app_rej_name;
        private LinearLayout ll_parent, tv_load_more;
        private ImageView iv_pending_reject;
        private CircularImageView iv_CircularImageViewChat, iv_CircularImageViewSelect;
        private MaterialCardView cv_card_main;
        private MaterialRippleLayout ripple;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            tv_stu_name = itemView.findViewById(R.id.tv_stu_name);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            tv_concession_name = itemView.findViewById(R.id.tv_concession_name);
            tv_from_upto = itemView.findViewById(R.id.tv_from_upto);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            iv_pending_reject = itemView.findViewById(R.id.iv_pending_reject);
            tv_Remarks = itemView.findViewById(R.id.tv_Remarks);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            cv_card_main = itemView.findViewById(R.id.cv_card_main);
            iv_CircularImageViewSelect = itemView.findViewById(R.id.iv_CircularImageViewSelect);
            ripple = itemView.findViewById(R.id.ripple);
            tv_app_rej_name = itemView.findViewById(R.id.tv_app_rej_name);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
        }
    }
}
