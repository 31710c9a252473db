/*
 * Turns HomepageTopic items into list rows of four kinds (course, article, question and answer),
 * each with its own layout. The multi-type delegate maps each item's server type code to one of
 * the TYPE_ constants, which picks the layout. convert then switches on the same raw code to fill
 * that layout with the matching bind method. Codes outside the four known ones get the unknown
 * layout and no binding. Rows are recycled, so the bind methods set visibility in both branches,
 * and the course and article rows clear pending Glide loads before starting new ones.
 */
package com.valtelin.birdcampus.ui.homepage.topic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.homepage.HomepageTopic;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<HomepageTopic, BaseViewHolder> {

    /**
     * Adapter view-type ids from 0 to 4, kept separate from the server codes; they only select
     * which registered layout a row inflates.
     */
    public static final int TYPE_COURSE = 0;
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_QUESTION = 2;
    public static final int TYPE_ANSWER = 3;
    public static final int TYPE_UNKNOWN = 4;

    public TopicAdapter() {
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<HomepageTopic>() {
            @Override
            protected int getItemType(HomepageTopic topic) {
                // Starts as TYPE_UNKNOWN, so any code without a case below falls back to the
                // unknown layout.
                int type = TYPE_UNKNOWN;
                switch(topic.getType()) {
                    case 103: //文章
                        type = TYPE_ARTICLE;
                        break;
                    case 100: //课程
                        type = TYPE_COURSE;
                        break;
                    case 105: //问题
                        type = TYPE_QUESTION;
                        break;
                    case 106: //回答
                        type = TYPE_ANSWER;
                        break;
                }
                return type;
            }
        });
        // Every id that getItemType can return has a layout here, TYPE_UNKNOWN included.
        getMultiTypeDelegate().registerItemType(TYPE_COURSE, R.layout.topic_list_item_course)
                .registerItemType(TYPE_ARTICLE, R.layout.topic_list_item_article)
                .registerItemType(TYPE_QUESTION, R.layout.topic_list_item_question)
                .registerItemType(TYPE_ANSWER, R.layout.topic_list_item_answer)
                .registerItemType(TYPE_UNKNOWN, R.layout.topic_list_item_unknown);
    }

    /**
     * Switches on the raw code rather than on the view type, so this switch and getItemType must
     * stay in step; an item shown with the unknown layout matches no case and keeps its inflated
     * content.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomepageTopic item) {
        switch (item.getType()) {
            case 100:
                bindCourse(helper,item);
                break;
            case 103:
                //文章类专题的具体实现
                bindArticle(helper,item);
                break;
            case 105:
                bindQuestion(helper,item);
                break;
            case 106:
                binAnswer(helper,item);
                break;
        }
    }

    /**
     * Fills an answer row; tapping the question title opens the question by its qid, while a tap
     * on the row itself goes through TopicActivity, which opens the answer by its guid.
     */
    private void binAnswer(BaseViewHolder helper, HomepageTopic item) {
        ValteLinImageLoader.displayCirclePortrait((ImageView) helper.getView(R.id.iv_portrait),
                item.getAuthor().getAvatar());
        helper.setText(R.id.tv_user_name, item.getAuthor().getNickname());
        helper.setText(R.id.tv_question_title,item.getTitle());
        ((TextView)helper.getView(R.id.tv_question_title)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanQuestionActivity.quickJump(v.getContext(), item.getQid());
            }
        });
        helper.setText(R.id.tv_answer_short, item.getSummary());
        AverageImageViewLayout average = helper.getView(R.id.average);
        // The image grid is shown only for a non-null, non-empty list and hidden otherwise, so a
        // recycled row never keeps another answer's images.
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            average.setVisibility(View.VISIBLE);
            average.setImageUrls(item.getImages());
        } else {
            average.setVisibility(View.GONE);
        }
        // The thumb-up, favorite and comment counts are each formatted into a string resource, as
        // in the course and question rows.
        helper.setText(R.id.tv_text_1, helper.itemView.getResources()
                .getString(R.string.text_answer_prise_num,item.getThumbupCount()));
        helper.setText(R.id.tv_text_2, helper.itemView.getResources()
                .getString(R.string.text_answer_collect_num,item.getFavoriteCount()));
        helper.setText(R.id.tv_text_3, helper.itemView.getResources()
                .getString(R.string.text_answer_comment_num,item.getCommentCount()));
    }

    private void bindCourse(BaseViewHolder helper, HomepageTopic item) {
        ImageView image = helper.getView(R.id.iv_picture);
        // Clears any pending or finished load on the recycled ImageView before the cover load
        // starts, so an older request cannot land in this row.
        GlideApp.with(image).clear(image);
        GlideApp.with(image).load(item.getCover())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback)
                .into(image);
        helper.setText(R.id.tv_course_name, item.getTitle());
        helper.setText(R.id.tv_course_des,item.getSummary());
        helper.setText(R.id.tv_course_num, helper.itemView.getResources()
                .getString(R.string.text_course_lesson_num, item.getLessonCount()));
        // A null author leaves the teacher line empty rather than throwing.
        helper.setText(R.id.tv_teachers, item.getAuthor() != null ? item.getAuthor().getNickname() : "");
    }

    /**
     * Shows the article's pictures together with its cover: the cover is appended as the last
     * image, so the list always has at least one entry.
     */
    private void bindArticle(BaseViewHolder helper, HomepageTopic item) {
        helper.setText(R.id.article_title, item.getTitle())
                .setText(R.id.tv_author, item.getAuthor().getNickname())
                .setText(R.id.tv_comment_num,
                        helper.itemView.getResources().getString(R.string.text_article_comments,
                                item.getCommentCount()));
        List<ImageBean> images = item.getImages();
        if(images == null) {
            images = new ArrayList<>();
        } else {
            // 复制一份，避免每次绑定都往数据源里追加封面
            images = new ArrayList<>(images);
        }
        // Example: two images give a list of three, shown in the grid; no images give a list of
        // one, the cover alone, shown in the single ImageView.
        ImageBean imageBean = new ImageBean();
        imageBean.setThumbnail(item.getCover());
        images.add(imageBean);
        final AverageImageViewLayout average = helper.getView(R.id.average);
        ImageView avatar = helper.getView(R.id.iv_picture);
        if (images != null && !images.isEmpty()) {
            if (images.size() == 1) {
                average.setVisibility(View.GONE);
                avatar.setVisibility(View.VISIBLE);
                String url = images.get(0).getThumbnail();
                // A single entry with an empty thumbnail, such as an article with neither images
                // nor a cover, hides the picture altogether.
                if (TextUtils.isEmpty(url)) {
                    avatar.setVisibility(View.GONE);
                } else {
                    GlideApp.with(avatar).clear(avatar);
                    GlideApp.with(avatar).load(url)
                            .fallback(R.drawable.image_fallback)
                            .error(R.drawable.image_error)
                            .placeholder(R.drawable.image_placeholder)
                            .into(avatar);
                }
            } else {
                avatar.setVisibility(View.GONE);
                average.setVisibility(View.VISIBLE);
                average.setImageUrls(images);
            }
        } else {
            average.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
        }
    }

    /**
     * Question rows show the image grid only when images exist and hide the description line when
     * the summary is null or empty, then fill the answer and follow counts.
     */
    private void bindQuestion(BaseViewHolder helper, HomepageTopic item) {
        AverageImageViewLayout average = helper.getView(R.id.average);
        if (item.getImages() != null && !item.getImages().isEmpty()) {
            average.setVisibility(View.VISIBLE);
            average.setImageUrls(item.getImages());
        } else {
            average.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_question_title, item.getTitle());
        TextView description = helper.getView(R.id.tv_question_des);
        if (TextUtils.isEmpty(item.getSummary())) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(item.getSummary());
        }
        helper.setText(R.id.tv_answer_num, helper.itemView.getResources()
                .getString(R.string.text_question_answer_num, item.getAnswerCount()));
        helper.setText(R.id.tv_follow_num, helper.itemView.getResources()
                .getString(R.string.text_question_follow_num, item.getFollowCount()));
    }
}
