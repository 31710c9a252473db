/*
 * Shows finished downloads as course or lesson rows and wires row taps, deletion and shared
 * download events to a presenter. The presenter is made in onCreate and registers itself through
 * setPresenter, so mPresenter is set before onViewCreated builds the list and asks it to load.
 * Results come back through getSucceed, which switches between the empty state and the content.
 * Tapping a multi-lesson row opens a dialog of its lessons, while a single-lesson row plays its
 * video if the cached file still exists. The activity-scoped view model lets other screens trigger
 * a reload or remove one lesson here.
 */
package com.valtelin.birdcampus.ui.curriculum.download.completion;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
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
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.model.viewmodel.DownloadViewModel;
import com.valtelin.birdcampus.ui.curriculum.download.adpter.CompleteAdapter;
import com.valtelin.birdcampus.ui.curriculum.download.adpter.CompleteMultiItemEntity;
import com.valtelin.birdcampus.ui.curriculum.download.lessons.DownloadLessonDialog;
import com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.VideoContentActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class CompleteFragment extends BaseFragment implements CompleteContract.View {
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private MultiStateHelper mMultiStateHelper;
    private CompleteContract.Presenter mPresenter;
    private CompleteAdapter mAdapter;
    private DownloadViewModel viewModel;

    public static CompleteFragment newInstance() {
        return new CompleteFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_complete, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not kept here; its constructor calls setPresenter on this fragment,
        // which stores it.
        new CompletePresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        multiStateView = view.findViewById(R.id.multiStateView);
        mMultiStateHelper = new MultiStateHelper(multiStateView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CompleteAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CompleteMultiItemEntity item = mAdapter.getItem(position);
                // Course rows open the lesson dialog; a lesson row holds one lesson, so its first
                // lesson is the one played.
                if (item.getItemType() == CompleteMultiItemEntity.TYPE_COURSE) {
                    showLessonsDialog(item);
                } else {
                    DownloadLesson lesson = item.getLessons().get(0);//只取第一个
                   // A stored record alone is not enough to play: the cache file is checked first,
                   // and if it is missing a toast is shown instead.
                   if(DownloadLessonProvider.getInstance(getActivity()).checkDownloadCacheFile(lesson)){
                       VideoContentActivity.quickStart(getActivity(), lesson);//直接启动视频播放
                   }else{
                       showToast("缓存的视频文件已经被删除");
                   }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, final View view, final int position) {
                if (view.getId() == R.id.btn_delete) {//删除
                    final CompleteMultiItemEntity item = mAdapter.getItem(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("删除");
                    builder.setMessage("你要删除下载的内容吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The row is taken when the delete button is clicked, and its current
                            // position is looked up again at confirm time.
                            if (item.getLessons().size() > 1) {//多个课时
                                // A multi-lesson group deletes all its lessons in one call; a
                                // single-lesson group deletes only its first lesson.
                                mPresenter.delete(item.getLessons());//删除数据库
                            } else {//单个课时
                                mPresenter.delete(item.getLessons().get(0));//删除数据库
                            }
                            int index = mAdapter.getData().indexOf(item);
                            if (index >= 0) {
                                mAdapter.delete(index);//删除数据
                            } else {
                                // If the group is no longer in the adapter, for example because a
                                // reload replaced the data, the list is rebuilt from the provider
                                // instead.
                                mPresenter.geCompleteDwonloadLesson();
                            }
                            // Checked after removal, so deleting the last row shows the empty
                            // state.
                            if (mAdapter.isEmpty()) {
                                mMultiStateHelper.showEmpty("没有下载完成的课程");
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
        mPresenter.geCompleteDwonloadLesson();
        // Scoped to the activity, so other fragments of the same activity share these live data
        // objects.
        viewModel = ViewModelProviders.of(getActivity()).get(DownloadViewModel.class);
        viewModel.updateLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String string) {
                // The string value is ignored; any post reloads the whole list.
                mPresenter.geCompleteDwonloadLesson();
            }
        });
        viewModel.deleteData.observe(this, new Observer<DownloadLesson>() {
            @Override
            public void onChanged(@Nullable DownloadLesson lesson) {
                // Deletes the lesson from storage, then drops the same instance from its group in
                // the adapter, which matches only if the event carries the object held here.
                mPresenter.delete(lesson);
                mAdapter.changeData(lesson);
            }
        });

    }

    @Override
    public void getSucceed(List<CompleteMultiItemEntity> data) {
        // Null or empty data switches to the empty view but leaves the adapter's previous rows in
        // place.
        if (data == null || data.isEmpty()) {
            mMultiStateHelper.showEmpty("没有下载完成的课程");
        } else {
            mMultiStateHelper.showContent();
            // setNewData replaces the whole list, so the groups built by the presenter become the
            // adapter's data directly.
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void setPresenter(CompleteContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    private void showLessonsDialog(CompleteMultiItemEntity item) {
        DownloadLessonDialog dialog = DownloadLessonDialog.newInstance(item);
        dialog.show(getChildFragmentManager(), "course");
    }

}
