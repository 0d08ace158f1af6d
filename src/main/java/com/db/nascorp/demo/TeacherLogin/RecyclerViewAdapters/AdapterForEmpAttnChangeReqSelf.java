/*
 * Shows a list of attendance-change requests as read-only cards. RecyclerView asks
 * onCreateViewHolder to inflate the card layout, and MyViewHolder looks up the card's views once.
 * onBindViewHolder then fills those views from the AttRequests at that row: photo, name with code,
 * actual and requested status, remarks, dates, updater and decision. Each card gets a side stripe
 * color chosen by row position and a status color chosen by the request's status text. The list
 * given to the constructor is kept by reference and is the only source for the item count and the
 * bound data.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.AttRequests;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForEmpAttnChangeReqSelf extends RecyclerView.Adapter<AdapterForEmpAttnChangeReqSelf.MyViewHolder> {
    /**
     * Must be non-null, since getItemCount reads its size without a check.
     */
    private List<AttRequests> mList;
    private Context mContext;
    private String mUsername, mPassword;

    public AdapterForEmpAttnChangeReqSelf(Context mContext, List<AttRequests> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn_req_self, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            if (mList != null && mList.size() > 0) {
                //Read stored login details
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                mUsername = sharedPreferences.getString("Username", "");
                mPassword = sharedPreferences.getString("Password", "");

                // Data comes from the holder's absolute adapter position, while the stripe color
                // below uses the position argument passed in.
                final AttRequests mDataQuick = mList.get(holder.getAbsoluteAdapterPosition());

                //View Color Code----------------------------
                if (position % 7 == 0) {
                    // The stripe color cycles through seven colors by row position, so it repeats
                    // every seven rows. Row 9 gives 9 % 7 = 2 and takes the leave color, the same
                    // as row 2; the request's own content plays no part.
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.present));
                } else if (position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.absent));
                } else if (position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.leave));
                } else if (position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.cal_event));
                } else if (position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                }


                if (mDataQuick != null) {

                    //Set Profile Image
                    if (mDataQuick.getImg() != null && !mDataQuick.getImg().equalsIgnoreCase("")) {
                        // A non-empty image URL is loaded into the round photo, and a null or
                        // empty one falls back to the bundled placeholder. Either way a recycled
                        // card gets a new image rather than keeping the previous row's photo.
                        Picasso.with(mContext).load(mDataQuick.getImg()).into(holder.iv_CircularImageViewProfile);
                    } else {
                        Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageViewProfile);
                    }

                    // Reads as name, space, code in parentheses, e.g. code 42 gives "Name ( 42 )".
                    holder.tv_empNameCode.setText(mDataQuick.getEmpName() + " ( " + mDataQuick.getEmpCode() + " )");
                    holder.tv_ActualStatus.setText(mDataQuick.getActualStatus());
                    holder.tv_RequestedStatus.setText(mDataQuick.getReqStatus());
                    holder.tv_Remarks.setText(mDataQuick.getRemarks());
                    holder.tv_date_self.setText(mDataQuick.getDate());
                    holder.tv_ReqOn.setText("Requested On : " + mDataQuick.getReqOn());

                    String mUpdatedBy;
                    // A null updater becomes a single space, so the label reads "Updated By :  "
                    // instead of the "Updated By : null" that string concatenation would produce.
                    if (mDataQuick.getUpdatedBy() != null) {
                        mUpdatedBy = mDataQuick.getUpdatedBy();
                    } else {
                        mUpdatedBy = " ";
                    }
                    holder.tv_AppRejBy.setText("Updated By : " + mUpdatedBy);
                    holder.tv_AppRejRemarks.setText(mDataQuick.getUpdatedRemarks());

                    holder.tv_AppOrRej.setText(mDataQuick.getStatus());
                    // Matching ignores case. Any other text leaves the strip with its layout color
                    // or the color from the card's previous row, and a null status throws here
                    // into the catch below.
                    if (mDataQuick.getStatus().equalsIgnoreCase("Rejected")) {
                        holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    } else if (mDataQuick.getStatus().equalsIgnoreCase("Pending")) {
                        holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
                    } else if (mDataQuick.getStatus().equalsIgnoreCase("Approved")) {
                        holder.ll_status_color.setBackgroundColor(mContext.getResources().getColor(R.color.green));
                    }
                }
            }

        } catch (Exception e) {
            // Any exception during binding is only printed, and the card keeps whatever was set
            // before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the card's views, looked up once when the holder is created so that binding does not
     * search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircularImageView iv_CircularImageViewProfile;
        private final View mViewColor;
        private TextView tv_empNameCode, tv_ActualStatus, tv_RequestedStatus, tv_Remarks, tv_date_self, tv_AppRejBy, tv_AppRejRemarks, tv_AppOrRej, tv_ReqOn;
        private CardView cv_parent;
        private LinearLayout ll_status_color;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_CircularImageViewProfile = itemView.findViewById(R.id.iv_CircularImageViewProfile);
            tv_empNameCode = itemView.findViewById(R.id.tv_empNameCode);
            tv_ActualStatus = itemView.findViewById(R.id.tv_ActualStatus);
            tv_RequestedStatus = itemView.findViewById(R.id.tv_RequestedStatus);
            tv_Remarks = itemView.findViewById(R.id.tv_Remarks);
            tv_date_self = itemView.findViewById(R.id.tv_date_self);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_AppRejBy = itemView.findViewById(R.id.tv_AppRejBy);
            tv_AppRejRemarks = itemView.findViewById(R.id.tv_AppRejRemarks);
            ll_status_color = itemView.findViewById(R.id.ll_status_color);
            tv_AppOrRej = itemView.findViewById(R.id.tv_AppOrRej);
            tv_ReqOn = itemView.findViewById(R.id.tv_ReqOn);
            cv_parent = itemView.findViewById(R.id.cv_parent);
        }
    }
}
