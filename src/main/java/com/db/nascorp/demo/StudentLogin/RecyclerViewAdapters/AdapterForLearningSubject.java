/*
 * Shows subject cards. Each subject name picks one of ten drawables through a case-insensitive
 * match, and the card background and name text colour cycle through seven fixed pairs by position.
 * Tapping any card opens StuLearningTopicsActivity with no extras, so the topics screen is not
 * told which subject was chosen.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.ELearning.StuLearningTopicsActivity;

import java.util.List;

public class AdapterForLearningSubject extends RecyclerView.Adapter<AdapterForLearningSubject.MyViewHolder> {

    private Context mContext;
    private List<String> mList;

    public AdapterForLearningSubject(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_learning_subject, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // The name is read from the holder's current adapter position, the same index that
                // the icon lookup below uses.
                holder.tv_subject_name.setText(mList.get(holder.getAbsoluteAdapterPosition()));

                // A name must equal one of these ten strings apart from case. "Maths", or
                // "English" with a trailing space, matches nothing, and then the ImageView keeps
                // whatever drawable it already had, which for a recycled card is the previous
                // subject's icon.
                if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("English")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.english));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Hindi")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.hindi));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Math")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.math));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Computer")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.computer));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Social Science")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.social_science));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Science")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.science));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("History")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.history));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Art & Craft")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.art));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Communication")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.commu));
                } else if (mList.get(holder.getAbsoluteAdapterPosition()).equalsIgnoreCase("Extra Curricular Activities")) {
                    holder.iv_subjectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.extra));
                }

                // The remainder 0 to 6 picks a background and text colour pair together. For
                // example, position 8 gives 8 % 7 = 1, so the card uses color2 with
                // absent-coloured text. Both colours are set in every branch, so a recycled card
                // never keeps a colour from its earlier row.
                if (position % 7 == 0){
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color1));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                }else if (position % 7 == 1) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color2));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                }else if (position % 7 == 2) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color3));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (position % 7 == 3) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color4));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.half_day));
                }else if (position % 7 == 4) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color5));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color6));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                }
                else if (position % 7 == 6) {
                    holder.ll_crd.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color7));
                    holder.tv_subject_name.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }

                // The whole card is the tap target, and every subject starts the same activity
                // with no extras.
                holder.ll_crd.setOnClickListener(v -> {

                    Intent myIntent = new Intent(mContext, StuLearningTopicsActivity.class);
                    mContext.startActivity(myIntent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Counts the subject names, and the list must not be null here.
        return mList.size();
    }

    /**
     * Caches the card, subject image and name views, looked up once for each inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView ll_crd;
        private final ImageView iv_subjectImage;
        private final TextView tv_subject_name;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_crd = itemView.findViewById(R.id.ll_crd);
            iv_subjectImage = itemView.findViewById(R.id.iv_subjectImage);
            tv_subject_name = itemView.findViewById(R.id.tv_subject_name);
        }
    }
}
