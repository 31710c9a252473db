/*
 * Underline toolbar button: handle updates its mark through changeMark, ignoring the result, then
 * calls setUnderline on the editor reached through the bridge.
 */
package com.valtelin.birdcampus.widget.htmledit.font;

import android.widget.ImageView;

import com.valtelin.birdcampus.widget.htmledit.EditButton;
import com.valtelin.birdcampus.widget.htmledit.RichEditorBridge;

public class UnderlineEditButton extends EditButton {
    public UnderlineEditButton(ImageView editButton, RichEditorBridge richEditor) {
        super(editButton, richEditor);
    }

    @Override
    public void handle() {
        changeMark();
        mRichEditor.getRichEditor().setUnderline();
    }


}
