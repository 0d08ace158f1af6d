/*
 * Shows the teacher's concession waiver requests, read from the static waiver object on
 * ConcessionWaiverListActivity when the view is created. The response's cursor and has-next flag
 * are copied into fields and passed, with the list, to AdapterForWaiver in mode 2. The adapter
 * also gets the RecyclerView itself and the host activity's static action bar views for close,
 * reject all, approve all and the count. An empty or null list shows the no-data background.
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
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.Concessions;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForWaiver;

import java.util.List;

public class WaiverFragment extends Fragment {
    private RecyclerView mRV_Waiver;
    private LinearLayout ll_parent;

    /**
     * Copied from the waiver response; for example, a response with cursor 20 and hn true gives
     * the adapter 20 and true.
     */
    private int cursor;
    private boolean mHasNext;

    public WaiverFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_waiver, container, false);

        findViewByIDs(view);

        // A null waiver object or null data skips setListOfConcession, so neither the list nor the
        // placeholder is set.
        if (ConcessionWaiverListActivity.mWaiver != null)
            if (ConcessionWaiverListActivity.mWaiver.getData() != null) {
                cursor = ConcessionWaiverListActivity.mWaiver.getData().getCursor();
                mHasNext = ConcessionWaiverListActivity.mWaiver.getData().isHn();
                List<Concessions> list = ConcessionWaiverListActivity.mWaiver.getData().getConcessions();
                setListOfConcession(list, cursor, mHasNext, mHasNext);
            }

        return view;
    }

    private void findViewByIDs(View view) {
        mRV_Waiver = view.findViewById(R.id.mRV_Waiver);
        ll_parent = view.findViewById(R.id.ll_parent);
    }


    /**
     * Builds the list when there are items, otherwise sets the no-data background; any exception
     * is printed and swallowed.
     */
    private void setListOfConcession(List<Concessions> list, int cursor, boolean hn, boolean next) {
        try {
            if (list != null && list.size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                mRV_Waiver.setLayoutManager(manager);
                mRV_Waiver.setItemAnimator(new DefaultItemAnimator());
                // The host's static views are read at this moment, so the adapter receives
                // whatever those fields hold when the fragment inflates.
                AdapterForWaiver adapter = new AdapterForWaiver(getActivity(), list, mRV_Waiver, cursor, hn, 2,
                        ConcessionWaiverListActivity.ll_sec_action_bar, ConcessionWaiverListActivity.iv_close,
                        ConcessionWaiverListActivity.iv_reject_all, ConcessionWaiverListActivity.iv_approve_all,
                        ConcessionWaiverListActivity.tv_count);
                mRV_Waiver.setAdapter(adapter);
            } else {
                // Reached for a null list as well as for an empty one.
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
