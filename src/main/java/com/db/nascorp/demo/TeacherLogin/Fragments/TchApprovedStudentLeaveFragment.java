/*
 * Shows the approved student leaves from the static mMyStudentLeave of TchStudentLeavesActivity,
 * which must be filled before this view is created. Nothing is fetched here. onCreateView binds
 * the views, then checks the approved list in the shared object. When that list has entries, it
 * gives AdapterForStudentLeaveList the whole leave object with the value 2; when the list is
 * empty, it shows the no-data background.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForStudentLeaveList;

public class TchApprovedStudentLeaveFragment extends Fragment {

    /**
     * Holds the approved leaves shown by this fragment.
     */
    private RecyclerView RV_student_leave_pending;
    private LinearLayout ll_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_approved_student_leave, container, false);

        findViewByIds(v);

        try{
            //set student leave list data for approved
            if(TchStudentLeavesActivity.mMyStudentLeave != null && TchStudentLeavesActivity.mMyStudentLeave.getData() != null && TchStudentLeavesActivity.mMyStudentLeave.getData().getApproved() != null)
            {
                // When the object, its data or the approved list is null, neither branch runs and
                // the layout keeps its default background. Only a present but empty approved list
                // shows the no-data image.
                if(TchStudentLeavesActivity.mMyStudentLeave.getData().getApproved().size() > 0){
                    //initiate the manager
                    LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
                    RV_student_leave_pending.setLayoutManager(mgr);

                    RV_student_leave_pending.setItemAnimator(new DefaultItemAnimator());
                    //set adapter
                    final AdapterForStudentLeaveList adapter = new AdapterForStudentLeaveList(getActivity(), TchStudentLeavesActivity.mMyStudentLeave, 2);
                    RV_student_leave_pending.setAdapter(adapter);
                    // Forces a full rebind right after the adapter is attached.
                    adapter.notifyDataSetChanged();

                }else{
                    ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
                }

            }

        }catch (Exception ex){ex.printStackTrace();}

        return v;
    }

    /**
     * Looks up the list and parent views. The casts rely on the view types declared in the layout.
     */
    private void findViewByIds(View v) {

        RV_student_leave_pending = (RecyclerView) v.findViewById(R.id.RV_student_leave_pending);
        ll_parent = (LinearLayout) v.findViewById(R.id.ll_parent);
    }
}
