/*
 * Callback interface that passes a chosen grade and subject to a listener.
 */
package com.valtelin.birdcampus.ui.curriculum.index;

import com.valtelin.birdcampus.model.entity.GradeSubject;

public interface OnGradeChangeListener {
    /**
     * 年级改变回调
     *
     * @param gradeSubject 年级信息
     */
    void change(GradeSubject gradeSubject);
}
