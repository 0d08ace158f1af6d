/*
 * Shows a list of calendar events as rows carrying a name, a "Type :" line, a description, a
 * reformatted date and a coloured strip. onCreateViewHolder inflates one row layout, MyViewHolder
 * looks up its child views once, and onBindViewHolder fills those views from the list entry at the
 * given position. The two date formatters and mDateOfCalendar are fields shared by every bind, so
 * binds reuse the same objects rather than creating new ones per row. Any exception thrown while
 * binding is printed and leaves that row only partly updated.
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
import com.db.nascorp.demo.StudentLogin.Entity.Calendar.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForCalendarEvents extends RecyclerView.Adapter<AdapterForCalendarEvents.MyViewHolder> {

    /**
     * Context used for colour and string resources during binding.
     */
    private Context mContext;
    /**
     * Stored exactly as passed in; getItemCount reads its size on every call.
     */
    private List<CalendarEvent> mList;

    /**
     * Parses the event's stored date text in year-month-day order.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Writes the parsed date back out as day/month/year for display.
     */
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /**
     * Holds the most recently parsed date; each bind overwrites it before reading it, so no value
     * carries over between rows.
     */
    Date mDateOfCalendar = null;

    public AdapterForCalendarEvents(Context mContext, List<CalendarEvent> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // supplies the layout parameters.
        view = layoutInflater.inflate(R.layout.layout_for_cal_event_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Fields are set in a fixed order, so an exception stops the bind at that step and leaves
        // later views with text from the row this holder showed before.
        try {

            // Cycle the colour strip through seven colours by row position
            if(position % 7 == 0){
                // For example, position 9 gives 9 % 7 = 2 and takes the leave colour, and
                // positions 7 and 14 land back here on 0.
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
            }else if(position % 7 == 1){
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
            }else if(position % 7 == 2){
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
            }else if(position % 7 == 3){
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            }else if(position % 7 == 4){
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            }else if(position % 7 == 5){
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            }else if(position % 7 == 6){
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }

            // A blank is set explicitly because a recycled holder would otherwise keep the
            // previous row's name.
            if(mList.get(position).getName() != null && !mList.get(position).getName().equalsIgnoreCase("")){
                holder.tv_event_name.setText(mList.get(position).getName());
            }else{
                holder.tv_event_name.setText("");
            }
            if(mList.get(position).getType() != null && !mList.get(position).getType().equalsIgnoreCase("")){
                holder.tv_type.setText("Type :  "+mList.get(position).getType());
            }else{
                // When the type is missing, the prefix stays and the NA string resource follows
                // it.
                holder.tv_type.setText("Type :  "+mContext.getResources().getString(R.string.na));
            }

            if(mList.get(position).getDescription() != null && !mList.get(position).getDescription().equalsIgnoreCase("")){
                holder.tv_Desc.setText(mList.get(position).getDescription());
            }else{
                holder.tv_Desc.setText("");
            }

            if(mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")){
                // Text that does not match yyyy-MM-dd throws ParseException here, which the catch
                // below handles, so the date view keeps its old text.
                mDateOfCalendar = mSimpleDateFormat1.parse(mList.get(position).getDate());
                String dateOfCalendar = mSimpleDateFormat2.format(mDateOfCalendar);
                holder.tv_cal_date.setText(dateOfCalendar);
            }else{
                holder.tv_cal_date.setText("");
            }

        }catch (Exception e){
            // The failure is printed, and binding continues with the next row.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's five views so binds do not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_event_name,tv_type,tv_Desc;
        private View mViewColor;
        private TextView tv_cal_date;
        public MyViewHolder(@NonNull View itemView){
            super(itemView);

            tv_event_name = (TextView) itemView.findViewById(R.id.tv_event_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_Desc = (TextView) itemView.findViewById(R.id.tv_Desc);
            mViewColor = (View) itemView.findViewById(R.id.mViewColor);
            tv_cal_date = (TextView) itemView.findViewById(R.id.tv_cal_date);

        }
    }
}
