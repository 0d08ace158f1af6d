/*
 * Lists mails with sender, recipient, received date and subject. Tapping a row opens
 * ChatMessagesActivity for that mail. The click builds a ChatObj that carries only the mail id as
 * text, and sends it as an Intent extra together with a tag naming this list as the source. Rows
 * are recycled, so the text and the click listener are both set again on every bind. Any exception
 * during binding is printed and not passed on.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Chat.Mails;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;

import java.util.List;

public class AdapterForCommAll extends RecyclerView.Adapter<AdapterForCommAll.MyViewHolder> {

    private Context mContext;
    /**
     * Read on every bind and on every click, so the list the click reads is the current one, not a
     * snapshot.
     */
    private List<Mails> mailsList;

    public AdapterForCommAll(Context mContext, List<Mails> mailsList) {
        this.mContext = mContext;
        this.mailsList = mailsList;
    }


    @NonNull
    @Override
    public AdapterForCommAll.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row takes the parent's layout params but is left unattached, because RecyclerView
        // adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_comm_all, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForCommAll.MyViewHolder holder, int position) {
        try {
            // Binding is skipped when the list is null or empty.
            if (mailsList != null && mailsList.size() > 0) {
                holder.tv_from.setText(mailsList.get(position).getFrom());
                holder.tv_to.setText(mailsList.get(position).getTo());
                holder.tv_date.setText(mailsList.get(position).getReceivedOn());
                holder.tv_desc.setText(mailsList.get(position).getSubject());

                // The listener is replaced on every bind, so a recycled row never opens the mail
                // it showed before.
                holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatObj obj = new ChatObj();
                        // The numeric id is turned into text because ChatObj stores it as a
                        // string; for example, id 42 becomes "42".
                        obj.setId(String.valueOf(mailsList.get(position).getId()));
                        Intent intent = new Intent(mContext, ChatMessagesActivity.class);
                        // The two extra keys, "PersonDetails" and "mFromWhere", are what the
                        // started activity receives. Renaming them here alone changes what it
                        // gets.
                        intent.putExtra("PersonDetails", obj);
                        intent.putExtra("mFromWhere", "CommAll");
                        mContext.startActivity(intent);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // This count sets the positions RecyclerView binds, and so the positions the click handler
        // looks up.
        return mailsList.size();
    }

    /**
     * Because the holder is static, it keeps no reference to the adapter; it only caches the row's
     * views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_from;
        private final TextView tv_to;
        private final TextView tv_date;
        private final TextView tv_desc;
        private final LinearLayout ll_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_from = itemView.findViewById(R.id.tv_from);
            tv_to = itemView.findViewById(R.id.tv_to);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
