/*
 * Pager adapter that maps the timetable screen's tab positions to fragments. It creates a new
 * fragment each time the pager asks for a position. The tab count comes from the caller and
 * decides getCount. A count of two also changes which fragment sits at position one.
 */
package com.db.nascorp.demo.StudentLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.StudentLogin.Fragments.EmployeeWiseScheduleFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.OnlineClassFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.SectionWiseScheduleFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.TimetableSubstitutionFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.WeeklyScheduleFragment;

public class OnlineClassTabPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public OnlineClassTabPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the visible fragment is resumed; the others are held at most at the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Two tabs left (weekly schedule, online classes) when the substitution tab was removed
        if (mNumOfTabs == 2 && position == 1) {
            return new OnlineClassFragment();
        }
        switch (position) {
            case 0:
                return new WeeklyScheduleFragment();
            case 1:
                return new TimetableSubstitutionFragment();
            case 2:
                return new OnlineClassFragment();
            case 3:
                return new SectionWiseScheduleFragment();
            default:
                // Also reached for any position above 3, so counts larger than five repeat
                // EmployeeWiseScheduleFragment.
                return new EmployeeWiseScheduleFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
