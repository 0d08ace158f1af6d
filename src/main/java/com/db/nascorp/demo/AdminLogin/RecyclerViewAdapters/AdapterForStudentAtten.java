/*
 * Shows one row per StudentAttSections, writing six values into the text views of
 * layout_for_student_attten: the section name, the values from getP, getA, getL and getT, and
 * getTotStu. Every item is read through getBindingAdapterPosition, and any exception during
 * binding is caught and printed. getItemViewType and getItemId only call the base class, so all
 * rows share one view type and have no stable ids.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.StudentAttSections;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForStudentAtten extends RecyclerView.Adapter<AdapterForStudentAtten.MyViewHolder> {
    private List<StudentAttSections> mListOfSec;
    private Context mContext;

    public  AdapterForStudentAtten(Context context, List<StudentAttSections> list){
        mContext = context;
        this.mListOfSec = list;
    }

    @NonNull
    @Override
    public AdapterForStudentAtten.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_student_attten, parent, false);
        return new AdapterForStudentAtten.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForStudentAtten.MyViewHolder holder, int position) {
        try{
            if (mListOfSec != null && mListOfSec.size() > 0){
                // getBindingAdapterPosition is this holder's index within this adapter. During
                // onBindViewHolder it equals position.
                holder.tv_class.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getName());
                // The getters map to the views in order: getP fills tv_boys, getA fills tv_girl,
                // getL fills tv_tg and getT fills tv_total. The view names do not match the getter
                // names.
                holder.tv_boys.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getP());
                holder.tv_girl.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getA());
                holder.tv_tg.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getL());
                holder.tv_total.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getT());
                // tv_total_stu takes the per-section total, which is kept separate from the getT
                // value shown in tv_total.
                holder.tv_total_stu.setText(mListOfSec.get(holder.getBindingAdapterPosition()).getTotStu());

            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list passed in, so that list must be non-null before the
        // RecyclerView is laid out.
        return mListOfSec.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The base class returns 0 for every position, so one holder type is used for all rows.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        // The base class returns RecyclerView.NO_ID, so items have no stable ids.
        return super.getItemId(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class;
        private TextView tv_boys;
        private TextView tv_girl;
        private TextView tv_tg;
        private TextView tv_total;
        private TextView tv_total_stu;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
            tv_boys = itemView.findViewById(R.id.tv_boys);
            tv_girl = itemView.findViewById(R.id.tv_girl);
            tv_tg = itemView.findViewById(R.id.tv_tg);
            tv_total = itemView.findViewById(R.id.tv_total);
            tv_total_stu = itemView.findViewById(R.id.tv_total_stu);
        }
    }
}
