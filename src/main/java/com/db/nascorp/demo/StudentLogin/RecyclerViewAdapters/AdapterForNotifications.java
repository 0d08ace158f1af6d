/*
 * RecyclerView adapter for a list of stored notifications. Each row shows title, message and
 * creation time. Tapping a row's card starts AllNotificationsDetailsActivity with those values as
 * extras. If a dialog was passed in, it is dismissed after the activity starts.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.MyDatabase.Entity.NotificationDetails;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.AllNotificationsDetailsActivity;

import java.util.List;

public class AdapterForNotifications extends RecyclerView.Adapter<AdapterForNotifications.MyViewHolder> {

    private final Context mContext;
    private final List<NotificationDetails> mList;
    /**
     * May be null when the list is not shown in a dialog; the click handler checks for null before
     * dismissing.
     */
    private final Dialog mDialog;

    public AdapterForNotifications(Context mContext, List<NotificationDetails> mList, Dialog mDialog) {
        this.mContext = mContext;
        this.mList = mList;
        this.mDialog = mDialog;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_notifications, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Captured by the click lambda below, so each click uses the notification bound at
            // this position. Rebinding a recycled holder replaces the listener, so the holder
            // never keeps an old row's notification.
            NotificationDetails details = mList.get(position);
            holder.tv_title.setText(details.getTitle());
            holder.tv_message.setText(details.getMessage());
            holder.tv_date.setText(details.getCreated_on());

            // the notification's id on the server is kept in is_active
            holder.cv_notification.setOnClickListener(view -> {
                try {
                    // Started from mContext without FLAG_ACTIVITY_NEW_TASK, so mContext needs to
                    // be an Activity for the start to succeed.
                    Intent intent = new Intent(mContext, AllNotificationsDetailsActivity.class);
                    intent.putExtra("NoteID", details.getIs_active());
                    intent.putExtra("Title", details.getTitle());
                    intent.putExtra("Message", details.getMessage());
                    intent.putExtra("sentOn", details.getCreated_on());
                    // Always false from this adapter, whatever the notification holds; the detail
                    // screen receives it under the key "Read".
                    intent.putExtra("Read", false);
                    mContext.startActivity(intent);
                    if (mDialog != null) {
                        // Runs only after startActivity returns normally; if starting throws, the
                        // catch below skips the dismiss and the dialog stays open.
                        mDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView simply shows no rows.
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title, tv_message, tv_date;
        private final CardView cv_notification;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_date = itemView.findViewById(R.id.tv_date);
            cv_notification = itemView.findViewById(R.id.cv_notification);
        }
    }
}
