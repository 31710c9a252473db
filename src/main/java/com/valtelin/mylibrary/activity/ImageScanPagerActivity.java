/*
 * Full-screen, swipeable image viewer, started through quickStart with a list of image sources and
 * a starting position; onCreate reads both extras, fills a ViewPager through MyPhotoAdapter and
 * keeps a "current of total" counter in step with page changes. Each page is a Bean holding its
 * inflated views, a TileDrawable and any pending Glide file download; instantiateItem builds one
 * and calls loadPic, and destroyItem tears it down. loadPic picks one of three paths from the
 * source string: GIFs go through Glide straight into the PinchImageView, http sources are
 * downloaded to a file and tiled, and anything else is tiled from a local file once the view has a
 * size. Tapping an image closes the viewer, and fades are used on entry and exit.
 */
package com.valtelin.mylibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.R;
import com.valtelin.mylibrary.imagescan.HugeImageRegionLoader;
import com.valtelin.mylibrary.imagescan.PinchImageView;
import com.valtelin.mylibrary.imagescan.TileDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览器(左右滑动)
 */
public class ImageScanPagerActivity extends Activity {

    /**
     * Intent extra key for the ArrayList<String> of image sources that onCreate reads back.
     */
    public static final String IMAGES = "images";
    /**
     * Intent extra key for the starting page; onCreate falls back to 0 when it is absent.
     */
    public static final String INDEX = "index";

    /**
     * 初始化图片浏览器
     *
     * @param context
     * @param images 图片url列表
     * @param index 开始显示第几个图片
     */
    public static void quickStart(Context context, List<String> images, int index) {
        // A null or empty list starts nothing, so this entry point never opens the viewer with
        // zero pages.
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ImageScanPagerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so an ArrayList is passed as it is and any
        // other List is copied element by element first; the index is not range-checked here.
        if (images instanceof ArrayList) {
            intent.putStringArrayListExtra(IMAGES, (ArrayList<String>) images);
        } else {
            int size = images.size();
            ArrayList<String> dataList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                dataList.add(images.get(i));
            }
            intent.putStringArrayListExtra(IMAGES, dataList);
        }
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fades the viewer in and leaves the outgoing screen without an animation; finish()
        // applies the matching fade-out.
        overridePendingTransition(android.R.anim.fade_in,0);
        setContentView(R.layout.activity_image_scan_pager);
        final ArrayList<String> mImages = getIntent().getStringArrayListExtra(IMAGES);
        final ViewPager pager = findViewById(R.id.pager);
        final TextView tvNum = findViewById(R.id.tv_num);

