/*
 * Shows the user's timetable as a paged, swipe-to-refresh list and lets a course be hidden after a
 * confirmation dialog. The fragment is the view of a TimetablePresenter it creates in onCreate.
 * The presenter registers itself through setPresenter, is re-attached in each onViewCreated and
 * detached in onDestroyView, so answers that arrive while no view exists are dropped. Page
 * position lives in index: a successful refresh loads page 0 and sets it to 1, and each successful
 * load-more moves it on by one. A MultiStateHelper switches between progress, content, empty,
 * error and login states, and a TimeTableEvent forces a full reload.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable.timetable;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.TimeTableEvent;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.timetable.TimetableAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课表
 */
public class TimetableFragment extends BaseLoginFragment implements TimetableContract.View {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    Unbinder unbinder;
    private TimetableAdapter mAdapter;
    private MultiStateHelper mMultiStateHelper;
    private TimetableContract.Presenter mPresenter;
    /**
     * Next page to request on load-more. It is 0 until the first refresh succeeds, 1 right after
     * it (page 0 is shown), 2 after one more page, and so on.
     */
    private int index = 0;
    /**
     * Size of every request, and also the threshold below which a first page counts as short.
     */
    private final int PAGE_SIZE = 30;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, not the view's life, so events still reach the
        // fragment between onDestroyView and the next onViewCreated.
        EventBus.getDefault().register(this);
        // The adapter lives as long as the fragment, not the view, so its items survive a view
        // rebuild and onViewCreated can skip the first load.
        mAdapter = new TimetableAdapter(getActivity().getLayoutInflater());
        mMultiStateHelper = new MultiStateHelper();
        new TimetablePresenter(this);//在此实例化PresenterImp,将该类设为View的mPresenter。
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timetable, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-points the presenter at this fragment; onDestroyView's onDestroy call sets its view
        // to null, and without this every later callback would be dropped.
        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseActivity.startActivity(getActivity(),mAdapter.getItem(position).getGuid());
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page held in index; the presenter drops the answer if a refresh
                // succeeded in the meantime.
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        mAdapter.setOnActionListener(new TimetableAdapter.OnActionListener() {
            @Override
            public void click(final  String timetableId) {
                // Only the positive button sends the hide request, and it first shows a progress
                // dialog that hideSucceed, hideFailure or navigationToLogin closes.
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("需要隐藏该课程吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                showProgressDialog("隐藏中....");
                                mPresenter.hide(timetableId);
                            }
                        })
                        .create()
                        .show();

            }
        });

        // A kept adapter (view rebuilt after being destroyed) shows its items at once; only an
        // empty one shows progress and fetches page 0.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both tasks and clears the presenter's view before the bindings go, so no
        // callback touches unbound widgets.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(TimetableContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 成功回复课程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couseRecoverEvent(TimeTableEvent event){
        // Any TimeTableEvent reloads the list from page 0. It comes while the hidden list covers
        // this view, whose answer is then dropped: emptied, the list reloads in onViewCreated.
        mAdapter.refresh(new ArrayList<Timetable>());
        mPresenter.refresh(PAGE_SIZE);
    }


    @Override
    public void navigationToLogin() {
        // Both indicators are cleared because this can end either a refresh (spinner) or a hide
        // (progress dialog).
        refreshLayout.setRefreshing(false);
        hideProgressDialog();
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs the base class's login navigation; this class's own override only
                        // shows the login state.
                        TimetableFragment.super.navigationToLogin();
                    }
                });
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // After login, the same first-load rule as in onViewCreated applies.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void refreshSucceed(List<Timetable> list) {
        refreshLayout.setRefreshing(false);
        // Page 0 is now in the list, so the next load-more asks for page 1.
        index = 1;
        mAdapter.refresh(list);
        // Paging state is reset together with the items, since the list starts again from page 0.
        listView.resetLoadMore();
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有课程", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // For example, a first page of 12 items against a PAGE_SIZE of 30 takes this branch
            // and calls executeMoreTask on the list; a full page of 30 does not.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // If items are already shown, the failure only stops the spinner and the old list stays;
        // the error state with its retry appears only on an empty list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Timetable> list) {
        // The counter advances even for an empty page, which also serves as the end marker: a null
        // or empty list shows the finished footer.
        index++;
        mAdapter.loadMore(list);
        if (list == null || list.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        // index is left as it was, so the next load-more asks for the same page again.
        listView.loadError(message);
    }

    @Override
    public void hideSucceed(String courseId) {
        hideProgressDialog();
        mAdapter.remove(courseId);
        // The server items have shifted by one, so the list is reloaded from page 0 with the
        // swipe spinner; a later load-more would otherwise skip an item.
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    public void hideFailure(String message) {
        hideProgressDialog();
        // The item stays in the list; only a toast reports the failure.
        showToast(message);
    }
}
