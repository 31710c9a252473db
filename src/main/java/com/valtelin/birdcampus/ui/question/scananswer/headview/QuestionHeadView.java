/*
 * Shows the question above its answers: the title, the answer count, the text with HTML tags
 * stripped, an image grid, and an optional lesson label. Taps on the answer button, title, count,
 * delete and lesson are passed to one OnQuestionClickListener; each handler checks for null, so
 * taps do nothing until setQuestionListener is called. setData fills the views, and editAnswer
 * switches the answer button into edit mode.
 */
package com.valtelin.birdcampus.ui.question.scananswer.headview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.QuestionLesson;
import com.valtelin.birdcampus.utils.HtmlUtils;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.activity.ImageScanPagerActivity;
import com.valtelin.mylibrary.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:问题详情头部
 */
public class QuestionHeadView {
  private TextView mQuestionTitle;
  private ExpandableTextView mExpandableTextView;
  private TextView mAnswerNum;
  private View mView;
  private TextView mAnswer;
  private TextView mDelete;
  private TextView tvLesson;

  private AverageImageViewLayout imageViewLayout;


  /**
   * Optional callback target; a null value makes every tap a no-op.
   */
  private OnQuestionClickListener mQuestionClickListener;

  public void setQuestionListener(OnQuestionClickListener listener) {
    mQuestionClickListener = listener;
  }

  public QuestionHeadView(LayoutInflater inflater, ViewGroup parent) {
    mView = inflater.inflate(R.layout.headview_answer_question, parent, false);
    mQuestionTitle = mView.findViewById(R.id.question_title);
    mAnswerNum = mView.findViewById(R.id.tv_answer_num);
    mAnswer = mView.findViewById(R.id.tv_answer);
    mDelete = mView.findViewById(R.id.tv_delete_answer);
    tvLesson = mView.findViewById(R.id.question_lesson);
    // Delete stays hidden, though it keeps its space, until editAnswer reveals it.
    mDelete.setVisibility(View.INVISIBLE);
    imageViewLayout = (AverageImageViewLayout) (mView.findViewById(R.id.imageLayout));
    mExpandableTextView = mView.findViewById(R.id.question_explain);
    mAnswer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mQuestionClickListener) {
          mQuestionClickListener.answer();
        }
      }
    });
    // The title and the answer count both lead to the full question.
    mQuestionTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mQuestionClickListener) {
          mQuestionClickListener.jumpToQuestion();
        }
      }
    });
    mAnswerNum.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mQuestionClickListener) {
          mQuestionClickListener.jumpToQuestion();
        }
      }
    });

    mDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mQuestionClickListener) {
          mQuestionClickListener.delete();
        }
      }
    });
  }

  public View getView() {
    return mView;
  }

  /**
   * A null question leaves the views as they were.
   */
  public void setData(final Question question) {
    if (question != null) {
      mQuestionTitle.setText(question.getTitle());
      // Counts of 0 or 1 hide the label but keep its space; for example, 5 fills the format string
      // with 5 and shows it.
      if (question.getAnswerCount() <= 1) {
        mAnswerNum.setVisibility(View.INVISIBLE);
      } else {
        mAnswerNum.setVisibility(View.VISIBLE);
        mAnswerNum.setText(mAnswerNum.getResources().getString(R.string.text_answer_num_des
            , question.getAnswerCount()));
      }
      if (!TextUtils.isEmpty(question.getContent())) {
        // Only plain text goes into the expandable view, so markup in the question never shows as
        // raw tags.
        String content = HtmlUtils.deleteHTMLTag(question.getContent());
        mExpandableTextView.setText(content);
        mExpandableTextView.setVisibility(View.VISIBLE);
      } else {
        mExpandableTextView.setVisibility(View.GONE);
      }
      if (question.getImages() == null || question.getImages().isEmpty()) {
        imageViewLayout.setVisibility(View.GONE);
      } else {
        // The layout receives the image objects, while the pager needs plain URLs in the same
        // order, so the clicked index matches both.
        final List<String> imageUrls = new ArrayList<>(question.getImages().size());
        for (int i = 0; i < question.getImages().size(); i++) {
          imageUrls.add(question.getImages().get(i).getUrl());
        }

        imageViewLayout.setOnImageClickListener(new AverageImageViewLayout.OnImageClickListener() {
          @Override
          public void click(int index) {
            ImageScanPagerActivity.quickStart(imageViewLayout.getContext(), imageUrls, index);
          }
        });

        imageViewLayout.setImageUrls(question.getImages());
        imageViewLayout.setVisibility(View.VISIBLE);
      }

      // The lesson label appears only when a lesson with a non-empty name exists; otherwise it is
      // removed from the layout.
      if (question.getLesson() != null && !TextUtils.isEmpty(question.getLesson().getName())) {
        QuestionLesson questionLesson = question.getLesson();
        String lesson = "";
        // With no lesson number the name-only format is used; otherwise the number and name fill
        // the two-argument format.
        if (TextUtils.isEmpty(questionLesson.getNum())) {
          lesson = mView.getContext().getString(R.string.question_lesson_no_num,
              questionLesson.getName());
        } else {
          lesson = mView.getContext().getString(R.string.question_lesson, questionLesson.getNum(),
              questionLesson.getName());
        }

        tvLesson.setVisibility(View.VISIBLE);
        tvLesson.setText(lesson);
        tvLesson.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mQuestionClickListener != null) {
              // Reads the lesson id from the captured question when the tap happens.
              mQuestionClickListener.jumpToLesson(question.getLesson().getId());
            }
          }
        });
      } else {
        tvLesson.setVisibility(View.GONE);
      }
    }

  }

  /**
   * 编辑答案
   */
  public void editAnswer() {
    // Relabels the answer button for editing and shows the delete action.
    mAnswer.setText("编辑");
    mDelete.setVisibility(View.VISIBLE);
  }

  /**
   * Callbacks for header taps: answer button, title or count, lesson label with its id, and
   * delete.
   */
  public interface OnQuestionClickListener {
    void answer();

    void jumpToQuestion();

    void jumpToLesson(String id);

    void delete();
  }

}
