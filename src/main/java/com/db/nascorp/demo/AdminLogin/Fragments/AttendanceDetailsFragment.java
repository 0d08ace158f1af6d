/*
 * Shows the per-employee attendance details for one day, reading them from the static field
 * AdmEmpAttnSummaryActivity.mEmpAttnSummary rather than from fragment arguments. That field must
 * therefore be filled before this fragment's view is created. onCreateView inflates the layout and
 * binds the views, then passes the details list to mSetListData. mSetListData either shows the
 * first entry's date as a heading and fills a vertical RecyclerView, or hides the list and shows a
 * no-data background when the list is empty.
 */
package com.db.nascorp.demo.AdminLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Activities.AdmEmpAttnSummaryActivity;
import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.EmpAttDetails;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForEmpAttnDetails;
import com.db.nascorp.demo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceDetailsFragment extends Fragment {

    /**
     * Input pattern of the date strings in EmpAttDetails; mSimpleDateFormat2 re-emits the same
     * date day-first for display.
     */
    private final SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private final SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    private LinearLayout ll_parent;
    private RecyclerView rv_EmpAttnDetails;
    private TextView tv_date;

    public AttendanceDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_attendance_details, container, false);
        // Must run before mSetListData, which dereferences the bound view fields.
        findViewByIDs(rootView);

        // If any link of this chain is null, mSetListData is never called, so neither the list nor
        // the no-data background is applied and the layout keeps its defaults.
        if (AdmEmpAttnSummaryActivity.mEmpAttnSummary != null && AdmEmpAttnSummaryActivity.mEmpAttnSummary.getData() != null && AdmEmpAttnSummaryActivity.mEmpAttnSummary.getData().getAttDetails() != null) {
            mSetListData(AdmEmpAttnSummaryActivity.mEmpAttnSummary.getData().getAttDetails());
        }


        return rootView;
    }

    private void mSetListData(List<EmpAttDetails> attDetails) {
        try {
            if (attDetails != null && attDetails.size() > 0) {
                // Only the first entry's date becomes the heading for the whole list; a date that
                // does not match yyyy-MM-dd throws ParseException, caught below, before the list
                // is shown.
                Date date = mSimpleDateFormat1.parse(attDetails.get(0).getDate());
                String strDate = mSimpleDateFormat2.format(date);
                tv_date.setText("Date : " + strDate);
                rv_EmpAttnDetails.setVisibility(View.VISIBLE);
                // requireActivity() throws if the fragment is detached; that exception is caught
                // below like any other.
                ll_parent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                rv_EmpAttnDetails.setLayoutManager(linearLayoutManager);
                rv_EmpAttnDetails.setItemAnimator(new DefaultItemAnimator());
                // Declares that the RecyclerView's own size does not change with adapter contents,
                // letting it skip re-measuring when items change.
                rv_EmpAttnDetails.setHasFixedSize(true);
                AdapterForEmpAttnDetails adapter = new AdapterForEmpAttnDetails(getActivity(), attDetails);
                rv_EmpAttnDetails.setAdapter(adapter);
            } else {
                // An empty list hides the RecyclerView and swaps the parent background for the
                // no-data drawable instead.
                rv_EmpAttnDetails.setVisibility(View.GONE);
                ll_parent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.no_data));
            }
        } catch (Exception e) {
            // Failures are only logged, so the screen may be left partly set up, for example with
            // the date heading filled but no adapter.
            e.printStackTrace();
        }
    }


    private void findViewByIDs(View rootView) {
        ll_parent = rootView.findViewById(R.id.ll_parent);
        rv_EmpAttnDetails = rootView.findViewById(R.id.rv_EmpAttnDetails);
        tv_date = rootView.findViewById(R.id.tv_date);
    }
}
