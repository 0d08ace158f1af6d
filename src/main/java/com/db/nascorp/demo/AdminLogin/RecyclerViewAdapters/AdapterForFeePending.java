/*
 * Fills a two-column list of label and amount from one of two sources chosen by a string flag.
 * With "1", each fee category is paired with the entry at the same index in the first pending-fee
 * data block. With "2", each total-collection item shows its name and y value, and any other flag
 * gives an empty list. getItemCount and onBindViewHolder test the same flag, so the row count
 * comes from the source the rows read.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePanding;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeePandingData;
import com.db.nascorp.demo.AdminLogin.Entity.Fee.TotalCollection;
import com.db.nascorp.demo.R;

import java.util.Arrays;
import java.util.List;

public class AdapterForFeePending extends RecyclerView.Adapter<AdapterForFeePending.MyViewHolder> {

    private Context mContext;
    private FeePanding mFeePanding;
    private List<String> mListOfCategories;
    private String mFromWhere;
    private List<TotalCollection> mListOfTotalCollection;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class, tv_pending_amount;

        public MyViewHolder(View view) {
            super(view);
            tv_class = view.findViewById(R.id.tv_class);
            tv_pending_amount = view.findViewById(R.id.tv_pending_amount);

        }
    }

    /**
     * mFeePanding must be non-null even for flag "2", since its categories are wrapped here;
     * Arrays.asList views the array without copying it.
     */
    public AdapterForFeePending(Context mContext, FeePanding mFeePanding, List<TotalCollection> mListOfTotalCollection, String from) {
        this.mContext = mContext;
        this.mFeePanding = mFeePanding;
        this.mListOfCategories = Arrays.asList(mFeePanding.getCategories());
        this.mListOfTotalCollection = mListOfTotalCollection;
        this.mFromWhere = from;
    }

    @NonNull
    @Override
    public AdapterForFeePending.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_pending_fee, parent, false);
        return new AdapterForFeePending.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterForFeePending.MyViewHolder holder, int position) {
        try {

            // Row i shows category i next to value i of the first data block. Example: categories
            // [Class 1, Class 2] and data [5000, 1200] make row 1 read Class 2 and 1200. A data
            // array shorter than the category list throws here, and the catch leaves that row's
            // amount as it was.
            if (mFromWhere != null && mFromWhere.equalsIgnoreCase("1")) {
                if (mFeePanding != null && mFeePanding.getCategories() != null) {
                    holder.tv_class.setText(mListOfCategories.get(position));
                }
                if (mFeePanding.getData() != null && ((FeePandingData) mFeePanding.getData().get(0)).getData() != null) {
                    List<?> mListOfData = Arrays.asList(((FeePandingData) mFeePanding.getData().get(0)).getData());
                    // Entries may be of any type; joining them to an empty string gives their
                    // text.
                    holder.tv_pending_amount.setText("" + mListOfData.get(position));
                }

            } else if (mFromWhere != null && mFromWhere.equalsIgnoreCase("2")) {

                if (mListOfTotalCollection != null && mListOfTotalCollection.size() > 0) {
                    holder.tv_class.setText(mListOfTotalCollection.get(position).getName());
                    holder.tv_pending_amount.setText(mListOfTotalCollection.get(position).getY());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the binding flag: the number of categories for "1", the collection
        // size for "2" (that list must then be non-null), and zero otherwise.
        if (mFromWhere != null && mFromWhere.equalsIgnoreCase("1")) {
            return mListOfCategories.size();
        } else if (mFromWhere != null && mFromWhere.equalsIgnoreCase("2")) {
            return mListOfTotalCollection.size();
        }
        return 0;
    }
}
