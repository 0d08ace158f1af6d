/*
 * Supplies three tabs: position 0 builds AttnEmpFragment, 1 builds ChangeAttnRequestFragment, and
 * any other position builds SalarySlipFragment. A new fragment is created on each getItem call.
 * The caller's tab count decides how many appear, so a count of 2 leaves out SalarySlipFragment.
 */
package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.AttnEmpFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.ChangeAttnRequestFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.SalarySlipFragment;

public class TchEmpAttnPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public TchEmpAttnPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the current page reaches onResume; off-screen pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AttnEmpFragment();
            case 1:
                return new ChangeAttnRequestFragment();
            default:
                return new SalarySlipFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
