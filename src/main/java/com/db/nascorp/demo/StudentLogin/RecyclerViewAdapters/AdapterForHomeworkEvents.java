/*
 * Binds homework rows for one of two lists: student items of type HomeWorkDetails or teacher items
 * of type TchRejectedPendinginformatives. The constructor that is used fills one list field, and
 * mFromWhere, compared case-insensitively with "Student" or "Teacher", decides which list
 * getItemCount and onBindViewHolder read, so the mode string has to match the list that was
 * passed. Each bound row gets a stripe colour that cycles by position, text fields that fall back
 * to the NA string when empty, and a due date reformatted by formatDate. A tap opens the matching
 * details activity with the item as an extra.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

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
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkDetails;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeworkDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterForHomeworkEvents extends RecyclerView.Adapter<AdapterForHomeworkEvents.MyViewHolder> {

    private final Context mContext;
    /**
     * Only "Student" or "Teacher" (any case) produce rows; every other value makes getItemCount
     * return 0 and leaves rows unbound.
     */
    private String mFromWhere = "";
    /**
     * Only one of these two lists is assigned per instance, depending on the constructor; the
     * other stays null and is never read while the mode matches.
     */
    private List<HomeWorkDetails> mListStd;
    private List<TchRejectedPendinginformatives> mListForTch;
    /**
     * Parses the item's raw date as day-month number-year joined by hyphens; the second format
     * writes day/abbreviated month name/year, and Locale.ENGLISH keeps the month abbreviation in
     * English whatever the device language is.
     */
    private final SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    private final SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);

    /**
     * Student mode: the caller should pass "Student" so that the student list is the one counted
     * and bound.
     */
    public AdapterForHomeworkEvents(Context context, List<HomeWorkDetails> list, String mFromWhere) {
        this.mContext = context;
        this.mListStd = list;
        this.mFromWhere = mFromWhere;
    }

    /**
     * Teacher mode: the caller should pass "Teacher" so that the teacher list is the one counted
     * and bound.
     */
    public AdapterForHomeworkEvents(Context context, List<TchRejectedPendinginformatives> list,
                                    String mFromName, String whichList) {
        this.mContext = context;
        this.mListForTch = list;
        this.mFromWhere = mFromName;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_homework, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        try {

            // pos is read from the holder, not from i, and the click lambdas below capture it at
            // bind time.
            int pos = holder.getAbsoluteAdapterPosition();

            // A null or empty mode skips all binding, so the recycled row keeps whatever it showed
            // before.
            if (mFromWhere != null && !mFromWhere.equalsIgnoreCase("")) {
                if (mFromWhere.equalsIgnoreCase("Student")) {

                    // formatDate runs before the date null check below; a null or unparseable date
                    // makes parse throw, and formatDate catches that and returns NA, so this line
                    // never aborts the bind.
                    String formatedDate = formatDate(mListStd.get(pos).getDate());

                    // The stripe colour repeats every 7 rows, for example pos 9 gives 9 % 7 = 2,
                    // which is the leave colour; the colour resources act only as a palette here.
                    if (pos % 7 == 0) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                    } else if (pos % 7 == 1) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                    } else if (pos % 7 == 2) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                    } else if (pos % 7 == 3) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                    } else if (pos % 7 == 4) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                    } else if (pos % 7 == 5) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                    } else if (pos % 7 == 6) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                    }

                    // Both branches set visibility because holders are recycled; without the GONE
                    // branch a row with no attachments could keep the indicator from an earlier
                    // row.
                    if (mListStd.get(pos).getAttachmentList() != null && mListStd.get(pos).getAttachmentList().size() > 0) {
                        holder.iv_download.setVisibility(View.VISIBLE);

                    } else {
                        holder.iv_download.setVisibility(View.GONE);
                    }

                    // Shows "className section" joined by a space; a null section gives NA even
                    // when a class name exists.
                    if (mListStd.get(pos).getClassName() != null && !mListStd.get(pos).getClassName().equalsIgnoreCase("")
                            && mListStd.get(pos).getSection() != null) {
                        holder.tv_Class.setText(mListStd.get(pos).getClassName() + " " + mListStd.get(pos).getSection());
                    } else {
                        holder.tv_Class.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mListStd.get(pos).getName() != null && !mListStd.get(pos).getName().equalsIgnoreCase("")) {
                        holder.tv_Title.setText("Title : " + mListStd.get(pos).getName());
                    } else {
                        holder.tv_Title.setText("Title : " + mContext.getResources().getString(R.string.na));
                    }

                    if (mListStd.get(pos).getSubject() != null && !mListStd.get(pos).getSubject().equalsIgnoreCase("")) {
                        holder.tv_Subject.setText(mListStd.get(pos).getSubject());
                    } else {
                        holder.tv_Subject.setText(mContext.getResources().getString(R.string.na));
                    }

                    // The raw date is checked here, but an unparseable value still shows NA,
                    // because formatedDate already holds the NA fallback.
                    if (mListStd.get(pos).getDate() != null && !mListStd.get(pos).getDate().equalsIgnoreCase("")) {

                        holder.tv_DueDate.setText(formatedDate);
                    } else {
                        holder.tv_DueDate.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mListStd.get(pos).getDescription() != null && !mListStd.get(pos).getDescription().equalsIgnoreCase("")) {
                        holder.tv_Desc.setText("Description : " + mListStd.get(pos).getDescription());
                    } else {
                        holder.tv_Desc.setText("Description : " + mContext.getResources().getString(R.string.na));
                    }

                    if (mListStd.get(pos).getGivenBy() != null && !mListStd.get(pos).getGivenBy().equalsIgnoreCase("")) {
                        holder.tv_GivenBy.setText("By : " + mListStd.get(pos).getGivenBy());
                    } else {
                        holder.tv_GivenBy.setText("By : " + mContext.getResources().getString(R.string.na));
                    }
                    if (mListStd.get(pos).getType() != null && !mListStd.get(pos).getType().equalsIgnoreCase("")) {
                        holder.tv_type.setText(mListStd.get(pos).getType());
                    } else {
                        holder.tv_type.setText(mContext.getResources().getString(R.string.na));
                    }

                    // Opens HomeWorkDetailsActivity with the student item under
                    // "HomeWorkDetailsWorkObj"; putExtra accepts the item only because its type is
                    // Serializable or Parcelable.
                    holder.cv_parant.setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, HomeWorkDetailsActivity.class);
                        intent.putExtra("HomeWorkDetailsWorkObj", mListStd.get(pos));
                        mContext.startActivity(intent);
                    });
                } else if (mFromWhere.equalsIgnoreCase("Teacher")) {

                    // The teacher branch does the same as the student branch, but reads
                    // attachments through getAttachments and opens TchHomeworkDetailsActivity.
                    String formatedDate = formatDate(mListForTch.get(pos).getDate());

                    if (pos % 7 == 0) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                    } else if (pos % 7 == 1) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                    } else if (pos % 7 == 2) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                    } else if (pos % 7 == 3) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                    } else if (pos % 7 == 4) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                    } else if (pos % 7 == 5) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                    } else if (pos % 7 == 6) {
                        holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                    }

                    // The attachment indicator shows only for a non-null, non-empty attachment
                    // list, and is reset to GONE otherwise for recycled rows.
                    if (mListForTch.get(pos).getAttachments() != null && mListForTch.get(pos).getAttachments().size() > 0) {
                        holder.iv_download.setVisibility(View.VISIBLE);

                    } else {
                        holder.iv_download.setVisibility(View.GONE);
                    }

                    if (mListForTch.get(pos).getClassName() != null && !mListForTch.get(pos).getClassName().equalsIgnoreCase("")
                            && mListForTch.get(pos).getSection() != null) {
                        holder.tv_Class.setText(mListForTch.get(pos).getClassName() + " " + mListForTch.get(pos).getSection());
                    } else {
                        holder.tv_Class.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mListForTch.get(pos).getName() != null && !mListForTch.get(pos).getName().equalsIgnoreCase("")) {
                        holder.tv_Title.setText("Title : " + mListForTch.get(pos).getName());
                    } else {
                        holder.tv_Title.setText("Title : " + mContext.getResources().getString(R.string.na));
                    }

                    if (mListForTch.get(pos).getSubject() != null && !mListForTch.get(pos).getSubject().equalsIgnoreCase("")) {
                        holder.tv_Subject.setText(mListForTch.get(pos).getSubject());
                    } else {
                        holder.tv_Subject.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mListForTch.get(pos).getDate() != null && !mListForTch.get(pos).getDate().equalsIgnoreCase("")) {
                        holder.tv_DueDate.setText(formatedDate);
                    } else {
                        holder.tv_DueDate.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (mListForTch.get(pos).getDescription() != null && !mListForTch.get(pos).getDescription().equalsIgnoreCase("")) {
                        holder.tv_Desc.setText("Description : " + mListForTch.get(pos).getDescription());
                    } else {
                        holder.tv_Desc.setText("Description : " + mContext.getResources().getString(R.string.na));
                    }

                    if (mListForTch.get(pos).getGivenBy() != null && !mListForTch.get(pos).getGivenBy().equalsIgnoreCase("")) {
                        holder.tv_GivenBy.setText("By : " + mListForTch.get(pos).getGivenBy());
                    } else {
                        holder.tv_GivenBy.setText("By : " + mContext.getResources().getString(R.string.na));
                    }
                    if (mListForTch.get(pos).getType() != null && !mListForTch.get(pos).getType().equalsIgnoreCase("")) {
                        holder.tv_type.setText(mListForTch.get(pos).getType());
                    } else {
                        holder.tv_type.setText(mContext.getResources().getString(R.string.na));
                    }

                    // Uses the same extra key as the student branch, so the teacher details
                    // activity reads "HomeWorkDetailsWorkObj" as well.
                    holder.cv_parant.setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, TchHomeworkDetailsActivity.class);
                        intent.putExtra("HomeWorkDetailsWorkObj", mListForTch.get(pos));
                        mContext.startActivity(intent);
                    });
                }
            }
        } catch (Exception e) {
            // An exception part way through leaves the fields set before it in place, and the rest
            // may still hold values from a recycled row.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // This must agree with the mode check in onBindViewHolder: the count comes from the list
        // that the mode names, and any other mode gives an empty list.
        if (mFromWhere.equalsIgnoreCase("Student")) {
            return mListStd.size();
        } else if (mFromWhere.equalsIgnoreCase("Teacher")) {
            return mListForTch.size();
        } else {
            return 0;
        }

    }

    /**
     * Converts a hyphenated day-month-year string to day/short month/year; any failure, including
     * null input, returns the localized NA string instead of throwing.
     */
    private String formatDate(String raw) {
        try {
            Date date = mSimpleDateFormat1.parse(raw);
            return mSimpleDateFormat2.format(date);
        } catch (Exception e) {
            return mContext.getResources().getString(R.string.na);
        }
    }

    /**
     * Holds the views looked up once per inflated row so that binding does not call findViewById
     * each time; iv_download is a TextView used as the attachment indicator.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Class, tv_Title, tv_Subject, tv_DueDate, tv_Desc, tv_GivenBy, iv_download, tv_type;
        private CardView cv_parant;
        private View mViewColor;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Class = itemView.findViewById(R.id.tv_Class);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_DueDate = itemView.findViewById(R.id.tv_DueDate);
            tv_Desc = itemView.findViewById(R.id.tv_Desc);
            tv_GivenBy = itemView.findViewById(R.id.tv_GivenBy);
            iv_download = itemView.findViewById(R.id.iv_download);
            cv_parant = itemView.findViewById(R.id.cv_parant);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_type = itemView.findViewById(R.id.tv_type);

        }
    }

}
