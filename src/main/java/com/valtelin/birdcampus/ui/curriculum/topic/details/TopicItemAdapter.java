/*
 * Binds topic entries into list rows, with each entry's numeric type choosing both a layout
 * (registered in the constructor) and a binding routine (picked in convert). Types 100, 103, 105
 * and 106 get course, article, question and answer rows. Every other type falls to the
 * unknown-type row, which labels the title with a name looked up for that type. Titles are
 * prefixed with labels by one shared TextViewDecorate, whose label table is filled in the
 * constructor and extended while course rows are bound. Optional parts such as covers, summaries,
 * image grids and prices are set GONE when their data is missing and VISIBLE otherwise, so a
 * reused row reflects the current entry rather than an earlier one.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.details;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.OpenContentTypeUtils;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicItem;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseTextUtils;
import com.valtelin.birdcampus.ui.question.adapter.QuestionTextUtils;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.TextViewDecorate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TopicItemAdapter extends BaseMultiItemQuickAdapter<TopicItem, BaseViewHolder> {

    /**
     * Label keys passed to decorate to prefix question, course and article titles; each is
     * registered with its own drawable in the constructor.
     */
    public static final String QUESTION = "问";
    public static final String COURSE = "课";
    public static final String ARTICLE = "文";

    /**
     * Shared by every row; bindCourse registers subject and grade labels on it during each bind,
     * so the labels it knows depend on which course rows have been bound so far.
     */
    private TextViewDecorate mTextViewDecorate;

    public TopicItemAdapter() {
        // The adapter starts with an empty LinkedList, and rows appear only once items are
        // supplied to the base adapter.
        super(new LinkedList<>());

        mTextViewDecorate = new TextViewDecorate();
        // These view-type keys must match the case values in convert: -1 gets the unknown layout,
        // while 100, 106, 103 and 105 map to the course, answer, article and question layouts.
        addItemType(-1, R.layout.topic_list_item_unknown);
        addItemType(100, R.layout.topic_list_item_course);
        addItemType(106, R.layout.topic_list_item_answer);
        addItemType(103, R.layout.topic_list_item_article);
        addItemType(105, R.layout.topic_list_item_question);


        // Each type label gets its own background drawable and white text, and putDeafult
        // registers a further drawable and colour as the default style.
        mTextViewDecorate.putLabel(QUESTION, R.drawable.lable_topic_answer, Color.parseColor("#ffffffff"));
        mTextViewDecorate.putLabel(COURSE, R.drawable.lable_topic_course, Color.parseColor("#ffffffff"));
        mTextViewDecorate.putLabel(ARTICLE, R.drawable.lable_topic_article, Color.parseColor("#ffffffff"));
        mTextViewDecorate.putDeafult(R.drawable.lable_topic_other, Color.parseColor("#ffffffff"));
    }

    /**
     * Called by the base adapter for each row being bound, with the item at that position.
     */
    @Override
    protected void convert(BaseViewHolder helper, TopicItem item) {

        // Dispatches on the same type code used for layout registration; any code other than 100,
        // 103, 105 and 106, including -1, is bound by binUnKnow, which reads the unknown layout's
        // views.
        switch (item.getType()) {

            case 100:
                bindCourse(helper, item);
                break;

            case 103:
                bindArticle(helper, item);
                break;

            case 106:
                binAnswer(helper, item);
                break;

            case 105:
                bindQuestion(helper, item);
                break;

            default:
                binUnKnow(helper, item);
                break;
        }
    }


    /**
     * 展示回答元素数据
     *
     * @param helper BaseViewHolder
     * @param topic  TopicItem
     */
    private void binAnswer(BaseViewHolder helper, final TopicItem topic) {
        //用户头像
        ValteLinImageLoader.displayCirclePortrait((ImageView) helper.getView(R.id.user_photo), topic.getAuthor().getAvatar());
        //用户名称
        helper.setText(R.id.user_name, topic.getAuthor().getNickname());

        //展示问题标题
        helper.setText(R.id.question_title, topic.getTitle());
        //跳转到问题详情
        TextView questionView = helper.getView(R.id.question_title);
        // Only the title text is clickable; it opens the question screen by the question id
        // carried on this answer entry.
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanQuestionActivity.quickJump(v.getContext(), topic.getQid());
            }
        });

        //问题解析
        helper.setText(R.id.question_explain, topic.getSummary());

        //加载图片附件
        AverageImageViewLayout averageImageViewLayout = helper.getView(R.id.imageLayout);
        // A null attachment list and an empty one both hide the image grid.
        if (topic.getImages() == null || topic.getImages().isEmpty()) {
            averageImageViewLayout.setVisibility(View.GONE);
        } else {
            averageImageViewLayout.setVisibility(View.VISIBLE);
            averageImageViewLayout.setImageUrls(topic.getImages());
        }

        //展示回答相关数据
        TextView answerDescribeView = helper.getView(R.id.answer_describe);
        // Thumb-up, favourite and comment counts plus the lesson are built into one line; when the
        // result is empty the whole line is hidden rather than shown blank.
        SpannableStringBuilder des = QuestionTextUtils.getAnswerNumberLessonDes(helper.itemView.getContext(),
                topic.getThumbupCount(),
                topic.getFavoriteCount(),
                topic.getCommentCount(),
                topic.getLesson());

        if (des.length() == 0) {
            answerDescribeView.setVisibility(View.GONE);
        } else {
            answerDescribeView.setVisibility(View.VISIBLE);
            answerDescribeView.setText(des);
        }


    }

    /**
     * 展示课程
     *
     * @param helper BaseViewHolder
     * @param item   TopicItem
     */
    private void bindCourse(BaseViewHolder helper, TopicItem item) {
        //课程封面
        ImageView pictureView = helper.getView(R.id.iv_picture);
        // A missing or empty cover hides the image view instead of loading nothing into it.
        if (TextUtils.isEmpty(item.getCover())) {
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setVisibility(View.VISIBLE);
            ValteLinImageLoader.displayCourseItem(pictureView, item.getCover());
        }
        //课程名称
        TextView nameView = helper.getView(R.id.course_name);
        // Grade and course are both optional; a null one yields a null label, which is passed on
        // to the decorator as it is.
        String grade = item.getGrade() == null ? null : item.getGrade().getName();
        // Only the first character of the course name becomes the subject label, e.g. a name
        // "Maths" gives "M".
        String subject = item.getCourse() == null ? null : item.getCourse().getName().substring(0, 1);
        // The current row's subject and grade are registered as labels in the shared decorator
        // before decorate uses them; the grade label uses the theme colour instead of white.
        mTextViewDecorate.putLabel(subject, R.drawable.lable_subject, Color.parseColor("#ffffffff"));
        mTextViewDecorate.putLabel(grade, R.drawable.lable_grade, helper.itemView.getResources().getColor(R.color.theme_color));
        // The title is decorated with up to three labels in this order: the fixed course label,
        // then subject, then grade.
        SpannableStringBuilder text = mTextViewDecorate.decorate(nameView, item.getTitle(), COURSE, subject, grade);
        nameView.setText(text);

        //课程简介
        TextView courseIntroductionView = helper.getView(R.id.course_introduction);
        if (TextUtils.isEmpty(item.getBrief())) {
            courseIntroductionView.setVisibility(View.GONE);
        } else {
            courseIntroductionView.setVisibility(View.VISIBLE);
            courseIntroductionView.setText(item.getBrief());
        }
        //课程课时
        TextView numView = helper.getView(R.id.course_lesson_num);
        // Lesson count, buyer count and teacher description are combined into one line, with the
        // view passed for context.
        SpannableStringBuilder numText = CourseTextUtils.getCourseNumTeacherDes(numView,
                item.getLessonCount(),
                item.getBuyCount(),
                item.getTeacherDes());
        numView.setText(numText);

        TextView priceView = helper.getView(R.id.course_price);
        // A null price hides the price view; only a non-null price is formatted by
        // CourseTextUtils.
        if (item.getPrice() == null) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            CharSequence price = CourseTextUtils.getPrice(item.getPrice(), priceView.getContext());
            priceView.setText(price);
        }
    }

    /**
     * 展示文章类元素
     *
     * @param helper BaseViewHolder
     * @param item   TopicItem
     */
    private void bindArticle(BaseViewHolder helper, TopicItem item) {
        TextView titleView = helper.getView(R.id.article_title);
        SpannableStringBuilder title = mTextViewDecorate.decorate(titleView, item.getTitle(), ARTICLE);
        titleView.setText(title);

        // Author and comment count appear only when there is at least one comment; with zero
        // comments the author view is hidden and the count text cleared.
        if (item.getCommentCount() > 0) {
            helper.getView(R.id.article_author).setVisibility(View.VISIBLE);
            helper.setText(R.id.article_author, item.getAuthor().getNickname())
                    .setText(R.id.article_comment_num, helper.itemView.getResources().getString(R.string.text_article_comments, item.getCommentCount()));
        } else {
            helper.getView(R.id.article_author).setVisibility(View.GONE);
            helper.setText(R.id.article_comment_num, "");
        }

        // The attachments are copied into a new list so that appending the cover below leaves the
        // item's own list unchanged; a null list becomes an empty one.
        List<ImageBean> images = item.getImages() == null ? null : new ArrayList<>(item.getImages());
        if (images == null) {
            images = new ArrayList<>();
        }
        // The cover is always appended as the last image, so the list holds at least one entry.
        // For example, no attachments give one entry, the cover alone; two attachments give three
        // entries, with the cover last.
        ImageBean bean = new ImageBean();
        bean.setThumbnail(item.getCover());
        images.add(bean);

        AverageImageViewLayout averageImageViewLayout = helper.getView(R.id.average);
        ImageView pictureView = helper.getView(R.id.iv_picture);


        if (images == null || images.isEmpty()) {
            averageImageViewLayout.setVisibility(View.GONE);
            pictureView.setVisibility(View.GONE);
        } else {


            // With a single entry, which is then the cover alone, the large picture view is used
            // instead of the grid.
            if (images.size() == 1) {
                averageImageViewLayout.setVisibility(View.GONE);
                pictureView.setVisibility(View.VISIBLE);
                String url = images.get(0).getThumbnail();
                // An empty cover URL hides the picture too, and the return ends the bind with the
                // grid still hidden as set above.
                if (TextUtils.isEmpty(url)) {
                    pictureView.setVisibility(View.GONE);
                    return;
                }
                // Clearing first drops any request still tied to this recycled view, so an earlier
                // row's image does not replace this one's.
                GlideApp.with(pictureView).clear(pictureView);
                GlideApp.with(pictureView)
                        .load(url)
                        .fallback(R.drawable.image_fallback)
                        .error(R.drawable.image_error)
                        .placeholder(R.drawable.image_placeholder)
                        .into(pictureView);
            } else {
                // Two or more entries go to the grid, which then shows the cover as its final
                // image.
                pictureView.setVisibility(View.GONE);
                averageImageViewLayout.setVisibility(View.VISIBLE);
                averageImageViewLayout.setImageUrls(images);
            }
        }

    }

    private void bindQuestion(BaseViewHolder helper, TopicItem topic) {


        AverageImageViewLayout averageImageViewLayout = helper.getView(R.id.imageLayout);
        // Image taps are switched off for question rows; answer rows do not make this call.
        averageImageViewLayout.setImageClickEnabled(false);
        if (topic.getImages() == null || topic.getImages().isEmpty()) {
            averageImageViewLayout.setVisibility(View.GONE);
        } else {
            averageImageViewLayout.setVisibility(View.VISIBLE);
            averageImageViewLayout.setImageUrls(topic.getImages());
        }

        //问题标题
        TextView questionTitleView = helper.getView(R.id.question_title);
        // The question title gets the question label prefix.
        SpannableStringBuilder title = mTextViewDecorate.decorate(questionTitleView, topic.getTitle(), QUESTION);
        questionTitleView.setText(title);
        //问题解析
        TextView questionExplainView = helper.getView(R.id.question_explain);
        if (TextUtils.isEmpty(topic.getSummary())) {
            questionExplainView.setVisibility(View.GONE);
        } else {
            questionExplainView.setVisibility(View.VISIBLE);
            questionExplainView.setText(topic.getSummary());
        }
        //问题详情
        TextView questionDescribeView = helper.getView(R.id.question_describe);
        // Answer count, follow count and lesson form the description, which is set without the
        // emptiness check the answer row applies.
        CharSequence des = QuestionTextUtils.getQuestionNumberLessonDes(helper.itemView.getContext(),
                topic.getAnswerCount(),
                topic.getFollowCount(),
                topic.getLesson());
        questionDescribeView.setText(des);
    }

    /**
     * 展示未知类型元素
     *
     * @param helper BaseViewHolder
     * @param item   TopicItem
     */
    private void binUnKnow(BaseViewHolder helper, TopicItem item) {
        // The label is whatever name OpenContentTypeUtils gives for the raw type code.
        String label = OpenContentTypeUtils.getTypeName(item.getType());

        TextView titleView = helper.getView(R.id.tv_nam);
        SpannableStringBuilder title = mTextViewDecorate.decorate(titleView, item.getTitle(), label);
        titleView.setText(title);

        // The summary view is hidden when the summary is null or empty.
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.getView(R.id.tv_describe).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_describe).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_describe, item.getSummary());
        }
    }
}
