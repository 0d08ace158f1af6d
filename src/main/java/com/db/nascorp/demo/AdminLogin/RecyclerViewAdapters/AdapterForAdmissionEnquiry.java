/*
 * Fills an admission-enquiry table, one row per SoiTable entry, where each entry holds a name and
 * an array of counts. onCreateViewHolder inflates the row layout, MyViewHolder looks up its eight
 * text views once, and onBindViewHolder writes the name plus one count per column. The length of
 * an entry's array decides how many of the six optional count columns stay visible, so rows with
 * fewer counts show fewer columns. RecyclerView reuses holders, so each bind first restores every
 * optional column and then hides the ones the entry cannot fill.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Admission.SoiTable;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForAdmissionEnquiry extends RecyclerView.Adapter<AdapterForAdmissionEnquiry.MyViewHolder> {
    private Context mContext;
    /**
     * The caller's list reference is stored as is, not copied. getItemCount and onBindViewHolder
     * both read it live, so changes to the list show only after a notify call.
     */
    private List<SoiTable> soiTable;

    public AdapterForAdmissionEnquiry(Context mContext, List<SoiTable> soiTable) {
        this.mContext = mContext;
        this.soiTable = soiTable;
    }

    @NonNull
    @Override
    public AdapterForAdmissionEnquiry.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_enquriy, parent, false);
        return new AdapterForAdmissionEnquiry.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForAdmissionEnquiry.MyViewHolder holder, int position) {
        try {
            // A null or empty list binds nothing. With a non-empty list, every row goes through
            // the length checks below.
            if (soiTable!=null&&soiTable.size()>0) {
                // Holders are reused across rows, so a column hidden for a short array in an
                // earlier bind must be made visible again here. The class view and the first count
                // view are never hidden, so they need no reset.
                holder.tv_Newspaper.setVisibility(View.VISIBLE);
                holder.tv_refrence.setVisibility(View.VISIBLE);
                holder.tv_unknown.setVisibility(View.VISIBLE);
                holder.tv_website.setVisibility(View.VISIBLE);
                holder.tv_word_of_mouth.setVisibility(View.VISIBLE);
                holder.tv_online.setVisibility(View.VISIBLE);

                // At most one of the following length branches matches. Each one fills the name
                // and the first N counts in column order and hides the columns from index N on. An
                // array of length 0 or more than 7 matches none, so only the visibility reset
                // above applies to that row.
                if (soiTable.get(position).getData().length==7){
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setText(String.valueOf(soiTable.get(position).getData()[4]));
                    holder.tv_word_of_mouth.setText(String.valueOf(soiTable.get(position).getData()[5]));
                    holder.tv_online.setText(String.valueOf(soiTable.get(position).getData()[6]));
                }

                // Six counts: indices 0 to 5 fill the first six count columns and the last column
                // is hidden. For data {4, 2, 0, 1, 3, 5} the row shows 4, 2, 0, 1, 3, 5 and no
                // tv_online column.
                if (soiTable.get(position).getData().length==6){
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setText(String.valueOf(soiTable.get(position).getData()[4]));
                    holder.tv_word_of_mouth.setText(String.valueOf(soiTable.get(position).getData()[5]));
                    holder.tv_online.setVisibility(View.GONE);
                }

                if (soiTable.get(position).getData().length==5){
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setText(String.valueOf(soiTable.get(position).getData()[4]));
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                if (soiTable.get(position).getData().length==4){
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setText(String.valueOf(soiTable.get(position).getData()[3]));
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                if (soiTable.get(position).getData().length==3){
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setText(String.valueOf(soiTable.get(position).getData()[2]));
                    holder.tv_unknown.setVisibility(View.GONE);
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                if (soiTable.get(position).getData().length==2){
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setText(String.valueOf(soiTable.get(position).getData()[1]));
                    holder.tv_refrence.setVisibility(View.GONE);
                    holder.tv_unknown.setVisibility(View.GONE);
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

                // One count: only the first count column is filled and all six optional columns
                // are hidden, so the row shows just the name and data[0].
                if (soiTable.get(position).getData().length==1){
                    holder.tv_class.setText(soiTable.get(position).getName());
                    holder.tv_hording.setText(String.valueOf(soiTable.get(position).getData()[0]));
                    holder.tv_Newspaper.setVisibility(View.GONE);
                    holder.tv_refrence.setVisibility(View.GONE);
                    holder.tv_unknown.setVisibility(View.GONE);
                    holder.tv_website.setVisibility(View.GONE);
                    holder.tv_word_of_mouth.setVisibility(View.GONE);
                    holder.tv_online.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // A null data array throws at its first length check and lands here. The exception is
            // only logged, so the row keeps the visibility reset and whatever text an earlier bind
            // left.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, including entries whose arrays match no length branch.
        return soiTable.size();
    }

    /**
     * Looks up the name view and the seven count views once per inflated row, so binding does no
     * view searches.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class, tv_hording, tv_Newspaper, tv_refrence,
                            tv_unknown, tv_website, tv_word_of_mouth, tv_online;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
            tv_hording = itemView.findViewById(R.id.tv_hording);
            tv_Newspaper = itemView.findViewById(R.id.tv_Newspaper);
            tv_refrence = itemView.findViewById(R.id.tv_refrence);
            tv_unknown = itemView.findViewById(R.id.tv_unknown);
            tv_website = itemView.findViewById(R.id.tv_website);
            tv_word_of_mouth = itemView.findViewById(R.id.tv_word_of_mouth);
            tv_online = itemView.findViewById(R.id.tv_online);
        }
    }
}
