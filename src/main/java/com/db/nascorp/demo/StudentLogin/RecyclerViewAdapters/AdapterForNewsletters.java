/*
 * Shows newsletters in a RecyclerView, one card per item with its date, title and description, and
 * colours the date label by row position. Tapping the card opens a bottom sheet with the same
 * text. Tapping the download label, on the card or in the sheet, leads to a confirmation dialog,
 * and only "Yes" passes the attachment path to DownloadFileClass. The context and list given to
 * the constructor are shared by binding, both dialogs and the download. The list is only read by
 * index here and is never changed.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.NewsLetters.NewsLettersData;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class AdapterForNewsletters extends RecyclerView.Adapter<AdapterForNewsletters.MyViewHolder>
{
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    private final List<NewsLettersData> mList;
    private final Context mContext;

    public AdapterForNewsletters(Context mContext, List<NewsLettersData> mList)
    {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public AdapterForNewsletters.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position)
    {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView adds the row itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_newsletters, parent, false);
        return new AdapterForNewsletters.MyViewHolder(row);
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        try
        {
            // An empty list makes getItemCount return 0, so binding is not reached in that case
            // anyway.
            if(mList != null && mList.size()>0)
            {
                // The click handlers capture pos at bind time, while the colour choice below uses
                // the position argument. For example, position 9 gives 9 % 7 = 2 and the leave
                // colour, and position 14 wraps back to present.
                final int pos = holder.getAbsoluteAdapterPosition();

                holder.tv_date.setText(mList.get(pos).getDate());
                holder.tv_title.setText(mList.get(pos).getTitle());
                holder.tv_desc.setText(mList.get(pos).getDesc());

                // Cycle the date background through seven colours
                if(position % 7 == 0)
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                else if(position % 7 == 1)
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                else if(position % 7 == 2)
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                else if(position % 7 == 3)
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                else if(position % 7 == 4)
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                else if(position % 7 == 5)
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
                else if(position % 7 == 6)
                    holder.tv_date.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));

                // Nothing happens on a tap unless the item has an attachment and that attachment
                // has a download path.
                holder.tv_downloadFile.setOnClickListener(v ->
                {
                    if(mList.get(pos).getAttachment()!=null)
                    {
                        if(mList.get(pos).getAttachment().getDownload_file_path()!=null)
                        {
                            mDownloadFile(pos);
                        }
                    }

                });
                // A new sheet is built on each tap and is not reused, so each opening reads the
                // item at pos afresh.
                holder.cv_card_main.setOnClickListener(v ->
                {
                    final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
                    dialog.setContentView(R.layout.layout_for_newsletters_details);

                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    assert tv_title != null;
                    tv_title.setText(mList.get(pos).getTitle());

                    TextView tv_desc = dialog.findViewById(R.id.tv_desc);
                    assert tv_desc != null;
                    tv_desc.setText(mList.get(pos).getDesc());

                    TextView tv_close = dialog.findViewById(R.id.tv_close);
                    assert tv_close != null;
                    // The close label shows the item's date and also dismisses the sheet.
                    tv_close.setText(mList.get(pos).getDate());
                    tv_close.setOnClickListener(view -> dialog.dismiss());

                    TextView tv_downloadFile = dialog.findViewById(R.id.tv_downloadFile);
                    assert tv_downloadFile != null;
                    tv_downloadFile.setOnClickListener(view ->
                    {
                        // The sheet closes first, so the confirmation dialog appears over the list
                        // rather than over the sheet.
                        dialog.dismiss();
                        if(mList.get(pos).getAttachment()!=null)
                        {
                            if(mList.get(pos).getAttachment().getDownload_file_path()!=null)
                            {
                                mDownloadFile(pos);
                            }
                        }
                    });

                    dialog.show();
                });
            }
        }
        catch(Exception e)
        {
            // A failure while binding is only printed, so the row can be left partly filled.
            // Exceptions thrown later inside the click lambdas are not caught here.
            e.printStackTrace();
        }
    }

    /**
     * Callers check the attachment and its path first. "No" only dismisses the dialog, and nothing
     * is downloaded.
     */
    private void mDownloadFile(int position)
    {
        try
        {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("Do you want to download the attachment!").setConfirmText("Yes").setConfirmClickListener(sweetAlertDialog ->
            {
                sweetAlertDialog.dismissWithAnimation();

                // This needs its own try, because the confirm callback runs after mDownloadFile
                // has returned and is outside the outer try.
                try
                {
                    DownloadFileClass.mDownloadFileHere(mContext, "", mList.get(position).getAttachment().getDownload_file_path());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }).setCancelText("No").setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismissWithAnimation()).show();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() 
    {
        return mList.size();
    }

    /**
     * Looks up the card's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tv_title, tv_desc, tv_downloadFile, tv_date;
        private final CardView cv_card_main;

        public MyViewHolder(View view)
        {
            super(view);

            cv_card_main = (CardView) view.findViewById(R.id.cv_card_main);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_downloadFile = (TextView) view.findViewById(R.id.tv_downloadFile);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
