/*
 * Bold toolbar button: handle updates the button's mark through changeMark, ignoring its result,
 * then calls setBold on the editor reached through the bridge.
 */
package com.valtelin.birdcampus.widget.htmledit.font;

import android.widget.ImageView;

import com.valtelin.birdcampus.widget.htmledit.EditButton;
import com.valtelin.birdcampus.widget.htmledit.RichEditorBridge;

public class BlodEditButton extends EditButton {
    public BlodEditButton(ImageView editButton, RichEditorBridge richEditor) {
        super(editButton, richEditor);
    }

    @Override
    public void handle() {
        changeMark();
        mRichEditor.getRichEditor().setBold();
    }




}
