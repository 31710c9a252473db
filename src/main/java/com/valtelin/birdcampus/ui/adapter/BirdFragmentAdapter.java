package com.valtelin.birdcampus.ui.adapter;

import android.support.v4.app.FragmentManager;

/**
 * A {@link BFragmentAdapter} whose added pages show once commit is called.
 */
public class BirdFragmentAdapter extends BFragmentAdapter {

    public BirdFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void commit() {
        notifyDataSetChanged();
    }
}
