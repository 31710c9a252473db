/*
 * Defines draft storage: save or update, delete, list all, and fetch one draft by question id.
 */
package com.valtelin.birdcampus.model.db.draft;

import com.valtelin.birdcampus.model.db.Draft;

import java.util.List;

public interface DragManger {
    void saveOrUpdate(Draft draft);

    void delete(Draft draft);

    List<Draft> getAll();

    Draft get(String questionId);
}
