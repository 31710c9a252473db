/*
 * Declares the draft-store operations (save or update, delete, list all, fetch by id) that
 * AnswerDraftManger implements.
 */
package com.valtelin.birdcampus.model.logic;

import com.valtelin.birdcampus.model.entity.draft.Draft;

import java.util.List;

public interface DragManger {

    /**
     *  保存草稿箱信息
     */
    void saveOrUpdate( Draft draft );

    /**
     *  删除指定信息
     */
    void delete( Draft draft );

    /**
     * 获取所有草稿
     */
    List<Draft> getAll();

    /**
     * 获取具体的草稿信息
     */
    Draft get(String id);

}
