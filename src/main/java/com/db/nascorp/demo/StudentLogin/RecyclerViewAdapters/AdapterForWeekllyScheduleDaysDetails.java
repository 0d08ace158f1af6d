/*
 * Fills one cell per period inside a day row and tints the cell from the colour code the day
 * adapter passed in. The two text lines depend on the user type stored in the "LoginDetails"
 * preferences, which is read again on every bind. Students see the subject with the teacher in
 * parentheses. Teachers and admins see the section name with the subject in parentheses. An admin
 * whose origin string is "Class_Section" gets the student layout instead.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.PeriodsDetails;

import java.util.List;

/**
 * Inner adapter of the weekly schedule, with one instance per day row, so every cell in a row
 * shares the same colour code.
 */
public class AdapterForWeekllyScheduleDaysDetails extends RecyclerView.Adapter<AdapterForWeekllyScheduleDaysDetails.MyViewHolder> {
    private Context mContext;
    private List<PeriodsDetails> mList;
    /**
     * Expected to be 1 to 7, set by the day adapter as position modulo 7 plus one; any other value
     * leaves the cell background unchanged.
     */
    private int mColorCode;
    private String mFromWhere;

    public class MyViewHolder extends RecyclerView.ViewHolder
    { private TextView tv_subject_name,tv_teacher_name;
        private LinearLayout ll_size;


        public MyViewHolder(View view) {
            super(view);
            tv_subject_name=(TextView) view.findViewById(R.id.tv_subject_name);
            tv_teacher_name=(TextView)view.findViewById(R.id.tv_teacher_name);
            ll_size=(LinearLayout)view.findViewById(R.id.ll_size);
        }
    }

    public AdapterForWeekllyScheduleDaysDetails(Context context, List<PeriodsDetails>  list,int aColorCode,String aFromWhere) {
        mContext=context;
        mList = list;
        mColorCode=aColorCode;
        mFromWhere=aFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_weeklly_online_schedule_days_details, parent, false);
        // Each period cell is inflated against the nested grid with attachToRoot false, so the
        // grid's span layout sizes it.
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {


        // A missing "UserType" key yields "", which matches none of the user-type branches and
        // leaves both text lines untouched.
        SharedPreferences sp = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String type = sp.getString("UserType", "");

        // Codes 1 and 7 both map to the lighter Monday shade, so the first and seventh days of a
        // week share a tint.
        if(mColorCode==1)
             holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_monday_lighter));
        else if(mColorCode==2)
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_tuesday_lighter));
        else if(mColorCode==3)
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_wed_lighter));
        else if(mColorCode==4)
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_thur_lighter));
        else if(mColorCode==5)
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_fri_lighter));
        else if(mColorCode==6)
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_saturday_lighter));
        else if(mColorCode==7)
            holder.ll_size.setBackgroundColor(mContext.getResources().getColor(R.color.color_monday_lighter));




        if(type!=null)
        {try{
            if(type.equalsIgnoreCase("student"))
            {

                if(mList!=null && mList.size()>0)
                {
                    if(mList.get(position).getSubjects()!=null)
                    {
                        holder.tv_subject_name.setText(mList.get(position).getSubjects());
                    }
                    else
                    {
                        holder.tv_subject_name.setText("");
                    }
                    // The teacher line is filled only when it is non-empty, turning "X" into
                    // "(X)"; null or "" clears the view so that a recycled cell does not keep old
                    // text.
                    if(mList.get(position).getEmployees()!=null && !mList.get(position).getEmployees().equalsIgnoreCase(""))
                    {
                        holder.tv_teacher_name.setText("("+mList.get(position).getEmployees()+")");
                    }
                    else
                    {
                        holder.tv_teacher_name.setText("");
                    }


                }



            }
            else if(type.equalsIgnoreCase("teacher") ||type.equalsIgnoreCase("admin"))
            {

                if(mList!=null && mList.size()>0)
                {
                    if(mList.get(position).getSecName()!=null)
                    {
                        // For teachers and admins, the first line shows the section name rather
                        // than the subject.
                        holder.tv_subject_name.setText(mList.get(position).getSecName());
                    }
                    else
                    {
                        holder.tv_subject_name.setText("");
                    }
                    // Same parentheses rule as for students, applied to the subject, so "Maths" is
                    // shown as "(Maths)".
                    if(mList.get(position).getSubject()!=null && !mList.get(position).getSubject().equalsIgnoreCase(""))
                    {
                        holder.tv_teacher_name.setText("("+mList.get(position).getSubject()+")");
                    }
                    else
                    {
                        holder.tv_teacher_name.setText("");
                    }


                }


            }


                // Runs after the teacher-or-admin block, so for an admin from "Class_Section" it
                // overwrites the section name and subject with subjects and teacher; any other
                // origin keeps the section view.
                if(type.equalsIgnoreCase("admin"))
                {

                    // Compared case-insensitively; a null origin throws here and lands in the
                    // catch below, leaving the section view already set.
                    if(mFromWhere.equalsIgnoreCase("Class_Section"))
                    {

                        if(mList!=null && mList.size()>0)
                        {
                            if(mList.get(position).getSubjects()!=null)
                            {
                                holder.tv_subject_name.setText(mList.get(position).getSubjects());
                            }
                            else
                            {
                                holder.tv_subject_name.setText("");
                            }
                            if(mList.get(position).getEmployees()!=null && !mList.get(position).getEmployees().equalsIgnoreCase(""))
                            {
                                holder.tv_teacher_name.setText("("+mList.get(position).getEmployees()+")");
                            }
                            else
                            {
                                holder.tv_teacher_name.setText("");
                            }


                        }



                    }

                }
            }
            catch (Exception e)  {
            // The exception is printed and dropped, so the cell keeps whatever text was set before
            // the failure.
            e.printStackTrace();
        }
        }


    }
    @Override
    public int getItemCount() {
        // One cell per period; the list must be non-null when the nested RecyclerView asks for the
        // count.
        return mList.size();
    }
}
