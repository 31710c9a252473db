/*
 * Feeds a list of comments held in a LinkedList. Each row shows the avatar, nickname, relative
 * date and content, a reply-count badge and up to two reply previews. refresh replaces the data,
 * loadMore appends, addFirst prepends and changeReplyNum updates counts, and each of them calls
 * notifyDataSetChanged so the list runs getView again. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, and getReply and getContentReply build the coloured preview
 * text. Tapping the avatar or nickname opens the author's page through the Author stored under
 * R.id.tag_first.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 留言板。
 *
 * @see CommentAdapter2
 */
@Deprecated
public class CommentAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Never null; refresh and loadMore copy the caller's elements into it instead of keeping the
     * caller's list.
     */
    private List<Comment> mComments = new LinkedList<>();

    public CommentAdapter(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    /**
     * 刷新留言板数据源，刷新主题数据
     *
     * @param comments 新的数据源
     */
    public void refresh(List<Comment> comments) {
        // An empty list empties the adapter, unlike loadMore, which ignores it; a null list makes
        // addAll throw.
        mComments.clear();
        mComments.addAll(comments);
        notifyDataSetChanged();
    }


    /**
     * 加载更多数据
     *
     * @param comments
     */
    public void loadMore(List<Comment> comments) {
        // Null or empty pages are skipped without a redraw.
        if (comments != null && !comments.isEmpty()) {
            mComments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新主题回复数
     *
     * @param topic
     * @param replyNum
     */
    public void changeReplyNum(String topic, int replyNum) {
        // The loop checks every entry and does not stop at the first match, so all comments with
        // that id get the new count. The list is redrawn even if nothing matched, and the cached
        // replies are left as they are.
        for (int i = 0; i < mComments.size(); i++) {
            Comment comment = mComments.get(i);
            if (TextUtils.equals(topic, comment.getId())) {
                comment.setReplyCount(replyNum);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 将该评论添加到第一项
     * @param comment
     */
    public void addFirst(Comment comment) {
        // Inserting at index 0 shifts every later position by one, and the ids from getItemId
        // shift with them.
        mComments.add(0, comment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mComments.size();
    }

    @Override
    public Comment getItem(int position) {
        return mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when items are added or removed.
        return position;
    }

    /**
     * One listener is shared by the avatar and the nickname of every row. It reads the Author that
     * getView stored in the clicked view's tag, so it always opens the author of the row as it is
     * currently bound.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Author user = (Author) v.getTag(R.id.tag_first);
            //跳转到动态
            JumpActivityUtils.jumpToUser(v.getContext(), user);
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // convertView is null only for a new row; recycled rows keep their holder in the tag, so
        // findViewById runs once per row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_comment, parent, false);
            // 获取ViewHolder对象
            holder = new ViewHolder(convertView);
            // 保持ViewHolder对象
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Comment comment = getItem(position);

        // This assumes getAuthor() is non-null; a comment without an author would throw here.
        ValteLinImageLoader.displayCirclePortrait(holder.ivHeadPortrait, comment.getAuthor().getAvatar()); //头像
        holder.tvUserNickname.setText(comment.getAuthor().getNickname()); //评论用户昵称
        holder.tvCommentDate.setText(DateUtils.getRelativeTimeSpanString(comment.getCommentDate())); //评论时间
        holder.tvCommentContent.setText(comment.getContent());

        Author user = comment.getAuthor();

        // The tag is written again on every bind, so a recycled row never keeps the Author of the
        // item it showed before.
        holder.ivHeadPortrait.setTag(R.id.tag_first, user);//头像处理id
        holder.tvUserNickname.setTag(R.id.tag_first, user); //昵称处理id
        holder.ivHeadPortrait.setOnClickListener(listener);
        holder.tvUserNickname.setOnClickListener(listener);

        TextView textView = holder.tvReplyNum;
        // Both branches set padding, background and text because recycled rows keep the old
        // values. For example, a count of 3 gives a 5dp/1dp padded badge with the
        // comment_reply_num string formatted with 3, and 0 gives plain "回复" text with no
        // background.
        if (comment.getReplyCount() > 0) {

            textView.setPadding(DensityUtil.convertDpToPixels(5, convertView.getContext()),
                    DensityUtil.convertDpToPixels(1, convertView.getContext()),
                    DensityUtil.convertDpToPixels(5, convertView.getContext()),
                    DensityUtil.convertDpToPixels(1, convertView.getContext())
            );
            textView.setBackgroundResource(R.drawable.comment_replay_num_bg);
            textView.setText(convertView.getContext().getResources().getString(R.string.comment_reply_num, comment.getReplyCount()));
        } else {
            textView.setPadding(0, 0, 0, 0);
            textView.setBackground(null);
            textView.setText("回复");
        }


        // Null and empty reply lists both hide the whole preview block.
        if (comment.getReplies() == null || comment.getReplies().isEmpty()) {
            holder.layoutReply.setVisibility(View.GONE);
        } else {

            holder.layoutReply.setVisibility(View.VISIBLE);

            // "More" depends on the total reply count, not on how many replies are loaded. A count
            // of 3 with two loaded previews shows it, while a count of 2 does not.
            if (comment.getReplyCount() > 2) {
                holder.tvReplyMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvReplyMore.setVisibility(View.GONE);
            }

            //取第一条回复
            Comment replay = comment.getReplies().get(0);

            holder.tvReply1.setText(getReply(replay));

            //第二条回复
            if (comment.getReplies().size() > 1) {
                replay = comment.getReplies().get(1);
                holder.tvReply2.setVisibility(View.VISIBLE);
                holder.tvReply2.setText(getReply(replay));
            } else {
                // Hiding the second line matters for recycled rows, so a reply left over from an
                // earlier item does not stay visible.
                holder.tvReply2.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * 获取评论的回复或者回复的回复
     *
     * @param comment
     * @return
     */
    private SpannableStringBuilder getReply(Comment comment) {

        // The prefix is the nickname plus a colon, coloured over its whole length. For the
        // nickname "bird", the text is "bird:" and the span covers 0 to 5. If replyTo is null the
        // plain content is appended; otherwise the "回复@name:" form from getContentReply is
        // appended.
        String text = comment.getAuthor().getNickname() + ":";

        SpannableString userNickname = new SpannableString(text);

        userNickname.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_nickname)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder(userNickname);
        if (comment.getReplyTo() == null)
            return builder.append(comment.getContent());
        else return builder.append(getContentReply(comment));
    }

    /**
     * 分离提取回复的部分
     *
     * @param comment
     * @return
     */
    private SpannableString getContentReply(Comment comment) {

        // For a replyTo nickname "li", start is "回复@li:" with length 6. The nickname colour covers
        // 2 to 5, which is "@li" without the two leading characters and the colon. The content
        // colour covers 6 to the end.
        String start = "回复" + "@" + comment.getReplyTo().getNickname() + ":";
        String content = start + comment.getContent();

        SpannableString replyContent = new SpannableString(content);

        replyContent.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_nickname)),
                2, start.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        replyContent.setSpan(new ForegroundColorSpan(App.getContext().getResources().getColor(R.color.text_comment_content)),
                start.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return replyContent;
    }

    /**
     * 进行findViewById的优化处理
     */
    static class ViewHolder {
        @BindView(R.id.iv_head_portrait)
        ImageView ivHeadPortrait;
        @BindView(R.id.tv_user_nickname)
        TextView tvUserNickname;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.tv_comment_date)
        TextView tvCommentDate;
        @BindView(R.id.tv_reply_num)
        TextView tvReplyNum;
        @BindView(R.id.layout_reply)
        View layoutReply;
        @BindView(R.id.tv_reply_more)
        TextView tvReplyMore;
        @BindView(R.id.tv_reply_1)
        TextView tvReply1;
        @BindView(R.id.tv_reply_2)
        TextView tvReply2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
