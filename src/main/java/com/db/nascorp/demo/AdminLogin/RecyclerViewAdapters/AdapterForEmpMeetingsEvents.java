/*
 * Lists meetings and wires per-row actions that open detail or attendee screens, or raise dialogs
 * that post changes to the server. Binding captures the row's Meetings object for its click
 * handlers. Each of the three dialog builders validates its inputs, then hands a prepared Retrofit
 * call to mPostUpdate. That method shows a blocking progress dialog, checks connectivity, enqueues
 * the call and reports the JSON status as a toast. Every request carries the username and password
 * read once from the LoginDetails preferences when the adapter is built. The cancel-or-reschedule
 * dialog also uses mPickDateTime to fill its new start and end times.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingDetailsActivity;
import com.db.nascorp.demo.AdminLogin.Activities.EmpMeetingViewAttendeesActivity;
import com.db.nascorp.demo.AdminLogin.Entity.EmpMeeting.Meetings;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterForEmpMeetingsEvents extends RecyclerView.Adapter<AdapterForEmpMeetingsEvents.MyViewHolder> {

    /**
     * Codes sent as they are to the status endpoint: the will-attend radio choice maps to the
     * first, and any other checked button to the second.
     */
    private static final int STATUS_WILL_ATTEND = 2;
    private static final int STATUS_WONT_ATTEND = 3;
    /**
     * Action codes for the cancel-or-reschedule call. They share values with the status codes
     * above but go to a different request, so the two pairs must not be swapped.
     */
    private static final int MEETING_CANCEL = 2;
    private static final int MEETING_RESCHEDULE = 3;

    private final Context mContext;
    private final List<Meetings> mList;
    /**
     * Credentials read in the constructor and reused for every request this adapter sends.
     */
    private final String mUsername, mPassword;

    public AdapterForEmpMeetingsEvents(Context mContext, List<Meetings> mList) {
        this.mContext = mContext;
        this.mList = mList;
        // Read only once here, so a login change after construction is not seen until a new
        // adapter is made. Absent keys give empty strings, which are then sent as they are.
        SharedPreferences preferences = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        this.mUsername = preferences.getString("Username", "");
        this.mPassword = preferences.getString("Password", "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_meetings_events, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // Each listener below closes over this object, so it acts on the meeting bound to this
            // row. Rebinding a recycled holder replaces every listener with ones for the new
            // meeting.
            Meetings mMeeting = mList.get(holder.getAbsoluteAdapterPosition());

            holder.tv_title.setText(mMeeting.getTitle());
            // Start and end are shown as the server sent them, joined by a dash; a null value
            // prints as the text null.
            holder.tv_time.setText(mMeeting.getStartsOn() + " - " + mMeeting.getEndsOn());
            holder.tv_hostBy.setText("Host By : " + mMeeting.getHostedBy());

            holder.ll_parent.setOnClickListener(view -> {
                Intent mIntent = new Intent(mContext, EmpMeetingDetailsActivity.class);
                // Meetings is Serializable, so the whole object goes into the extra.
                // mEmpMeetingObj is the key a receiving screen has to look up.
                mIntent.putExtra("mEmpMeetingObj", mMeeting);
                mContext.startActivity(mIntent);
            });

            holder.tv_attendees.setOnClickListener(view -> {
                Intent mIntent = new Intent(mContext, EmpMeetingViewAttendeesActivity.class);
                mIntent.putExtra("mEmpMeetingObj", mMeeting);
                mContext.startActivity(mIntent);
            });

            holder.tv_status.setOnClickListener(view -> mShowStatusDialog(mMeeting));

            holder.tv_cancel_reschedule.setOnClickListener(view -> mShowCancelRescheduleDialog(mMeeting));

            holder.tv_mom.setOnClickListener(view -> mShowMomDialog(mMeeting));
        } catch (Exception e) {
            // Any exception during binding is only printed, and the row keeps whatever text and
            // listeners its views already had.
            e.printStackTrace();
        }
    }

    /**
     * Builds the attendance dialog. On a valid choice it closes the dialog and posts the mapped
     * status code together with the typed remarks.
     */
    private void mShowStatusDialog(Meetings mMeeting) {
        Dialog dialog = new Dialog(mContext);
        // A transparent window background leaves only the inflated layout's own drawing visible,
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_for_meeting_status);

        TextView tvName = dialog.findViewById(R.id.tvName);
        tvName.setText(mMeeting.getTitle());
        RadioGroup rg_status = dialog.findViewById(R.id.rg_status);
        EditText et_remarks = dialog.findViewById(R.id.et_remarks);
        Button btn_update = dialog.findViewById(R.id.btn_update);

        btn_update.setOnClickListener(view -> {
            int mChecked = rg_status.getCheckedRadioButtonId();
            String mRemarks = et_remarks.getText().toString().trim();
            // RadioGroup returns -1 when no button is checked.
            if (mChecked == -1) {
                Toast.makeText(mContext, "Please select status !", Toast.LENGTH_SHORT).show();
            } else if (mChecked == R.id.rb_wont_attend && mRemarks.isEmpty()) {
                Toast.makeText(mContext, "Empty Remarks !!", Toast.LENGTH_SHORT).show();
            } else {
                // Closed before the request, so the progress dialog from mPostUpdate is not
                // stacked over it.
                dialog.dismiss();
                // Checking rb_will_attend sends STATUS_WILL_ATTEND; any other checked id sends
                // STATUS_WONT_ATTEND.
                int mStatusId = mChecked == R.id.rb_will_attend ? STATUS_WILL_ATTEND : STATUS_WONT_ATTEND;
                mPostUpdate(Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mUpdateMeetingStatus(mUsername, mPassword, mMeeting.getId(), mStatusId, mRemarks));
            }
        });
        dialog.show();
    }

    /**
     * Builds the cancel-or-reschedule dialog. Reschedule needs new start and end times, and both
     * choices need remarks.
     */
    private void mShowCancelRescheduleDialog(Meetings mMeeting) {
        Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_for_meeting_cancel_reschedule);

        TextView tvName = dialog.findViewById(R.id.tvName);
        tvName.setText(mMeeting.getTitle());
        RadioGroup rg_status = dialog.findViewById(R.id.rg_status);
        LinearLayout ll_reschedule = dialog.findViewById(R.id.ll_reschedule);
        TextView tv_new_start = dialog.findViewById(R.id.tv_new_start);
        TextView tv_new_end = dialog.findViewById(R.id.tv_new_end);
        EditText et_remarks = dialog.findViewById(R.id.et_remarks);
        Button btn_update = dialog.findViewById(R.id.btn_update);

        // The time-picking row appears only while reschedule is checked. Switching away hides it
        // but keeps any text already picked.
        rg_status.setOnCheckedChangeListener((group, checkedId) ->
                ll_reschedule.setVisibility(checkedId == R.id.rb_reschedule ? View.VISIBLE : View.GONE));
        tv_new_start.setOnClickListener(view -> mPickDateTime(tv_new_start));
        tv_new_end.setOnClickListener(view -> mPickDateTime(tv_new_end));

        btn_update.setOnClickListener(view -> {
            int mChecked = rg_status.getCheckedRadioButtonId();
            String mRemarks = et_remarks.getText().toString().trim();
            // Read from the labels that mPickDateTime fills, so they stay empty until the user
            // picks a time.
            String mNewStart = tv_new_start.getText().toString().trim();
            String mNewEnd = tv_new_end.getText().toString().trim();
            // Checks run in order: a choice, then times for reschedule, then remarks. Only the
            // first failure is reported.
            if (mChecked == -1) {
                Toast.makeText(mContext, "Please select status !", Toast.LENGTH_SHORT).show();
            } else if (mChecked == R.id.rb_reschedule && (mNewStart.isEmpty() || mNewEnd.isEmpty())) {
                Toast.makeText(mContext, "Please select start and end time !", Toast.LENGTH_SHORT).show();
            } else if (mRemarks.isEmpty()) {
                Toast.makeText(mContext, "Empty Remarks !!", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                // Any checked button other than rb_reschedule counts as cancel, which sends null
                // for both times even if times were picked earlier.
                if (mChecked == R.id.rb_reschedule) {
                    mPostUpdate(Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mUpdateMeetingCancelReschedule(mUsername, mPassword, mMeeting.getId(), MEETING_RESCHEDULE, mRemarks, mNewStart, mNewEnd));
                } else {
                    mPostUpdate(Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mUpdateMeetingCancelReschedule(mUsername, mPassword, mMeeting.getId(), MEETING_CANCEL, mRemarks, null, null));
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the dialog for editing the meeting's mom text, pre-filled from the current value when
     * there is one.
     */
    private void mShowMomDialog(Meetings mMeeting) {
        Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_for_meeting_mom);

        TextView tvName = dialog.findViewById(R.id.tvName);
        tvName.setText(mMeeting.getTitle());
        EditText et_mom = dialog.findViewById(R.id.et_mom);
        if (mMeeting.getMom() != null) {
            et_mom.setText(mMeeting.getMom());
        }
        Button btn_update = dialog.findViewById(R.id.btn_update);

        btn_update.setOnClickListener(view -> {
            String mMom = et_mom.getText().toString().trim();
            // Trim runs first, so text made only of whitespace is rejected as empty.
            if (mMom.isEmpty()) {
                Toast.makeText(mContext, "Empty Minutes Of Meeting !!", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                // The bound object changes before the server answers, so reopening this dialog
                // shows the new text whatever the response.
                mMeeting.setMom(mMom);
                mPostUpdate(Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                        .mUpdateMom(mUsername, mPassword, mMeeting.getId(), mMom));
            }
        });
        dialog.show();
    }

    /**
     * Opens a date picker and, once a date is chosen, a 24-hour time picker, both starting at the
     * current moment. The combined result is written into the given label.
     */
    private void mPickDateTime(TextView mTextView) {
        Calendar mCalendar = Calendar.getInstance();
        // The picker's month is zero-based, hence month + 1. For example, day 5, month 2, hour 9
        // and minute 7 give 05-03-<year> 09:07, with the year padded to four digits.
        new DatePickerDialog(mContext, (picker, year, month, day) ->
                new TimePickerDialog(mContext, (timePicker, hour, minute) ->
                        mTextView.setText(String.format(Locale.ENGLISH, "%02d-%02d-%04d %02d:%02d", day, month + 1, year, hour, minute)),
                        mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), true).show(),
                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Runs a prepared call behind a non-cancelable progress dialog and reports the outcome as a
     * toast. A JSON status of 1 means success; any other status shows the body's err text.
     */
    private void mPostUpdate(Call<JsonObject> mCall) {
        SweetAlertDialog progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        progressDialog.setCancelable(false);
        // The dialog is shown before the connectivity check, so the offline branch has to close it
        // again.
        progressDialog.show();

        // Without a connection the call is never enqueued, so no request is sent.
        if (AndroidUtils.isInternetConnected(mContext)) {
            // Retrofit on Android delivers these callbacks on the main thread, which is why toasts
            // and dialog changes can be made directly here.
            mCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismissWithAnimation();
                    }
                    // A null body, which Retrofit gives for unsuccessful HTTP codes, closes the
                    // dialog without any toast.
                    if (response.body() != null) {
                        if (response.body().get("status").getAsInt() == 1) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.success), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismissWithAnimation();
                    }
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismissWithAnimation();
            }
            Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches every row view once per holder, so binding only sets text and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout ll_parent;
        private final TextView tv_title, tv_time, tv_hostBy, tv_attendees, tv_status, tv_cancel_reschedule, tv_mom;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_hostBy = itemView.findViewById(R.id.tv_hostBy);
            tv_attendees = itemView.findViewById(R.id.tv_attendees);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_cancel_reschedule = itemView.findViewById(R.id.tv_cancel_reschedule);
            tv_mom = itemView.findViewById(R.id.tv_mom);
        }
    }
}
