/*
 * Supplies the pages of an attendance pager: position 0 gets a fresh AttendanceSummaryFragment and
 * every other position a fresh AttendanceDetailsFragment, while the caller fixes how many pages
 * exist.
 */
package com.db.nascorp.demo.AdminLogin.TabAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.AdminLogin.Fragments.AttendanceDetailsFragment;
import com.db.nascorp.demo.AdminLogin.Fragments.AttendanceSummaryFragment;

public class AdmEmpAttnSummaryPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public AdmEmpAttnSummaryPagerAdapter(FragmentManager fm, int numOfTabs) {
        // With this behavior only the page on screen is moved to resumed; neighbouring pages stop
        // at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new AttendanceSummaryFragment();
        }
        return new AttendanceDetailsFragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
