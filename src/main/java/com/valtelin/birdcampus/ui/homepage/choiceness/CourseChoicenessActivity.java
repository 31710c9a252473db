/*
 * Hosts the course list screen in R.id.fragment_container and chooses its data source from the
 * launch intent: with a guid it lists that module's courses, and without one it lists the
 * choiceness courses. The toolbar title comes from the intent or falls back to fixed default text.
 * Each onCreate attaches a new presenter to the fragment, whether the fragment is new or already
 * in the container.
 */
package com.valtelin.birdcampus.ui.homepage.choiceness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class CourseChoicenessActivity extends BaseActivity {

    private static final String TITLE = "title";
    private static final String GUID = "guid";

    /**
     * Opens the screen for one module. The title becomes the toolbar title and the guid selects
     * ModuleCoursePresenter.
     */
    public static void quickModuleStart(Context context, String title, String guid) {
        Intent intent = new Intent();
        intent.putExtra(TITLE, title);
        intent.putExtra(GUID, guid);
        intent.setClass(context, CourseChoicenessActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with no extras, so the default title and CourseChoicePresenter are used.
     */
    public static void quickStart(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CourseChoicenessActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_choiceness);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra(TITLE);
        if (TextUtils.isEmpty(title)) {
            title = "精选课程";
        }
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String guid = getIntent().getStringExtra(GUID);
        // After recreation the fragment manager may already hold the fragment. In that case it is
        // reused, and only a newly created fragment is committed.
        CourseChoicenessFragment courseChoicenessFragment = (CourseChoicenessFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean isNewFragment = courseChoicenessFragment == null;
        if (isNewFragment) {
            courseChoicenessFragment = CourseChoicenessFragment.newInstance();
        }
        // The presenter is created before the fragment's view exists, because its constructor
        // calls setPresenter and the fragment's onViewCreated uses mPresenter straight away.
        if (TextUtils.isEmpty(guid)) {
            new CourseChoicePresenter(courseChoicenessFragment);
        } else {
            new ModuleCoursePresenter(courseChoicenessFragment, guid);
        }
        if (isNewFragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, courseChoicenessFragment).commit();
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
