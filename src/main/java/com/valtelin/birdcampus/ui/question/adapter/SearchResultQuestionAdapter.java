/*
 * Feeds a ListView with question search results kept in an in-memory list. addQuestions() appends
 * to that list and clear() empties it. Every change calls notifyDataSetChanged() so the list
 * redraws. getView() reuses recycled rows through a holder kept in the view's tag. It renders the
 * title and summary as HTML and hides the summary and the image grid when they are empty. It also
 * fills a line built from the answer count, follow count and lesson.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 搜索问题
 */
public class SearchResultQuestionAdapter extends BaseAdapter {

    private List<Question> mQuestions = new LinkedList<>();
    private LayoutInflater mLayoutInflater;

    public SearchResultQuestionAdapter(Context context){
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 追加数据
     * @param questions
     */
    public void addQuestions(List<Question> questions){
        // A null or empty batch is ignored, so it triggers no redraw.
        if(questions != null && !questions.isEmpty()) {
            mQuestions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    /**
     清除所有数据
     */
    public void clear(){
        mQuestions.clear();
        notifyDataSetChanged();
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
        // The id is just the position, so it does not follow an item when the list is cleared and
        // refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is none to recycle. The holder goes into the tag so
        // later calls skip the view lookups.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.list_item_question_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Question question = getItem(position);
        holder.tvQuestionTitle.setText(Html.fromHtml(question.getTitle()));
        // Visibility is set in both branches because a recycled row may still carry an earlier
        // question's state. For example, a row that hid an empty summary must show it again for a
        // question that has one.
        if(TextUtils.isEmpty(question.getSummary())){
            holder.tvQuestionDes.setVisibility(View.GONE);
        } else {
            holder.tvQuestionDes.setVisibility(View.VISIBLE);
            holder.tvQuestionDes.setText(Html.fromHtml(question.getSummary()));
        }
        // A null image list and an empty one are treated alike: the image grid is hidden.
        if(question.getImages() != null && !question.getImages().isEmpty()){
            holder.average.setVisibility(View.VISIBLE);
            holder.average.setImageUrls(question.getImages());
        } else {
            //无图
            holder.average.setVisibility(View.GONE);
        }
        holder.tvQDes.setText(QuestionTextUtils.getQuestionNumberLessonDes(convertView.getContext(),
                question.getAnswerCount(), question.getFollowCount(),
                question.getLesson()));
        return convertView;
    }

    /**
     * Holds the row's four views, which ButterKnife.bind fills when the holder is built.
     */
    static class ViewHolder{
        @BindView(R.id.question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.question_explain)
        TextView tvQuestionDes;

        @BindView(R.id.imageLayout)
        AverageImageViewLayout average;
        @BindView(R.id.question_describe)
        TextView tvQDes;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
