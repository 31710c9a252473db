/*
 * Runs the grade picker: a left list of category groups and a right list of the selected group's
 * grades, inside a multi-state view that shows progress, empty, error or content. Loading starts
 * in onViewCreated through the presenter. On success, the group at the index from
 * ClassifyGradeUtils.getClassifyPosition is selected and its grades are shown. Tapping a group
 * swaps the right list, and tapping a grade asks the presenter to save it with the current group.
 * Once saved, a ClassifyEvent is posted and the screen closes; mSelectTypeGroup and mSelectGrade
 * carry the choice between these callbacks.
 */
package com.valtelin.birdcampus.ui.user.grade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ClassifyGradeUtils;
import com.valtelin.birdcampus.model.busevent.ClassifyEvent;
import com.valtelin.birdcampus.model.entity.Classify;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.valtelin.birdcampus.ui.mycenter.grade.GroupAdapter;

public class GradeFragment extends BaseFragment implements ClassifyGradeContract.View{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grade_group)
    ListView gradeGroup;
    @BindView(R.id.grade)
    ListView grade;
    /**
     * Kept so that onDestroyView can release the views bound in onCreateView.
     */
    Unbinder unbinder;

    private GradeAdapter mGradeAdapter;
    private GroupAdapter mGroupAdapter;

    private ClassifyGradeContract.Presenter mPresenter;
    /**
     * Set by the initial load or by a group tap, and read when a grade is saved and when the
     * ClassifyEvent is built.
     */
    private TypeGroup mSelectTypeGroup;
    private Grade mSelectGrade;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private MultiStateHelper multiStateHelper;

    public static GradeFragment newInstance() {
        return new GradeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter, which fills mPresenter; this must happen
        // before onViewCreated calls getClassify.
        new ClassifyGradePresenter(this); //  初始化P层

        // Both adapters are created once per fragment instance and attached to the lists in
        // onViewCreated.
        mGradeAdapter = new GradeAdapter(getContext());
        mGroupAdapter = new GroupAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grade, container, false);
        // Binding must come first because setSupportActionBar below needs the bound toolbar.
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        multiStateHelper = new MultiStateHelper(multiStateView);

        grade.setAdapter(mGradeAdapter);
        gradeGroup.setAdapter(mGroupAdapter);

        // 监听点击自动更新年级信息
        gradeGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A group tap highlights the group and fills the right list with its grades,
                // without saving anything.
                TypeGroup group = mGroupAdapter.getItem(position);
                mGroupAdapter.setSelectPosition(position);
                mSelectTypeGroup = group;

                // 设置右边版块
                mGradeAdapter.setData(group.getGrades());
            }
        });

        grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with group A selected, tapping one of its grades sends A and that grade
                // to updateClassify. That call shows a progress dialog, which updateSucceed or
                // updateFailure hides.
                Grade grade = mGradeAdapter.getItem(position);
                mSelectGrade = grade;

                // 修改年级
                mPresenter.updateClassify(mSelectTypeGroup, mSelectGrade);

            }
        });

        // Progress is shown before the request so that loading is the first state the user sees.
        multiStateHelper.showProgress();

        mPresenter.getClassify();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and presenter.onDestroy then nulls the presenter's
        // view reference so that late results skip the view.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(ClassifyGradeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getClassifySucceed(List<TypeGroup> result) {
        // An empty list shows the empty state and leaves both adapters untouched.
        if (result.isEmpty()) { // 没有数据
            multiStateHelper.showEmpty("没有数据");
        } else {
            multiStateHelper.showContent();

            mGroupAdapter.setData(result);

            // 获取筛选年级当前索引
            int position = ClassifyGradeUtils.getClassifyPosition(result);
            // Example: with three groups, if getClassifyPosition returns 1, the second group is
            // highlighted, becomes mSelectTypeGroup and has its grades listed on the right.
            mGroupAdapter.setSelectPosition(position);

            mSelectTypeGroup = result.get(position);

            // 设置右边版块
            mGradeAdapter.setData(mSelectTypeGroup.getGrades());
        }
    }

    @Override
    public void getClassifyFailure(String message) {
        // The retry handler repeats the initial load: it shows progress, then calls getClassify
        // again.
        multiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateHelper.showProgress();
                mPresenter.getClassify();
            }
        });
    }

    @Override
    public void updateSucceed() {
        hideProgressDialog();
        // 通知切换筛选项目
        Classify classify = new Classify();
        // The Classify takes its name and icon from the group but its id from the grade, and it
        // also carries the grade itself.
        classify.setName(mSelectTypeGroup.getName());
        classify.setIcon(mSelectTypeGroup.getIcon());
        classify.setId(mSelectGrade.getId());
        classify.setGrade(mSelectGrade);

        EventBus.getDefault().post(new ClassifyEvent(classify));
        // The back press leaves the screen only after the ClassifyEvent has been posted.
        getActivity().onBackPressed();
    }

    @Override
    public void updateFailure(String message) {
        hideProgressDialog();
        // The selection fields stay as they are, so the user can tap another grade to try again.
        showToast(message);
    }
}
