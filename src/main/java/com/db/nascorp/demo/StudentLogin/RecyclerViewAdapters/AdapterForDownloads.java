/*
 * Shows a list of downloadable items in a RecyclerView: onCreateViewHolder inflates one row
 * layout, MyViewHolder caches that row's title, description, date, download and colour-strip
 * views, and onBindViewHolder fills them from the Downloads entry at the row's position. Null or
 * empty text fields fall back to the R.string.na resource. Tapping the download view opens a
 * confirmation dialog, and only on confirm are the attachment's serving URL and file path handed
 * to DownloadFileClass. Every binding step sits inside one try block, so an exception stops the
 * rest of that row's binding and is only printed.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Downloads;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

public class AdapterForDownloads extends RecyclerView.Adapter<AdapterForDownloads.MyViewHolder> {
    private Context mContext;
    private List<Downloads> mList;

    public AdapterForDownloads(Context mContext, List<Downloads> mList) {
    this.mContext = mContext;
    this.mList = mList;
}

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_downloads, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            if (mList != null && mList.size() > 0) {
                // Title and description each fall back to R.string.na when null or empty;
                // comparing with "" is only an emptiness test, so a whitespace-only value is still
                // shown as it is.
                if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                    holder.tv_Title.setText(mList.get(position).getTitle());
                }else {
                    holder.tv_Title.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getDescription() != null && !mList.get(position).getDescription().equalsIgnoreCase("")) {
                    holder.tv_desc.setText(mList.get(position).getDescription());
                }else {
                    holder.tv_desc.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                    // date part before the comma; its first two '-' fields are shown on two lines
                    String[] str = mList.get(position).getDate().trim().split(",");
                    // Expects at least one '-' in the part before the comma: "A-B-C, rest" gives
                    // str[0] "A-B-C" and split "A", "B", "C", so the view shows A above B; with no
                    // '-' split[1] throws and the outer catch ends this row's binding, leaving the
                    // click listener and colour unset.
                    String[] split = str[0].split("-");
                    String var_date = split[0];
                    String var_month = split[1];
                    holder.tv_date.setText(var_date+"\n"+var_month);
                }else {
                    holder.tv_date.setText(mContext.getResources().getString(R.string.na));
                }

                // The listener is set again on every bind, replacing the one left from the
                // holder's previous row; it captures this bind's position and reads mList at that
                // index only when the user confirms.
                holder.tv_down.setOnClickListener(v->new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Do you want to download the attachment!")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // The dialog is dismissed before the download starts; a null
                            // attachment shows the no-attachments toast instead, and an exception
                            // from the download call is printed.
                            sweetAlertDialog.dismissWithAnimation();
                            try {
                                if (mList.get(position).getAttachment() != null) {
                                    DownloadFileClass.mDownloadFileHere(mContext, mList.get(position).getAttachment().getServingUrl(), mList.get(position).getAttachment().getDownload_file_path());
                                }else {
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).setCancelText("No")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        }).show());

                // The colour strip cycles through seven colour resources by position modulo 7,
                // e.g. position 9 gives 9 % 7 = 2 and the leave colour, while position 14 gives 0
                // and the present colour.
                if (position % 7 == 0 ) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                }else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                }else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                }else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                }else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                }else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
                }else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }
            }
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Calls size() on the list directly, so the adapter needs a non-null list even though binding
     * checks for null.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's five views once so that later binds reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView tv_Title, tv_desc;
    private TextView tv_date, tv_down;
    private View mViewColor;
    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        this.tv_Title = itemView.findViewById(R.id.tv_Title);
        this.tv_down = itemView.findViewById(R.id.tv_down);
        this.tv_desc = itemView.findViewById(R.id.tv_desc);
        this.tv_date = itemView.findViewById(R.id.tv_date);
        this.mViewColor = itemView.findViewById(R.id.mViewColor);
    }
}
}
