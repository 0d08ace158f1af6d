/*
 * Shows fee-due entries as striped rows of component, amount and period, each bound directly from
 * the list passed to the constructor.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.FeeDueDetails;

import java.util.List;

public class AdapterForStudentFee extends RecyclerView.Adapter<AdapterForStudentFee.MyViewHolder> {

    private final Context mContext;
    private final List<FeeDueDetails> mList;

    public AdapterForStudentFee(Context mContext , List<FeeDueDetails> mList) {
        this.mContext = mContext;
        this.mList =mList;
    }

    @NonNull
    @Override
    public AdapterForStudentFee.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_due_fee, parent, false);

        return new MyViewHolder(v);
    }

    /**
     * Sets the three texts from the entry at this position and picks the row background from
     * whether the position is even or odd.
     */
    @Override
    public void onBindViewHolder(@NonNull AdapterForStudentFee.MyViewHolder holder, int position) {
        try {
            if (mList!=null && mList.size()>0){
                holder.tv_transport_date.setText(mList.get(position).getComponent());
                holder.tv_transport_ammount.setText(mList.get(position).getAmount());
                holder.tv_Fee_Period.setText(mList.get(position).getPeriod());
                // position % 2 != 1 holds for even positions, so rows 0 and 2 get light_green and
                // row 1 gets white. Both branches set a color because a reused row keeps its last
                // background.
                if (position % 2 != 1) {
                    holder.ll_fee_parent.setBackgroundColor(mContext.getResources().getColor(R.color.light_green));
                } else {
                    holder.ll_fee_parent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }
        catch (Exception ex){
            // Any exception while binding is printed, and the row keeps what was already set.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor, which therefore must
        // not be null.
        return mList.size();
    }

    /**
     * Keeps the row's three text views and its parent layout, looked up once for each inflated
     * layout_for_due_fee view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_transport_date,tv_transport_ammount,tv_Fee_Period;
        private LinearLayout ll_fee_parent;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_transport_date = itemView.findViewById(R.id.tv_transport_date);
            tv_transport_ammount = itemView.findViewById(R.id.tv_transport_ammount);
            ll_fee_parent=itemView.findViewById(R.id.ll_fee_parent);
            tv_Fee_Period=itemView.findViewById(R.id.tv_Fee_Period);

        }
    }
}
