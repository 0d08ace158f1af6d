/*
 * Renders a list of Remarks entries as rows, each showing a day-and-month date badge, type,
 * category, author, recipient, an attachment indicator and a colour strip chosen by row position.
 * onCreateViewHolder inflates layout_for_remarks, and MyViewHolder looks up the row's child views
 * once. onBindViewHolder then fills those views from the list entry at the holder's position.
 * Tapping a row opens RemarksDetailsActivity with that entry attached, so the adapter's Context
 * must be able to start activities. The list is stored as passed in, so later changes to it show
 * only after the adapter is notified.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.RemarksDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remarks;

import java.util.List;

public class AdapterForRemarks extends RecyclerView.Adapter<AdapterForRemarks.MyViewHolder> {

    /**
     * The caller's list is kept as passed in; getItemCount reads its size directly, so it must be
     * non-null whenever the RecyclerView asks for a count.
     */
    private final List<Remarks> mListOfRemarks;
    private final Context mContext;

    public AdapterForRemarks(Context mContext, List<Remarks> mListOfRemarks) {
        this.mContext = mContext;
        this.mListOfRemarks = mListOfRemarks;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_remarks, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        try {
            // The position comes from the holder rather than the i argument, and every list lookup
            // and the colour choice below use it.
            int position = holder.getAbsoluteAdapterPosition();
            if (mListOfRemarks != null && mListOfRemarks.size() > 0) {
                // Date is expected as yyyy-MM-dd
                String mDate = mListOfRemarks.get(position).getDate();
                // Splitting on dashes yields year, month and day parts, so index 1 is the month
                // and index 2 the day; a value with fewer than two dashes throws here, and the
                // catch below leaves the rest of this row unset.
                String[] separated = mDate.trim().split("-");
                String mMonth = separated[1];
                String mDay = separated[2];

                // Maps the two-digit month to a short name shown under the day, e.g. month "03"
                // with day "07" sets "07", a line break, then "Mar"; a month without a leading
                // zero, such as "3", falls to the default text.
                switch (mMonth) {
                    case "01":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Jan");
                        break;
                    case "02":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Feb");
                        break;
                    case "03":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Mar");
                        break;
                    case "04":
                        holder.tv_Date.setText(mDay + "" + "\n" + "April");
                        break;
                    case "05":
                        holder.tv_Date.setText(mDay + "" + "\n" + "May");
                        break;
                    case "06":
                        holder.tv_Date.setText(mDay + "" + "\n" + "June");
                        break;
                    case "07":
                        holder.tv_Date.setText(mDay + "" + "\n" + "July");
                        break;
                    case "08":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Aug");
                        break;
                    case "09":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Sep");
                        break;
                    case "10":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Oct");
                        break;
                    case "11":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Nov");
                        break;
                    case "12":
                        holder.tv_Date.setText(mDay + "" + "\n" + "Dec");
                        break;
                    default:
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                        break;
                }

                // The labels are prefixed by string concatenation, so a null getter result shows
                // as the word null after the prefix.
                holder.tv_subject.setText("Type : " + mListOfRemarks.get(position).getType());
                holder.tv_desc.setText("Category : " + mListOfRemarks.get(position).getCategory());
                holder.tv_GivenBy.setText("By : " + mListOfRemarks.get(position).getGivenBy());

                // Only the student name is null-checked, so a missing name shows just the "To : "
                // prefix.
                if (mListOfRemarks.get(position).getStudentName() != null)
                    holder.tv_student_name.setText("To : " + mListOfRemarks.get(position).getStudentName());
                else
                    holder.tv_student_name.setText("To : ");

                // A non-null, non-empty filename counts as an attachment and shows tv_down;
                // otherwise iv_click is shown and tv_down hidden, while tv_attachment is hidden in
                // both branches.
                if (mListOfRemarks.get(position).getAttachment() != null && mListOfRemarks.get(position).getAttachment().getFilename() != null && !mListOfRemarks.get(position).getAttachment().getFilename().equalsIgnoreCase("")) {
                    holder.tv_attachment.setVisibility(View.GONE);
                    holder.tv_down.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_attachment.setVisibility(View.GONE);
                    holder.iv_click.setVisibility(View.VISIBLE);
                    holder.tv_down.setVisibility(View.GONE);
                }
                // The position is copied into a local that the click lambda captures, so a tap
                // opens the entry bound at this moment.
                int finalPosition = position;
                holder.cv_remarks.setOnClickListener(view -> {
                    Intent mIntent = new Intent(mContext, RemarksDetailsActivity.class);
                    // Passing Remarks as an extra requires it to be Parcelable or Serializable;
                    // the receiving activity also gets mFromWhere set to 1.
                    mIntent.putExtra("Remarks", mListOfRemarks.get(finalPosition));
                    mIntent.putExtra("mFromWhere", 1);
                    mContext.startActivity(mIntent);
                });

                // Cycles through seven colours by position, e.g. position 9 gives 9 % 7 = 2 and
                // the leave colour; because remainders 0 to 6 are all covered, any non-negative
                // position sets the strip.
                if (position % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }
            }

        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, so one bad entry does not
            // stop the other rows from binding.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mListOfRemarks.size();
    }

    /**
     * Caches the row's child views so that binding does not search the view hierarchy on every
     * call.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout cv_remarks;
        private final TextView tv_Date;
        private final TextView tv_student_name;
        private final TextView tv_subject;
        private final TextView tv_desc;
        private final TextView iv_click;
        private final TextView tv_attachment;
        private final TextView tv_GivenBy;
        private final TextView tv_down;
        private final View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            cv_remarks = itemView.findViewById(R.id.cv_remarks);
            iv_click = itemView.findViewById(R.id.iv_click);
            tv_attachment = itemView.findViewById(R.id.tv_attachment);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_GivenBy = itemView.findViewById(R.id.tv_GivenBy);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_student_name = itemView.findViewById(R.id.tv_student_name);
        }
    }
}
