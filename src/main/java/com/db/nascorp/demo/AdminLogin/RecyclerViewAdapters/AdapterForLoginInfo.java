/*
 * Shows login figures as a table with one row per category string from LoginInfoData. Each row
 * shows the category as its date column and two values taken from either the employee or the
 * student series, chosen by fromWhere. The row position indexes the category list and the data
 * arrays of the first two series at once, so those arrays are expected to line up with the
 * categories. Any exception while binding is caught and printed, and the row's views keep whatever
 * they held before.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfoData;
import com.db.nascorp.demo.R;

import java.util.Arrays;
import java.util.List;

public class AdapterForLoginInfo extends RecyclerView.Adapter<AdapterForLoginInfo.MyViewHolder> {
    private LoginInfoData mLoginInfoObj;
    private List<String> mListCategories;
    private Context mContext;
    /**
     * Only 1 and 2 are handled in onBindViewHolder. Any other value leaves every row's text views
     * untouched.
     */
    private int mFromWhere; //1.Employee 2.Student

    public AdapterForLoginInfo(Context context, LoginInfoData loginInfoObj, int fromWhere){
        mLoginInfoObj = loginInfoObj;
        mContext = context;
        // Arrays.asList gives a fixed-size list backed by the categories array, and its size is
        // the row count. loginInfoObj is used here before any null check, so it must not be null.
        mListCategories = Arrays.asList(loginInfoObj.getCategories());
        mFromWhere = fromWhere;
    }

    @NonNull
    @Override
    public AdapterForLoginInfo.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_login_info, parent, false);
        return new AdapterForLoginInfo.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForLoginInfo.MyViewHolder holder, int position) {
        try{
        // Example: with fromWhere 1 and position 2, tv_date shows the third category. tv_website
        // shows element 2 of the first employee series and tv_mobile_app shows element 2 of the
        // second.
        if (mFromWhere == 1){
            if (mListCategories != null & mListCategories.size() > 0){
                holder.tv_date.setText(mListCategories.get(position));
            }

            if (mLoginInfoObj != null){
                if (mLoginInfoObj.getEmployee() != null){
                    // Appending "" makes setText receive a String whatever the element type is.
                    // Series 0 feeds the website column and series 1 the mobile app column, so at
                    // least two series are needed.
                    holder.tv_website.setText(mLoginInfoObj.getEmployee().get(0).getData()[position]+"");
                    holder.tv_mobile_app.setText(mLoginInfoObj.getEmployee().get(1).getData()[position]+"");
                }
                }

        }else if (mFromWhere == 2){
            if (mListCategories != null & mListCategories.size() > 0){
                holder.tv_date.setText(mListCategories.get(position));
            }

            if (mLoginInfoObj != null){
            if (mLoginInfoObj.getStudent() != null){
                holder.tv_website.setText(mLoginInfoObj.getStudent().get(0).getData()[position]+"");
                holder.tv_mobile_app.setText(mLoginInfoObj.getStudent().get(1).getData()[position]+"");
            }
        }
        }
    }catch (Exception e){
            // This is reached by an index past the end of a data array, or by a series list with
            // fewer than two entries.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mListCategories.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date;
        private TextView tv_website;
        private TextView tv_mobile_app;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_website = itemView.findViewById(R.id.tv_website);
            tv_mobile_app = itemView.findViewById(R.id.tv_mobile_app);
        }
    }
}
