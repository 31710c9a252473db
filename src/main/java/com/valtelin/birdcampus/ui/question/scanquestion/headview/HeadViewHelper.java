/*
 * Builds the header shown above a question: the constructor inflates one layout and caches its
 * child views, and setQuestion fills them from a Question, hiding each section whose data is
 * missing or empty. Follow state lives in the check box. A click on the attention row reads that
 * state and asks the registered OnOperaListener to follow or unfollow by the stored question's
 * guid, so setQuestion must run before that row can be used. Tag, topic, image and lesson taps
 * open other screens, and showEmpey and hideEmpty toggle an empty-state label.
 */
package com.valtelin.birdcampus.ui.question.scanquestion.headview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.QuestionLesson;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.utils.HtmlUtils;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.activity.ImageScanPagerActivity;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagAdapter;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：问题headview帮助类
 */
public class HeadViewHelper {

    private View mHeadView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    TagFlowLayout tagQuestion;
    TextView tvQTitle;
    TextView tvQDescription;
    private AverageImageViewLayout imageLayout;

    ImageView ivPersonPortrait;
    TextView tvPersonName;
    TextView tvAnswerAttentionNum;

    RecyclerView recyclerViewSubject;
    private SubjectAdapter mSubjectAdapter;
    CheckBox mFollow;
    private QuestionTagAdapter mTagAdapter;
    /**
     * Last question passed to setQuestion; it stays null until then, and the attention click and
     * the lesson click both read from it.
     */
    private Question mQuestion;
    private OnOperaListener mOnOperaListener;

    private View dividerSubject;
    private TextView tvLesson;
    private TextView mTvEmpty;

