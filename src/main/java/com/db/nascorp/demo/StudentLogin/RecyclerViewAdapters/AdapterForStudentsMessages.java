/*
 * Binds each chat message to one row that holds both a sent-message block and a received-message
 * block, and shows only the block that matches the sender. A message whose sender is "me" (any
 * letter case) fills the sent block with text, time and a read tick. Any other non-empty sender
 * fills the received block. Attachments become one tappable blue text view per file in the
 * matching block, and a confirmed tap passes that attachment's serving URL and download path to
 * DownloadFileClass.mDownloadFileHere. Rows with a null or empty sender are left as inflated.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Chat.StudentMessages;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

public class AdapterForStudentsMessages extends RecyclerView.Adapter<AdapterForStudentsMessages.MyViewHolder> {
    /**
     * Used to build the attachment text views, to resolve colors and strings, and as the host for
     * dialogs and toasts.
     */
    private Context mContext;
    /**
     * The list object passed in by the caller is kept, not copied, and is read both at bind time
     * and later inside click handlers. getItemCount reads its size without a null check, so it
     * must be non-null once the adapter is attached.
     */
    private List<StudentMessages> mListOfStudentsChat;

    public AdapterForStudentsMessages(Context mContext, List<StudentMessages> mListOfStudentsChat) {
        this.mContext = mContext;
        this.mListOfStudentsChat = mListOfStudentsChat;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_students_chats, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        if (mListOfStudentsChat != null && mListOfStudentsChat.size() > 0) {
            // A null or empty sender skips the row entirely, so neither block is made visible.
            if (mListOfStudentsChat.get(position).getFrom() != null && !mListOfStudentsChat.get(position).getFrom().equalsIgnoreCase("")) {
                // equalsIgnoreCase means "Me" or "ME" also count as a sent message.
                if (mListOfStudentsChat.get(position).getFrom().equalsIgnoreCase("me")) {
                    // Only sets the sent block to VISIBLE and never hides the received block, so
                    // the row relies on the layout's own starting visibility for the other block.
                    holder.ll_for_send_message.setVisibility(View.VISIBLE);
                    // The title and the body both show getMsg.
                    holder.tv_Title_send.setText(mListOfStudentsChat.get(position).getMsg());
                    holder.tv_from_send.setText(mListOfStudentsChat.get(position).getFrom());
                    holder.tv_message_send.setText(mListOfStudentsChat.get(position).getMsg());
                    holder.tv_message_Time_send.setText(mListOfStudentsChat.get(position).getSent_on());
                    // Read tick: readId 1 gives the gray tick, 2 gives the blue tick, and any
                    // other value, such as 0, falls back to gray. The tick is drawn to the right
                    // of the time text.
                    if (mListOfStudentsChat.get(position).getReadId() == 1) {
                        holder.tv_message_Time_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_tic, 0);
                    } else if (mListOfStudentsChat.get(position).getReadId() == 2) {
                        holder.tv_message_Time_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.blue_tic, 0);
                    } else {
                        holder.tv_message_Time_send.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_tic, 0);
                    }
                    // The attachment block is shown only for a non-null, non-empty list. With no
                    // attachments it keeps its inflated visibility.
                    if (mListOfStudentsChat.get(position).getAttachments() != null && mListOfStudentsChat.get(position).getAttachments().size() > 0) {
                        holder.ll_attachment_send.setVisibility(View.VISIBLE);
                        // Clearing first keeps a rebind of the same holder from stacking entries.
                        // For example, a message with 2 attachments bound twice still shows 2
                        // views, not 4.
                        holder.ll_attachment_send.removeAllViews();
                        for (int k = 0; k < mListOfStudentsChat.get(position).getAttachments().size(); k++) {
                            TextView mTextView = new TextView(mContext);
                            mTextView.setText(mListOfStudentsChat.get(position).getAttachments().get(k).getFilename());
                            // The tag holds the attachment's index in this message's list, and the
                            // click check reads it back.
                            mTextView.setTag(k);
                            mTextView.setTextColor(mContext.getResources().getColor(R.color.blue));
                            mTextView.setTextSize(15);
                            holder.ll_attachment_send.addView(mTextView);
                            // finalK is an effectively final copy of k, so the anonymous listener
                            // can capture it.
                            int finalK = k;
                            mTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tag and finalK come from the same k, so the dialog opens
                                    // unless something else has changed the tag since binding.
                                    if (mTextView.getTag().toString().trim().equalsIgnoreCase(String.valueOf(finalK))) {
                                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("Do you want to download the attachment!")
                                                .setConfirmText("Yes")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        // The dialog is dismissed before the download
                                                        // starts.
                                                        sDialog.dismissWithAnimation();
                                                        try {
                                                            // The list is read again at click time using the
                                                            // bind-time position, so the attachment used is
                                                            // whatever sits at that position and index when the
                                                            // user confirms.
                                                            if (mListOfStudentsChat.get(position).getAttachments() != null) {
                                                                DownloadFileClass.mDownloadFileHere(mContext, mListOfStudentsChat.get(position).getAttachments().get(finalK).getServingUrl(), mListOfStudentsChat.get(position).getAttachments().get(finalK).getDownload_file_path());
                                                            } else {
                                                                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (Exception e) {
                                                            // Any exception, such as an index out of range if
                                                            // the list shrank after binding, is printed and
                                                            // swallowed, so the tap does nothing visible.
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                                .setCancelText("No")
                                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        // Declining only closes the dialog, and nothing is
                                                        // downloaded.
                                                        sDialog.dismissWithAnimation();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // The received branch mirrors the sent branch, but it sets no read tick.
                    holder.ll_for_recived_message.setVisibility(View.VISIBLE);
                    holder.tv_Title_rec.setText(mListOfStudentsChat.get(position).getMsg());
                    holder.tv_from.setText(mListOfStudentsChat.get(position).getFrom());
                    holder.tv_message.setText(mListOfStudentsChat.get(position).getMsg());
                    holder.tv_message_Time.setText(mListOfStudentsChat.get(position).getSent_on());
                    // The same attachment handling as the sent side, built into the received
                    // block's container.
                    if (mListOfStudentsChat.get(position).getAttachments() != null && mListOfStudentsChat.get(position).getAttachments().size() > 0) {
                        holder.ll_attachment_recived.setVisibility(View.VISIBLE);
                        holder.ll_attachment_recived.removeAllViews();
                        for (int k = 0; k < mListOfStudentsChat.get(position).getAttachments().size(); k++) {
                            TextView mTextView = new TextView(mContext);
                            mTextView.setText(mListOfStudentsChat.get(position).getAttachments().get(k).getFilename());
                            mTextView.setTag(k);
                            mTextView.setTextColor(mContext.getResources().getColor(R.color.blue));
                            mTextView.setTextSize(15);
                            holder.ll_attachment_recived.addView(mTextView);
                            int finalK = k;
                            mTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mTextView.getTag().toString().trim().equalsIgnoreCase(String.valueOf(finalK))) {
                                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("Do you want to download the attachment!")
                                                .setConfirmText("Yes")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismissWithAnimation();
                                                        try {
                                                            // Same click-time lookup as the sent side: position
                                                            // and finalK are resolved against the list as it is
                                                            // when the user confirms.
                                                            if (mListOfStudentsChat.get(position).getAttachments() != null) {
                                                                DownloadFileClass.mDownloadFileHere(mContext, mListOfStudentsChat.get(position).getAttachments().get(finalK).getServingUrl(), mListOfStudentsChat.get(position).getAttachments().get(finalK).getDownload_file_path());
                                                            } else {
                                                                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_attachments), Toast.LENGTH_SHORT).show();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                                .setCancelText("No")
                                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sDialog) {
                                                        sDialog.dismissWithAnimation();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, and RecyclerView pools recycled holders by type. So
        // a holder is only ever reused for the row at the same position, and a new holder is
        // inflated the first time each position is shown. onCreateViewHolder ignores viewType, so
        // every type gets the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return mListOfStudentsChat.size();
    }

    /**
     * Looks up all twelve child views once, so binding only sets their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Title_rec;
        private TextView tv_from;
        private TextView tv_message;
        private TextView tv_message_Time;
        private TextView tv_Title_send;
        private TextView tv_from_send;
        private TextView tv_message_send;
        private TextView tv_message_Time_send;
        private LinearLayout ll_for_recived_message;
        private LinearLayout ll_for_send_message;
        private LinearLayout ll_attachment_recived;
        private LinearLayout ll_attachment_send;

        public MyViewHolder(View view) {
            super(view);

            // Views of the received-message block.
            tv_Title_rec = (TextView) view.findViewById(R.id.tv_Title_rec);
            tv_from = (TextView) view.findViewById(R.id.tv_from);
            tv_message = (TextView) view.findViewById(R.id.tv_message);
            tv_message_Time = (TextView) view.findViewById(R.id.tv_message_Time);

            // Views of the sent-message block, including the time view that carries the read tick.
            tv_Title_send = (TextView) view.findViewById(R.id.tv_Title_send);
            tv_from_send = (TextView) view.findViewById(R.id.tv_from_send);
            tv_message_send = (TextView) view.findViewById(R.id.tv_message_send);
            tv_message_Time_send = (TextView) view.findViewById(R.id.tv_message_Time_send);

            // Outer containers whose visibility onBindViewHolder switches on by sender.
            ll_for_recived_message = (LinearLayout) view.findViewById(R.id.ll_for_recived_message);
            ll_for_send_message = (LinearLayout) view.findViewById(R.id.ll_for_send_message);

            // Empty containers that onBindViewHolder fills with one text view per attachment.
            ll_attachment_recived = (LinearLayout) view.findViewById(R.id.ll_attachment_recived);
            ll_attachment_send = (LinearLayout) view.findViewById(R.id.ll_attachment_send);
        }
    }
}
