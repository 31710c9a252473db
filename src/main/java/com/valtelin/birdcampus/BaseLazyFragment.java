package com.valtelin.birdcampus;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment that loads when it is shown: onFragmentVisibleChange(true) comes once its view is
 * ready and whenever a pager shows it again, onFragmentVisibleChange(false) when a pager hides it.
 */
public class BaseLazyFragment extends BaseLoginFragment {

    /**
     * True until the subclass has loaded its first page.
     */
    protected boolean isFirstLoad = true;

    private boolean isViewReady;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewReady && changed) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        isViewReady = false;
        super.onDestroyView();
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
