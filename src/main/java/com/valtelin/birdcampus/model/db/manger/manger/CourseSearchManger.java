/*
 * Search history bound to type 2, so every inherited read, save and delete touches only type-2
 * records.
 */
package com.valtelin.birdcampus.model.db.manger.manger;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.manger.SearchManger;

public class CourseSearchManger extends SearchManger {
    public CourseSearchManger() {
        super(App.getContext());
    }

    @Override
    protected int getSearchType() {
        return 2;
    }
}
