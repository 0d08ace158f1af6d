/*
 * Lists the pending homework from the static TchHomeWorkActivity.mHomeWorkObj and offers a button
 * for adding an assignment. onCreateView binds the views first. It then attaches an
 * AdapterForPendingRejectedHomeWork in "pending" mode only when the pending list exists and is not
 * empty. Last, it wires the floating button. The shared object is read only when the view is
 * created.
 */
package com.db.nascorp.demo.TeacherLogin.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAddAssigmentActivity;
import com.db.nascorp.demo.TeacherLogin.Activities.TchHomeWorkActivity;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForPendingRejectedHomeWork;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PendingHomeFragment extends Fragment {
    private FloatingActionButton floating_action_button;
    private RecyclerView RV_Pending_Rejected_Homework;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_home, container, false);
        findViewByIds(view);
        try {
            // With no data or an empty pending list no adapter is set, so the list stays blank.
            // The catch only logs, so the button below is still wired after a failure here.
            if (TchHomeWorkActivity.mHomeWorkObj != null && TchHomeWorkActivity.mHomeWorkObj.getData() != null &&
                    TchHomeWorkActivity.mHomeWorkObj.getData().getPending() != null && TchHomeWorkActivity.mHomeWorkObj.getData().getPending().size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                RV_Pending_Rejected_Homework.setLayoutManager(linearLayoutManager);
                RV_Pending_Rejected_Homework.setItemAnimator(new DefaultItemAnimator());
                // The third argument is "pending". RejectedHomeworkFragment passes "rejected" to
                // the same adapter class.
                AdapterForPendingRejectedHomeWork adapterForPendingRejectedHomeWork = new AdapterForPendingRejectedHomeWork(getActivity(), TchHomeWorkActivity.mHomeWorkObj.getData().getPending(), "pending");
                RV_Pending_Rejected_Homework.setAdapter(adapterForPendingRejectedHomeWork);
                adapterForPendingRejectedHomeWork.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Unlike the informatives tab, opening the add screen keeps the host activity open.
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent TchAddAssigmentActivity = new Intent(getActivity(), TchAddAssigmentActivity.class);
                startActivity(TchAddAssigmentActivity);

            }
        });
        return view;
    }

    /**
     * Binds both views. onCreateView calls this right after inflating, because every later step
     * uses these fields.
     */
    private void findViewByIds(View view) {
        floating_action_button = view.findViewById(R.id.floating_action_button);
        RV_Pending_Rejected_Homework = view.findViewById(R.id.RV_Pending_Rejected_Homework);
    }

}
