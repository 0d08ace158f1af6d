/*
 * Shows a list of leave records in a RecyclerView, in one of three layouts picked by the tab
 * number given to the constructor. Every row inflates one layout that holds both an own-leave card
 * and an approval row, and each bind shows one section and hides the other. Tab 1 fills the
 * own-leave card and, for status 1, offers a delete button; a confirm dialog then calls
 * mDeleteNewLeaves, which sends a Retrofit request with the credentials saved in preferences. Tabs
 * 2 and 3 fill the approval row, load the photo with Picasso, and on tap open the details activity
 * with the record and the tab number.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelftLeaveVerificationApproveDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.SelfLeaveData;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForSelfLeave extends RecyclerView.Adapter<AdapterForSelfLeave.MyViewHolder> {

    private Context mContext;
    /**
     * Expected to be 1, 2 or 3, which selects the bind branch. Any other value binds nothing, so a
     * row keeps whatever its recycled views last showed.
     */
    private int mFromWhichTab;
    private List<SelfLeaveData> mList;
    /**
     * Username and password are filled from the "LoginDetails" preferences each time
     * mDeleteNewLeaves runs, just before the request is built.
     */
    private String mUsername, mPassword, mUserType;


    /**
     * Keeps the caller's list reference as given. A null list is allowed, and getItemCount then
     * reports zero rows.
     */
    public AdapterForSelfLeave(Context context, List<SelfLeaveData> list, int mFromWhichTab) {
        mContext = context;
        mList = list;
        this.mFromWhichTab = mFromWhichTab;
    }

    @NonNull
    @Override
    public AdapterForSelfLeave.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is passed only so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_selfleave, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the superclass value, so every row shares one view type and one layout. The tabs
        // differ only in which sections are visible.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSelfLeave.MyViewHolder holder, final int position) {
        // With a null or empty list getItemCount is zero and this method is not normally reached;
        // the checks guard direct calls.
        if (mList != null) {
            if (mList.size() > 0) {
                if (mFromWhichTab == 1) {
                    // cycle the side strip through seven colours by position
                    final int mColorString = position % 7;

                    // For example, position 9 gives 9 % 7 = 2, so the strip takes R.color.leave;
                    // position 14 wraps back to 0 and R.color.present.
                    if (mColorString == 0) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));

                    } else if (mColorString == 1) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                    } else if (mColorString == 2) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));

                    } else if (mColorString == 3) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));

                    } else if (mColorString == 4) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));

                    } else if (mColorString == 5) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));

                    } else if (mColorString == 6) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

                    }

                    // Both visibilities are set on every bind because holders are recycled between
                    // rows. A holder last used by another layout could otherwise show the wrong
                    // section.
                    holder.ll_verifyAndApproved.setVisibility(View.GONE);
                    holder.cv_selftleave.setVisibility(View.VISIBLE);

                    // The range text is built only when both ends are present; if either is null
                    // the row shows the R.string.na text instead.
                    if (mList.get(position).getFrom() != null && mList.get(position).getTo() != null) {
                        holder.tv_Date.setText(mList.get(position).getFrom() + " To " + mList.get(position).getTo());
                    } else {
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mList.get(position).getType() != null) {
                        holder.tv_leave_type.setText(mList.get(position).getType());
                    } else {
                        holder.tv_leave_type.setText(mContext.getResources().getString(R.string.na));
                    }
                    if (mList.get(position).getRsn() != null) {
                        holder.tv_desc.setText(mList.get(position).getRsn());
                    } else {
                        holder.tv_desc.setText(mContext.getResources().getString(R.string.na));
                    }



                    // A status id of 0, or any id outside 1 to 5, leaves both icons and the delete
                    // button as the recycled holder last had them.
                    if (mList.get(position).getStId() != 0) {
                        if (mList.get(position).getStId() == 1) {
                            holder.iv_selft_delete.setVisibility(View.VISIBLE);
                            holder.iv_self_pending_reject.setImageResource(R.drawable.pending_leave);
                            holder.iv_selft_delete.setImageResource(R.drawable.deleted_leave);
                            // This listener is attached only for status 1. For other statuses a
                            // listener from an earlier bind may remain, but the button is set to
                            // GONE, so it cannot be tapped.
                            holder.iv_selft_delete.setOnClickListener(v -> {

                                // Asks for confirmation first. Only the positive button calls
                                // mDeleteNewLeaves with this record's id; the negative button just
                                // closes the dialog.
                                new AlertDialog.Builder(mContext)
                                        .setTitle("Delete")
                                        .setMessage("Do you really want to Delete?")
                                        .setIcon(android.R.drawable.ic_delete)
                                        .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> {
                                            //Yes button clicked
                                            mDeleteNewLeaves(mList.get(position).getId());
                                        })
                                        .setNegativeButton(android.R.string.no, null).show();


                            });

                        } else if (mList.get(position).getStId() == 4) {
                            holder.iv_selft_delete.setVisibility(View.GONE);
                            holder.iv_self_pending_reject.setImageResource(R.drawable.pending_leave);
                        } else if (mList.get(position).getStId() == 2) {
                            holder.iv_selft_delete.setVisibility(View.GONE);
                            holder.iv_self_pending_reject.setImageResource(R.drawable.approved_leave);
                        } else if (mList.get(position).getStId() == 3) {
                            holder.iv_selft_delete.setVisibility(View.GONE);
                            holder.iv_self_pending_reject.setImageResource(R.drawable.rejected_leave);
                        } else if (mList.get(position).getStId() == 5) {
                            holder.iv_selft_delete.setVisibility(View.GONE);
                            holder.iv_self_pending_reject.setImageResource(R.drawable.rejected_leave);
                        }
                    }


                } else if (mFromWhichTab == 2) {

                    // Tab 2 always hides the approver and date lines, so only the employee, dates,
                    // reason, applied date and status icon show.
                    holder.ll_verifyAndApproved.setVisibility(View.VISIBLE);
                    holder.cv_selftleave.setVisibility(View.GONE);
                    holder.tv_AppRejBy.setVisibility(View.GONE);
                    holder.tv_AppRejOn.setVisibility(View.GONE);

                    holder.tv_AppliedOn.setText("Applied On : " + mList.get(position).getAppliedOn());
                    // Uses the record's photo URL when it is non-null and non-empty, otherwise a
                    // default image under the after-login base URL.
                    if (mList.get(position).getUrl() != null && !mList.get(position).getUrl().equalsIgnoreCase("")) {
                        Picasso.with(mContext).load(mList.get(position).getUrl()).into(holder.iv_CircularImageViewChat);
                    } else {
                        Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_CircularImageViewChat);
                    }

                    holder.tv_emp_name.setText(mList.get(position).getEmp());
                    // Shows the text as from + " To " + to + " (" + type + ") ", all on one line.
                    holder.tv_date_leave.setText(mList.get(position).getFrom() + " To " + mList.get(position).getTo() + " (" + mList.get(position).getType() + ") ");
                    holder.tv_reason.setText(mList.get(position).getRsn());


                    // Tab 2 handles only statuses 1, 4 and 5. Status 4 shows the approved icon
                    // here but the pending icon in tab 1.
                    if (mList.get(position).getStId() == 1) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                    } else if (mList.get(position).getStId() == 4) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                    } else if (mList.get(position).getStId() == 5) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
                    }



                    // The record travels as an Intent extra, so SelfLeaveData has to be
                    // Serializable or Parcelable. "mFromWhere" tells the details screen that the
                    // row came from tab 2.
                    holder.ll_verifyAndApproved.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, TchSelftLeaveVerificationApproveDetailsActivity.class);
                        intent.putExtra("SelfLeaveObjDetails", mList.get(position));
                        intent.putExtra("mFromWhere", 2);
                        mContext.startActivity(intent);

                    });

                } else if (mFromWhichTab == 3) {

                    // Tab 3 shows the same approval row as tab 2, plus the approver and
                    // decision-date lines for decided leaves.
                    holder.ll_verifyAndApproved.setVisibility(View.VISIBLE);
                    holder.cv_selftleave.setVisibility(View.GONE);

                    if (mList.get(position).getUrl() != null && !mList.get(position).getUrl().equalsIgnoreCase("")) {
                        Picasso.with(mContext).load(mList.get(position).getUrl()).into(holder.iv_CircularImageViewChat);
                    } else {
                        Picasso.with(mContext).load(Api.BASE_URL_After_Login + "/images/stu.png").into(holder.iv_CircularImageViewChat);
                    }

                    // The status text "New", compared case-insensitively, hides the approver
                    // lines. Any other text shows them, and the stId branches below fill them.
                    if (mList.get(position).getStatus().equalsIgnoreCase("New")) {
                        holder.tv_AppRejBy.setVisibility(View.GONE);
                        holder.tv_AppRejOn.setVisibility(View.GONE);
                    } else {
                        holder.tv_AppRejBy.setVisibility(View.VISIBLE);
                        holder.tv_AppRejOn.setVisibility(View.VISIBLE);
                    }

                    holder.tv_emp_name.setText(mList.get(position).getEmp());
                    holder.tv_date_leave.setText(mList.get(position).getFrom() + " To " + mList.get(position).getTo() + " (" + mList.get(position).getType() + ") ");
                    holder.tv_reason.setText(mList.get(position).getRsn());
                    holder.tv_AppliedOn.setText("Applied On : " + mList.get(position).getAppliedOn());

                    // Statuses 2 and 4 get "App By/On" labels with the approved icon; 3 and 5 get
                    // "Rej By/On" with the rejected icon. Status 1 shows the pending icon and sets
                    // no approver text.
                    if (mList.get(position).getStId() == 1) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
                    } else if (mList.get(position).getStId() == 2) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                        holder.tv_AppRejBy.setText("App By : " + mList.get(position).getAppRejBy());
                        holder.tv_AppRejOn.setText("App On : " + mList.get(position).getAppRejOn());
                    } else if (mList.get(position).getStId() == 3) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);

                        holder.tv_AppRejBy.setText("Rej By : " + mList.get(position).getAppRejBy());
                        holder.tv_AppRejOn.setText("Rej On : " + mList.get(position).getAppRejOn());
                    } else if (mList.get(position).getStId() == 4) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
                        holder.tv_AppRejBy.setText("App By : " + mList.get(position).getAppRejBy());
                        holder.tv_AppRejOn.setText("App On : " + mList.get(position).getAppRejOn());
                    } else if (mList.get(position).getStId() == 5) {
                        holder.iv_delete.setVisibility(View.GONE);
                        holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
                        holder.tv_AppRejBy.setText("Rej By : " + mList.get(position).getAppRejBy());
                        holder.tv_AppRejOn.setText("Rej On : " + mList.get(position).getAppRejOn());
                    }

                    // Same navigation as tab 2 except "mFromWhere" is 3, so the details screen can
                    // tell the two lists apart.
                    holder.ll_verifyAndApproved.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, TchSelftLeaveVerificationApproveDetailsActivity.class);
                        intent.putExtra("SelfLeaveObjDetails", mList.get(position));
                        intent.putExtra("mFromWhere", 3);
                        mContext.startActivity(intent);

                    });


                }

            }
        }

    }

    /**
     * Deletes one leave on the server by id and reports the result with a Toast. It runs only from
     * the tab 1 confirm dialog.
     */
    private void mDeleteNewLeaves(int mLeaveId) {

        // The progress dialog cannot be cancelled, so it stays up until a branch below dismisses
        // it. The offline branch and both Retrofit callbacks each dismiss it first.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // Credentials are read at call time rather than in the constructor, so the values saved
        // most recently are sent.
        SharedPreferences prefs = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");


        // Checks connectivity before building the request. When offline, no call is made; it shows
        // a Toast and the shared error dialog instead.
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                Call<JsonObject> call = apiInterface.mDeleteLeave(mUsername, mPassword, mLeaveId);
                // enqueue runs the request in the background, and on Android Retrofit delivers the
                // callbacks on the main thread. That is why they can touch the dialog and show
                // Toasts directly.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for responses it does not treat as
                        // successful, which lands in the generic "something went wrong" branch.
                        if (response.body() != null) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // The server's "status" field equal to "1" means the delete succeeded.
                            // Login details are then requested again with the same credentials,
                            // and a failure there is only logged.
                            if (response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                                try {
                                    MySharedPefrences.mGetLoginDetails(mContext, mUsername, mPassword);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.failed), Toast.LENGTH_SHORT).show();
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
                // Catches exceptions thrown while creating the service or queuing the call; these
                // are only printed.
                e.printStackTrace();
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            // The Toast and AndroidUtils.errorDialogShow both report the missing connection; the
            // dialog was dismissed just before.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe count, so the adapter can be built with a null list and shows no rows.
        return mList != null ? mList.size() : 0;
    }


    /**
     * Looks up every view of the shared layout once per holder, covering both the own-leave card
     * and the approval row, so binding never calls findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View mViewColor;

        /**
         * All the text views sit in one layout; onBindViewHolder decides by tab which of them are
         * visible and filled.
         */
        private TextView tv_Date, tv_leave_type, tv_desc, tv_status, tv_leave_status, tv_leave_delete,tv_emp_name,tv_status_leave,
        tv_date_leave,tv_reason,tv_AppRejBy,tv_AppRejOn,tv_AppliedOn;
        private ImageView iv_delete, iv_selft_delete,iv_pending_reject,iv_self_pending_reject;
        private LinearLayout ll_verifyAndApproved, cv_selftleave;
        private CircularImageView iv_CircularImageViewChat;


        public MyViewHolder(@NonNull View view) {
            super(view);

            tv_Date = view.findViewById(R.id.tv_Date);
            tv_leave_type = view.findViewById(R.id.tv_leave_type);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_status = view.findViewById(R.id.tv_status);
            tv_leave_status = view.findViewById(R.id.tv_leave_status);
            tv_leave_delete = view.findViewById(R.id.tv_leave_delete);
            ll_verifyAndApproved= view.findViewById(R.id.ll_verifyAndApproved);
            cv_selftleave= view.findViewById(R.id.cv_selftleave);
            iv_delete = view.findViewById(R.id.iv_delete);
            iv_pending_reject = view.findViewById(R.id.iv_pending_reject);
            iv_selft_delete = view.findViewById(R.id.iv_selft_delete);
            iv_self_pending_reject = view.findViewById(R.id.iv_self_pending_reject);

            tv_emp_name = view.findViewById(R.id.tv_emp_name);
            tv_status_leave = view.findViewById(R.id.tv_status_leave);
            tv_date_leave = view.findViewById(R.id.tv_date_leave);
            tv_reason = view.findViewById(R.id.tv_reason);
            // The photo view in the approval row, filled asynchronously by Picasso in tabs 2 and
            // 3.
            iv_CircularImageViewChat = view.findViewById(R.id.iv_CircularImageViewChat);
            tv_AppRejBy = view.findViewById(R.id.tv_AppRejBy);
            tv_AppRejOn = view.findViewById(R.id.tv_AppRejOn);

            // The coloured side strip on the own-leave card, tinted by position in tab 1 only.
            mViewColor= view.findViewById(R.id.mViewColor);
            tv_AppliedOn= view.findViewById(R.id.tv_AppliedOn);
        }
    }
}
