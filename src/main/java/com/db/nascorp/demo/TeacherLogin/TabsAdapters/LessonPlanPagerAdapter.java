/*
 * Supplies the lesson-plan tabs: position 0 builds TchPendingLessonPlanFragment, 1 builds
 * TchCompletedLessonPlanFragment, and every other position builds TchFutureLessonPlanFragment. A
 * new fragment is created on each getItem call. getCount returns the caller's number, so only
 * counts up to 3 give distinct tabs.
 */
package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.TchPendingLessonPlanFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchCompletedLessonPlanFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchFutureLessonPlanFragment;

public class LessonPlanPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public LessonPlanPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the visible page is resumed; the neighbouring pages the pager keeps stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TchPendingLessonPlanFragment();
            case 1:
                return new TchCompletedLessonPlanFragment();
            default:
                return new TchFutureLessonPlanFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
