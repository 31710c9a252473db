/*
 * Renders the same answer row layout as the ListView adapter, but through BaseQuickAdapter, which
 * owns the data list and the view holders. refresh and loadMore delegate to the library's
 * setNewData and addData. convert fills one row per bind and reads the two time flags when
 * building the counts line.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.List;

public class AnswerAdapter2 extends BaseQuickAdapter<AnswerItem, BaseViewHolder> {

    /**
     * Read on each convert, so a change only affects rows bound afterwards.
     */
    private boolean showCollectedTime;
    private boolean showUpdateTime;

    public AnswerAdapter2() {
        super(R.layout.list_item_answer);
        this.showCollectedTime = false;
        this.showUpdateTime = false;
    }

    public void setShowUpdateTime(boolean showUpdateTime) {
        this.showUpdateTime = showUpdateTime;
    }

    public void setShowCollectedTime(boolean showCollectedTime) {
        this.showCollectedTime = showCollectedTime;
    }

    public void refresh(List<AnswerItem> newAnswers) {
        setNewData(newAnswers);
    }

    public void loadMore(List<AnswerItem> newAnswer) {
        addData(newAnswer);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AnswerItem item) {
        ValteLinImageLoader.displayCirclePortrait(
                ((ImageView)viewHolder.getView(R.id.user_photo)),
                item.getAuthor().getAvatar());
        TextView tvUserName = (TextView) viewHolder.getView(R.id.user_name);
        tvUserName.setText(item.getAuthor().getNickname());
        // Enabled state is set in both branches because the holder's views are reused across
        // items.
        if (item.getAuthor().isTeacher()) {
            tvUserName.setEnabled(true);
        } else {
            tvUserName.setEnabled(false);
        }
        viewHolder.setText(R.id.question_title,item.getTitle());

        // Registers this id with the adapter's item-child click handling; the click itself is
        // handled by whatever listener is set on the adapter.
        viewHolder.addOnClickListener(R.id.tv_question_title);

        // The summary is set as given, with no placeholder substituted when it is empty.
        viewHolder.setText(R.id.answer_summary,item.getSummary());
        List<ImageBean> imageNames = item.getImages();
        AverageImageViewLayout average = (AverageImageViewLayout) viewHolder.getView(R.id.imageLayout);
        // Images are not clickable in this list, and visibility is reset on every bind so reused
        // rows drop stale images.
        average.setImageClickEnabled(false);
        if (imageNames != null && !imageNames.isEmpty()) {
            average.setVisibility(View.VISIBLE);
            average.setImageUrls(imageNames);
        } else {
            average.setVisibility(View.GONE);
        }
        SpannableStringBuilder sb = QuestionTextUtils.getAnswerNumberLessonDes(
                viewHolder.itemView.getContext(), item.getThumbCount(),
                item.getFavoriteCount(),
                item.getCommentCount(),
                showCollectedTime?item.getFavoriteDate():-1,
                showUpdateTime?item.getUpdateDate():-1,
                item.getLesson());
        TextView answer_describe = (TextView) viewHolder.getView(R.id.answer_describe);
        // The description view is hidden when no count, date or lesson produced any text.
        if (sb.length()==0){
            answer_describe.setVisibility(View.GONE);
        }else{
            answer_describe.setVisibility(View.VISIBLE);
            answer_describe.setText(sb);
        }
    }

}
