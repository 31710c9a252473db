/*
 * Shows a list of grade groups and the courses of the selected group, each course with its own
 * switch, plus a confirm button that stores the choice. onCreate builds both adapters and the
 * presenter, whose constructor registers itself through setPresenter. onViewCreated attaches the
 * view and either starts the first load or shows the content already held. The first successful
 * load selects a remembered grade, or the first one, and may confirm automatically. Later
 * visibility changes call update, which refreshes the lists without confirming.
 * CurriculumBhvRecord supplies the remembered grade and receives both the click-time sync and the
 * confirmed selection.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.CurriculumBhvRecord;
import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.model.viewmodel.GradeSubjectViewModel;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

@Deprecated
public class GradeSubjectFragment extends BaseFragment implements GradeSubjectContract.View {

    @BindView(R.id.listType)
    ListView listType;
    @BindView(R.id.listItem)
    ListView listItem;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    Unbinder unbinder;

    /**
     * Stays true until the first successful load and decides whether becoming visible calls update
     * or retries the first load. A failed load leaves it true.
     */
    private boolean isFirstLoad = true;

    private GradeSubjectContract.Presenter mPresenter;

    private GradeSubjectAdapter mClassifyAdapter;

    private SubjectAdapter mItemAdapter;

    private GradeSubjectViewModel viewModel;

    private MultiStateHelper mMultiStateHelper;

    private CurriculumBhvRecord mCurriculumBhvRecord;

    private GradeSubject mSelectSubject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mClassifyAdapter = new GradeSubjectAdapter(getActivity().getLayoutInflater());
        mItemAdapter = new SubjectAdapter(getActivity().getLayoutInflater());
        mMultiStateHelper = new MultiStateHelper();

        // The instance is not kept here; the presenter's constructor calls setPresenter, which
        // stores it in mPresenter.
        new GradeSubjectPresenter(this);

        viewModel = ViewModelProviders.of(getActivity()).get(GradeSubjectViewModel.class);

        mCurriculumBhvRecord = CurriculumBhvRecord.getInstance(getContext().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_classifysubject, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onDestroyView clears the presenter's view reference, so each new view hierarchy must
        // attach again before any load result can reach it.
        mPresenter.attach(this);

        mMultiStateHelper.setMultiStateView(multiStateView);

        listType.setAdapter(mClassifyAdapter);
        listItem.setAdapter(mItemAdapter);
        listItem.setEmptyView(view.findViewById(android.R.id.empty));

        // Selecting a grade row marks it, syncs it to the record and swaps the course list to that
        // grade's courses. performItemClick in the load callbacks goes through this same listener.
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectSubject = mClassifyAdapter.getItem(position);
                mClassifyAdapter.setSelectPosition(position);

                mCurriculumBhvRecord.synRecord(mSelectSubject);

                mItemAdapter.setData(mSelectSubject.getCourses());
            }
        });

        // The adapters are created in onCreate and outlive the view, so when the view is
        // recreated, data already loaded is shown at once instead of being fetched again.
        if(mClassifyAdapter.isEmpty()){
            mMultiStateHelper.showProgress();

            mPresenter.getClassifySubject();
        }else {
            mMultiStateHelper.showContent();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // mPresenter is still null if this runs before onCreate, so hints that arrive that early
        // are skipped.
        if (isVisibleToUser && mPresenter != null) {

            // After a successful first load, each time the page becomes visible it refreshes
            // quietly through update.
            if(!isFirstLoad){
                mPresenter.update();
            }else {
                // 仅在状态为 1 或 2 时重新加载
                int state = mMultiStateHelper.getSate();
                if(state == 1 || state == 2){
                    mMultiStateHelper.showProgress();

                    mPresenter.getClassifySubject();
                }
            }

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {

        // mSelectSubject is set only by a grade row click, so a grade must be selected first. Its
        // course list is overwritten with just the switched-on courses, so the saved GradeSubject
        // carries only the chosen ones.
        mSelectSubject.setCourses(mItemAdapter.getSelectSubjects());

        mCurriculumBhvRecord.saveGradeSubject(mSelectSubject);

    }

    /********************************************************************************
     *********************************MVP View↓ ***********************************
     *******************************************************************************/
    @Override
    public void setPresenter(GradeSubjectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getClassifySubjectSucceed(List<GradeSubject> classifySubjects) {
        // Set even when the list is empty, so later visibility changes call update rather than
        // retrying the first load.
        isFirstLoad = false;
        if (classifySubjects != null && !classifySubjects.isEmpty()) {
            mMultiStateHelper.showContent();

            mClassifyAdapter.setData(classifySubjects);

            // A result of -1 falls back to row 0. For example, 3 selects row 3 and -1 selects row
            // 0.
            final int gradePosition = mCurriculumBhvRecord.getGradePosition(classifySubjects);

            // performItemClick runs the click listener synchronously, so the course adapter
            // already holds the chosen grade's courses when the posted task runs.
            listType.performItemClick(null, gradePosition != -1 ? gradePosition : 0,0);

            // With no remembered grade (-1), every course of row 0 is switched on and confirmed.
            // Otherwise, confirm runs only if at least one course is already selected, so an empty
            // selection is never saved automatically.
            btnConfirm.post(new Runnable() {
                @Override
                public void run() {

                    if(gradePosition == -1){
                        mItemAdapter.setSelectedAllGrade();

                        btnConfirm.performClick();
                    }else {
                        if(!mItemAdapter.getSelectSubjects().isEmpty()){
                            btnConfirm.performClick();
                        }

                    }

                }
            });

        } else {
            mMultiStateHelper.showEmpty("还没有开放");
        }
    }

    @Override
    public void getClassifySubjectFailure(String msg) {

        // multiStateView is null once the bindings are cleared, so a failure that arrives after
        // the view is gone is ignored.
        if(multiStateView != null){
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();

                    mPresenter.getClassifySubject();
                }
            });
        }

    }

    @Override
    public void updateSucceed(List<GradeSubject> classifySubjects) {

        if (classifySubjects == null || classifySubjects.isEmpty()) {
            return;
        }
        mMultiStateHelper.showContent();

        mClassifyAdapter.setData(classifySubjects);

        final int gradePosition = mCurriculumBhvRecord.getGradePosition(classifySubjects);

        // Reselects the remembered grade, or row 0, through the click listener. Unlike the first
        // load, it never triggers confirm.
        listType.performItemClick(null, gradePosition == -1 ? 0 : gradePosition,0);

    }

    @Override
    public void updateFailure(String msg) {

    }
}
