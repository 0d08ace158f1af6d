/*
 * Shows each route and vehicle pair in a colored card and opens the transport attendance details
 * screen for the tapped pair, together with a date string supplied at construction.
 * onCreateViewHolder inflates the card layout, and MyViewHolder keeps its card and two text views.
 * onBindViewHolder writes the names, sets the tap handler and picks a card and text color pair by
 * position. Rows whose vehicle has no name are blanked and cannot be tapped.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchTransportAttendanceDetailsActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.RouteVehicleData;

import java.util.List;

public class AdapterForRouteVehicle extends RecyclerView.Adapter<AdapterForRouteVehicle.MyViewHolder> {
    private Context aContext;
    private List<RouteVehicleData> mList;
    /**
     * Passed unchanged to the details screen under the key "mSeletedDate"; this adapter neither
     * parses nor checks it.
     */
    private String mSeletedDate;


    public AdapterForRouteVehicle(Context context, List<RouteVehicleData> pList, String pSeletedDate) {
        aContext = context;
        mList = pList;
        mSeletedDate = pSeletedDate;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_route_veicle, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The vehicle's name decides whether the row is filled in. getVehicle_id() is dereferenced
        // here and getRoute_id() in this branch, both without checks, so each entry needs both to
        // be non-null.
        if (mList.get(position).getVehicle_id().getName() != null) {
            holder.tv_route.setText(mList.get(position).getRoute_id().getName());
            holder.tv_vehicle.setText(mList.get(position).getVehicle_id().getName());

            // The lambda captures this bind's position and reads the entry when tapped. It sends
            // the entry under "mStudentObj" together with the selected date.
            holder.ll_crd.setOnClickListener(view -> {
                Intent intent = new Intent(aContext, TchTransportAttendanceDetailsActivity.class);
                intent.putExtra("mStudentObj", mList.get(position));
                intent.putExtra("mSeletedDate", mSeletedDate);
                aContext.startActivity(intent);
            });

            if (mList != null && mList.size() > 0) {
                // Seven schemes cycle by position, each a light card background with a darker text
                // color of the same family. For example, position 12 gives 12 % 7 = 5, which uses
                // payonline for the background and payonline_dark for the text.
                if (position % 7 == 0) {
                    holder.ll_crd.setCardBackgroundColor(aContext.getResources().getColor(R.color.present_light));
                    holder.tv_route.setTextColor(aContext.getResources().getColor(R.color.present));
                    holder.tv_vehicle.setTextColor(aContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.ll_crd.setCardBackgroundColor(aContext.getResources().getColor(R.color.absent_light));
                    holder.tv_route.setTextColor(aContext.getResources().getColor(R.color.absent));
                    holder.tv_vehicle.setTextColor(aContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.ll_crd.setCardBackgroundColor(aContext.getResources().getColor(R.color.leave_light));
                    holder.tv_route.setTextColor(aContext.getResources().getColor(R.color.leave));
                    holder.tv_vehicle.setTextColor(aContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.ll_crd.setCardBackgroundColor(aContext.getResources().getColor(R.color.half_day_light));
                    holder.tv_route.setTextColor(aContext.getResources().getColor(R.color.half_day));
                    holder.tv_vehicle.setTextColor(aContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.ll_crd.setCardBackgroundColor(aContext.getResources().getColor(R.color.holiday_light1));
                    holder.tv_route.setTextColor(aContext.getResources().getColor(R.color.holiday));
                    holder.tv_vehicle.setTextColor(aContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.ll_crd.setCardBackgroundColor(aContext.getResources().getColor(R.color.payonline));
                    holder.tv_route.setTextColor(aContext.getResources().getColor(R.color.payonline_dark));
                    holder.tv_vehicle.setTextColor(aContext.getResources().getColor(R.color.payonline_dark));
                } else if (position % 7 == 6) {
                    holder.ll_crd.setCardBackgroundColor(aContext.getResources().getColor(R.color.colorPrimaryDark_light));
                    holder.tv_route.setTextColor(aContext.getResources().getColor(R.color.colorPrimaryDark));
                    holder.tv_vehicle.setTextColor(aContext.getResources().getColor(R.color.colorPrimaryDark));
                }
            }
        } else {
            // Clearing the text and the listener keeps a recycled holder from showing, or opening
            // on tap, the previous row's route and vehicle.
            holder.tv_route.setText("");
            holder.tv_vehicle.setText("");
            holder.ll_crd.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the card and two text views, looked up once per inflated item; every id must exist in
     * layout_for_route_veicle.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView ll_crd;
        private TextView tv_route, tv_vehicle;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_vehicle = itemView.findViewById(R.id.tv_vehicle);
            ll_crd = itemView.findViewById(R.id.ll_crd);
            tv_route = itemView.findViewById(R.id.tv_route);
        }
    }
}
