/*
 * Builds the finished-downloads list by grouping every complete lesson from the provider by course
 * id, then passes the groups to the view; deletions go straight to the provider. Groups appear in
 * the order each course first shows up in the provider's list. onDestroy clears the view
 * reference.
 */
package com.valtelin.birdcampus.ui.curriculum.download.completion;

import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.ui.curriculum.download.adpter.CompleteMultiItemEntity;

import java.util.LinkedList;
import java.util.List;

public class CompletePresenter implements CompleteContract.Presenter {
    private CompleteContract.View mView;
    private DownloadLessonProvider mProvider;

    public CompletePresenter(CompleteContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        mProvider = DownloadLessonProvider.getInstance(App.getContext());
    }

    @Override
    public void geCompleteDwonloadLesson() {
        List<DownloadLesson> list = mProvider.getAllComplete();
        List<CompleteMultiItemEntity> data = new LinkedList<>();
        for (DownloadLesson downloadLesson : list) {
            // Linear search over the groups built so far, so the cost grows with groups times
            // lessons; lessons keep provider order within their group.
            CompleteMultiItemEntity item = get(downloadLesson, data);
            if (item == null) {//添加一个新的
                item = new CompleteMultiItemEntity();
                item.setCourseId(downloadLesson.getCourseId());
                item.setCourseName(downloadLesson.getCourseName());
                data.add(item);
            }
            // Example: lessons A1, B1, A2 give two groups, A with A1 and A2 (a course row) and B
            // with B1 (a lesson row).
            item.getLessons().add(downloadLesson);
        }
        mView.getSucceed(data);
    }

    private CompleteMultiItemEntity get(DownloadLesson downloadLesson, List<CompleteMultiItemEntity> data) {
        for (CompleteMultiItemEntity item : data) {
            // TextUtils.equals treats two null course ids as equal, so lessons without a course id
            // share one group.
            if (TextUtils.equals(downloadLesson.getCourseId(), item.getCourseId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void delete(DownloadLesson lesson) {
        mProvider.delete(lesson);
    }

    @Override
    public void delete(List<DownloadLesson> lessons) {
        mProvider.delete(lessons);
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
