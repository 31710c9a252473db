/*
 * Binds the user's answers into recycler_list_item_own_answer on top of BaseQuickAdapter, which
 * owns the data list. refresh swaps the list through setNewData and loadMore appends through
 * addData. convert fills each row with the title, summary, counts, relative update time and image
 * grid. Only the title forwards taps to the item-child-click listener.
 */
package com.valtelin.birdcampus.ui.user.adpter;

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

public class UserAnswerAdapter extends BaseQuickAdapter<AnswerItem, BaseViewHolder> {
    public UserAnswerAdapter() {
        super(R.layout.recycler_list_item_own_answer);
    }

    public void refresh(List<AnswerItem> answerItems) {
        // setNewData makes the given list the adapter's data and redraws every row.
        setNewData(answerItems);
    }

    public void loadMore(List<AnswerItem> answerItems) {
        addData(answerItems);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerItem item) {
        helper.setText(R.id.tv_question_title, item.getTitle());
        // Only the title is registered here, so an item-child-click listener receives title taps
        // alone.
        helper.addOnClickListener(R.id.tv_question_title);

        helper.setText(R.id.tv_answer_short, item.getSummary());

        TextView tvCollect = helper.getView(R.id.tv_text_2);
        TextView tvComment = helper.getView(R.id.tv_comment_num);
        TextView tvUpdateTime = helper.getView(R.id.tv_update_time);

        tvCollect.setText(
                tvCollect.getResources()
                        .getString(R.string.text_answer_collect_num, item.getFavoriteCount())
        );

        // Both counts go through format strings, so the surrounding wording lives in the resources
        // and only the numbers come from the item.
        tvComment.setText(
                tvComment.getResources()
                        .getString(R.string.text_answer_comment_num, item.getCommentCount())
        );

        //答案最近一次更新时间
        tvUpdateTime.setText(
                tvUpdateTime.getResources()
                        .getString(R.string.text_answer_update_time,
                                DateUtils.getRelativeTimeSpanString(item.getUpdateDate()))
        );

        List<ImageBean> images = item.getImages();
        AverageImageViewLayout average = helper.getView(R.id.layout_images);
        // Image clicks are disabled before the visibility is chosen, so a recycled row that showed
        // images stays inactive too.
        average.setImageClickEnabled(false);
        // A null or empty list hides the grid; a recycled row would otherwise keep the last
        // answer's pictures.
        if (images != null && !images.isEmpty()) {
            average.setVisibility(View.VISIBLE);
            average.setImageUrls(images);
        } else {
            average.setVisibility(View.GONE);
        }
    }
}
