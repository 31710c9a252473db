/*
 * Fills eight of AskQuestionFragment's view fields and wires three debounced click targets to one
 * onViewClicked that receives the tapped view: the delete icon, the title text and the commit
 * button. The commit button has no fragment field. All three clickable views are kept here so
 * unbind can detach their listeners after nulling the fragment's fields.
 */
package com.valtelin.birdcampus.ui.question.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds AskQuestionFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class AskQuestionFragment_ViewBinding implements Unbinder {
  private AskQuestionFragment target;

  /**
   * viewIvQuestionDelete and viewTvQuestionTitle are the same objects as the fragment's
   * ivQuestionDelete and tvQuestionTitle. viewBtnCommit is the only holder of the commit button.
   */
  private View viewIvQuestionDelete;

  private View viewTvQuestionTitle;

  private View viewBtnCommit;

  @UiThread
  public AskQuestionFragment_ViewBinding(final AskQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_question_delete, "field 'ivQuestionDelete' and method 'onViewClicked'");
    target.ivQuestionDelete = Utils.castView(view, R.id.iv_question_delete, "field 'ivQuestionDelete'", ImageView.class);
    viewIvQuestionDelete = view;
    // Debounced: clicks that arrive before the previous one is handled are dropped, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle' and method 'onViewClicked'");
    target.tvQuestionTitle = Utils.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    viewTvQuestionTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagQuestion = Utils.findRequiredViewAsType(source, R.id.tag_question, "field 'tagQuestion'", TagFlowLayout.class);
    // tvInputTag gets no listener here, unlike tvQuestionTitle above.
    target.tvInputTag = Utils.findRequiredViewAsType(source, R.id.tv_input_tag, "field 'tvInputTag'", TextView.class);
    target.gridPicture = Utils.findRequiredViewAsType(source, R.id.grid_picture, "field 'gridPicture'", RecyclerView.class);
    target.etQuestionDescription = Utils.findRequiredViewAsType(source, R.id.et_question_description, "field 'etQuestionDescription'", EditText.class);
    // Uses the platform id android.R.id.tabs, not the app's R, so the layout element must carry
    // @android:id/tabs.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", LinearLayout.class);
    // Bound for its click only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AskQuestionFragment target = this.target;
    // Throws on a second unbind, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivQuestionDelete = null;
    target.tvQuestionTitle = null;
    target.tagQuestion = null;
    target.tvInputTag = null;
    target.gridPicture = null;
    target.etQuestionDescription = null;
    target.tabs = null;

    // Needs the cached views, because the fragment fields were nulled above and the commit button
    // never had one.
    viewIvQuestionDelete.setOnClickListener(null);
    viewIvQuestionDelete = null;
    viewTvQuestionTitle.setOnClickListener(null);
    viewTvQuestionTitle = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
