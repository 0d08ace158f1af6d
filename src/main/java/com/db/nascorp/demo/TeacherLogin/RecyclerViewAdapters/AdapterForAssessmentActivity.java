/*
 * Renders a list of either classes or exam terms, chosen by the mode value given at construction,
 * and nests a second RecyclerView inside each row. In mode 1 each row shows a class name and a
 * three-column grid of its sections. In mode 2 each row shows a term name and a two-column grid of
 * its activities. Both grids use AdapterForAssessmentSection, which receives the same mode and the
 * ayId value.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Classes;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Terms;

import java.util.List;

public class AdapterForAssessmentActivity extends RecyclerView.Adapter<AdapterForAssessmentActivity.MyViewHolder> {

    private final Context mContext;
    private List<Classes> mList;
    private List<Terms> mListOfTerms;
    private final int mFromWhere;
    private Integer ayId;

    public AdapterForAssessmentActivity(Context context, List<Classes> mList, int fromWhere, Integer ayId) {
        this.mContext = context;
        this.mList = mList;
        this.mFromWhere = fromWhere;
        this.ayId = ayId;
    }

    /**
     * Takes the term list for mode 2. The trailing String parameter gives this constructor a
     * distinct signature, since List<Classes> and List<Terms> erase to the same type and the two
     * constructors would otherwise clash.
     */
    public AdapterForAssessmentActivity(Context context, List<Terms> mListOfTerms, int fromWhere, Integer ayId, String tst) {
        this.mContext = context;
        this.mListOfTerms = mListOfTerms;
        this.mFromWhere = fromWhere;
        this.ayId = ayId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater view = LayoutInflater.from(viewGroup.getContext());
        View v = view.inflate(R.layout.layout_for_assessment_activity, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        try {

            GridLayoutManager lLayout1;
            GridLayoutManager lLayout2;
            // Each bind builds a new layout manager and adapter for the row's nested list, so a
            // recycled row shows only the sections or activities of its new position.
            if (mFromWhere == 1) {
                myViewHolder.tv_class.setText(mList.get(i).getName());
                if (mList != null && mList.size() > 0) {
                    lLayout1 = new GridLayoutManager(mContext, 3);
                    myViewHolder.RV_section.setLayoutManager(lLayout1);
                    AdapterForAssessmentSection adapter1 = new AdapterForAssessmentSection(mContext, mList.get(i).getSections(), mFromWhere, ayId);
                    myViewHolder.RV_section.setAdapter(adapter1);
                    myViewHolder.RV_section.setItemAnimator(new DefaultItemAnimator());
                }
            } else if (mFromWhere == 2) {
                myViewHolder.tv_class.setText(mListOfTerms.get(i).getName());
                if (mListOfTerms != null && mListOfTerms.get(i).getActivities() != null) {
                    lLayout2 = new GridLayoutManager(mContext, 2);
                    myViewHolder.RV_section.setLayoutManager(lLayout2);
                    AdapterForAssessmentSection adapter2 = new AdapterForAssessmentSection(mContext, mListOfTerms.get(i).getActivities(), mFromWhere, ayId, "");
                    myViewHolder.RV_section.setAdapter(adapter2);
                    myViewHolder.RV_section.setItemAnimator(new DefaultItemAnimator());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from whichever list the mode selects; any mode other than 1 or 2
        // yields no rows.
        if (mFromWhere == 1) {
            return mList.size();
        } else if (mFromWhere == 2) {
            return mListOfTerms.size();
        } else
            return 0;
    }

    /**
     * Holds the row title and the nested RecyclerView that receives the per-row grid.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_class;
        private final RecyclerView RV_section;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_class = itemView.findViewById(R.id.tv_class);
            RV_section = itemView.findViewById(R.id.RV_section);
        }
    }

}
