/*
 * Shows each student's attendance entry as a row with name, enrollment number, photo, a status
 * spinner and a remarks box, and writes the user's edits back into the entries. The entries live
 * in the static mList set by the constructor. The status choices come from
 * Globalized.mGlobalListOfAttendanceStatus as it stands when the adapter is built. A name-to-id
 * map rebuilt on each bind lets the spinner listener turn a chosen name into the status id stored
 * on the entry.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.AttendanceStatuses;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherAttendance.ViewUpdateAttendance.StudentAttendance;
import com.db.nascorp.demo.Utils.Globalized;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AdapeterForViewUpdateAttendance extends RecyclerView.Adapter<AdapeterForViewUpdateAttendance.MyViewHolder>{
    private Context mContext;
    /**
     * Captured once in the constructor; later changes to the same list object are seen, but
     * reassigning the global field is not.
     */
    private final List<AttendanceStatuses> mListOfAttendanceStatus;
    /**
     * Status name to id string; with duplicate names the last id wins.
     */
    private final HashMap<String, String> mHashMapForStatus = new HashMap<>();
    private Integer spinStatusID;
    /**
     * Static, so the edited entries can be read through the class after editing; a new adapter
     * replaces them for every instance.
     */
    public static List<StudentAttendance> mList;

    public AdapeterForViewUpdateAttendance(Context mContext, List<StudentAttendance> studentAttendance) {
        this.mContext = mContext;
        this.mList = studentAttendance;
        this.mListOfAttendanceStatus = Globalized.mGlobalListOfAttendanceStatus;
    }

    @NonNull
    @Override
    public AdapeterForViewUpdateAttendance.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_student_att_list, parent, false);
        return new AdapeterForViewUpdateAttendance.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapeterForViewUpdateAttendance.MyViewHolder holder, int position) {
        if (mList != null) {
            if (mList.size() > 0) {

                // Reads the entry through getAbsoluteAdapterPosition rather than the position
                // argument; a missing student blanks both labels.
                if (mList.get(holder.getAbsoluteAdapterPosition()).getStudent() != null) {
                    holder.tv_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getName());
                    holder.tv_enroll.setText(mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getEnrollmentNo());
                } else {
                    holder.tv_name.setText("");
                    holder.tv_enroll.setText("");
                }

                if (mList.get(holder.getAbsoluteAdapterPosition()).getStudent() != null && mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getImg() != null) {
                    Picasso.with(mContext).load(mList.get(holder.getAbsoluteAdapterPosition()).getStudent().getImg().getServingUrl()).into(holder.cv_CircularImageView);
                }else{
                    // Without a student or image the photo falls back to stu.png under
                    // Api.BASE_URL_After_Login; a present image with a null serving URL is still
                    // passed to Picasso.
                    Picasso.with(mContext).load(Api.BASE_URL_After_Login+"/images/stu.png").into(holder.cv_CircularImageView);
                }
                try {
                    if (mListOfAttendanceStatus.size() > 0) {
                        mHashMapForStatus.clear();
                        // Unlike the route adapter there is no placeholder, so spinner position i
                        // is status i; e.g. statuses [Present id 1, Absent id 2] give ["Present",
                        // "Absent"] and {Present: "1", Absent: "2"}.
                        String[] stringsLeaveType = new String[mListOfAttendanceStatus.size()];
                        for (int i = 0; i < mListOfAttendanceStatus.size(); i++) {
                            stringsLeaveType[i] = mListOfAttendanceStatus.get(i).getName();
                            mHashMapForStatus.put(mListOfAttendanceStatus.get(i).getName(), String.valueOf(mListOfAttendanceStatus.get(i).getId()));
                        }
                        ArrayAdapter<String> SpinState = new ArrayAdapter<String>(mContext, R.layout.custom_spin_item, stringsLeaveType);
                        SpinState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spin_leave_status.setAdapter(SpinState);

                        // Preselects the status whose name matches the entry's case-insensitively;
                        // getStatus() must be non-null, and when nothing matches no selection call
                        // is made.
                        for (int i = 0; i < mListOfAttendanceStatus.size(); i++) {
                            if(mListOfAttendanceStatus.get(i).getName().equalsIgnoreCase(mList.get(holder.getAbsoluteAdapterPosition()).getStatus().getName())){
                                holder.spin_leave_status.setSelection(i);
                            }
                        }

                        holder.spin_leave_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                // Each selection sets status_id as a string and the status
                                // object's id and name; choosing "Absent" in the example stores
                                // "2", 2 and "Absent".
                                spinStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(holder.spin_leave_status.getSelectedItem().toString())));
                                mList.get(holder.getAbsoluteAdapterPosition()).setStatus_id(String.valueOf(spinStatusID));
                                mList.get(holder.getAbsoluteAdapterPosition()).getStatus().setId(spinStatusID);
                                mList.get(holder.getAbsoluteAdapterPosition()).getStatus().setName(holder.spin_leave_status.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                    // Shows the stored remarks. getBindingAdapterPosition and
                    // getAbsoluteAdapterPosition give the same index when this adapter is used on
                    // its own.
                    holder.et_remarks.setText(mList.get(holder.getBindingAdapterPosition()).getRemarks());

                    holder.et_remarks.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            try {
                                if(editable!=null){
                                    // Skips the write when the text is empty and the stored
                                    // remarks are null, so an untouched empty box keeps null; e.g.
                                    // null remarks with "" text store nothing, while "late"
                                    // cleared to "" stores "".
                                    if(!editable.toString().equalsIgnoreCase("") || mList.get(holder.getBindingAdapterPosition()).getRemarks() != null){
                                        mList.get(holder.getBindingAdapterPosition()).setRemarks(editable.toString());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count is mList's size; mList must be non-null here.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default single view type, so holders are recycled across any rows.
        return super.getItemViewType(position);
    }


    /**
     * Holds the row views from layout_for_student_att_list, looked up once at inflation.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView cv_CircularImageView;
        private TextView tv_name, tv_enroll;
        private Spinner spin_leave_status;
        private EditText et_remarks;

        public MyViewHolder(View view) {
            super(view);
            cv_CircularImageView = view.findViewById(R.id.cv_CircularImageView);
            tv_name = view.findViewById(R.id.tv_name);
            tv_enroll = view.findViewById(R.id.tv_enroll);
            spin_leave_status = view.findViewById(R.id.spin_leave_status);
            et_remarks = view.findViewById(R.id.et_remarks);
        }
    }
}
