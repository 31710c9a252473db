/*
 * Shows a course's exercises in a list, switching the multi-state view between progress, empty,
 * error and content. onCreate builds the adapter, the state helper and the presenter once, and the
 * presenter's constructor fills mPresenter through setPresenter. onViewCreated re-attaches the
 * presenter and requests exercises only when the adapter holds none. onDestroyView detaches the
 * view so late results are dropped. Results come back through getExerciseSucceed or
 * getExerciseFailure.
 */
package com.valtelin.birdcampus.ui.curriculum.course.exercise;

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
public class CourseExerciseFragment extends BaseFragment implements ExerciseContract.View {

    private static final String COURSE_ID = "courseId";
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private ExerciseContract.Presenter mPresenter;
    private String mCourseId;
    private MultiStateHelper mMultiStateHelper;
    private ExerciseAdapter mAdapter;

    public CourseExerciseFragment() {
    }

    /**
     * The course id is kept in the arguments bundle, which the system restores when it recreates
     * the fragment.
     */
    public static CourseExerciseFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);
        CourseExerciseFragment fragment = new CourseExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; without them getArguments() returns null and this
        // line throws.
        mCourseId = getArguments().getString(COURSE_ID);
        // Each helper is built only when missing, so adapter rows already held by this instance
        // are kept.
        if (mAdapter == null) {
            mAdapter = new ExerciseAdapter(getActivity());
        }
        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }
        if (mPresenter == null) {
            // The reference is not stored here because the constructor calls setPresenter, which
            // assigns mPresenter.
            new ExercisePresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_exercise, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Rebinds this view in the presenter, since onDestroyView nulled it there.
        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // Requests data only when the adapter is empty and the view state is not 2. For example, a
        // recreated view whose adapter already holds 5 exercises skips the request and shows
        // content instead.
        if (mAdapter.getItemCount() == 0 && multiStateView.getViewState() != 2) {
            mMultiStateHelper.showProgress();
            mPresenter.getExercise(mCourseId);
        }
        if (mAdapter.getItemCount() > 0) {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter nulls its view and cancels the task, so a response that arrives after
        // unbind never touches the released views.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(ExerciseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getExerciseSucceed(List<Exercise> exercises) {
        // An empty list shows the empty-state message and leaves the adapter untouched.
        if (exercises.isEmpty()) {
            mMultiStateHelper.showEmpty("该课程没有作业");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.setData(exercises);
        }
    }

    @Override
    public void getExerciseFailure(final String message) {
        // Retry shows progress again and repeats the request with the same stored course id.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getExercise(mCourseId);
            }
        });
    }
}
