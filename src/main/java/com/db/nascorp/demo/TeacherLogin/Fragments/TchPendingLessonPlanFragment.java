/*
 * Lists the teacher's pending lesson plans, read from the static lesson plan object on
 * TchLessonPlanActivity when the view is created. The pending lessons, the list of possible
 * statuses and the list of delay reasons all come from the same data object and are handed
 * together to AdapterForLessonPlan under the label "Pending". The view references have to be bound
 * through findViewByIds before any of this runs. An empty pending list puts the no-data drawable
 * behind the layout.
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
import com.db.nascorp.demo.TeacherLogin.Activities.TchLessonPlanActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.DelayReasons;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.LessonPlanStatus;
import com.db.nascorp.demo.TeacherLogin.Entity.LessonPLan.Lessons;
import com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters.AdapterForLessonPlan;

import java.util.List;

public class TchPendingLessonPlanFragment extends Fragment {
    private RecyclerView mRecyclerPendingLessonPLan;
    private LinearLayout ll_parent;

    public TchPendingLessonPlanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tch_pending_lesson_plan, container, false);

        findViewByIds(view);

        // A null lesson plan object or null data skips everything, so the screen stays exactly as
        // inflated, without the no-data background.
        if (TchLessonPlanActivity.mLessonPlanObj != null) {
            if (TchLessonPlanActivity.mLessonPlanObj.getData() != null) {
                if (TchLessonPlanActivity.mLessonPlanObj.getData().getPending().size() > 0) {
                    List<Lessons> pending = TchLessonPlanActivity.mLessonPlanObj.getData().getPending();
                    List<LessonPlanStatus> statusList = TchLessonPlanActivity.mLessonPlanObj.getData().getStatuses();
                    List<DelayReasons> delayReasonsList = TchLessonPlanActivity.mLessonPlanObj.getData().getDelayReasons();
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    mRecyclerPendingLessonPLan.setLayoutManager(manager);
                    // The "Pending" label goes to the adapter with the full status and delay
                    // reason lists; nothing is filtered here.
                    AdapterForLessonPlan adapter = new AdapterForLessonPlan(requireActivity(), pending, "Pending", statusList, delayReasonsList);
                    mRecyclerPendingLessonPLan.setAdapter(adapter);
                    mRecyclerPendingLessonPLan.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerPendingLessonPLan.setHasFixedSize(true);

                } else {
                    // Only the case of present data with zero pending lessons sets this
                    // placeholder background.
                    ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
                }
            }
        }

        return view;
    }

    /**
     * Binds the two views that onCreateView uses; it must run before either field is touched.
     */
    private void findViewByIds(View view) {
        mRecyclerPendingLessonPLan = view.findViewById(R.id.mRecyclerPendingLessonPLan);
        ll_parent = view.findViewById(R.id.ll_parent);
    }
}
