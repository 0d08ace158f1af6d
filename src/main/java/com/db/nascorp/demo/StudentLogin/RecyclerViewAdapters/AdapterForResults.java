/*
 * Lists a student's results as rows of section, session and roll number, and on a tap shows a
 * dialog listing that result's report entries. onBindViewHolder fills each row from the list by
 * the bind index. The click listener builds a new Dialog each time, holding a nested RecyclerView
 * fed by AdapterForDownloadReports with the tapped result's reports.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Results.Result;

import java.util.List;

public class AdapterForResults extends RecyclerView.Adapter<AdapterForResults.MyViewHlder> {
    private Context mContext;
    private List<Result> mListOfResults;

    public AdapterForResults(Context mContext, List<Result> mListOfResults) {
        this.mContext = mContext;
        this.mListOfResults = mListOfResults;
    }

    @NonNull
    @Override
    public MyViewHlder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_result, viewGroup, false);
        return new MyViewHlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHlder holder, int i) {
        if (mListOfResults != null && mListOfResults.size() > 0) {
            // The bind index is copied into a local that the click lambda captures, so each row's
            // dialog shows the reports of the result bound to that row.
            int mpostion = i;
            holder.tv_Class.setText(mListOfResults.get(mpostion).getSection());
            holder.tv_session.setText(mListOfResults.get(mpostion).getSession());
            // String.valueOf turns the roll number into text before it reaches setText.
            holder.tv_rollNo.setText(String.valueOf(mListOfResults.get(mpostion).getRollNo()));
            holder.cv_result.setOnClickListener(view -> {
                Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.layout_for_result_report);
                // The dialog is non-cancelable, so back presses and outside touches do not close
                // it; only tv_close, wired on the next line, dismisses it.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.tv_close).setOnClickListener(view1 -> dialog.dismiss());
                // The list view is looked up in the dialog's own content, so it exists only after
                // the setContentView call above.
                RecyclerView recyclerView = dialog.findViewById(R.id.Rv_list_of_reports);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                AdapterForDownloadReports adapterForDownloadReports = new AdapterForDownloadReports(mListOfResults.get(mpostion).getReports(), mContext);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapterForDownloadReports);

                dialog.show();
            });

        }
    }

    @Override
    public int getItemCount() {
        return mListOfResults.size();
    }

    public static class MyViewHlder extends RecyclerView.ViewHolder {
        private LinearLayout cv_result;
        private TextView tv_Class, tv_rollNo, tv_session;

        public MyViewHlder(@NonNull View itemView) {
            super(itemView);
            cv_result = itemView.findViewById(R.id.cv_result);
            tv_Class = itemView.findViewById(R.id.tv_Class);
            tv_rollNo = itemView.findViewById(R.id.tv_rollNo);
            tv_session = itemView.findViewById(R.id.tv_session);

        }
    }
}
