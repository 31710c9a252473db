/*
 * A slide-in settings panel for a video player that offers fixed playback speeds and a set of
 * quality choices, reporting picks through two optional listeners. The panel starts hidden, and
 * show() and hide() play the two animations whose listeners switch its visibility and the animEnd
 * flag. setQulities builds one radio button per known quality, in a fixed order, into the grid.
 * Picking a quality checks that button, unchecks the others, notifies the listener and hides the
 * panel. A touch on this view while the panel is open and still closes it.
 */
package com.valtelin.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.valtelin.player.R;
import com.valtelin.player.utils.VideoUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p> Description：暂时没有使用
 */
@Deprecated
public class PlaySettingView extends FrameLayout {
    /**
     * The panel whose visibility the animations switch; its visibility and animEnd together decide
     * whether a touch closes it.
     */
    private View mainView;
    private GridLayout gridLayout;
    private Animation showAnim, hideAnim;
    /**
     * False while either animation runs and before the first one ends, so touches are only
     * consumed once the panel is fully shown.
     */
    private boolean animEnd = false;
    private RadioButton button1,button2,button3,button4;
    /**
     * Quality key to its button; updateQualityUi walks every entry to set the checked state.
     */
    private Map<String, RadioButton> mQuatities = new HashMap<>();

    public PlaySettingView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlaySettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaySettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Attaching to this view with true makes the layout's children reachable through
        // findViewById right after.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_settting,this,true);
        mainView = findViewById(R.id.layout_main);
        gridLayout = findViewById(R.id.layout_quality);
        // Hidden until the show animation starts, so the panel never appears without sliding in.
        mainView.setVisibility(View.INVISIBLE);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));

        button1 = findViewById(R.id.btn1);
        button2 = findViewById(R.id.btn2);
        button3 = findViewById(R.id.btn3);
        button4 = findViewById(R.id.btn4);
        // Each speed button sends one fixed rate (0.75, 1.0, 1.5 or 2.0); with no listener set the
        // click does nothing, and unlike a quality pick it does not hide the panel.
        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSpeedListener != null){
                    mOnSpeedListener.speed(0.75f);
                }
            }
        });
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSpeedListener != null){
                    mOnSpeedListener.speed(1.0f);
                }
            }
        });
        button3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSpeedListener != null){
                    mOnSpeedListener.speed(1.5f);
                }
            }
        });

        button4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSpeedListener != null){
                    mOnSpeedListener.speed(2.0f);
                }
            }
        });

        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.view_speed_show);
        hideAnim = AnimationUtils.loadAnimation(getContext(),R.anim.view_speed_hide);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible at the start rather than the end so the show animation is drawn.
                mainView.setVisibility(View.VISIBLE);
                animEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel stays VISIBLE for the whole hide animation and only turns INVISIBLE
                // here; animEnd being false in the meantime keeps onTouchEvent from starting the
                // hide again.
                mainView.setVisibility(View.INVISIBLE);
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



    }

    public void setOnSpeedListener(OnSpeedListener onSpeedListener){
        this.mOnSpeedListener = onSpeedListener;
    }


    private OnSpeedListener mOnSpeedListener;
    public interface OnSpeedListener{
        void speed(float value);
    }

    public void setOnQualityChangeListener(OnQualityChangeListener onQualityChangeListener){
        this.mOnQualityChangeListener = onQualityChangeListener;
    }
    private OnQualityChangeListener mOnQualityChangeListener;
    public interface OnQualityChangeListener{
        void quality(String qulity);
    }

    public void setQulities(List<String> qualities){
        // On null or empty input the existing buttons and map stay as they were.
        if(qualities == null || qualities.isEmpty()){
            return;
        }
        gridLayout.removeAllViews();
        // Unknown keys are dropped and repeats collapse to one button, so the grid may hold fewer
        // buttons than the list has entries.
        List<String> ss = sortQuality(qualities);
        for (int i = 0; i < ss.size(); i++) {
            String qulity = ss.get(i);
            RadioButton button = getRadioButton();
            button.setChecked(false);
            // The key goes in the tag so the shared click listener can tell which quality was
            // picked.
            button.setTag(qulity);
            button.setText(VideoUtils.getQulity(qulity));
            gridLayout.addView(button);
            // put replaces any earlier button stored under the same key.
            mQuatities.put(qulity, button);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    String quality = (String) view.getTag();
                    updateQualityUi(quality);
                    if(mOnQualityChangeListener !=null){
                        mOnQualityChangeListener.quality(quality);
                    }
                    // Hiding after notifying means a pick always closes the panel, whether or not
                    // a listener is set.
                    hide();
                }
            });
        }
    }

    /**
     * 更新清晰度的界面view
     * @param quality
     */
    private void updateQualityUi(String quality){
        // With an empty key the checked states are left unchanged instead of all being cleared.
        if(TextUtils.isEmpty(quality)){
            return;
        }
        for(String key : mQuatities.keySet()) {
            RadioButton button = mQuatities.get(key);
            if (TextUtils.equals(quality, key)) {
                button.setChecked(true);
            }else{
                button.setChecked(false);
            }
        }
    }

    /**
     * Orders by a fixed rank, FD, LD, SD, HD, 2K, 4K, OD, not by input order; for example ["HD",
     * "FD", "XX", "HD"] gives ["FD", "HD"], because unmatched keys stay null and each slot is
     * filled once.
     */
    private List<String> sortQuality(List<String> qualities){
        String fd = null;
        String ld = null;
        String sd = null;
        String hd = null;
        String k2 = null;
        String k4 = null;
        String od = null;
        for (String qulity:qualities) {
            if("FD".equals(qulity)){
                fd = "FD";
            }else if("LD".equals(qulity)){
                ld = "LD";
            }else if("SD".equals(qulity)){
                sd = "SD";
            }else if("HD".equals(qulity)){
                hd = "HD";
            }else if("2K".equals(qulity)){
                k2 = "2K";
            }else if("4K".equals(qulity)){
                k4 = "4K";
            }else if("OD".equals(qulity)){
                od = "OD";
            }
        }
        List<String> ls = new LinkedList<>();
        if(!TextUtils.isEmpty(fd)){
            ls.add(fd);
        }
        if(!TextUtils.isEmpty(ld)){
            ls.add(ld);
        }
        if(!TextUtils.isEmpty(sd)){
            ls.add(sd);
        }
        if(!TextUtils.isEmpty(hd)){
            ls.add(hd);
        }
        if(!TextUtils.isEmpty(k2)){
            ls.add(k2);
        }
        if(!TextUtils.isEmpty(k4)){
            ls.add(k4);
        }
        if(!TextUtils.isEmpty(od)){
            ls.add(od);
        }
        return ls;
    }


    private RadioButton getRadioButton(){
        // The grid is passed as parent only to build layout params; false leaves attaching to the
        // addView call in setQulities.
        return (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.quality,gridLayout,false);
    }

    public void show(String qulity){
        // The animation starts before the checks update, so the current quality is already marked
        // while the panel slides in.
        mainView.startAnimation(showAnim);
        updateQualityUi(qulity);
    }

    public void hide(){
        // Skips the animation when the panel is not visible, so calling hide on a closed panel
        // does nothing.
        if(mainView.getVisibility() == View.VISIBLE) {
            mainView.startAnimation(hideAnim);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a fully shown panel takes the touch and closes; otherwise the event goes to the
        // normal FrameLayout handling.
        if(mainView.getVisibility() == View.VISIBLE && animEnd){
            hide();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
