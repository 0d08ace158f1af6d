/*
 * Shows the future lesson plans from the static mLessonPlanObj of TchLessonPlanActivity, which
 * must be loaded before this view is created. Nothing is fetched here. When future plans exist,
 * the fragment takes the plan's status list and delay-reason list too. It gives all three,
 * labelled "Future", to AdapterForLessonPlan. When the future list is empty, the parent shows the
 * no-data image instead.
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

public class TchFutureLessonPlanFragment extends Fragment {

    private RecyclerView mRecyclerFutureLessonPLan;
    private LinearLayout ll_parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tch_future_lesson_plan, container, false);

        findViewByIds(v);

        //get future lesson plan data
        if(TchLessonPlanActivity.mLessonPlanObj != null && TchLessonPlanActivity.mLessonPlanObj.getData() != null){
            // A null plan object or null data skips both branches and leaves the default
            // background. A future list of size zero shows the no-data image.
            if(TchLessonPlanActivity.mLessonPlanObj.getData().getFuturePlans().size() > 0){

                List<Lessons> mLessonFuturePlans = TchLessonPlanActivity.mLessonPlanObj.getData().getFuturePlans();
                // Statuses and delay reasons come from the plan data as a whole and are passed
                // beside the future lessons.
                List<LessonPlanStatus> mLessonPlanStatusList = TchLessonPlanActivity.mLessonPlanObj.getData().getStatuses();
                List<DelayReasons> mDelayReasonsList = TchLessonPlanActivity.mLessonPlanObj.getData().getDelayReasons();

                LinearLayoutManager lay_mng = new LinearLayoutManager(getActivity());
                mRecyclerFutureLessonPLan.setLayoutManager(lay_mng);

                //assigning data to adapter
                AdapterForLessonPlan adapterLessonPlanFuture = new AdapterForLessonPlan(requireActivity(), mLessonFuturePlans , "Future" , mLessonPlanStatusList , mDelayReasonsList);
                mRecyclerFutureLessonPLan.setAdapter(adapterLessonPlanFuture);
                mRecyclerFutureLessonPLan.setItemAnimator(new DefaultItemAnimator());
                mRecyclerFutureLessonPLan.setHasFixedSize(true);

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
        mRecyclerFutureLessonPLan = (RecyclerView)v.findViewById(R.id.mRecyclerFutureLessonPLan);
        ll_parent = (LinearLayout)v.findViewById(R.id.ll_parent);

    }
}
