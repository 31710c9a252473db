/*
 * Builds the homepage header: a banner carousel plus two navigation buttons whose clicks go to an
 * optional listener. setBanner passes image addresses to the banner and maps a tapped position
 * back to the HomepageBanner it came from. openDiffPage then picks what to open from that record's
 * type, using the hosting fragment for context. The host starts and stops auto-play through the
 * two banner methods.
 */
package com.valtelin.birdcampus.ui.homepage.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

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

public class HomepageHeadView2 {
    private Fragment mFragment;

    private View mHeadView;
    private HomepageHeadViewListener mListener;

    Banner banner;

    public HomepageHeadView2(Fragment fragment, LayoutInflater layoutInflater) {
        // Falls back to an inflater from the fragment's context when none is given.
        final LayoutInflater mLayoutInflater = layoutInflater == null ? LayoutInflater.from(fragment.getContext()) : layoutInflater;

        mFragment = fragment;
        // Inflated without a parent, so the root's layout params are not applied and the caller
        // must add the view returned by getHeadView to a container.
        mHeadView = mLayoutInflater.inflate(R.layout.homapage2_headview, null);
        banner = (Banner) mHeadView.findViewById(R.id.banner);

        mHeadView.findViewById(R.id.btn_blackboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set are ignored.
                if(mListener != null) {
                    mListener.navigationToBlackBoard();
                }
            }
        });

        mHeadView.findViewById(R.id.btn_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.navigationToExercise();
                }
            }
        });

        banner.setImageLoader(new BannerImageLoader());
        banner.start();
    }

    public View getHeadView() {
        return mHeadView;
    }

    public int getTop() {
        return mHeadView.getTop();
    }

    /**
     * Returns the banner height dimension in pixels, read from the given context's resources
     * rather than from the laid-out view.
     */
    public float getHeight(Context context) {
        return context.getResources().getDimension(R.dimen.homepage_banner_height);
    }

    public void bannerStarAutoPlay() {
        banner.startAutoPlay();
    }

    public void bannerStopAutoPlay() {
        banner.stopAutoPlay();
    }

    public void setHomepageHeadViewListener(HomepageHeadViewListener listener) {
        mListener = listener;
    }

    public void setBanner(final List<HomepageBanner> date) {
        // Null or empty input empties the banner and returns before any click listener is set.
        if(date == null || date.isEmpty()) {
            banner.update(Collections.<String>emptyList());
            return;
        }
        // Images are added in the same order as date, so a banner position indexes straight back
        // into date in the click handler.
        List<String> images = new ArrayList<>(date.size());
        for (HomepageBanner temp: date) {
            images.add(temp.getImage());
        }

        banner.update(images);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                openDiffPage(date.get(position));
            }
        });
    }

    /**
     * The parameter hides the banner field. Types 100, 101, 103, 105 and 106 each open one page
     * with the record's ref. 107 shows the body text in a dialog, and 108 opens a browser with the
     * ref and title. Any other type, such as 102, does nothing.
     */
    private void openDiffPage(HomepageBanner banner) {
        switch (banner.getType()) {
            case 100  : CourseActivity.startActivity(mFragment, banner.getRef()); break;
            case 101  : LessonActivity.quickStart(mFragment.getActivity(), banner.getRef()); break;
            case 103  : ArticleActivity.quickOpenActivity(mFragment, banner.getRef()); break;
            case 105  : ScanQuestionActivity.quickJump(mFragment, banner.getRef()); break;
            case 106  : ScanAnswerActivity.quickStart(mFragment.getContext(), banner.getRef()); break;
            case 107  : {
                TextShowDialog dialog = new TextShowDialog(mFragment.getActivity());
                dialog.show(banner.getBody());
            } break;
            case 108  : BrowserActivity.quickStart(mFragment.getContext(), banner.getRef(), banner.getTitle()); break;
        }
    }

    public interface HomepageHeadViewListener {
        public void navigationToExercise();
        public void navigationToBlackBoard();
        public void navigationToMoreChoiceness();
    }
}
