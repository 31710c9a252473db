/*
 * Lists the questions the user follows, using item_follow_question via BaseQuickAdapter and a
 * ViewHolder bound with ButterKnife. refresh replaces the adapter's data and loadMore appends
 * non-empty pages. convert shows the title, an optional summary, an optional image grid, and the
 * answer and follow counts. The cancel-follow button carries its Question as a tag for a click
 * handler to read.
 */
package com.valtelin.birdcampus.ui.user.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.List;

public class UserQuestionAdapter extends BaseQuickAdapter<Question, UserQuestionAdapter.ViewHolder> {
    public UserQuestionAdapter() {
        super(R.layout.item_follow_question);
    }

    public void refresh(List<Question> questions) {
        setNewData(questions);
    }

    public void loadMore(List<Question> questions) {
        // A null or empty page returns early, so addData never runs for it and the list is
        // unchanged.
        if (questions == null || questions.isEmpty())
            return;
        addData(questions);
    }

    @Override
    protected void convert(ViewHolder helper, Question item) {
        helper.tvQuestionTitle.setText(item.getTitle());

        // An empty summary hides the description line instead of leaving a blank gap. The other
        // branch sets it VISIBLE again, because the view may come from a row where it was hidden.
        if (TextUtils.isEmpty(item.getSummary()))
            helper.tvQuestionDes.setVisibility(View.GONE);
        else {
            helper.tvQuestionDes.setVisibility(View.VISIBLE);
            helper.tvQuestionDes.setText(item.getSummary());
        }

        if (item.getImages() != null && !item.getImages().isEmpty()) {
            helper.average.setVisibility(View.VISIBLE);
            helper.average.setImageUrls(item.getImages());
        } else
            helper.average.setVisibility(View.GONE);
        // Image clicks are disabled for every row, whether or not the grid is shown.
        helper.average.setImageClickEnabled(false);

        //回答数和关注数
        helper.tvAnswerNum.setText(helper.itemView.getResources()
                .getString(R.string.text_question_answer_num, item.getAnswerCount()));

        helper.tvFollowNum.setText(helper.itemView.getResources()
                .getString(R.string.text_question_follow_num, item.getFollowCount()));

        // The tag holds the whole Question, so a handler on this button can get the item from the
        // clicked view without looking up a position.
        helper.btnCancelFollow.setTag(item);
    }

    /**
     * Binds its fields once at construction, so convert reads them directly instead of looking up
     * views by id on every bind.
     */
    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_question_des)
        TextView tvQuestionDes;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_follow_num)
        TextView tvFollowNum;
        @BindView(R.id.btn_cancel_follow)
        TextView btnCancelFollow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
