/*
 * A container that shows one playback tip at a time over the player: preparing, buffering, error,
 * completion, no purchase, no permission or mobile network. Each tip view is created on its first
 * request, added to this layout and kept for reuse. Most show methods first call hideAllView so
 * earlier tips are cleared, then show their own view. Buttons in the tips are forwarded to one
 * optional OnTipsListener.
 */
package com.valtelin.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.valtelin.player.R;
import com.valtelin.player.view.tipsview.BufferLoadingView;
import com.valtelin.player.view.tipsview.ErrorView;
import com.valtelin.player.view.tipsview.NetChangeView;
import com.valtelin.player.view.tipsview.NoPermitView;
import com.valtelin.player.view.tipsview.PlayCompleteView;
import com.valtelin.player.view.tipsview.PreparePlayView;
import com.valtelin.player.view.tipsview.PrepareView;

public class TipsView extends FrameLayout {

    /**
     * Each field is null until its show method first runs; after that the same instance is reused,
     * except mReadyView, which finishPrepare removes and clears.
     */
    private BufferLoadingView mLoadingView;
    private PrepareView mReadyView;
    private PreparePlayView mPreparePlayView;
    private ErrorView mErrorView;
    private PlayCompleteView mPlayCompleteView;
    /**
     * Two separate NoPermitView instances, each with its own texts and callback, so the purchase
     * and permission tips never share state.
     */
    private NoPermitView mNotBuyView, mNoPermitView;
    private NetChangeView mMobileView;



