/*
 * Shows a rich text editor for writing a new answer, editing an existing one or resuming a draft.
 * onCreate works out the title, the question id, the answer id and any draft from the arguments,
 * and onViewCreated fills the editor from the answer content or the draft cache. Confirming sends
 * the HTML to the presenter, as a new answer when there is no answer id and as an edit otherwise.
 * The save flag links the lifecycle to the result: while it stays true, every pause stores a draft
 * and destruction posts a not-submitted DraftEvent. A successful submit clears the flag, deletes
 * the draft and opens the answer view.
 */
package com.valtelin.birdcampus.ui.question.answer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.DraftEvent;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.picture.ImagePickerLoader;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.widget.htmledit.HtmlEditView;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;

/**
 * 答案编辑界面
 */

public class AnswerFragment extends BaseLoginFragment implements
    AnswerContract.View {

  /**
   * The argument keys here must match those read in onCreate; each factory sets only one of them.
   */
  public static AnswerFragment newInstance(Question question) {
    Bundle args = new Bundle();
    args.putParcelable("question", question);
    AnswerFragment fragment = new AnswerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static AnswerFragment newInstance(Answer answer) {
    Bundle args = new Bundle();
    args.putParcelable("answer", answer);
    AnswerFragment fragment = new AnswerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static AnswerFragment newInstance(Draft draft) {
    Bundle args = new Bundle();
    args.putParcelable("draft", draft);
    AnswerFragment fragment = new AnswerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static final int PICTURE_PICKER_RESULT = 123;
  public static final int DEFAULT_FONT_SIZE = 16;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.htmlEdit)
  HtmlEditView htmlEdit;
  @BindView(R.id.editor)
  RichEditor mEditor;
  Unbinder unbinder;

  /**
   * Stays true until a submit or edit succeeds; onPause and onDestroy check it so a finished
   * answer is not saved again as a draft.
   */
  private boolean save = true;
  private AnswerContract.Presenter mPresenter;
  private String mTitle;
  private Answer mAnswer;
  private Draft mDraft;
  private String mQuestionId;
  /**
   * Null or empty means a new answer, which onBtnCommitClicked sends to commitAnswer instead of
   * modifyAnswer.
   */
  private String mAnswerId;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment restored after recreation has no presenter yet.
    if (mPresenter == null) {
      new AnswerPresenter(this);
    }
    if (getArguments() != null) {
      mAnswer = getArguments().getParcelable("answer");
      if (mAnswer != null) {
        // Editing an answer takes the title and question id from the nested question and looks up
        // any draft stored for this answer.
        mTitle = mAnswer.getQuestion().getTitle();
        mQuestionId = mAnswer.getQuestion().getGuid();
        mAnswerId = mAnswer.getGuid();
        mDraft = mPresenter.getDraft(mQuestionId, mAnswerId);
        return;
      }
      mDraft = getArguments().getParcelable("draft");
      if (mDraft != null) {
        mTitle = mDraft.getTitle();
        // A draft's guid is the question id, and its answer id is null for a draft of a new
        // answer.
        mQuestionId = mDraft.getGuid();
        mAnswerId = mDraft.getAnswerId();
        return;
      }
      // Only the question path is left, and mAnswerId is still null, so the draft lookup is keyed
      // by question alone.
      Question question = getArguments().getParcelable("question");
      mTitle = question.getTitle();
      mQuestionId = question.getGuid();
      mDraft = mPresenter.getDraft(mQuestionId, mAnswerId);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_answer, container, false);
    unbinder = ButterKnife.bind(this, view);
    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // The dialog stays up until the editor's initial load listener below hides it.
    showProgressDialog("初始化编辑器");
    toolbar.setSubtitle(mTitle);
    mEditor.setPlaceholder("请输入你的答案...");
    mEditor.setEditorHeight(200);
    mEditor.setEditorFontSize(DEFAULT_FONT_SIZE);
    mEditor.setEditorFontColor(Color.BLACK);
    mEditor.setPadding(10, 10, 10, 30);
    mEditor.focusEditor();
    // An existing answer always shows its published content; cached draft content is loaded only
    // for new answers and opened drafts, and only if it is not empty.
    if (mAnswer != null) {
      mEditor.setHtml(mAnswer.getContent());
    } else {
      String cacheContent = null;
      if (mDraft != null) {
        cacheContent = mPresenter.getCacheContent(mDraft);
      }
      if (!TextUtils.isEmpty(cacheContent)) {
        mEditor.setHtml(cacheContent);
      }
    }
    mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
      @Override
      public void onAfterInitialLoad(boolean isReady) {
        hideProgressDialog();
      }
    });
    htmlEdit.setRichEditor(mEditor);
    htmlEdit.setOnHtmlEditListener(new HtmlEditView.OnHtmlEditListener() {
      @Override
      public void insertImage() {
        imagePicker();
      }

      @Override
      public void confirm() {
        onBtnCommitClicked();
      }
    });
  }

  /**
   * Configures the shared ImagePicker for one picture, without cropping and with the camera shown.
   * The result comes back to onActivityResult under PICTURE_PICKER_RESULT.
   */
  public void imagePicker() {
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new ImagePickerLoader());
    imagePicker.setShowCamera(true);
    imagePicker.setCrop(false);
    imagePicker.setSaveRectangle(true);
    imagePicker.setMultiMode(false);
    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
    startActivityForResult(intent, PICTURE_PICKER_RESULT);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a picker result with items is handled; a cancel or another request code is ignored.
    // Just the first image is inserted, as a file URL.
    if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
      if (data != null && requestCode == PICTURE_PICKER_RESULT) {
        ArrayList<ImageItem> images = data
            .getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images == null || images.isEmpty()) {
          return;
        }
        mEditor.insertImage("file:///" + images.get(0).path, "BirdCampus");
        mEditor.focusEditor();
        // After the insert, the editor is refocused and the keyboard is asked to come back.
        InputMethodManager imm = (InputMethodManager) getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditor, InputMethodManager.SHOW_IMPLICIT);
        mEditor.performClick();
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Each pause while unsent overwrites the draft. A known draft is updated, and otherwise a new
    // one is keyed by title and ids. mDraft itself is not updated by the second call.
    if (save) {
      if (mDraft != null) {
        mPresenter.saveDraft(mDraft, mEditor.getHtml());
      } else {
        mPresenter.saveDraft(mTitle, mQuestionId, mAnswerId, mEditor.getHtml());
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is released before the view bindings are cleared.
    mPresenter.onDestroy();
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Marks the draft as not submitted; the success paths post true instead and turn save off, so
    // only one of the two events is sent.
    if (save) {
      EventBus.getDefault().post(new DraftEvent(false, mDraft));
    }
  }

  /**
   * An empty editor closes at once. Otherwise the dialog offers to keep editing or to exit, and
   * exiting relies on onPause to keep the text as a draft.
   */
  public void onBackPressed() {
    if (TextUtils.isEmpty(mEditor.getHtml())) {
      getActivity().finish();
    } else {
      new AlertDialog.Builder(getActivity())
          .setTitle("提醒")
          .setMessage("退出编辑吗？内容会保存为草稿，在[草稿箱]中查看")
          .setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
            }
          })
          .setNegativeButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              getActivity().finish();
            }
          })
          .create()
          .show();
    }
  }

  @Override
  public void navigationToLogin(int requestCode) {
    super.navigationToLogin(requestCode);
  }

  /**
   * Only the login started for LOGIN_REQUEST retries the submit with the current editor content.
   */
  @Override
  protected void loginSucceed(int requestCode) {
    if (requestCode == AnswerContract.View.LOGIN_REQUEST) {
      onBtnCommitClicked();
    }
  }

  private void onBtnCommitClicked() {
    final String html = mEditor.getHtml();
    if (TextUtils.isEmpty(mAnswerId)) {
      mPresenter.commitAnswer(mQuestionId, html);
    } else {
      mPresenter.modifyAnswer(mQuestionId, mAnswerId, html);
    }
  }

  @Override
  public void setPresenter(AnswerContract.Presenter presenter) {
    this.mPresenter = presenter;
  }

  @Override
  public void commitSucceed(String answerId) {
    // save is cleared before finish, so the pause and destroy that follow neither store a draft
    // nor post a not-submitted event.
    save = false;
    hideProgressDialog();
    if (mDraft == null) {
      // The draft may have been created by onPause without mDraft being set, so it is looked up
      // again before deletion.
      mDraft = mPresenter.getDraft(mQuestionId, mAnswerId);
    }
    mPresenter.deleteDraft(mDraft);
    ScanAnswerActivity.quickStart(getActivity(), answerId);
    EventBus.getDefault().post(new DraftEvent(true, mDraft));
    getActivity().finish();
  }

  @Override
  public void commitFailure(String message) {
    hideProgressDialog();
    showToast(message);
  }

  /**
   * Hides any progress dialog before the base class handles the login.
   */
  @Override
  public void navigationToLogin() {
    hideProgressDialog();
    super.navigationToLogin();
  }

  /**
   * Works like commitSucceed, but opens the edited answer under the existing mAnswerId instead of
   * an id returned by the server.
   */
  @Override
  public void modifySucceed() {
    hideProgressDialog();
    save = false;
    if (mDraft == null) {
      mDraft = mPresenter.getDraft(mQuestionId, mAnswerId);
    }
    mPresenter.deleteDraft(mDraft);
    ScanAnswerActivity.quickStart(getActivity(), mAnswerId);
    EventBus.getDefault().post(new DraftEvent(true, mDraft));
    getActivity().finish();
  }

  @Override
  public void modifyFailure(String message) {
    hideProgressDialog();
    showToast(message);
  }

}
