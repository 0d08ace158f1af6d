/*
 * Shows attendance change requests held in the static mEmpAttnRequestSelf of TchSelfLeaveActivity,
 * which is filled before this view is created. Nothing is fetched here. onCreateView copies the
 * paging cursor and has-next flag from that object. mSetListData then passes the request list,
 * both values and the RecyclerView itself to AdapterForEmpAttnChangeReqTeam. When there are no
 * requests, it hides the list and shows the no-data image instead.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchSelfLeaveActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.EmpAtten.EmpAttnRequestSelf;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForEmpAttnChangeReqTeam;

public class TchAttendanceApprovalsFragment extends Fragment {

    private RecyclerView RV_empAttnApprovals;
    /**
     * Has-next flag taken from the response. It stays null when no data was loaded and is passed
     * on as null.
     */
    private Boolean mHasNext;
    /**
     * Paging cursor. It starts at 1 and is replaced by the server's cursor when data is present.
     */
    private int cursor = 1;
    private LinearLayout ll_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_attendance_approvals, container, false);

        mFindViewByIDs(v);

        if (TchSelfLeaveActivity.mEmpAttnRequestSelf != null && TchSelfLeaveActivity.mEmpAttnRequestSelf.getData() != null) {
            cursor = TchSelfLeaveActivity.mEmpAttnRequestSelf.getData().getCursor();
            mHasNext = TchSelfLeaveActivity.mEmpAttnRequestSelf.getData().getHn();
        }

        // Runs even when the shared object is null; in that case mSetListData takes the no-data
        // branch.
        mSetListData(TchSelfLeaveActivity.mEmpAttnRequestSelf, cursor, mHasNext);

        return v;//return the layout
    }

    /**
     * A non-empty request list makes the list visible on a white background. A null at any level
     * or zero requests hides it and shows the no-data image. The RecyclerView is handed to the
     * adapter along with the cursor and flag. Exceptions are printed and swallowed.
     */
    private void mSetListData(EmpAttnRequestSelf mEmpAttnRequestSelf, int cursor, Boolean mHasNext) {
        try{
            if(mEmpAttnRequestSelf != null && mEmpAttnRequestSelf.getData() != null && mEmpAttnRequestSelf.getData().getAttRequests() != null && mEmpAttnRequestSelf.getData().getAttRequests().size() > 0){
                RV_empAttnApprovals.setVisibility(View.VISIBLE);ll_parent.setBackgroundColor(getResources().getColor(R.color.white));

                //set data and list adapter
                LinearLayoutManager lay_mgr = new LinearLayoutManager(getActivity());
                RV_empAttnApprovals.setLayoutManager(lay_mgr);

                RV_empAttnApprovals.setItemAnimator(new DefaultItemAnimator());
                RV_empAttnApprovals.setHasFixedSize(true);

                AdapterForEmpAttnChangeReqTeam team = new AdapterForEmpAttnChangeReqTeam(getActivity(), mEmpAttnRequestSelf.getData().getAttRequests(), cursor, mHasNext, RV_empAttnApprovals);
                RV_empAttnApprovals.setAdapter(team);

            }else{
                RV_empAttnApprovals.setVisibility(View.GONE);
                ll_parent.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.no_data));
            }

        }catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * Looks up the list and its parent container. The casts rely on the view types declared in the
     * layout.
     */
    private void mFindViewByIDs(View v) {
        RV_empAttnApprovals = (RecyclerView) v.findViewById(R.id.RV_empAttnApprovals);
        ll_parent = (LinearLayout) v.findViewById(R.id.ll_parent);

    }

    public void mEmpAttFilter(){
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_for_emp_appr_filter);
        dialog.setCancelable(true);

    }//end of mEmpAttFilter
}
