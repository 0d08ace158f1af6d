/*
 * Lists the documents an admission registration needs, each row with a name, an attach button, the
 * chosen file's name and a remove icon. Tapping attach hands the row's file-name view, remove icon
 * and document code to the hosting TchAdmissionAddNewRegistrationActivity and opens its file
 * chooser, so the activity fills in the row once a file is picked. Because holders are recycled
 * across rows, the adapter keeps the displayed file name per document code. When a holder is
 * rebound, it saves the outgoing row's text and restores the incoming row's.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.AdmDocuments;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionAddNewRegistrationActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterForDoc extends RecyclerView.Adapter<AdapterForDoc.MyViewHolder> {

    private Context mContext;
    private List<AdmDocuments> mList;
    /**
     * Maps each document's online code to the file name last shown for it, so the name survives
     * when its holder is reused for another row.
     */
    private final Map<String, String> mFileNames = new HashMap<>();

    public AdapterForDoc(Context context, List<AdmDocuments> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_custom_doc, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                holder.tvDocName.setText(mList.get(holder.getAbsoluteAdapterPosition()).getName());

                // Before switching documents, the name currently shown for the holder's old code
                // is saved. For example, a holder that showed "id.pdf" for code X and is now bound
                // to Y records X to "id.pdf" first.
                if (holder.mBoundCode != null) {
                    mFileNames.put(holder.mBoundCode, holder.tv_attachment_fileName.getText().toString());
                }
                // The holder remembers which code it now shows, so its next rebind knows whose
                // text to save.
                holder.mBoundCode = mList.get(holder.getAbsoluteAdapterPosition()).getOnlineCode();
                // A code never seen before has no entry, so the field is cleared rather than
                // showing the previous row's file name.
                String mFileName = mFileNames.get(holder.mBoundCode);
                holder.tv_attachment_fileName.setText(mFileName != null ? mFileName : "");
                // The remove icon appears only when a non-empty name is shown.
                holder.iv_cross_image.setVisibility(mFileName != null && mFileName.length() > 0 ? View.VISIBLE : View.GONE);

                // The code is read again at tap time and passed with this row's views, so the
                // chosen file lands in the row that was tapped.
                holder.iv_attachmentDoc.setOnClickListener(view -> mChooseDocFromDevice(holder.tv_attachment_fileName, holder.iv_cross_image, mList.get(holder.getAbsoluteAdapterPosition()).getOnlineCode(), view));

                // Clearing only touches the visible text and icon. The next rebind saves that
                // empty text for this code.
                holder.iv_cross_image.setOnClickListener(view -> {
                    // Remove File Path From File Name Text
                    holder.tv_attachment_fileName.setText("");
                    holder.iv_cross_image.setVisibility(View.GONE);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the document list given to the constructor.
        return mList.size();
    }

    /**
     * Open File Chooser Dialog & Choose Doc File From Device
     */
    private void mChooseDocFromDevice(TextView mTextViewFileName, ImageView mImageViewCross, String mOnlineCode, View view) {
        ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mTextViewFileName = mTextViewFileName;
        ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mImageViewCross = mImageViewCross;
        ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mOnlineCode = mOnlineCode;

        ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mOpenFileChooser("Required Doc");
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDocName;
        private ImageView iv_attachmentDoc;
        private TextView tv_attachment_fileName;
        private ImageView iv_cross_image;
        /**
         * Online code of the document this holder last showed, null until its first bind, so the
         * first bind saves nothing.
         */
        private String mBoundCode;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDocName = itemView.findViewById(R.id.tvDocName);
            iv_attachmentDoc = itemView.findViewById(R.id.iv_attachmentDoc);
            tv_attachment_fileName = itemView.findViewById(R.id.tv_attachment_fileName);
            iv_cross_image = itemView.findViewById(R.id.iv_cross_image);
        }
    }

}
