/*
 * Shows the signed-in user's hidden timetables in a paged list with pull-to-refresh, and lets the
 * user restore one after a confirmation dialog. The adapter and a page counter are kept by the
 * fragment and outlive its view. The presenter fetches page 0 on refresh and later pages on
 * load-more, then calls back into the result methods here. A successful restore removes the row,
 * reloads from page 0 and posts the id on the default EventBus.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable.hidetimetable;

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
import com.valtelin.birdcampus.ui.curriculum.timetable.TimetableAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HideTimetableFragment extends BaseLoginFragment implements HideTimetableContract.View {
    Unbinder unbinder;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private HideTimetableContract.Presenter mPresenter;

    private MultiStateHelper mMultiStateHelper;
    private TimetableAdapter mAdapter;

    /**
     * Number of the next page to request. Page 0 comes from refresh, so this is 1 right after a
     * refresh and 3 after two successful load-mores.
     */
    private int index = 0;
    /**
     * Items per request for both refresh and load-more, and also the short-page threshold in
     * refreshSucceed.
     */
    private final int PAGE_SIZE = 30;

    public HideTimetableFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new TimetableAdapter(getActivity().getLayoutInflater(), 1);
        mMultiStateHelper = new MultiStateHelper();

        // The presenter's constructor calls setPresenter on this fragment, so the returned
        // reference need not be kept.
        new HideTimetablePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hide_timetable, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView cleared the presenter's view, so each new view attaches again.
        mPresenter.attach(this);

        mMultiStateHelper.setMultiStateView(multiStateView);

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page named by index. Since index only moves on success, a load-more
                // after a failure asks for the same page again.
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
        mAdapter.setOnActionListener(new TimetableAdapter.OnActionListener() {
            @Override
            public void click(final String timetableId) {
                // The id travels from the adapter row to recover. The progress dialog shown on
                // confirm is hidden in both recoverSucceed and recoverFailure.
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("需要恢复该课程吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        showProgressDialog("恢复中...");
                        mPresenter.recover(timetableId);
                    }
                }).create().show();
            }
        });
        // The adapter is created in onCreate and survives view recreation, so rows kept from an
        // earlier view are shown directly; only an empty list triggers a first refresh with the
        // progress state.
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

        // Pending results are dropped once the view is gone, as in TimetableFragment.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(HideTimetableContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        // The restore dialog and the swipe spinner are cleared here because the presenter calls
        // this instead of any failure callback.
        hideProgressDialog();
        refreshLayout.setRefreshing(false);
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified super call reaches BaseLoginFragment's navigationToLogin rather
                // than this override, which would only redisplay the login state.
                HideTimetableFragment.super.navigationToLogin();
            }
        });
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();

        // Same decision as in onViewCreated: reload only when nothing is listed yet.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void refreshSucceed(List<Timetable> timetables) {
        refreshLayout.setRefreshing(false);

        // Page 0 was just loaded, so the next load-more asks for page 1.
        index = 1;
        mAdapter.refresh(timetables);
        listView.resetLoadMore();
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有隐藏的课程", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // A first page shorter than PAGE_SIZE, for example 12 of 30 items, calls
            // executeMoreTask on the list right away.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);

        // With rows already shown, a failed refresh only stops the spinner and keeps the old rows.
        // The error state with its retry action appears only for an empty list.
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
    public void loadMoreSucceed(List<Timetable> timetables) {
        // The counter advances even on an empty page; in that case the list is marked finished
        // with loadFinish.
        ++index;
        mAdapter.loadMore(timetables);
        if(timetables == null || timetables.isEmpty()){
            listView.loadFinish("全部加载完成");
        }else {
            listView.loadSucceed();
        }

    }

    @Override
    public void loadMoreFailure(String message) {
        listView.loadError(message);
    }

    @Override
    public void recoverSucceed(String timetableId) {
        hideProgressDialog();

        // The server items have shifted by one, so the list is reloaded from page 0 with the
        // swipe spinner; a later load-more would otherwise skip an item.
        mAdapter.remove(timetableId);
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(PAGE_SIZE);

        // Subscribers on the default EventBus receive the restored id in a TimeTableEvent.
        TimeTableEvent event = new TimeTableEvent(timetableId);
        EventBus.getDefault().post(event);
    }

    @Override
    public void recoverFailure(String message) {
        hideProgressDialog();

        showToast(message);
    }
}
