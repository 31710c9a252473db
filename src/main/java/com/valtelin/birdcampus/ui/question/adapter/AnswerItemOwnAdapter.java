/*
 * Binds one answer row into recycler_list_item_own_answer for a BaseQuickAdapter list. Each row
 * shows the title, the summary, the favorite and comment counts, the relative update time and an
 * optional image grid. Taps on the title and on the cancel button go to the adapter's
 * item-child-click listener; this class does not handle them.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.List;

public class AnswerItemOwnAdapter extends BaseQuickAdapter<AnswerItem, BaseViewHolder> {
    public AnswerItemOwnAdapter() {
        super(R.layout.recycler_list_item_own_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerItem item) {
        helper.setText(R.id.tv_question_title, item.getTitle());
        // Registering both ids lets one item-child-click listener tell a title tap from a cancel
        // tap by the view id.
        helper.addOnClickListener(R.id.tv_question_title)
                .addOnClickListener(R.id.btn_cancel);

        helper.setText(R.id.tv_answer_short, item.getSummary());

        TextView tvCollect = helper.getView(R.id.tv_text_2);
        TextView tvComment = helper.getView(R.id.tv_comment_num);
        TextView tvUpdateTime = helper.getView(R.id.tv_update_time);

        tvCollect.setText(
                tvCollect.getResources()
                        .getString(R.string.text_answer_collect_num, item.getFavoriteCount())
        );

        tvComment.setText(
                tvComment.getResources()
                        .getString(R.string.text_answer_comment_num, item.getCommentCount())
        );

        // getRelativeTimeSpanString reads the update date as epoch milliseconds and formats it
        // against the current time, so a value two hours old becomes "2 hours ago". That text is
        // then placed into the text_answer_update_time format.
        tvUpdateTime.setText(
                tvUpdateTime.getResources()
                        .getString(R.string.text_answer_update_time,
                                DateUtils.getRelativeTimeSpanString(item.getUpdateDate()))
        );

        List<ImageBean> images = item.getImages();
        AverageImageViewLayout average = helper.getView(R.id.layout_images);
        // Rows are recycled, so the grid must be hidden explicitly when an answer has a null or
        // empty image list. Otherwise the previous row's pictures would stay visible.
        if (images != null && !images.isEmpty()) {
            average.setVisibility(View.VISIBLE);
            average.setImageUrls(images);
        } else {
            average.setVisibility(View.GONE);
        }
    }
}
