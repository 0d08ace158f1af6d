/*
 * Shows the fine-waiver entries held in the static mFineWaiver of ConcessionWaiverListActivity. It
 * passes the paging cursor and has-next flag from that same response, together with the activity's
 * static selection action-bar views, to AdapterForFineWaiver. That activity must have loaded the
 * data and created those views before this fragment is built.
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
import com.db.nascorp.demo.TeacherLogin.Activities.ConcessionWaiverListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver.Concessions;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForFineWaiver;

import java.util.List;

public class FineWaiverFragment extends Fragment
{
    private RecyclerView mRV_FineWaiver;
    private LinearLayout ll_parent;
    /**
     * Has-next flag copied from the response's isHn(), handed to the adapter with the cursor.
     */
    private boolean mHasNext;
    /**
     * Paging cursor from the same response; both stay unset when the activity holds no data.
     */
    private int cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fine_waiver, container, false);
        findViewByIDs(view);


        // When the activity holds no data nothing is drawn, and the layout keeps its own
        // background rather than the no-data image.
        if (ConcessionWaiverListActivity.mFineWaiver!=null&&ConcessionWaiverListActivity.mFineWaiver.getData()!=null)
        {
            cursor=ConcessionWaiverListActivity.mFineWaiver.getData().getCursor();
            mHasNext=ConcessionWaiverListActivity.mFineWaiver.getData().isHn();

            setListOfConcession(ConcessionWaiverListActivity.mFineWaiver.getData().getFineWaivers(),cursor,mHasNext);
        }

        return view;
    }


    private void findViewByIDs(View view)
    {
        mRV_FineWaiver=view.findViewById(R.id.mRV_FineWaiver);
        ll_parent = view.findViewById(R.id.ll_parent);
    }


    private void setListOfConcession(List<Concessions> list, int cursor, boolean mHasNext)
    {
        try
        {
            if (list!=null&&list.size()>0)
            {
                RecyclerView.LayoutManager mLayoutManagerAttnEntryRequest = new LinearLayoutManager(getActivity());
                mRV_FineWaiver.setLayoutManager(mLayoutManagerAttnEntryRequest);
                mRV_FineWaiver.setItemAnimator(new DefaultItemAnimator());
                // The activity's static action-bar views and count text go to the adapter, so its
                // selections can update that bar; the value 2 is passed as given.
                AdapterForFineWaiver mAdapterFineWaiver = new AdapterForFineWaiver(getActivity(), list, mRV_FineWaiver, cursor, mHasNext, 2,
                        ConcessionWaiverListActivity.ll_sec_action_bar, ConcessionWaiverListActivity.iv_close, ConcessionWaiverListActivity.iv_reject_all, ConcessionWaiverListActivity.iv_approve_all,ConcessionWaiverListActivity.tv_count);
                mRV_FineWaiver.setAdapter(mAdapterFineWaiver);

            }
            else
            {
                // A null or empty list leaves the recycler without an adapter and shows the
                // no-data image as the background.
                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
