/*
 * Binds weekly schedule periods into rows that each show a name and a time text, reading the user
 * type from "LoginDetails" preferences on every bind. Row 0 shows only its start value, while
 * every other row shows "start to end" with single-space placeholders for missing ends. For an
 * "admin" user (case-insensitive), times come from getStarts_on/getEnds_on instead of
 * getStartsOn/getEndsOn, overwriting what was set first.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.WeeklySchedulePeriods;

import java.util.List;

public class AdapterForOnlineClassWeeklly extends RecyclerView.Adapter<AdapterForOnlineClassWeeklly.MyViewHolder> {
    private Context mContext;
    private List<WeeklySchedulePeriods> WeeklySchedule;

    /**
     * Stores the given list reference; rows are read from it at bind time.
     */
    public AdapterForOnlineClassWeeklly(Context mContext, List<WeeklySchedulePeriods> holidayList) {
        this.mContext = mContext;
        this.WeeklySchedule = holidayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_weeklly_online_schedule, viewGroup, false);
        MyViewHolder vHolder = new MyViewHolder(view);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int index) {
        // A null or empty list binds nothing, so recycled rows keep their previous texts.
        if (WeeklySchedule != null && WeeklySchedule.size() > 0) {

            SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
            String UserType = preferences.getString("UserType", "");
            // The first row gets only the name and the single start value, with no " to " join and
            // no placeholder for a missing start.
            if (index == 0) {
                myViewHolder.tv_period_name.setText(WeeklySchedule.get(index).getName());
                myViewHolder.tv_time.setText(WeeklySchedule.get(index).getStartsOn());

                // For admins the same row is set again, this time using the snake_case start
                // getter, so that value replaces the one set just above.
                if (UserType != null && UserType.equalsIgnoreCase("admin")) {
                    myViewHolder.tv_period_name.setText(WeeklySchedule.get(index).getName());
                    myViewHolder.tv_time.setText(WeeklySchedule.get(index).getStarts_on());
                }

            } else {

                // A missing name shows "" so a recycled row does not keep a stale name.
                if (WeeklySchedule.get(index).getName() != null) {
                    myViewHolder.tv_period_name.setText(WeeklySchedule.get(index).getName());
                } else
                    myViewHolder.tv_period_name.setText("");

                // A single space stands in for a missing value. For example, start "10:00" with no
                // end gives "10:00" + " to " + " " = "10:00 to  ".
                String fYrDate = " ";
                String lYrDate = " ";

                if (WeeklySchedule.get(index).getStartsOn() != null) {
                    if (WeeklySchedule.get(index).getStartsOn() != null)
                        fYrDate = WeeklySchedule.get(index).getStartsOn();
                }

                if (WeeklySchedule.get(index).getEndsOn() != null) {
                    if (WeeklySchedule.get(index).getEndsOn() != null)
                        lYrDate = WeeklySchedule.get(index).getEndsOn();

                }
                myViewHolder.tv_time.setText(fYrDate + " to " + lYrDate);

                // Admin rows rebuild the range from the snake_case getter pair and overwrite
                // tv_time, so the camelCase values are never shown to admins.
                if (UserType != null && UserType.equalsIgnoreCase("admin")) {

                    String fYrDate2 = " ";
                    String lYrDate2 = " ";

                    if (WeeklySchedule.get(index).getStarts_on() != null) {
                        if (WeeklySchedule.get(index).getStarts_on() != null)
                            fYrDate2 = WeeklySchedule.get(index).getStarts_on();
                    }

                    if (WeeklySchedule.get(index).getEnds_on() != null) {
                        if (WeeklySchedule.get(index).getEnds_on() != null)
                            lYrDate2 = WeeklySchedule.get(index).getEnds_on();

                    }
                    myViewHolder.tv_time.setText(fYrDate2 + " to " + lYrDate2);
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, and the list is dereferenced directly, so it must be
        // non-null here.
        return WeeklySchedule.size();
    }

    /**
     * Holds views looked up once per inflated row and reused when the row is rebound.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_period_name;
        private TextView tv_time;
        private RecyclerView RV_dayWithDetails;
        private LinearLayout ll_size;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_period_name = itemView.findViewById(R.id.tv_period_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            RV_dayWithDetails = itemView.findViewById(R.id.RV_dayWithDetails);
            ll_size = itemView.findViewById(R.id.ll_size);
        }
    }


}
