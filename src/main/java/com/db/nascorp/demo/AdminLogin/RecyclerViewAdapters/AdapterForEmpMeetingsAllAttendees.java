/*
 * Binds meeting attendees to list rows, colours each attendee's reply status, and runs a
 * multi-select mode plus two server actions. A long press on a row hides the activity's static
 * toolbar, shows the secondary action bar and starts selection. Later taps toggle rows, keeping
 * each row's selected flag and the shared id list in step, and the count label shows the list
 * size. Outside selection mode, a tap opens a dialog whose text is sent through Retrofit as host
 * remarks. Confirming delete sends the selected ids and, on success, reloads the attendees and
 * swaps in a new adapter built from the same widgets by mSetListOfAttendees. The close icon clears
 * every selected flag and does the same rebuild.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingViewAttendeesActivity;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Attendees;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.MeetingAttendees;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance holds one selection session: the flag and id list below live in the adapter, so
 * replacing the adapter through mSetListOfAttendees starts a fresh session with no ids selected.
 */
public class AdapterForEmpMeetingsAllAttendees extends RecyclerView.Adapter<AdapterForEmpMeetingsAllAttendees.MyViewHolder> {

    /********global variable and Widget******/
    private Context mContext;
    /**
     * Attendee rows, kept as passed in rather than copied; selected flags are written onto these
     * objects, so they survive when the same list is handed to a new adapter.
     */
    private List<Attendees> mList;
    private ImageView iv_close;
    /**
     * Views owned by the hosting screen and shared by every row: onBindViewHolder attaches
     * listeners to the action bar's delete button and close icon and writes the count label.
     */
    private LinearLayout ll_sec_action_bar, ll_delete;
    private TextView tv_count;
    private RecyclerView mRecyclerViewAllAttendees;


    /**
     * True while selection mode is on; it sends a row tap to selection toggling instead of the
     * remarks dialog, and makes any further long press do nothing.
     */
    private boolean isLongPressed = false;

    /**
     * Ids of attendees selected in this session, in tap order; its size drives the count label and
     * its contents become the delete request.
     */
    private List<Integer> mListOfSelectedIDs = new ArrayList<>();

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView iv_CircularImageViewChat;
        private TextView tv_name, tv_Dept;
        private LinearLayout ll_parent;
        private TextView tvStatus, tvReason, tvHostRemarks;

