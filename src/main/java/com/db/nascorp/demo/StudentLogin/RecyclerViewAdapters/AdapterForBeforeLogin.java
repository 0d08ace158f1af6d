/*
 * Lists schools to choose from before login. Each card shows the name with the town, the short
 * name, the address and a logo loaded through Picasso. Tapping a card saves that school's details
 * in the "LoginDetails_BaseUrl" shared preferences, starts LoginActivity with the school object,
 * and then finishes the host. That last step only works when the stored context is an Activity.
 * Errors during binding and in the tap handler are caught and printed.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Activities.LoginActivity;
import com.db.nascorp.demo.StudentLogin.Entity.AllSchool;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterForBeforeLogin extends RecyclerView.Adapter<AdapterForBeforeLogin.MyViewHolder> {

    /**
     * Final references, set once in the constructor and shared by binding and the click listener.
     */
    private final List<AllSchool> mList;
    private final Context mContext;

    public AdapterForBeforeLogin(Context context, List<AllSchool> mList) {
        mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated unattached, because RecyclerView attaches rows itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_before_login, parent, false);
        return new MyViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            // With a null or empty list no card is bound.
            if (mList != null && mList.size() > 0) {

                // A null town becomes a single space, so the label never contains "null". For
                // example, name "Hill School" with no town shows as "Hill School" followed by two
                // spaces.
                String str_town = mList.get(position).getTown() == null ? " " : mList.get(position).getTown();
                String str_name = mList.get(position).getName() + " " + str_town;
                String str_shName = "Short Name : " + mList.get(position).getShort_name();

                holder.tv_schoolName.setText(str_name);
                holder.tv_City.setText(str_shName);
                holder.tv_Address.setText(mList.get(position).getAddress());

                // Without a logo URL, any pending Picasso load for this view is cancelled and the
                // image is cleared. This keeps a recycled card from showing, or later receiving,
                // another school's logo.
                if (mList.get(position).getLogo() != null && mList.get(position).getLogo().getServingUrl() != null) {
                    Picasso.with(mContext).load(mList.get(position).getLogo().getServingUrl()).into(holder.iv_school_pic);
                } else {
                    Picasso.with(mContext).cancelRequest(holder.iv_school_pic);
                    holder.iv_school_pic.setImageDrawable(null);
                }

                holder.ll_oneSchool.setOnClickListener(view -> {

                    try {
                        // Logs the school's URL and name at error level on every tap.
                        Log.e("BASE URL", mList.get(position).getUrl() + "School Name - : " + mList.get(position).getName());

                        // Defaults to an empty string, so "ImageURL" is still written when the
                        // school has no logo.
                        String imgURL = "";
                        if (mList.get(position).getLogo() != null && mList.get(position).getLogo().getServingUrl() != null) {
                            imgURL = mList.get(position).getLogo().getServingUrl();
                        }

                        // MODE_PRIVATE keeps the file to this app. apply() updates the in-memory
                        // values at once and writes to disk in the background.
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE).edit();
                        editor.putString("ImageURL", imgURL);
                        editor.putString("BaseURL", mList.get(position).getUrl());
                        editor.putString("SchoolName", mList.get(position).getName());
                        editor.putString("Town", mList.get(position).getTown());
                        editor.putString("ShortName", mList.get(position).getShort_name());
                        editor.putString("Phone", mList.get(position).getPhoneNo());
                        editor.apply();


                        // Starting LoginActivity
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // This compiles only if AllSchool is Serializable or Parcelable, because
                        // putExtra has overloads for just those object types.
                        intent.putExtra("AllSchoolObj", mList.get(position));
                        mContext.startActivity(intent);

                        // Finishing after startActivity removes the school list from the back
                        // stack. A non-Activity context makes this cast throw after LoginActivity
                        // has already been started, and the catch prints that.
                        Activity activity = (Activity) mContext;
                        activity.finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size.
        return mList.size();
    }

    /**
     * Static holder, with no adapter reference. Its fields are filled once in the constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final CardView ll_oneSchool;
        private final ImageView iv_school_pic;
        private TextView tv_schoolName, tv_City, tv_Address;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_oneSchool = itemView.findViewById(R.id.ll_oneSchool);
            iv_school_pic = itemView.findViewById(R.id.iv_school_pic);
            tv_schoolName = itemView.findViewById(R.id.tv_schoolName);
            tv_City = itemView.findViewById(R.id.tv_City);
            tv_Address = itemView.findViewById(R.id.tv_Address);
        }
    }
}
