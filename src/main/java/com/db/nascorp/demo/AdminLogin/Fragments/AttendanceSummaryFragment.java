/*
 * Renders the employee attendance summary held in the static
 * AdmEmpAttnSummaryActivity.mEmpAttnSummary as three lists: summary rows, one header row of
 * department-wise column titles, and department-wise data rows. onCreateView binds the views, then
 * hands the static summary to setRecyclerViewSummaryData. That method is public, so it can be
 * called again to redraw with new data. A non-empty summary shows the content on a white
 * background; otherwise the content is hidden and a no-data drawable is shown. The department
 * table is built only when the status list is also non-empty.
 */
package com.db.nascorp.demo.AdminLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttnSummary;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnDeptWise;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnDeptWiseData;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnSummary;
import com.db.nascorp.demo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttendanceSummaryFragment extends Fragment {
    private RecyclerView rv_EmpAttnSummary, RV_Attn_dept, RV_Attn_dept_data;
    private LinearLayout ll_parent;
    private FrameLayout ll_parent_main;
    private FloatingActionButton fab_add_admin_atten;

    private String mUsername, mPassword, mDate, mDateUS;

    private String[] mStatusArr = null;
    private HashMap<String, String> mHashMapForStatus = new HashMap<>();
    private Integer spinStatusID = 0;

    public AttendanceSummaryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {// Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_attendance_summary, container, false);
        // Binding must come first, because setRecyclerViewSummaryData dereferences the view
        // fields.
        findViewByIds(rootView);

        // A null static summary skips setRecyclerViewSummaryData entirely, so neither the content
        // nor the no-data state is applied.
        if (AdmEmpAttnSummaryActivity.mEmpAttnSummary != null) {
            setRecyclerViewSummaryData(AdmEmpAttnSummaryActivity.mEmpAttnSummary);
        }

        return rootView;
    }

    public void setRecyclerViewSummaryData(EmpAttnSummary mEmpAttnSummary) {
        try {
            // The department table is drawn only inside this branch, so a response with an empty
            // summary but department data still shows the no-data state.
            if (mEmpAttnSummary != null && mEmpAttnSummary.getData() != null && mEmpAttnSummary.getData().getSummary() != null && mEmpAttnSummary.getData().getSummary().size() > 0) {
                // getActivity() returns null once the fragment is detached; the resulting
                // NullPointerException is caught below.
                ll_parent_main.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                ll_parent.setVisibility(View.VISIBLE);


                if (mEmpAttnSummary.getData().getSummary().size() > 0) {
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
                    rv_EmpAttnSummary.setLayoutManager(mLinearLayoutManager);
                    rv_EmpAttnSummary.setItemAnimator(new DefaultItemAnimator());

                    AdapterForEmpAttnSummary mAdapterForStudentDeu = new AdapterForEmpAttnSummary(getActivity(), mEmpAttnSummary.getData().getSummary());
                    rv_EmpAttnSummary.setAdapter(mAdapterForStudentDeu);
                }

                // Builds the header titles by framing the status names with a fixed first and last
                // column.
                if (mEmpAttnSummary.getData() != null && mEmpAttnSummary.getData().getStatusList() != null && mEmpAttnSummary.getData().getStatusList().size() > 0) {
                    List<String> mStringList = new ArrayList<>();
                    // Example with statuses ["P","A"]: at i=0 the loop adds "Dept. Name" then "P",
                    // and at i=1 it adds "A" then "Total", giving four titles. With one status the
                    // list has three titles.
                    for (int i = 0; i < mEmpAttnSummary.getData().getStatusList().size(); i++) {
                        if (i == 0) {
                            mStringList.add("Dept. Name");
                        }
                        mStringList.add(mEmpAttnSummary.getData().getStatusList().get(i));
                        if (i == mEmpAttnSummary.getData().getStatusList().size() - 1) {
                            mStringList.add("Total");
                        }
                    }

                    // The span count equals the number of titles, so every header cell falls in a
                    // single grid row.
                    GridLayoutManager mLinearLayoutManager = new GridLayoutManager(getActivity(), mStringList.size());
                    RV_Attn_dept.setLayoutManager(mLinearLayoutManager);
                    RV_Attn_dept.setItemAnimator(new DefaultItemAnimator());

                    AdapterForEmpAttnDeptWise mAdapterForStudentDeu = new AdapterForEmpAttnDeptWise(getActivity(), mStringList);
                    RV_Attn_dept.setAdapter(mAdapterForStudentDeu);

                    LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(getActivity());
                    RV_Attn_dept_data.setLayoutManager(mLinearLayoutManager1);
                    RV_Attn_dept_data.setItemAnimator(new DefaultItemAnimator());

                    // getDeptWise() is passed without a null check, so how a missing department
                    // list behaves depends on AdapterForEmpAttnDeptWiseData.
                    AdapterForEmpAttnDeptWiseData mAdapterForStudentDeu1 = new AdapterForEmpAttnDeptWiseData(getActivity(), mEmpAttnSummary.getData().getDeptWise());
                    RV_Attn_dept_data.setAdapter(mAdapterForStudentDeu1);
                }


            } else {
                // The no-data path hides the whole content container and replaces the outer
                // background with the no-data drawable.
                ll_parent.setVisibility(View.GONE);
                ll_parent_main.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
            }
        } catch (Exception e) {
            // Any failure is only logged, so earlier steps such as the white background or the
            // summary adapter remain applied.
            e.printStackTrace();
        }
    }

    private void findViewByIds(View rootView) {
        rv_EmpAttnSummary = rootView.findViewById(R.id.rv_EmpAttnSummary);
        RV_Attn_dept = rootView.findViewById(R.id.RV_Attn_dept);
        RV_Attn_dept_data = rootView.findViewById(R.id.RV_Attn_dept_data);
        ll_parent = rootView.findViewById(R.id.ll_parent);
        ll_parent_main = rootView.findViewById(R.id.ll_parent_main);
        fab_add_admin_atten = rootView.findViewById(R.id.fab_add_admin_atten);
    }

}
