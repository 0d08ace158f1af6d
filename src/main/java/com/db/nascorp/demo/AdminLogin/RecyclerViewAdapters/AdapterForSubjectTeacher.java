/*
 * Lists subjects alongside their teacher names, one row per SubTchArr in layout_for_sub_teacher.
 * The list is held by reference, and each binding reads its item through
 * getAbsoluteAdapterPosition. Any exception while binding is caught and printed.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.LessonPlan.SubTchArr;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForSubjectTeacher extends RecyclerView.Adapter<AdapterForSubjectTeacher.MyViewHolder> {
    private List<SubTchArr> mList;
    private Context mContext;
    /**
     * The list is kept, not copied, so later changes by the caller show up once this adapter is
     * notified.
     */
    public AdapterForSubjectTeacher(Context context, List<SubTchArr> list) {
        mContext = context;
        this.mList = list;
    }
    @NonNull
    @Override
    public AdapterForSubjectTeacher.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView  = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_sub_teacher, parent, false);
        return new AdapterForSubjectTeacher.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForSubjectTeacher.MyViewHolder holder, int position) {
        try{
            // Nothing is written when the list is null or empty. Each non-empty bind fills both
            // columns from the same item.
            if (mList != null && mList.size() > 0){
                // Example: for a holder at absolute position 3 with no enclosing adapter, the
                // fourth item supplies both the subject and the teacher text.
                holder.tv_Subject.setText(mList.get(holder.getAbsoluteAdapterPosition()).getSubName());

                holder.tv_Teacher.setText(mList.get(holder.getAbsoluteAdapterPosition()).getTchNames());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, so the list must be non-null when RecyclerView
        // asks.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private, unlike the other holders here, so code in this package
         * can reach the views directly.
         */
        TextView tv_Subject;
        TextView tv_Teacher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_Teacher = itemView.findViewById(R.id.tv_Teacher);
        }
    }
}
