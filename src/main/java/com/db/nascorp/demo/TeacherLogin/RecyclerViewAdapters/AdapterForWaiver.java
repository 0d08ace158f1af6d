/*
 * Renders fee-waiver requests as cards and lets a teacher approve or reject them, either one at a
 * time through a remarks dialog or in bulk through a multi-select mode. onBindViewHolder fills
 * each card, reloads the saved login credentials into fields, and wires the row, status-icon and
 * action-bar listeners; the action-bar views and the activity's static toolbar are shared by every
 * row and swap visibility to enter or leave selection mode. Selection state lives in each
 * Concessions item's selected flag and in the ordered id list mStatusIDWaiver. Decisions go
 * through mApproveOrRejectWaiver, which on success calls loadDataOnServer to refetch from cursor
 * 0. loadDataOnServer either replaces the whole adapter through setListOfConcession or appends a
 * further page in place, so selection state is reset only by installing a fresh adapter.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import static com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity.toolbar;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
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
 * Every row reads from one mutable list supplied by the caller; paging clears and extends that
 * same list object, so the caller's reference sees those changes too.
 */
public class AdapterForWaiver extends RecyclerView.Adapter<AdapterForWaiver.MyViewHolder> {

    private Context mContext;
    /**
     * Backing rows, shared by reference with the creator; loadDataOnServer clears or appends to it
     * in place.
     */
    private List<Concessions> mConcessionsList;
    /**
     * Refreshed from the LoginDetails preferences on every bind, defaulting to empty strings, and
     * sent with each request this adapter makes.
     */
    private String mUsername,mPassword;
    /**
     * Holds the progress dialog of the most recent request; the callbacks dismiss whatever this
     * field refers to at the moment they run.
     */
    private SweetAlertDialog dialog;
    private RecyclerView mRV_Concession;
    /**
     * Paging cursor of the page last loaded, replaced from each successful response; the load-more
     * check treats zero as having no further page to offer.
     */
    private int cursor;
    /**
     * Server flag saying whether another page exists; it is paired with cursor to decide whether
     * the last row offers load more.
     */
    private boolean mHasNext;
    /**
     * Action bar shown in place of the toolbar while rows are being multi-selected; its close,
     * reject-all and approve-all icons and its counter come from the caller.
     */
    private LinearLayout ll_sec_action_bar;
    private ImageView iv_close;
    private ImageView iv_reject_all;
    private ImageView iv_approve_all;
    /**
     * True while selection mode is on: plain taps toggle rows only in this mode, and a long press
     * starts the mode only when it is off.
     */
    private boolean isLongPressed = false;
    /**
     * Shows "<n> Selected", where n is the size of mStatusIDWaiver.
     */
    private TextView tv_count;
    private List<Integer> mStatusIDCon = new ArrayList<>();
    /**
     * Ids of the selected rows in the order they were picked; its text form is what bulk approve
     * and reject send. A fresh adapter starts with it empty.
     */
    private List<Integer> mStatusIDWaiver = new ArrayList<>();

