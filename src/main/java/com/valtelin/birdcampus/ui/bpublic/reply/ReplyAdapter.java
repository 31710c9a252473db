/*
 * Backs the reply list: it holds the comments in memory, binds each one to a recycled row, and
 * forwards row clicks to one OnReplyClickListener. The list changes through submit (prepend one),
 * refresh (replace all), loadMore (append a page) and delete (remove by id), each followed by
 * notifyDataSetChanged. Rows whose comment has a replyTo get a "回复@name:" prefix whose name part
 * is colored and opens that user's page. The delete button appears only on the current user's own
 * comments.
 */
package com.valtelin.birdcampus.ui.bpublic.reply;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

/**
 * 回复列表的适配器
 */
class ReplyAdapter extends BaseAdapter {

    private List<Comment> mReply = new LinkedList<>();
    private LayoutInflater mInflater;
    private OnReplyClickListener mListener;

    /**
     * One listener instance serves every row: it reads the row's Comment from the tag_first tag
     * that getView sets on each clickable view.
     */
    private View.OnClickListener onJumpToUserListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                Comment comment = (Comment) v.getTag(R.id.tag_first);
                mListener.jumtoUser(comment);
            }
        }
    };

    private View.OnClickListener onReplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                Comment comment = (Comment) v.getTag(R.id.tag_first);
                mListener.reply(comment);
            }
        }
    };

    public ReplyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }


    /**
     * With no listener set, avatar, nickname, content and delete clicks do nothing.
     */
    public void setOnReplyClickListener(OnReplyClickListener listener) {
        mListener = listener;
    }

    /**
     * 添加一个新的评论
     *
     * @param comment 新评论
     */
    public void submit(Comment comment) {
        // Inserting at index 0 puts a newly submitted reply at the top of the list.
        mReply.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * 刷新评论列表
     *
     * @param comments 新评论列表
     */
    public void refresh(List<Comment> comments) {
        //先清空数据再更新,否则会把之前上次拉到最底部时加载的数据一并加载
        mReply.clear();
        // The list must not be null, since addAll would throw on it.
        mReply.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * 添加一更多评论
     *
     * @param comments 更多评论
     */
    public void loadMore(List<Comment> comments) {
        // A null or empty page leaves the data untouched and skips the redraw.
        if (comments != null && !comments.isEmpty()) {
            mReply.addAll(comments);
            notifyDataSetChanged();
        }

    }

    /**
     * 删除一个评论
     *
     * @param id 评论的id
     */
    public void delete(String id) {

        // Only the first comment with a matching id is removed, and TextUtils.equals also treats
        // two null ids as equal. The redraw happens even when nothing matched.
        for (int i = 0; i < mReply.size(); i++) {
            Comment comment = mReply.get(i);
            if (TextUtils.equals(id, comment.getId())) {
                mReply.remove(comment);
                break;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mReply.size();
    }

    @Override
    public Comment getItem(int position) {
        return mReply.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused: a fresh row gets a ViewHolder stored as its tag, and a recycled row
        // hands its holder back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_reply, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Comment comment = getItem(position);
        // Cancels any image load still pending for this recycled view so an earlier row's avatar
        // cannot land on this one.
        GlideApp.with(holder.ivPortrait).clear(holder.ivPortrait);
        holder.nickName.setText(comment.getAuthor().getNickname());
        if (comment.getAuthor().isTeacher()) {
            holder.nickName.setEnabled(true);
        } else {
            holder.nickName.setEnabled(false);
        }
        // Every bind rewrites these tags, so a click on a recycled row always resolves to the
        // comment now shown.
        holder.ivPortrait.setTag(R.id.tag_first, comment);
        holder.nickName.setTag(R.id.tag_first, comment);
        holder.ivPortrait.setOnClickListener(onJumpToUserListener);
        holder.nickName.setOnClickListener(onJumpToUserListener);
        ValteLinImageLoader.displayCirclePortrait(holder.ivPortrait, comment.getAuthor().getAvatar());
        holder.date.setText(DateUtils.getRelativeTimeSpanString(comment.getCommentDate()));

        // 如果没有reply属性，那直接显示评论即可
        if (comment.getReplyTo() == null) {
            holder.content.setText(comment.getContent());
            holder.content.setTag(R.id.tag_first, comment);
            holder.content.setOnClickListener(onReplyListener);
        } else {
            holder.content.setText(getReply(comment));
            // LinkMovementMethod is what lets taps reach the ClickableSpan in the reply prefix.
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setTag(R.id.tag_first, comment);
            holder.content.setOnClickListener(onReplyListener);
        }

        // The delete button is shown only when the author's guid equals the stored user id. Its
        // listener is created on each bind so it captures this row's comment.
        if (TextUtils.equals(comment.getAuthor().getGuid(), UserInfoStoreUtils.getUserId())) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.deleteComment(comment);
                    }
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
        }


        return convertView;
    }


    // 获取回复模式文本
    private SpannableString getReply(final Comment comment) {
        // Example: nickname Tom gives name "回复@Tom:" of length 7, so offsets 2 to 6 cover "@Tom"
        // without the colon, and the content is colored from 7 to the end.
        final String name = "回复@" + comment.getReplyTo().getNickname() + ":";

        String reply = name + comment.getContent();
        SpannableString str = new SpannableString(reply);
        // 设置前景色
        str.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_nickname)),
                2, name.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link underline off the name.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Builds an Author holding only the guid and nickname of the replied-to user,
                // which is enough to open their page.
                Author author = new Author();
                author.setGuid(comment.getReplyTo().getGuid());
                author.setNickname(comment.getReplyTo().getNickname());
                JumpActivityUtils.jumpToUser(widget.getContext(), author);
            }
        }, 2, name.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_content)),
                name.length(), reply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Caches the row's child views so getView does not look them up on every bind.
     */
    static class ViewHolder {

        ImageView ivPortrait;
        TextView nickName;
        TextView delete;
        TextView content;
        TextView date;

        public ViewHolder(View convertView) {
            ivPortrait = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
            nickName = (TextView) convertView.findViewById(R.id.tv_user_nickname);
            content = (TextView) convertView.findViewById(R.id.tv_comment_content);
            date = (TextView) convertView.findViewById(R.id.tv_comment_date);
            delete = (TextView) convertView.findViewById(R.id.btn_delete);

        }
    }


    /**
     * Row actions handed to the host; each receives the Comment of the row that was tapped.
     */
    public interface OnReplyClickListener {

        void deleteComment(Comment comment);

        void reply(Comment comment);

        void jumtoUser(Comment comment);
    }

}
