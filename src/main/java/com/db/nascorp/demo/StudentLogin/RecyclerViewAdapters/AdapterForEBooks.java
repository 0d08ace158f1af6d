/*
 * Lists book results in a RecyclerView, each row showing a cover thumbnail, title, first author,
 * description and a paid or free label. onBindViewHolder reads the BooksData entry for the
 * holder's absolute adapter position, takes the text from its volume info and the label from its
 * sale info, and loads the cover through Picasso. Binding is wrapped in one try block, so a
 * missing nested object stops the rest of that row and is only printed.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore.BooksData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForEBooks extends RecyclerView.Adapter<AdapterForEBooks.MyViewHolder> {
    private Context mContext;
    private List<BooksData> mList;

    public AdapterForEBooks(Context context, List<BooksData> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_books, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            if (mList != null && mList.size() > 0) {

                // Picks the entry by the holder's absolute adapter position, not by the position
                // parameter.
                BooksData data = mList.get(holder.getAbsoluteAdapterPosition());

                // Only the first author is shown; a null authors array shows a fixed placeholder
                // name instead.
                holder.tv_authorName.setText(data.getVolumeInfo().getAuthors() == null ? "John Doe" : data.getVolumeInfo().getAuthors()[0]);
                holder.tv_bookName.setText(data.getVolumeInfo().getTitle());
                holder.tv_DescBook.setText(data.getVolumeInfo().getDescription());

                // Only a saleability of FOR_SALE, in any letter case, counts as paid; null or any
                // other value is labelled free.
                if (data.getSaleInfo().getSaleability() != null && data.getSaleInfo().getSaleability().equalsIgnoreCase("FOR_SALE")){
                    holder.tv_freeOrPaid.setText(mContext.getResources().getString(R.string.paid));
                }else {
                    holder.tv_freeOrPaid.setText(mContext.getResources().getString(R.string.free));
                }

                String link = data.getVolumeInfo().getImageLinks().getThumbnail();
                // Without a thumbnail, any pending Picasso load into this recycled ImageView is
                // cancelled first so an earlier row's image cannot arrive later, then the drawable
                // is cleared and the placeholder is set as the background.
                if (link != null && !link.equalsIgnoreCase("")){
                    Picasso.with(mContext).load(link).into(holder.iv_bookImage);
                }else{
                    Picasso.with(mContext).cancelRequest(holder.iv_bookImage);
                    holder.iv_bookImage.setImageDrawable(null);
                    holder.iv_bookImage.setBackground(mContext.getResources().getDrawable(R.drawable.dummy_user));
                }
            }
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, since size() is called without the null check used in binding.
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_bookImage;
        private final TextView tv_bookName, tv_authorName, tv_DescBook, tv_freeOrPaid;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_bookImage = itemView.findViewById(R.id.iv_bookImage);
            tv_bookName = itemView.findViewById(R.id.tv_bookName);
            tv_authorName = itemView.findViewById(R.id.tv_authorName);
            tv_DescBook = itemView.findViewById(R.id.tv_DescBook);
            tv_freeOrPaid = itemView.findViewById(R.id.tv_freeOrPaid);
        }
    }
}