    /**
     * Stores the list, the RecyclerView that setListOfConcession reattaches adapters to, the
     * paging state, and the selection-mode views shared with the activity.
     */
    public AdapterForWaiver(Context mContext, List<Concessions> mConcessionsList, RecyclerView mRV_Concession, int cursor, boolean mHasNext, int flag, LinearLayout ll_sec_action_bar, ImageView iv_close, ImageView iv_reject_all, ImageView iv_approve_all, TextView tv_count) {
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

    /**
     * Returns the position itself, so every row has its own view type and RecyclerView reuses a
     * holder only for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public AdapterForWaiver.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows inflate this same card layout, whatever their view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_concession_waiver, parent, false);
        return new AdapterForWaiver.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForWaiver.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // Credentials are reread on every bind, so the request methods below use the login
            // that is currently saved.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = sharedPreferences.getString("Username", "");
            mPassword = sharedPreferences.getString("Password", "");
            if (mConcessionsList != null && mConcessionsList.size() > 0) {

                // Restores the highlight from the model flag, because the holder's earlier colour
                // does not reflect selection changes made before this rebind.
                if (mConcessionsList.get(position).isSelected()) {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                } else {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                // The three action-bar listeners are reassigned on every bind; they read only
                // adapter fields and never the position, so whichever assignment came last behaves
                // the same as any other.
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            toolbar.setVisibility(View.VISIBLE);
                            ll_sec_action_bar.setVisibility(View.GONE);
                            isLongPressed = false;
                            // Clears every model's flag, then setListOfConcession installs a new
                            // adapter on the same list, which starts with selection mode off and
                            // an empty id list.
                            for (Concessions model : mConcessionsList) {
                                model.setSelected(false);
                            }
                            setListOfConcession(mConcessionsList, cursor, mHasNext, 2);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                iv_reject_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("you want to reject waiver of all the selected records?")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Restores the normal toolbar before the request; the
                                            // selected flags and ids stay as they are until a
                                            // successful reload replaces the adapter.
                                            sweetAlertDialog.dismissWithAnimation();
                                            toolbar.setVisibility(View.VISIBLE);
                                            ll_sec_action_bar.setVisibility(View.GONE);
                                            isLongPressed = false;
                                            // Status "3" is the reject code (status 3 also picks
                                            // the reject icon when binding), and the literal word
                                            // Waiver fills the remarks argument. With nothing
                                            // selected, the list text "[]" trims to an empty id
                                            // string.
                                            try {
                                                // selected ids as "a, b, c" (list text without the brackets)
                                                mApproveOrRejectWaiver("3", String.valueOf(mStatusIDWaiver).substring(1, String.valueOf(mStatusIDWaiver).length() - 1), "Waiver");
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                iv_approve_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("you want to approve waiver of all the selected records?")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            toolbar.setVisibility(View.VISIBLE);
                                            ll_sec_action_bar.setVisibility(View.GONE);
                                            isLongPressed = false;
                                            // Same as reject-all, but with status "2", the approve
                                            // code.
                                            try {
                                                // selected ids as "a, b, c" (list text without the brackets)
                                                mApproveOrRejectWaiver("2", String.valueOf(mStatusIDWaiver).substring(1, String.valueOf(mStatusIDWaiver).length() - 1), "Waiver");
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                holder.ripple.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Outside selection mode a tap does nothing here; selection starts
                            // only through a long press.
                            if (isLongPressed) {
                                // Toggle: an unselected row is highlighted and its id appended,
                                // e.g. picking ids 7 then 9 gives [7, 9] and "2 Selected".
                                if (!mConcessionsList.get(position).isSelected()) {
                                    mConcessionsList.get(position).setSelected(true);
                                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                    mStatusIDWaiver.add(mConcessionsList.get(position).getId());
                                    tv_count.setText(mStatusIDWaiver.size() + " Selected");
                                } else {
                                    // Deselecting removes the highlight, takes the row's id back
                                    // out, and updates the counter.
                                    mConcessionsList.get(position).setSelected(false);
                                    holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                    mStatusIDWaiver.remove(mConcessionsList.get(position).getId());
                                    tv_count.setText("");
                                    tv_count.setText(mStatusIDWaiver.size() + " Selected");
                                    // When the last selection is removed, selection mode ends and
                                    // the toolbar returns, so an empty action bar is not left
                                    // showing.
                                    if (mStatusIDWaiver.size() == 0) {
                                        toolbar.setVisibility(View.VISIBLE);
                                        ll_sec_action_bar.setVisibility(View.GONE);
                                        isLongPressed = false;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
                holder.ripple.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // A long press enters selection mode and toggles the pressed row; once the
                        // mode is on, long presses are ignored and plain taps do the toggling.
                        if (!isLongPressed) {
                            ll_sec_action_bar.setVisibility(View.VISIBLE);
                            toolbar.setVisibility(View.GONE);
                            isLongPressed = true;
                            if (isLongPressed) {
                                if (!mConcessionsList.get(position).isSelected()) {
                                    mConcessionsList.get(position).setSelected(true);
                                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                    mStatusIDWaiver.add(mConcessionsList.get(position).getId());
                                    tv_count.setText(mStatusIDWaiver.size() + " Selected");
                                } else {
                                    mConcessionsList.get(position).setSelected(false);
                                    holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                    mStatusIDWaiver.remove(mConcessionsList.get(position).getId());
                                    tv_count.setText(mStatusIDWaiver.size() + " Selected");
                                }
                            }
                        }

                        // Returning true consumes the gesture, so the ripple's click listener does
                        // not also run for the same press.
                        return true;
                    }
                });
                // A missing or empty image URL falls back to the bundled placeholder drawable.
                if (mConcessionsList.get(position).getImgUrl() != null && !mConcessionsList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mConcessionsList.get(position).getImgUrl()).into(holder.iv_CircularImageViewChat);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageViewChat);
                }

                // Status 1, 2 and 3 select the pending, approved and rejected icons; any other
                // value leaves the image that the layout or an earlier bind set.
                if (mConcessionsList.get(position).getStatusId() == 1) {
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                } else if (mConcessionsList.get(position).getStatusId() == 2) {
                    holder.iv_pending_reject.setImageResource(R.drawable.approve_new);
                } else if (mConcessionsList.get(position).getStatusId() == 3) {
                    holder.iv_pending_reject.setImageResource(R.drawable.reject_new);
                }

                holder.tv_stu_name.setText(mConcessionsList.get(position).getStuName() + " - " + mConcessionsList.get(position).getEnrollmentNo());
                holder.tv_class_section.setText(mConcessionsList.get(position).getCls() + " - " + mConcessionsList.get(position).getSec());
                // A null component shows a single space; otherwise, e.g., component "Tuition" with
                // period "Q1" shows "Tuition (Q1)". The period itself is not checked for null.
                holder.tv_concession_name.setText(mConcessionsList.get(position).getComponentl() == null ? " " : mConcessionsList.get(position).getComponentl() + " (" + mConcessionsList.get(position).getPeriod() + ")");
                // Pending rows (status 1) hide the approver line; other rows show who acted and,
                // when it is present, when.
                if (mConcessionsList.get(position).getStatusId() == 1) {
                    holder.tv_app_rej_name.setVisibility(View.GONE);
                } else {
                    holder.tv_app_rej_name.setVisibility(View.VISIBLE);
                    String mAppRejBy = mConcessionsList.get(position).getAppRejBy() == null ? "" : mConcessionsList.get(position).getAppRejBy();
                    String mAppRejOn = mConcessionsList.get(position).getAppRejOn() == null ? "" : mConcessionsList.get(position).getAppRejOn();
                    // An empty date leaves out the parenthesised part, e.g. approver "Admin" with
                    // no date gives "App/Rej By : Admin".
                    if (mAppRejOn == null || mAppRejOn.equalsIgnoreCase("")) {
                        holder.tv_app_rej_name.setText("App/Rej By : " + mAppRejBy);
                    } else {
                        holder.tv_app_rej_name.setText("App/Rej By : " + mAppRejBy + " (" + mAppRejOn + ")");
                    }
                }

                // The amount line is hidden when the amount is null or exactly the string "0";
                // because the comparison is on the string, "0.00" would still show.
                if (mConcessionsList.get(position).getAmount() == null || mConcessionsList.get(position).getAmount().equalsIgnoreCase("0")) {
                    holder.tv_amount.setVisibility(View.GONE);
                } else {
                    holder.tv_amount.setVisibility(View.VISIBLE);
                    try {
                        // The currency label depends on the running application package: one
                        // specific package id gets an AED prefix, and every other gets INR with a
                        // trailing "/-", e.g. "1500" shows "INR 1500/-".
                        if (mContext.getPackageName().equalsIgnoreCase("com.db.nascorp.iphs")) {
                            holder.tv_amount.setText("AED " + mConcessionsList.get(position).getAmount());
                        } else {
                            holder.tv_amount.setText("INR " + mConcessionsList.get(position).getAmount() + "/-");
                        }
                    } catch (Exception ex) {
                        // If labelling throws, the bare amount followed by "/-" is shown instead.
                        holder.tv_amount.setText(mConcessionsList.get(position).getAmount() + "/-");
                        ex.printStackTrace();
                    }

                }
                // For waivers the from/upto line is always hidden.
                holder.tv_from_upto.setVisibility(View.GONE);
                holder.tv_Remarks.setText(mConcessionsList.get(position).getRemarks() == null ? " " : mConcessionsList.get(position).getRemarks());

                // Tapping the status icon opens a per-row dialog whatever the current status is;
                // the remarks entered there go with the chosen decision for this single id.
                holder.iv_pending_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog mDialog = new Dialog(mContext);
                        // A transparent window background means only the custom layout's own shape
                        // is visible.
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mDialog.setContentView(R.layout.layout_approve_reject);
                        mDialog.setCancelable(true);
                        TextInputEditText et_remarks = mDialog.findViewById(R.id.et_remarks);
                        Button btn_reject = mDialog.findViewById(R.id.btn_reject);
                        Button btn_approve = mDialog.findViewById(R.id.btn_approve);
                        TextView tv_title = mDialog.findViewById(R.id.tv_title);
                        TextView tv_concession_name = mDialog.findViewById(R.id.tv_concession_name);
                        TextView tv_title_parent = mDialog.findViewById(R.id.tv_title_parent);

                        tv_title_parent.setText("Waiver");
                        tv_concession_name.setText(mConcessionsList.get(position).getComponentl() == null ? " " : mConcessionsList.get(position).getComponentl() + " (" + mConcessionsList.get(position).getPeriod() + ")");
                        tv_title.setText(mConcessionsList.get(position).getStuName() + " - " + mConcessionsList.get(position).getEnrollmentNo());
                        btn_reject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Dismisses before the request, so the progress dialog from
                                    // mApproveOrRejectWaiver appears on its own; "3" rejects, and
                                    // this row's id alone forms the id string.
                                    mDialog.dismiss();
                                    mApproveOrRejectWaiver("3", String.valueOf(mConcessionsList.get(position).getId()), et_remarks.getText().toString());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        btn_approve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mDialog.dismiss();
                                    // The approve path, status "2", in the same single-id form.
                                    mApproveOrRejectWaiver("2", String.valueOf(mConcessionsList.get(position).getId()), et_remarks.getText().toString());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        mDialog.show();
                    }
                });

                // Only the last row decides about paging: a non-zero cursor with hasNext shows the
                // load-more strip, and otherwise a toast says there are no more records each time
                // that last row is bound.
                if (mConcessionsList != null && mConcessionsList.size() > 0) {
                    if (position == (mConcessionsList.size() - 1)) {
                        if (cursor != 0 && mHasNext) {
                            // Captures the last row's adapter position now; loadDataOnServer uses
                            // it to know where the new page starts, and a value of 0 would instead
                            // make it replace the whole list.
                            int mIndexPath = holder.getAbsoluteAdapterPosition();
                            holder.tv_load_more.setVisibility(View.VISIBLE);
                            holder.tv_load_more.setOnClickListener(v -> {
                                // Requests the page after the current cursor, e.g. cursor 2
                                // requests 3.
                                loadDataOnServer(cursor + 1, mIndexPath);
                            });
                        } else {
                            Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void mApproveOrRejectConcession(String mStatus, String mIds, String mRemakrs) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    Call<JsonObject> getResult = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mConcessionApproveOrReject(mUsername, mPassword, mIds, mRemakrs, mStatus);
                    getResult.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {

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

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a waiver decision, made of status "2" or "3", the ids as a comma-separated string and
     * the remarks, together with the stored credentials. A non-cancelable progress dialog is shown
     * first and dismissed on every outcome: no connection, failed call, empty body, or a parsed
     * response. Only a response whose status field is 1 triggers loadDataOnServer(0, 0), which
     * refetches from the start and replaces the adapter; any other status shows the server's err
     * text as a toast.
     */
    private void mApproveOrRejectWaiver(String mStatus, String mIds, String mRemakrs) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            // Checked after the progress dialog is shown, so the offline branch has to dismiss it
            // itself.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // enqueue runs the call asynchronously; the callbacks run later, after this
                    // method has already returned.
                    Call<JsonObject> getResult = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mWaiverApproveOrReject(mUsername, mPassword, mIds, mRemakrs, mStatus);
                    getResult.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                // Status 1 means success; the reload passes position 0 so it takes
                                // the replace-adapter path.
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
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Besides the toast, shows the shared no-connection dialog.
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches one page of waivers for a cursor and merges it. mPosition 0 marks a fresh load: the
     * shared list is cleared, refilled with the page, and a new adapter is built. Any other value
     * is the position of the current last row, and the page is appended in place after it. Either
     * way, cursor and mHasNext are replaced from the response, so the next load-more continues
     * from the newest page.
     */
    private void loadDataOnServer(Integer m_cursor, Integer mPosition) {
        try {
            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // Only the cursor is supplied; the other two query arguments are passed as
                    // null.
                    Call<JsonObject> getResult = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchWaiList(mUsername, mPassword, null, m_cursor, null);
                    getResult.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    Gson gson = new Gson();
                                    // Gson maps the whole JSON body onto ConcessionWaiver; getData
                                    // supplies the cursor, the hn flag and the page of
                                    // concessions.
                                    ConcessionWaiver getWaver = gson.fromJson(response.body(), ConcessionWaiver.class);
                                    cursor = getWaver.getData().getCursor();
                                    mHasNext = getWaver.getData().isHn();

                                    // On a fresh load, clearing before addAll leaves the shared
                                    // list holding only the new page.
                                    if(mPosition == 0) mConcessionsList.clear();
                                    mConcessionsList.addAll(getWaver.getData().getConcessions());
                                    if(mPosition == 0){
                                        // Builds a new adapter over the page list, which drops
                                        // this adapter's selection state and starts over with the
                                        // new paging values.
                                        setListOfConcession(getWaver.getData().getConcessions(), cursor, mHasNext, 2);
                                    }
                                    else{
                                        // Rebinds the old last row so its load-more logic runs
                                        // again, then announces the appended rows just after it:
                                        // e.g. 20 rows with the last at 19 and a page of 10
                                        // rebinds 19 and inserts positions 20 to 29.
                                        notifyItemChanged(mPosition);
                                        notifyItemRangeInserted(mPosition + 1, getWaver.getData().getConcessions().size());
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the RecyclerView's layout manager and adapter with new ones over the given list,
     * passing the shared action-bar views along. A null or empty list leaves the current adapter
     * in place. Because the adapter is new, selection mode is off and the selected-id list is
     * empty afterwards.
     */
    private void setListOfConcession(List<Concessions> mConList, int mCursor, boolean mHasNext, int mFlag) {
        try {
            if (mConList != null && mConList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                mRV_Concession.setLayoutManager(layoutManager);
                mRV_Concession.setItemAnimator(new DefaultItemAnimator());
                AdapterForWaiver adapter = new AdapterForWaiver(mContext, mConList, mRV_Concession, mCursor, mHasNext, mFlag, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count);
                mRV_Concession.setAdapter(adapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the in-place clears and appends in loadDataOnServer change
        // the count directly.
        return mConcessionsList.size();
    }

    /**
     * Looks up each card's child views once per inflated card, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircularImageView iv_CircularImageViewChat, iv_CircularImageViewSelect;
        private TextView tv_stu_name, tv_class_section, tv_concession_name, tv_from_upto, tv_amount;
        private ImageView iv_pending_reject;
        /**
         * tv_load_more is a layout rather than a text view; it is the strip the last row shows for
         * paging.
         */
        private LinearLayout ll_parent, tv_load_more;
        private TextView tv_app_rej_name;
        private TextView tv_Remarks;
        private MaterialCardView cv_card_main;
        private MaterialRippleLayout ripple;

        public MyViewHolder(@NonNull View itemView) {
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
