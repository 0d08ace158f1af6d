/*
 * Builds a table with one row per category in the StudentInfo data. Each row shows the category
 * and the value at the same position from four numeric series: series 0 goes to tv_boys, 1 to
 * tv_girl, 2 to tv_tg and 3 to tv_total. Each series array is wrapped in a list and indexed by the
 * row position. Any exception during binding is caught and printed, so a missing series or a short
 * array stops filling that row at the point where it fails, and the views already set keep their
 * new text.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.StudentInfo.StudentInfo;
import com.db.nascorp.demo.R;

import java.util.Arrays;
import java.util.List;

public class AdapterForStudentInfo extends RecyclerView.Adapter<AdapterForStudentInfo.MyViewHolder> {
    private StudentInfo mStudentInfo;
    private List<String> mListOfCategories;
    private Context mContext;

    public AdapterForStudentInfo(Context context, StudentInfo studentInfo){
        mContext = context;
        mStudentInfo = studentInfo;
        // studentInfo, its data and the categories array are dereferenced here, so none of them
        // may be null. The categories array fixes the row count for the adapter's lifetime.
        mListOfCategories = Arrays.asList(studentInfo.getData().getCategories());
    }

    @NonNull
    @Override
    public AdapterForStudentInfo.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_student_info, parent, false);
        return new AdapterForStudentInfo.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForStudentInfo.MyViewHolder holder, int position) {
        try{
            // Category text is written only when every link in the chain is non-null. The later
            // blocks check getData() alone.
            if (mStudentInfo != null && mStudentInfo.getData() != null && mStudentInfo.getData().getCategories() != null){
                holder.tv_class.setText(mListOfCategories.get(position));
            }

            if (mStudentInfo.getData() != null){
                // The inner series list is assumed to hold at least four entries. A shorter list
                // throws into the catch, leaving the remaining columns of that row unfilled.
                if (mStudentInfo.getData().getData().get(0).getData() != null){
                    // The List<Integer> type means the array holds Integer objects. Example: with
                    // series 0 data [10, 12, 8], position 1 puts "12" in tv_boys.
                    List<Integer> studentCategory = Arrays.asList(mStudentInfo.getData().getData().get(0).getData());
                    holder.tv_boys.setText(studentCategory.get(position)+"");
                }
            }
            if (mStudentInfo.getData() != null){
                if (mStudentInfo.getData().getData().get(1).getData() != null){
                    List<Integer> studentCategory = Arrays.asList(mStudentInfo.getData().getData().get(1).getData());
                    holder.tv_girl.setText(studentCategory.get(position)+"");
                }
            }
            // tv_tg is hidden on every row before its text is set, so the series 2 value is
            // written but never shown.
            holder.tv_tg.setVisibility(View.GONE);
            if (mStudentInfo.getData() != null){
                if (mStudentInfo.getData().getData().get(2).getData() != null){
                    List<Integer> studentCategory = Arrays.asList(mStudentInfo.getData().getData().get(2).getData());
                    holder.tv_tg.setText(studentCategory.get(position)+"");
                }
            }
            if (mStudentInfo.getData() != null){
                if (mStudentInfo.getData().getData().get(3).getData() != null){
                    List<Integer> studentCategory = Arrays.asList(mStudentInfo.getData().getData().get(3).getData());
                    holder.tv_total.setText(studentCategory.get(position)+"");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the number of categories. The series arrays must be at least this long,
        // or the last rows fail inside the catch.
        return mListOfCategories.size();
    }



    /**
     * The holder is static, so it keeps no reference to the adapter and only holds the five
     * looked-up views.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class;
        private TextView tv_boys;
        private TextView tv_girl;
        private TextView tv_tg;
        private TextView tv_total;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
            tv_boys = itemView.findViewById(R.id.tv_boys);
            tv_girl = itemView.findViewById(R.id.tv_girl);
            tv_tg = itemView.findViewById(R.id.tv_tg);
            tv_total = itemView.findViewById(R.id.tv_total);
        }
    }
}
