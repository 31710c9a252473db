/*
 * Search history bound to type 1, so every inherited read, save and delete touches only type-1
 * records.
 */
package com.valtelin.birdcampus.model.db.manger.manger;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.manger.SearchManger;

public class ArticleSearchManger extends SearchManger {
    public ArticleSearchManger() {
        super(App.getContext());
    }

    @Override
    protected int getSearchType() {
        return 1;
    }

}
