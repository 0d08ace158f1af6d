/*
 * RecyclerView adapter that shows each Integer of the supplied list as one row, writing its text
 * form into the row's tv_count view. The list is stored by reference, so changes made to it later
 * appear only after the caller notifies the adapter of them.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForEmpAttnDeptWiseData_count extends RecyclerView.Adapter<AdapterForEmpAttnDeptWiseData_count.MyViewHolder> {

    private final Context mContext;
    private final List<Integer> mList;

    public AdapterForEmpAttnDeptWiseData_count(Context mContext, List<Integer> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row and the
        // parent's layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_dept_wise_data_count, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // String.valueOf is required: passing the Integer straight to setText would unbox it into
        // the int overload, which treats it as a resource id. Because the argument is an Integer,
        // valueOf(Object) is chosen, so a null entry shows as the text null.
        holder.tv_count.setText(String.valueOf(mList.get(holder.getAbsoluteAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds tv_count once per holder, so recycled rows reuse the lookup.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
