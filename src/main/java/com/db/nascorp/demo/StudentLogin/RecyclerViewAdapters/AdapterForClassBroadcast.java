/*
 * Shows class broadcast messages as cards in a RecyclerView and loads more of them from the server
 * when asked. onBindViewHolder fills each card from a ClassBroadcastMessage, choosing which fields
 * appear by the mFromWhere mode, and on the last card shows a load-more button while mHasNext is
 * true. Tapping that button calls loadDataOnServer, which picks the student, employee or admin
 * request by mode and sends the next cursor value. On success it appends the returned messages to
 * the same list and notifies the adapter. The cursor and mHasNext fields are state shared between
 * binding and these callbacks, and each successful page replaces them.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Activities.ClassBrodcastsDetailsActivity;
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcast;
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcastMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The list passed in is held by reference and grown in place, so the caller's list also receives
 * every appended page.
 */
public class AdapterForClassBroadcast extends RecyclerView.Adapter<AdapterForClassBroadcast.MyViewHolder> {
    private final Context mContext;
    private final List<ClassBroadcastMessage> mList;
    /**
     * Mode switch: 1 uses the student request and hides read counts and sections; 2 shows both and
     * uses the employee request; 3 shows sections and uses the admin request. Any other value
     * shows neither, and loadDataOnServer then starts no request.
     */
    private int mFromWhere=0;
    /**
     * Paging position, starting at 1, so the first load-more asks for "2". After each successful
     * page it is replaced by the cursor the server returns: if the server answers with 2, the next
     * request sends "3".
     */
    int cursor=1;
    /**
     * Whether more messages exist. The constructor sets it, each successful page overwrites it
     * from the hn flag, and it is read only when binding the last row.
     */
    private boolean mHasNext;

    /**
     * mList must be non-null, because getItemCount reads its size without a check.
     */
    public AdapterForClassBroadcast(Context mContext, List<ClassBroadcastMessage> mList, boolean mHasNext,int mFromWhere) {
        this.mContext = mContext;
        this.mList = mList;
        this.mHasNext=mHasNext;
        this.mFromWhere=mFromWhere;
    }

