/*
 * Shows finished downloads grouped by course, with one of two row layouts per entity. A group
 * holding more than one lesson gets a course row with a lesson count; any other group gets a
 * lesson row with name, size and quality. Rows are removed by position from the adapter's list.
 * changeData drops one lesson from whichever group holds that exact object, then redraws every
 * row, since the group's row type and count may have changed.
 */
package com.valtelin.birdcampus.ui.curriculum.download.adpter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.player.utils.VideoUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CompleteAdapter extends BaseMultiItemQuickAdapter<CompleteMultiItemEntity, BaseViewHolder> {

    public CompleteAdapter() {
        super(new LinkedList<CompleteMultiItemEntity>());
        addItemType(CompleteMultiItemEntity.TYPE_COURSE, R.layout.recycle_download_complete_course);
        addItemType(CompleteMultiItemEntity.TYPE_LESSON, R.layout.recycle_download_complete_lesson);
    }


    @Override
    protected void convert(BaseViewHolder helper, CompleteMultiItemEntity item) {
        // The delete button is registered on both row types, so child-click listeners receive it
        // whatever the layout.
        helper.addOnClickListener(R.id.btn_delete);
        if (item.getItemType() == CompleteMultiItemEntity.TYPE_COURSE) {
            helper.setText(R.id.tv_course_name, item.getCourseName());
            helper.setText(R.id.tv_course_num, helper.itemView.getResources().getString(R.string.download_course_num, item.getLessonNum
                    ()));
        } else {
            helper.setText(R.id.tv_lesson_name, item.getLessonName());
            helper.setText(R.id.tv_course_name, item.getCourseName());
            helper.setText(R.id.tv_size, VideoUtils.getSizeDescriptioon(item.getLessonSize()));
            helper.setText(R.id.tv_quality, VideoUtils.getQulity(item.getQuality()));
        }
    }


    public void delete(int position) {
        remove(position);
    }

    /**
     * 如果是多个课时的视频箱 更新数据后需要重新刷新recyclerView
     *
     * @param lesson
     */
    public void changeData(DownloadLesson lesson) {
        List<CompleteMultiItemEntity> list = getData();
        outer:
        for (int i = 0; i < list.size(); i++) {
            CompleteMultiItemEntity item = list.get(i);
            Iterator<DownloadLesson> it = item.getLessons().iterator();
            while (it.hasNext()) {
                DownloadLesson downloadLesson = it.next();
                // Matches by reference, not equality, so only the very instance held in a group is
                // removed; the labelled break stops after the first hit across all groups.
                if (lesson == downloadLesson) {
                    it.remove();
                    break outer;
                }
            }
        }
        // Runs even when nothing matched. A group that drops from two lessons to one switches from
        // a course row to a lesson row, so every row is refreshed rather than one item.
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getData() == null ? true : getData().isEmpty();
    }

}
