/*
 * Shows the blackboard screen by setting its layout and placing a BlackBoardIndexFragment in
 * fragment_container.
 */
package com.valtelin.birdcampus.ui.blackboard;

import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.blackboard.index.BlackBoardIndexFragment;

public class BlackBoardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_borad);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and replacing it again would throw away that restored fragment for a
        // new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, BlackBoardIndexFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

}
