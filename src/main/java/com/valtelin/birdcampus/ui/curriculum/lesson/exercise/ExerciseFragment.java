/*
 * Shows a lesson's exercises in a vertical list, with a multi-state helper switching between
 * progress, content, empty and error views. The helper, adapter and presenter are built once in
 * onCreate and kept when the view is recreated. Each new view re-attaches the presenter and
 * fetches only while the adapter is empty. onDestroyView detaches the presenter so late responses
 * are dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.exercise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.ui.exercise.exercises.exercise1.ExerciseAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

@Deprecated
public class ExerciseFragment extends BaseFragment implements ExerciseContract.View {

    /**
     * Bundle key under which newInstance stores the lesson id that onCreate reads back.
     */
    private static final String LESSON = "lesson";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;

    private String lessonId;
    private MultiStateHelper mMultiStateHelper;
    private ExerciseAdapter mAdapter;
    private ExerciseContract.Presenter mPresenter;

    /**
     * Factory that puts the lesson id in the arguments, so it is restored when the system
     * recreates the fragment.
     */
    public static ExerciseFragment newInstance(String lessonId) {
        Bundle args = new Bundle();
        args.putString(LESSON, lessonId);

        ExerciseFragment fragment = new ExerciseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lessonId = getArguments().getString(LESSON);

        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }

        if (mAdapter == null){
            mAdapter = new ExerciseAdapter(getActivity());
        }

        // The presenter's constructor calls setPresenter, which assigns mPresenter, so the new
        // instance need not be stored here.
        if (mPresenter == null){
            new ExercisePresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_exercise, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Re-points the presenter at this fragment, since onDestroyView cleared its view
        // reference.
        mPresenter.attach(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        mMultiStateHelper.setMultiStateView(multiStateView);

        // Fetches only when nothing has been loaded yet, so a view rebuilt over a filled adapter
        // reuses the earlier data.
        if (mAdapter.getItemCount() == 0 && multiStateView.getViewState() != 2){
            mMultiStateHelper.showProgress();
            mPresenter.getExercise(lessonId);
        }

        if (mAdapter.getItemCount() > 0){
            mMultiStateHelper.showContent();
        }

    }

    @Override
    public void setPresenter(ExerciseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getExerciseSucceed(List<Exercise> exercises) {
        // A null or empty list shows the empty state instead of an empty list.
        if (exercises == null || exercises.isEmpty()){
            mMultiStateHelper.showEmpty("没有作业");
        }else {
            mMultiStateHelper.showContent();
            mAdapter.setData(exercises);
        }
    }

    @Override
    public void getExerciseFailure(String message) {
        // The error state's click handler shows progress and repeats the same request for the
        // stored lesson id.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getExercise(lessonId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        // Clearing the presenter's view makes responses that arrive after the view is gone do
        // nothing.
        mPresenter.onDestroy();
    }
}
