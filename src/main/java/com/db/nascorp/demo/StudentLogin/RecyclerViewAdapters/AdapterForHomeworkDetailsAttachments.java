/*
 * Shows a homework's attachments as a list of underlined file names, one per row. Tapping a name
 * opens a warning dialog, and only its Yes button passes the item's serving URL and download file
 * path to DownloadFileClass.mDownloadFileHere. The No button just closes the dialog. Exceptions
 * raised while binding or downloading are caught and printed rather than thrown.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkAttachment;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

public class AdapterForHomeworkDetailsAttachments extends RecyclerView.Adapter<AdapterForHomeworkDetailsAttachments.MyViewHolder> {
    private List<HomeWorkAttachment> mList;
    private Context mContext;

    public AdapterForHomeworkDetailsAttachments(List<HomeWorkAttachment> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_homework_details_attchments, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The whole bind is wrapped in a try, so an exception on one row is printed and leaves
        // that row partly bound instead of ending the list's drawing.
        try {
            if (mList != null && mList.size() > 0) {
                // The plain text set here is replaced by the underlined copy two lines later.
                holder.tv_download.setText(mList.get(position).getFilename());
                SpannableString content = new SpannableString(mList.get(position).getFilename());
                // The span runs from 0 to the string's length, so every character of the file name
                // is underlined.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                holder.tv_download.setText(content);

                holder.tv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap never starts a download directly; this warning dialog must be
                        // confirmed first.
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // The dialog is dismissed before the download starts, and
                                        // the download call has its own try, so an exception there
                                        // is printed inside this listener.
                                        sDialog.dismissWithAnimation();
                                        try {
                                            DownloadFileClass.mDownloadFileHere(mContext, mList.get(position).getServingUrl(),
                                                    mList.get(position).getDownload_file_path());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }).setCancelText("No")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Cancel only closes the dialog, and nothing is
                                        // downloaded.
                                        sDialog.dismissWithAnimation();
                                    }
                                }).show();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Keeps the single text view from layout_for_homework_details_attchments, which both shows the
     * file name and receives the tap.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_download;

        public MyViewHolder(View view) {
            super(view);
            tv_download = view.findViewById(R.id.tv_download);
        }
    }
}
