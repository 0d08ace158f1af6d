/*
 * Shows a teacher's attendance days as cards in a RecyclerView and fetches more pages as the user
 * reaches the end. onBindViewHolder turns each AttenList entry into a day-and-month label, in/out
 * times with optional location, a status line and a colour strip chosen by position. When the last
 * row is bound and the paging state allows it, loadDataOnServer requests the next page with stored
 * login credentials. On success, setListOfAtten appends the rows to the shared list and puts a new
 * adapter on the same RecyclerView, carrying the new cursor and has-next flag, so each page
 * extends one growing list.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.AttenList;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten.TeacherAtten;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForTeacherAtten extends RecyclerView.Adapter<AdapterForTeacherAtten.MyViewHolder> {
    private Context mContext;
    private List<AttenList> mAttenList;
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * RecyclerView that setListOfAtten re-configures and hands a replacement adapter to after each
     * page arrives.
     */
    private RecyclerView RV_Atten;
    /**
     * Paging cursor from the server; the value 0 is treated as having no further page, and the
     * next request asks for cursor + 1.
     */
    private int cursor = 0;
    /**
     * Receives the cursor from the latest successful response before it is passed to the
     * replacement adapter.
     */
    int cursor1 = 1;
    /**
     * Whether the server reported another page; it gates the request in onBindViewHolder together
     * with a non-zero cursor.
     */
    private boolean mHasNext = false;
    boolean mHasNext1 = false;

    /**
     * Keeps the caller's list by reference, so rows appended by setListOfAtten land in the same
     * list object that earlier adapters also hold.
     */
    public AdapterForTeacherAtten(Context mContext, List<AttenList> mAttenList, int cursor, boolean mHasNext, RecyclerView RV_Atten) {
        this.mContext = mContext;
        this.mAttenList = mAttenList;
        this.RV_Atten = RV_Atten;
        this.cursor = cursor;
        this.mHasNext = mHasNext;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_teacher_attten, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Any exception while binding, such as a malformed date, is only printed, leaving that
        // row's views as they were.
        try {
            if (mAttenList != null && mAttenList.size() > 0) {
                // The date is split on hyphens with the month second and the day third; a value
                // shaped like yyyy-MM-dd with month 04 and day 05 yields mMonth "04" and mDate
                // "05", shown as "05" over "April". Fewer than three parts throws and lands in the
                // catch below.
                String mSplit[] = mAttenList.get(position).getDate().trim().split("-");
                String mMonth = mSplit[1];
                String mDate = mSplit[2];

                // Only zero-padded two-digit months match; "4" or any other text falls to the
                // default and shows the NA string.
                switch (mMonth) {
                    case "01": {
                        holder.tv_Date.setText(mDate + "\n" + "Jan");
                        break;
                    }
                    case "02": {
                        holder.tv_Date.setText(mDate + "\n" + "Feb");
                        break;
                    }

                    case "03": {
                        holder.tv_Date.setText(mDate + "\n" + "Mar");
                        break;
                    }

                    case "04": {
                        holder.tv_Date.setText(mDate + "\n" + "April");
                        break;
                    }

                    case "05": {
                        holder.tv_Date.setText(mDate + "\n" + "May");
                        break;
                    }

                    case "06": {
                        holder.tv_Date.setText(mDate + "\n" + "June");
                        break;
                    }
                    case "07": {
                        holder.tv_Date.setText(mDate + "\n" + "July");
                        break;
                    }

                    case "08": {
                        holder.tv_Date.setText(mDate + "\n" + "Aug");
                        break;
                    }

                    case "09": {
                        holder.tv_Date.setText(mDate + "\n" + "Sep");
                        break;
                    }

                    case "10": {
                        holder.tv_Date.setText(mDate + "\n" + "Oct");
                        break;
                    }

                    case "11": {
                        holder.tv_Date.setText(mDate + "\n" + "Nov");
                        break;
                    }

                    case "12": {
                        holder.tv_Date.setText(mDate + "\n" + "Dec");
                        break;
                    }

                    default:
                        holder.tv_Date.setText(mContext.getResources().getString(R.string.na));
                        break;
                }

                // A missing in-time shows just ": "; the location is added in parentheses only
                // when it is present as well.
                if (mAttenList.get(position).getInTime() == null) {
                    holder.tv_in_time.setText(": ");
                } else {
                    if (mAttenList.get(position).getInLocation() == null) {
                        holder.tv_in_time.setText(": " + mAttenList.get(position).getInTime());
                    } else {
                        holder.tv_in_time.setText(": " + mAttenList.get(position).getInTime() + " (" + mAttenList.get(position).getInLocation() + ")");
                    }
                }


                // Out-time follows the same rule as in-time: blank after the colon when null,
                // location in parentheses only when present.
                if (mAttenList.get(position).getOutTime() == null) {
                    holder.tv_out_time.setText(": ");
                } else {
                    if (mAttenList.get(position).getOutLocation() == null) {
                        holder.tv_out_time.setText(": " + mAttenList.get(position).getOutTime());
                    } else {
                        holder.tv_out_time.setText(": " + mAttenList.get(position).getOutTime() + " (" + mAttenList.get(position).getOutLocation() + ")");
                    }
                }

                // A null status shows a single space with no colon, unlike the time fields, which
                // keep ": ".
                if (mAttenList.get(position).getStatus() == null) {
                    holder.tv_status.setText(" ");
                } else {
                    holder.tv_status.setText(": " + mAttenList.get(position).getStatus());
                }


                // Reaching the last row requests the next page, if any
                if (position == mAttenList.size() - 1) {
                    // A request is made only when the server gave a non-zero cursor and said more
                    // pages exist; otherwise reaching the last row shows a toast instead.
                    if (cursor != 0 && mHasNext) {
                        loadDataOnServer();
                    } else {
                        Toast.makeText(mContext, "No more record !!", Toast.LENGTH_SHORT).show();
                    }
                }

                // Colours cycle every seven rows by position and do not depend on the status; for
                // example, position 9 gives 9 % 7 = 2 and takes the leave colour.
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Assumes the list is non-null, unlike onBindViewHolder, which checks for null.
        return mAttenList.size();
    }

    /**
     * Holds the row views looked up once by id so that binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Date, tv_in_time, tv_out_time, tv_status;
        private CardView cv_circulars;
        private View mViewColor;

        public MyViewHolder(View view) {
            super(view);
            tv_Date = (TextView) view.findViewById(R.id.tv_Date);
            cv_circulars = (CardView) view.findViewById(R.id.cv_circulars);
            mViewColor = (View) view.findViewById(R.id.mViewColor);
            tv_in_time = (TextView) view.findViewById(R.id.tv_in_time);
            tv_out_time = (TextView) view.findViewById(R.id.tv_out_time);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
        }
    }

    private void loadDataOnServer() {
        // Non-cancelable progress dialog; each exit path below (response, failure, exception,
        // offline) dismisses it if it is still showing.
        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();
        // Credentials come from the "LoginDetails" preferences; missing keys are sent as empty
        // strings.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        String mUsername = mSharedPreferences.getString("Username", "");
        String mPassword = mSharedPreferences.getString("Password", "");
        if (AndroidUtils.isInternetConnected(mContext)) {
            try {
                // Asks for the page after the current cursor, e.g. cursor 3 requests 4. The
                // callback runs later, after this method has returned.
                Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getTeacherAttenList(mUsername, mPassword, cursor + 1, null).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // A null body, as Retrofit gives for non-success HTTP codes, ends with the
                        // generic error toast.
                        if (response.body() != null) {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {
                                // A status of 1 marks success; any other value shows the server's
                                // "err" text.
                                if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                    TeacherAtten teacherAtten = new Gson().fromJson(response.body(), TeacherAtten.class);
                                    if (teacherAtten != null && teacherAtten.getData() != null && teacherAtten.getData().getList() != null && teacherAtten.getData().getList() != null) {
                                        // The new cursor and has-next flag are stored here and
                                        // passed to the replacement adapter built in
                                        // setListOfAtten.
                                        cursor1 = teacherAtten.getData().getCursor();
                                        mHasNext = teacherAtten.getData().isHn();
                                        setListOfAtten(teacherAtten.getData().getList(), cursor1, mHasNext);
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (pDialog.isShowing()) {
                                pDialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismissWithAnimation();
                        }
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                if (pDialog.isShowing()) {
                    pDialog.dismissWithAnimation();
                }
                e.printStackTrace();
            }
        } else {
            // Without a connection no request is sent: the dialog is closed, a toast appears and
            // the shared error dialog is shown.
            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * The parameters shadow the fields, so this.mAttenList is the shared list and mAttenList is
     * the new page. An empty or null page only shows a "no data" toast and leaves the paging state
     * as it was.
     */
    private void setListOfAtten(List<AttenList> mAttenList, int cursor, boolean mHasNext) {
        try {
            if (mAttenList != null && mAttenList.size() > 0) {
                // Appending before the new adapter is built means it starts with every row loaded
                // so far.
                this.mAttenList.addAll(mAttenList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                RV_Atten.setLayoutManager(layoutManager);
                // The replacement adapter shares this list but carries the new cursor and flag, so
                // the next time the last row is bound the paging check uses the fresh state.
                AdapterForTeacherAtten itemAdapter = new AdapterForTeacherAtten(mContext, this.mAttenList, cursor, mHasNext, RV_Atten);
                RV_Atten.setAdapter(itemAdapter);
                RV_Atten.setItemAnimator(new DefaultItemAnimator());
                // Fixed size tells the RecyclerView that content changes do not alter its own
                // dimensions.
                RV_Atten.setHasFixedSize(true);
                itemAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
