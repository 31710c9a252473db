/*
 * Binds a user's collected answers into list rows through BaseQuickAdapter, which calls convert
 * once for each visible item. convert fills the author avatar and name, the question title, the
 * summary, the counts and the collect time, then shows or hides the image grid. Clicks on the
 * title and on the cancel button are only registered here, and the adapter's item-child click
 * listener handles them.
 */
package com.valtelin.birdcampus.ui.question.answercollect;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.CollectedAnswer;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.List;

/**
 * 收藏回答的适配器
 */
public class AnswerCollectAdapter extends BaseQuickAdapter<CollectedAnswer, BaseViewHolder> {
    public AnswerCollectAdapter() {
        super(R.layout.list_item_answer_collected);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectedAnswer item) {
        // The portrait is drawn as a circle from the author's avatar URL.
        ValteLinImageLoader.displayCirclePortrait((ImageView) helper.getView(R.id.iv_portrait),
                item.getAuthor().getAvatar());

        //绑定用户名称
        helper.setText(R.id.tv_user_name, item.getAuthor().getNickname());

        helper.setText(R.id.tv_question_title, item.getTitle());
        // Registers these two children so that their taps reach the adapter's
        // OnItemChildClickListener together with the position, rather than being handled in the
        // row.
        helper.addOnClickListener(R.id.tv_question_title)
                .addOnClickListener(R.id.btn_cancel);

        helper.setText(R.id.tv_answer_short, item.getSummary());

        TextView tvCollectNum = helper.getView(R.id.tv_collect_num);
        TextView tvCommentNum = helper.getView(R.id.tv_comment_num);
        TextView tvCollectTime = helper.getView(R.id.tv_collected_time);

        tvCollectNum.setText(tvCollectNum.getResources().getString(R.string.text_answer_collect_num,
                item.getFavoriteCount()));
        tvCommentNum.setText(tvCommentNum.getResources().getString(R.string.text_answer_comment_num,
                item.getCommentCount()));
        // getRelativeTimeSpanString compares the epoch-millisecond time with the current time and
        // gives text such as "5 minutes ago", which fills the format string.
        tvCollectTime.setText(tvCollectTime.getResources().getString(R.string.text_answer_collected_time,
                DateUtils.getRelativeTimeSpanString(item.getFavoriteDate())));

        List<ImageBean> imageBeanList = item.getImages();
        AverageImageViewLayout view = helper.getView(R.id.layout_images);
        // Both branches set visibility because rows are recycled; a row that showed images for one
        // item must be hidden again for an item with none.
        if (imageBeanList == null || imageBeanList.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageUrls(imageBeanList);
        }
    }
}
