/*
 * Hosts the answer editor screen. A question to answer, an existing answer to edit or a saved
 * draft arrives as a Parcelable intent extra. onCreate builds an AnswerFragment from whichever
 * extra is present, attaches a presenter to it and places it in the container, but only when no
 * fragment is already there. The back key is handed to the fragment so it can ask before leaving.
 */
package com.valtelin.birdcampus.ui.question.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;

public class AnswerActivity extends BaseActivity {

  /**
   * These keys are used only by the quickStart methods and onCreate; each quickStart sets exactly
   * one of them.
   */
  public static final String QUESTION = "question";
  public static final String ANSWER = "answer";
  public static final String DRAFT = "draft";

  public static final String QUESTION_TITLE = "questionTitle";
  public static final String QUESTION_ID = "questionId";

  private AnswerFragment fragment;

  public static void quickStart(Context context, Answer answer) {
    Intent intent = new Intent();
    intent.putExtra(ANSWER, answer);
    intent.setClass(context, AnswerActivity.class);
    context.startActivity(intent);
  }

  public static void quickStart(Context context, Question question) {
    Intent intent = new Intent();
    intent.putExtra(QUESTION, question);
    intent.setClass(context, AnswerActivity.class);
    context.startActivity(intent);
  }

  public static void quickStart(Context context, Draft draft) {
    Intent intent = new Intent();
    intent.putExtra(DRAFT, draft);
    intent.setClass(context, AnswerActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_answer);
    fragment = (AnswerFragment) getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container);

    // All three extras are read, and any absent one is null.
    Question question = getIntent().getParcelableExtra(QUESTION);
    Answer answer = getIntent().getParcelableExtra(ANSWER);
    Draft draft = getIntent().getParcelableExtra(DRAFT);
    // After recreation the fragment manager restores the old fragment, so a new one is built only
    // on first creation. A draft wins over an answer, and an answer wins over a question.
    if (fragment == null) {
      if (draft != null) {
        fragment = AnswerFragment.newInstance(draft);
      } else if (answer != null) {
        fragment = AnswerFragment.newInstance(answer);
      } else {
        fragment = AnswerFragment.newInstance(question);
      }
      // The presenter is built around the fragment here, and the fragment builds its own in
      // onCreate if none is set by then.
      new AnswerPresenter(fragment);
      //开始事务
      FragmentTransaction fragmentTransaction = getSupportFragmentManager()
          .beginTransaction();
      fragmentTransaction.replace(R.id.fragment_container, fragment);
      fragmentTransaction.commit();
    }
  }

  @Override
  public void onBackPressed() {
    // super is not called, so the fragment decides whether the activity finishes.
    fragment.onBackPressed();
  }

  @Override
  protected boolean isOpenActivityDurationTrack() {
    return false;
  }

}
