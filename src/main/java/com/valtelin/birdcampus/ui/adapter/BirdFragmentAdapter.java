package com.valtelin.birdcampus.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * A {@link BFragmentAdapter} whose added pages show once commit is called.
 */
public class BirdFragmentAdapter extends BFragmentAdapter {

    public BirdFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Null while there is no page at the position yet (TeacherActivity asks for the current page
     * before its pages arrive).
     */
    @Override
    public Fragment getItem(int position) {
        return position < getCount() ? super.getItem(position) : null;
    }

    public void commit() {
        notifyDataSetChanged();
    }
}
