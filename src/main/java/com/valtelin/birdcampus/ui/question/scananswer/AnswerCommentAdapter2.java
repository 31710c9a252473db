/*
 * Renders the comment row layout through BaseQuickAdapter, which owns the data list and view
 * holders; convert fills avatar, nickname, content and relative date for each item. refresh
 * replaces the whole list and loadMore appends, but both ignore null or empty input so the rows
 * already shown stay.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.text.format.DateUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AnswerComment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;

import java.util.List;

public class AnswerCommentAdapter2 extends BaseQuickAdapter<AnswerComment, BaseViewHolder> {

    public AnswerCommentAdapter2() {
        super(R.layout.list_item_answer_comment);
    }

    /**
     * True when no comments are loaded, judged on the data list alone.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public void refresh(List<AnswerComment> comments) {
        if (comments != null && !comments.isEmpty())
            setNewData(comments);
    }

    public void loadMore(List<AnswerComment> comments) {
        if (comments != null && !comments.isEmpty())
            addData(comments);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerComment item) {
        ValteLinImageLoader.displayCirclePortrait((ImageView) helper.getView(R.id.iv_head_portrait), item.getAuthor().getAvatar());
        helper.setText(R.id.tv_user_nickname, item.getAuthor().getNickname());
        helper.setText(R.id.tv_comment_content, item.getContent());
        helper.setText(R.id.tv_comment_date, DateUtils.getRelativeTimeSpanString(item.getCommentDate()));
    }
}
