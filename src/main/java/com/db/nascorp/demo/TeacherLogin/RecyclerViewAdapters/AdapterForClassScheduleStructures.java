/*
 * Shows a list of weekly schedule structures, one card per structure, each holding two nested
 * lists built from that structure's data. Binding a row puts the structure's name in the title,
 * lays its periods out across a grid with one column per period through
 * AdapterForOnlineClassWeeklly, and lists its days vertically through
 * AdapterForWeekllyScheduleDays. The nested adapters and layout managers are created fresh on
 * every bind, so a recycled card never keeps the previous row's periods or days. The outer adapter
 * holds no state beyond the context and the list it was given.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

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
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForOnlineClassWeeklly;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForWeekllyScheduleDays;
import com.db.nascorp.demo.TeacherLogin.Entity.WeklySchedule.Structures;

import java.util.List;

public class AdapterForClassScheduleStructures extends RecyclerView.Adapter<AdapterForClassScheduleStructures.MyViewHolder> {
    /**
     * Context passed to the nested adapters and layout managers built during binding.
     */
    private Context mContext;
    private List<Structures> mList;

    /**
     * Keeps a reference to the caller's list, so later changes to it show up only after the caller
     * notifies this adapter.
     */
    public AdapterForClassScheduleStructures(Context context, List<Structures> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public AdapterForClassScheduleStructures.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_weeklly_schedule_structures, parent, false);
        return new AdapterForClassScheduleStructures.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForClassScheduleStructures.MyViewHolder holder, int position) {

        // An empty or null list skips binding, leaving the inflated card as it is.
        if (mList != null && mList.size() > 0) {
            holder.tv_title.setText(mList.get(position).getName());

            // The span count equals the number of periods, so every period sits in one row, for
            // example four periods give four equal columns. Math.max keeps the count at 1 when a
            // structure has no periods, because GridLayoutManager rejects a span count below 1.
            GridLayoutManager mGridLayoutManagerForWeeklySchedule = new GridLayoutManager(mContext, Math.max(1, mList.get(position).getPeriods().size()));
            holder.RV_WeeklySchedule.setLayoutManager(mGridLayoutManagerForWeeklySchedule);
            holder.RV_WeeklySchedule.setItemAnimator(new DefaultItemAnimator());
            // The nested adapter gets this structure's own period list, so each card's grid shows
            // only its own periods.
            AdapterForOnlineClassWeeklly mAdapterForWeeklly = new AdapterForOnlineClassWeeklly(mContext, mList.get(position).getPeriods());
            holder.RV_WeeklySchedule.setAdapter(mAdapterForWeeklly);

            // Days are stacked vertically under the period grid, one entry per day of this
            // structure.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            holder.RV_dayWithDetails.setLayoutManager(mLayoutManager);
            holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
            AdapterForWeekllyScheduleDays mAdapterForWeekllyScheduleDays = new AdapterForWeekllyScheduleDays(mContext, mList.get(position).getDays(), "");
            holder.RV_dayWithDetails.setAdapter(mAdapterForWeekllyScheduleDays);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return mList.size();
    }

    /**
     * Holds the title and the two nested lists looked up once from the inflated layout, so binding
     * avoids repeated findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView RV_WeeklySchedule, RV_dayWithDetails;
        private TextView tv_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            RV_WeeklySchedule = itemView.findViewById(R.id.RV_WeeklySchedule);
            RV_dayWithDetails = itemView.findViewById(R.id.RV_dayWithDetails);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
