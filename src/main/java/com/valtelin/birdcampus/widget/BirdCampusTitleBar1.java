/*
 * Title bar built as a FrameLayout that inflates R.layout.titlebar_style1 into itself and then
 * fills its title from an XML attribute. Callers can later change the title text and attach a
 * back-button listener, but no hook for title clicks is offered.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;

/**
 * @Explain 标题栏，提供设置返回点击，不提供设置标题点击
 */

public class BirdCampusTitleBar1 extends FrameLayout{

     /**
      * Back button and title view, looked up in the inflated layout by init; both stay null until
      * init has run.
      */
     private ImageView mBacView;
     private TextView mTitle;

    public BirdCampusTitleBar1(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before parseStyle, because parseStyle writes into mTitle, which only init
        // looks up.
        init();
        parseStyle(attrs);
    }

    public BirdCampusTitleBar1(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Same inflate-then-parse order as the three-argument constructor.
        super(context, attrs);
        init();
        parseStyle(attrs);
    }

    /**
     * 初始化标题栏
     */
    private void init(){
        //注意，这个inflate会返回一个view，这个view是布局中表示框架布局的那个view
        View.inflate(getContext(), R.layout.titlebar_style1,this);
        mBacView = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void parseStyle(AttributeSet attrs){
        if (attrs != null){
            // Reads index 0 of the BirdCampusTitleBar styleable array; if that attribute is
            // absent, getString returns null and the title shows empty.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BirdCampusTitleBar);
            String title = typedArray.getString(0);
            mTitle.setText(title);
            // Returns the TypedArray to the framework pool; it must not be read after this call.
            typedArray.recycle();
        }
    }

    public void setTitle(String name){
        mTitle.setText(name);
    }

    /**
     * The int is treated as a string resource id, not as a number to display.
     */
    public void setTitle(int resId){
        mTitle.setText(resId);
    }

    /**
     * 设置返回按钮点击监听
     * @param listener
     */
    public void setBackClickListener(OnClickListener listener){
        mBacView.setOnClickListener(listener);
    }

}
