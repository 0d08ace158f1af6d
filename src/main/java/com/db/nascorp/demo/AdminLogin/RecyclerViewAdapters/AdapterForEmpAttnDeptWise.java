/*
 * RecyclerView adapter that shows each string of the supplied list as one row, inflating the row
 * layout and writing the string into its tv_name view. The list is stored by reference, not
 * copied, so later changes to it appear only after the caller notifies the adapter.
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

public class AdapterForEmpAttnDeptWise extends RecyclerView.Adapter<AdapterForEmpAttnDeptWise.MyViewHolder> {

    private final Context mContext;
    private final List<String> mList;

    public AdapterForEmpAttnDeptWise(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout parameters from the
        // parent, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_dept_wise, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The index comes from the holder's absolute adapter position, not the position argument,
        // and the string is shown exactly as stored.
        holder.tv_name.setText(mList.get(holder.getAbsoluteAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up tv_name once per holder, so rebinding a recycled row does not search the view tree
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
