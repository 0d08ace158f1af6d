/*
 * Lists employee attendance details: name, department, in and out times, status and employee code.
 * A status of Absent, in any letter case, is drawn in dark red. Any other status goes back to the
 * text colors the layout gave the status view, which the holder stores when the row is first
 * inflated. Because rows are recycled, the color is set on every bind in both cases, not only when
 * a row is Absent. Exceptions during binding are printed and do not stop the list.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForEmpAttnDetails extends RecyclerView.Adapter<AdapterForEmpAttnDetails.MyViewHolder> {

    private final Context mContext;
    /**
     * The list is kept by reference; the final field fixes only which list is used, not what it
     * holds.
     */
    private final List<EmpAttDetails> mList;

    public AdapterForEmpAttnDetails(Context mContext, List<EmpAttDetails> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public AdapterForEmpAttnDetails.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterForEmpAttnDetails.MyViewHolder holder, int position) {
        try {
            // Binding is skipped for a null or empty list.
            if (mList != null && mList.size() > 0) {

                // The holder's absolute adapter position equals the position parameter during
                // binding.
                EmpAttDetails mEmpAttDetails = mList.get(holder.getAbsoluteAdapterPosition());

                if (mEmpAttDetails != null) {
                    holder.tv_emp_name.setText(mEmpAttDetails.getEmpName());
                    holder.tv_Dept.setText(mEmpAttDetails.getDept());
                    holder.tv_in_time.setText(mEmpAttDetails.getInTime());
                    holder.tv_out_time.setText(mEmpAttDetails.getOutTime());
                    holder.tv_status.setText(mEmpAttDetails.getStatus());
                    holder.tv_emp_code.setText(mEmpAttDetails.getEmpCode());

                    // The match ignores case, so "absent" and "ABSENT" turn red too, but a value
                    // with extra spaces such as "Absent " does not.
                    if (mEmpAttDetails.getStatus().equalsIgnoreCase("Absent")) {
                        holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.dark_red));
                    } else {
                        // Without this reset, a recycled row that once showed Absent would keep
                        // the red color for any later status.
                        holder.tv_status.setTextColor(holder.defaultStatusColors);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_emp_name;
        private final TextView tv_status;
        private final TextView tv_in_time;
        private final TextView tv_out_time;
        private final TextView tv_Dept;
        private final TextView tv_emp_code;
        /**
         * Stored before any bind changes the color, so it holds the layout's own colors, including
         * any state-based ones.
         */
        private final ColorStateList defaultStatusColors;
        private LinearLayout ll_status_color;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_emp_name = itemView.findViewById(R.id.tv_emp_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_in_time = itemView.findViewById(R.id.tv_in_time);
            tv_out_time = itemView.findViewById(R.id.tv_out_time);
            tv_Dept = itemView.findViewById(R.id.tv_Dept);
            tv_emp_code = itemView.findViewById(R.id.tv_emp_code);
            // Taken here, once per inflated row, so later red binds can never overwrite it.
            defaultStatusColors = tv_status.getTextColors();
        }
    }
}
