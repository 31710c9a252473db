/*
 * Shows classify groups in one list and the chosen group's courses in a second list; confirming
 * passes the group and its selected grades to a listener and records them. onCreate builds the
 * adapters and a presenter that registers itself through setPresenter, and onViewCreated
 * reattaches the view and starts the first load only when no groups are held yet. The first
 * successful load restores the remembered group and confirms automatically; after it, each time
 * the fragment becomes visible the presenter refreshes, and the result restores the remembered
 * group without confirming. isFirstLoad links these two paths.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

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
import com.valtelin.birdcampus.model.entity.ClassifySubject;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

/**
 * 使用两个级联的ListView实现Classify信息加载
 */
public class ClassifySubjectFragment extends BaseFragment implements ClassifySubjectContract.View {

    @BindView(R.id.listType)
    ListView           listType;
    @BindView(R.id.listItem)
    ListView           listItem;
    @BindView(R.id.multiStateView)
    MultiStateView     multiStateView;
    @BindView(R.id.btn_confirm)
    Button             btnConfirm;
    Unbinder unbinder;
    private ClassifySubjectAdapter      mClassifyAdapter;
    private SubjectAdapter mItemAdapter;
    private MultiStateHelper                 mMultiStateHelper;
    private ClassifySubjectContract.Presenter mPresenter;
    //选择的分类
    private ClassifySubject         mSelectSubject;
    //选择点击回调
    public  OnClassifySelectListener mSelectListener;
    private boolean                  isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        mClassifyAdapter = new ClassifySubjectAdapter( getActivity().getLayoutInflater() );
        mItemAdapter = new SubjectAdapter( getActivity().getLayoutInflater() );
        mMultiStateHelper = new MultiStateHelper();
        // The presenter's constructor calls setPresenter, which is how mPresenter gets set; no
        // other reference to it is kept here.
        new ClassifySubjectPresenter( this );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate( R.layout.fragment_classifysubject, container, false );
        unbinder = ButterKnife.bind( this, view );
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The attach below gives the presenter back this view, which onDestroyView cleared through
        // presenter.onDestroy, so a recreated view receives results again.
        super.onViewCreated( view, savedInstanceState );
        //绑定视图
        mPresenter.attach( this );
        //绑定数据
        mMultiStateHelper.setMultiStateView( multiStateView );
        listType.setAdapter( mClassifyAdapter );
        listItem.setAdapter( mItemAdapter );
        // The course list shows the layout's empty view when the chosen group has no courses.
        listItem.setEmptyView( view.findViewById( android.R.id.empty ) );
        //分类选择回调
        listType.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a group marks it, fills the course list with its courses and records
                // it; the load callbacks trigger this same path with performItemClick.
                mSelectSubject = mClassifyAdapter.getItem( position );
                mClassifyAdapter.setSelectPosition( position );
                mItemAdapter.setData( mSelectSubject, mSelectSubject.getCourses() );
                //保存分类
                CurriculumBhvRecord.getInstance( getActivity() ).recordClassify( mSelectSubject );
            }
        } );

        // The adapters are built in onCreate and outlive the view, so a recreated view shows the
        // groups already held without another request.
        if (mClassifyAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.getClassifySubject();
        } else {
            mMultiStateHelper.showContent();
        }

    }

    /**
     * 提供给上方Viewpager切换时更新Fragment内容
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint( isVisibleToUser );
        // Refreshes run only after the first load has succeeded, since isFirstLoad is cleared only
        // there; mPresenter is null until onCreate has run.
        if (isVisibleToUser && mPresenter != null && !isFirstLoad) {
            mPresenter.update();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // This clears the presenter's view and cancels its request, so no result reaches the
        // unbound views.
        mPresenter.onDestroy();
    }

    //外部设置回调， 点击选择回调
    public void setClassifySelectListener(OnClassifySelectListener listener) {
        this.mSelectListener = listener;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (mSelectListener != null) {
            // The listener gets the adapter's chosen group, while the record uses mSelectSubject;
            // both come from the latest group click.
            mSelectListener.select( mClassifyAdapter.getSelect(), mItemAdapter.getSelectGrade() );
            CurriculumBhvRecord.getInstance( getContext() )
                    .recordSubjects(mSelectSubject, mItemAdapter.getSelectGrade());
        }
    }

    @Override
    public void setPresenter(ClassifySubjectContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void getClassifySubjectSucceed(List<ClassifySubject> data) {
        // Cleared even for an empty result, so later visibility changes start refreshes.
        isFirstLoad = false;
        if (data == null || data.isEmpty()) {
            mMultiStateHelper.showEmpty( "还没有开放" );
        } else {
            mMultiStateHelper.showContent();
            mClassifyAdapter.setData( data );
            // 恢复记忆
            int position = CurriculumBhvRecord.getInstance( getContext() ).getClassifyPosition( data );
            // Position -1 means no group is remembered, so the first group is chosen; a remembered
            // position of 3 chooses row 3. The null view still runs the click listener above.
            listType.performItemClick(null, position == -1 ? 0 : position, 0);
            final int finalPosition = position;
            // The confirm is queued on the button's UI thread, so it runs after this callback has
            // returned.
            btnConfirm.post( new Runnable() {
                @Override
                public void run() {
                    // With no remembered group every grade is selected and confirmed; otherwise
                    // confirm only runs when some grades are already selected.
                    if (finalPosition == -1) {
                        //如果是默认项，自动选中全部
                        mItemAdapter.setSlectedAllGrade();
                        btnConfirm.performClick();
                        return;
                    }
                    if (!mItemAdapter.getSelectGrade().isEmpty()) {
                        btnConfirm.performClick();
                    }
                }
            } );

        }
    }

    @Override
    public void getClassifySubjectFailure(String error) {
        // ButterKnife's unbind nulls the bound views, so an error arriving after the view is gone
        // is ignored.
        if (multiStateView != null) {
            // Retrying shows progress and repeats the first load, not a refresh.
            mMultiStateHelper.showErrorState( error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.getClassifySubject();
                }
            } );
        }
    }

    @Override
    public void updateSucceed(List<ClassifySubject> data) {
        // A null or empty refresh leaves the current groups and selection unchanged.
        if (data == null || data.isEmpty()) {
            return;
        }
        mClassifyAdapter.setData( data );
        // 恢复记忆
        int position = CurriculumBhvRecord.getInstance( getContext() ).getClassifyPosition( data );
        // Restores the remembered group after a refresh, without confirming.
        listType.performItemClick(null, position == -1 ? 0 : position, 0);
    }

    @Override
    public void updateFailure(String error) {
        //更新失败不做处理
    }

    /**
     * 分类选择监听
     */
    public interface OnClassifySelectListener {
        /**
         * Receives the chosen group and the grades selected within it.
         */
        void select(ClassifySubject classify, List<Subject> grades);
    }
}
