/*
 * Shows employee attendance grouped by department. Each row shows the department name above a
 * nested list of that department's status entries. That nested list is laid out as a grid with as
 * many columns as there are entries, so all of them sit side by side in one line. A fresh grid
 * manager and count adapter are attached on every bind, so a recycled row always shows its new
 * department's entries.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.DeptWise;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForEmpAttnDeptWiseData extends RecyclerView.Adapter<AdapterForEmpAttnDeptWiseData.MyViewHolder> {

    private Context mContext;
    private List<DeptWise> mList;

    public AdapterForEmpAttnDeptWiseData(Context mContext, List<DeptWise> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public AdapterForEmpAttnDeptWiseData.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_dept_wise_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForEmpAttnDeptWiseData.MyViewHolder holder, int position) {
        try {
            if (mList != null) {
                // The holder's absolute adapter position equals the position parameter while
                // binding, so both read the same entry.
                holder.tv_dept_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getDeptName());

                DeptWise mDeptWiseList = mList.get(holder.getAbsoluteAdapterPosition());

                // One column per entry puts the whole list on one line. For example, 4 entries
                // give 4 columns. Math.max keeps the span count at least 1, because
                // GridLayoutManager rejects a span count below 1; an empty list gives 1.
                GridLayoutManager manager = new GridLayoutManager(mContext, Math.max(1, mDeptWiseList.getAttList().size()));

                // Replacing the manager on every bind resets the column count to match this
                // department's entries.
                holder.rv_emp_attn_dept_wise_status_data.setLayoutManager(manager);

                holder.rv_emp_attn_dept_wise_status_data.setItemAnimator(new DefaultItemAnimator());

                // The nested adapter reads this department's own list, so each row counts only its
                // own entries.
                AdapterForEmpAttnDeptWiseData_count mAdapterForEmpAttnDeptWiseData_count = new AdapterForEmpAttnDeptWiseData_count(mContext, mDeptWiseList.getAttList());

                holder.rv_emp_attn_dept_wise_status_data.setAdapter(mAdapterForEmpAttnDeptWiseData_count);

                // Fixed size lets the nested list skip measuring itself again when its own
                // contents change.
                holder.rv_emp_attn_dept_wise_status_data.setHasFixedSize(true);

                // Asks the nested list to rebind all of its entries.
                mAdapterForEmpAttnDeptWiseData_count.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // An exception is printed, and the row may keep the nested list from a previous bind.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This is an inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_dept_name;
        /**
         * The nested list that holds this department's status entries.
         */
        private RecyclerView rv_emp_attn_dept_wise_status_data;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_dept_name = itemView.findViewById(R.id.tv_dept_name);
            rv_emp_attn_dept_wise_status_data = itemView.findViewById(R.id.rv_emp_attn_dept_wise_status_data);
        }
    }
}
