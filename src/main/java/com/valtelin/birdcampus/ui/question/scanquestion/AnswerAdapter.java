/*
 * Supplies answer rows to a list view from an in-memory list of Answer objects. refresh replaces
 * the list and addAnswers appends to it; getView draws each answer with a ViewHolder that is
 * stored in the row's tag. changePriseEvent and changeCommentNumEvent find an answer by guid and
 * change its like or comment count in place. Each method that changes data calls
 * notifyDataSetChanged, so the list reads getCount and getItem again and redraws.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.AnswerCommentEvent;
import com.valtelin.birdcampus.model.busevent.PriseEvent;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

public class AnswerAdapter extends BaseAdapter {
    public final int SHORT_SIZE = 80;

    private LayoutInflater mLayoutInflater;
    /**
     * This is the only backing store. refresh and addAnswers copy elements into it, so later
     * changes to a caller's list object are not seen here.
     */
    private List<Answer> answers = new LinkedList<>();

    public AnswerAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Clears before copying, so passing an empty list empties the adapter and still triggers a
     * redraw.
     */
    public void refresh(List<Answer> answers) {
        this.answers.clear();
        this.answers.addAll(answers);
        notifyDataSetChanged();
    }

    public void addAnswers(List<Answer> answers) {
        // A null or empty page returns without notifying, so nothing is redrawn.
        if (answers == null || answers.isEmpty()) return;
        this.answers.addAll(answers);
        notifyDataSetChanged();
    }

    public void changePriseEvent(PriseEvent event) {
        Answer answer = null;
        // Linear search by guid. TextUtils.equals counts two nulls as equal. The first match wins,
        // so if a guid appears twice only the earlier entry is updated.
        for (Answer a : answers) {
            if (TextUtils.equals(event.answerId, a.getGuid())) {
                answer = a;
                break;
            }
        }
        // An id that is not in the loaded list is ignored, with no redraw.
        if (answer != null) {
            answer.setThumbCount(event.priseNum);
            answer.setIsThumbup(event.isPrise);
            notifyDataSetChanged();
        }
    }

    public void changeCommentNumEvent(AnswerCommentEvent event) {
        Answer answer = null;
        for (Answer a : answers) {
            if (TextUtils.equals(event.answerId, a.getGuid())) {
                answer = a;
                break;
            }
        }
        if (answer != null) {
            // Only the count is stored. The new number shows up when getView runs again after the
            // notify.
            answer.setCommentCount(event.commentNum);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Answer getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids are not stable across refresh or insertions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        final ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Its holder is kept in the
        // view tag so a reused row skips the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_answer, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Answer answer = getItem(position);
        UserInfo userInfo = answer.getAuthor();
        //填充数据
        //头像
        ValteLinImageLoader.displayCirclePortrait(viewHolder.ivHeadPortrait, userInfo.getAvatar());
        //用户名
        viewHolder.tvUserName.setText(userInfo.getNickname());

        viewHolder.tvAnswerShort.setText(answer.getSummary());
        // An empty or null summary is replaced by a placeholder label. A non-empty summary is
        // shown as is.
        if (TextUtils.isEmpty(answer.getSummary())) {
            viewHolder.tvAnswerShort.setText("[图片]");
        } else {
            viewHolder.tvAnswerShort.setText(answer.getSummary());
        }

        //图片
        if (answer.getImages() != null && !answer.getImages().isEmpty()) {
            viewHolder.layoutImages.setVisibility(View.VISIBLE);

            List<ImageBean> images = answer.getImages();
            viewHolder.layoutImages.setImageUrls(images);
        } else {
            viewHolder.layoutImages.setVisibility(View.GONE);
        }
        viewHolder.cbPrise.setTextColor(context.getResources().getColorStateList(R.color.check_text_color_2));
        viewHolder.cbPrise.setTag(answer.getGuid());
        viewHolder.cbPrise.setChecked(answer.isIsThumbup());
        // The count is rendered as plain text, for example a thumb count of 12 shows "12" beside
        // the checkbox.
        viewHolder.cbPrise.setText(String.valueOf(answer.getThumbCount()));

        viewHolder.tvComment.setText(String.valueOf(answer.getCommentCount()));
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class and must match the
     * ids in list_item_answer.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head_portrait)
        ImageView ivHeadPortrait;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.layout_people)
        LinearLayout layoutPeople;
        @BindView(R.id.tv_answer_short)
        OmitTextView tvAnswerShort;
        @BindView(R.id.layout_images)
        AverageImageViewLayout layoutImages;
        @BindView(R.id.cb_prise)
        CheckBox cbPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPriseListener {
        void prise(String answerId);

        void unPrise(String answerId);
    }
}
