/*
 * Lists pending student leave requests for the teacher, read from the static leave object on
 * TchStudentLeavesActivity when the view is created. The adapter receives the whole leave response
 * together with the code 1; the rejected-leave fragment hands the same object over with 3. The
 * view references are bound first, and all setup runs inside a try block, so the inflated view is
 * returned even if a step throws.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchStudentLeavesActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForStudentLeaveList;

public class TchPendingStudentLeaveFragment extends Fragment {
    private RecyclerView RV_student_leave_pending;
    private LinearLayout ll_parent;

    public TchPendingStudentLeaveFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tch_pending_student_leave, container, false);
        findViewByIds(view);
        // An exception here is printed and swallowed, so the fragment still shows its view,
        // perhaps with the list only partly set up.
        try {
            if (TchStudentLeavesActivity.mMyStudentLeave != null) {
                if (TchStudentLeavesActivity.mMyStudentLeave.getData() != null) {
                    if (TchStudentLeavesActivity.mMyStudentLeave.getData().getPending() != null) {
                        // The object, its data and the pending list must all be non-null; only a
                        // present but empty list leads to the placeholder.
                        if (TchStudentLeavesActivity.mMyStudentLeave.getData().getPending().size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            RV_student_leave_pending.setLayoutManager(layoutManager);

                            RV_student_leave_pending.setItemAnimator(new DefaultItemAnimator());

                            // The whole leave response is passed rather than just its pending
                            // list, with 1 as the adapter's mode.
                            AdapterForStudentLeaveList leaveListAdapter = new AdapterForStudentLeaveList(getActivity(), TchStudentLeavesActivity.mMyStudentLeave, 1);
                            RV_student_leave_pending.setAdapter(leaveListAdapter);
                        } else {
                            // The no-data drawable becomes the parent layout's background when
                            // there are zero pending requests.
                            ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Binds the RecyclerView and parent layout; both are null until this runs.
     */
    private void findViewByIds(View view) {
        RV_student_leave_pending = view.findViewById(R.id.RV_student_leave_pending);
        ll_parent = view.findViewById(R.id.ll_parent);
    }
}