        pager.setAdapter(new MyPhotoAdapter(mImages));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions are zero-based, so the third of five pages formats the
                // indicator with 3 and 5.
                String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                tvNum.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int index = getIntent().getIntExtra(INDEX, 0);
        // A single image hides the counter. The listener reports only changes of page, so the text
        // for the starting page is set here.
        if (mImages.size() < 2) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(getString(R.string.viewpager_indicator, index + 1, pager.getAdapter().getCount()));
        }
        pager.setCurrentItem(index);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the fade-out replaces the default closing
        // transition.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    /**
     * Uses the page's Bean, not its view, as the key object, which is why isViewFromObject
     * compares against Bean.layout and destroyItem casts to Bean.
     */
    class MyPhotoAdapter extends PagerAdapter {

        private ArrayList<String> mImageUrl;

        public MyPhotoAdapter(ArrayList<String> imageUrls) {
            mImageUrl = imageUrls;
        }

        @Override
        public int getCount() {
            // A missing image list gives an empty pager instead of failing.
            return mImageUrl == null ? 0 : mImageUrl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((Bean) object).layout;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the layout is attached to the container at the end of
            // this method.
            View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_image_scan, null);
            final Bean bean = new Bean(layout);
            bean.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            loadPic(container.getContext(), bean, mImageUrl.get(position));
            container.addView(bean.layout);
            return bean;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Resets the zoom view, cancels any unfinished download so its callback cannot reach a
            // page being torn down, recycles the tile drawable, then detaches the layout.
            Bean bean = ((Bean) object);
            bean.imageView.reset();
            if (bean.fileTarget != null) {
                GlideApp.with(container.getContext()).clear(bean.fileTarget);
            }
            bean.tileDrawable.recycle();
            container.removeView(bean.layout);
        }

        private void loadPic(final Context context,final Bean bean,final String url) {
            // Runs at the start of every attempt, including retries from the error taps, so a
            // retry shows the spinner again.
            bean.progressBar.setVisibility(View.VISIBLE);
            bean.ivError.setVisibility(View.GONE);
            final TileDrawable tileDrawable = bean.tileDrawable;
            final PinchImageView imageView = bean.imageView;
            // The suffix is checked first, so a remote URL ending in .gif takes the GIF branch
            // rather than the download branch; the test is case-sensitive, so ".GIF" falls
            // through.
            if(url.endsWith(".gif")){
                GlideApp.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        bean.progressBar.setVisibility(View.GONE);
                        bean.ivError.setVisibility(View.VISIBLE);
                        // On failure a tap anywhere on the page retries the load; returning false
                        // lets Glide still deliver the failure to the ImageView target.
                        bean.layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPic(context, bean, url);
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the GifDrawable into the image view
                        // itself.
                        bean.progressBar.setVisibility(View.GONE);
                        bean.ivError.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);
            }else if(url.startsWith("http")){
                // Downloads the image to a file; the target is stored so destroyItem can clear it
                // if the page goes away first.
                bean.fileTarget = GlideApp.with(context).asFile().load(url).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        bean.progressBar.setVisibility(View.GONE);
                        bean.ivError.setVisibility(View.VISIBLE);
                        // Here the retry is bound to the error view only; returning true consumes
                        // the failure, so the SimpleTarget below never sees it.
                        bean.ivError.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPic(context, bean, url);
                            }
                        });
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // False hands the file on to the SimpleTarget below.
                        return false;
                    }
                }).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        bean.progressBar.setVisibility(View.GONE);
                        bean.ivError.setVisibility(View.GONE);
                        // The callback is registered before init, and it is the step that places
                        // the tiled drawable into the view.
                        tileDrawable.setInitCallback(new TileDrawable.InitCallback() {
                            @Override
                            public void onInit() {
                                imageView.setImageDrawable(tileDrawable);
                            }
                        });
                        // Uses the view's current width and height as the viewport, unlike the
                        // local-file branch, which waits for a non-zero layout.
                        tileDrawable.init(new HugeImageRegionLoader(context, Uri.fromFile(resource)), new Point(imageView.getWidth(), imageView.getHeight()));
                    }
                });
            }else{
                // Any other source is treated as a local path; a missing file shows the error view
                // with no retry listener attached.
                final File file = new File(url);
                if(!file.exists()){
                    bean.progressBar.setVisibility(View.GONE);
                    bean.ivError.setVisibility(View.VISIBLE);
                }else{
                    bean.progressBar.setVisibility(View.GONE);
                    bean.ivError.setVisibility(View.GONE);
                    tileDrawable.setInitCallback(new TileDrawable.InitCallback() {
                        @Override
                        public void onInit() {
                            imageView.setImageDrawable(tileDrawable);
                        }
                    });
                    // Skips layout passes with zero width or height and removes itself on the
                    // first sized pass, so init runs once; for example, a 1080x1920 pass calls
                    // init with Point(1080, 1920).
                    imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (right - left == 0 || bottom - top == 0) {
                                return;
                            }
                            v.removeOnLayoutChangeListener(this);
                            tileDrawable.init(new HugeImageRegionLoader(file), new Point(right - left, bottom - top));
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds one page's views and loading state; fileTarget stays null unless the http branch ran.
     */
    static class Bean {
        View layout;
        TileDrawable tileDrawable;
        PinchImageView imageView;
        ProgressBar progressBar;
        TextView ivError;
        Target<File> fileTarget;

        public Bean(View layout) {
            this.layout = layout;
            tileDrawable = new TileDrawable();
            imageView = layout.findViewById(R.id.iv_image);
            progressBar = layout.findViewById(R.id.progress);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivError = layout.findViewById(R.id.iv_error);
            ivError.setVisibility(View.GONE);
        }
    }


}
