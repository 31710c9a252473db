/*
 * Binds the toolbar, the editor toolbar view and the rich editor fields of the answer fragment to
 * views in its layout, and clears them on unbind. The fragment stores the returned unbinder and
 * calls it in onDestroyView.
 */
package com.valtelin.birdcampus.ui.question.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.htmledit.HtmlEditView;

import jp.wasabeef.richeditor.RichEditor;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  @UiThread
  public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.htmlEdit = Utils.findRequiredViewAsType(source, R.id.htmlEdit, "field 'htmlEdit'", HtmlEditView.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerFragment target = this.target;
    // A second unbind of the same binding throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.htmlEdit = null;
    target.mEditor = null;
  }
}
