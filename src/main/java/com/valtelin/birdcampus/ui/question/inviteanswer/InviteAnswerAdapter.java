/*
 * Backs an AdapterView list of questions, keeping the rows in an in-memory list that refresh
 * replaces and loadMoreQuestions appends to, with each change followed by a redraw notice. getView
 * recycles row views through a tagged ViewHolder. It fills in the title, an optional summary,
 * optional images and two counts. It also stores the Question on the answer button, so one shared
 * listener can open the answer screen for that row's question.
 */
package com.valtelin.birdcampus.ui.question.inviteanswer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

public class InviteAnswerAdapter extends BaseAdapter {

    private List<Question> mQuestions = new LinkedList<>();
    private Context context;
    public InviteAnswerAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every row with the given list. The argument must be non-null because it is passed
     * straight to addAll, and an empty list clears the view.
     */
    public void refresh(List<Question> questions){
        mQuestions.clear();
        mQuestions.addAll(questions);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows. Null or empty input is ignored and no redraw is requested.
     */
    public void loadMoreQuestions(List<Question> questions){
        if(questions != null && !questions.isEmpty()){
            mQuestions.addAll(questions);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return mQuestions.size();
    }

    @Override
    public Question getItem(int position) {
        return mQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a question across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder kept in the tag. Otherwise the holder saved earlier is reused, which avoids
        // repeating the view lookups.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.list_item_invite_answer, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Question question = getItem(position);
        viewHolder.tvQuestionTitle.setText(question.getTitle());
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the question it showed before.
        if(TextUtils.isEmpty(question.getSummary())){
            viewHolder.tvQuestionDes.setVisibility(View.GONE);
        }else{
            viewHolder.tvQuestionDes.setVisibility(View.VISIBLE);
            viewHolder.tvQuestionDes.setText(question.getSummary());
        }

        //1、设置图片
        if(question.getImages() != null && !question.getImages().isEmpty()){
            viewHolder.imageViewLayout.setVisibility(View.VISIBLE);
            viewHolder.imageViewLayout.setImageUrls(question.getImages());
        }else {
            viewHolder.imageViewLayout.setVisibility(View.GONE);
        }

        viewHolder.tvAnswerNum.setText(convertView.getResources().getString(
                R.string.text_question_answer_num, question.getAnswerCount()));
        viewHolder.tvFollowNum.setText(convertView.getResources().getString(
                R.string.text_question_follow_num, question.getFollowCount()));

        // The button's tag is rewritten on every bind, so after recycling the listener reads the
        // question now shown, not the one the row was created for.
        viewHolder.btnAnswer.setTag(question);
        viewHolder.btnAnswer.setOnClickListener(mAnswerListener);

        return convertView;

    }

    private View.OnClickListener mAnswerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Question question = (Question) v.getTag();
            JumpActivityUtils.jumpToAnswer(context, question);
        }
    };

    static class ViewHolder{
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_question_des)
        TextView tvQuestionDes;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_follow_num)
        TextView tvFollowNum;
        @BindView(R.id.btn_answer)
        Button btnAnswer;
        @BindView(R.id.average)
        AverageImageViewLayout imageViewLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater mLayoutInflater;

}
