/*
 * Backs a ListView of answer comments with an in-memory list: a newly posted comment goes to the
 * front, fetched pages go to the end, and each change calls notifyDataSetChanged so the list
 * redraws. getView inflates a row only when none is recycled, keeps its bound ViewHolder in the
 * view's tag and refills avatar, nickname, content and relative date for each position.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AnswerComment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;

import java.util.LinkedList;
import java.util.List;

/**
 * @deprecated Use {@link AnswerCommentAdapter2} instead
 */
@Deprecated
public class AnswerCommentAdapter extends BaseAdapter {

    private List<AnswerComment> mAnswerComments = new LinkedList<>();

    public AnswerCommentAdapter(Context context) {

    }

    public void addComment(AnswerComment comment) {
        // Index 0 puts a just-posted comment above all loaded ones, the opposite end from
        // addComments.
        mAnswerComments.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * 添加回答评论
     *
     * @param comments 待添加的评论
     *                 评论一般放到最后面
     */
    public void addComments(List<AnswerComment> comments) {
        // Null or empty pages return before notifyDataSetChanged, so they cause no redraw.
        if (comments == null || comments.isEmpty()) {
            return;
        }
        mAnswerComments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAnswerComments.size();
    }

    @Override
    public AnswerComment getItem(int position) {
        return mAnswerComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when addComment inserts at the front.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_answer_comment, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AnswerComment comment = getItem(position);
        ValteLinImageLoader.displayCirclePortrait(viewHolder.ivHeadPortrait, comment.getAuthor().getAvatar());
        viewHolder.tvUserNickname.setText(comment.getAuthor().getNickname());
        viewHolder.tvCommentContent.setText(comment.getContent());
        // getRelativeTimeSpanString reads the comment date as milliseconds since the epoch and
        // renders it relative to now.
        viewHolder.tvCommentDate.setText(DateUtils.getRelativeTimeSpanString(comment.getCommentDate()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_head_portrait)
        ImageView ivHeadPortrait;
        @BindView(R.id.tv_user_nickname)
        TextView tvUserNickname;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_comment_date)
        TextView tvCommentDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
