/*
 * Binds comment rows for a BaseQuickAdapter list, where the base class owns the data list and
 * calls convert once per visible item. The avatar, nickname, the two reply lines and the delete
 * button are registered with addOnClickListener, so the host screen handles those clicks through
 * the adapter's child-click listener. Nicknames inside the reply text are ClickableSpans that open
 * the user page directly. refresh, loadMore, addFirst, changeReplyNum and delete change the data,
 * and the last two find the comment by its id. The delete button is shown only when the author's
 * guid equals the stored user id.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

import java.util.List;

/**
 * 动态评论适配器
 */
public class CommentAdapter2 extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Every row inflates list_item_comment; the base class creates and recycles the holders.
     */
    public CommentAdapter2() {
        super(R.layout.list_item_comment);
    }

    /**
     * Reports only whether the comment data list is empty.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    /**
     * 刷新并设置留言板回复数据源
     *
     * @param comments 新的数据源
     */
    public void refresh(List<Comment> comments) {
        // 以新数据源刷新全部评论数据
        if (comments != null && !comments.isEmpty()) {
            // Null or empty input is ignored, so this cannot clear the list; the old comments stay
            // on screen.
            setNewData(comments);
        }
    }

    /**
     * 添加更多留言板回复数据源
     *
     * @param comments 新的数据源
     */
    public void loadMore(List<Comment> comments) {
        // 添加加载更多评论回复数据
        if (comments != null && !comments.isEmpty()) {
            // Appends after the existing comments; null or empty pages are skipped.
            addData(comments);
        }
    }

    public void addFirst(Comment comment) {
        addData(0, comment);
        // The following notifyDataSetChanged rebinds every row, not just the inserted one.
        notifyDataSetChanged();
    }

    public void changeReplyNum(String commentId, int replyCount) {
        for (int position = 0; position < getData().size(); position++) {
            Comment comment = getData().get(position);
            if (TextUtils.equals(commentId, comment.getId())) {
                // 如果回复数量减少，设置replies 为空，设置回复数量。
                // 回复数量增加的话，依然加载显示第一页回复。
                if (replyCount < comment.getReplyCount()) {
                    comment.setReplies(null);
                }
                comment.setReplyCount(replyCount);
                // 更新
                setData(position, comment);
                // Only the first comment with a matching id is updated; setData swaps it in at the
                // same position and refreshes that item.
                break;
            }
        }
    }


    /**
     * 删除指定评论
     */
    public void delete(String commentId) {
        // Removes only the first comment with that id; an unknown id changes nothing.
        for (int position = 0; position < getData().size(); position++) {
            Comment comment = getData().get(position);
            if (TextUtils.equals(commentId, comment.getId())) {
                remove(position);
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final Comment comment) {
        // 用户信息不为空时设置头像和昵称
        if (comment.getAuthor() != null) {

            // 设置头像
            ValteLinImageLoader.displayCirclePortrait((ImageView) holder.getView(R.id.iv_head_portrait),
                    comment.getAuthor().getAvatar());
            // The base adapter sends these clicks to its child-click listener, which receives the
            // position.
            holder.addOnClickListener(R.id.tv_user_nickname)
                    .addOnClickListener(R.id.iv_head_portrait);

            // 设置昵称
            holder.setText(R.id.tv_user_nickname, comment.getAuthor().getNickname());

            // 如果是教师，用户名是可点击的
            if (comment.getAuthor().isTeacher()) {
                // setEnabled(false) keeps the nickname's click from firing, so only teacher
                // nicknames react to taps.
                holder.getView(R.id.tv_user_nickname).setEnabled(true);
            } else {
                holder.getView(R.id.tv_user_nickname).setEnabled(false);
            }
        } else {
            // Without an author, the avatar loader gets null, the nickname is blanked, and the
            // avatar is made non-clickable.
            ValteLinImageLoader.displayCirclePortrait((ImageView) holder.getView(R.id.iv_head_portrait), null);
            holder.setText(R.id.tv_user_nickname, "");
            holder.getView(R.id.tv_user_nickname).setEnabled(false);
            holder.getView(R.id.iv_head_portrait).setClickable(false);
        }

        // 设置内容
        holder.setText(R.id.tv_comment_content, comment.getContent());

        // 设置发布时间
        holder.setText(R.id.tv_comment_date, DateUtils.getRelativeTimeSpanString(comment.getCommentDate()));

        // 设置回复点击事件
        holder.addOnClickListener(R.id.tv_reply_1);
        // Both reply lines are registered every time, even when the second one is hidden.
        holder.addOnClickListener(R.id.tv_reply_2);

        TextView tvReplyNum = (TextView) holder.getView(R.id.tv_reply_num);

        // 如果评论的回复数大于0，显示回复数
        if (comment.getReplyCount() > 0) {
            // Padding and background are reset in both branches because the row view is reused
            // between items.
            tvReplyNum.setPadding(DensityUtil.convertDpToPixels(5, holder.itemView.getContext()),
                    DensityUtil.convertDpToPixels(1, holder.itemView.getContext()),
                    DensityUtil.convertDpToPixels(5, holder.itemView.getContext()),
                    DensityUtil.convertDpToPixels(1, holder.itemView.getContext()));

            tvReplyNum.setBackgroundResource(R.drawable.comment_replay_num_bg);
            tvReplyNum.setText(holder.itemView.getContext().getResources()
                    .getString(R.string.comment_reply_num, comment.getReplyCount()));
        } else {
            // 回复数为0，隐藏回复数
            tvReplyNum.setPadding(0, 0, 0, 0);
            tvReplyNum.setBackground(null);
            tvReplyNum.setText("回复");
        }

        //显示回复和更多回复
        if (comment.getReplies() == null || comment.getReplies().isEmpty()) {
            // 没有回复列表，隐藏回复布局
            holder.getView(R.id.layout_reply).setVisibility(View.GONE);
        } else {

            // 显示回复布局
            holder.getView(R.id.layout_reply).setVisibility(View.VISIBLE);

            // 如果回复数大于2，显示更多回复布局
            if (comment.getReplyCount() > 2) {
                // As with the badge, "more" follows the total reply count; with a count of 3 it
                // shows next to two previews.
                holder.getView(R.id.tv_reply_more).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_reply_more).setVisibility(View.GONE);
            }

            //取第一条回复
            Comment replay = comment.getReplies().get(0);
            holder.setText(R.id.tv_reply_1, getReply(replay));

            // LinkMovementMethod passes touches on to the ClickableSpans in the reply text.
            // Without it, tapping a nickname inside a reply does nothing.
            TextView tvReply1 = (TextView) holder.getView(R.id.tv_reply_1);
            TextView tvReply2 = (TextView) holder.getView(R.id.tv_reply_2);

            // 第二条回复，只显示前两条回复
            if (comment.getReplies().size() > 1) {
                holder.getView(R.id.tv_reply_2).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_reply_2, getReply(comment.getReplies().get(1)));
            } else {
                holder.getView(R.id.tv_reply_2).setVisibility(View.GONE);
            }

            // 设置昵称响应，因为在spableString设置点击事件后，点击不会有事件
            tvReply1.setMovementMethod(LinkMovementMethod.getInstance());
            tvReply2.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // 显示删除按钮
        if (comment.getAuthor() != null
                && TextUtils.equals(comment.getAuthor().getGuid(), UserInfoStoreUtils.getUserId())) {
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without it
            // line up.
            holder.getView(R.id.btn_delete).setVisibility(View.VISIBLE);
            holder.addOnClickListener(R.id.btn_delete);
        } else {
            // 隐藏,但并不是GONE，保留占位
            holder.getView(R.id.btn_delete).setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 获取评论的回复或者回复的回复
     */
    private SpannableStringBuilder getReply(final Comment replay) {

        // The nickname prefix gets both a colour span and a ClickableSpan over the same range, for
        // example 0 to 5 for "bird:". A tap there opens that reply author's page.
        String text = replay.getAuthor().getNickname() + ":";

        SpannableString authorName = new SpannableString(text);

        authorName.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_nickname)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 点击后跳转
        authorName.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so ClickableSpan's link colour is not applied; only the
                // underline is removed, and the ForegroundColorSpan colour stays visible.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                JumpActivityUtils.jumpToUser(widget.getContext(), replay.getAuthor());
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder(authorName);
        if (replay.getReplyTo() == null) {
            // Without replyTo, the reply is addressed to the comment itself, so only the nickname
            // prefix and the content are shown.
            return builder.append(replay.getContent());
        } else {
            // 二级回复
            return builder.append(getContentReply(replay));
        }
    }

    /**
     * 二级回复
     */
    private SpannableString getContentReply(final Comment replay) {

        // For a replyTo nickname "li", start is "回复@li:" with length 6. Both the colour span and
        // the click span cover 2 to 5 ("@li"), and the content colour covers 6 to the end.
        String start = "回复" + "@" + replay.getReplyTo().getNickname() + ":";
        String content = start + replay.getContent();
        SpannableString replyContent = new SpannableString(content);

        // 设置昵称颜色
        replyContent.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_nickname)),
                2, start.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 点击被回复人昵称后跳转
        replyContent.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The page is opened with a new Author carrying only the guid and nickname from
                // replyTo; its other fields keep their defaults.
                Author author = new Author();
                author.setGuid(replay.getReplyTo().getGuid());
                author.setNickname(replay.getReplyTo().getNickname());
                JumpActivityUtils.jumpToUser(widget.getContext(), author);
            }
        }, 2, start.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置内容颜色
        replyContent.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_content)),
                start.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return replyContent;
    }
}
