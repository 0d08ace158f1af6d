/*
 * Binds each student on a transport route to a row showing name, enrollment number, class-section,
 * pick and drop stops, a photo, a selection checkbox, two status spinners and a remarks box. All
 * data lives in the static mResulRecord passed to the constructor. Every listener writes the
 * user's choices straight back into that record's list entries, so other code can read the edited
 * attendance from it afterwards. Spinner choices come from the record's pick and drop status
 * lists. A name-to-id map built on each bind turns a chosen name back into its numeric id. A row
 * is only filled when its student entry and that entry's profile are both present.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.Route_id;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.StuList;
import com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce.ViewStudentsDetailsData;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * RecyclerView adapter whose item count and row content both come from
 * mResulRecord.getRecord().getList(). The constructor must receive a record whose getRecord() is
 * non-null, because getItemCount and onBindViewHolder both call through it directly.
 */
public class AdapeterForRouteUpdateAttendance extends RecyclerView.Adapter<AdapeterForRouteUpdateAttendance.MyViewHolder> {
    private Context mContext;
    private List<StuList> mListOfStudent;

    /**
     * Spinner labels for pick status: index 0 holds the "--select--" placeholder and index i+1
     * holds the name of pick status i, so spinner positions are shifted by one from
     * getPickStatuses() indices.
     */
    private String[] mPickStatus = null;
    /**
     * Maps each pick status name to its id as a string. It is rebuilt on every bind and shared by
     * all rows, so a spinner listener resolves a name through whichever map was built last; with
     * duplicate names the later status's id overwrites the earlier one.
     */
    private HashMap<String, String> mHashMapForPickStatus = new HashMap<>();
    /**
     * Id most recently parsed from a pick spinner selection, held at adapter level and overwritten
     * by whichever row's spinner fired last.
     */
    private Integer spinPickStatusID;
    /**
     * Same layout as mPickStatus, placeholder at index 0, filled from the drop statuses.
     */
    private String[] mDropStatus = null;
    private HashMap<String, String> mHashMapForDropStatus = new HashMap<>();
    private Integer spinDropStatusID;
    /**
     * Static, so the edited record stays reachable through the class after the adapter is built;
     * every row and listener of every instance reads and writes this one object.
     */
    public static ViewStudentsDetailsData mResulRecord = null;


    /**
     * Stores the record in the static field rather than a per-instance one, so constructing a
     * second adapter also redirects the first adapter's rows and listeners to the new record.
     */
    public AdapeterForRouteUpdateAttendance(Context mContext, ViewStudentsDetailsData mRecord) {
        this.mContext = mContext;
        this.mResulRecord = mRecord;
    }