    /**
     * Neither constructor inflates anything; the layout stays empty until a show method adds a
     * tip.
     */
    public TipsView(@NonNull Context context) {
        super(context);
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each callback fires only from a tip's button and only when a listener has been set.
     */
    public interface OnTipsListener{
        void relieve();
        void buy();
        void mobileContinue();
        void replay();
        void onErrorRecover();
        void preparePlay();
    }

    private OnTipsListener mOnTipsListener;

    public void setOnTipsListener(OnTipsListener onTipsListener) {
        this.mOnTipsListener = onTipsListener;
    }

    public void preparePlay(){
        hideAllView();
        if(mPreparePlayView == null){
            mPreparePlayView = new PreparePlayView(getContext());
            mPreparePlayView.setOnPreparePlayListener(new PreparePlayView.OnPreParePlayListener() {
                @Override
                public void prepare() {
                    if(mOnTipsListener != null){
                        mOnTipsListener.preparePlay();
                    }
                }
            });
            // Fills the whole container, like the other full-screen tips.
            addSubView2(mPreparePlayView);
        }
        mPreparePlayView.show();
    }

    public void prepare(){
        hideAllView();
        if(mReadyView == null){
            mReadyView = new PrepareView(getContext());
            addSubView2(mReadyView);
        }
        mReadyView.show();
    }

    public void prepare(String tips){
        hideAllView();
        if(mReadyView == null){
            mReadyView = new PrepareView(getContext());
            addSubView2(mReadyView);
        }
        mReadyView.show(tips);
    }

    /**
     * Removes the prepare view instead of hiding it, so the next prepare call builds and adds a
     * fresh one.
     */
    public void finishPrepare(){
        if(mReadyView != null){
            removeView(mReadyView);
            mReadyView = null;
        }
    }

    /**
     * 开始缓冲
     */
    public void showBufferStart(){
        // Only the prepare tip is hidden here, so any other tip on screen stays visible alongside
        // the loading view.
        hidePrepare();
        if(mLoadingView == null){
            mLoadingView = new BufferLoadingView(getContext());
            // The loading view is the one tip added wrapped and centred rather than filling the
            // container.
            addSubView(mLoadingView);
        }
        mLoadingView.showLoadingBegin();
    }

    /**
     * 缓冲进度
     * @param value
     */
    public void showBufferProgress(int value){
        // Does nothing until showBufferStart has created the loading view; showBufferEnd behaves
        // the same way.
        if(mLoadingView != null){
            mLoadingView.showLoadingProgress(value);
        }
    }

    /**
     * 缓冲结束
     */
    public void showBufferEnd(){
        if(mLoadingView != null){
            mLoadingView.showLoadEnd();
        }
    }

    public boolean isShowMobileTip(){
        // True only when the mobile tip exists and is VISIBLE; a tip never created counts as not
        // shown.
        return mMobileView != null && mMobileView.getVisibility() == View.VISIBLE;
    }

    /**
     * 界面错误提示
     * @param position
     * @param extra
     * @param errorStr
     */
    public void showPlayError(int position, int extra, String errorStr){
        hideAllView();
        if(mErrorView == null){
            mErrorView = new ErrorView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            // Added with full size and centre gravity directly instead of through addSubView2.
            addView(mErrorView,params);
            mErrorView.setOnTipErrorListener(new ErrorView.OnTipErrorListener() {
                @Override
                public void click() {
                    if(mOnTipsListener != null){
                        mOnTipsListener.onErrorRecover();
                    }
                }
            });
        }
        // position and errorStr fill the play_error resource as its format arguments, in that
        // order.
        String tips = getResources().getString(R.string.play_error,position,errorStr);
        mErrorView.setErrorMsg(tips);
    }

    public void showPlayComplete(){
        hideAllView();
        if(mPlayCompleteView == null){
            mPlayCompleteView = new PlayCompleteView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            addView(mPlayCompleteView,params);
            mPlayCompleteView.setOnTipReplayListener(new PlayCompleteView.OnTipReplayListener() {
                @Override
                public void replay() {
                    if(mOnTipsListener != null){
                        mOnTipsListener.replay();
                    }
                }
            });
        }
        mPlayCompleteView.show();
    }

    /**
     * 未购买
     */
    public void showNotBuy(){
        hideAllView();
        if(mNotBuyView == null){
            mNotBuyView = new NoPermitView(getContext());
            addSubView2(mNotBuyView);
            mNotBuyView.setOnTipNoPermitListener(new NoPermitView.OnTipNoPermitListener() {
                @Override
                public void relieve() {
                    if(mOnTipsListener != null){
                        mOnTipsListener.buy();
                    }
                }
            });
        }
        // Shows the not-purchased message with the buy-course button label from resources.
        mNotBuyView.show("你还没有购买加入课程",getResources().getString(R.string.btn_buy_course));
    }

    /**
     * 未授权
     */
    public void showNoPermit(){
        hideAllView();
        if(mNoPermitView == null){
            mNoPermitView = new NoPermitView(getContext());
            addSubView2(mNoPermitView);
            mNoPermitView.setOnTipNoPermitListener(new NoPermitView.OnTipNoPermitListener() {
                @Override
                public void relieve() {
                    if(mOnTipsListener != null){
                        mOnTipsListener.relieve();
                    }
                }
            });
        }

        // The same view type reused for the expired or invalid authorization message, with its own
        // button text.
        mNoPermitView.show("鉴权过期或失效，请重新获取","获取");
    }

    /**
     * 网络提示
     * @param size
     */
    public void showMobile(long size){
        hideAllView();
        if(mMobileView == null){
            mMobileView = new NetChangeView(getContext());
            addSubView2(mMobileView);
            mMobileView.setOnTipNetListener(new NetChangeView.OnTipNetListener() {
                @Override
                public void play() {
                    if(mOnTipsListener != null){
                        mOnTipsListener.mobileContinue();
                    }
                }

            });
        }
        // The size is handed over on every call, so a reused tip shows the latest value.
        mMobileView.setTextDescription(size);
        mMobileView.show();
    }

    /**
     * 添加新view
     * @param view
     */
    private void addSubView(View view){
        // Wraps the view and centres it inside the container.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(view,params);
    }

    private void addSubView2(View view){
        // Stretches the view over the whole container.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(view,params);
    }


    /**
     * Covers every tip field, so after this call no tip that was VISIBLE stays visible.
     */
    public void hideAllView(){
        hidePreparePlayView();
        hideLoadingView();
        hideErrorView();
        hidePlayCompleteView();
        hideNoPermitView();
        hideNotBuyView();
        hideMobileView();
        hidePrepare();
    }

    public void hidePreparePlayView(){
        // Switches only a VISIBLE view to GONE; a view that is INVISIBLE or already GONE, or still
        // null, is left as it is. The other hide methods follow the same rule.
        if(mPreparePlayView != null && mPreparePlayView.getVisibility() == View.VISIBLE){
            mPreparePlayView.setVisibility(View.GONE);
        }
    }

    public void hideLoadingView(){
        if(mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE){
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public void hideErrorView(){
        if(mErrorView != null && mErrorView.getVisibility() == View.VISIBLE){
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void hidePlayCompleteView(){
        if(mPlayCompleteView != null && mPlayCompleteView.getVisibility() == View.VISIBLE){
            mPlayCompleteView.setVisibility(View.GONE);
        }
    }

    public void hideNotBuyView(){
        if(mNotBuyView != null && mNotBuyView.getVisibility() == View.VISIBLE){
            mNotBuyView.setVisibility(View.GONE);
        }
    }

    public void hideNoPermitView(){
        if(mNoPermitView != null && mNoPermitView.getVisibility() == View.VISIBLE){
            mNoPermitView.setVisibility(View.GONE);
        }
    }

    public void hideMobileView(){
        if(mMobileView != null && mMobileView.getVisibility() == View.VISIBLE){
            mMobileView.setVisibility(View.GONE);
        }
    }

    public void hidePrepare(){
        if(mReadyView != null && mReadyView.getVisibility() == View.VISIBLE){
            mReadyView.setVisibility(View.GONE);
        }
    }
}
