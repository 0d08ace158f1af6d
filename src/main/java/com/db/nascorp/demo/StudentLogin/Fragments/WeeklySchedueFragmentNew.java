/*
 * Inflates fragment_weekly_schedue_new and returns it with no data loading, listeners or state;
 * the public no-argument constructor lets the framework re-create the fragment.
 */
package com.db.nascorp.demo.StudentLogin.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.db.nascorp.demo.R;

public class WeeklySchedueFragmentNew extends Fragment {

    public WeeklySchedueFragmentNew() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_weekly_schedue_new, container, false);
        return view;
    }

}
