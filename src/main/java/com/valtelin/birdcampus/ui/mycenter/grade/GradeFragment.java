/*
 * Shows a two-list grade picker: groups in one list, the selected group's grades in the other.
 * onCreate builds the presenter, which registers through setPresenter, and the two adapters.
 * onViewCreated wires the lists and starts loading behind a progress state. Picking a group swaps
 * the grade list, and picking a grade asks the presenter to save it under the current group. On
 * success a GradeEvent is posted and the screen goes back; on failure the message is toasted.
 * onDestroyView releases the bindings and the presenter.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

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
import com.valtelin.birdcampus.model.busevent.GradeEvent;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class GradeFragment extends BaseFragment implements ClassifyGradeContract.View {
    Unbinder unbinder;
    @BindView(R.id.grade_group)
    ListView gradeGroup;
    @BindView(R.id.grade)
    ListView grade;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ClassifyGradeContract.Presenter mPresenter;
    private GroupAdapter mGroupAdapter;
    private GradeAdapter mGradeAdapter;
    private MultiStateHelper multiStateHelper;
    /**
     * Group whose grades are listed; it is passed with the chosen grade to updateClassify.
     */
    private TypeGroup mSelectTypeGroup;
    private Grade mSelectGrade;

    public static GradeFragment newInstance() {
        return new GradeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter, so mPresenter is set even though the new
        // object is not kept here.
        new ClassifyGradePresenter(this);
        mGradeAdapter = new GradeAdapter(getContext());
        mGroupAdapter = new GroupAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grade, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        multiStateHelper = new MultiStateHelper(multiStateView);
        grade.setAdapter(mGradeAdapter);
        gradeGroup.setAdapter(mGroupAdapter);
        gradeGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                TypeGroup group = mGroupAdapter.getItem(i);
                //设置选中位置
                mGroupAdapter.setSelectPosition(i);
                mSelectTypeGroup = group;
                mGradeAdapter.setData(group.getGrades());
            }
        });
        grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Grade newGrade = mGradeAdapter.getItem(i);
                mSelectGrade = newGrade;
                // Grades come only from mSelectTypeGroup, set by the first load or a group click,
                // so a listed grade always has its group here.
                mPresenter.updateClassify(mSelectTypeGroup, mSelectGrade);
            }
        });
        multiStateHelper.showProgress();
        mPresenter.getClassify();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter then drops this view, so late results are ignored instead of touching
        // released bindings.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(ClassifyGradeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getClassifySucceed(List<TypeGroup> groups) {
        // An empty result shows the empty state and leaves both adapters unchanged.
        if (groups.isEmpty()) {
            multiStateHelper.showEmpty("没有数据");
        } else {
            multiStateHelper.showContent();
            mGroupAdapter.setData(groups);
            //设置选中位置
            int select = ClassifyGradeUtils.getClassifyPosition(groups);
            mGroupAdapter.setSelectPosition(select);
            mSelectTypeGroup = groups.get(select);
            mGradeAdapter.setData(mSelectTypeGroup.getGrades());
        }
    }

    @Override
    public void getClassifyFailure(String msg) {
        // The retry click repeats the initial load, showing progress again first.
        multiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateHelper.showProgress();
                mPresenter.getClassify();
            }
        });
    }

    @Override
    public void updateSucceed(Grade grade) {
        // The event is posted before going back, so subscribers receive the new grade before this
        // screen is left.
        hideProgressDialog();
        //发送事件
        EventBus.getDefault().post(new GradeEvent(grade));
        //结束页面
        getActivity().onBackPressed();
    }

    @Override
    public void updateFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

}
