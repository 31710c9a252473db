/*
 * Search history bound to type 0, so every inherited read, save and delete touches only type-0
 * records.
 */
package com.valtelin.birdcampus.model.db.manger.manger;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.manger.SearchManger;

public class GlodeSearchManger extends SearchManger {
    public GlodeSearchManger() {
        super(App.getContext());
    }

    @Override
    protected int getSearchType() {
        return 0;
    }
}
