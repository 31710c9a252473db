/*
 * Hosts the timetable screen, whose single container switches between the visible timetable list
 * and the hidden-course list. The confirm button replaces the timetable with HideTimetableFragment
 * and pushes that change on the back stack, so Back pops the timetable back in. The back-stack
 * listener sets the toolbar title and button visibility from the stack depth. On a fresh start the
 * timetable fragment is added under the tag "visible". After recreation the fragment manager
 * restores it, and the listener is run by hand to restore the title and button.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.curriculum.timetable.hidetimetable.HideTimetableFragment;
import com.valtelin.birdcampus.ui.curriculum.timetable.timetable.TimetableFragment;

public class TimetableActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    private TimetableFragment timetableFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and button change at once here; when the entry lands, the listener sets
                // the same title but makes the button INVISIBLE instead of GONE.
                getSupportActionBar().setTitle("已隐藏课程");
                btnConfirm.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                App.enterAndExitAnimation(fragmentTransaction)
                        .replace(R.id.fragment_container, new HideTimetableFragment(), "hide")
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Registered before any transaction so every stack change updates the toolbar; onDestroy
        // removes it.
        getSupportFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);
        if (savedInstanceState == null) {
            timetableFragment = new TimetableFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, timetableFragment, "visible").commit();
        } else {
            timetableFragment = (TimetableFragment) getSupportFragmentManager().findFragmentByTag("visible");
            // Runs the listener directly so the title and button match whatever back stack was
            // restored with the activity.
            mOnBackStackChangedListener.onBackStackChanged();
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(mOnBackStackChangedListener);
    }

    /**
     * As an instance field initializer this is assigned before onCreate runs, even though it is
     * declared after it.
     */
    private FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Depth 1 means the hidden-course list is on top; depth 0 shows the timetable title
            // and brings the button back.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                getSupportActionBar().setTitle("已隐藏课程");
                btnConfirm.setVisibility(View.INVISIBLE);
            } else {
                getSupportActionBar().setTitle("课程表");
                btnConfirm.setVisibility(View.VISIBLE);
            }
        }
    };
}
