/*
 * Binds a list of Substitude records into read-only rows. Each row shows the acting employee's
 * name, the sections, the period and a "start To end" range. There are no click handlers and no
 * shared state beyond the list passed to the constructor.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.Substitude;

import java.util.List;

public class AdapterForEmpSubstitude extends RecyclerView.Adapter<AdapterForEmpSubstitude.MyViewHolder> {
    private Context mContext;
    private List<Substitude> mList;

    public AdapterForEmpSubstitude(Context mContext, List<Substitude> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_substitude, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception during binding is only printed, so one bad item leaves its row partly
        // filled instead of crashing the list.
        try {
            // With a null or empty list nothing is written and a recycled row keeps its old text.
            if (mList != null && mList.size() > 0) {
                // The item is read by the holder's absolute position, not the position parameter.
                // All four fields then come from that one index.
                int pos = holder.getAbsoluteAdapterPosition();
                holder.tv_name.setText(mList.get(pos).getActEmp());
                String mSECTIONS = "Sections : " + mList.get(pos).getSections();
                holder.tv_sections.setText(mSECTIONS);
                String mPeriod = "period : " + mList.get(pos).getPeriod();
                holder.tv_period.setText(mPeriod);
                // Start and end are concatenated as returned. A null value prints as "null".
                String mDateTime = mList.get(pos).getStartsOn() + " To " + mList.get(pos).getEndsOn();
                holder.tv_time.setText(mDateTime);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reflects the list size directly. The null guard in onBindViewHolder is not applied here.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_sections;
        private final TextView tv_period;
        private final TextView tv_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sections = (TextView) itemView.findViewById(R.id.tv_sections);
            tv_period = (TextView) itemView.findViewById(R.id.tv_period);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
