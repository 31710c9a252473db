/*
 * Search history bound to type 3, so every inherited read, save and delete touches only type-3
 * records.
 */
package com.valtelin.birdcampus.model.db.manger.manger;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.manger.SearchManger;

public class QuestionSearchManger extends SearchManger {
    public QuestionSearchManger() {
        super(App.getContext());
    }

    @Override
    protected int getSearchType() {
        return 3;
    }
}
