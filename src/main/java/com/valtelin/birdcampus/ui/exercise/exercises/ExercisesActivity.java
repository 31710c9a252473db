/*
 * Lists the exercises of one chapter on a screen that switches between progress, content, empty
 * and error states. onCreate reads the chapter from the intent and sets up the toolbar and list.
 * It then creates the presenter, shows progress and asks for the chapter's exercises. The
 * presenter answers through loadExercisesSucceed or loadExercisesFailure, and retrying from the
 * error state repeats the same request.
 */
package com.valtelin.birdcampus.ui.exercise.exercises;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.ui.exercise.exercises.exercise1.ExerciseAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

/**
 * The exercises of one chapter (extra "chapter"); an exercise opens its coach page.
 */
public class ExercisesActivity extends BaseActivity implements ExercisersContract.View {

    /**
     * Intent extra key. The value must be a Parcelable Chapter, because onCreate reads its name at
     * once.
     */
    public static final String CHAPTER = "chapter";

    private Chapter mChapter;
    private ExercisersContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private ExerciseAdapter mAdapter;

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);

        // The extra is required: without it mChapter is null and getName below throws.
        mChapter = getIntent().getParcelableExtra(CHAPTER);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mChapter.getName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExerciseAdapter(this);
        recyclerView.setAdapter(mAdapter);

        mMultiStateHelper = new MultiStateHelper((MultiStateView) findViewById(R.id.multiStateView));
        // The new presenter is not kept here. mPresenter has to be set through setPresenter from
        // inside this constructor, because the lines below use it straight away.
        new ExercisersPresenter(this);
        mMultiStateHelper.showProgress();
        mPresenter.loadExercises(mChapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(ExercisersContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadExercisesSucceed(List<Exercise> exercises) {
        // A null list is handled like an empty one: the empty state is shown and the adapter keeps
        // whatever data it had.
        if (exercises == null || exercises.isEmpty()) {
            mMultiStateHelper.showEmpty("该目录下没有习题");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.setData(exercises);
        }
    }

    @Override
    public void loadExercisesFailure(String message) {
        // Retry shows progress again and requests the same chapter, so the result comes back
        // through these same two callbacks.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.loadExercises(mChapter);
            }
        });
    }
}
