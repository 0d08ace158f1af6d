/*
 * Shows attendance totals, one row per status with its count. The holder caches the two text views
 * once per inflated row. Each bind writes the summary's status text and its count, converted to a
 * string. Any exception during binding is printed and the row keeps its earlier text.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AttSummary;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForEmpAttnSummary extends RecyclerView.Adapter<AdapterForEmpAttnSummary.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list is used by reference for each bind and for the item count.
     */
    private List<AttSummary> mList;

    public AdapterForEmpAttnSummary(Context mContext, List<AttSummary> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AdapterForEmpAttnSummary.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_summary, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForEmpAttnSummary.MyViewHolder holder, int position) {
        try {

            // The holder's absolute adapter position equals the position parameter while binding.
            AttSummary mSummary = mList.get(holder.getAbsoluteAdapterPosition());

            // A null entry leaves the row's views unchanged.
            if (mSummary != null) {
                holder.tv_status.setText(mSummary.getStatus());
                // The count is turned into text before display, so a count of 12 shows as "12".
                holder.tv_count.setText(String.valueOf(mSummary.getCount()));
            }
        } catch (
                Exception e) {
            // Printing and ignoring the exception keeps one bad entry from stopping the whole
            // list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // This count sets the positions RecyclerView binds, from 0 to size minus one.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once in the constructor and then reused on every bind.
         */
        private TextView tv_status, tv_count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_status = itemView.findViewById(R.id.tv_status);
            tv_count = itemView.findViewById(R.id.tv_count);


        }
    }
}
