/*
 * Lists a student's leave requests. Each row shows the date range, the reason, who handled the
 * request (or the "na" string when that is blank), a status icon picked from the status text, and
 * a stripe coloured by position on the same seven-colour cycle as the other adapters. Binding has
 * no try block, so any exception from a record propagates to the caller.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.ApplyLeave.StudentLeaveFields;

import java.util.List;

public class AdapterForApplyLeaves extends RecyclerView.Adapter<AdapterForApplyLeaves.MyViewHolder> {

    private Context mContext;
    private List<StudentLeaveFields> mListOfLeaves;
    private int currentYear;

    public AdapterForApplyLeaves(Context context, int currentYear, List<StudentLeaveFields> mListOfLeaves) {
        this.mContext = context;
        this.mListOfLeaves = mListOfLeaves;
        this.currentYear = currentYear;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached, because RecyclerView attaches rows itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_apply_leaves, parent, false);
        return new MyViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // With a null or empty list the row is left as inflated or recycled.
        if (mListOfLeaves != null && mListOfLeaves.size() > 0) {
            // Joins the two dates with " to ". For example, "01-03" and "05-03" show as "01-03 to
            // 05-03".
            holder.tv_date.setText(mListOfLeaves.get(position).getFromDate() + " to " + mListOfLeaves.get(position).getToDate());
            holder.tv_leaveReason.setText("Reason : " + mListOfLeaves.get(position).getReason());

            // A null or empty handler name falls back to the localized "na" string, so the label
            // never reads "By : null".
            if  (mListOfLeaves.get(position).getBy() != null && !mListOfLeaves.get(position).getBy().equalsIgnoreCase("")) {
                holder.tv_leaveGivenBy.setText("By : " + mListOfLeaves.get(position).getBy());
            } else {
                holder.tv_leaveGivenBy.setText("By : " + mContext.getResources().getString(R.string.na));
            }

            // Status is matched case-insensitively against "New", "Approved" and "Rejected". At
            // most one can match. Any other status leaves the icon the view last showed.
            if (mListOfLeaves.get(position).getSt().equalsIgnoreCase("New")) {
                holder.iv_pending_reject.setImageResource(R.drawable.pending_leave);
            }

            if (mListOfLeaves.get(position).getSt().equalsIgnoreCase("Approved")) {
                holder.iv_pending_reject.setImageResource(R.drawable.approved_leave);
            }

            if (mListOfLeaves.get(position).getSt().equalsIgnoreCase("Rejected")) {
                holder.iv_pending_reject.setImageResource(R.drawable.rejected_leave);
            }

            // Same seven-step cycle as the other adapters. Position 12 gives 12 % 7 = 5, the
            // payonline colour.
            if (position % 7 == 0) {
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
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            } else if (position % 7 == 6) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size.
        return mListOfLeaves.size();
    }

    /**
     * Non-static inner class. Each holder holds a reference to the adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_leaveStatus, tv_date, tv_leaveReason, tv_leaveGivenBy;
        private View mViewColor;
        private ImageView iv_pending_reject;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_leaveReason = itemView.findViewById(R.id.tv_leaveReason);
            tv_leaveGivenBy = itemView.findViewById(R.id.tv_leaveGivenBy);

            // This layout names the stripe view_color rather than mViewColor, unlike the other row
            // layouts.
            mViewColor = itemView.findViewById(R.id.view_color);
            iv_pending_reject = itemView.findViewById(R.id.iv_pending_reject);
        }
    }

}