    public HeadViewHelper(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the root's layout params from the XML are dropped and
        // whoever adds this header supplies its own.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.headview_question, null);

        tagQuestion = (TagFlowLayout) mHeadView.findViewById(R.id.tag_question);
        tvQTitle = (TextView) mHeadView.findViewById(R.id.question_title);
        tvQDescription = (TextView) mHeadView.findViewById(R.id.question_explain);
        imageLayout= (AverageImageViewLayout) mHeadView.findViewById(R.id.imageLayout);

        ivPersonPortrait = (ImageView) mHeadView.findViewById(R.id.iv_person_portrait);
        tvPersonName = (TextView) mHeadView.findViewById(R.id.tv_person_name);
        tvAnswerAttentionNum = (TextView) mHeadView.findViewById(R.id.tv_answer_attention_num);

        recyclerViewSubject = (RecyclerView) mHeadView.findViewById(R.id.recyclerViewSubject);
        mFollow = (CheckBox) mHeadView.findViewById(R.id.cb_follow);
        dividerSubject=mHeadView.findViewById(R.id.divider_subject);
        mTvEmpty= (TextView) mHeadView.findViewById(R.id.tv_empty);
        // The empty label starts hidden, and only showEmpey makes it visible.
        mTvEmpty.setVisibility(View.GONE);

        // This colour state list only lasts until the first setQuestion, because setFollow and
        // setUnFollow each replace it with a single fixed colour.
        mFollow.setTextColor(mContext.getResources().getColorStateList(R.color.check_text_color));

        mHeadView.findViewById(R.id.layout_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means the question is already followed, so a click asks for the
                // opposite. This listener never changes the box itself; the displayed state only
                // changes when setFollow or setUnFollow is called.
                if (mFollow.isChecked()) {
                    if(null!=mOnOperaListener){
                        mOnOperaListener.unFollow(mQuestion.getGuid());
                    }
                } else {
                    if(null!=mOnOperaListener){
                        mOnOperaListener.follow(mQuestion.getGuid());
                    }
                }
            }
        });


        tvLesson = (TextView) mHeadView.findViewById(R.id.question_lesson);
    }

    public View getHeadView() {
        return mHeadView;
    }

    public void setOnOperaListener(OnOperaListener onOperaListener){
        this.mOnOperaListener=onOperaListener;
    }

    public void setQuestion(Question question) {
        mQuestion = question;
        tvQTitle.setText(question.getTitle());

        // Content arrives as HTML and is reduced to plain text. TextUtils.isEmpty treats null and
        // "" alike, so both hide the description row.
        String explanStr = HtmlUtils.deleteHTMLTag(question.getContent());
        if(!TextUtils.isEmpty(explanStr)){
            tvQDescription.setVisibility(View.VISIBLE);
            tvQDescription.setText(explanStr);
        }else {
            tvQDescription.setVisibility(View.GONE);
        }


        if (question.getTags() != null && !question.getTags().isEmpty()) {
            tagQuestion.setVisibility(View.VISIBLE);
            // A new tag adapter is built on each call and given the question's own tag list.
            mTagAdapter = new QuestionTagAdapter(mContext, question.getTags());
            tagQuestion.setAdapter(mTagAdapter);


            tagQuestion.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag is looked up in the question's list when the tap happens, using the
                    // same index the adapter rendered.
                    String tag = question.getTags().get(position);
                    JumpActivityUtils.jumpToTagQuestion(mContext, tag);
                    return false;
                }
            });

        } else {
            tagQuestion.setVisibility(View.GONE);
        }

        // The getHuatis strings are shown in a horizontal row below a divider, and the divider is
        // hidden together with the row. Each call builds a fresh adapter and layout manager.
        if (question.getHuatis() != null && !question.getHuatis().isEmpty()) {
            dividerSubject.setVisibility(View.VISIBLE);
            recyclerViewSubject.setVisibility(View.VISIBLE);
            mSubjectAdapter = new SubjectAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSubject.setLayoutManager(layoutManager);
            recyclerViewSubject.setAdapter(mSubjectAdapter);
            mSubjectAdapter.setmSubjects(question.getHuatis());
        } else {
            dividerSubject.setVisibility(View.GONE);
            recyclerViewSubject.setVisibility(View.GONE);
        }


        if(question.getImages()!=null && !question.getImages().isEmpty()){
            List<ImageBean> bigUrls = question.getImages();
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.setImageUrls(bigUrls);
            // The pager needs plain URL strings, so the URL of each ImageBean is copied out in
            // order. For example, with three images, tapping the second opens the pager at index 1
            // of a three-URL list.
            final List<String> imageUrls = new ArrayList<>(bigUrls.size());
            for(int i = 0; i<bigUrls.size(); i++){
                imageUrls.add(bigUrls.get(i).getUrl());
            }
            imageLayout.setOnImageClickListener(new AverageImageViewLayout.OnImageClickListener() {
                @Override
                public void click(int position) {
                    ImageScanPagerActivity.quickStart(imageLayout.getContext(), imageUrls,
                            position);
                }
            });

            // A tap anywhere else on the header opens the pager at the first image.
            mHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageScanPagerActivity.quickStart(v.getContext(), imageUrls, 0);
                }
            });
        } else {
            // The listener is cleared so that a question without images does not keep the previous
            // question's image listener.
            mHeadView.setOnClickListener(null);
            imageLayout.setVisibility(View.GONE);
        }


        // The format string gets the answer count first and the follow count second. The result is
        // parsed as HTML so the string resource can carry markup.
        String attentionStr = String.format(mContext.getResources().getString(R.string.text_answer_attention),
            question.getAnswerCount(), question.getFollowCount());
        tvAnswerAttentionNum.setText(Html.fromHtml(attentionStr));


        // The initial box state, text and colour come from the question's isIsFollow flag.
        if (question.isIsFollow()) {
            setFollow();
        } else {
            setUnFollow();
        }


        // The lesson row needs a non-empty name, but the number is optional. With a number, the
        // two-argument question_lesson string is used; without one, question_lesson_no_num with
        // just the name.
        if (question.getLesson() != null && !TextUtils.isEmpty(question.getLesson().getName())) {
            QuestionLesson lesson=question.getLesson();
            String text=
                TextUtils.isEmpty(lesson.getNum())
                    ?tvLesson.getContext().getString(R.string.question_lesson_no_num, lesson.getName())
                    :tvLesson.getContext().getString(R.string.question_lesson, lesson.getNum(), lesson.getName());
            tvLesson.setVisibility(View.VISIBLE);
            tvLesson.setText(text);
            tvLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lesson id is read from the question when the tap happens.
                    LessonActivity.quickStart(v.getContext(), question.getLesson().getId());
                }
            });
        }else {
            tvLesson.setVisibility(View.GONE);
        }
    }


    /**
     * Marks the question as followed: the box is checked, the text offers to cancel, and the
     * followed colour is applied. The owner calls this to show the result of a follow.
     */
    public void setFollow() {
        mFollow.setChecked(true);
        mFollow.setText(R.string.text_cancel_attention_question);
        mFollow.setTextColor(mFollow.getResources().getColor(R.color.text_color_had_attention));
    }

    /**
     * Marks the question as not followed: the box is unchecked, the text offers to follow, and it
     * uses bg_color.
     */
    public void setUnFollow() {
        mFollow.setChecked(false);
        mFollow.setText(R.string.text_attention_question);
        mFollow.setTextColor(mFollow.getResources().getColor(R.color.bg_color));
    }

    public void showEmpey(){
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmpty(){
        mTvEmpty.setVisibility(View.GONE);
    }

    /**
     * Receives the question's guid when the attention row is tapped. The implementer decides the
     * outcome and updates the box through setFollow or setUnFollow.
     */
    public  interface OnOperaListener {
        void follow(String questionId);
        void unFollow(String questionId);
    }


    /**
     * Renders each tag string as its own TextView inside the flow layout.
     */
    static class QuestionTagAdapter extends TagAdapter<String> {

        private LayoutInflater mLayoutInflater;

        public QuestionTagAdapter(Context context,List<String> datas) {
            super(datas);
            mLayoutInflater = LayoutInflater.from(context);

        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflated against the parent for layout params but not attached, since the flow
            // layout adds the returned view itself.
            TextView textView = (TextView) mLayoutInflater.inflate(R.layout.question_tag_item_2, parent, false);
            textView.setText(getItem(position));
            return textView;
        }
    }
}
