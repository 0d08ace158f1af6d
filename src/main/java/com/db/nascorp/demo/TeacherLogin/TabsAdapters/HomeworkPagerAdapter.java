/*
 * Supplies the homework screen's tabs: position 0 builds InformativesFragment, 1 builds
 * RejectedHomeworkFragment, and any other position builds PendingHomeFragment. A new fragment is
 * created on each getItem call. The tab count comes from the caller, so a count above 3 repeats
 * PendingHomeFragment.
 */
package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.InformativesFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.RejectedHomeworkFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.PendingHomeFragment;

public class HomeworkPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public HomeworkPagerAdapter(FragmentManager fm, int numOfTabs) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen pages stop at STARTED, so only
        // the visible tab reaches onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new InformativesFragment();
            case 1:
                return new RejectedHomeworkFragment();
            default:
                return new PendingHomeFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
