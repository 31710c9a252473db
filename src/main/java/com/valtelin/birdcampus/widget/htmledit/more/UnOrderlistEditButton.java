/*
 * Toggles a bullet list in the editor and keeps the marks of the linked list and heading buttons
 * consistent.
 */
package com.valtelin.birdcampus.widget.htmledit.more;

import android.widget.ImageView;

import com.valtelin.birdcampus.widget.htmledit.EditButton;
import com.valtelin.birdcampus.widget.htmledit.RichEditorBridge;

/**
 * Bullet list on and off. Turning it on ends a numbered list or heading there.
 */
public class UnOrderlistEditButton extends EditButton {

    public UnOrderlistEditButton(ImageView editButton, RichEditorBridge richEditor) {
        super(editButton, richEditor);
    }

    @Override
    public void handle() {
        // Only when turning on: a marked numbered list is toggled off in the editor first, and
        // every linked button is unmarked.
        if (changeMark()) {
            for (EditButton button : relevance) {
                if (button instanceof OrderlistEditButton && button.isMark) {
                    getRichEditor().setNumbers();
                }
                button.unMark();
            }
        }
        // Called whether the mark just went on or off.
        getRichEditor().setBullets();
    }
}
