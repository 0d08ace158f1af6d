/*
 * Lists subjects as coloured cards. Tapping a card opens TchAssessmentActivitiesTermWiseActivity
 * with that subject's class, section and subject ids, its name, the screen title and the
 * academic-year id. Title and year id are fixed per adapter and sent unchanged with every tap.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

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
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentActivitiesTermWiseActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;

import java.util.List;

public class AdapterForExamAssessSubjects extends RecyclerView.Adapter<AdapterForExamAssessSubjects.MyViewHolder> {
    private final Context mContext;
    private final List<Subjects> mList;
    private final String mTitle;
    /**
     * Passed through to the next activity as the "ayId" extra. It may be null, in which case a
     * null Integer is put in the intent.
     */
    private Integer ayId;

    public AdapterForExamAssessSubjects(Context mContext, List<Subjects> mList, String mTitle, Integer ayId) {
        this.mContext = mContext;
        this.mList = mList;
        this.mTitle = mTitle;
        this.ayId = ayId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_assessment_section, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Unlike the sibling adapters, binding has no try/catch, so an exception from the list or
     * resources reaches RecyclerView.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Nothing is bound for a null or empty list. A recycled card then keeps its previous
        // colours and click listener.
        if (mList != null && mList.size() > 0) {
            holder.tv_Class_section.setText(mList.get(position).getName());
            // Seven-step colour cycle by position. Positions 5 and 6 reuse the palettes of 2 and
            // 3, so position 12 (12 % 7 = 5) looks like position 2.
            if (position % 7 == 0) {
                holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.color_green_back));
                holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.color_green_four));
            } else if (position % 7 == 1) {
                holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.absent_light));
                holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.absent));
            } else if (position % 7 == 2) {
                holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.leave_light));
                holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.leave));
            } else if (position % 7 == 3) {
                holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.half_day_light));
                holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fore));
            } else if (position % 7 == 4) {
                holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.holiday_light1));
                holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.holiday));
            } else if (position % 7 == 5) {
                holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.leave_light));
                holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.leave));
            } else if (position % 7 == 6) {
                holder.ll_crd.setCardBackgroundColor(mContext.getResources().getColor(R.color.half_day_light));
                holder.tv_Class_section.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fore));
            }
            // The lambda captures the bind-time position and reads the list again when tapped. If
            // the list changes without a rebind, the tap uses whatever item is now at that index.
            holder.ll_crd.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, TchAssessmentActivitiesTermWiseActivity.class);
                // The five extras are sent under these exact key strings, with values taken from
                // the same Subjects item.
                intent.putExtra("mClassID", mList.get(position).getClsId());
                intent.putExtra("mSectionID", mList.get(position).getSecId());
                intent.putExtra("mSubjectID", mList.get(position).getId());
                intent.putExtra("mActionBarName", mList.get(position).getName());
                intent.putExtra("mTitle", mTitle);
                intent.putExtra("ayId", ayId);
                // Starts the activity from the adapter's Context. This starts directly only when
                // that Context is an Activity.
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports the list size directly. The null check in onBindViewHolder does not apply here.
        return mList.size();
    }

    /**
     * Holds the card used both for colouring and as the tap target, plus the label that shows the
     * subject name.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView ll_crd;
        private TextView tv_Class_section;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_crd = (CardView) itemView.findViewById(R.id.ll_crd);
            tv_Class_section = (TextView) itemView.findViewById(R.id.tv_Class_section);
        }
    }
}
