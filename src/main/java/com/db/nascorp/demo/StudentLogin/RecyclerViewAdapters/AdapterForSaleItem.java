/*
 * Shows sale item records as numbered rows with item name, unit price, unit, date, amount,
 * quantity and total price. onCreateViewHolder inflates layout_for_sale_item, and MyViewHolder
 * caches the eight text views. onBindViewHolder then copies each SaleItemData field into its view
 * without any formatting.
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
import com.db.nascorp.demo.StudentLogin.Entity.SaleItem.SaleItemData;

import java.util.List;

public class AdapterForSaleItem extends RecyclerView.Adapter<AdapterForSaleItem.MyViewHolder> {
    private Context mContent;
    /**
     * The list is kept as passed in; getItemCount reads its size, so it must be non-null when the
     * RecyclerView queries the count.
     */
    private List<SaleItemData> mList;

    public AdapterForSaleItem(Context mContent, List<SaleItemData> mList) {
        this.mContent = mContent;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_for_sale_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        try {
            if (mList != null && mList.size() > 0) {
                // The position comes from the holder, and the null and size check above skips
                // binding entirely for a missing or empty list.
                int position = holder.getAbsoluteAdapterPosition();
                // Serial numbers start at one: the first row, at position 0, shows "1", and
                // position 4 shows "5".
                holder.tv_count.setText(String.valueOf(position + 1));
                holder.tv_ItemName.setText(mList.get(position).getItemName());
                // Getter results go straight to setText, so the values appear exactly as the
                // entity holds them.
                holder.tv_unitPrice.setText(mList.get(position).getUnitPrice());
                holder.tv_unit.setText(mList.get(position).getUnit());
                holder.tv_Date.setText(mList.get(position).getDate());
                holder.tv_Amount.setText(mList.get(position).getAmount());
                holder.tv_Quantity.setText(mList.get(position).getQuantity());
                holder.tv_TotalPrice.setText(mList.get(position).getTotalPrice());
            }
        } catch (Exception e) {
            // An exception while binding is printed and swallowed, and the views not yet set keep
            // whatever a recycled holder showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_ItemName;
        private final TextView tv_unitPrice;
        private final TextView tv_unit;
        private final TextView tv_Date;
        private final TextView tv_Amount;
        private final TextView tv_Quantity;
        private final TextView tv_TotalPrice;
        private final TextView tv_count;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_ItemName = itemView.findViewById(R.id.tv_ItemName);
            tv_unitPrice = itemView.findViewById(R.id.tv_unitPrice);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_Amount = itemView.findViewById(R.id.tv_Amount);
            tv_Quantity = itemView.findViewById(R.id.tv_Quantity);
            tv_TotalPrice = itemView.findViewById(R.id.tv_TotalPrice);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
