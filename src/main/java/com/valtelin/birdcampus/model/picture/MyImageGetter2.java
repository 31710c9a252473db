/*
 * Feeds images to Html.fromHtml like MyImageGetter, returning an empty LevelListDrawable at once
 * and filling and sizing it when Glide delivers the bitmap. It then re-sets the TextView text so
 * the new bounds take effect. The constructor scans the same HTML for paragraphs that hold nothing
 * but one img tag. Images found there keep their natural size even when taller than the usual cap.
 * Matching is done by url substring, so the html given to the constructor should be the markup
 * that is later rendered.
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyImageGetter2 implements Html.ImageGetter {

    private TextView textView;
    private Context context;
    private float textHeight;
    /**
     * Cap on image height as a multiple of the text size, for example 92 px for a 40 px text size.
     */
    private float PICTURE_MAX_RATIO =  2.3f;
    private List<String> pIp;

    /**
     * html must not be null, since Pattern.matcher rejects null input; an empty string just yields
     * no standalone paragraphs.
     */
    public MyImageGetter2(Context context, String html,TextView textView) {
        this.context = context;
        this.textView = textView;
        this.textHeight = textView.getTextSize();
        //获取<p><img src=''></p>这种图片
        pIp = getPImgP(html);

    }

    @Override
    public Drawable getDrawable(final String url) {
        final LevelListDrawable mDrawable = new LevelListDrawable();
        GlideApp.with(context).asBitmap()
                .load(url)
                .placeholder(R.drawable.image_placeholder)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        BitmapDrawable mPosterDrawable = new BitmapDrawable(context.getResources(), bitmap);
                        mDrawable.addLevel(1, 1, mPosterDrawable);
                        int height ;
                        int width ;
                        if (mPosterDrawable.getIntrinsicHeight() < textHeight){
                            //如果图片高度小于字体大小，按照字体大小展示图片
                            height = (int) textHeight;
                            width = (int) (textHeight * mPosterDrawable.getIntrinsicWidth() / mPosterDrawable.getIntrinsicHeight());
                        }else if (mPosterDrawable.getIntrinsicHeight() > PICTURE_MAX_RATIO * textHeight){
                            // Only the over-cap branch consults showFullImage, so small images are
                            // still scaled up to the text size even when they stand alone in a
                            // paragraph.
                            if (showFullImage(url)) {
                                height = mPosterDrawable.getIntrinsicHeight();
                                width = mPosterDrawable.getIntrinsicWidth();
                            }else {
                                //如果图片高度大于字体大小的2.3倍，按照2.3倍展示图片
                                height = (int) (PICTURE_MAX_RATIO * textHeight);
                                width = (int) (PICTURE_MAX_RATIO * textHeight  * mPosterDrawable.getIntrinsicWidth() / mPosterDrawable.getIntrinsicHeight());
                            }
                        }else {
                            //如果图片高度在1-2.3倍字体大小之间，直接展示图片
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
    private boolean showFullImage(String url) {
        if (null == pIp || pIp.isEmpty()) return false;
        //如果包含才显示完整的图片
        for (String str : pIp) {
            // A plain substring test: the url only needs to appear somewhere in the matched
            // paragraph text.
            if (str.contains(url)) {
                return true;
            }
        }
        return false;
    }
    public static List<String> getPImgP(String html) {
        List<String> pIp = new ArrayList<>();
        // Matches a p element whose content is a single img tag with optional &nbsp; entities and
        // whitespace around it. For example, <p>&nbsp;<img src='a.png'></p> matches, while <p>text
        // <img src='a.png'></p> does not, because text precedes the img.
        Matcher mImage = Pattern.compile("<p>(&nbsp;){0,}[\\s]{0,}<img [^<>]+?>(&nbsp;){0,}[\\s]{0,}</p>").matcher(html);
        while (mImage.find()) {
            pIp.add(mImage.group());
        }
        return pIp;
    }

}
