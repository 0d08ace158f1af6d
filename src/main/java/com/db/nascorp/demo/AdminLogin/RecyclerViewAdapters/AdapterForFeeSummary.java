/*
 * Shows one row per DetailsSummary in a RecyclerView. Each row is inflated from
 * layout_for_fee_summary, and its four text views are filled from the item at that position: name,
 * receivable, received and pending.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.DetailsSummary;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForFeeSummary extends RecyclerView.Adapter<AdapterForFeeSummary.MyViewHolder> {
    private Context mContext;

    /**
     * This is the caller's list, held by reference. getItemCount and onBindViewHolder both read
     * it, so the row count and row content always come from the same list.
     */
    private List<DetailsSummary> mList;

    public AdapterForFeeSummary(Context context, List<DetailsSummary> detailsList){
        mContext = context;
        mList = detailsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_fee_summary, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // When the list is null or empty nothing is written. The position RecyclerView passes in
        // indexes the same list that getItemCount measures.
        if (mList != null && mList.size() > 0){


            holder.tv_month.setText(mList.get(position).getName());
            holder.tv_receiveable.setText(mList.get(position).getReceivable());
            holder.tv_received.setText(mList.get(position).getReceived());
            holder.tv_pending_amount.setText(mList.get(position).getPending());
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list, read each time RecyclerView asks.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_month;
        private TextView tv_receiveable;
        private TextView tv_received;
        private TextView tv_pending_amount;

        /**
         * The four views are looked up once per holder, so binding a recycled row does not repeat
         * findViewById.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_receiveable = itemView.findViewById(R.id.tv_receiveable);
            tv_received = itemView.findViewById(R.id.tv_received);
            tv_pending_amount = itemView.findViewById(R.id.tv_pending_amount);
        }
    }
}
