/*
 * Shows up to three images side by side in equal-width cells with a 3dp gap, each cell three
 * quarters as tall as it is wide. The three ImageView children are created once in init and
 * reused. Both setImageUrls overloads turn beans into thumbnail strings and pass them to
 * setImageUrls2, which clears every child, loads the first count URLs with Glide and tags each
 * child with its index. onMeasure derives the cell size from the available width, and onLayout
 * shows and positions only the first count children. A click reports that stored index.
 */
package com.valtelin.birdcampus.widget.average;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.mylibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：均分的ImageView
 */


public class AverageImageViewLayout extends ViewGroup {

    /**
     * Number of children created in init and the upper bound for count, so URLs past the third are
     * ignored.
     */
    public static final int SIZE = 3; // 只支持3个画面
    /**
     * Cell height as a fraction of cell width, applied in onMeasure.
     */
    private final double ratio = 0.75; // 高度与宽度的比值

    private int width;
    private int height;
    /**
     * Gap in pixels between neighbouring cells, 3dp converted once in init.
     */
    private int division;
    /**
     * Number of children shown and laid out, min(list size, SIZE), assigned only when
     * setImageUrls2 receives a non-null list.
     */
    private int count;
    private List<ImageBean> mImageUrls;
    private List<String> mImageUrls2;

    public OnImageClickListener mImageClickListener;
    private boolean isImageClick = true;

    public interface OnImageClickListener {
        void click(int position);
    }

    public void setImageClickEnabled(boolean imageClickEnabled) {
        isImageClick = imageClickEnabled;
    }

    public AverageImageViewLayout(Context context) {
        super(context);
        init();
    }

    public AverageImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Children live for the whole lifetime of the view, so later calls only change what they
     * display and whether they are shown.
     */
    private void init() {
        division = dip2px(getContext(), 3.0F);

        for (int i = 0; i < SIZE; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageClickListener != null) {
                        // The tag is the child's index, written by setImageUrls2 before the image
                        // is loaded.
                        mImageClickListener.click((Integer) v.getTag(R.id.tag_first));
                    }
                }
            });

            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(imageView);
        }
    }


    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mImageClickListener = listener;
    }


    public void setImageUrls(List<ImageBean> mImageUrls) {
        this.mImageUrls = mImageUrls;
        // A null bean list becomes an empty string list, so setImageUrls2 sets count to 0 and
        // every cell ends up hidden.
        List<String> imageUrls2 = new ArrayList<>(null == mImageUrls ? 0 : mImageUrls.size());
        for (int i = 0; mImageUrls != null && i < mImageUrls.size(); i++) {
            imageUrls2.add(mImageUrls.get(i).getThumbnail());
        }
        setImageUrls2(imageUrls2, null);
    }

    public void setImageUrls(List<ImageBean> mImageUrls, RequestOptions options) {
        this.mImageUrls = mImageUrls;
        List<String> imageUrls2 = new ArrayList<>(null == mImageUrls ? 0 : mImageUrls.size());
        for (int i = 0; mImageUrls != null && i < mImageUrls.size(); i++) {
            imageUrls2.add(mImageUrls.get(i).getThumbnail());
        }
        setImageUrls2(imageUrls2, options);
    }

    public void setImageUrls2(List<String> imageUrls) {
        setImageUrls2(imageUrls, null);
    }

    public void setImageUrls2(List<String> imageUrls, RequestOptions options) {

        this.mImageUrls2 = imageUrls;

        // Clearing all three children, not just the new count, cancels pending Glide loads into
        // cells that will now be hidden.
        for (int i = 0; i < SIZE; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            GlideApp.with(imageView)
                    .clear(imageView);
            // Clickability is only switched off here; nothing in this class turns it back on.
            if (!isImageClick) {
                imageView.setClickable(false);
            }
        }

        if (mImageUrls2 != null) {
            // For example, five URLs give count 3 and two URLs give count 2.
            count = mImageUrls2.size() <= SIZE ? mImageUrls2.size() : SIZE;

            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setTag(R.id.tag_first, i);
                // Without caller options, a fixed placeholder, error and fallback image, center
                // crop and full disk caching are used.
                if (null == options) {
                    GlideApp.with(imageView)
                            .load(mImageUrls2.get(i))
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_error)
                            .fallback(R.drawable.image_fallback)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                } else {
                    GlideApp.with(imageView)
                            .load(mImageUrls2.get(i))
                            .apply(options)
                            .into(imageView);
                }
            }
        }
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // A width spec of size 0 falls back to the full screen width.
        if (widthSize <= 0) {
            widthSize = getResources().getDisplayMetrics().widthPixels;
        }

        // Example: widthSize 1080 and division 9 give width (1080 - 18) / 3 = 354 and height (int)
        // 265.5 = 265.
        width = (widthSize - (SIZE - 1) * division) / SIZE;
        height = (int) (width * ratio);

        // The measured height is one row; the children are not measured and receive their bounds
        // directly in onLayout.
        setMeasuredDimension(widthSize, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Hiding every child first means that cells beyond count stay invisible when the list
        // shrinks.
        for (int i = 0; i < SIZE; i++) { // 选择count范围内View，设置其余View不可见
            View imageView = getChildAt(i);
            imageView.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < count; i++) { // 给范围内的View设置位置参数
            View imageView = getChildAt(i);
            imageView.setVisibility(View.VISIBLE);
            // With width 354 and division 9, child 2 starts at x = 726 and ends at 1080.
            int x = i * (width + division);
            imageView.layout(x, 0, x + width, height);
        }
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; 3dp at density 2.75 gives 8.25 +
     * 0.5 = 8.75, so 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
