/*
 * Subclasses the course-material fragment so it can appear as its own tab, reusing the parent's
 * behaviour and argument layout unchanged.
 */
package com.valtelin.birdcampus.ui.curriculum.course.more;

import com.valtelin.birdcampus.ui.curriculum.course.material.CourseMaterialFragment;

/**
 * The course's "more" tab: its materials.
 */
public class MoreFragment extends CourseMaterialFragment {

    public static MoreFragment newInstance(String courseId) {
        MoreFragment fragment = new MoreFragment();
        // Builds a parent instance only to copy its argument bundle, so the argument keys stay
        // defined in one place.
        fragment.setArguments(CourseMaterialFragment.newInstance(courseId).getArguments());
        return fragment;
    }
}
