/*
 * Supplies two kinds of tab: position 0 builds ActiveStudentsFragment, and every other position
 * builds InActiveStudentsFragment. The caller sets the count, so 2 gives one tab of each, while a
 * larger count repeats InActiveStudentsFragment.
 */
package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.ActiveStudentsFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.InActiveStudentsFragment;

public class OnlineAssessmentsActivitiesPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public OnlineAssessmentsActivitiesPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the selected tab is resumed; the other kept pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ActiveStudentsFragment();
            default:
                return new InActiveStudentsFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
