/*
 * Renders Question rows for a RecyclerView through BaseQuickAdapter, which keeps the data list and
 * calls convert to bind each row of list_item_question. Rows are filled as in QuestionAdapter,
 * except that image clicks are not turned off and the lesson can be left out of the counts line
 * through showLesson.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.question.adapter.QuestionTextUtils;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.List;

public class QuestionAdapter2 extends BaseQuickAdapter<Question, QuestionAdapter2.ViewHolder> {

    /**
     * When false, convert passes null instead of the lesson to the counts text. Changing it sends
     * no notify, so rows already bound keep their old text until they are rebound.
     */
    private boolean showLesson = true;

    public QuestionAdapter2() {
        super(R.layout.list_item_question);
    }

    public void setShowLesson(boolean showLesson) {
        this.showLesson = showLesson;
    }

    /**
     * setNewData makes the given list the adapter's data and redraws.
     */
    public void refresh(List<Question> questions){
        setNewData(questions);
    }

    /**
     * Null or empty pages are dropped. Any other page is appended with addData.
     */
    public void loadMore(List<Question> questions){
        if (questions != null && !questions.isEmpty()){
            addData(questions);
        }
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    /**
     * Runs for each row the base adapter binds. Each visibility is set in both branches because
     * holders are recycled and keep their earlier state.
     */
    @Override
    protected void convert(ViewHolder holder, Question question) {
        holder.tvQuestionTitle.setText(question.getTitle());
        if (TextUtils.isEmpty(question.getSummary())) {
            holder.tvQuestionDes.setVisibility(View.GONE);
        } else {
            holder.tvQuestionDes.setVisibility(View.VISIBLE);
            holder.tvQuestionDes.setText(question.getSummary());
        }
        List<ImageBean> images = question.getImages();
        if (images != null && !images.isEmpty()) {
            holder.average.setVisibility(View.VISIBLE);
            holder.average.setImageUrls(question.getImages());
        } else {
            holder.average.setVisibility(View.GONE);
        }
        holder.tvQDes.setText(QuestionTextUtils.getQuestionNumberLessonDes(holder.itemView.getContext(),
                question.getAnswerCount(), question.getFollowCount(),
                showLesson ? question.getLesson() : null));
    }

    /**
     * Extends BaseViewHolder so the base adapter can hold it. ButterKnife then fills the fields
     * through QuestionAdapter2$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.question_explain)
        TextView tvQuestionDes;
        @BindView(R.id.imageLayout)
        AverageImageViewLayout average;
        @BindView(R.id.question_describe)
        TextView tvQDes;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
