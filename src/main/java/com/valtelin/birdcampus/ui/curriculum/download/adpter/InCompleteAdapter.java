/*
 * Lists unfinished downloads, one row per lesson, with name, course, quality, a status label and a
 * read-only progress bar with downloaded and total size. Each convert binds a row from the
 * lesson's download media info. Replacing an item through update or removing one through delete,
 * both matched by lesson id, redraws just that row. isStop decides whether a row's progress views
 * are drawn disabled.
 */
package com.valtelin.birdcampus.ui.curriculum.download.adpter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.player.utils.VideoUtils;

import java.util.List;

/**
 * 未完成 的适配器
 */

public class InCompleteAdapter extends BaseQuickAdapter<DownloadLesson, InCompleteAdapter.ViewHolder> {

    public InCompleteAdapter() {
        super(R.layout.recycle_download_incomplete);
    }

    @Override
    protected void convert(ViewHolder helper, DownloadLesson item) {
        helper.addOnClickListener(R.id.btn_delete);
        helper.setText(R.id.tv_lesson_name, item.getLessonName());
        helper.setText(R.id.tv_course_name, item.getCourseName());
        // Progress is treated as a 0–100 percentage, so the bar's max is fixed at 100 to show it
        // directly.
        helper.seekBar.setMax(100);
        helper.seekBar.setProgress(item.getAliyunDownloadMediaInfo().getProgress());
        //seekbar不允许拖动
        helper.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch so the thumb never moves; the listener is
                // set on each bind because row holders are reused.
                return true;
            }
        });
        // Fallback label for any status not listed in the switch.
        String state = "未知";
        switch (item.getAliyunDownloadMediaInfo().getStatus()) {
            case Complete:
                state = "下载完成";
                break;
            case Error:
                state = "下载错误";
                break;
            case Idle:
                state = "等待中...";
                break;
            case Prepare:
                state = "准备下载...";
                break;
            case Stop:
                state = "暂停";
                break;
            case Start:
                // Only the running state formats a string resource with the current percentage;
                // the other states use fixed labels.
                state = helper.itemView.getResources().getString(R.string.text_download_start, item.getAliyunDownloadMediaInfo().getProgress
                        ());
                break;
            case Wait:
                state = "等待下载";
                break;
        }
        helper.tvState.setText(state);
        helper.tvQuality.setText(VideoUtils.getQulity(item.getAliyunDownloadMediaInfo().getQuality()));

        // Downloaded size is estimated as percentage times total: at 40 percent of a
        // 50,000,000-byte file, 0.4 × 50,000,000 = 20,000,000 bytes is shown as the cached amount.
        float progress = item.getAliyunDownloadMediaInfo().getProgress() / 100.0f;
        String cache = VideoUtils.getSizeDescriptioon((int) (progress * item.getAliyunDownloadMediaInfo().getSize()));
        String all = VideoUtils.getSizeDescriptioon(item.getAliyunDownloadMediaInfo().getSize());
        String tip = helper.itemView.getResources().getString(R.string.download_cache, cache, all);
        helper.tvProgress.setText(tip);

        if (isStop(item)) {//如果下载暂停的话 全部不可点击
            helper.tvProgress.setEnabled(false);
            helper.seekBar.setEnabled(false);
            helper.tvState.setEnabled(false);
        } else {
            helper.tvProgress.setEnabled(true);
            helper.seekBar.setEnabled(true);
            helper.tvState.setEnabled(true);
        }
    }


    /**
     * 更新某条的值时最好不用notifyDataSetChanged.
     *
     * @param data
     * @param payload
     */
    public void update(DownloadLesson data, String payload) {
        // Null is ignored. Only the first row with a matching id is replaced, through setData at
        // that index, so the other rows are not rebound.
        if (data == null) return;

        List<DownloadLesson> lessons = getData();
        for (int index = 0; index < lessons.size(); index++) {
            DownloadLesson lesson = lessons.get(index);
            if (data.getId() == lesson.getId()) {
                setData(index, data);//定点更新一条数据
                break;
            }
        }
    }

    /**
     * 删除某条
     *
     * @param position
     */
    public void delete(int position) {
        remove(position);
    }

    /**
     * 删除某条 只是数据上的删除，并非从数据库中删除
     *
     * @param data
     */
    public void delete(DownloadLesson data) {
        // Removes only the first row whose id matches; a lesson not in the list leaves the adapter
        // unchanged.
        if (data == null) return;
        List<DownloadLesson> lessons = getData();
        for (int index = 0; index < lessons.size(); index++) {
            DownloadLesson lesson = lessons.get(index);
            if (data.getId() == lesson.getId()) {
                remove(index);//定点删除一条
                break;
            }
        }
    }


    /**
     * 是否已暂停
     *
     * @param lesson
     * @return
     */
    public boolean isStop(DownloadLesson lesson) {
        boolean isStop = false;
        // Stop and Error count as stopped; every other status, Complete included, counts as
        // active.
        switch (lesson.getAliyunDownloadMediaInfo().getStatus()) {
            case Stop:
            case Error://错误状态为暂停
                isStop = true;
                break;
        }
        return isStop;
    }

    /**
     * 判断未下载完成的课程是否为空
     *
     * @return
     */
    public boolean isEmpty() {
        return getData() == null ? true : getData().isEmpty();
    }

    /**
     * Looks up the progress bar and three text views once per row view so convert can set them
     * without a lookup on every bind.
     */
    class ViewHolder extends BaseViewHolder {
        SeekBar seekBar;
        TextView tvState, tvProgress, tvQuality;

        public ViewHolder(View view) {
            super(view);
            seekBar = (SeekBar) view.findViewById(R.id.progress);
            tvState = (TextView) view.findViewById(R.id.tv_state);
            tvProgress = (TextView) view.findViewById(R.id.tv_progress);
            tvQuality = (TextView) view.findViewById(R.id.tv_quality);
        }
    }
}
