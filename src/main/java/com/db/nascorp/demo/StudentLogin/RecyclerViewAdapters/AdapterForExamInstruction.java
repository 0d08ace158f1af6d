/*
 * Shows exam instructions as a RecyclerView list, one inflated row per Instructions entry with its
 * text in a single TextView.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineExam.Instructions;

import java.util.List;

public class AdapterForExamInstruction extends RecyclerView.Adapter<AdapterForExamInstruction.MyViewHolder> {
    private Context mContext;
    private List<Instructions> mList;

    public AdapterForExamInstruction(Context mContext, List<Instructions> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_instructions, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            if (mList != null && mList.size() > 0) {
                // Sets only the instruction text; a null instruction leaves the view empty, and
                // any exception is printed rather than thrown.
                holder.tv_title.setText(mList.get(position).getInstruction());
            }
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size directly, so the list passed to the constructor must not be null;
        // an empty list yields no rows, and binding never runs.
        return mList.size();
    }

    /**
     * Caches the single text view found in the row layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_title;
    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        this.tv_title = itemView.findViewById(R.id.tv_title);
    }
}
}
