/*
 * Fills a RecyclerView with absent-student rows from the list and context handed to the
 * constructor. onCreateViewHolder inflates a row, and MyViewHolder caches its photo, three text
 * views and a color strip. onBindViewHolder picks a strip color from the row position in a fixed
 * cycle of seven, loads the student photo with Picasso or clears it, and writes the name with
 * enrollment number, class-section and attendance status. getItemCount reports the list size,
 * which sets how many rows get bound.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentAttendance.AbsentStudents;
import com.db.nascorp.demo.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForAbsentStudents extends RecyclerView.Adapter<AdapterForAbsentStudents.MyViewHolder> {

    /**
     * Rows are read from this list by binding adapter position, and its size is the row count.
     */
    private List<AbsentStudents> mList;
    private Context mContext;

    public AdapterForAbsentStudents(Context mContext, List<AbsentStudents> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Looks up the row's views once, so later binds only set their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name,tv_class_sec,tv_atten_status;
        private View mViewColor;

        private CircularImageView iv_CircularImageView_Stu;

        public MyViewHolder(View view) {
            super(view);

            iv_CircularImageView_Stu = view.findViewById(R.id.iv_CircularImageView_Stu);
            tv_name = view.findViewById(R.id.tv_name);
            tv_class_sec = view.findViewById(R.id.tv_class_sec);
            tv_atten_status = view.findViewById(R.id.tv_atten_status);
            mViewColor = view.findViewById(R.id.mViewColor);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_ansent_student, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // An empty list leaves the row unbound.
            if (mList != null && mList.size() > 0) {

                // The strip color depends only on position modulo 7, so colors repeat every seven
                // rows; position 9 gives 2 and the leave color.
                if (position % 7 == 0){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                }
                else if (position % 7 == 1){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                }
                else if (position % 7 == 2){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                }
                else if (position % 7 == 3){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                }
                else if (position % 7 == 4){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                }
                else if (position % 7 == 5){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                }
                else if (position % 7 == 6){
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }

                // Loading Images
                if (mList.get(holder.getBindingAdapterPosition()).getImgUrl() != null &&!mList.get(holder.getBindingAdapterPosition()).getImgUrl().equalsIgnoreCase("")) {
                    // A photo is loaded only for a non-null, non-empty URL.
                    Picasso.with(mContext)
                            .load(mList.get(holder.getBindingAdapterPosition()).getImgUrl())
                            .into(holder.iv_CircularImageView_Stu);
                } else {
                    // Cancelling any pending load and clearing the image keeps a recycled row from
                    // showing, or later receiving, the previous student's photo.
                    Picasso.with(mContext).cancelRequest(holder.iv_CircularImageView_Stu);
                    holder.iv_CircularImageView_Stu.setImageDrawable(null);
                }


                // Name and enrollment number are joined with spaced parentheses, so name "A" with
                // number 105 shows as "A ( 105 ) ".
                holder.tv_name.setText(mList.get(holder.getBindingAdapterPosition()).getName()+" ( "+mList.get(holder.getBindingAdapterPosition()).getEnrollmentNo()+" ) ");

                holder.tv_class_sec.setText(mList.get(holder.getBindingAdapterPosition()).getClsSec());

                holder.tv_atten_status.setText(mList.get(holder.getBindingAdapterPosition()).getAttStatus());

            }
        } catch (Exception e) {
            // Any failure while binding is printed, and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


}
