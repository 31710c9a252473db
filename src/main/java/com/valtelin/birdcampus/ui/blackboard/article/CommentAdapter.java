/*
 * Supplies article comment rows to an AdapterView from an in-memory list that callers grow by
 * appending pages or by prepending a single new comment. Each add notifies the view so it asks
 * again for getCount and getView. getView reuses row views through a ViewHolder stored in the
 * row's tag.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.ArticleComment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.utils.DataUtil;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class CommentAdapter extends BaseAdapter {

    /**
     * Order is display order: index 0 is the top row, and addComment puts new comments there.
     */
    private List<ArticleComment> mComments = new LinkedList<>();

    private LayoutInflater mLayoutInflater;

    private Context mContext;

    public CommentAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mComments.size();
    }

    /**
     * Appends at the end; a null or empty page changes nothing and sends no notification.
     */
    public void addComments(List<ArticleComment> comments) {
        if (comments != null && !comments.isEmpty()) {
            mComments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * The newest comment goes first, shifting every existing row down by one.
     */
    public void addComment(ArticleComment comment) {
        mComments.add(0, comment);
        notifyDataSetChanged();
    }

    @Override
    public ArticleComment getItem(int position) {
        return mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after addComment the same comment reports an id one
        // higher than before.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh inflate creates a holder. Recycled rows carry theirs in the tag, so every
        // view below must be set again for the new item.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_article_comment, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ArticleComment comment = getItem(position);
        // Comments need a non-null author, since both the avatar and the nickname are read from
        // it.
        ValteLinImageLoader.displayCirclePortrait(viewHolder.ivHeadPortrait, comment.getAuthor().getAvatar());
        viewHolder.tvUserNickname.setText(comment.getAuthor().getNickname());
        viewHolder.tvCommentContent.setText(comment.getContent());
        viewHolder.tvCommentDate.setText(DataUtil.FormatStringTime2(comment.getCommentDate()));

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
