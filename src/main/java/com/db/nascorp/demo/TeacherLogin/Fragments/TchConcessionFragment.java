/*
 * Lists concession records held in the static mConcession of ConcessionWaiverListActivity, which
 * must be loaded before this view is created. onCreateView copies the paging cursor, the has-next
 * flag and the concession list from that object. setListOfConcession hands them to
 * AdapterForConcession together with the RecyclerView and the activity's static bar, close,
 * reject-all, approve-all and count views. When the list is null or empty, the parent shows the
 * no-data image.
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
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForConcession;

import java.util.List;

public class TchConcessionFragment extends Fragment {

    private RecyclerView mRV_Concession;
    /**
     * Paging values copied from the response. They are set only when data exists.
     */
    private int cursor;
    private boolean mHasNext;
    private LinearLayout ll_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_concession, container, false);

        findViewByIDs(v);

        // With a null object or null data nothing is bound, so the no-data image is not shown
        // either.
        if(ConcessionWaiverListActivity.mConcession != null && ConcessionWaiverListActivity.mConcession.getData() != null){

            cursor = ConcessionWaiverListActivity.mConcession.getData().getCursor();
            mHasNext = ConcessionWaiverListActivity.mConcession.getData().isHn();

            List<Concessions> mConcessions = ConcessionWaiverListActivity.mConcession.getData().getConcessions();

            setListOfConcession(mConcessions, cursor, mHasNext, mHasNext);
        }

        return v;
    }

    private void findViewByIDs(View v) {

        mRV_Concession = (RecyclerView)v.findViewById(R.id.mRV_Concession);
        ll_parent = (LinearLayout)v.findViewById(R.id.ll_parent);
    }

    /**
     * Binds a non-empty list. A null or empty list shows the no-data image. Any exception during
     * binding is printed and swallowed.
     */
    private void setListOfConcession(List<Concessions> mTchUpcomingLeaveBeans, int cursor, boolean hasNext, boolean hasNext1) {

        try{
            if(mTchUpcomingLeaveBeans != null && mTchUpcomingLeaveBeans.size() > 0){
                //set data and list adapter
                LinearLayoutManager lay_mgr = new LinearLayoutManager(getActivity());
                mRV_Concession.setLayoutManager(lay_mgr);

                mRV_Concession.setItemAnimator(new DefaultItemAnimator());

                // The value 1 and the activity's static view fields are read at this moment and
                // passed straight to the adapter, so they reflect the activity's state at bind
                // time.
                AdapterForConcession adapterTchLeaveApplied = new AdapterForConcession(getActivity(), mTchUpcomingLeaveBeans, mRV_Concession, cursor,hasNext , 1 , ConcessionWaiverListActivity.ll_sec_action_bar , ConcessionWaiverListActivity.iv_close , ConcessionWaiverListActivity.iv_reject_all , ConcessionWaiverListActivity.iv_approve_all , ConcessionWaiverListActivity.tv_count);
                mRV_Concession.setAdapter(adapterTchLeaveApplied);

            }else{
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }

        }catch (Exception ex){ex.printStackTrace();}
    }
}