    @Override
    public AdapeterForRouteUpdateAttendance.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_route_student_att_list, parent, false);
        return new AdapeterForRouteUpdateAttendance.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapeterForRouteUpdateAttendance.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Binding only proceeds when the list is non-null and non-empty and the entry has both
        // student_id and profile_id; otherwise nothing in the holder is changed.
        if (mResulRecord.getRecord().getList() != null) {
            if (mResulRecord.getRecord().getList().size() > 0) {
                if (mResulRecord.getRecord().getList().get(position).getStudent_id() != null) {
                    if (mResulRecord.getRecord().getList().get(position).getStudent_id().getProfile_id() != null) {

                        // Entries with isShow() false are collapsed with GONE rather than removed,
                        // so row positions stay equal to the list indices that every listener
                        // below writes to.
                        if (!mResulRecord.getRecord().getList().get(position).isShow()) {
                            holder.ll_parent.setVisibility(View.GONE);
                            holder.view_line.setVisibility(View.GONE);
                        } else {
                            holder.ll_parent.setVisibility(View.VISIBLE);
                            holder.view_line.setVisibility(View.VISIBLE);
                        }

                        // The previous listener is detached before setChecked, otherwise restoring
                        // the stored state would run the old listener and write the value back
                        // into the record during binding.
                        holder.cb_select_student.setOnCheckedChangeListener(null);
                        holder.cb_select_student.setChecked(mResulRecord.getRecord().getList().get(position).isStudentSelect());

                        // Copies every toggle into the entry's studentSelect flag, which is how
                        // the checkbox selection leaves this adapter.
                        holder.cb_select_student.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            try {
                                if (isChecked) {
                                    mResulRecord.getRecord().getList().get(position).setStudentSelect(true);
                                }else{
                                    mResulRecord.getRecord().getList().get(position).setStudentSelect(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        holder.tv_name.setText(mResulRecord.getRecord().getList().get(position).getStudent_id().getProfile_id().getName());
                        holder.tv_enroll.setText(mResulRecord.getRecord().getList().get(position).getStudent_id().getProfile_id().getEnrollment_no());
                        // Joins class and section names with a dash, e.g. class "5" and section
                        // "B" give "5-B"; class_id and section_id must be non-null here.
                        holder.tv_class_sec.setText(mResulRecord.getRecord().getList().get(position).getStudent_id().getClass_id().getName() + "-" + mResulRecord.getRecord().getList().get(position).getStudent_id().getSection_id().getName());

                        // Cleared first so a missing stop, or a stop without a name, shows an
                        // empty label instead of text left from an earlier bind.
                        holder.tv_pick_stop_name.setText("");
                        if (mResulRecord.getRecord().getList().get(position).getPick_stop_id() != null) {
                            if (mResulRecord.getRecord().getList().get(position).getPick_stop_id().getName() != null) {
                                holder.tv_pick_stop_name.setText(mResulRecord.getRecord().getList().get(position).getPick_stop_id().getName());
                            }
                        }

                        // Same clearing rule as the pick stop label.
                        holder.tv_drop_stop_name.setText("");
                        if (mResulRecord.getRecord().getList().get(position).getDrop_stop_id() != null) {
                            if (mResulRecord.getRecord().getList().get(position).getDrop_stop_id().getName() != null) {
                                holder.tv_drop_stop_name.setText(mResulRecord.getRecord().getList().get(position).getDrop_stop_id().getName());
                            }
                        }
                        // Loads the photo from its serving URL, falling back to the bundled
                        // dummy_user drawable when the image or its URL is null; any exception is
                        // only printed and the image view is not updated.
                        try {
                            if (mResulRecord.getRecord().getList().get(position).getStudent_id().getProfile_id().getImage() != null) {
                                if (mResulRecord.getRecord().getList().get(position).getStudent_id().getProfile_id().getImage().getServingUrl() != null) {
                                    Picasso.with(mContext).load(mResulRecord.getRecord().getList().get(position).getStudent_id().getProfile_id().getImage().getServingUrl()).into(holder.cv_CircularImageView);
                                } else {
                                    Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.cv_CircularImageView);
                                }
                            } else {
                                Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.cv_CircularImageView);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Remarks are only put into the box when non-null and non-empty; otherwise
                        // the box keeps whatever text it already has.
                        if (mResulRecord.getRecord().getList().get(position).getRemarks() != null) {
                            if (!mResulRecord.getRecord().getList().get(position).getRemarks().equalsIgnoreCase("")) {
                                holder.et_remarks.setText(mResulRecord.getRecord().getList().get(position).getRemarks());
                            }
                        }

                        try {
                            //************ For Pick Status
                            if (mResulRecord.getPickStatuses() != null) {
                                if (mResulRecord.getPickStatuses().size() > 0) {
                                    // Cleared before refilling so the map holds exactly the
                                    // current pick statuses.
                                    mHashMapForPickStatus.clear();
                                    // With pick statuses [Picked id 3, Missed id 7] this builds
                                    // ["--select--", "Picked", "Missed"] and the map {Picked: "3",
                                    // Missed: "7"}.
                                    mPickStatus = new String[mResulRecord.getPickStatuses().size() + 1];
                                    mPickStatus[0] = "--select--";
                                    for (int i = 0; i < mResulRecord.getPickStatuses().size(); i++) {
                                        mPickStatus[i + 1] = mResulRecord.getPickStatuses().get(i).getName();
                                        mHashMapForPickStatus.put(mResulRecord.getPickStatuses().get(i).getName(), String.valueOf(mResulRecord.getPickStatuses().get(i).getId()));
                                    }
                                    // The closed spinner uses custom_spin_item and the open list
                                    // uses the platform simple_spinner_dropdown_item.
                                    ArrayAdapter<String> SpinState = new ArrayAdapter<String>(mContext, R.layout.custom_spin_item, mPickStatus);
                                    SpinState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    holder.spin_pick_status.setAdapter(SpinState);

                                    // Preselects the stored pick status by case-insensitive name
                                    // match, adding 1 to skip the placeholder; with the example
                                    // above a stored name "missed" selects position 2. If several
                                    // names match, the last one wins.
                                    for (int i = 0; i < mResulRecord.getPickStatuses().size(); i++) {
                                        if (mResulRecord.getRecord().getList().get(position).getPick_status_id() != null) {
                                            if (mResulRecord.getPickStatuses().get(i).getName().equalsIgnoreCase(mResulRecord.getRecord().getList().get(position).getPick_status_id().getName())) {
                                                holder.spin_pick_status.setSelection(i + 1);
                                            }
                                        }
                                    }

                                    holder.spin_pick_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                            // For a real status the selected name is looked up in
                                            // the map and parsed to an int, so choosing "Picked"
                                            // in the example stores id 3 and name "Picked";
                                            // requireNonNull throws if the name is absent from the
                                            // map.
                                            if (holder.spin_pick_status.getSelectedItemPosition() != 0) {
                                                spinPickStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForPickStatus.get(holder.spin_pick_status.getSelectedItem().toString())));
                                                // Updates the entry's existing status object in
                                                // place, or attaches a new Route_id first when the
                                                // entry has none.
                                                if (mResulRecord.getRecord().getList().get(position).getPick_status_id() != null) {
                                                    mResulRecord.getRecord().getList().get(position).getPick_status_id().setId(spinPickStatusID);
                                                    mResulRecord.getRecord().getList().get(position).getPick_status_id().setName(holder.spin_pick_status.getSelectedItem().toString());
                                                } else {
                                                    Route_id mRes = new Route_id();
                                                    mResulRecord.getRecord().getList().get(position).setPick_status_id(mRes);
                                                    mResulRecord.getRecord().getList().get(position).getPick_status_id().setId(spinPickStatusID);
                                                    mResulRecord.getRecord().getList().get(position).getPick_status_id().setName(holder.spin_pick_status.getSelectedItem().toString());
                                                }
                                            } else {
                                                // The placeholder clears the status by attaching a
                                                // fresh Route_id with null id and name rather than
                                                // setting the field to null, so later reads of
                                                // getPick_status_id() still return an object.
                                                Route_id mRes = new Route_id();
                                                mResulRecord.getRecord().getList().get(position).setPick_status_id(mRes);
                                                mResulRecord.getRecord().getList().get(position).getPick_status_id().setId(null);
                                                mResulRecord.getRecord().getList().get(position).getPick_status_id().setName(null);
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                }
                            }


                            //************ For Drop Status

                            if (mResulRecord.getDropStatuses() != null) {
                                // Drop statuses go through the same steps as pick statuses:
                                // placeholder at index 0, name-to-id map, case-insensitive
                                // preselection shifted by one, and write-back on selection.
                                if (mResulRecord.getDropStatuses().size() > 0) {
                                    mHashMapForDropStatus.clear();
                                    mDropStatus = new String[mResulRecord.getDropStatuses().size() + 1];
                                    mDropStatus[0] = "--select--";
                                    for (int i = 0; i < mResulRecord.getDropStatuses().size(); i++) {
                                        mDropStatus[i + 1] = mResulRecord.getDropStatuses().get(i).getName();
                                        mHashMapForDropStatus.put(mResulRecord.getDropStatuses().get(i).getName(), String.valueOf(mResulRecord.getDropStatuses().get(i).getId()));
                                    }
                                    ArrayAdapter<String> SpinState = new ArrayAdapter<String>(mContext, R.layout.custom_spin_item, mDropStatus);
                                    SpinState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    holder.spin_drop_status.setAdapter(SpinState);

                                    for (int i = 0; i < mResulRecord.getDropStatuses().size(); i++) {
                                        if (mResulRecord.getRecord().getList().get(position).getDrop_status_id() != null) {
                                            if (mResulRecord.getDropStatuses().get(i).getName().equalsIgnoreCase(mResulRecord.getRecord().getList().get(position).getDrop_status_id().getName())) {
                                                holder.spin_drop_status.setSelection(i + 1);
                                            }
                                        }
                                    }

                                    holder.spin_drop_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                            if (holder.spin_drop_status.getSelectedItemPosition() != 0) {
                                                // This callback runs after binding has finished, so
                                                // an exception from the lookup or the parse here is
                                                // not caught by the try that surrounds the binding
                                                // code.
                                                spinDropStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForDropStatus.get(holder.spin_drop_status.getSelectedItem().toString())));
                                                if (mResulRecord.getRecord().getList().get(position).getDrop_status_id() != null) {
                                                    mResulRecord.getRecord().getList().get(position).getDrop_status_id().setId(spinDropStatusID);
                                                    mResulRecord.getRecord().getList().get(position).getDrop_status_id().setName(holder.spin_drop_status.getSelectedItem().toString());
                                                } else {
                                                    Route_id mRes = new Route_id();
                                                    mResulRecord.getRecord().getList().get(position).setDrop_status_id(mRes);
                                                    mResulRecord.getRecord().getList().get(position).getDrop_status_id().setId(spinDropStatusID);
                                                    mResulRecord.getRecord().getList().get(position).getDrop_status_id().setName(holder.spin_drop_status.getSelectedItem().toString());
                                                }
                                            } else {
                                                Route_id mRes = new Route_id();
                                                mResulRecord.getRecord().getList().get(position).setDrop_status_id(mRes);
                                                mResulRecord.getRecord().getList().get(position).getDrop_status_id().setId(null);
                                                mResulRecord.getRecord().getList().get(position).getDrop_status_id().setName(null);
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                }
                            }

                            // Each edit copies the full text into the entry's remarks, so an
                            // emptied box stores "" rather than null.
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
                                        if (editable != null) {
                                            mResulRecord.getRecord().getList().get(position).setRemarks(editable.toString());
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
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; getRecord() itself must be non-null.
        return mResulRecord.getRecord().getList() == null ? 0 : mResulRecord.getRecord().getList().size();
    }

    /**
     * Returns the position as the view type, so RecyclerView keeps a separate pool per position. A
     * holder built for one position is never rebound to another, and the position captured by its
     * listeners stays the one it shows.
     */
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Holds the row's views from layout_for_route_student_att_list, looked up once when the row is
     * inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private CircularImageView cv_CircularImageView;
        private TextView tv_name, tv_enroll, tv_class_sec, tv_pick_stop_name, tv_drop_stop_name;
        private Spinner spin_pick_status, spin_drop_status;
        private EditText et_remarks;
        private LinearLayout ll_parent;
        private View view_line;
        private CheckBox cb_select_student;

        public MyViewHolder(View view) {
            super(view);
            cv_CircularImageView = view.findViewById(R.id.cv_CircularImageView);
            tv_name = view.findViewById(R.id.tv_name);
            tv_enroll = view.findViewById(R.id.tv_enroll);
            et_remarks = view.findViewById(R.id.et_remarks);
            spin_pick_status = view.findViewById(R.id.spin_pick_status);
            spin_drop_status = view.findViewById(R.id.spin_drop_status);
            tv_class_sec = view.findViewById(R.id.tv_class_sec);
            tv_pick_stop_name = view.findViewById(R.id.tv_pick_stop_name);
            tv_drop_stop_name = view.findViewById(R.id.tv_drop_stop_name);
            // ll_parent and view_line are hidden and shown together according to the entry's
            // isShow() flag.
            ll_parent = view.findViewById(R.id.ll_parent);
            view_line = view.findViewById(R.id.view_line);
            cb_select_student = view.findViewById(R.id.cb_select_student);
        }
    }
}
