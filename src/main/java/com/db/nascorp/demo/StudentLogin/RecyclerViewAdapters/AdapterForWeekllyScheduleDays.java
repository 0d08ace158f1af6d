/*
 * Shows one row per entry in a list of Days, each with the day's name in a coloured label and a
 * nested grid holding all of that day's periods in a single row. The row's colours are chosen by
 * its position modulo 7, so the list is expected to run in weekday order. Each bind builds a new
 * GridLayoutManager and a new AdapterForWeekllyScheduleDaysDetails for the nested list. It passes
 * that adapter a colour code of position modulo 7 plus one, and passes mFromWhere on unchanged.
 * The details adapter uses the code to pick a lighter shade of the same colour, and uses
 * mFromWhere to choose which fields an admin user sees.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.WeekllySchedule.Days;

import java.util.List;

/**
 * Outer adapter of the two-level weekly schedule; the context and the origin string it holds are
 * handed to every nested adapter it creates.
 */
public class AdapterForWeekllyScheduleDays extends RecyclerView.Adapter<AdapterForWeekllyScheduleDays.MyViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, so later changes to the caller's list show only after the adapter is
     * notified.
     */
    private List<Days> mList;
    /**
     * Not read in this adapter; it is only forwarded to each nested adapter, where the value
     * "Class_Section" switches admin users to the subject-and-teacher view.
     */
    private String mFromWhere;

    /**
     * Holds the views of one day row, looked up once when the row is created so that binds do not
     * repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {  private TextView tv_days;
        /**
         * Nested list of the day's periods; it is given a fresh layout manager and adapter on
         * every bind, so a recycled row never shows another day's periods.
         */
        private RecyclerView RV_dayWithDetails;
        private LinearLayout ll_size;

        private TextView tv_Details;


        public MyViewHolder(View view) {
            super(view);
            tv_days=(TextView) view.findViewById(R.id.tv_days);
            RV_dayWithDetails=view.findViewById(R.id.RV_dayWithDetails);
            ll_size=(LinearLayout)view.findViewById(R.id.ll_size);
        }
    }

    public AdapterForWeekllyScheduleDays(Context context, List<Days> list,String aFromWhere) {
        mContext=context;
        mList = list;
        mFromWhere=aFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       // Inflating against the parent with attachToRoot false gives the row the parent's layout
       // params while leaving RecyclerView to attach the view itself.
       View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_for_weeklly_online_schedule_days, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
// With a non-empty list, position is always in range because getItemCount reports the size of this
// same list.
if(mList!=null && mList.size()>0)
{
         holder.tv_days.setText(mList.get(position).getName());


       // The remainder picks both the colours and the nested colour code; for example, position 9
       // gives 2, so the row gets the Wednesday colours and code 3, and position 7 starts again
       // with the Monday colours and code 1.
       if((position%7)==0)
         {
          holder.tv_days.setBackgroundColor(mContext.getResources().getColor(R.color.color_monday_light));
          holder.tv_days.setTextColor(mContext.getResources().getColor(R.color.color_monday_dark));


          // The span count equals the number of periods, which keeps the whole day on one grid
          // row; Math.max holds it at 1 or more because GridLayoutManager rejects a span count
          // below 1 when a day has no periods.
          GridLayoutManager manager = new GridLayoutManager(mContext,Math.max(1,mList.get(position).getPeriods().size()));
          holder.RV_dayWithDetails.setLayoutManager(manager);
          holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
          // Colour code 1 makes the details adapter tint each period cell with the lighter Monday
          // shade.
          AdapterForWeekllyScheduleDaysDetails adapter = new AdapterForWeekllyScheduleDaysDetails(mContext, mList.get(position).getPeriods(),1,mFromWhere);
          holder.RV_dayWithDetails.setAdapter(adapter);
          // Tells the nested list that changes to its items do not change its own size, so it can
          // skip a full re-layout on such changes.
          holder.RV_dayWithDetails.setHasFixedSize(true);

         }

       else if((position%7)==1)
       {
           holder.tv_days.setBackgroundColor(mContext.getResources().getColor(R.color.color_tuesday_light));
           holder.tv_days.setTextColor(mContext.getResources().getColor(R.color.color_tuesday_dark));


           GridLayoutManager manager = new GridLayoutManager(mContext,Math.max(1,mList.get(position).getPeriods().size()));
           holder.RV_dayWithDetails.setLayoutManager(manager);

           holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
           // Same steps as the first branch, with the Tuesday colours and code 2.
           AdapterForWeekllyScheduleDaysDetails adapter = new AdapterForWeekllyScheduleDaysDetails(mContext, mList.get(position).getPeriods(),2,mFromWhere);
           holder.RV_dayWithDetails.setAdapter(adapter);
           holder.RV_dayWithDetails.setHasFixedSize(true);

       }

       else if((position%7)==2)
       {
           holder.tv_days.setBackgroundColor(mContext.getResources().getColor(R.color.color_wed_light));
           holder.tv_days.setTextColor(mContext.getResources().getColor(R.color.color_wed_dark));


           GridLayoutManager  manager = new GridLayoutManager(mContext,Math.max(1,mList.get(position).getPeriods().size()));
           holder.RV_dayWithDetails.setLayoutManager(manager);

           holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
           AdapterForWeekllyScheduleDaysDetails adapter = new AdapterForWeekllyScheduleDaysDetails(mContext, mList.get(position).getPeriods(),3,mFromWhere);
           holder.RV_dayWithDetails.setAdapter(adapter);
           holder.RV_dayWithDetails.setHasFixedSize(true);


       }

       else if((position%7)==3)
       {
           holder.tv_days.setBackgroundColor(mContext.getResources().getColor(R.color.color_thur_light));
           holder.tv_days.setTextColor(mContext.getResources().getColor(R.color.color_thur_dark));


           GridLayoutManager  manager = new GridLayoutManager(mContext,Math.max(1,mList.get(position).getPeriods().size()));
           holder.RV_dayWithDetails.setLayoutManager(manager);

           holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
           AdapterForWeekllyScheduleDaysDetails adapter = new AdapterForWeekllyScheduleDaysDetails(mContext, mList.get(position).getPeriods(),4,mFromWhere);
           holder.RV_dayWithDetails.setAdapter(adapter);
           holder.RV_dayWithDetails.setHasFixedSize(true);


       }

       else if((position%7)==4)
       {
           holder.tv_days.setBackgroundColor(mContext.getResources().getColor(R.color.color_fri_light));
           holder.tv_days.setTextColor(mContext.getResources().getColor(R.color.color_fri_dark));


           GridLayoutManager  manager = new GridLayoutManager(mContext,Math.max(1,mList.get(position).getPeriods().size()));
           holder.RV_dayWithDetails.setLayoutManager(manager);

           holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
           AdapterForWeekllyScheduleDaysDetails adapter = new AdapterForWeekllyScheduleDaysDetails(mContext, mList.get(position).getPeriods(),5,mFromWhere);
           holder.RV_dayWithDetails.setAdapter(adapter);
           holder.RV_dayWithDetails.setHasFixedSize(true);

       }

       else if((position%7)==5)
       {
           holder.tv_days.setBackgroundColor(mContext.getResources().getColor(R.color.color_saturday_light));
           holder.tv_days.setTextColor(mContext.getResources().getColor(R.color.color_saturday_dark));


           GridLayoutManager  manager = new GridLayoutManager(mContext,Math.max(1,mList.get(position).getPeriods().size()));
           holder.RV_dayWithDetails.setLayoutManager(manager);

           holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
           AdapterForWeekllyScheduleDaysDetails adapter = new AdapterForWeekllyScheduleDaysDetails(mContext, mList.get(position).getPeriods(),6,mFromWhere);
           holder.RV_dayWithDetails.setAdapter(adapter);
           holder.RV_dayWithDetails.setHasFixedSize(true);

       }

       else if((position%7)==6)
       {
           // Remainder 6 reuses the Monday colours, and code 7 is also mapped to the lighter
           // Monday shade in the details adapter.
           holder.tv_days.setBackgroundColor(mContext.getResources().getColor(R.color.color_monday_light));
           holder.tv_days.setTextColor(mContext.getResources().getColor(R.color.color_monday_dark));


           GridLayoutManager manager = new GridLayoutManager(mContext,Math.max(1,mList.get(position).getPeriods().size()));
           holder.RV_dayWithDetails.setLayoutManager(manager);
           holder.RV_dayWithDetails.setItemAnimator(new DefaultItemAnimator());
           AdapterForWeekllyScheduleDaysDetails adapter = new AdapterForWeekllyScheduleDaysDetails(mContext, mList.get(position).getPeriods(),7,mFromWhere);
           holder.RV_dayWithDetails.setAdapter(adapter);
           holder.RV_dayWithDetails.setHasFixedSize(true);


       }



}
}
    @Override
    public int getItemCount() {
        // One row per day; the list must be non-null by the time the RecyclerView asks for the
        // count.
        return mList.size();
    }
}
