/*
 * Binds notification records to cards inflated from the circulars layout. Each card shows the
 * title, message and sent time, with a side stripe whose colour cycles through seven colour
 * resources by row position. Tapping a card opens the notification detail screen and passes that
 * record's fields as intent extras. The stored context supplies colour resources and starts the
 * activity.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Notification.AllNotificationData;

import java.util.List;

public class AdapterForAllNotification extends RecyclerView.Adapter<AdapterForAllNotification.MyViewHolder> {
    /**
     * Held by reference, not copied, so its size is the row count and binding reads entries by
     * adapter position.
     */
    private List<AllNotificationData> mList;
    private Context mContext;

    public AdapterForAllNotification(Context mContext, List<AllNotificationData> mList) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_circulars, parent, false);
        return new MyViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            // For a null or empty list nothing is bound.
            if (mList != null && mList.size() > 0) {

                // Colour repeats every seven rows. For example, position 9 gives 9 % 7 = 2, the
                // leave colour, the same as position 2. Positions are never negative, so one
                // branch always matches.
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

                holder.tv_subject.setText(mList.get(position).getTitle());
                holder.tv_desc.setText(mList.get(position).getMessage());
                holder.tv_Date.setText(mList.get(position).getSentOn());

                // The listener is set again on each bind, so a recycled card opens the record it
                // now shows, using the position captured when it was bound.
                holder.cv_circulars.setOnClickListener(view -> {

                    // Errors while building or launching the intent are caught and printed, so the
                    // tap does not throw out of the listener.
                    try {
                        Intent intent = new Intent(mContext, AllNotificationsDetailsActivity.class);
                        // Each field goes under its own string key, and a reader must use the same
                        // key with the same case, such as "sentOn" in lowercase versus "Title"
                        // capitalised.
                        intent.putExtra("NoteID", mList.get(position).getNoteId());
                        intent.putExtra("Title", mList.get(position).getTitle());
                        intent.putExtra("Message", mList.get(position).getMessage());
                        intent.putExtra("sentOn", mList.get(position).getSentOn());
                        intent.putExtra("Read", mList.get(position).getRead());

                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter. It only caches the row's views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Date, tv_subject, tv_desc;
        private CardView cv_circulars;
        private View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per inflated row, so later binds only set text and colour.
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_desc = itemView.findViewById(R.id.tv_desc);

            cv_circulars = itemView.findViewById(R.id.cv_circulars);
            mViewColor = itemView.findViewById(R.id.mViewColor);
        }
    }
}
