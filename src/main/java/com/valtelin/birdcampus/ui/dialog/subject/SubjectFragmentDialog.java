/*
 * Shows a dialog anchored to the bottom of the screen that lists the subjects of one grade and
 * lets the user pick some of them. The grade arrives through the fragment arguments. A
 * SubjectPresenter attached on creation fetches the subjects and calls back getSubjectsSucceed or
 * getSubjectsFailure, and these switch the multi-state view between progress, empty, error and
 * content. On confirm, the adapter's selected subjects are saved per grade id in user settings and
 * pushed to the activity-scoped GradeSubjectViewModel before the dialog closes. The presenter must
 * be attached before onViewCreated runs, because that method calls it directly.
 */
package com.valtelin.birdcampus.ui.dialog.subject;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseDialogFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.viewmodel.GradeSubjectViewModel;
import com.valtelin.birdcampus.ui.curriculum.index.menu.SubjectAdapter;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

/**
 * 选择科目
 */
public class SubjectFragmentDialog
        extends BaseDialogFragment implements SubjectContract.View {

    /**
     * Argument key under which newInstance stores the Grade and onCreate reads it back.
     */
    public static final String GRADE = "grade";

    @BindView(R.id.listView)
    ListView listView;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private SubjectAdapter mAdapter;
    private SubjectContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private Grade mGrade;

    public static SubjectFragmentDialog newInstance(Grade grade) {
        Bundle args = new Bundle();
        args.putParcelable(GRADE, grade);
        SubjectFragmentDialog fragment = new SubjectFragmentDialog();
        fragment.setArguments(args);
        // Constructing the presenter is enough to attach it, because SubjectPresenter's
        // constructor calls setPresenter on this fragment, so the returned object is not kept
        // here.
        new SubjectPresenter(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_grade);
        // When the system recreates the fragment through its empty constructor, newInstance is
        // skipped, so the presenter is attached here if it is still missing.
        if (mPresenter == null) {
            new SubjectPresenter(this);
        }

        Bundle bundle = getArguments();
        // Without arguments there is no grade to load, so the dialog closes itself and mGrade
        // stays null.
        if (bundle == null) {
            dismiss();
            return;
        }

        mGrade = bundle.getParcelable(GRADE);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_subject_fragment_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new SubjectAdapter(getLayoutInflater());
        listView.setAdapter(mAdapter);

        //加载框帮助类
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // Progress stays visible until one of the presenter callbacks replaces it.
        mMultiStateHelper.showProgress();

        mPresenter.getSubjects(mGrade);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is the value DensityUtil.getScreenWidth returns and height is 1.2 times it; if
        // that value is 1080, the window is 1080 by (int)(1080 * 1.2) = 1296, pinned to the bottom
        // edge.
        layoutParams.width = DensityUtil.getScreenWidth(getActivity());
        layoutParams.height = (int) (DensityUtil.getScreenWidth(getActivity()) * 1.2);
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // A tap outside the dialog window closes it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners so the destroyed views are no longer
        // reachable from this fragment.
        unbinder.unbind();
    }

    //点击 关闭
    @OnClick(R.id.iv_closed)
    public void onIvClosedClicked() {
        dismiss();
    }

    //点击 取消
    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClicked() {
        dismiss();
    }

    //点击 确定
    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        //保存数据
        List<Subject> subjects = mAdapter.getSelectSubjects();
        // Saving is skipped when no grade is known or the adapter returns no selection, but the
        // view model below is still updated with whatever the adapter returned.
        if (mGrade != null && subjects != null) {
            UserSettingUtils.saveSubjects(getContext(), mGrade.getId(), subjects);
        }
        // The view model is scoped to the host activity, so anything else in that activity that
        // obtains it sees this selection.
        ViewModelProviders.of(getActivity())
                .get(GradeSubjectViewModel.class)
                .setSubjects(subjects);

        dismiss();
    }

    @Override
    public void getSubjectsSucceed(List<Subject> data) {
        // A null list and an empty list both show the empty state with its message.
        if (data == null || data.isEmpty()) {
            mMultiStateHelper.showEmpty("没有开放的科目");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.setData(data);
        }
    }

    @Override
    public void getSubjectsFailure(String msg) {
        // The retry listener shows progress again and repeats the request for the same grade.
        mMultiStateHelper.showErrorState(msg, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getSubjects(mGrade);
            }
        });
    }

    @Override
    public void setPresenter(SubjectContract.Presenter presenter) {
        // Called from the SubjectPresenter constructor.
        mPresenter = presenter;
    }
}
