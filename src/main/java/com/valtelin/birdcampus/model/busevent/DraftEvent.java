/*
 * Immutable event carrying a Draft plus a flag marking whether the change was a deletion.
 */
package com.valtelin.birdcampus.model.busevent;

import com.valtelin.birdcampus.model.db.entity.Draft;

/**
 * 草稿修改成功Event
 */
public class DraftEvent {

    public final Draft draft;
    public final boolean delete;

    public DraftEvent(boolean delete, Draft draft) {
        this.delete = delete;
        this.draft = draft;
    }
}
