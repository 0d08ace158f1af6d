/*
 * Shows an admission summary table with one row per AdmTable entry, each holding a name and four
 * counts. onCreateViewHolder inflates the row and MyViewHolder caches its five text views.
 * onBindViewHolder writes the name, then data[0] to data[3], into the enquiry, form sale,
 * registration and admission columns in that order.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Admission.AdmTable;
import com.db.nascorp.demo.R;

import java.util.List;

public class AdapterForAdmissionSummery extends RecyclerView.Adapter<AdapterForAdmissionSummery.MyViewHolder> {
    private Context mContext;
    private List<AdmTable> admTable;

    public AdapterForAdmissionSummery(Context mContext, List<AdmTable> admTable) {
        this.mContext = mContext;
        // The list is kept by reference, not copied.
        this.admTable = admTable;
    }

    @NonNull
    @Override
    public AdapterForAdmissionSummery.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_admission, parent, false);
        return new AdapterForAdmissionSummery.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForAdmissionSummery.MyViewHolder holder, int position) {
        try {
            // A row with a null data array is skipped entirely, so a recycled holder keeps
            // whatever text it last showed.
            if (admTable.get(position).getData()!=null) {
                holder.tv_class.setText(admTable.get(position).getName());
                // The array must hold at least four values. A shorter one throws at the first
                // missing index, which the catch below logs after the earlier columns were already
                // set. With data {12, 7}, the row gets the name, 12 and 7, then stops at index 2.
                holder.tv_enquiries.setText(String.valueOf(admTable.get(position).getData()[0]));
                holder.tv_form_sales.setText(String.valueOf(admTable.get(position).getData()[1]));
                holder.tv_registration.setText(String.valueOf(admTable.get(position).getData()[2]));
                holder.tv_admission.setText(String.valueOf(admTable.get(position).getData()[3]));

            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry, read live from the list passed to the constructor.
        return admTable.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class, tv_enquiries, tv_form_sales, tv_registration,
                            tv_admission;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_class = itemView.findViewById(R.id.tv_class);
            tv_enquiries = itemView.findViewById(R.id.tv_enquiries);
            tv_form_sales = itemView.findViewById(R.id.tv_form_sales);
            tv_registration = itemView.findViewById(R.id.tv_registration);
            tv_admission = itemView.findViewById(R.id.tv_admission);
        }
    }
}
