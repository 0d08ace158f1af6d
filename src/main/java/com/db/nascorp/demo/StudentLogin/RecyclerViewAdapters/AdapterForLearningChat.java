/*
 * Renders chat messages, and each row layout holds both a sent block and a received block. Binding
 * makes the sent block visible when the sender name equals "Me" ignoring case, and makes the
 * received block visible otherwise, filling in name, message and time. Because getItemViewType
 * returns the position, every position is its own view type, so a holder is reused only for the
 * same position.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.Entity.LearningChatData;

import java.util.List;

public class AdapterForLearningChat extends RecyclerView.Adapter<AdapterForLearningChat.MyViewHolder> {

    private Context mContext;
    private List<LearningChatData> mList;

    public AdapterForLearningChat(Context mContext,List<LearningChatData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning_chat, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            if (mList != null && mList.size() > 0) {

                final LearningChatData company = mList.get(holder.getAbsoluteAdapterPosition());
                // The comparison ignores case, so "me" and "ME" also count as sent. A null name
                // throws here, and the catch below logs it, leaving the row unfilled.
                if (company.getName().equalsIgnoreCase("Me")) {
                    holder.ll_send_message.setVisibility(View.VISIBLE);
                    holder.tv_from_send.setText(company.getName());
                    holder.tv_message_send.setText(company.getMessage());
                    holder.tv_message_Time_send.setText(company.getTime());
                } else {
                    holder.ll_recived_message.setVisibility(View.VISIBLE);
                    holder.tv_from.setText(company.getName());
                    holder.tv_message.setText(company.getMessage());
                    holder.tv_message_Time.setText(company.getTime());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Bind only ever sets a block to VISIBLE and never hides the other one. One view type per
        // position keeps a holder that showed one kind of message from being reused for the other
        // kind.
        return position;
    }


    @Override
    public int getItemCount() {
        // Counts the messages, and the list must not be null here.
        return mList.size();
    }

    /**
     * Keeps separate view references for the received block and the sent block, both of which come
     * from the same inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        //recived
        private final TextView tv_from, tv_message, tv_message_Time;
        private final LinearLayout ll_recived_message;

        //send
        private final TextView tv_from_send, tv_message_send, tv_message_Time_send;
        private final LinearLayout ll_send_message;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_recived_message = itemView.findViewById(R.id.ll_recived_message);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_message_Time = itemView.findViewById(R.id.tv_message_Time);

            ll_send_message = itemView.findViewById(R.id.ll_send_message);
            tv_from_send = itemView.findViewById(R.id.tv_from_send);
            tv_message_send = itemView.findViewById(R.id.tv_message_send);
            tv_message_Time_send = itemView.findViewById(R.id.tv_message_Time_send);
        }
    }
}
