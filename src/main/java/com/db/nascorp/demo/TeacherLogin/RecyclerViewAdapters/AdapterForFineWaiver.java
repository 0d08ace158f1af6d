/*
 * Shows a teacher's list of student fine waivers in a RecyclerView and lets the teacher approve or
 * reject them, either one at a time through a remarks dialog or in bulk through a long-press
 * selection mode. Binding reads the stored login credentials into fields that the two Retrofit
 * calls later send. A successful approve or reject reloads from cursor 0 and swaps in a fresh
 * adapter, while the load-more row fetches the next page and appends it to the same list.
 * Selection is tracked both on each Concessions item and in an id list. The activity's toolbar and
 * a secondary action bar are switched in step with it.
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
 * The adapter keeps references to views owned by the hosting screen (the action bar, its buttons,
 * the count label and the RecyclerView itself) so it can switch modes and install a new adapter
 * instance in its place.
 */
public class AdapterForFineWaiver extends RecyclerView.Adapter<AdapterForFineWaiver.MyViewHolder> {

    private Context mContext;
    private List<Concessions> mFineWaiverList;

    /**
     * Filled from the "LoginDetails" preferences on every bind and sent with both network calls,
     * so a request can only carry them once at least one row has been bound.
     */
    private String mUsername, mPassword;


    private RecyclerView mRV_Concession;
    /**
     * Paging state: the cursor and has-next flag are overwritten by each successful
     * loadDataOnServer response and read by the load-more row.
     */
    private int cursor;
    private boolean mHasNext;

    /**
     * These belong to the hosting screen. The action bar is shown while selection mode is on and
     * the activity's static toolbar is hidden, and the reverse when the mode ends.
     */
    LinearLayout ll_sec_action_bar;
    private ImageView iv_close, iv_reject_all, iv_approve_all;
    private TextView tv_count;

    /**
     * True while multi-select mode is on. Taps then toggle a row's selection, and a long press
     * only enters the mode when this is false.
     */
    boolean isLongPressed = false;

    private List<Integer> mStatusIDCon = new ArrayList<>();
    /**
     * Ids of the currently selected rows in selection order. They are joined into one
     * comma-separated string for the bulk approve and reject calls. A newly built adapter starts
     * with this list empty.
     */
    List<Integer> mStatusIDWaiver = new ArrayList<>();
    /**
     * Progress dialog shared by both network methods; each call replaces it, and the callbacks
     * dismiss whichever instance is current.
     */
    private SweetAlertDialog dialog;

