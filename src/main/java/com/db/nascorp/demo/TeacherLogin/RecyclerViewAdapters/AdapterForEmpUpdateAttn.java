/*
 * Shows one editable attendance row per EmpAttDetails, with photo, name and code, department and
 * in and out times. It also holds a status spinner and a leave-type spinner that appears only for
 * certain statuses. The spinner listeners write the chosen status and leave type, with their ids,
 * back into the EmpAttDetails objects. Because the list is held in a static field, the edited
 * objects stay reachable from the class. Name-to-id and name-to-count maps are rebuilt from the
 * master lists during binding and looked up when a selection changes.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AllStatuses;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AdapterForEmpUpdateAttn extends RecyclerView.Adapter<AdapterForEmpUpdateAttn.MyViewHolder> {
    /**
     * Static, so constructing a new adapter replaces the list for every instance. Selections made
     * in rows are stored into these objects.
     */
    public static List<EmpAttDetails> mList;
    private final Context mContext;
    private final List<AllStatuses> mListOfAttendanceStatus;
    private final List<AllStatuses> mListOfLeaveTypes;
    /**
     * Keyed by display name, so two statuses with the same name keep only the last id and count.
     * The same holds for the leave-type map.
     */
    private final HashMap<String, String> mHashMapForStatus = new HashMap<>();
    /**
     * Never cleared, only overwritten. Since every bind writes the same names from the same list,
     * its contents stay stable.
     */
    private final HashMap<String, String> mHashMapForStatusCount = new HashMap<>();
    private final HashMap<String, String> mHashMapForLeaveTypes = new HashMap<>();

    public AdapterForEmpUpdateAttn(Context mContext, List<EmpAttDetails> mList, List<AllStatuses> mListOfAttendanceStatus, List<AllStatuses> mListOfLeaveTypes) {
        this.mContext = mContext;
        AdapterForEmpUpdateAttn.mList = mList;
        this.mListOfAttendanceStatus = mListOfAttendanceStatus;
        this.mListOfLeaveTypes = mListOfLeaveTypes;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_emp_update_attn, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            if (mList != null && mList.size() > 0) {
                int pos = holder.getAbsoluteAdapterPosition();

                // Cycles seven colours by the position parameter. For example, position 9 gives 9
                // % 7 = 2, the leave colour, and position 14 wraps back to the present colour.
                if (position % 7 == 0) {
                    holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.present));
                } else if (position % 7 == 1) {
                    holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.absent));
                } else if (position % 7 == 2) {
                    holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.leave));
                } else if (position % 7 == 3) {
                    holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_day));
                } else if (position % 7 == 4) {
                    holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.holiday));
                } else if (position % 7 == 5) {
                    holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_saturday_dark));
                } else if (position % 7 == 6) {
                    holder.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow));
                }

                // With no image URL the bundled dummy_user drawable is loaded, so a recycled row
                // never shows another employee's photo.
                if ((mList.get(pos).getImgUrl() != null) && (mList.get(pos).getImgUrl() != null)) {
                    Picasso.with(mContext).load(mList.get(pos).getImgUrl()).into(holder.iv_CircularImageView);
                } else {
                    Picasso.with(mContext).load(R.drawable.dummy_user).into(holder.iv_CircularImageView);
                }
                String mNameText = mList.get(pos).getEmpName() + " (" + mList.get(pos).getEmpCode() + ") ";
                holder.tv_name.setText(mNameText);
                String mDepartTxt = "Department : " + mList.get(pos).getDept();
                holder.tv_dept.setText(mDepartTxt);
                String mInTimeTxt = "In Time : ";
                String mOutTimeTxt = "Out Time : ";
                // A null time leaves just the label, e.g. "In Time : " with nothing after it.
                if (mList.get(pos).getInTime() != null) {
                    mInTimeTxt = mInTimeTxt + mList.get(pos).getInTime();
                }
                holder.tv_in_time.setText(mInTimeTxt);

                if (mList.get(pos).getOutTime() != null) {
                    mOutTimeTxt = mOutTimeTxt + mList.get(pos).getOutTime();
                }
                holder.tv_out_time.setText(mOutTimeTxt);

                // An empty status list skips both the spinner setup and its listener. A recycled
                // row then keeps the previous adapter and listener.
                if (mListOfAttendanceStatus.size() > 0) {
                    mHashMapForStatus.clear();
                    // Array order matches the master list, so spinner index i is master item i.
                    // The selection loop below relies on this.
                    String[] mMatParam = new String[mListOfAttendanceStatus.size()];
                    for (int i = 0; i < mListOfAttendanceStatus.size(); i++) {
                        mMatParam[i] = mListOfAttendanceStatus.get(i).getName();
                        mHashMapForStatus.put(mListOfAttendanceStatus.get(i).getName(), String.valueOf(mListOfAttendanceStatus.get(i).getId()));
                        mHashMapForStatusCount.put(mListOfAttendanceStatus.get(i).getName(), String.valueOf(mListOfAttendanceStatus.get(i).getCount_as()));
                    }
                    ArrayAdapter<String> mAdapterSection = new ArrayAdapter<>(mContext, R.layout.custom_spin_item, mMatParam);
                    mAdapterSection.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    holder.mSpinAttnStatus.setAdapter(mAdapterSection);
                    // Case-insensitive name match. If none matches, including a null status, the
                    // spinner stays at its default first item. The leave-type spinner behaves the
                    // same way.
                    for (int i = 0; i < mListOfAttendanceStatus.size(); i++) {
                        if (mListOfAttendanceStatus.get(i).getName().equalsIgnoreCase(mList.get(pos).getStatus())) {
                            holder.mSpinAttnStatus.setSelection(i);
                        }
                    }
                    holder.mSpinAttnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Maps the chosen name back to its id through the map built above.
                            // requireNonNull throws if the name is missing, and the outer catch
                            // does not cover this later callback.
                            int mId = Integer.parseInt(Objects.requireNonNull(mHashMapForStatus.get(holder.mSpinAttnStatus.getSelectedItem().toString())));
                            // pos is captured at bind time, so the write goes to the item this row
                            // was bound to when the listener was set.
                            mList.get(pos).setStatusId(mId);
                            mList.get(pos).setStatus(holder.mSpinAttnStatus.getSelectedItem().toString());
                            int mCountAs = Integer.parseInt(Objects.requireNonNull(mHashMapForStatusCount.get(holder.mSpinAttnStatus.getSelectedItem().toString())));
                            // the leave type picker is shown only for these count-as codes
                            if ((mCountAs == 3) || (mCountAs == 10) || (mCountAs == 11)) {
                                holder.ll_SpinAttnType.setVisibility(View.VISIBLE);
                                if (mList.get(pos).getLeaveType() == null && holder.mSpinAttnType.getSelectedItem() != null) {
                                    String mLeave = holder.mSpinAttnType.getSelectedItem().toString();
                                    // Reads mHashMapForLeaveTypes, which is filled further down in
                                    // this bind. It works because every earlier bind filled it
                                    // from the same master list.
                                    mList.get(pos).setLeaveTypeId(Integer.parseInt(Objects.requireNonNull(mHashMapForLeaveTypes.get(mLeave))));
                                    mList.get(pos).setLeaveType(mLeave);
                                }
                            } else {
                                holder.ll_SpinAttnType.setVisibility(View.GONE);
                                mList.get(pos).setLeaveTypeId(null);
                                mList.get(pos).setLeaveType(null);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }

                // Built after the status listener is attached, but before any selection callback
                // can read the leave spinner.
                if (mListOfLeaveTypes.size() > 0) {
                    mHashMapForLeaveTypes.clear();
                    String[] mMatParam = new String[mListOfLeaveTypes.size()];
                    for (int i = 0; i < mListOfLeaveTypes.size(); i++) {
                        mMatParam[i] = mListOfLeaveTypes.get(i).getName();
                        mHashMapForLeaveTypes.put(mListOfLeaveTypes.get(i).getName(), String.valueOf(mListOfLeaveTypes.get(i).getId()));
                    }
                    ArrayAdapter<String> mAdapterSection = new ArrayAdapter<>(mContext, R.layout.custom_spin_item, mMatParam);
                    mAdapterSection.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    holder.mSpinAttnType.setAdapter(mAdapterSection);
                    // Pre-selects the stored leave type by case-insensitive name, logging each
                    // match.
                    for (int i = 0; i < mListOfLeaveTypes.size(); i++) {
                        if (mListOfLeaveTypes.get(i).getName().equalsIgnoreCase(mList.get(pos).getLeaveType())) {
                            Log.e("IndexPath : ", "" + pos);
                            Log.e("Leave Type : ", "" + mList.get(pos).getLeaveType());
                            Log.e("Leave Type Master: ", "" + mListOfLeaveTypes.get(i).getName());
                            holder.mSpinAttnType.setSelection(i);
                        }
                    }
                    holder.mSpinAttnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // Each leave pick overwrites both the id and the name on the item,
                            // keeping them consistent with the status listener's writes.
                            int mId = Integer.parseInt(Objects.requireNonNull(mHashMapForLeaveTypes.get(holder.mSpinAttnType.getSelectedItem().toString())));
                            mList.get(pos).setLeaveTypeId(mId);
                            mList.get(pos).setLeaveType(holder.mSpinAttnType.getSelectedItem().toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Read from the static list, so it reports the size of whichever list was set last.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    /**
     * Static nested class, so holders keep no reference to the adapter. All state they touch is
     * passed in through onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CircularImageView iv_CircularImageView;
        private final TextView tv_name;
        private final TextView tv_dept;
        private final TextView tv_in_time;
        private final TextView tv_out_time;
        private final LinearLayout ll_SpinAttnType;
        private final Spinner mSpinAttnStatus;
        private final Spinner mSpinAttnType;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_CircularImageView = (CircularImageView) itemView.findViewById(R.id.iv_CircularImageView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_dept = (TextView) itemView.findViewById(R.id.tv_dept);
            tv_in_time = (TextView) itemView.findViewById(R.id.tv_in_time);
            tv_out_time = (TextView) itemView.findViewById(R.id.tv_out_time);
            mSpinAttnStatus = (Spinner) itemView.findViewById(R.id.mSpinAttnStatus);
            ll_SpinAttnType = (LinearLayout) itemView.findViewById(R.id.ll_SpinAttnType);
            mSpinAttnType = (Spinner) itemView.findViewById(R.id.mSpinAttnType);
        }
    }
}
