/*
 * Shows an employee's daily attendance records in a RecyclerView, one row per record, with its
 * date, in and out times, status text and a coloured badge with short initials. A long press on a
 * row opens a dialog where the user enters remarks, picks an attendance status and, for some
 * statuses, a leave status, then asks for a change. Submitting checks these inputs and passes them
 * to mGetAttnRequestFromEmp, which sends them through Retrofit and reports the result with toasts.
 * The chosen status IDs and the name-to-ID maps are adapter fields shared by every dialog this
 * adapter opens, and they are rebuilt or overwritten each time a dialog is filled or a spinner
 * choice changes.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.balysv.materialripple.MaterialRippleLayout;
import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttendance;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the records to show plus two lookup lists of statuses, which fill the spinners in the
 * long-press dialog; the adapter itself never changes the record list.
 */
public class AdapterForEmpAttn extends RecyclerView.Adapter<AdapterForEmpAttn.MyViewHolder> {
    private Context mContext;
    /**
     * Must not be null, because getItemCount reads its size with no check, even though
     * onBindViewHolder tests it for null.
     */
    private List<EmpAttendance> mList;
    /**
     * Attendance and leave status choices for the dialog spinners; if a list is null or empty, its
     * spinner is left with no adapter and no choices.
     */
    private final List<AttendanceStatuses> mAttnStatusList;
    private final List<AttendanceStatuses> mLeaveStatusList;
    /**
     * The first format parses the record's date written as day-month-year with hyphens; the second
     * prints day and short month name, so a date such as 05-03 of any year shows as 05-Mar.
     * Locale.ENGLISH keeps the month names English on every device.
     */
    private SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    private SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);

    /**
     * Spinner labels for leave statuses, with the placeholder at index 0; rebuilt on every long
     * press.
     */
    private String[] mLeaveStatus = null;
    /**
     * Maps each leave status name to its ID as a string; if two statuses share a name, the later
     * one overwrites the earlier.
     */
    HashMap<String, String> mHashMapForStatus = new HashMap<>();
    /**
     * The leave status ID picked in the open dialog, or null while the placeholder is selected.
     */
    Integer spinLeaveStatusID;

    /**
     * Same scheme as the leave fields: labels with a placeholder at index 0, a name-to-ID map, and
     * the picked ID or null.
     */
    private String[] mArrAttnStatus = null;
    Integer attStatusId = null;
    final HashMap<String, String> mHashMapForAttnStatus = new HashMap<>();

    public AdapterForEmpAttn(Context mContext, List<EmpAttendance> list, List<AttendanceStatuses> mAttnStatusList, List<AttendanceStatuses> mLeaveStatusList) {
        this.mContext = mContext;
        this.mList = list;
        this.mAttnStatusList = mAttnStatusList;
        this.mLeaveStatusList = mLeaveStatusList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to itself later.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_attn, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default, so every row uses the same view type and layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, so a row can stay partly filled
        // rather than crash the list.
        try {
            if (mList != null && mList.size() > 0) {
                // Reads the record at the holder's current adapter position, not the position
                // argument; the final local is captured by the submit handler, which sends this
                // record's ID.
                final EmpAttendance mEmpAttn = mList.get(holder.getAbsoluteAdapterPosition());
                String status = mEmpAttn.getStatus();

                // Reformats the date for display; if parsing fails, the raw string from the record
                // is shown instead.
                try {
                    Date mDate = mSimpleDateFormat1.parse(mEmpAttn.getAttnDate());
                    String strDate = mSimpleDateFormat2.format(mDate);
                    holder.tv_Date.setText(strDate);
                } catch (Exception e) {
                    holder.tv_Date.setText(mEmpAttn.getAttnDate());
                    e.printStackTrace();
                }

                // A null or empty in-time shows the "not available" string instead of a blank; the
                // out-time below uses the same rule.
                if (mList.get(holder.getAbsoluteAdapterPosition()).getInTime() != null && !mList.get(holder.getAbsoluteAdapterPosition()).getInTime().equalsIgnoreCase("")) {
                    holder.tv_time_in.setText(mList.get(holder.getAbsoluteAdapterPosition()).getInTime());
                } else {
                    holder.tv_time_in.setText(mContext.getResources().getString(R.string.na));
                }
                if (mList.get(holder.getAbsoluteAdapterPosition()).getOutTime() != null && !mList.get(holder.getAbsoluteAdapterPosition()).getOutTime().equalsIgnoreCase("")) {
                    holder.tv_time_out.setText(mList.get(holder.getAbsoluteAdapterPosition()).getOutTime());
                } else {
                    holder.tv_time_out.setText(mContext.getResources().getString(R.string.na));
                }
                // Shows the full status text; the same status string later picks the badge colour
                // and initials.
                holder.tv_status.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStatus());

                // A fresh long-press listener is attached on every bind, so a recycled holder
                // always acts on the record it now shows.
                holder.ripple.setOnLongClickListener(view -> {

                    try {
                        // The transparent window background lets the dialog layout's own
                        // background show; setCancelable(false) means only the close button or a
                        // valid submit dismisses it.
                        final Dialog mDialog = new Dialog(mContext);
                        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        mDialog.setContentView(R.layout.layout_for_emp_attn_req);
                        mDialog.setCancelable(false);

                        TextView tv_date = mDialog.findViewById(R.id.tv_date);
                        // Parses the date again for the dialog header; if this throws, the outer
                        // catch prints the error and the dialog is never shown.
                        Date mDate = mSimpleDateFormat1.parse(mList.get(holder.getAbsoluteAdapterPosition()).getAttnDate());
                        String strDate = mSimpleDateFormat2.format(mDate);
                        tv_date.setText(strDate);

                        TextInputEditText et_remarks = mDialog.findViewById(R.id.et_remarks);
                        LinearLayout ll_leave_status = mDialog.findViewById(R.id.ll_leave_status);
                        final Spinner spin_leave_status = mDialog.findViewById(R.id.spin_leave_status);

                        // The leave spinner is filled in its own try block, so a failure here
                        // still lets the attendance spinner and buttons be set up.
                        try {
                            if (mLeaveStatusList != null && mLeaveStatusList.size() > 0) {
                                // Clears the old map first so names from an earlier fill cannot
                                // linger; the array is sized one larger for the placeholder.
                                mHashMapForStatus.clear();
                                mLeaveStatus = new String[mLeaveStatusList.size() + 1];
                                mLeaveStatus[0] = "--select--";
                                // List entry i goes to spinner position i + 1: with two statuses
                                // the labels are the placeholder, the first name and the second
                                // name.
                                for (int i = 0; i < mLeaveStatusList.size(); i++) {
                                    mLeaveStatus[i + 1] = mLeaveStatusList.get(i).getName();
                                    mHashMapForStatus.put(mLeaveStatusList.get(i).getName(), String.valueOf(mLeaveStatusList.get(i).getId()));
                                }

                                ArrayAdapter adapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, mLeaveStatus);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spin_leave_status.setAdapter(adapter);
                                spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Position 0 is the placeholder and clears the ID; any
                                        // other position looks the label up in the map and parses
                                        // the stored string back into an Integer.
                                        if (spin_leave_status.getSelectedItemPosition() != 0) {
                                            spinLeaveStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(spin_leave_status.getSelectedItem().toString())));
                                        } else {
                                            spinLeaveStatusID = null;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Built the same way as the leave spinner, except that its listener also
                        // shows or hides the leave section.
                        if (mAttnStatusList != null && mAttnStatusList.size() > 0) {
                            final Spinner spin_attn_status = mDialog.findViewById(R.id.spin_attn_status);
                            mHashMapForAttnStatus.clear();
                            mArrAttnStatus = new String[mAttnStatusList.size() + 1];
                            mArrAttnStatus[0] = "--select--";

                            for (int i = 0; i < mAttnStatusList.size(); i++) {
                                mArrAttnStatus[i + 1] = mAttnStatusList.get(i).getName();
                                mHashMapForAttnStatus.put(mAttnStatusList.get(i).getName(), String.valueOf(mAttnStatusList.get(i).getId()));
                            }

                            ArrayAdapter adapter = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, mArrAttnStatus);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spin_attn_status.setAdapter(adapter);
                            spin_attn_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The picked ID is stored in the shared field and also decides
                                    // whether the leave section is visible.
                                    if (spin_attn_status.getSelectedItemPosition() != 0) {
                                        attStatusId = Integer.parseInt(Objects.requireNonNull(mHashMapForAttnStatus.get(spin_attn_status.getSelectedItem().toString())));
                                        // Statuses 3, 10 and 11 also need a leave status
                                        if (attStatusId == 3 || attStatusId == 10 || attStatusId == 11) {
                                            ll_leave_status.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_leave_status.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Choosing the placeholder clears the ID, so submitting
                                        // then asks the user to pick a status.
                                        attStatusId = null;
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }

                        ((Button) mDialog.findViewById(R.id.btn_close)).setOnClickListener(view1 -> {
                            // Closes the dialog without sending anything; the picked IDs stay in
                            // the adapter fields.
                            mDialog.dismiss();
                        });
                        ((Button) mDialog.findViewById(R.id.btn_changeReq)).setOnClickListener(view12 -> {

                            // The stored login name and password are read from the "LoginDetails"
                            // preferences on each submit, with an empty string if a key is
                            // missing, and sent along with the request.
                            SharedPreferences sharePref = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                            String mUsername = sharePref.getString("Username", "");
                            String mPassword = sharePref.getString("Password", "");

                            // The checks run in order: remarks must be non-empty, then an
                            // attendance status must be picked, then a leave status only for
                            // attendance IDs 3, 10 and 11; each failed check shows a toast and
                            // keeps the dialog open.
                            if (et_remarks != null && !Objects.requireNonNull(et_remarks.getText()).toString().equalsIgnoreCase("")) {
                                if (attStatusId == null) {
                                    Toast.makeText(mContext, "Please select Attn status..!", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (attStatusId == 3 || attStatusId == 10 || attStatusId == 11) {
                                        if (spinLeaveStatusID == null) {
                                            Toast.makeText(mContext, "Please select Leave status..!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The dialog closes only after all checks pass, just
                                            // before the request starts.
                                            mDialog.dismiss();
                                            mGetAttnRequestFromEmp(mUsername, mPassword, mEmpAttn.getId(), attStatusId, et_remarks.getText().toString(), spinLeaveStatusID);
                                        }
                                    } else {
                                        mDialog.dismiss();
                                        // For other attendance statuses, no leave ID is sent, even
                                        // if a leave status was picked earlier.
                                        mGetAttnRequestFromEmp(mUsername, mPassword, mEmpAttn.getId(), attStatusId, et_remarks.getText().toString(), null);
                                    }

                                }
                            } else {
                                Toast.makeText(mContext, "Remarks can not be Empty...!", Toast.LENGTH_SHORT).show();
                            }

                        });
                        mDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false reports the long press as not consumed.
                    return false;
                });

                // Picks the badge drawable and initials from the status text, ignoring case; a
                // status matching none of these branches leaves the background and initials as
                // they were.
                if (status.equalsIgnoreCase("Present")) {
                    // This group of statuses all use the present drawable and differ only in their
                    // initials.
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("P");
                } else if (status.equalsIgnoreCase("Off")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("O");
                } else if (status.equalsIgnoreCase("EWD Half")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("EH");
                } else if (status.equalsIgnoreCase("EWD Full")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("EF");
                } else if (status.equalsIgnoreCase("Compensatory Off")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("CO");
                } else if (status.equalsIgnoreCase("On Duty")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("OD");
                } else if (status.equalsIgnoreCase("Holiday")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_present));
                    holder.tv_status_initials.setText("HL");
                }

                else if (status.equalsIgnoreCase("Absent")) {
                    // Absent-type statuses share the absent drawable.
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_absent));
                    holder.tv_status_initials.setText("AB");
                } else if (status.equalsIgnoreCase("Half Day (Ab)")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_absent));
                    holder.tv_status_initials.setText("HFA");
                }  else if (status.equalsIgnoreCase("Absent + Leave")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_absent));
                    holder.tv_status_initials.setText("AL");
                }

                else if (status.equalsIgnoreCase("Late")) {
                    // Late has its own drawable.
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_late));
                    holder.tv_status_initials.setText("LT");
                }

                else if (status.equalsIgnoreCase("Leave")) {
                    // Full and half-day leave share the leave drawable.
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_leave));
                    holder.tv_status_initials.setText("L");
                } else if (status.equalsIgnoreCase("Half Day (L)")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_leave));
                    holder.tv_status_initials.setText("HFL");
                }

                else if (status.equalsIgnoreCase("NA")) {
                    // NA and Non Paid Off share the non-paid drawable.
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_non_paid));
                    holder.tv_status_initials.setText("N");
                } else if (status.equalsIgnoreCase("Non Paid Off")) {
                    holder.ll_attn_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.attn_status_non_paid));
                    holder.tv_status_initials.setText("NPO");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an attendance change request for one record and reports the outcome. A progress dialog
     * is shown first, and every path closes it: response, failure, thrown exception and no
     * connection. The call is queued, so the method returns before the server answers; callbacks
     * then show success, the server's error text, or a generic message.
     */
    private void mGetAttnRequestFromEmp(String mUsername, String mPassword, Integer attendanceID, Integer attnStatusId, String remarks, Integer leaveStatusID) {
        // The progress dialog cannot be cancelled, so the user waits until one of the paths below
        // closes it.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(mContext.getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            // With no connection, no request is made: the user gets a toast and the shared error
            // dialog from AndroidUtils instead.
            if (AndroidUtils.isInternetConnected(mContext)) {
                try {
                    // A new ApiInterface is created from the after-login Retrofit instance on each
                    // request; leaveStatusID may be null when the status needs no leave.
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<JsonObject> response = apiInterface.mChangeAttnReqForEmp(mUsername, mPassword, attendanceID, attnStatusId, remarks, leaveStatusID);
                    response.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            // The isShowing check avoids dismissing the progress dialog a second
                            // time.
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            // Retrofit gives a null body for non-success HTTP codes or an empty
                            // reply, which falls through to the generic error toast.
                            if (response.body() != null) {
                                // A "status" of 1 means success; any other value shows the "err"
                                // text from the same JSON with " !" appended.
                                if (response.body().get("status").getAsInt() == 1) {
                                    try {
                                        Toast.makeText(mContext, "Record updated successfully...!", Toast.LENGTH_LONG).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(mContext, response.body().get("err").getAsString() + " !", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // An exception while building or queuing the call still closes the progress
                    // dialog, but the user sees no message.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(mContext, mContext.getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(mContext);
            }
        } catch (Exception e) {
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }

            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reports the full list size, which also drives how many rows onBindViewHolder is asked to
        // fill.
        return mList.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Date, tv_time_in, tv_time_out, tv_status, tv_status_initials;
        private LinearLayout ll_change_Attn_Req, ll_attn_status;
        private MaterialRippleLayout ripple;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_Date = itemView.findViewById(R.id.tv_attn_date);
            tv_time_in = itemView.findViewById(R.id.tv_time_in);
            tv_time_out = itemView.findViewById(R.id.tv_time_out);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_status_initials = itemView.findViewById(R.id.tv_status_initials);
            ll_attn_status = itemView.findViewById(R.id.ll_attn_status);
            ll_change_Attn_Req = itemView.findViewById(R.id.ll_change_Attn_Req);
            // The ripple layout is the view that receives the long press that opens the
            // change-request dialog.
            ripple = itemView.findViewById(R.id.ripple);
        }
    }
}
