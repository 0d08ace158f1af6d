/*
 * Lists chat threads in two modes chosen by LIST_FOR: 1 shows the sender and the received time,
 * and 2 shows the recipient, the sent time and a read tick. Avatars come from the item's image
 * URL, or else from a default image path under the host stored in SharedPreferences. A tap opens
 * ChatMessagesActivity with the ChatObj and the caller's student/teacher flag.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.Chat.ChatMessagesActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.ChatObj;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForInbox extends RecyclerView.Adapter<AdapterForInbox.MyViewHolder> {

    private Context mContext;
    private List<ChatObj> mList;
    /**
     * 1 selects the from/receivedOn fields and 2 selects the to/sentOn fields; any other value
     * binds no fields, and its tap does nothing.
     */
    private int LIST_FOR;
    /**
     * This flag is not read here; it is forwarded unchanged to ChatMessagesActivity under
     * "mFromWhere".
     */
    private int mFromStudentOrTeacher;

    public AdapterForInbox(Context mContext, List<ChatObj> mList, int LIST_FOR, int mFromStudentOrTeacher) {
        this.mContext = mContext;
        this.mList = mList;
        this.LIST_FOR = LIST_FOR;
        this.mFromStudentOrTeacher = mFromStudentOrTeacher;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_inbox, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            SharedPreferences sharedPreferences1 = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
            String base_url = "https://" + sharedPreferences1.getString("BaseURL", "");

            if (LIST_FOR == 1) {

                // In the first mode, readId 1 makes the name bold; other readId values leave the
                // typeface as it is.
                if (mList.get(position).getReadId() == 1) {
                    holder.tv_name.setTypeface(null,Typeface.BOLD);
                }


                if (mList != null && mList.size() > 0) {
                    if (mList.get(position).getImage() != null && !mList.get(position).getImage().equalsIgnoreCase("")) {

                        Picasso.with(mContext)
                                .load(mList.get(position).getImage())
                                .into(holder.iv_CircularImageViewChat);

                    } else {

                        Picasso.with(mContext)
                                .load(base_url + "/images/stu.png")
                                .into(holder.iv_CircularImageViewChat);

                    }

                    if (mList.get(position).getFrom() != null && !mList.get(position).getFrom().equalsIgnoreCase("")) {
                        holder.tv_name.setText(mList.get(position).getFrom());

                    } else {
                        holder.tv_name.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                        holder.tv_message.setText(mList.get(position).getSubject());
                    } else {
                        holder.tv_message.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getReceivedOn() != null && !mList.get(position).getReceivedOn().equalsIgnoreCase("")) {
                        holder.tv_date.setText(mList.get(position).getReceivedOn());
                    } else {
                        holder.tv_date.setText(mContext.getResources().getString(R.string.na));
                    }
                }

            } else if (LIST_FOR == 2) {
                if (mList != null && mList.size() > 0) {

                    if (mList.get(position).getImage() != null && !mList.get(position).getImage().equalsIgnoreCase("")) {

                        Picasso.with(mContext)
                                .load(mList.get(position).getImage())
                                .into(holder.iv_CircularImageViewChat);

                    } else {

                        Picasso.with(mContext)
                                .load(base_url + "/images/stu.png")
                                .into(holder.iv_CircularImageViewChat);
                    }

                    if (mList.get(position).getTo() != null && !mList.get(position).getTo().equalsIgnoreCase("")) {
                        holder.tv_name.setText(mList.get(position).getTo());

                    } else {
                        holder.tv_name.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                        holder.tv_message.setText(mList.get(position).getSubject());
                    } else {
                        holder.tv_message.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mList.get(position).getSentOn() != null && !mList.get(position).getSentOn().equalsIgnoreCase("")) {
                        holder.tv_date.setText(mList.get(position).getSentOn());
                    } else {
                        holder.tv_date.setText(mContext.getResources().getString(R.string.na));
                    }

                    // In the second mode, readId 0 adds no tick, readId 2 gives a blue tick, and 1
                    // or any other nonzero value gives a gray tick (so 3 shows gray). The tick is
                    // drawn at the end of the date text.
                    if (mList.get(position).getReadId() != 0) {

                        if(mList.get(position).getReadId() == 1) {
                            holder.tv_date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.drawable.gray_tic, 0);
                        }else if(mList.get(position).getReadId() == 2) {
                            holder.tv_date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.drawable.blue_tic, 0);
                        }else {
                            holder.tv_date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                    R.drawable.gray_tic, 0);
                        }
                    }

                }
            }
            // The listener is set whatever LIST_FOR is. Modes 1 and 2 send identical extras, so
            // the chat screen receives the same data from either list.
            holder.cv_parent.setOnClickListener(view -> {

                if (LIST_FOR == 1) {

                    Intent intent = new Intent(mContext, ChatMessagesActivity.class);
                    intent.putExtra("PersonDetails", mList.get(position));
                    intent.putExtra("mFromWhere", mFromStudentOrTeacher);
                    mContext.startActivity(intent);

                } else if (LIST_FOR == 2) {
                    Intent intent = new Intent(mContext, ChatMessagesActivity.class);
                    intent.putExtra("PersonDetails", mList.get(position));
                    intent.putExtra("mFromWhere", mFromStudentOrTeacher);
                    mContext.startActivity(intent);
                }

            });
        } catch (Exception e) {
            // A failure part way through binding is printed and leaves the row partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null here, since size is called without a check.
        return mList.size();
    }

    /**
     * cv_parent is a LinearLayout that acts as the tap target for the whole row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_message, tv_date;
        private CircularImageView iv_CircularImageViewChat;
        private LinearLayout cv_parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            cv_parent = itemView.findViewById(R.id.cv_parent);

        }
    }
}
