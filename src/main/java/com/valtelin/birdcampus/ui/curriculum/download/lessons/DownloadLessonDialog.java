/*
 * Receives one course with its downloaded lessons as a parcelable argument and turns it into
 * adapter rows that each carry a single lesson, so a row position maps directly to a lesson. A tap
 * on a row checks for the cached file through DownloadLessonProvider, then either starts playback
 * and closes the dialog or shows a toast. The delete button opens a confirmation dialog;
 * confirming removes the lesson through the activity-scoped view model, drops the row from the
 * adapter, and closes the dialog when no rows remain.
 */
package com.valtelin.birdcampus.ui.curriculum.download.lessons;

import android.app.AlertDialog;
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseDialogFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.model.viewmodel.DownloadViewModel;
import com.valtelin.birdcampus.ui.curriculum.download.adpter.CompleteAdapter;
import com.valtelin.birdcampus.ui.curriculum.download.adpter.CompleteMultiItemEntity;
import com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.VideoContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded lessons of one course: a lesson plays from its local copy; a deleted lesson goes
 * to the activity's DownloadViewModel, which the complete list observes.
 */
public class DownloadLessonDialog extends BaseDialogFragment {

    /**
     * Argument key; the dialog must be created through newInstance, because onViewCreated reads
     * the course from here without a null check.
     */
    private static final String COURSE = "course";

    private CompleteAdapter mAdapter;

    public static DownloadLessonDialog newInstance(CompleteMultiItemEntity item) {
        DownloadLessonDialog dialog = new DownloadLessonDialog();
        Bundle args = new Bundle();
        args.putParcelable(COURSE, item);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_download_lessons, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing parcel make this, or the next line, throw
        // NullPointerException.
        CompleteMultiItemEntity course = getArguments().getParcelable(COURSE);
        ((TextView) view.findViewById(R.id.tv_course_name)).setText(course.getCourseName());

        // One row a lesson, so the adapter binds each as a lesson row.
        List<CompleteMultiItemEntity> rows = new ArrayList<>();
        // For example, a course with three lessons gives three rows, each holding the course's id
        // and name plus a one-element list, so position 2 holds the third lesson.
        for (DownloadLesson lesson : course.getLessons()) {
            CompleteMultiItemEntity row = new CompleteMultiItemEntity();
            row.setCourseId(course.getCourseId());
            row.setCourseName(course.getCourseName());
            List<DownloadLesson> one = new ArrayList<>();
            one.add(lesson);
            row.setLessons(one);
            rows.add(row);
        }
        mAdapter = new CompleteAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(rows);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Relies on each row carrying exactly one lesson, as built above, so get(0) is
                // that row's lesson.
                DownloadLesson lesson = mAdapter.getItem(position).getLessons().get(0);
                // If the cached video file is no longer present, nothing starts and the dialog
                // stays open with a toast.
                if (DownloadLessonProvider.getInstance(getActivity()).checkDownloadCacheFile(lesson)) {
                    VideoContentActivity.quickStart(getActivity(), lesson);
                    dismiss();
                } else {
                    showToast("缓存的视频文件已经被删除");
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child clicks from any other child view of the row are ignored.
                if (view.getId() != R.id.btn_delete) {
                    return;
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle("删除")
                        .setMessage("你要删除下载的内容吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // position is the row tapped when the dialog opened; it is final
                                // so the confirm listener can read it, and the lesson is looked up
                                // again at confirm time.
                                DownloadLesson lesson = mAdapter.getItem(position).getLessons().get(0);
                                // ViewModelProviders.of(getActivity()) returns the instance shared
                                // by every fragment of this activity, so the deletion reaches
                                // whatever observes it there.
                                ViewModelProviders.of(getActivity()).get(DownloadViewModel.class).delete(lesson);
                                mAdapter.delete(position);
                                // Closing once the last row is deleted means an empty dialog is
                                // never left on screen.
                                if (mAdapter.isEmpty()) {
                                    dismiss();
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }
}
