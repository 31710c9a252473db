/*
 * Shows question answers, one row per Answer, through BaseQuickAdapter. convert fills each row's
 * author, summary, images, thumbs-up box and comment count. refresh replaces the data and loadMore
 * appends to it. changePriseEvent and changeCommentNumEvent patch the matching answer in place by
 * guid and then redraw all rows.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.AnswerCommentEvent;
import com.valtelin.birdcampus.model.busevent.PriseEvent;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.List;

public class AnswerItemAdapter extends BaseQuickAdapter<Answer, AnswerItemAdapter.ViewHolder> {

    public AnswerItemAdapter() {
        super(R.layout.list_item_question_answer);
    }


    @Override
    protected void convert(ViewHolder holder, final Answer item) {
        // The author must be non-null, since it feeds the portrait, the name and the profile
        // click.
        final Author author = item.getAuthor();
        ValteLinImageLoader.displayCirclePortrait(holder.ivHeadPortrait, author.getAvatar());
        // The name view's enabled state carries the teacher flag: enabled for teachers, disabled
        // for everyone else.
        if (item.getAuthor().isTeacher()) {
            holder.tvUserName.setEnabled(true);
        } else {
            holder.tvUserName.setEnabled(false);
        }
        holder.tvUserName.setText(author.getNickname());
        holder.tvAnswerShort.setText(item.getSummary());

        holder.layoutPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityUtils.jumpToUser(v.getContext(), author);
            }
        });

        // An empty or null summary is shown as an image placeholder text rather than a blank line.
        if (TextUtils.isEmpty(item.getSummary())) {
            holder.tvAnswerShort.setText("[图片]");
        } else {

            holder.tvAnswerShort.setText(item.getSummary());
        }

        // Image taps in the grid are turned off. Rows without images hide the grid entirely, so no
        // empty space is left.
        holder.layoutImages.setImageClickEnabled(false);
        if (item.getImages() == null || item.getImages().isEmpty()) {
            holder.layoutImages.setVisibility(View.GONE);
        } else {
            holder.layoutImages.setVisibility(View.VISIBLE);
            List<ImageBean> images = item.getImages();
            holder.layoutImages.setImageUrls(images);
        }


        holder.cbPrise.setTextColor(holder.itemView.getResources().getColorStateList(R.color.check_text_color_2));
        // The checkbox is tagged with the answer's guid, and its state and count come from the
        // data, so a recycled row always shows this answer's values.
        holder.cbPrise.setTag(item.getGuid());
        holder.cbPrise.setChecked(item.isIsThumbup());
        holder.cbPrise.setText(String.valueOf(item.getThumbCount()));
        holder.tvComment.setText(String.valueOf(item.getCommentCount()));


    }


    public void refresh(List<Answer> answers) {
        setNewData(answers);
    }

    public void loadMore(List<Answer> answers) {
        addData(answers);
    }

    public void changePriseEvent(PriseEvent priseEvent) {
        Answer answer = null;
        // Linear scan for the first answer whose guid equals the event id; TextUtils.equals also
        // treats two nulls as equal. With no match, nothing changes.
        for (Answer a : getData()) {
            if (TextUtils.equals(priseEvent.answerId, a.getGuid())) {
                answer = a;
                break;
            }
        }
        if (answer != null) {
            answer.setThumbCount(priseEvent.priseNum);
            answer.setIsThumbup(priseEvent.isPrise);
            // Redraws every row, not only the changed one.
            notifyDataSetChanged();
        }
    }


    /**
     * Same lookup as changePriseEvent, but only the comment count is updated.
     */
    public void changeCommentNumEvent(AnswerCommentEvent event) {
        Answer answer = null;
        for (Answer a : getData()) {
            if (TextUtils.equals(event.answerId, a.getGuid())) {
                answer = a;
                break;
            }
        }
        if (answer != null) {
            answer.setCommentCount(event.commentNum);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends BaseViewHolder {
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

        /**
         * ButterKnife fills the annotated fields from the row view through the matching binding
         * class.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
