/*
 * Renders attendance detail entries as rows. Each row has a period label and a subject line that
 * adds the status in parentheses. The "na" string stands in when the period or subject is null or
 * empty. Each row's stripe is coloured from its position on a seven-colour cycle. Any exception
 * while binding is caught and printed, leaving that row partly bound.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance.AttDetails;

import java.util.List;

public class AdapterForAttendancePeriodsEvents extends RecyclerView.Adapter<AdapterForAttendancePeriodsEvents.MyViewHolder> {

    private Context mContext;
    private List<AttDetails> mList;

    public AdapterForAttendancePeriodsEvents(Context context, List<AttDetails> mList) {
        // The context is kept for resource lookups: colours and the "na" string.
        mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached, because RecyclerView attaches rows itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_calendar_list, parent, false);
        return new MyViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {

            // The colour is set before the text, so it is applied even if reading the record
            // throws. Position 10 gives 10 % 7 = 3, the half_day colour.
            if (position % 7 == 0) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
            } else if (position % 7 == 1) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
            } else if (position % 7 == 2) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
            } else if (position % 7 == 3) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            } else if (position % 7 == 4) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            } else if (position % 7 == 5) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            } else if (position % 7 == 6) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }

            // An empty period, which equalsIgnoreCase("") detects, is treated the same as null.
            if (mList.get(position).getPeriod() != null && !mList.get(position).getPeriod().equalsIgnoreCase("")) {
                holder.tv_event_name.setText("Period :  " + mList.get(position).getPeriod());
            } else {
                holder.tv_event_name.setText("Period :  " + mContext.getResources().getString(R.string.na));
            }
            // Status is shown only when a subject exists. Subject "Maths" with status "P" gives
            // "Subject :  Maths - ( P )". A missing subject shows "na" and drops the status.
            if ( mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                holder.tv_type.setText("Subject :  " + mList.get(position).getSubject() + " - ( " + mList.get(position).getStatus() + " )");
            } else {
                holder.tv_type.setText("Subject :  " + mContext.getResources().getString(R.string.na));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The list size is the row count.
        return mList.size();
    }

    /**
     * Non-static inner class, so each holder references the adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_event_name, tv_type, tv_holiday;
        private View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found once per inflated row.
            tv_event_name = itemView.findViewById(R.id.tv_event_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_holiday = itemView.findViewById(R.id.tv_holiday);
            mViewColor = itemView.findViewById(R.id.mViewColor);
        }
    }
}
