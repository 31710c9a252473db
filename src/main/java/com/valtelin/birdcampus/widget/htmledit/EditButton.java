package com.valtelin.birdcampus.widget.htmledit;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * One formatting button of the HTML editor's toolbar. A tap runs handle(); a button can be marked
 * (shown selected) while its format is on. Related buttons (headings and lists exclude each other)
 * are in relevance.
 */
public abstract class EditButton {
    protected final ImageView mEditButton;
    protected final RichEditorBridge mRichEditor;
    protected final List<EditButton> relevance = new ArrayList<>();
    public boolean isMark;

    public EditButton(ImageView editButton, RichEditorBridge richEditor) {
        mEditButton = editButton;
        mRichEditor = richEditor;
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handle();
            }
        });
        show();
    }

    public abstract void handle();

    protected RichEditor getRichEditor() {
        return mRichEditor.getRichEditor();
    }

    /**
     * Buttons whose format this one's format replaces.
     */
    public void addRelevance(EditButton... buttons) {
        for (EditButton button : buttons) {
            if (button != this && !relevance.contains(button)) {
                relevance.add(button);
            }
        }
    }

    /**
     * Flips the mark; returns whether the button is marked now.
     */
    public boolean changeMark() {
        isMark = !isMark;
        show();
        return isMark;
    }

    public void mark() {
        isMark = true;
        show();
    }

    public void unMark() {
        isMark = false;
        show();
    }

    private void show() {
        mEditButton.setSelected(isMark);
        mEditButton.setAlpha(isMark ? 1f : 0.55f);
    }
}
