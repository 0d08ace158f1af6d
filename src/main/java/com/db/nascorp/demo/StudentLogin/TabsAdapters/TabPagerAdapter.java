/*
 * Pager adapter for two tabs. Position 0 yields CurrentIssuedFragment and every other position
 * yields HistoryFragment, each created fresh on every call.
 */
package com.db.nascorp.demo.StudentLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.StudentLogin.Fragments.CurrentIssuedFragment;
import com.db.nascorp.demo.StudentLogin.Fragments.HistoryFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public TabPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Only the visible fragment is resumed; the others are held at most at the started state.
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A count above two still works, but every position from 1 on repeats HistoryFragment. For
        // example, three tabs give current, history, history.
        switch (position) {
            case 0:
                return new CurrentIssuedFragment();
            default:
                return new HistoryFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
