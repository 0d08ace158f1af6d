/*
 * Binds a list of students to rows showing a photo, name, class and section, enrollment number and
 * date of birth, with photos loaded from a URL by Picasso. Every text field is written on each
 * bind, with a fallback when the value is missing, so recycled rows do not keep a previous
 * student's details.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.Birthday.StudentsData;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForBirthdayList extends RecyclerView.Adapter<AdapterForBirthdayList.MyViewHolder> {

    /**
     * getItemCount reads this list directly.
     */
    private List<StudentsData> myStudentList;
    private Context mContext;

    public AdapterForBirthdayList(Context ctx, List<StudentsData> myStudentList) {
        this.myStudentList = myStudentList;
        this.mContext=ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_mystudent, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * The whole bind runs inside a try block. An exception partway through is printed, and the
     * fields already set for this row stay as they are.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try{
            if (myStudentList!=null&&myStudentList.size()>0){
                // With a URL the photo is loaded into the circular view. Without one, any pending
                // request for that view is cancelled and the image cleared, so a load started for
                // an earlier student cannot land in this row.
                if (myStudentList.get(position).getImg()!=null&&!myStudentList.get(position).getImg().equalsIgnoreCase("")){
                    Picasso.with(mContext).load(myStudentList.get(position).getImg()).into(holder.iv_CircularImageViewChat);
                }else{
                    Picasso.with(mContext).cancelRequest(holder.iv_CircularImageViewChat);
                    holder.iv_CircularImageViewChat.setImageDrawable(null);
                }
                if (myStudentList.get(position).getName()!=null&&!myStudentList.get(position).getName().equalsIgnoreCase("")){
                    holder.tv_name.setText(myStudentList.get(position).getName());
                }else{
                    holder.tv_name.setText("");
                }
                if (myStudentList.get(position).getClassName()!=null&&!myStudentList.get(position).getClassName().equalsIgnoreCase("")){
                    // Only the class name is checked here, and the section is appended as it is.
                    // For example, class "V" with section "A" gives "Class-Sec. :V:A".
                    holder.tv_class_section.setText("Class-Sec. :" + myStudentList.get(position).getClassName() + ":"
                            + myStudentList.get(position).getSection());
                }else{
                    holder.tv_class_section.setText("");
                }
                if (myStudentList.get(position).getEnrollmentNo()!=null&&!myStudentList.get(position).getEnrollmentNo().equalsIgnoreCase("")){
                    holder.tv_enroll.setText("En. No. :" + myStudentList.get(position).getEnrollmentNo());
                }else{
                    holder.tv_enroll.setText("");
                }
                // Only null falls back to the "not available" string. An empty date of birth shows
                // "DOB : " with nothing after it.
                if (myStudentList.get(position).getDob()!=null){
                    holder.tv_dob.setText("DOB : " + myStudentList.get(position).getDob());
                }else{
                    holder.tv_dob.setText("DOB : " + mContext.getResources().getString(R.string.na));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return myStudentList.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout cv_Student;
        private CircularImageView iv_CircularImageViewChat;
        private TextView tv_name,tv_enroll,tv_class_section,tv_dob;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enroll = itemView.findViewById(R.id.tv_enroll);
            tv_class_section = itemView.findViewById(R.id.tv_class_section);
            tv_dob = itemView.findViewById(R.id.tv_dob);

            // The root row layout is looked up alongside the other views.
            cv_Student = itemView.findViewById(R.id.cv_Student);
        }
    }
}
