/*
 * Lists downloadable reports by name, and tapping a name asks the system to open a view intent for
 * that report. The report's url is appended to the post-login base URL, so the stored url must be
 * a path relative to that base.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Entity.Results.Report;

import java.util.List;

public class AdapterForDownloadReports extends RecyclerView.Adapter<AdapterForDownloadReports.MyViewHoldeer> {
    private List<Report> mList;
    private Context mContext;

    public AdapterForDownloadReports(List<Report> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public MyViewHoldeer onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_report_dwon, parent, false);
        return new MyViewHoldeer(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHoldeer holder, int position) {
        // Binds nothing when the list is null or empty.
        if(mList!=null && mList.size()>0){
            holder.tv_download.setText(mList.get(position).getName());
            holder.tv_download.setOnClickListener(v -> {
                // The listener reads the url for the bind-time position when tapped, joins it to
                // the base URL and lets any app that handles ACTION_VIEW for that link open it.
                Intent mIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(Api.BASE_URL_After_Login+mList.get(position).getUrl())) ;
                mContext.startActivity(mIntent) ;
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHoldeer extends RecyclerView.ViewHolder {
        private TextView tv_download;
        public MyViewHoldeer(@NonNull View itemView) {
            super(itemView);
            tv_download=itemView.findViewById(R.id.tv_download);
        }
    }
}
