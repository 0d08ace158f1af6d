/*
 * Shows communication groups as cards with an image, a name and a description, falling back to a
 * "not available" string when the name or description is null or empty. Tapping a card opens
 * GroupCommunicationListActivity with the chosen group and the caller's mode value passed as
 * extras.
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
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationListActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StdGroup;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForGroupComm extends RecyclerView.Adapter<AdapterForGroupComm.MyViewHolder> {
    private Context mContext;
    /**
     * Passed on unchanged as the "mFromStudentOrTeacher" extra; this adapter does not otherwise
     * read it.
     */
    private int mFromWhere = 0;
    private List<StdGroup> mList;

    public AdapterForGroupComm(Context mContext, List<StdGroup> mList, int mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mFromWhere = mFromWhere;
    }

    @NonNull
    @Override
    public AdapterForGroupComm.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_group_comm, parent, false);
        return new AdapterForGroupComm.MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForGroupComm.MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // Picasso loads the group image asynchronously into the circular view when the URL
                // is neither null nor empty.
                if (mList.get(position).getImage() != null && !mList.get(position).getImage().equalsIgnoreCase("")) {
                    Picasso.with(mContext).load(mList.get(position).getImage()).into(holder.iv_CircularImageViewChat);
                } else {
                    // For rows without an image, any pending load is cancelled and the drawable is
                    // cleared. A recycled holder could otherwise still show, or later receive, the
                    // previous group's picture.
                    Picasso.with(mContext).cancelRequest(holder.iv_CircularImageViewChat);
                    holder.iv_CircularImageViewChat.setImageDrawable(null);
                }

                if (mList.get(position).getName() != null && !mList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_name.setText(mList.get(position).getName());
                } else {
                    holder.tv_name.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getDesc() != null && !mList.get(position).getDesc().equalsIgnoreCase("")) {
                    holder.tv_desc.setText(mList.get(position).getDesc());
                } else {
                    holder.tv_desc.setText(mContext.getResources().getString(R.string.na));
                }

                // The lambda captures the position at bind time and reads the group from the list
                // when tapped.
                holder.cv_groups.setOnClickListener(v -> {
                    Intent mInent = new Intent(mContext, GroupCommunicationListActivity.class);
                    // StdGroup must be Serializable or Parcelable for putExtra to accept it; the
                    // target activity reads it under "GroupDetails".
                    mInent.putExtra("GroupDetails", mList.get(position));
                    mInent.putExtra("mFromStudentOrTeacher", mFromWhere);
                    mContext.startActivity(mInent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, even though onBindViewHolder checks for null.
        return mList.size();
    }

    /**
     * Static holder: it keeps no reference to the adapter, only the four views found once per
     * inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_desc;
        private CircularImageView iv_CircularImageViewChat;
        private CardView cv_groups;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            cv_groups = itemView.findViewById(R.id.cv_groups);
        }
    }
}
