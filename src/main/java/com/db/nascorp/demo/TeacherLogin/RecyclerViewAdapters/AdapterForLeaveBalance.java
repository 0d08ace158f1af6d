/*
 * Lists leave types with their balances in a RecyclerView. Each LeaveBalanceData row shows its
 * name, or the "na" string when the name is absent. It also shows its balance string, or "0" when
 * the balance is absent. The mFrom value passed in by the caller picks the text size: 12 when it
 * is 2, and the layout's own size for any other value.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.SelfLeave.LeaveBalanceData;

import java.util.List;

public class AdapterForLeaveBalance extends RecyclerView.Adapter<AdapterForLeaveBalance.MyViewHolder> {

    private final Context mContext;
    private final List<LeaveBalanceData> mList;
    /**
     * Fixed for the adapter's lifetime, so every row gets the same text size; 2 is the only value
     * that changes anything.
     */
    private final int mFrom;

    public AdapterForLeaveBalance(Context context, List<LeaveBalanceData> list, int from) {
        this.mContext = context;
        this.mList = list;
        this.mFrom = from;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_leave_balance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Any failure here, such as a position outside the list, is caught below and leaves
            // the row as it was.
            LeaveBalanceData mData = mList.get(position);

            if (mData.getName() != null && !mData.getName().equalsIgnoreCase("")) {
                holder.tv_leave_name.setText(mData.getName());
            } else {
                holder.tv_leave_name.setText(mContext.getResources().getString(R.string.na));
            }

            // The balance arrives as a string and is shown exactly as given, with no number
            // formatting; null or empty shows "0".
            if (mData.getBalance() != null && !mData.getBalance().equalsIgnoreCase("")) {
                holder.tv_leave_balance.setText(mData.getBalance());
            } else {
                holder.tv_leave_balance.setText("0");
            }

            if (mFrom == 2) {
                // setTextSize(float) takes scaled pixels, so 12 still follows the user's font-size
                // setting.
                holder.tv_leave_name.setTextSize(12);
                holder.tv_leave_balance.setTextSize(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_leave_name;
        private final TextView tv_leave_balance;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_leave_name = itemView.findViewById(R.id.tv_leave_name);
            tv_leave_balance = itemView.findViewById(R.id.tv_leave_balance);
        }
    }
}
