/*
 * Lists Employee names, and each row has a delete area that removes its employee from the list
 * given to the constructor. The list is held by reference, so a removal also changes the caller's
 * list. notifyDataSetChanged then rebinds the rows from the shortened list.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.Employee;

import java.util.List;

public class AdapterForSelectedEmployee extends RecyclerView.Adapter<AdapterForSelectedEmployee.MyViewHolder> {
    private List<Employee> mList;
    private Context mContext;

    public AdapterForSelectedEmployee(Context context, List<Employee> employeeList){

        mContext = context;
        mList = employeeList;
    }
    @NonNull
    @Override
    public AdapterForSelectedEmployee.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_selected_emp, parent, false);
        return new AdapterForSelectedEmployee.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSelectedEmployee.MyViewHolder holder, int position) {
        try{
            if (mList != null && mList.size() > 0){
                // During binding, the absolute adapter position equals position when this adapter
                // is not nested in another.
                holder.tv_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getName());

                // The position is read when the click happens rather than captured at bind time.
                // Example: in [A, B, C], after A is removed, tapping C reads position 1 and
                // removes C, not the stale index 2.
                holder.ll_delete.setOnClickListener(view -> {
                    mList.remove(holder.getAbsoluteAdapterPosition());
                    // Rebinding every row reassigns each listener along with each name.
                    notifyDataSetChanged();
                });
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // The count shrinks by one after each delete, because removal acts on this same list.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private LinearLayout ll_delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_delete = itemView.findViewById(R.id.ll_delete);

        }
    }
}
