/*
 * Supplies images for Html.fromHtml text in a TextView. Each img url gets an empty
 * LevelListDrawable right away while Glide loads the bitmap asynchronously. When the bitmap
 * arrives, it is added as level 1 and sized relative to the TextView's text size, and the text is
 * re-set so the span is laid out again. MyImageGetter2 holds the same logic plus an extra
 * full-size rule for images that stand alone in a paragraph.
 */
package com.valtelin.birdcampus.model.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.GlideApp;

@Deprecated
public class MyImageGetter implements Html.ImageGetter {

    private TextView textView;
    private Context context;
    private float textHeight;
    /**
     * Upper bound on image height, as a multiple of the text size in pixels.
     */
    private float PICTURE_MAX_RATIO = 2.3f;

    public MyImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        this.textHeight = textView.getTextSize();


    }

    @Override
    public Drawable getDrawable(String url) {
        final LevelListDrawable mDrawable = new LevelListDrawable();
        GlideApp.with(context).asBitmap().load(url)
        .placeholder(R.drawable.image_placeholder)
        .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        BitmapDrawable mPosterDrawable = new BitmapDrawable(context.getResources(), bitmap);
                        mDrawable.addLevel(1, 1, mPosterDrawable);
                        int height ;
                        int width ;
                        // Heights below the text size are scaled up and heights above 2.3 times it
                        // are scaled down, keeping the aspect ratio. With a 40 px text size, a
                        // 20x10 image becomes 80x40, a 300x200 image becomes 138x92, and a 60x60
                        // image stays as it is.
                        if (mPosterDrawable.getIntrinsicHeight() < textHeight){
                            height = (int) textHeight;
                            width = (int) (textHeight * mPosterDrawable.getIntrinsicWidth() / mPosterDrawable.getIntrinsicHeight());
                        }else if (mPosterDrawable.getIntrinsicHeight() > PICTURE_MAX_RATIO * textHeight){
                            height = (int) (PICTURE_MAX_RATIO * textHeight);
                            width = (int) (PICTURE_MAX_RATIO * textHeight  * mPosterDrawable.getIntrinsicWidth() / mPosterDrawable.getIntrinsicHeight());
                        }else {
                             height = mPosterDrawable.getIntrinsicHeight();
                             width = mPosterDrawable.getIntrinsicWidth();
                        }
                        mDrawable.setBounds(0, 0, width, height);
                        mDrawable.setLevel(1);
                        // re-set the text so the TextView lays out the image with its new bounds
                        textView.invalidate();
                        textView.setText(textView.getText());
                    }
                });
        return mDrawable;
    }
}
