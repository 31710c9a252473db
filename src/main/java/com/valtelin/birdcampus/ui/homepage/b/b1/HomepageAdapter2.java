/*
 * Feeds a list of daily picks to a list view as two row kinds, question answers and articles. An
 * item whose type equals "q" gets the answer row, and any other type, including null, gets the
 * article row. refresh replaces the content and loadMore appends non-empty pages. Each row kind
 * keeps its ButterKnife holder under its own tag key, and because two view types are declared, the
 * list reuses a row only for an item of the same kind.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

/**
 * BirdCampus.
 * com.valtelin.birdcampus.ui.homepage.b.b1
 */

@Deprecated
public class HomepageAdapter2 extends BaseAdapter {
    /**
     * These values must stay between 0 and TYPE_COUNT minus 1, because the list uses them as
     * indexes of its recycle pools.
     */
    public static final int TYPE_QUESTION_ANSWER = 0;
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_COUNT = 2;

    /**
     * A LinkedList, so get(position) walks the nodes and costs more for later positions.
     */
    private List<DayChoice> mDayChoices = new LinkedList<>();
    private LayoutInflater mLayoutInflater;

    public HomepageAdapter2(LayoutInflater mLayoutInflater) {
        this.mLayoutInflater = mLayoutInflater;
    }

    /**
     * data must be non-null; its elements are copied in, so later changes to the caller's list do
     * not show.
     */
    public void refresh(List<DayChoice> data) {
        mDayChoices.clear();
        mDayChoices.addAll(data);
        notifyDataSetChanged();
    }

    public void loadMore(List<DayChoice> data) {
        // A null or empty page is ignored without a redraw, so reaching the end of paging leaves
        // the list as it is.
        if (data != null && !data.isEmpty()) {
            this.mDayChoices.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        getItem(position);
        // TextUtils.equals accepts null, so an item with no type is shown as an article.
        return TextUtils.equals(getItem(position).getType(), "q") ? TYPE_QUESTION_ANSWER : TYPE_ARTICLE;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return mDayChoices.size();
    }

    @Override
    public DayChoice getItem(int position) {
        return mDayChoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DayChoice item = getItem(position);

        switch (getItemViewType(position)) {
            case TYPE_QUESTION_ANSWER:

                ViewHolderAnswer viewHolderAnswer;
                if (convertView == null) {
                    // Inflated with a null parent, so the root's XML layout params are not
                    // applied.
                    convertView = mLayoutInflater.inflate(R.layout.list_item_answer, null);
                    viewHolderAnswer = new ViewHolderAnswer(convertView);
                    // The holder is stored under the tag key tag_second, and article rows use
                    // tag_four.
                    convertView.setTag(R.id.tag_second, viewHolderAnswer);
                } else {
                    viewHolderAnswer = (ViewHolderAnswer) convertView.getTag(R.id.tag_second);
                }


                //------填充数据-------

                final Author author = item.getAuthor();

                //头像
                ValteLinImageLoader.displayCirclePortrait(viewHolderAnswer.ivPortrait, item.getAuthor().getAvatar());

                //作者昵称
                viewHolderAnswer.tvUserName.setText(item.getAuthor().getNickname());

                //问题标题
                viewHolderAnswer.tvQuestionTitle.setText(item.getTitle());
                //触发用户信息查看
                viewHolderAnswer.user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpActivityUtils.jumpToUser(v.getContext(), author);
                    }
                });


                //点击跳转扫题页面
                viewHolderAnswer.tvQuestionTitle.setTag(item.getQid());
                // The question id is kept as the title's tag, so one shared listener serves every
                // row and reads the id back when tapped.
                viewHolderAnswer.tvQuestionTitle.setOnClickListener(mOnClickListener);

                //答案摘录
                viewHolderAnswer.tvAnswerShort.setText(item.getSummary());
                // Visibility is set in both branches because a recycled row keeps the state of its
                // last item.
                if (item.getImages() == null || item.getImages().isEmpty()) {
                    viewHolderAnswer.average.setVisibility(View.GONE);
                } else {
                    viewHolderAnswer.average.setVisibility(View.VISIBLE);
                    viewHolderAnswer.average.setImageUrls(item.getImages(), ValteLinImageLoader.getRequestOptionsAllCache());
                }

