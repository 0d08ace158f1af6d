/*
 * Shows the completed lessons from the static mLessonPlanObj of TchLessonPlanActivity, which must
 * be loaded before this view is created. Nothing is fetched here. When there are completed
 * lessons, the fragment also takes the status list and delay-reason list from the same plan data.
 * It gives all three, labelled "Completed", to AdapterForLessonPlan. When the completed list is
 * empty, the parent shows the no-data image instead.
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

public class TchCompletedLessonPlanFragment extends Fragment {

    private RecyclerView mRecyclerCompletedLessonPLan;
    private LinearLayout ll_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_completed_lesson_plan, container, false);

        findViewByIds(v);

        //get completed lesson plan data
        if(TchLessonPlanActivity.mLessonPlanObj != null && TchLessonPlanActivity.mLessonPlanObj.getData() != null){
            // A null plan object or null data skips both branches and leaves the default
            // background. A completed list of size zero shows the no-data image.
            if(TchLessonPlanActivity.mLessonPlanObj.getData().getCompleted().size() > 0){
                List<Lessons> mLessonCompleted = TchLessonPlanActivity.mLessonPlanObj.getData().getCompleted();
                // Statuses and delay reasons come from the plan data as a whole, not from the
                // completed lessons, and go to the adapter beside them.
                List<LessonPlanStatus> mLessonPlanStatusList = TchLessonPlanActivity.mLessonPlanObj.getData().getStatuses();
                List<DelayReasons> mDelayReasonsList = TchLessonPlanActivity.mLessonPlanObj.getData().getDelayReasons();

                LinearLayoutManager lay_mng = new LinearLayoutManager(getActivity());
                mRecyclerCompletedLessonPLan.setLayoutManager(lay_mng);

                //assigning data to adapter
                AdapterForLessonPlan adapterLessonPlanPending = new AdapterForLessonPlan(requireActivity(), mLessonCompleted , "Completed" , mLessonPlanStatusList , mDelayReasonsList);
                mRecyclerCompletedLessonPLan.setAdapter(adapterLessonPlanPending);
                mRecyclerCompletedLessonPLan.setItemAnimator(new DefaultItemAnimator());
                mRecyclerCompletedLessonPLan.setHasFixedSize(true);

            }else{
                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity() , R.drawable.no_data));
            }
        }

        return v;
    }

    /**
     * Looks up the list and its parent container. The casts rely on the view types declared in the
     * layout.
     */
    private void findViewByIds(View v) {
        mRecyclerCompletedLessonPLan = (RecyclerView)v.findViewById(R.id.mRecyclerCompletedLessonPLan);
        ll_parent = (LinearLayout)v.findViewById(R.id.ll_parent);

    }
}