    @NonNull
    @Override
    public AdapterForClassBroadcast.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself; the
        // parent is still passed so the layout params from the row layout apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_class_broadcast, parent, false);
        return new AdapterForClassBroadcast.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterForClassBroadcast.MyViewHolder holder, int position) {
        try {
            // The whole body sits in one try, so an exception raised by a row's data is printed
            // instead of ending the app.
            if (mList != null && mList.size() > 0) {
                // Only mode 2 shows the read count, wrapped in brackets; a status of 5 displays "(
                // 5 )". A null status hides the view.
                if(mFromWhere==2){
                    if(mList.get(position).getStatus()!=null){
                        holder.tv_read_count.setVisibility(View.VISIBLE);
                        String mS = "( " + mList.get(position).getStatus() + " )";
                        holder.tv_read_count.setText(mS);
                    } else {
                        holder.tv_read_count.setVisibility(View.GONE);
                    }
                }else{
                    holder.tv_read_count.setVisibility(View.GONE);
                }

                // Each text field falls back to the na string when its value is null or empty. The
                // date text set here is replaced further down by the year-and-month form.
                if (mList.get(position).getDate() != null && !mList.get(position).getDate().equalsIgnoreCase("")) {
                    holder.tv_Date.setText(mList.get(position).getDate());
                } else {
                    holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getTitle() != null && !mList.get(position).getTitle().equalsIgnoreCase("")) {
                    holder.tv_title.setText(mList.get(position).getTitle());
                } else {
                    holder.tv_title.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getDesc() != null && !mList.get(position).getDesc().equalsIgnoreCase("")) {
                    holder.tv_desc.setText(mList.get(position).getDesc());
                } else {
                    holder.tv_desc.setText(mContext.getResources().getString(R.string.na));
                }

                if (mList.get(position).getCreatedBy() != null && !mList.get(position).getCreatedBy().equalsIgnoreCase("")) {
                    holder.tv_GivenBy.setText(mList.get(position).getCreatedBy());
                } else {
                    holder.tv_GivenBy.setText(mContext.getResources().getString(R.string.na));
                }


                // Modes 2 and 3 always show the sections line with its "Sec : " prefix, even when
                // no sections are given, in which case the prefix stands alone.
                if(mFromWhere==2 || mFromWhere==3){
                    holder.tv_sections.setVisibility(View.VISIBLE);
                    String mS="";
                    if (mList.get(position).getSections() != null && !mList.get(position).getSections().equalsIgnoreCase("")) {
                        mS="Sec : "+mList.get(position).getSections();
                    } else {
                        mS="Sec : ";
                    }
                    holder.tv_sections.setText(mS);
                }else{
                    holder.tv_sections.setVisibility(View.GONE);
                }

                // The colour stripe cycles through seven colours by position, so rows repeat the
                // pattern every seven. Row 9 gives 9 % 7 = 2 and takes the leave colour. Positions
                // are never negative, so exactly one branch matches.
                if(position % 7 == 0) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                }else if(position % 7 == 1) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                }else if(position % 7 == 2) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                }else if(position % 7 == 3) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                }else if(position % 7 == 4) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                }else if(position % 7 == 5) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.payonline));
                }else if(position % 7 == 6) {
                    holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                }

                // The download marker is shown whenever getAttachment returns non-null, with no
                // check on what the attachment holds.
                if (mList.get(position).getAttachment() != null) {
                    holder.tv_down.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_down.setVisibility(View.GONE);
                }


                // Expects a hyphen-separated date with the year first and a two-digit month
                // second. A year part Y with month "07" displays as Y, a line break, then "July".
                String[] sDate = mList.get(position).getDate().trim().split("-");
                String mMonth = sDate[1];
                String mYearAlter = sDate[0];

                switch (mMonth) {
                    case "01":
                        String month = mYearAlter+"\nJan" ;
                        holder.tv_Date.setText(month);
                        break;
                    case "02":
                        String month1 = mYearAlter+"\nFeb" ;
                        holder.tv_Date.setText(month1);
                        break;
                    case "03":
                        String month2 = mYearAlter+"\nMar" ;
                        holder.tv_Date.setText(month2);
                        break;
                    case "04":
                        String month3 = mYearAlter+"\nApril" ;
                        holder.tv_Date.setText(month3);
                        break;
                    case "05":
                        String month4 = mYearAlter+"\nMay" ;
                        holder.tv_Date.setText(month4);
                        break;
                    case "06":
                        String month5 = mYearAlter+"\nJune" ;
                        holder.tv_Date.setText(month5);
                        break;
                    case "07":
                        String month6 = mYearAlter+"\nJuly" ;
                        holder.tv_Date.setText(month6);
                        break;
                    case "08":
                        String month7 = mYearAlter+"\nAug" ;
                        holder.tv_Date.setText(month7);
                        break;
                    case "09":
                        String month8 = mYearAlter+"\nSep" ;
                        holder.tv_Date.setText(month8);
                        break;
                    case "10":
                        String month9 = mYearAlter+"\nOct" ;
                        holder.tv_Date.setText(month9);
                        break;
                    case "11":
                        String month10 = mYearAlter+"\nNov" ;
                        holder.tv_Date.setText(month10);
                        break;
                    case "12":
                        String month11 = mYearAlter+"\nDec" ;
                        holder.tv_Date.setText(month11);
                        break;
                    // A month not written as "01" to "12", such as "7" with no leading zero, shows
                    // the na string instead.
                    default:
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                }

                // The lambda captures the bind-time position and sends both the message and the
                // mode to the details activity under these two extra keys.
                holder.cv_class_broadcast.setOnClickListener(v -> {
                    try {
                        if (mList.get(position) != null) {
                            Intent intent = new Intent(mContext, ClassBrodcastsDetailsActivity.class);
                            intent.putExtra("mClassBroardcastObj", mList.get(position));
                            intent.putExtra("mFromStudentOrTeacher", mFromWhere);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // Only the row that is last when it is bound gets the load-more button. If the
                // server has nothing more, a toast appears each time that last row is bound. The
                // index is captured so the response can refresh this row and insert the new rows
                // after it.
                int mIndexPath=holder.getAbsoluteAdapterPosition();
                if (mIndexPath == (mList.size() - 1)) {
                        if(mHasNext){
                            holder.tv_load_more.setVisibility(View.VISIBLE);
                            holder.tv_load_more.setOnClickListener(view -> loadDataOnServer(mIndexPath));
                        }else{
                            Toast.makeText(mContext,"No more record !!",Toast.LENGTH_SHORT).show();
                        }
                }else{
                    // Hiding the button on every other row matters because holders are recycled. A
                    // holder that once served as the last row would otherwise keep its button when
                    // it is reused further up.
                    holder.tv_load_more.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the page after the row at mIndexPath and appends it. A modal, non-cancelable
     * progress dialog is shown first, and each branch dismisses it on response, on failure or when
     * there is no connection. Credentials come from the LoginDetails preferences; sid goes with
     * the student request and eid with the other two. Missing keys fall back to an empty string
     * and 0.
     */
    private void loadDataOnServer(int mIndexPath) {
        SweetAlertDialog loader = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        loader.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loader.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        loader.setCancelable(false);
        loader.show();


        SharedPreferences mPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mName = mPreferences.getString("Username", "");
        String mPass = mPreferences.getString("Password", "");
        int sid = mPreferences.getInt("sid", 0);
        int eid = mPreferences.getInt("eid", 0);

        if(mFromWhere==1){

            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // The page is requested as the string form of cursor plus one.
                    Call<JsonObject> mObjectCall = api.getStudentClassBroadcast(mName, mPass, sid,String.valueOf(cursor + 1));
                    // enqueue runs the call asynchronously. Retrofit on Android delivers the
                    // callbacks on the main thread, which is why they can change the list and
                    // notify the adapter directly.
                    mObjectCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (loader.isShowing()) {
                                loader.dismissWithAnimation();
                            }
                            if(response.body()!=null){
                                // Only status 1 counts as success. Any other status leaves the
                                // list, cursor and mHasNext unchanged.
                                if(response.body()!=null && response.body().get("status").getAsInt()==1){
                                    Gson mGson=new Gson();
                                    ClassBroadcast mClassBroadcast=mGson.fromJson(response.body(), ClassBroadcast.class);
                                    if(mClassBroadcast!=null && mClassBroadcast.getData()!=null && mClassBroadcast.getData().getMessages()!=null){
                                        cursor=mClassBroadcast.getData().getCursor();
                                        mHasNext=mClassBroadcast.getData().isHn();
                                        mList.addAll(mClassBroadcast.getData().getMessages());
                                        // The old last row is rebound; it is no longer last, so
                                        // its load-more button hides. The new rows are inserted
                                        // right after it. With 10 rows, mIndexPath 9 and 4 new
                                        // messages, row 9 is refreshed and rows 10 to 13 are
                                        // inserted.
                                        notifyItemChanged(mIndexPath);
                                        notifyItemRangeInserted(mIndexPath + 1, mClassBroadcast.getData().getMessages().size());
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (loader.isShowing()) {
                                loader.dismissWithAnimation();
                            }
                            // On failure the list is untouched and no row is rebound, so the last
                            // row keeps its load-more button and the user can try again.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no connection, no request is made: the dialog closes, a toast appears and
                // the shared error dialog is shown.
                if (loader.isShowing()) {
                    loader.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }

        }else if(mFromWhere==2 || mFromWhere==3){
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    ApiInterface api = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Mode 3 goes to the admin request and mode 2 to the employee request. Both
                    // send eid, not sid.
                    Call<JsonObject> mObjectCall = mFromWhere==3 ? api.getAdminClassBroadcast(mName, mPass, eid,String.valueOf(cursor + 1)) : api.getEmployeeClassBroadcast(mName, mPass, eid,String.valueOf(cursor + 1));
                    mObjectCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            if (loader.isShowing()) {
                                loader.dismissWithAnimation();
                            }
                            if(response.body()!=null){
                                // Parsing is wrapped here, so a body without a usable status
                                // field, or one Gson cannot map, is printed instead of being
                                // thrown out of the callback.
                                try{
                                    if(response.body().get("status").getAsInt()==1){
                                        Gson mGson=new Gson();
                                        ClassBroadcast mClassBroadcast=mGson.fromJson(response.body(), ClassBroadcast.class);
                                        if(mClassBroadcast!=null && mClassBroadcast.getData()!=null && mClassBroadcast.getData().getMessages()!=null){
                                            cursor=mClassBroadcast.getData().getCursor();
                                            mHasNext=mClassBroadcast.getData().isHn();
                                            mList.addAll(mClassBroadcast.getData().getMessages());
                                            // Same refresh-then-insert order as the student
                                            // branch: the old last row hides its button and the
                                            // new messages follow it.
                                            notifyItemChanged(mIndexPath);
                                            notifyItemRangeInserted(mIndexPath + 1, mClassBroadcast.getData().getMessages().size());
                                        }
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            if (loader.isShowing()) {
                                loader.dismissWithAnimation();
                            }
                            // The list, cursor and mHasNext stay as they were, so the button on
                            // the last row remains available for another attempt.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (loader.isShowing()) {
                    loader.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // The dialog closes before the toast and error dialog, so the user is not left
                // behind a non-cancelable spinner.
                AndroidUtils.errorDialogShow(mContext);
            }
        }


    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so rows appended by loadDataOnServer are included once
        // the insert notification arrives.
        return mList.size();
    }

    /**
     * Looks up each child view once when a row is inflated, so binding only sets values on cached
     * references.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CardView cv_class_broadcast;
        private final View mViewColor;
        private final TextView tv_Date, tv_title, tv_desc, tv_GivenBy, tv_read_count, tv_down, tv_sections;
        private final LinearLayout tv_load_more;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_class_broadcast = itemView.findViewById(R.id.cv_class_broadcast);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            tv_Date = itemView.findViewById(R.id.tv_Date);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_GivenBy = itemView.findViewById(R.id.tv_GivenBy);
            tv_read_count = itemView.findViewById(R.id.tv_read_count);
            tv_sections = itemView.findViewById(R.id.tv_sections);
            tv_load_more = itemView.findViewById(R.id.tv_load_more);
        }
    }
}
