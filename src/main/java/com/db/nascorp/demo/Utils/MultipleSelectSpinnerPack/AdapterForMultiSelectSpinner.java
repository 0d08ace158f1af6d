/*
 * Shows a list of KeyValuePairData items as rows, each with a name and a checkbox. Ticking or
 * clearing a box writes the selected flag back into that item, so the selection lives in the item
 * objects and not in the adapter. filterList swaps in another list and redraws. A list built from
 * the same objects keeps each item's flag, so ticks survive filtering.
 */
package com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForMultiSelectSpinner extends RecyclerView.Adapter<AdapterForMultiSelectSpinner.MyViewHolder> {

    /**
     * The list currently shown. The constructor sets it and filterList replaces it; checkbox
     * changes write into its items.
     */
    private List<KeyValuePairData> mListOfItems;
    private Context mContext;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final CheckBox cbItems;

        public MyViewHolder(View view) {
            super(view);
            tvItemName = view.findViewById(R.id.tvItemName);
            cbItems=view.findViewById(R.id.cbItems);

        }
    }

    public AdapterForMultiSelectSpinner(Context mContext,List<KeyValuePairData> mListOfItems) {
        this.mContext=mContext;
        this.mListOfItems=mListOfItems;
    }
    public void filterList(List<KeyValuePairData> filterdNames) {
        this.mListOfItems = filterdNames;
        notifyDataSetChanged();
    }

    // One view type per position, so rows are never recycled into other positions
    @Override
    public int getItemViewType(int position) {
        // With this, every position gets its own view type. For 50 items there are 50 types, so a
        // holder is only ever rebound to the position it was created for.
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_multiple_spinner_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mListOfItems!=null && mListOfItems.size()>0){
                // The holder's live adapter position is used rather than the position argument,
                // matching what the listener below reads when it fires later.
                holder.tvItemName.setText(mListOfItems.get(holder.getAbsoluteAdapterPosition()).getName());

                // The stored flag is applied before the new listener is attached, so restoring the
                // tick does not go through that listener.
                holder.cbItems.setChecked(mListOfItems.get(holder.getAbsoluteAdapterPosition()).isSelected());

                // The position is read when the box is clicked, not when it is bound, so the write
                // goes to whichever item the row shows at that moment.
                holder.cbItems.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked){
                        mListOfItems.get(holder.getAbsoluteAdapterPosition()).setSelected(true);
                    }else {
                        mListOfItems.get(holder.getAbsoluteAdapterPosition()).setSelected(false);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public int getItemCount() {
        // Counts the current list, which may be the filtered subset passed to filterList.
        return mListOfItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when filtering moves an item.
        return position;
    }
}
