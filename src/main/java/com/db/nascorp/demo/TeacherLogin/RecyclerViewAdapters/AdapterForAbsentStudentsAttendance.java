/*
 * Shows a list of student attendance records as single text rows, each giving the student's name
 * followed by the enrollment number in parentheses. The adapter holds a reference to the list
 * passed to the constructor, and each bound row reads its record by the holder's adapter position.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;

import java.util.List;

public class AdapterForAbsentStudentsAttendance extends RecyclerView.Adapter<AdapterForAbsentStudentsAttendance.MyViewHolder> {

    private Context mContext;
    private List<StudentAttendance> mList;

    public AdapterForAbsentStudentsAttendance(Context mContext, List<StudentAttendance> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater view = LayoutInflater.from(viewGroup.getContext());
        View v = view.inflate(R.layout.layout_for_ab_students, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Reads the record at the holder's absolute adapter position rather than at the passed
        // index; for a student named "Asha" with enrollment number "17" the row reads "Asha (17)".
        // Any exception while reading the record is printed, and the row keeps its previous text.
        try {
            if (mList != null && mList.size()>0) {
                myViewHolder.tv_name.setText(mList.get(myViewHolder.getAbsoluteAdapterPosition()).getStudent().getName() + " (" +
                        mList.get(myViewHolder.getAbsoluteAdapterPosition()).getStudent().getEnrollmentNo() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the held list, so changes the caller makes to that
        // list show up once the adapter is notified.
        return mList.size();
    }

    /**
     * Holds the single name view, found once when the row is created so that binding does not look
     * it up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

}
