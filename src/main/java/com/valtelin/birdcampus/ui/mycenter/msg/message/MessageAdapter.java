/*
 * Feeds a list of Message items into ListView rows. Each row shows the sender's portrait, a title
 * and an optional description computed by MessageHandle, a relative time and an unread mark.
 * refresh replaces the whole list and loadMore appends to it, and both skip null or empty input so
 * the existing rows stay. Read state lives on the Message objects themselves: getView draws the
 * mark from isRead, markRead flips one visible row in place, and marlAllRead flips every item and
 * redraws.
 */
package com.valtelin.birdcampus.ui.mycenter.msg.message;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.MessageHandle;
import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

/**
 * 消息列表适配器
 */

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Message> mMessages = new LinkedList<>();
    private MessageHandle mMessageHandle;

    public MessageAdapter(Context context, LayoutInflater layoutInflater) {
        mContext = context;
        mLayoutInflater = layoutInflater;
        mMessageHandle = new MessageHandle(mContext);
    }

    public void refresh(List<Message> messageList) {
        if (messageList != null && !messageList.isEmpty()) {
            mMessages.clear();
            mMessages.addAll(messageList);
            this.notifyDataSetChanged();
        }
    }

    public void loadMore(List<Message> messageList) {
        if (messageList != null && !messageList.isEmpty()) {
            mMessages.addAll(messageList);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public Message getItem(int i) {
        return mMessages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever a refresh replaces the
        // list.
        return i;
    }

    /**
     * 标记为已读
     */
    public void markRead(ListView listView, int position) {
        if (listView == null) {
            return;
        }
        // Only rows currently on screen have a child view, so the position is turned into a child
        // index relative to the first visible row. For example, first visible 10 and position 13
        // give child 3. With 8 children, position 20 gives 10 and nothing happens, which also
        // leaves that item's read flag unchanged.
        int visibleFirst = listView.getFirstVisiblePosition();
        int visibleCount = listView.getChildCount();

        int index = position - visibleFirst;
        if (index >= 0 && index < visibleCount) {
            View view = listView.getChildAt(index);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            // The flag is set on the item so a later getView keeps the mark hidden. The mark is
            // also hidden directly, so the row updates without a full notifyDataSetChanged.
            getItem(position).setRead(true);
            viewHolder.ivMgUnreadMark.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 全部标记为已读
     */
    public void marlAllRead() {
        for (Message message : mMessages) {
            message.setRead(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Recycled row views carry their ViewHolder in the tag, so the view lookups run only when
        // a row is first inflated.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_item_message, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Message item = getItem(i);

        // Cancels any image load still pending for this recycled ImageView, so an earlier row's
        // portrait cannot land on this one.
        GlideApp.with(viewHolder.ivUser).clear(viewHolder.ivUser);

        // 设置发送人头像
        if (item.getSender() != null) {
            ValteLinImageLoader.displayCirclePortrait(viewHolder.ivUser, item.getSender().getAvatar());
        } else {
            // 没有发送人，直接设置占位图
            viewHolder.ivUser.setImageResource(R.drawable.image_placeholder_circle);
        }

        viewHolder.tvMsgTitle.setText(mMessageHandle.getTitle(item));

        // 设置内容描述
        CharSequence description = mMessageHandle.getMessageDescription(item);
        // GONE removes the description's space when it is empty, while the unread mark below uses
        // INVISIBLE and keeps its space.
        if (!TextUtils.isEmpty(description)) {
            viewHolder.tvMsgDes.setVisibility(View.VISIBLE);
            viewHolder.tvMsgDes.setText(description);
        } else {
            viewHolder.tvMsgDes.setVisibility(View.GONE);
        }

        viewHolder.tvMsgDate.setText(DateUtils.getRelativeTimeSpanString(item.getTime()));

        if (item.isRead()) {
            viewHolder.ivMgUnreadMark.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivMgUnreadMark.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_user)
        ImageView ivUser;
        @BindView(R.id.tv_msg_title)
        TextView tvMsgTitle;
        @BindView(R.id.iv_mg_unread_mark)
        ImageView ivMgUnreadMark;
        @BindView(R.id.tv_msg_des)
        TextView tvMsgDes;
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
