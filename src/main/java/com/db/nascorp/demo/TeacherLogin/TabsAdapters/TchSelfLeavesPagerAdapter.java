/*
 * Supplies four tabs: position 0 builds TchSelfFragment, 1 builds VerificationFragment, 2 builds
 * TchApprovalsFragment, and any higher position builds TchAttendanceApprovalsFragment. A new
 * fragment is created on each getItem call. The tab count comes from the caller, so a count of 3
 * leaves out TchAttendanceApprovalsFragment and a count above 4 repeats it.
 */
package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.TchSelfFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.VerificationFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchApprovalsFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchAttendanceApprovalsFragment;

public class TchSelfLeavesPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public TchSelfLeavesPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the visible tab reaches onResume; the others stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TchSelfFragment();
            case 1:
                return new VerificationFragment();
            case 2:
                return new TchApprovalsFragment();
            default:
                return new TchAttendanceApprovalsFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