    /**
     * Keeps the list as passed, so rows appended by loadDataOnServer also appear in the caller's
     * list.
     */
    public AdapterForFineWaiver(Context mContext, List<Concessions> mFineWaiverList, RecyclerView mRV_Concession, int cursor, boolean mHasNext, int mCallFor, LinearLayout ll_sec_action_bar, ImageView iv_close, ImageView iv_reject_all, ImageView iv_approve_all, TextView tv_count) {
        this.mContext = mContext;
        this.mFineWaiverList = mFineWaiverList;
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
    public AdapterForFineWaiver.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates this same row layout; the position-based type only affects
        // holder reuse.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_concession_waiver, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterForFineWaiver.MyViewHolder holder, final int position) {


        try {

            // Credentials are read again on each bind, which sets the fields before any button in
            // a bound row can start a request.
            SharedPreferences mPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            mUsername = mPreferences.getString("Username", "");
            mPassword = mPreferences.getString("Password", "");


            // An empty list binds nothing, so the outside action-bar buttons get no listeners from
            // this adapter.
            if (mFineWaiverList != null && mFineWaiverList.size() > 0) {


                // The background is set in both branches so a rebound row always matches the
                // item's selected flag.
                if (mFineWaiverList.get(position).isSelected()) {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                } else {
                    holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
                }


                // The close, reject-all and approve-all buttons sit outside the rows, so every
                // bind reassigns their listeners. Each assignment targets this same adapter, and
                // the last bound row's listener is the one in effect.
                iv_close.setOnClickListener(v -> {
                    try {
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                        ll_sec_action_bar.setVisibility(View.GONE);
                        isLongPressed = false;
                        for (Concessions c : mFineWaiverList) {
                            c.setSelected(false);
                        }
                        // Building a fresh adapter over the same list also drops this instance's
                        // id list and mode flag, because the new adapter starts with its own empty
                        // state.
                        setListOfConcession(mFineWaiverList, cursor, mHasNext, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Both bulk buttons ask for confirmation first. Only "Yes" leaves selection mode
                // and sends the request, while "No" just closes the prompt and keeps the
                // selection.
                iv_reject_all.setOnClickListener(v -> {
                    try {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("you want to reject fine waiver of all the selected records?")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                        ll_sec_action_bar.setVisibility(View.GONE);
                                        isLongPressed = false;
                                        try {

                                            // String.valueOf of the id list gives text like "[4,
                                            // 7]", and cutting off the first and last characters
                                            // leaves "4, 7", which is sent as the ids. With
                                            // nothing selected it becomes an empty string. Status
                                            // "3" matches the per-row reject button, and the fixed
                                            // text "Fine Waiver" is sent as the remarks.
                                            mApproveOrRejectWaiver("3", String.valueOf(mStatusIDWaiver).substring(1, (String.valueOf(mStatusIDWaiver).length() - 1)), "Fine Waiver");


                                        } catch (Exception e) {
                                            e.printStackTrace();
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });


                iv_approve_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("you want to approve fine waiver of all the selected records?")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                            ConcessionWaiverListActivity.toolbar.setVisibility(View.VISIBLE);
                                            ll_sec_action_bar.setVisibility(View.GONE);
                                            isLongPressed = false;
                                            try {

                                                // Same path as reject-all but with status "2", the
                                                // code the per-row approve button also sends.
                                                mApproveOrRejectWaiver("2", String.valueOf(mStatusIDWaiver).substring(1, (String.valueOf(mStatusIDWaiver).length() - 1)), "Fine Waiver");


                                            } catch (Exception e) {
                                                e.printStackTrace();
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // A plain tap only acts in selection mode; outside it the row ignores taps.
                holder.ripple.setOnClickListener(v -> {
                    try {

                        if (isLongPressed) {

                            if (!mFineWaiverList.get(position).isSelected()) {

                                // Selecting adds the row's id to the list, and the count label
                                // shows the new size, e.g. "2 Selected".
                                mFineWaiverList.get(position).setSelected(true);
                                holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                mStatusIDWaiver.add(mFineWaiverList.get(position).getId());
                                tv_count.setText(mStatusIDWaiver.size() + " Selected");
                            } else {
                                mFineWaiverList.get(position).setSelected(false);
                                holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                mStatusIDWaiver.remove(mFineWaiverList.get(position).getId());
                                tv_count.setText("");
                                tv_count.setText(mStatusIDWaiver.size() + " Selected");
                                // Once the last selected row is cleared, the screen leaves
                                // selection mode and shows the main toolbar again.
                                if (mStatusIDWaiver.size() == 0) {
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


                // A long press only acts when selection mode is off: it opens the secondary action
                // bar, hides the toolbar and toggles the pressed row. Returning true consumes the
                // event, so no tap follows it.
                holder.ripple.setOnLongClickListener(v -> {
                    if (!isLongPressed) {
                        ll_sec_action_bar.setVisibility(View.VISIBLE);
                        ConcessionWaiverListActivity.toolbar.setVisibility(View.GONE);
                        isLongPressed = true;
                        // isLongPressed was just set, so this check always passes.
                        if (isLongPressed) {

                            if (!mFineWaiverList.get(position).isSelected()) {
                                mFineWaiverList.get(position).setSelected(true);
                                holder.cv_card_main.setCardBackgroundColor(mContext.getResources().getColor(R.color.selectionColor));
                                mStatusIDWaiver.add(mFineWaiverList.get(position).getId());
                                tv_count.setText(mStatusIDWaiver.size() + " Selected");
                            } else {
                                mFineWaiverList.get(position).setSelected(false);
                                holder.cv_card_main.setCardBackgroundColor(Color.WHITE);
                                mStatusIDWaiver.remove(mFineWaiverList.get(position).getId());
                                tv_count.setText(mStatusIDWaiver.size() + " Selected");

                            }
                        }
                    }
                    return true;
                });

                // A null or empty image URL falls back to the bundled placeholder drawable.
                if (mFineWaiverList.get(position).getImgUrl() != null && !mFineWaiverList.get(position).getImgUrl().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mFineWaiverList.get(position).getImgUrl()).into(holder.iv_CircularImageViewChat);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageViewChat);
                }

                // Status 1 shows the pending icon, 2 the approved icon and 3 the rejected icon.
                // Any other value leaves whatever image the layout already holds.
                if (mFineWaiverList.get(position).getStatusId() == 1) {
                    holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                } else if (mFineWaiverList.get(position).getStatusId() == 2) {
                    holder.iv_pending_reject.setImageResource(R.drawable.approve_new);
                } else if (mFineWaiverList.get(position).getStatusId() == 3) {
                    holder.iv_pending_reject.setImageResource(R.drawable.reject_new);
                }


                holder.tv_stu_name.setText(mFineWaiverList.get(position).getStuName() + " - " + mFineWaiverList.get(position).getEnrollmentNo());
                holder.tv_class_section.setText(mFineWaiverList.get(position).getCls() + " - " + mFineWaiverList.get(position).getSec());

                // When the component is null the label is a single space and the period is left
                // out; otherwise it reads "component (period)".
                holder.tv_concession_name.setText(mFineWaiverList.get(position).getComponentl() == null ? " " : mFineWaiverList.get(position).getComponentl() + " (" + mFineWaiverList.get(position).getPeriod() + ")");


                // Pending rows hide the approver line. For the others, a null approver or date
                // becomes empty, and the bracketed date appears only when it is non-empty, e.g.
                // "App/Rej By : name (date)" versus "App/Rej By : name".
                if (mFineWaiverList.get(position).getStatusId() == 1) {
                    holder.tv_app_rej_name.setVisibility(View.GONE);
                } else {
                    holder.tv_app_rej_name.setVisibility(View.VISIBLE);
                    String mStrBy = mFineWaiverList.get(position).getAppRejBy() == null ? "" : mFineWaiverList.get(position).getAppRejBy();
                    String mStrOn = mFineWaiverList.get(position).getAppRejOn() == null ? "" : mFineWaiverList.get(position).getAppRejOn();
                    if (mStrOn != null && !mStrOn.equalsIgnoreCase("")) {
                        holder.tv_app_rej_name.setText("App/Rej By : " + mStrBy + " (" + mStrOn + ")");
                    } else {
                        holder.tv_app_rej_name.setText("App/Rej By : " + mStrBy);
                    }
                }


                // The amount is hidden when it is null or exactly the string "0", so a value such
                // as "0.00" still shows. For an amount of "250", one specific package name gets
                // "AED 250" and every other package gets "INR 250/-".
                if (mFineWaiverList.get(position).getAmount() != null && !mFineWaiverList.get(position).getAmount().equalsIgnoreCase("0")) {
                    holder.tv_amount.setVisibility(View.VISIBLE);
                    try {
                        if (mContext.getPackageName().equalsIgnoreCase("com.db.nascorp.iphs")) {
                            holder.tv_amount.setText("AED " + mFineWaiverList.get(position).getAmount());
                        } else {
                            holder.tv_amount.setText("INR " + mFineWaiverList.get(position).getAmount() + "/-");
                        }
                    } catch (Exception e) {
                        // If the prefix branch throws, the amount still shows with only the "/-"
                        // suffix.
                        holder.tv_amount.setText(mFineWaiverList.get(position).getAmount() + "/-");
                        e.printStackTrace();
                    }
                } else {
                    holder.tv_amount.setVisibility(View.GONE);
                }
                // The date-range view is always hidden for fine waivers.
                holder.tv_from_upto.setVisibility(View.GONE);

                holder.tv_Remarks.setText(mFineWaiverList.get(position).getRemarks() != null ? mFineWaiverList.get(position).getRemarks() : " ");


                // The status icon opens an approve/reject dialog for this row whatever its current
                // status. The typed remarks are sent together with this single row's id.
                holder.iv_pending_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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
                        tv_title_parent.setText("Waiver");
                        tv_concession_name.setText(mFineWaiverList.get(position).getComponentl() == null ? " " : mFineWaiverList.get(position).getComponentl() + " (" + mFineWaiverList.get(position).getPeriod() + ")");
                        tv_title.setText(mFineWaiverList.get(position).getStuName() + " - " + mFineWaiverList.get(position).getEnrollmentNo());

                        btn_reject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mDialog.dismiss();

                                    // The dialog closes before the request starts. The row id is
                                    // sent alone, with status 3 for reject.
                                    mApproveOrRejectWaiver("3", String.valueOf(mFineWaiverList.get(position).getId()), et_remarks.getText().toString());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        btn_approve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    mDialog.dismiss();
                                    // Status 2 approves, using the same id and remarks handling as
                                    // reject.
                                    mApproveOrRejectWaiver("2", String.valueOf(mFineWaiverList.get(position).getId()), et_remarks.getText().toString());

                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                            }
                        });

                        mDialog.show();

                    }
                });

                // The load-more control appears only on the last row of a list longer than 30
                // items, and only while the cursor is non-zero and the server reported more pages;
                // with 31 rows that is position 30. Otherwise binding that last row shows a "No
                // more record" toast, each time it is bound.
                if (mFineWaiverList != null && mFineWaiverList.size() > 30 && (position == mFineWaiverList.size() - 1)) {
                    if (cursor != 0 && mHasNext) {

                        // The position is captured at bind time and later tells the adapter where
                        // the new page starts.
                        final int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();

                        holder.tv_load_more.setVisibility(View.VISIBLE);

                        // Asks for the cursor after the current one, e.g. cursor 2 requests with
                        // 3.
                        holder.tv_load_more.setOnClickListener(v -> loadDataOnServer((cursor + 1), absoluteAdapterPosition));
                    } else {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a blocking progress dialog, then sends the status, id string and remarks to the waiver
     * approve/reject endpoint. The endpoint's argument order differs from this method's parameter
     * order. On success it reloads from cursor 0, which replaces this adapter with a new one.
     */
    final void mApproveOrRejectWaiver(String statusId, String mStuScholarID, String remarks) {

        try {


            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            // When offline the request is never sent; the user gets a toast and the shared error
            // dialog instead.
            if (AndroidUtils.isInternetConnected(mContext)) {

                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).mFineWaiverApproveOrReject(mUsername, mPassword, mStuScholarID, remarks, statusId).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {

                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }

                                // A body whose "status" is 1 counts as success; any other value
                                // shows the server's "err" text as a toast.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                    // Cursor 0 with index 0 takes the rebuild branch in
                                    // loadDataOnServer, so the list shows only the freshly fetched
                                    // first page with the new statuses.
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
     * Fetches one page of fine waivers for the given cursor, passing the endpoint's other two
     * arguments as null. A successful response updates the paging fields and is appended to this
     * adapter's list. The adapter is then either replaced or notified of the inserted range.
     */
    private void loadDataOnServer(Integer mCursor1, Integer mIndexPath) {

        try {

            dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
            dialog.setCancelable(false);
            dialog.show();

            if (AndroidUtils.isInternetConnected(mContext)) {

                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTchFineWaiList(mUsername, mPassword, null, mCursor1, null).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (response.body() != null) {

                                if (dialog.isShowing()) {
                                    dialog.dismissWithAnimation();
                                }

                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {

                                    // Gson maps the whole body into ConcessionWaiver; the page's
                                    // rows, next cursor and has-next flag come from its data
                                    // object.
                                    ConcessionWaiver mData = new Gson().fromJson(response.body(), ConcessionWaiver.class);

                                    cursor = mData.getData().getCursor();
                                    mHasNext = mData.getData().isHn();

                                    // The rows are appended to this adapter's list in both
                                    // branches, even when the adapter is about to be replaced.
                                    mFineWaiverList.addAll(mData.getData().getFineWaivers());

                                    // index 0 rebuilds the whole list, otherwise the tapped row is refreshed and the new rows added
                                    if (mIndexPath == 0) {
                                        // In the rebuild branch the new adapter receives only the
                                        // fetched page, not the appended list.
                                        setListOfConcession(mData.getData().getFineWaivers(), cursor, mHasNext, 2);
                                    } else {
                                        notifyItemChanged(mIndexPath);
                                        // Example: with 31 rows, a load-more tap on position 30
                                        // that returns 20 rows refreshes row 30 and inserts rows
                                        // 31 to 50.
                                        notifyItemRangeInserted(mIndexPath + 1, mData.getData().getFineWaivers().size());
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
     * Installs a new layout manager, item animator and adapter on the RecyclerView, passing along
     * the same outside views so the new adapter can drive the action bar too. A null or empty list
     * leaves the current adapter in place.
     */
    private void setListOfConcession(List<Concessions> mFineWaiverList, int cursor, boolean mHasNext, int mCallFor) {


        try {
            if (mFineWaiverList != null && mFineWaiverList.size() > 0) {


                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                mRV_Concession.setLayoutManager(layoutManager);
                mRV_Concession.setItemAnimator(new DefaultItemAnimator());
                AdapterForFineWaiver mAdapter = new AdapterForFineWaiver(mContext, mFineWaiverList, mRV_Concession, cursor, mHasNext, mCallFor, ll_sec_action_bar, iv_close, iv_reject_all, iv_approve_all, tv_count);
                mRV_Concession.setAdapter(mAdapter);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The list must be non-null; the constructor does not check it.
        return mFineWaiverList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView then only reuses
        // a holder for the same position, so a holder is created for each position that is shown.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView iv_CircularImageViewChat;
        private TextView tv_stu_name, tv_class_section, tv_concession_name, tv_from_upto, tv_amount, tv_Remarks, tv_app_rej_name;
        private ImageView iv_pending_reject;
        private LinearLayout ll_parent, tv_load_more;
        private MaterialCardView cv_card_main;
        private CircularImageView iv_CircularImageViewSelect;
        private MaterialRippleLayout ripple;


        /**
         * Looks up every row view once from layout_for_concession_waiver; the load-more control is
         * a LinearLayout, not a TextView.
         */
        public MyViewHolder(final View view) {
            super(view);


            iv_CircularImageViewChat = view.findViewById(R.id.iv_CircularImageViewChat);
            tv_stu_name = view.findViewById(R.id.tv_stu_name);
            tv_class_section = view.findViewById(R.id.tv_class_section);
            tv_concession_name = view.findViewById(R.id.tv_concession_name);
            tv_from_upto = view.findViewById(R.id.tv_from_upto);
            tv_amount = view.findViewById(R.id.tv_amount);
            iv_pending_reject = view.findViewById(R.id.iv_pending_reject);
            tv_Remarks = view.findViewById(R.id.tv_Remarks);
            ll_parent = view.findViewById(R.id.ll_parent);
            cv_card_main = view.findViewById(R.id.cv_card_main);
            iv_CircularImageViewSelect = view.findViewById(R.id.iv_CircularImageViewSelect);
            ripple = view.findViewById(R.id.ripple);
            tv_app_rej_name = view.findViewById(R.id.tv_app_rej_name);
            tv_load_more = view.findViewById(R.id.tv_load_more);
        }
    }


}
