/*
 * Shows fee collection records as a scrolling list, one row per record with its name, amount and
 * fine. RecyclerView asks for a new row view only when it has no spare one, and the holder looks
 * up the row's three text views once at that point. On each bind, the fields of the record at that
 * position are copied into those cached views.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeCollectionDetails;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForCollectionSummary extends RecyclerView.Adapter<AdapterForCollectionSummary.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference and used directly for every position and for the item
     * count.
     */
    private List<FeeCollectionDetails> mList;

    public AdapterForCollectionSummary(Context mContext, List<FeeCollectionDetails> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public AdapterForCollectionSummary.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row takes its layout params from the parent but is not attached to it, because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_collection_summary, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForCollectionSummary.MyViewHolder holder, int position) {

        // A null list skips binding, so the row keeps the text it was inflated or last bound with.
        if (mList != null) {
            holder.tv_month.setText(mList.get(position).getName());
            holder.tv_collection.setText(mList.get(position).getAmount());
            holder.tv_find.setText(mList.get(position).getFine());
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView binds positions 0 to size minus one, so this count must match the list the
        // bind method reads.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once per inflated row and then reused on every later bind.
         */
        private TextView tv_month, tv_collection, tv_find;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_collection = itemView.findViewById(R.id.tv_collection);
            tv_find = itemView.findViewById(R.id.tv_find);
        }
    }
}
