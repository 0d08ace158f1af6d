/*
 * Lists approved leave records held in the static mApprovedObj of TchSelfLeaveActivity, so that
 * object must be loaded before this fragment's view is created. Nothing is fetched here.
 * onCreateView reads the shared object once and binds a non-empty list to an AdapterForSelfLeave
 * with the value 3. Otherwise it shows the no-data drawable as the background.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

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
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForSelfLeave;

public class TchApprovalsFragment extends Fragment {

    private RecyclerView rv_verifiedLeave;
    /**
     * Parent frame whose background becomes the no-data image when there is nothing to list.
     */
    private FrameLayout ll_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_approvals, container, false);

        rv_verifiedLeave = (RecyclerView) v.findViewById(R.id.rv_verifiedLeave);
        ll_parent = (FrameLayout) v.findViewById(R.id.ll_parent);

        try{
            // A null object, null data or an empty list all fall to the no-data branch.
            if(TchSelfLeaveActivity.mApprovedObj != null && TchSelfLeaveActivity.mApprovedObj.getData() != null && TchSelfLeaveActivity.mApprovedObj.getData().size() > 0){

                //initiate the manager
                LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
                rv_verifiedLeave.setLayoutManager(mgr);

                rv_verifiedLeave.setItemAnimator(new DefaultItemAnimator());
                //set adapter
                final AdapterForSelfLeave adapter = new AdapterForSelfLeave(getActivity(), TchSelfLeaveActivity.mApprovedObj.getData(), 3);
                rv_verifiedLeave.setAdapter(adapter);
                // Forces a full rebind right after the adapter is attached.
                adapter.notifyDataSetChanged();

            }else{
                ll_parent.setBackground(getResources().getDrawable(R.drawable.no_data));
            }
        }catch (Exception ex){ex.printStackTrace();}

        return v;
    }
}