                //点赞数
                viewHolderAnswer.tvPriseNum.setText(parent.getResources().getString(R.string.text_prise_num, item.getThumbupCount()));

                //收藏数
                viewHolderAnswer.tvCollectNum.setText(parent.getResources().getString(R.string.text_answer_num, item.getFavoriteCount()));

                //评论数
                viewHolderAnswer.tvCommentNum.setText(parent.getResources().getString(R.string.text_answer_comment_num, item.getCommentCount()));

                break;

            case TYPE_ARTICLE:

                ViewHolderOnePicArticle viewHolderOnePicArticle;

                //一图文
                if (convertView == null) {
                    convertView = mLayoutInflater.inflate(R.layout.list_item_article1, null);
                    viewHolderOnePicArticle = new ViewHolderOnePicArticle(convertView);
                    convertView.setTag(R.id.tag_four, viewHolderOnePicArticle);
                } else {
                    viewHolderOnePicArticle = (ViewHolderOnePicArticle) convertView.getTag(R.id.tag_four);
                }

                //文章标题
                viewHolderOnePicArticle.articleTitle.setText(item.getTitle());

                //作者
                viewHolderOnePicArticle.tvAuthor.setText(item.getAuthor().getName());

                //评论数
                viewHolderOnePicArticle.tvCommentNum.setText(parent.getResources().getString(R.string.text_article_comments, item.getCommentCount()));

                //图片数据
                List<ImageBean> imageBeans = item.getImages();
                // With no images both image views are hidden and the row returns early, because
                // there is nothing left to bind.
                if (imageBeans == null || imageBeans.isEmpty()) {
                    viewHolderOnePicArticle.average.setVisibility(View.GONE);
                    viewHolderOnePicArticle.ivPicture.setVisibility(View.GONE);
                    return convertView;
                }

                //加载图片
                if (imageBeans.size() == 1) {
                    // Exactly one image goes to the large picture and uses its thumbnail URL.
                    viewHolderOnePicArticle.average.setVisibility(View.GONE);
                    viewHolderOnePicArticle.ivPicture.setVisibility(View.VISIBLE);
                    String url = imageBeans.get(0).getThumbnail();
                    // A null or empty thumbnail hides the picture as well, so a bad single image
                    // never leaves a blank frame.
                    if (TextUtils.isEmpty(url)) {
                        viewHolderOnePicArticle.ivPicture.setVisibility(View.GONE);
                        return convertView;
                    }

                    //加载图片
                    GlideApp.with(viewHolderOnePicArticle.ivPicture).clear(viewHolderOnePicArticle.ivPicture);
                    // The clear just above stops a load still pending from this view's previous
                    // item, so it cannot overwrite this picture.
                    GlideApp
                            .with(viewHolderOnePicArticle.ivPicture)
                            .load(url)
                            .apply(ValteLinImageLoader.getRequestOptionsAllCache())
                            .into(viewHolderOnePicArticle.ivPicture);
                } else {
                    // Two or more images go to the image strip, which here gets no request
                    // options, unlike the strip in answer rows.
                    viewHolderOnePicArticle.ivPicture.setVisibility(View.GONE);
                    viewHolderOnePicArticle.average.setVisibility(View.VISIBLE);
                    viewHolderOnePicArticle.average.setImageUrls(imageBeans);
                }
                break;
        }

        return convertView;
    }

    /**
     * ButterKnife fills these fields through the matching generated binding, so they cannot be
     * private.
     */
    static class ViewHolderAnswer {

        @BindView(R.id.iv_portrait)
        ImageView ivPortrait;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_answer_short)
        OmitTextView tvAnswerShort;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.tv_text_1)
        TextView tvPriseNum;
        @BindView(R.id.tv_text_2)
        TextView tvCollectNum;
        @BindView(R.id.tv_text_3)
        TextView tvCommentNum;
        @BindView(R.id.user)
        LinearLayout user;

        ViewHolderAnswer(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by every answer row; the tag on the tapped view must be the question id string set
     * during binding.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String qid = (String) v.getTag();
            ScanQuestionActivity.quickJump(v.getContext(), qid);
        }
    };

    /**
     * ButterKnife fills these fields through the matching generated binding, so they cannot be
     * private.
     */
    static class ViewHolderOnePicArticle {

        @BindView(R.id.article_title)
        TextView articleTitle;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;

        ViewHolderOnePicArticle(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
