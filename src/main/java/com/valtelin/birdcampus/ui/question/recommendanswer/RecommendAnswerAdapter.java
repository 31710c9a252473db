/*
 * Backs a list of recommended answers shown in a Fragment, holding the rows in an in-memory list
 * that refresh replaces and loadMore extends. getView reuses row views through a tagged
 * ViewHolder. It fills in the author avatar and name, the question title, the summary or a
 * placeholder, the favorite and comment counts, and an optional image strip. Tapping the title
 * opens the question screen for the answer's question id, which is read from the title view's tag.
 */
package com.valtelin.birdcampus.ui.question.recommendanswer;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.RecommendAnswer;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: RecommendAnswerAdapter
 * @Description: 问答列表Adapter
 */
public class RecommendAnswerAdapter extends BaseAdapter {

    private Fragment fragment;
    private List<RecommendAnswer> mRecommendAnswers = new LinkedList<>();

    /**
     * The fragment must already be attached, because its activity supplies the layout inflater. It
     * is also kept so the question screen can be started from it.
     */
    public RecommendAnswerAdapter(Fragment fragment) {
        this.fragment = fragment;
        this.mLayoutInflater = fragment.getActivity().getLayoutInflater();
    }

    /**
     * The list must be non-null, and an empty one clears all rows.
     */
    public void refresh(List<RecommendAnswer> answers){
        mRecommendAnswers.clear();
        mRecommendAnswers.addAll(answers);
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages leave the data unchanged and skip the redraw.
     */
    public void loadMore(List<RecommendAnswer> answers){
        if(answers != null && !answers.isEmpty()){
            mRecommendAnswers.addAll(answers);
            notifyDataSetChanged();
        }

    }



    @Override
    public int getCount() {
        return mRecommendAnswers.size();
    }

    @Override
    public RecommendAnswer getItem(int position) {
        return mRecommendAnswers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Without a recycled view, a new row is inflated and its holder stored as the tag. A
        // recycled view returns the holder created for it earlier.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.layout_recommend_answer, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        RecommendAnswer answer = getItem(position);

        // Each answer is expected to carry an author, because both the avatar and the nickname are
        // read from it without a null check.
        ValteLinImageLoader.displayCirclePortrait(viewHolder.ivPortrait, answer.getAuthor().getAvatar());
        viewHolder.tvUserName.setText(answer.getAuthor().getNickname());

        viewHolder.tvQuestionTitle.setText(answer.getTitle());
        // The question id travels on the view's tag and is cast to String in the click handler, so
        // the handler uses whichever answer the row now shows. A new listener is still attached on
        // every bind.
        viewHolder.tvQuestionTitle.setTag(answer.getQid());
        viewHolder.tvQuestionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qId = (String)v.getTag();
                JumpActivityUtils.jumpToQuestionScan(fragment, qId);
            }
        });
        // An answer with no summary text shows a bracketed placeholder label instead, so the line
        // is never blank.
        if(TextUtils.isEmpty(answer.getSummary())){
            viewHolder.tvAnswerShort.setText("[图片]");
        }else {
            viewHolder.tvAnswerShort.setText(answer.getSummary());
        }

        viewHolder.tvCollectNum.setText(convertView.getResources().getString(
                R.string.text_answer_collect_num, answer.getFavoriteCount()));
        viewHolder.tvCommentNum.setText(convertView.getResources().getString(
                R.string.text_answer_comment_num, answer.getCommentCount()));

        // 1、图片显示
        List<ImageBean> imageBeanList = answer.getImages();
        // The image strip is hidden when there are no images, and setting visibility in both
        // branches clears any state left from a recycled row.
        if(imageBeanList != null && !imageBeanList.isEmpty()){
            viewHolder.layoutImages.setVisibility(View.VISIBLE);
            viewHolder.layoutImages.setImageUrls(imageBeanList);
        }else {
            viewHolder.layoutImages.setVisibility(View.GONE);
        }

        return convertView;
    }

    @SuppressWarnings("WeakerAccess")
    static class ViewHolder{
        @BindView(R.id.iv_portrait)
        ImageView ivPortrait;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_answer_short)
        OmitTextView tvAnswerShort;
        @BindView(R.id.layout_images)
        AverageImageViewLayout layoutImages;
        @BindView(R.id.tv_collect_num)
        TextView tvCollectNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater mLayoutInflater;
}
