/*
 * Supplies the chat tabs: position 0 builds TchInboxChatFragment, and any other position builds
 * TchOutboxChatFragment. getCount returns the number passed in, so a count of 2 gives one tab of
 * each.
 */
package com.db.nascorp.demo.TeacherLogin.TabsAdapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.db.nascorp.demo.TeacherLogin.Fragments.TchInboxChatFragment;
import com.db.nascorp.demo.TeacherLogin.Fragments.TchOutboxChatFragment;

public class TchChatPagerAdapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public TchChatPagerAdapter(FragmentManager fm, int numOfTabs) {
        // Pages that are not on screen are held at STARTED and only the current one reaches
        // onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = numOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TchInboxChatFragment();
            default:
                return new TchOutboxChatFragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
