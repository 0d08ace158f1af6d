/*
 * Shows a weekly timetable for each class section, one row per SectionData. Each row holds two
 * nested lists. One is a grid of period headers built from the period list shared by all rows. The
 * other is a vertical list of days built from that section's getDays() and shown by
 * AdapterForWeekllyScheduleDays. New child adapters and layout managers are made on every bind, so
 * a recycled row always shows the section now bound to it.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.SectionWiseSchedule.SectionData;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;

import java.util.List;

public class AdapterForClassScheduleSections extends RecyclerView.Adapter<AdapterForClassScheduleSections.MyViewHolder>{

    private Context mContext;
    /**
     * Sections to show, one row each.
     */
    private List<SectionData> mList;
    /**
     * Period headers, used unchanged by every section row.
     */
    private List<WeeklySchedulePeriods> mListOfPeriods;

    public AdapterForClassScheduleSections(Context mContext, List<SectionData> mList, List<WeeklySchedulePeriods> mListOfPeriods) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListOfPeriods = mListOfPeriods;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_weeklly_schedule_structures, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // With a null or empty section list nothing is bound.
        if (mList!=null && mList.size()>0){
            holder.tv_title.setText("Section : "+mList.get(position).getSec());

            // One grid column per period, so the headers sit in a single row. Math.max keeps the
            // span count at least 1, which GridLayoutManager requires. For example, 8 periods give
            // 8 columns and an empty list gives 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, Math.max(1, mListOfPeriods.size()));
            holder.RV_WeeklySchedule.setLayoutManager(gridLayoutManager);
            holder.RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
            AdapterForOnlineClassWeeklly adapterForWeekllyStructure = new AdapterForOnlineClassWeeklly(mContext, mListOfPeriods);
            holder.RV_WeeklySchedule.setAdapter(adapterForWeekllyStructure);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            holder.RV_dayWithDetails.setLayoutManager(layoutManager);
            holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
            // The day list comes from this position's section, so each row shows its own schedule.
            // The "Class_Section" string is passed to AdapterForWeekllyScheduleDays as is.
            AdapterForWeekllyScheduleDays adapterForWeekllyScheduleDays = new AdapterForWeekllyScheduleDays(mContext, mList.get(position).getDays(),
                                                                            "Class_Section");
            holder.RV_dayWithDetails.setAdapter(adapterForWeekllyScheduleDays);
        }

    }

    @Override
    public int getItemCount() {
        // One row per section.
        return mList.size();
    }

    /**
     * Caches the title and the two nested RecyclerViews that each bind refills.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView RV_WeeklySchedule, RV_dayWithDetails;
        private TextView tv_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            RV_WeeklySchedule = itemView.findViewById(R.id.RV_WeeklySchedule);
            RV_dayWithDetails = itemView.findViewById(R.id.RV_dayWithDetails);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }


}
