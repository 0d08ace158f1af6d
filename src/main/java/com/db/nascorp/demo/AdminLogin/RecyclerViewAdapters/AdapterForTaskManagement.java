/*
 * Binds a list of task records to cards in a RecyclerView. onCreateViewHolder inflates one card
 * layout, and MyViewHolder looks up its child views once per card. onBindViewHolder then reads the
 * task at the holder's adapter position and fills in text labels, an attachment icon, an accent
 * colour that repeats every seven rows, and status-dependent icons, colours and progress. The
 * adapter keeps the caller's list reference and reads it on every bind, and getItemCount reports
 * that list's size.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.TaskManagement.TaskMgt;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForTaskManagement extends RecyclerView.Adapter<AdapterForTaskManagement.MyViewHolder> {
    /**
     * Used for every drawable and colour lookup during binding.
     */
    private Context mContext;
    /**
     * Task rows in display order; the index in this list is the adapter position.
     */
    private List<TaskMgt> mList;

    public AdapterForTaskManagement(Context iContext, List<TaskMgt> mList) {
        this.mContext = iContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public AdapterForTaskManagement.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches rows itself; passing the
        // parent still lets the layout's root parameters resolve.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_task_management, parent, false);

        AdapterForTaskManagement.MyViewHolder viewHolder = new AdapterForTaskManagement.MyViewHolder(v);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // A null or empty list skips all binding, so the card keeps whatever it was inflated
            // or recycled with.
            if (mList != null && mList.size() > 0) {
                // Reads the holder's own absolute position instead of the position argument; in a
                // normal bind both name the same row.
                final int adapterPosition = holder.getAbsoluteAdapterPosition();
                // The priority label is written into tv_attachment, the same view that later shows
                // the attachment icon and the status-coloured background.
                String priorityName = "Priority : " + mList.get(adapterPosition).getPriorityName();
                holder.tv_attachment.setText(priorityName);
                // The icon appears only when both the attachment and its filename are non-null;
                // the else branch clears it so a recycled card does not keep the previous row's
                // icon.
                if (mList.get(adapterPosition).getAttachment() != null && mList.get(adapterPosition).getAttachment().getFilename() != null) {
                    Drawable img = ContextCompat.getDrawable(mContext, R.drawable.attach_new);
                    // setCompoundDrawables draws nothing unless bounds are set, so the drawable is
                    // sized to its intrinsic width and height first.
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    holder.tv_attachment.setCompoundDrawables(null, null, img, null);
                } else {
                    holder.tv_attachment.setCompoundDrawables(null, null, null, null);
                }
                // A missing title shows "-", while the labels below keep their prefix and show an
                // empty value, e.g. "Status : ".
                holder.tv_taskTitle.setText(mList.get(adapterPosition).getTask() == null ? "-" : mList.get(adapterPosition).getTask());
                holder.tv_AssignTo.setText(mList.get(adapterPosition).getAssignToName() != null ? "Assign To : " + mList.get(adapterPosition).getAssignToName() : "Assign To : ");
                holder.tv_createdBy.setText(mList.get(adapterPosition).getCreatedByName() != null ? "Created By : " + mList.get(adapterPosition).getCreatedByName() : "Created By : ");
                holder.tv_completedByDate.setText(mList.get(adapterPosition).getCompByDate() != null ? "Deadline : " + mList.get(adapterPosition).getCompByDate() : "Deadline : ");
                holder.tv_status_text.setText(mList.get(adapterPosition).getStatus() != null ? "Status : " + mList.get(adapterPosition).getStatus() : "Status : ");
                holder.tv_Date.setText(mList.get(adapterPosition).getDate() != null ? "Date : " + mList.get(adapterPosition).getDate() : "Date : ");

                // The left accent colour cycles every seven rows by position: position 9 gives 9 %
                // 7 = 2, the leave colour, and position 14 gives 0, the present colour.
                if ((adapterPosition % 7) == 0)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                else if ((adapterPosition % 7) == 1)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                else if ((adapterPosition % 7) == 2)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                else if ((adapterPosition % 7) == 3)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                else if ((adapterPosition % 7) == 4)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                else if ((adapterPosition % 7) == 5)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                else if ((adapterPosition % 7) == 6)
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));

                // Status ids 1, 2 and 3 each set the status icon, status text colour, badge
                // background and progress; any other id changes none of these views.
                if (mList.get(adapterPosition).getStatusId() == 1) {
                    Drawable img = ContextCompat.getDrawable(mContext, R.drawable.pending_leave);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    holder.tv_status.setCompoundDrawables(null, null, img, null);
                    holder.tv_status_text.setTextColor(ContextCompat.getColor(mContext, R.color.leave_pending));
                    holder.tv_attachment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_pending));
                    // Status 1 fills the bar to 5 but labels it "0%", so a thin sliver still
                    // shows.
                    holder.mProgressBar.setProgress(5);
                    holder.tv_progress_count.setText("0%");
                } else if (mList.get(adapterPosition).getStatusId() == 2) {
                    Drawable img = ContextCompat.getDrawable(mContext, R.drawable.partially_completed);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    holder.tv_status.setCompoundDrawables(null, null, img, null);
                    holder.tv_status_text.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                    holder.tv_attachment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_rejected));
                    holder.mProgressBar.setProgress(mList.get(adapterPosition).getCompPer());
                    // A completion value of 5 is labelled "0%" to match the status 1 display; any
                    // other value is shown as is, e.g. 40 fills the bar to 40 and reads "40%".
                    holder.tv_progress_count.setText(mList.get(adapterPosition).getCompPer() == 5 ? "0%" : mList.get(adapterPosition).getCompPer() + "%");

                } else if (mList.get(adapterPosition).getStatusId() == 3) {
                    Drawable img = ContextCompat.getDrawable(mContext, R.drawable.approve_new);
                    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                    holder.tv_status.setCompoundDrawables(null, null, img, null);
                    holder.tv_status_text.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                    holder.tv_attachment.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_approved));
                    // Status 3 always shows a full bar regardless of the stored completion value.
                    holder.mProgressBar.setProgress(100);
                    holder.tv_progress_count.setText("100%");

                }

            }
        } catch (Exception e) {
            // Any exception during binding is only printed; views set before it keep their new
            // values and the rest keep old ones.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the card's child views so binding does not repeat findViewById for each row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_card_main;
        private final TextView tv_attachment, tv_Date, tv_taskTitle, tv_AssignTo, tv_completedByDate, tv_createdBy, tv_status, tv_status_text, tv_progress_count;
        private final View mViewColor;
        private final ProgressBar mProgressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_card_main = (CardView) itemView.findViewById(R.id.cv_card_main);
            tv_attachment = (TextView) itemView.findViewById(R.id.tv_attachment);
            mViewColor = (View) itemView.findViewById(R.id.mViewColor);
            tv_Date = (TextView) itemView.findViewById(R.id.tv_Date);
            tv_taskTitle = (TextView) itemView.findViewById(R.id.tv_taskTitle);
            tv_AssignTo = (TextView) itemView.findViewById(R.id.tv_AssignTo);
            tv_completedByDate = (TextView) itemView.findViewById(R.id.tv_completedByDate);
            tv_createdBy = (TextView) itemView.findViewById(R.id.tv_createdBy);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_status_text = (TextView) itemView.findViewById(R.id.tv_status_text);

            mProgressBar = itemView.findViewById(R.id.mProgressBar);
            tv_progress_count = itemView.findViewById(R.id.tv_progress_count);

        }
    }


}
