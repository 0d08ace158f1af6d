/*
 * Lists organisation policies as cards showing title, description and type, with an attachment
 * label shown only when the policy has a non-empty file name. Tapping a card builds a fresh bottom
 * sheet from the details layout and fills it from the same list entry. If that entry has an
 * attachment, tapping its name asks for confirmation in a SweetAlertDialog and then passes the
 * attachment's serving URL and download path to DownloadFileClass. Every nested handler reads
 * mList at the index captured when the row was bound, so it uses whatever entry sits at that index
 * when the tap happens.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies.OrgPolicies;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class AdapterForOrganizationPolicies extends RecyclerView.Adapter<AdapterForOrganizationPolicies.MyViewHolder> {

    private Context mContext;
    private List<OrgPolicies> mList;

    public AdapterForOrganizationPolicies(Context context, List<OrgPolicies> list) {
        mContext = context;
        mList = list;
    }


    @NonNull
    @Override
    public AdapterForOrganizationPolicies.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_org_policies, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull AdapterForOrganizationPolicies.MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                // Uses the holder's absolute adapter position rather than the position argument,
                // and the lambdas below capture this index.
                int index = holder.getAbsoluteAdapterPosition();
                holder.tv_Title.setText(mList.get(index).getTitle());

                holder.tv_Desc.setText(mList.get(index).getDescription());
                // String concatenation turns a null type name into the text "Type : null" rather
                // than throwing.
                String OrderType = "Type : " + mList.get(index).getTypeName();
                holder.tv_Type.setText(OrderType);

                // An attachment counts as present only when the attachment object and its file
                // name are both non-null and the name is not empty.
                if (mList.get(index).getAttachment() != null
                        && mList.get(index).getAttachment().getFilename() != null && !mList.get(index).getAttachment().getFilename().equalsIgnoreCase("")) {
                    holder.tv_attachment.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_attachment.setVisibility(View.GONE);
                }

                holder.cv_card_main.setOnClickListener(view -> {
                    // A new sheet is created on every tap, so nothing carries over between taps.
                    // Tapping outside it or on its title closes it.
                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    dialog.setContentView(R.layout.layout_for_org_policies_details);
                    dialog.setCanceledOnTouchOutside(true);
                    TextView tv_Title = dialog.findViewById(R.id.tv_Title);
                    tv_Title.setText(mList.get(index).getTypeName());
                    tv_Title.setOnClickListener(view1 -> {
                        dialog.dismiss();
                    });

                    TextView tv_Type = dialog.findViewById(R.id.tv_Type);
                    tv_Type.setText(mList.get(index).getTitle());

                    TextView tv_Desc = dialog.findViewById(R.id.tv_Desc);
                    tv_Desc.setText(mList.get(index).getDescription());

                    // This label belongs to the sheet, not to the card, and it shows the
                    // attachment's file name.
                    TextView tv_attachment = dialog.findViewById(R.id.tv_attachment);

                    if (mList.get(index).getAttachment() != null
                            && mList.get(index).getAttachment().getFilename() != null &&
                            !mList.get(index).getAttachment().getFilename().equalsIgnoreCase("")) {
                        holder.tv_attachment.setVisibility(View.VISIBLE);
                        tv_attachment.setText(mList.get(index).getAttachment().getFilename());
                        // The download starts only after the user confirms. The alert is dismissed
                        // first, and any exception from the download is caught and logged so it
                        // cannot escape the click handler.
                        tv_attachment.setOnClickListener(view12 -> new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismissWithAnimation();
                                    try {
                                        DownloadFileClass.mDownloadFileHere(mContext, mList.get(index).getAttachment().getServingUrl()
                                                , mList.get(index).getAttachment().getDownload_file_path());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation())
                                .show());
                    } else {
                        // Without an attachment, the sheet's own attachment label is hidden.
                        tv_attachment.setVisibility(View.GONE);
                    }
                    dialog.show();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the card's text views and the card itself; the card receives the tap that opens the
     * details sheet.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_Title;
        private final TextView tv_Desc;
        private final TextView tv_Type;
        private final TextView tv_attachment;
        private CardView cv_card_main;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Title = itemView.findViewById(R.id.tv_Title);
            tv_Desc = itemView.findViewById(R.id.tv_Desc);
            tv_Type = itemView.findViewById(R.id.tv_Type);
            tv_attachment = itemView.findViewById(R.id.tv_attachment);
            cv_card_main = itemView.findViewById(R.id.cv_card_main);
        }
    }

}
