/*
 * Lists a student's documents, one row per item, each showing its name and a "Download <name>"
 * label. Tapping a row's attachment area starts an upload through the hosting
 * StuMyDocumentsActivity, but only when the item lets the student add it. The download area
 * appears only for items that have an attachment, and tapping it opens a bottom sheet with a
 * preview of the attachment image.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.StudentLogin.Activities.StuMyDocumentsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.MyDocuments.MyDocuments;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForStuMyDoc extends RecyclerView.Adapter<AdapterForStuMyDoc.MyViewHolder> {

    private final Context mContext;
    private final List<MyDocuments> mList;

    /**
     * The list is kept as given and must not be null, since getItemCount reads its size.
     */
    public AdapterForStuMyDoc(Context mContext, List<MyDocuments> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public AdapterForStuMyDoc.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_my_doc, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForStuMyDoc.MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // The position is read once at bind time and captured by both click listeners
                // below, so they act on the item this row showed when it was bound.
                int pos = holder.getBindingAdapterPosition();
                holder.tv_name.setText(mList.get(pos).getName());
                String str_file = "Download " + mList.get(pos).getName();
                holder.tv_downloadFile.setText(str_file);

                // The view's context must be a StuMyDocumentsActivity, or the cast throws. The
                // activity is given this row's file-name view and the document id before
                // mTakePictureIntent is called.
                holder.ll_attachment.setOnClickListener(v -> {
                    if (mList.get(pos).isStu_add()) {
                        ((StuMyDocumentsActivity) v.getContext()).tv_attachment_fileName = holder.tv_attachment_fileName;
                        ((StuMyDocumentsActivity) v.getContext()).mDocID = mList.get(pos).getId();
                        ((StuMyDocumentsActivity) v.getContext()).mTakePictureIntent();
                    } else {
                        // Items not marked isStu_add only show this toast, and no upload starts.
                        Toast.makeText(mContext, "You are not authorized to upload this document.",
                                Toast.LENGTH_LONG).show();
                    }
                });
                // Visibility is set in both branches because a reused row keeps the state of the
                // item it showed before.
                if (mList.get(pos).getAttachment() != null) {
                    holder.ll_download.setVisibility(View.VISIBLE);
                    holder.ll_download.setOnClickListener(v -> {

                        // A new sheet is built on each tap. Tapping outside it does not close it,
                        // but tapping its title does.
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                        bottomSheetDialog.setContentView(R.layout.layout_for_view_doc);
                        bottomSheetDialog.setCanceledOnTouchOutside(false);
                        TextView tv_title = bottomSheetDialog.findViewById(R.id.tv_title);
                        ImageView iv_download = bottomSheetDialog.findViewById(R.id.iv_download);
                        // If the sheet layout lacks either view, the sheet still opens, but with
                        // no title or image set.
                        if (tv_title != null && iv_download != null) {

                            String str_title = "View " + mList.get(pos).getName();
                            tv_title.setText(str_title);
                            tv_title.setOnClickListener(v1 -> bottomSheetDialog.dismiss());
                            // A null or empty serving URL falls back to the stu.png image under
                            // the after-login base URL.
                            if (mList.get(pos).getAttachment().getServingUrl() != null && !mList.get(pos).getAttachment().getServingUrl().equalsIgnoreCase("")){
                                Picasso.with(mContext).load(mList.get(pos).getAttachment().getServingUrl())
                                        .into(iv_download);
                            }
                            else{
                                Picasso.with(mContext).load(
                                                Api.BASE_URL_After_Login + "/images/stu.png")
                                        .into(iv_download);
                            }

                        }

                        bottomSheetDialog.show();

                    });

                } else {
                    holder.ll_download.setVisibility(View.GONE);
                }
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
     * Static holder that keeps the row's views, looked up once for each inflated layout_for_my_doc
     * view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_attachment_fileName;
        private final LinearLayout ll_attachment;
        private final TextView tv_downloadFile;
        private final LinearLayout ll_download;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_attachment_fileName = itemView.findViewById(R.id.tv_attachment_fileName);
            ll_attachment = itemView.findViewById(R.id.ll_attachment);
            tv_downloadFile = itemView.findViewById(R.id.tv_downloadFile);
            ll_download = itemView.findViewById(R.id.ll_download);
        }
    }
}
