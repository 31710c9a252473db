/*
 * Heading-1 toolbar button: handle clears existing formatting, then, only when changeMark returns
 * true, applies heading level 1 and resets every button in the inherited relevance list.
 */
package com.valtelin.birdcampus.widget.htmledit.font;

import android.widget.ImageView;

import com.valtelin.birdcampus.widget.htmledit.EditButton;
import com.valtelin.birdcampus.widget.htmledit.RichEditorBridge;
import com.valtelin.birdcampus.widget.htmledit.more.OrderlistEditButton;
import com.valtelin.birdcampus.widget.htmledit.more.UnOrderlistEditButton;

public class H1EditButton extends EditButton {
    public H1EditButton(ImageView editButton, RichEditorBridge richEditor) {
        super(editButton, richEditor);
    }

    @Override
    public void handle() {
        // Runs before changeMark, so every press clears formatting, whether or not a heading is
        // applied.
        mRichEditor.getRichEditor().removeFormat();
        if (changeMark()) {
            mRichEditor.getRichEditor().setHeading(1);
            // A marked bullet or numbered list button has its list command sent again, and every
            // related button is then unmarked.
            for (EditButton button : relevance) {
                if (button instanceof UnOrderlistEditButton && button.isMark) {
                    getRichEditor().setBullets();
                }
                if (button instanceof OrderlistEditButton && button.isMark) {
                    getRichEditor().setNumbers();
                }
                button.unMark();
            }
        }
    }
}
