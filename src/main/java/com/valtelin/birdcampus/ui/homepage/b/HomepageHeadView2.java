/*
 * Builds the homepage header: it inflates a layout holding an image banner, two navigation buttons
 * and an error/loading strip, and lets the hosting fragment drive it. setBanner feeds the banner,
 * records whether there is anything to show, and wires each slide's click to openDiffPage, which
 * picks a destination by the entry's type code. The two buttons report to
 * HomepageHeadViewListener. Tapping the error text calls OnErrorClickListener and then switches to
 * the loading state. showLoadView, showError and showSucceedState toggle the same views. Listeners
 * may be set after construction, because each click checks them for null.
 */
package com.valtelin.birdcampus.ui.homepage.b;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBanner;
import com.valtelin.birdcampus.model.picture.BannerImageLoader;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.dialog.TextShowDialog;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 包含banner和精选
 */

public class HomepageHeadView2{

    private View mHeadView;
    Banner banner;

    private OnErrorClickListener mOnErrorClickListener;

    private HomepageHeadViewListener mListener;

    private Fragment mFragment;

    /**
     * Starts true, so needShowErrorState reports no data until setBanner receives a non-empty
     * list.
     */
    private boolean isNoData =true;//没有数据的一种情况

    private View mLayoutError;
    private View mLayoutLoading;
    private Button mTvError;

    public HomepageHeadView2(Fragment fragment, LayoutInflater inflater){
        // A null inflater falls back to one built from the fragment's context, so the fragment
        // must already have a context here.
        if(inflater==null){
            inflater=LayoutInflater.from(fragment.getContext());
        }
        mFragment=fragment;
        // The view is inflated with no parent, so the root's layout attributes are not applied
        // until the caller adds the view returned by getHeadView to a parent.
        mHeadView=inflater.inflate(R.layout.homapage2_headview, null);

        banner=mHeadView.findViewById(R.id.banner);
        mHeadView.findViewById(R.id.btn_blackboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.navigationToBlackBoard();
                }
            }
        });

        mHeadView.findViewById(R.id.btn_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.navigationToExercise();
                }
            }
        });

        banner.setImageLoader(new BannerImageLoader());
        banner.start();//先setImageLoader后再start

        mLayoutError = mHeadView.findViewById(R.id.layout_error);
        mLayoutLoading = mHeadView.findViewById(R.id.rl_loding_for_more);
        mTvError=mHeadView.findViewById(R.id.tv_error);
        // After notifying the listener, the tap hides the error text and shows the spinner at
        // once. The retry must later call showError or showSucceedState to leave that state.
        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnErrorClickListener!=null){
                    mOnErrorClickListener.onClick();
                }
                showLoadView();
            }
        });

        // The header starts with the error/loading container hidden.
        showSucceedState();
    }

    public View getHeadView(){
        return mHeadView;
    }

    public int getTop(){
        return mHeadView.getTop();
    }

    /**
     * Returns the banner height dimension in pixels, not the measured height of the whole header
     * view.
     */
    public float getHeight(Context context){
        return context.getResources().getDimension(R.dimen.homepage_banner_height);
    }

    public void bannerStarAutoPlay(){
        banner.startAutoPlay();
    }

    public void bannerStopAutoPlay(){
        banner.stopAutoPlay();
    }

    public void setHomepageHeadViewListener(HomepageHeadViewListener listener){
        mListener=listener;
    }

    /**
     * A null or empty list clears the banner and marks no data. Otherwise only each entry's image
     * URL goes to the banner, and a click looks up the original entry by the same position, so the
     * two lists line up index for index.
     */
    public void setBanner(List<HomepageBanner> date){
        if(date==null||date.isEmpty()){
            banner.update(Collections.<HomepageBanner>emptyList());
            isNoData=true;
        }else {
            List<String> images = new ArrayList<>(date.size());
            // Inside this loop, banner is the loop variable and hides the field. After the loop,
            // banner again refers to the Banner widget.
            for(HomepageBanner banner:date){
                images.add(banner.getImage());
            }
            banner.update(images);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The listener keeps this list, so the position from the banner indexes the
                    // same entries that produced the images.
                    openDiffPage(date.get(position));
                }
            });
            isNoData=false;
        }
    }

    //判断是否有数据需要展示
    public boolean needShowErrorState(){
        return isNoData;
    }

    /**
     * 根据类型跳转到不同页面
     */
    private void openDiffPage(HomepageBanner date){
        // 100 opens a course, 101 a lesson, 103 an article, 105 a question, 106 an answer and 108
        // a browser page with the title. 107 shows the body text in a dialog instead of
        // navigating. Any other code, such as 102, does nothing.
        switch (date.getType()){
            case 100:
                CourseActivity.startActivity(mFragment,date.getRef());
                break;
            case 101:
                LessonActivity.quickStart(mFragment.getActivity(),date.getRef());
                break;
            case 103:
                ArticleActivity.quickOpenActivity(mFragment,date.getRef());
                break;
            case 105:
                ScanQuestionActivity.quickJump(mFragment, date.getRef());
                break;
            case 106:
                ScanAnswerActivity.quickStart(mFragment.getContext(),date.getRef());
                break;
            case 107:
                new TextShowDialog(mFragment.getActivity()).show(date.getBody());
                break;
            case 108:
                BrowserActivity.quickStart(mFragment.getContext(),date.getRef(),date.getTitle());
                break;
        }
    }


    public interface OnErrorClickListener{
        void onClick();
    }

    public void setOnErrorClickListener(OnErrorClickListener listener){
        mOnErrorClickListener=listener;
    }

    /**
     * In the loading state the outer container stays visible to hold the spinner, and the error
     * text is hidden.
     */
    public void showLoadView(){
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutLoading.setVisibility(View.VISIBLE);
        mTvError.setVisibility(View.GONE);
    }

    /**
     * Only the outer container is hidden, and the inner views keep whatever visibility the last
     * state set. That is why showLoadView and showError each set all three views.
     */
    public void showSucceedState(){
        mLayoutError.setVisibility(View.GONE);
    }

    public void showError(String errorDes){
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutLoading.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(errorDes);
    }

    public interface HomepageHeadViewListener {

        void navigationToBlackBoard();

        void navigationToExercise();

        void navigationToMoreChoiceness();
    }
}
