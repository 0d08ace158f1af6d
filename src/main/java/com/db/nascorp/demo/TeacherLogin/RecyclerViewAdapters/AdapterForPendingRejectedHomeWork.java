/*
 * Binds a list of teacher homework entries to cards in a RecyclerView. Each card shows the class
 * and section, title, subject, reformatted due date, description and who gave the homework, plus a
 * colored strip picked by row position. The constructor stores the context, the list and a mode
 * string. onCreateViewHolder inflates the card layout and caches its views in MyViewHolder, and
 * onBindViewHolder fills them for each row. Only when the mode is "pending" does tapping a card
 * open the homework details screen with that entry attached.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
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
import com.db.nascorp.demo.StudentLogin.Activities.HomeWorkDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForPendingRejectedHomeWork extends RecyclerView.Adapter<AdapterForPendingRejectedHomeWork.MyViewHolder> {
    /**
     * Used both to look up colors and strings and to start the details activity, so it must be a
     * context that can start activities.
     */
    private Context aContext;
    private List<TchRejectedPendinginformatives> mList;
    /**
     * Compared case-insensitively with "pending"; any other value, or null, leaves cards without a
     * tap handler.
     */
    private String mFromWhere;

    /**
     * Input pattern for the entry's date string: two-digit day, two-digit month and four-digit
     * year joined by hyphens.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Output pattern: day, English three-letter month abbreviation and year joined by slashes, so
     * an input whose month field is 03 is shown with "Mar" whatever the device language.
     */
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);

    public AdapterForPendingRejectedHomeWork(Context context, List<TchRejectedPendinginformatives> pList, String pFromWhere) {
        aContext = context;
        mList = pList;
        mFromWhere = pFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_homework, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Any exception while binding is printed and ends binding for this row, including a
        // ParseException from a date not in dd-MM-yyyy form. Because parsing runs first, such a
        // row gets none of the text, color or visibility updates below.
        try {
            if (mList != null && mList.size() > 0) {
                String mDate = null;
                // mDate stays null for a missing or empty date; the due-date view then shows the
                // "na" string instead.
                if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                    Date date = mSimpleDateFormat1.parse(mList.get(position).getDate());
                    mDate = mSimpleDateFormat2.format(date);
                }

                // Seven colors repeat by position: position 9 gives 9 % 7 = 2 and uses the leave
                // color, the same as positions 2 and 16.
                if (position % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(aContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(aContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(aContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(aContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(aContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(aContext.getResources().getColor(R.color.payonline));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(aContext.getResources().getColor(R.color.colorPrimaryDark));
                }

                // The download indicator is a TextView, shown only when the entry has at least one
                // attachment.
                if (mList.get(position).getAttachments() != null && mList.get(position).getAttachments().size() > 0) {
                    holder.iv_download.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_download.setVisibility(View.GONE);
                }

                // Class name and section are joined with a space. An empty section still passes
                // and leaves a trailing space, while a missing or empty class name falls back to
                // "na".
                if (mList.get(position).getClassName() != null && !mList.get(position).getClassName().equalsIgnoreCase("") && mList.get(position).getSection() != null) {
                    holder.tv_Class.setText(mList.get(position).getClassName() + " " + mList.get(position).getSection());
                } else {
                    holder.tv_Class.setText(aContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getName() != null && !mList.get(position).getName().equalsIgnoreCase("")) {
                    holder.tv_Title.setText("Title : " + mList.get(position).getName());
                } else {
                    holder.tv_Title.setText("Title : " + aContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getSubject() != null && !mList.get(position).getSubject().equalsIgnoreCase("")) {
                    holder.tv_Subject.setText(mList.get(position).getSubject());
                } else {
                    holder.tv_Subject.setText(aContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                    holder.tv_DueDate.setText(mDate);
                } else {
                    holder.tv_DueDate.setText(aContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getDescription() != null && !mList.get(position).getDescription().equalsIgnoreCase("")) {
                    holder.tv_Desc.setText("Description : " + mList.get(position).getDescription());
                } else {
                    holder.tv_Desc.setText("Description : " + aContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getGivenBy() != null && !mList.get(position).getGivenBy().equalsIgnoreCase("")) {
                    holder.tv_GivenBy.setText("By : " + mList.get(position).getGivenBy());
                } else {
                    holder.tv_GivenBy.setText("By : " + aContext.getResources().getString(R.string.na));
                }

                // The listener captures this bind's position and looks up the entry when tapped.
                // It passes the entry under the key HomeWorkDetailsWorkObj, and the cast requires
                // the entity type to implement Serializable.
                if (mFromWhere != null && mFromWhere.equalsIgnoreCase("pending")) {
                    holder.cv_parant.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(aContext, HomeWorkDetailsActivity.class);
                            intent.putExtra("HomeWorkDetailsWorkObj", (Serializable) mList.get(position));
                            aContext.startActivity(intent);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the card's child views once per inflated item so that binding does not repeat
     * findViewById lookups; every id must exist in layout_for_homework.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_parant;
        private View mViewColor;
        private TextView tv_Title, tv_Subject, tv_Desc, tv_GivenBy, tv_DueDate, tv_Class, iv_download;

        public MyViewHolder(View itemView) {
            super(itemView);
            cv_parant = (CardView) itemView.findViewById(R.id.cv_parant);
            mViewColor = (View) itemView.findViewById(R.id.mViewColor);
            tv_Title = (TextView) itemView.findViewById(R.id.tv_Title);
            iv_download = (TextView) itemView.findViewById(R.id.iv_download);
            tv_Subject = (TextView) itemView.findViewById(R.id.tv_Subject);
            tv_Class = (TextView) itemView.findViewById(R.id.tv_Class);
            tv_Desc = (TextView) itemView.findViewById(R.id.tv_Desc);
            tv_GivenBy = (TextView) itemView.findViewById(R.id.tv_GivenBy);
            tv_DueDate = (TextView) itemView.findViewById(R.id.tv_DueDate);
        }
    }
}
