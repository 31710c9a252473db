/*
 * Fetches coupon pages through GetCouponsTaskImp and reports them to the view. refresh asks for
 * page 0 only when a user id is stored, and loadMore asks for the given page. Success and failure
 * go to the matching view callback, and a failure that needs login goes to navigationToLogin. A
 * refresh generation counter stops a load-more started before a completed refresh from appending
 * to the new list.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.coupons;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.GetCouponsTask;
import com.valtelin.birdcampus.network.task.user.imp.GetCouponsTaskImp;

import java.util.List;

public class CouponsPresenter implements CouponsContract.Presenter {

    private CouponsContract.View mView;
    private GetCouponsTask mGetCouponsTask;
    /**
     * Counts successful refreshes so far; it is bumped before the view sees the new first page.
     */
    private int mRefreshGeneration = 0;

    public CouponsPresenter(CouponsContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetCouponsTask = new GetCouponsTaskImp();
    }

    @Override
    public void onDestroy() {
        // Callbacks check mView, so results that arrive after this point are dropped.
        mView = null;
        mGetCouponsTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())){
            mView.navigationToLogin();
            return;
        }
        mGetCouponsTask.get(0, pageSize, new OnResultListener<List<Coupon>, NetworkError>() {
            @Override
            public void onSuccess(List<Coupon> coupons) {
                mRefreshGeneration++;
                if (mView != null) mView.refreshSucceed(coupons);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null){
                    if (error.needLogin()){
                        mView.navigationToLogin();
                    }else{
                        mView.refreshFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(int pageIndex,int pageSize) {
        // Example: a load-more starts at generation 3, and a refresh succeeds meanwhile and makes
        // it 4, so the older page is ignored on success.
        final int generation = mRefreshGeneration;
        mGetCouponsTask.get(pageIndex, pageSize, new OnResultListener<List<Coupon>, NetworkError>() {
            @Override
            public void onSuccess(List<Coupon> coupons) {
                if (mView != null && generation == mRefreshGeneration) mView.loadMoreSucceed(coupons);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null){
                    if (error.needLogin()){
                        mView.navigationToLogin();
                    }else{
                        mView.loadMoreFailure(error.getMessage());
                    }
                }
            }
        });
    }
}
