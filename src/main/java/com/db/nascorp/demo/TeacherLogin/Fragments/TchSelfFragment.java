/*
 * Shows the teacher's own leave records and two buttons, one for leave balances and one for
 * applying for leave. Records come from the static self-leave object on TchSelfLeaveActivity, read
 * once when the view is created, and go to AdapterForSelfLeave in mode 1; the verification
 * fragment uses the same adapter in mode 2. A null object, null data or an empty list all show the
 * no-data background. Setup errors are printed and skipped, and the buttons are wired afterwards
 * either way.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchApplySelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchLeaveBalancesActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForSelfLeave;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TchSelfFragment extends Fragment {
    private RecyclerView RV_Self;
    private FloatingActionButton fab_Bal_Leave, fab_Apply_Leave;
    private FrameLayout ll_parent;

    public TchSelfFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_tch_self, container, false);

        // Must run first, since the list setup and both click listeners use the fields it binds.
        findViewByIDs(view);

        //set recycler view
        try {
            // The three conditions are joined, so any missing or empty part falls through to the
            // placeholder branch.
            if (TchSelfLeaveActivity.mSelfLeave != null && TchSelfLeaveActivity.mSelfLeave.getData() != null
                    && TchSelfLeaveActivity.mSelfLeave.getData().size() > 0) {
                LinearLayoutManager linearLayoutManager_Self = new LinearLayoutManager(getActivity());
                RV_Self.setLayoutManager(linearLayoutManager_Self);

                RV_Self.setItemAnimator(new DefaultItemAnimator());

                // Mode 1 goes with the self-leave list; VerificationFragment passes 2 with its own
                // list.
                AdapterForSelfLeave adapterForSelfLeave = new AdapterForSelfLeave(getActivity(), TchSelfLeaveActivity.mSelfLeave.getData(), 1);
                RV_Self.setAdapter(adapterForSelfLeave);
            } else {
                // Here the parent is a FrameLayout, and it gets the no-data drawable as its
                // background.
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The balances screen opens on top of the host, which stays alive, so Back returns here.
        fab_Bal_Leave.setOnClickListener(view1 -> {
            startActivity(new Intent(getActivity(), TchLeaveBalancesActivity.class));
        });

        fab_Apply_Leave.setOnClickListener(view12 -> {
            startActivity(new Intent(getActivity(), TchApplySelfLeaveActivity.class));
            // The apply screen replaces the host activity, which is finished, so Back from it does
            // not return to this list.
            getActivity().finish();
        });
        return view;
    }

    /**
     * Binds the list, both floating buttons and the parent layout used for the placeholder.
     */
    private void findViewByIDs(View view) {
        RV_Self = view.findViewById(R.id.RV_Self);
        fab_Bal_Leave = view.findViewById(R.id.fab_Bal_Leave);
        fab_Apply_Leave = view.findViewById(R.id.fab_Apply_Leave);
        ll_parent = view.findViewById(R.id.ll_parent);
    }
}
