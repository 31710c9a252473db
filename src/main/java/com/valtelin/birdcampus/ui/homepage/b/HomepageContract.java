/*
 * Defines the contract between the homepage screen and its presenter. refresh delivers banners and
 * blocks together as one HomepageEntity, and loadMore delivers further DayChoice pages; each path
 * reports success or failure back through the View.
 */
package com.valtelin.birdcampus.ui.homepage.b;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBanner;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;

import java.util.List;

public interface HomepageContract {

    /**
     * Each succeed flag tells whether its list was filled. The presenter only sets a list when its
     * flag is true, so a list can be null even on a successful refresh.
     */
    class HomepageEntity{
        public boolean bannnerSucceed;//是否是成功的
        public boolean blocksSucceed;
        public List<HomepageBanner> banners;
        public List<HomepageBlock> blocks;
    }

    interface View extends BaseView<Presenter>{

        void refreshSucceed(HomepageEntity entity);

        void refreshFailure(String error);

        void loadMoreSucceed(List<DayChoice> dayChoices);

        void loadMoreFailure(String error);

    }

    interface Presenter extends BasePresenter{

        void refresh(int homeGroupId,int num);

        void loadMore(int homeGroupId,int start,int count);

        void attach(View view);
    }


}
