/*
 * Fills each row of a list of group communications with a colour strip chosen by the row's
 * position, a two-line day and month badge parsed from the item's date, the title, an optional
 * status, a download marker and a description. The caller supplies the context, the list and an
 * integer mode. The mode decides whether status text is shown and is passed on to the details
 * screen. Tapping a row's card starts GroupCommunicationListDetailsActivity with that row's item.
 * MyViewHolder looks up each row's views once, and binding only writes into them.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.GroupCommunicationListDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsCommList;

import java.util.List;

public class AdapterForGroupCommList extends RecyclerView.Adapter<AdapterForGroupCommList.MyViewHolder> {
    private Context mContext;
    private List<StudentGroupsCommList> mList;
    /**
     * Mode flag from the caller: the values 2 and 3 turn on the status text, and any value is
     * forwarded to the details screen as "mFromStudentOrTeacher".
     */
    private int mFromWhere = 0;

    public AdapterForGroupCommList(Context context, List<StudentGroupsCommList> list,int mFromWhere) {
        this.mContext = context;
        this.mList = list;
        this.mFromWhere = mFromWhere;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_group_comm_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding does nothing when the list is null or empty.
        if (mList != null && mList.size() > 0) {

            // Cycles through seven colours by position so that neighbouring rows differ; for
            // example, position 9 gives 9 % 7 = 2 and uses R.color.leave, the same colour as
            // position 2.
            if ((position % 7) == 0) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
            } else if ((position % 7) == 1) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
            } else if ((position % 7) == 2) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
            } else if ((position % 7) == 3) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
            } else if ((position % 7) == 4) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
            } else if ((position % 7) == 5) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.payonline));
            } else if ((position % 7) == 6) {
                holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            }

            // date comes as day-month-...
            String[] yearStamp = mList.get(position).getDate().trim().split("-");
            // Only the first two dash-separated pieces are used: the first is shown as the day,
            // and the second chooses the month name.
            String month = yearStamp[1];
            String day = yearStamp[0];

            // The month must be a two-digit string from "01" to "12"; "04" shows the day, a
            // newline and "April", while "4" or any other text falls to the default and shows
            // R.string.na with no day.
            switch (month) {
                case "01": {
                    holder.tv_Date.setText(day + "\nJan");
                    break;
                }
                case "02": {
                    holder.tv_Date.setText(day + "\nFeb");
                    break;
                }
                case "03": {
                    holder.tv_Date.setText(day + "\nMar");
                    break;
                }
                case "04": {
                    holder.tv_Date.setText(day + "\nApril");
                    break;
                }
                case "05": {
                    holder.tv_Date.setText(day + "\nMay");
                    break;
                }
                case "06": {
                    holder.tv_Date.setText(day + "\nJune");
                    break;
                }
                case "07": {
                    holder.tv_Date.setText(day + "\nJuly");
                    break;
                }
                case "08": {
                    holder.tv_Date.setText(day + "\nAug");
                    break;
                }
                case "09": {
                    holder.tv_Date.setText(day + "\nSep");
                    break;
                }
                case "10": {
                    holder.tv_Date.setText(day + "\nOct");
                    break;
                }
                case "11": {
                    holder.tv_Date.setText(day + "\nNov");
                    break;
                }
                case "12": {
                    holder.tv_Date.setText(day + "\nDec");
                    break;
                }
                default:
                    holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                    break;
            }

            // A null or empty title shows R.string.na in its place, and the description below
            // follows the same rule.
            if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                holder.tv_Title.setText(mList.get(position).getTitle());
            } else {
                holder.tv_Title.setText(mContext.getResources().getString(R.string.na));
            }

            // Status text is written only in modes 2 and 3; a null status clears the text to
            // empty.
            if (mFromWhere == 2 || mFromWhere == 3) {
                if(mList.get(position).getStatus()!=null){
                    holder.tv_read_count.setText(mList.get(position).getStatus());
                } else {
                    holder.tv_read_count.setText("");
                }
            }

            // The download marker is visible only when the item has an attachment and that
            // attachment has a non-null filename.
            if (mList.get(position).getAttachment() != null) {
                if (mList.get(position).getAttachment().getFilename() != null) {
                    holder.tv_down.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_down.setVisibility(View.GONE);
                }
            } else {
                holder.tv_down.setVisibility(View.GONE);
            }

            if (mList.get(position).getDesc() != null && !mList.get(position).getDesc().equalsIgnoreCase("")) {
                holder.tv_desc.setText(mList.get(position).getDesc());
            } else {
                holder.tv_desc.setText(mContext.getResources().getString(R.string.na));
            }

            // When tapped, the listener reads the item from mList at the bound position again,
            // sends it as "GroupDetailsPage" along with the mode, and catches and prints any
            // exception instead of letting it escape.
            holder.cv_group_communication.setOnClickListener(v->{
                try {
                    if (null != mList.get(position)) {
                        Intent intent = new Intent(mContext, GroupCommunicationListDetailsActivity.class);
                        intent.putExtra("GroupDetailsPage", mList.get(position));
                        intent.putExtra("mFromStudentOrTeacher", mFromWhere);
                        mContext.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds one row's views, found by id once from layout_for_group_comm_list so that each bind
     * only writes into them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Date, tv_Title, tv_down, tv_desc,tv_read_count;
        private View mViewColor;
        private CardView cv_group_communication;

        public MyViewHolder(View view) {
            super(view);
            tv_Date = view.findViewById(R.id.tv_Date);
            tv_Title = view.findViewById(R.id.tv_Title);
            tv_down = view.findViewById(R.id.tv_down);
            tv_desc = view.findViewById(R.id.tv_desc);
            mViewColor = view.findViewById(R.id.mViewColor);
            cv_group_communication=view.findViewById(R.id.cv_group_communication);
            tv_read_count = view.findViewById(R.id.tv_read_count);
        }
    }
}
