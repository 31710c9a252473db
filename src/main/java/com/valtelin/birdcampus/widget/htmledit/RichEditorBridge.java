/*
 * Lets edit buttons reach the RichEditor instance they apply formatting to.
 */
package com.valtelin.birdcampus.widget.htmledit;

import jp.wasabeef.richeditor.RichEditor;

public interface RichEditorBridge {
    RichEditor getRichEditor();
}
