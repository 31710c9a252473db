/*
 * A LessonMaterialFragment subtype that adds no behaviour and is built with the same arguments.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.more;

import com.valtelin.birdcampus.ui.curriculum.lesson.material.LessonMaterialFragment;

/**
 * The lesson's "more" tab: its materials.
 */
public class MoreFragment extends LessonMaterialFragment {

    /**
     * Copies the arguments bundle a LessonMaterialFragment would get for lessonId, so both read
     * the lesson id the same way.
     */
    public static MoreFragment newInstance(String lessonId) {
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(LessonMaterialFragment.newInstance(lessonId).getArguments());
        return fragment;
    }
}