        public MyViewHolder(View view) {
            super(view);
            iv_CircularImageViewChat = view.findViewById(R.id.iv_CircularImageViewChat);
            tv_name = view.findViewById(R.id.tv_name);
            tv_Dept = view.findViewById(R.id.tv_Dept);
            ll_parent = view.findViewById(R.id.ll_parent);

            tvStatus = view.findViewById(R.id.tvStatus);
            tvReason = view.findViewById(R.id.tvReason);
            tvHostRemarks = view.findViewById(R.id.tvHostRemarks);
        }
    }

    /**
     * Stores references only, so selection changes made here write straight into the caller's
     * Attendees objects and widgets.
     */
    public AdapterForEmpMeetingsAllAttendees(Context mContext,
                                             RecyclerView mRecyclerViewAllAttendees,
                                             List<Attendees> mList1, LinearLayout ll_sec_action_bar,
                                             ImageView iv_close, TextView tv_count, LinearLayout ll_delete) {
        this.mContext = mContext;
        this.mList = mList1;
        this.iv_close = iv_close;
        this.tv_count = tv_count;
        this.ll_delete = ll_delete;
        this.ll_sec_action_bar = ll_sec_action_bar;
        this.mRecyclerViewAllAttendees = mRecyclerViewAllAttendees;
    }

    @NonNull
    @Override
    public AdapterForEmpMeetingsAllAttendees.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_all_attendees, parent, false);
        return new AdapterForEmpMeetingsAllAttendees.MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull AdapterForEmpMeetingsAllAttendees.MyViewHolder holder, int position) {
        try {
            // A null or empty list leaves the row as it is.
            if (mList != null && mList.size() > 0) {
                // Background follows the attendee's selected flag on every bind, so a recycled row
                // takes the right colour instead of keeping the previous attendee's.
                if (mList.get(holder.getAbsoluteAdapterPosition()).isSelected()) {
                    holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selectionColor));
                } else {
                    holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }


                // Registered again on every bind, so the lambda from the last bound row is the
                // active one; it uses only shared state. The rebuild also drops the id list,
                // because the new adapter starts with an empty one.
                iv_close.setOnClickListener(view -> {
                    try {
                        EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.VISIBLE);
                        ll_sec_action_bar.setVisibility(View.GONE);
                        isLongPressed = false;
                        for (Attendees sb : mList) {
                            sb.setSelected(false);
                        }
                        mSetListOfAttendees(mRecyclerViewAllAttendees, mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                String mFirstName = mList.get(holder.getAbsoluteAdapterPosition()).getName();
                String mEmpCode = mList.get(holder.getAbsoluteAdapterPosition()).getEmpCode();
                holder.tv_name.setText(mFirstName + " (" + mEmpCode + ") ");
                holder.tv_Dept.setText(mList.get(holder.getAbsoluteAdapterPosition()).getDept());


                // Reset first because rows are recycled; otherwise a row whose statusId is null or
                // outside 1 to 3 would keep the status text and reason of the attendee it showed
                // before.
                holder.tvStatus.setText("");
                holder.tvReason.setVisibility(View.GONE);
                // statusId 1, 2 and 3 each get their own string and colour, and only 3 shows the
                // reason line with the attendee's remarks; any other value leaves the status
                // blank.
                if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() != null) {
                    if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() == 1) {
                        holder.tvStatus.setText(mContext.getResources().getString(R.string.statusKnown));
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.leave_pending));
                        holder.tvReason.setVisibility(View.GONE);

                    } else if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() == 2) {
                        holder.tvStatus.setText(mContext.getResources().getString(R.string.statusWillAttend));
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.present));
                        holder.tvReason.setVisibility(View.GONE);
                    } else if (mList.get(holder.getAbsoluteAdapterPosition()).getStatusId() == 3) {
                        holder.tvStatus.setText(mContext.getResources().getString(R.string.statusWonBeAttend));
                        holder.tvReason.setVisibility(View.VISIBLE);
                        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));

                        //TODO: SET REMARKS
                        String mReason = mList.get(holder.getAbsoluteAdapterPosition()).getEmpRemarks();
                        holder.tvReason.setText(mReason);
                    }
                }

                //TODO: SET HOST REMARKS
                String mHostRemarks = mList.get(holder.getAbsoluteAdapterPosition()).getHostRemarks();
                // Set on every bind, even to null, so a recycled row never keeps another
                // attendee's host remarks.
                holder.tvHostRemarks.setText(mHostRemarks);

                // Tapping the reason line shows the attendee's remarks in a separate dialog, read
                // from the holder's current position when the tap happens.
                holder.tvReason.setOnClickListener(view -> {
                    Dialog dialog = new Dialog(mContext);
                    // A transparent window background means only the inflated layout's own
                    // background is drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.layout_for_view_more);

                    //TODO: SET REMARKS
                    TextView tv_viewMore = dialog.findViewById(R.id.tvName);
                    tv_viewMore.setText(mList.get(holder.getAbsoluteAdapterPosition()).getEmpRemarks());

                    TextView tv_close = dialog.findViewById(R.id.tv_close);
                    tv_close.setOnClickListener(view1 -> dialog.dismiss());

                    dialog.show();
                });


                // Like the close icon, this listener is replaced on each bind. Its second argument
                // is getmId of the row captured by the latest bind, which
                // mDeleteAllSelectedAttendees uses only as the meeting id to reload.
                ll_delete.setOnClickListener(view -> {
                    try {
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("you want to delete of all the selected records?")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    //TODO: DELETE ALL THE SELECTED ATTENDEES
                                    EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.VISIBLE);
                                    // Selection mode ends before the request is sent, but the
                                    // selected flags and the id list are not cleared here.
                                    ll_sec_action_bar.setVisibility(View.GONE);
                                    isLongPressed = false;
                                    // If no ids are selected, confirming only leaves selection
                                    // mode and sends nothing.
                                    if (mListOfSelectedIDs != null && mListOfSelectedIDs.size() > 0) {
                                        try {
                                            mDeleteAllSelectedAttendees(mListOfSelectedIDs, mList.get(holder.getAbsoluteAdapterPosition()).getmId());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sDialog -> sDialog.dismissWithAnimation())
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // A long press acts only when selection mode is off: it turns the mode on and
                // toggles this row. Returning true in every case consumes the press, so the tap
                // listener does not also fire.
                holder.ll_parent.setOnLongClickListener(view -> {

                    if (!isLongPressed) {
                        ll_sec_action_bar.setVisibility(View.VISIBLE);
                        EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.GONE);
                        isLongPressed = true;
                        // A row can already be flagged here if its flag survived an earlier
                        // session, such as one ended by the delete dialog; the long press then
                        // unselects it.
                        if (!mList.get(holder.getAbsoluteAdapterPosition()).isSelected()) {
                            //TODO: 1st TIME CLICKED
                            mList.get(holder.getAbsoluteAdapterPosition()).setSelected(true);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selectionColor));
                            //TODO: ADD LIST OF SELECTED
                            mListOfSelectedIDs.add(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");
                        } else {
                            //TODO: 2nd TIME CLICKED ALREADY SELECTED
                            mList.get(holder.getAbsoluteAdapterPosition()).setSelected(false);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            // TODO: REMOVE LIST OF SELECTED
                            mListOfSelectedIDs.remove(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");
                        }
                    }
                    return true;
                });

                // In selection mode a tap toggles this row; otherwise it opens the host remarks
                // editor.
                holder.ll_parent.setOnClickListener(view -> {
                    // Toggle selection of attendees once selection mode is started by a long press
                    if (isLongPressed) {
                        // The selected flag is read and written at the bind-time position while
                        // the ids use the holder's current position; both point to the same
                        // attendee as long as the list has not shifted since binding.
                        if (!mList.get(position).isSelected()) {
                            //TODO: 1st TIME CLICKED
                            mList.get(position).setSelected(true);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selectionColor));
                            mListOfSelectedIDs.add(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");

                        } else {
                            //TODO: 2nd TIME CLICKED ALREADY SELECTED
                            mList.get(position).setSelected(false);
                            holder.ll_parent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                            mListOfSelectedIDs.remove(mList.get(holder.getAbsoluteAdapterPosition()).getId());
                            tv_count.setText(mListOfSelectedIDs.size() + " Selected");

                            // Unselecting the last row ends selection mode. Example: with two rows
                            // selected, one tap shows "1 Selected", the next shows "0 Selected"
                            // and brings the toolbar back.
                            if (mListOfSelectedIDs.size() == 0) {
                                EmpMeetingViewAttendeesActivity.toolbar.setVisibility(View.VISIBLE);
                                ll_sec_action_bar.setVisibility(View.GONE);
                                isLongPressed = false;
                            }
                        }
                    } else {

                        // Credentials are read at tap time; a missing key gives an empty string,
                        // which is sent unchanged.
                        final SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                        final String mUsername = preferences.getString("Username", "");
                        final String mPassword = preferences.getString("Password", "");

                        //TODO: UPDATING REMARKS
                        Dialog dialog = new Dialog(mContext);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.layout_for_update_remarks_meeting);

                        TextView tv_name_emp = dialog.findViewById(R.id.tvName);
                        tv_name_emp.setText(mList.get(holder.getAbsoluteAdapterPosition()).getName() + " (" + mList.get(holder.getAbsoluteAdapterPosition()).getEmpCode() + ") ");

                        TextInputEditText et_remarks = dialog.findViewById(R.id.et_remarks);

                        Button btn_update = dialog.findViewById(R.id.btn_update);
                        btn_update.setOnClickListener(view12 -> {
                            // String.valueOf turns a null Editable into the text "null" instead of
                            // throwing.
                            String mHostRemarks1 = String.valueOf(et_remarks.getText()).trim();

                            // Input made only of spaces trims to empty and is refused with a
                            // toast, and the dialog stays open for another try.
                            if (mHostRemarks1.equalsIgnoreCase("")) {
                                Toast.makeText(mContext, "Empty Remarks !!", Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                // If the attendee has no id, the dialog closes and nothing is
                                // sent.
                                if (mList.get(holder.getAbsoluteAdapterPosition()).getId() != null) {
                                    mUpdateHostRemarks(mUsername, mPassword, mHostRemarks1, mList.get(holder.getAbsoluteAdapterPosition()).getId());
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends new host remarks for one attendee id and shows a progress dialog until the
     * asynchronous call returns. Status 1 gives a success toast, any other status shows the
     * server's err text, and a null body only closes the progress dialog. mList is not updated and
     * no row is rebound, so the row keeps its old host remarks text.
     */
    @SuppressLint("ShowToast")
    private void mUpdateHostRemarks(String mUsername, String mPassword, String mHostRemarks, Integer mId) {

        //TODO: SWEET ALERT DIALOG
        SweetAlertDialog progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user cannot close it before the callback or the offline branch
        // does.
        progressDialog.setCancelable(false);
        progressDialog.show();

        //TODO: NETWORK CHECK
        final boolean isConnected = AndroidUtils.isInternetConnected(mContext);
        // Without a connection no request is made: the progress dialog closes, and a toast and the
        // shared error dialog appear.
        if (isConnected) {

            try {
                //TODO: CREATING INSTANCE OF API INTERFACE
                ApiInterface api_interface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                //TODO: CALLING THE API
                api_interface.mUpdateHostRemarks(mUsername, mPassword, mHostRemarks, mId)
                        .enqueue(new Callback<JsonObject>() {
                            // Retrofit delivers Android callbacks on the main thread, so the
                            // dialog and toast can be used here directly.
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                //TODO: CLOSE PROGRESS DIALOG
                                if (progressDialog.isShowing())
                                    progressDialog.dismissWithAnimation();

                                if (response.body() != null) {

                                    // status and err are read without checks, so every reply must
                                    // carry status, and any reply whose status is not 1 must carry
                                    // err.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        //TODO: STATUS 1
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

                                    } else {
                                        //TODO: OTHER STATUS
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                //TODO: CLOSE PROGRESS DIALOG
                                if (progressDialog.isShowing())
                                    progressDialog.dismissWithAnimation();
                                //TODO: IN CASE OF FAILURE RESPONSE
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //TODO: CLOSE PROGRESS DIALOG
            if (progressDialog.isShowing())
                progressDialog.dismissWithAnimation();

            //TODO: NO INTERNET CONNECTION
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Puts a fresh adapter over the given list with the same shared widgets, so the session flag
     * and id list reset while each Attendees object keeps its selected flag. A null or empty list
     * removes the adapter and shows a toast instead.
     */
    private void mSetListOfAttendees(RecyclerView mRecyclerViewAllAttendees, List<Attendees> mListOfAllAttendees) {
        //TODO: SETTING DATA IN RECYCLER VIEW
        if (mListOfAllAttendees != null && mListOfAllAttendees.size() > 0) {
            //TODO: CREATING OBJECT FOR VERTICAL MANAGER
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRecyclerViewAllAttendees.setLayoutManager(layoutManager);


            //TODO: CREATING OBJECT FOR ADAPTER CLASS
            RecyclerView.Adapter<AdapterForEmpMeetingsAllAttendees.MyViewHolder> MyAdapter =
                    new AdapterForEmpMeetingsAllAttendees(mContext, mRecyclerViewAllAttendees,
                            mListOfAllAttendees, ll_sec_action_bar, iv_close, tv_count, ll_delete);
            mRecyclerViewAllAttendees.setAdapter(MyAdapter);
            // Declares that adapter changes do not alter the RecyclerView's own size, so it need
            // not re-measure itself on each change.
            mRecyclerViewAllAttendees.setHasFixedSize(true);
            mRecyclerViewAllAttendees.setItemAnimator(new DefaultItemAnimator());
        } else {
            mRecyclerViewAllAttendees.setAdapter(null);
            Toast.makeText(mContext, "No data found !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads every attendee of a meeting, and is called only after a successful delete. On status
     * 1 the whole body is parsed by Gson into MeetingAttendees and its attendee list goes to
     * mSetListOfAttendees; a null data part leaves the screen unchanged.
     */
    private void mGetDataFromServer(Integer meetingId) {

        //TODO: SWEET ALERT DIALOG
        SweetAlertDialog progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        //TODO: READ LOGIN DETAILS FROM SHARED PREFERENCES
        final SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        // Empty-string defaults mean a request is still sent without a stored login, and the
        // server's reply decides the outcome.
        final String mUsername = preferences.getString("Username", "");
        final String mPassword = preferences.getString("Password", "");

        //TODO: NETWORK CHECK
        final boolean isConnected = AndroidUtils.isInternetConnected(mContext);
        if (isConnected) {

            try {
                //TODO: CREATING INSTANCE OF API INTERFACE
                ApiInterface api_interface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                //TODO: CALLING THE API
                api_interface.getEmpMeetingAllAttendees(mUsername, mPassword, meetingId)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                //TODO: CLOSE PROGRESS DIALOG
                                if (progressDialog.isShowing())
                                    progressDialog.dismissWithAnimation();

                                if (response.body() != null) {

                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        //TODO: STATUS 1

                                        MeetingAttendees mList = new Gson().fromJson(response.body(), MeetingAttendees.class);

                                        if (mList != null && mList.getData() != null) {
                                            //TODO: SET DATA
                                            mSetListOfAttendees(mRecyclerViewAllAttendees, mList.getData().getAttendees());
                                        }

                                    } else {
                                        //TODO: OTHER STATUS
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                //TODO: CLOSE PROGRESS DIALOG
                                if (progressDialog.isShowing())
                                    progressDialog.dismissWithAnimation();
                                //TODO: IN CASE OF FAILURE RESPONSE
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //TODO: CLOSE PROGRESS DIALOG
            if (progressDialog.isShowing())
                progressDialog.dismissWithAnimation();

            //TODO: NO INTERNET CONNECTION
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    /**
     * Deletes all chosen attendees in one request and, on status 1, reloads the meeting given by
     * mId. The ids are sent as ArrayList.toString text, so ids 12 and 15 become "[12, 15]" with
     * brackets and a comma-space separator, and a single id 7 becomes "[7]".
     */
    private void mDeleteAllSelectedAttendees(List<Integer> mListOfSelectedIDs, Integer mId) {

        //TODO: SWEET ALERT DIALOG
        SweetAlertDialog progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        //TODO: PASSING LIST OF IDS OF SELECTED ATTENDEES
        String mIDs = mListOfSelectedIDs.toString();

        //TODO: READ LOGIN DETAILS FROM SHARED PREFERENCES
        final SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        final String mUsername = preferences.getString("Username", "");
        final String mPassword = preferences.getString("Password", "");

        //TODO: NETWORK CHECK
        final boolean isConnected = AndroidUtils.isInternetConnected(mContext);
        if (isConnected) {

            try {
                //TODO: CREATING INSTANCE OF API INTERFACE
                ApiInterface api_interface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);

                //TODO: CALLING THE API
                api_interface.mDeleteAllSelectedAttendees(mUsername, mPassword, mIDs)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                //TODO: CLOSE PROGRESS DIALOG
                                if (progressDialog.isShowing())
                                    progressDialog.dismissWithAnimation();

                                if (response.body() != null) {

                                    // A reload happens only on success; an error status or a
                                    // failed call keeps the current adapter and its rows.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        //TODO: STATUS 1
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();

                                        //TODO: CALLING LIST OF ATTENDEES METHOD
                                        mGetDataFromServer(mId);

                                    } else {
                                        //TODO: OTHER STATUS
                                        Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                //TODO: CLOSE PROGRESS DIALOG
                                if (progressDialog.isShowing())
                                    progressDialog.dismissWithAnimation();
                                //TODO: IN CASE OF FAILURE RESPONSE
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //TODO: CLOSE PROGRESS DIALOG
            if (progressDialog.isShowing())
                progressDialog.dismissWithAnimation();

            //TODO: NO INTERNET CONNECTION
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(mContext);
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, because size() is called here without the check used in
        // onBindViewHolder.
        return mList.size();
    }
}
