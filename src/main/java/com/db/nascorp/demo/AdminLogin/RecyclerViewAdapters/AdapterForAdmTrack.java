/*
 * Lists vehicles as colored cards showing their registration numbers, and opens a map screen for
 * the one tapped. onBindViewHolder reads the vehicle at the holder's position and picks a
 * background with a matching text color from a cycle of seven by position. It then sets the text
 * and attaches a click listener that starts GoogleMapsActivity with the vehicle id under
 * VehicleID.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.Track.Vehicles;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.GoogleMap.GoogleMapsActivity;

import java.util.List;

public class AdapterForAdmTrack extends RecyclerView.Adapter<AdapterForAdmTrack.MyViewHolder> {

    /**
     * Vehicles are read from this list by absolute adapter position, and its size gives the row
     * count.
     */
    private List<Vehicles> mList;
    private Context mContext;

    public AdapterForAdmTrack(Context mContext, List<Vehicles> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Caches the card and its name text once, so binds only restyle and refill them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_Name;

        private final CardView cv_parent;


        public MyViewHolder(View view) {
            super(view);

            tv_Name = view.findViewById(R.id.tv_Name);
            cv_parent = view.findViewById(R.id.cv_parent);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_adm_track, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "UseCompatTextViewDrawableApis", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {

                // A null entry leaves the card unbound. Data comes from the holder's absolute
                // position, while the colors below use the position argument.
                Vehicles vehicles = mList.get(holder.getAbsoluteAdapterPosition());
                if (vehicles != null) {


                    // Position modulo 7 selects a light background and a darker text color.
                    // Position 10 gives 3: a half_day_light card with color_yellow_fore text.
                    if (position % 7 == 0) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_green_back));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_four));
                    } else if (position % 7 == 1) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.absent_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext, R.color.absent));
                    } else if (position % 7 == 2) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.leave_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext, R.color.leave));
                    } else if (position % 7 == 3) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_fore));
                    } else if (position % 7 == 4) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday_light1));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext, R.color.holiday));
                    } else if (position % 7 == 5) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext, R.color.payonline_dark));
                    } else if (position % 7 == 6) {
                        holder.cv_parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark_light));
                        holder.tv_Name.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                    }

                    holder.tv_Name.setText( vehicles.getRegNo());

                    // The listener captures the vehicle from this bind. Rebinding the holder
                    // replaces it, so a tap opens the vehicle shown now.
                    holder.cv_parent.setOnClickListener(view -> {


                        Intent in = new Intent(mContext, GoogleMapsActivity.class);
                        // The map screen receives only the vehicle id.
                        in.putExtra("VehicleID", vehicles.getId());
                        mContext.startActivity(in);

                    });
                }

            }
        } catch (Exception e) {
            // Any failure while binding is printed, and the card keeps its earlier look.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The row count equals the list size.
        return mList.size();
    }

}
