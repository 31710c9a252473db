/*
 * Shows the lessons whose download has not finished and lets the user start, pause, retry or
 * delete them. A presenter is created in onCreate, and again in onViewCreated if onDestroyView
 * cleared it; each one registers itself through setPresenter. onViewCreated wires up the list and
 * asks the presenter for all unfinished lessons. After that, the presenter's state callbacks
 * refresh single rows, and a finished lesson is removed from the list. The single mDialog field
 * holds whichever confirmation dialog is open, so opening a new one first dismisses the old.
 */
package com.valtelin.birdcampus.ui.curriculum.download.incomplete;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.viewmodel.DownloadViewModel;
import com.valtelin.birdcampus.network.NetworkUtil;
import com.valtelin.birdcampus.ui.curriculum.download.adpter.InCompleteAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class IncompleteFragment extends BaseFragment implements IncompleteContract.View {

    private MultiStateHelper mMultiStateHelper;

    public static IncompleteFragment newInstance() {
        return new IncompleteFragment();
    }

    private RecyclerView recyclerView;
    private Dialog mDialog;
    private IncompleteContract.Presenter mPresenter;
    private InCompleteAdapter mAdapter;
    private DownloadViewModel viewModel;
    private MultiStateView mMultiStateView;
    /**
     * Created at the end of onViewCreated and reused for every long press; completeState also
     * closes it.
     */
    private DownloadPopupWindow mMenuView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor hands itself back through setPresenter, so the result needs
        // no assignment here.
        new IncompletePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_incomplete, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A view made again after onDestroyView gets a new presenter.
        if (mPresenter == null) {
            new IncompletePresenter(this);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mMultiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        mMultiStateHelper = new MultiStateHelper(mMultiStateView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InCompleteAdapter();
        recyclerView.setAdapter(mAdapter);
        // Removes item animations, so rows that are updated on every progress and state callback
        // redraw without animating.
        recyclerView.setItemAnimator(null);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DownloadLesson lesson = mAdapter.getItem(position);
                // A tap toggles the download: a stopped lesson is started, and any other lesson is
                // stopped.
                if (mAdapter.isStop(lesson)) {
                    // On a mobile connection the start waits until the user confirms the data use
                    // in a dialog; on any other connection it starts at once.
                    if (NetworkUtil.isMobile(getActivity())){
                        if (mDialog != null){
                            mDialog.dismiss();
                        }
                        mDialog = new AlertDialog.Builder(getActivity()).setTitle("提示")
                                .setMessage("现在处于移动网络情况，下载会耗费一定流量,确定下载吗？")
                                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mPresenter.start(lesson);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        mDialog.show();
                    }else {
                        mPresenter.start(lesson);
                    }
                } else {
                    mPresenter.stop(lesson);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The menu's actions look up the lesson again by the position captured at this
                // long press.
                mMenuView.show(view, new DownloadPopupWindow.OnMenuClickListener() {
                    @Override
                    public void retry() {
                        mPresenter.reload(mAdapter.getItem(position));
                    }

                    @Override
                    public void delete() {
                        showDeleteAlertDialog(mAdapter.getItem(position));
                    }
                });
                // Returning true marks the long press as handled.
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's delete button is handled; other child clicks fall through.
                switch (view.getId()) {
                    case R.id.btn_delete:
                        showDeleteAlertDialog(mAdapter.getItem(position));
                        break;
                }
            }
        });
        // Loads the list synchronously, because the presenter calls getSucceed before this call
        // returns.
        mPresenter.getAllUnComplete();
        // Scoped to the activity, so other fragments of that activity share the same view model
        // instance.
        viewModel = ViewModelProviders.of(getActivity()).get(DownloadViewModel.class);
        mMenuView = new DownloadPopupWindow(getActivity());
    }

    /**
     * Asks for confirmation, then deletes the lesson through the presenter and removes its row
     * locally without reloading the list.
     */
    private void showDeleteAlertDialog(final DownloadLesson lesson) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(getActivity()).setTitle("删除")
                .setMessage("你要删除下载的内容吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.delete(lesson);
                        mAdapter.delete(lesson);
                        // When the last row is gone, the screen switches to its empty state.
                        if (mAdapter.isEmpty()) {
                            mMultiStateHelper.showEmpty("没有等待下载的课程");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the presenter from the download provider, so no further callbacks reach this
        // view.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    @Override
    public void setPresenter(IncompleteContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getSucceed(List<DownloadLesson> lists) {
        // A null or empty result shows the empty state and leaves the adapter's data untouched.
        if (lists == null || lists.isEmpty()) {
            mMultiStateHelper.showEmpty("没有等待下载的课程");
            return;
        }
        mMultiStateHelper.showContent();
        mAdapter.setNewData(lists);
    }

    @Override
    public void startState(DownloadLesson lesson) {
        mAdapter.update(lesson, null);
    }

    @Override
    public void progressState(DownloadLesson lesson, int progress) {
        // The progress number is not passed on; the adapter gets only the lesson and a null error
        // message.
        mAdapter.update(lesson, null);
    }

    @Override
    public void stopState(DownloadLesson lesson) {
        mAdapter.update(lesson, null);
    }

    @Override
    public void completeState(DownloadLesson lesson) {
        // A finished lesson leaves this list: the open dialog and the menu are closed, the row is
        // removed, and the shared view model is told through update.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mMenuView.dismiss();
        mAdapter.delete(lesson);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有等待下载的课程");
        }
        viewModel.update();
    }

    @Override
    public void errorState(DownloadLesson lesson, String errorMsg) {
        // Only this state passes a message to the row; the others pass null.
        mAdapter.update(lesson, errorMsg);
    }

    @Override
    public void waitState(DownloadLesson lesson) {
        mAdapter.update(lesson, null);
    }


}
