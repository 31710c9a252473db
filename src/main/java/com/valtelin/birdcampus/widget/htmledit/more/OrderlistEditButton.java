/*
 * Toggles a numbered list in the editor and keeps the marks of the linked list and heading buttons
 * consistent.
 */
package com.valtelin.birdcampus.widget.htmledit.more;

import android.widget.ImageView;

import com.valtelin.birdcampus.widget.htmledit.EditButton;
import com.valtelin.birdcampus.widget.htmledit.RichEditorBridge;

/**
 * Numbered list on and off. Turning it on ends a bullet list or heading there.
 */
public class OrderlistEditButton extends EditButton {

    public OrderlistEditButton(ImageView editButton, RichEditorBridge richEditor) {
        super(editButton, richEditor);
    }

    @Override
    public void handle() {
        // Only when turning on: a marked bullet list is toggled off in the editor first, and every
        // linked button is unmarked.
        if (changeMark()) {
            for (EditButton button : relevance) {
                if (button instanceof UnOrderlistEditButton && button.isMark) {
                    getRichEditor().setBullets();
                }
                button.unMark();
            }
        }
        // Called whether the mark just went on or off.
        getRichEditor().setNumbers();
    }
}
