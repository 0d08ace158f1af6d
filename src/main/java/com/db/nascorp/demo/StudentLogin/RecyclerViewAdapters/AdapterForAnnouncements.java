/*
 * Shows announcements as cards. Each card has a day-and-month badge cut from the date string, plus
 * the title, description and the same seven-colour position stripe used by the other list adapters
 * here. Tapping a card passes the whole announcement record and a caller-supplied int flag to the
 * announcement detail screen. Binding errors are caught and printed, so a bad record leaves its
 * row partly bound instead of failing the list.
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
import com.db.nascorp.demo.StudentLogin.Activities.AnnouncementDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Announcements.StudentAnnouncementsData;

import java.io.Serializable;
import java.util.List;

public class AdapterForAnnouncements extends RecyclerView.Adapter<AdapterForAnnouncements.MyViewHolder> {

    private Context mContext;
    private List<StudentAnnouncementsData> mListOfAnnouncements;
    /**
     * The adapter never reads this int. It is forwarded unchanged as the "mFromStudentOrTeacher"
     * extra, so its meaning is set between the caller and the detail screen.
     */
    private int mFromWhere;

    public AdapterForAnnouncements(Context mContext, List<StudentAnnouncementsData> mListOfAnnouncements, int fromStudentOrTeacher) {
        this.mContext = mContext;
        this.mListOfAnnouncements = mListOfAnnouncements;
        this.mFromWhere = fromStudentOrTeacher;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_announcements, parent, false);
        return new MyViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            // A null or empty list skips binding altogether.
            if (mListOfAnnouncements != null && mListOfAnnouncements.size() > 0) {

                // The trimmed date is split on '-' and only the first two pieces are shown, one
                // per line. For example, "12-Mar-2021" shows "12" above "Mar". A date with no
                // hyphen throws at index 1, and the catch below prints it, so title, description,
                // listener and colour are not set for that row.
                String[] strDateArr = mListOfAnnouncements.get(position).getDate().trim().split("-");
                String strDate = strDateArr[0];
                String strMonth = strDateArr[1];

                holder.tv_Date.setText(strDate + "\n" + strMonth);
                holder.tv_subject.setText(mListOfAnnouncements.get(position).getTitle());

                holder.tv_desc.setText(mListOfAnnouncements.get(position).getDesc());
                // The listener is replaced on each bind, so a recycled card opens the record for
                // its current position.
                holder.cv_announcements.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AnnouncementDetailsActivity.class);
                        // The cast only succeeds when the record class implements Serializable.
                        // This code runs on tap, after the surrounding try has finished, so that
                        // try does not cover it.
                        intent.putExtra("Announcement", (Serializable) mListOfAnnouncements.get(position));
                        intent.putExtra("mFromStudentOrTeacher", mFromWhere);
                        mContext.startActivity(intent);
                    }
                });

                // The stripe colour comes from position % 7. Row 8 gives 1, the absent colour, and
                // rows 0, 7, 14 share the present colour.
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

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mListOfAnnouncements.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Date, tv_subject, tv_desc;
        private CardView cv_announcements;
        private View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are found once when the holder is created, and binding only updates them.
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_desc = itemView.findViewById(R.id.tv_desc);

            cv_announcements = itemView.findViewById(R.id.cv_announcements);
            mViewColor = itemView.findViewById(R.id.mViewColor);
        }
    }
}
