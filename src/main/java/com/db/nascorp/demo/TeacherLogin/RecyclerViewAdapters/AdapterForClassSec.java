/*
 * Shows attendance boxes for a teacher in one of two modes, chosen by the mode string given at
 * construction. In "ClassSecBox" mode each row is a class-section entry that opens
 * TchViewUpdateAttendanceActivity with that entry's attendance, academic-year, section ids and
 * date. In "ClassPeriodBox" mode each row is a period entry that opens
 * TchViewUpdatePeriodAttendanceActivity with the whole entry object. Each constructor fills only
 * the list its mode reads, so the mode string and the constructor used must match. Card colours
 * cycle through seven palettes by row position, whatever the mode.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchViewUpdateAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchViewUpdatePeriodAttendanceActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.Atten;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.SectionsAtten;

import java.util.List;

/**
 * The two constructors decide which list is filled; the mode string then decides which one binding
 * and counting read.
 */
public class AdapterForClassSec extends RecyclerView.Adapter<AdapterForClassSec.MyViewHolder> {
    private final Context mContext;
    /**
     * Class-section entries, set only by the first constructor and read only in "ClassSecBox"
     * mode.
     */
    private List<SectionsAtten> mList;
    private final String mFromWhere;
    /**
     * Period entries, set only by the second constructor and read in "ClassPeriodBox" mode and by
     * getItemCount in any mode other than "ClassSecBox".
     */
    private List<Atten> mListOfPeriod;

    /**
     * Use with "ClassSecBox" so the section list is the one read.
     */
    public AdapterForClassSec(Context context, List<SectionsAtten> list, String fromWhere) {
        this.mContext = context;
        this.mList = list;
        this.mFromWhere = fromWhere;
    }

    /**
     * Use with "ClassPeriodBox" so the period list is the one read.
     */
    public AdapterForClassSec(Context context, List<Atten> list, String fromWhere, String ayID) {
        this.mContext = context;
        this.mListOfPeriod = list;
        this.mFromWhere = fromWhere;
    }

    @NonNull
    @Override
    public AdapterForClassSec.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_class_section, parent, false);
        return new AdapterForClassSec.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForClassSec.MyViewHolder holder, int position) {
        // A null mode skips all binding, so the card keeps its inflated colours and text.
        if (mFromWhere != null) {
            // The adapter position is read once and captured by the click listeners below, so a
            // tap opens the entry that was bound to this card.
            int mpositionID = holder.getAbsoluteAdapterPosition();

            // Position modulo 7 picks one of seven palettes, each with a light card background and
            // a matching darker text colour, so neighbouring cards differ. For example, position 9
            // gives 2 and uses the leave colours, and position 14 gives 0 and wraps back to the
            // present colours.
            int color = mpositionID % 7;
            if (color == 0) {
                holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.present_light));
                holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.present));
            } else if (color == 1) {
                holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
            } else if (color == 2) {
                holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_light));
                holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
            } else if (color == 3) {
                holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day_light));
                holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
            } else if (color == 4) {
                holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday_light1));
                holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
            } else if (color == 5) {
                holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
            } else if (color == 6) {
                holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark_light));
                holder.tv_Class_section.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                holder.tv_ClasSecPeriod.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                holder.tv_Subject.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            }


            // The mode is compared ignoring case, so "classsecbox" also selects the section
            // layout.
            if (mFromWhere.equalsIgnoreCase("ClassSecBox")) {
                holder.ll_Period.setVisibility(View.GONE);
                holder.ll_ClassSec.setVisibility(View.VISIBLE);

                // An empty or null list leaves the text and click listener unset.
                if (mList != null && mList.size() > 0) {
                    // The label and click action are set only when both the class name and the
                    // section are present. For example, class "5" and section "A" show "5 - A".
                    if (mList.get(mpositionID).getClassName() != null && mList.get(mpositionID).getSection() != null) {
                        String CCS_Name = mList.get(mpositionID).getClassName() + " - " + mList.get(mpositionID).getSection();
                        holder.tv_Class_section.setText(CCS_Name);

                        // The ids are read from the list when the card is tapped, not when it is
                        // bound.
                        holder.ll_crd.setOnClickListener(view -> {
                            Intent mIntent = new Intent(mContext, TchViewUpdateAttendanceActivity.class);
                            mIntent.putExtra("mAttendanceId", mList.get(mpositionID).getAttId());
                            mIntent.putExtra("mAyID", mList.get(mpositionID).getAyId());
                            mIntent.putExtra("mSecID", mList.get(mpositionID).getSecId());
                            mIntent.putExtra("mDate", mList.get(mpositionID).getDate());
                            mContext.startActivity(mIntent);
                        });
                    }
                }
            } else if (mFromWhere.equalsIgnoreCase("ClassPeriodBox")) {
                // The period layout replaces the class-section layout in this mode.
                holder.ll_Period.setVisibility(View.VISIBLE);
                holder.ll_ClassSec.setVisibility(View.GONE);

                if (mListOfPeriod != null && mListOfPeriod.size() > 0) {
                    // Only a non-null class-section value lets the period, class-section and
                    // subject text and the click action be set.
                    if (mListOfPeriod.get(mpositionID).getClsSec() != null) {
                        holder.tv_period.setText(mListOfPeriod.get(mpositionID).getPeriod());
                        holder.tv_ClasSecPeriod.setText(mListOfPeriod.get(mpositionID).getClsSec());
                        holder.tv_Subject.setText(mListOfPeriod.get(mpositionID).getSubject());

                        holder.ll_crd.setOnClickListener(view -> {
                            Intent mIntent = new Intent(mContext, TchViewUpdatePeriodAttendanceActivity.class);
                            // The entry object goes into the intent as a single extra, so the
                            // period screen receives all of its fields at once.
                            mIntent.putExtra("mAttendanceObj", mListOfPeriod.get(mpositionID));
                            mContext.startActivity(mIntent);
                        });
                    }

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Any mode other than "ClassSecBox" counts period entries, so the count matches the list
        // that binding reads.
        if (mFromWhere.equalsIgnoreCase("ClassSecBox")) {
            return mList.size();
        } else {
            return mListOfPeriod.size();
        }
    }

    /**
     * Caches the card, the two mode layouts and their text views, found once when the row is
     * inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CardView ll_crd;
        private final TextView tv_Class_section;
        private final LinearLayout ll_ClassSec;
        private final LinearLayout ll_Period;
        private final TextView tv_ClasSecPeriod, tv_Subject, tv_period;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_crd = itemView.findViewById(R.id.ll_crd);
            tv_Class_section = itemView.findViewById(R.id.tv_Class_section);
            ll_ClassSec = itemView.findViewById(R.id.ll_ClassSec);
            ll_Period = itemView.findViewById(R.id.ll_Period);
            tv_ClasSecPeriod = itemView.findViewById(R.id.tv_ClasSecPeriod);
            tv_Subject = itemView.findViewById(R.id.tv_Subject);
            tv_period = itemView.findViewById(R.id.tv_period);

        }
    }
}
