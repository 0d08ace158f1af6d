/*
 * RecyclerView adapter that shows each string of a list as the text of one dashboard card. Rows
 * are inflated from layout_for_dashboard_cards and filled by position.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForDashboardCards extends RecyclerView.Adapter<AdapterForDashboardCards.MyViewHolder> {

    private final Context mContext;
    /**
     * The constructor stores this reference as given and does not copy it. After the caller
     * changes the list, it must notify the adapter before the cards update.
     */
    private final List<String> mList;

    public AdapterForDashboardCards(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_dashboard_cards, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Exceptions while binding, such as a null tv_card when the layout lacks that id, are
            // printed and the row is left unchanged, so a recycled holder may keep showing an
            // older text.
            holder.tv_card.setText(mList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        return mList == null ? 0 : mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_card = itemView.findViewById(R.id.tv_card);
        }
    }
}
