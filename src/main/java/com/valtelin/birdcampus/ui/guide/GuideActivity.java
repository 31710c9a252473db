/*
 * Pages through the guide images in a ViewPager and shows the enter button only on the last page.
 * The button starts MainActivity2 and finishes the guide, so back does not return to it. The
 * adapter creates each page's ImageView on demand and removes it when the pager releases that
 * page.
 */
package com.valtelin.birdcampus.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.MainActivity2;
import com.valtelin.birdcampus.R;

/**
 * The guide of the first launch: its pages, then the button on the last one opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Drawable ids in page order. Both the page count and the last-page check come from this
     * array, so adding a drawable adds a page.
     */
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = findViewById(R.id.viewPager);
        final Button btnEnter = findViewById(R.id.btn_enter);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                // FIT_XY stretches each image to fill the page, whatever the image's aspect ratio.
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last index shows the button, which is 2 for three pages. onPageSelected
                // does not fire for the initial page, so the button's starting visibility comes
                // from the layout.
                btnEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, MainActivity2.class));
                // Removes the guide from the back stack once the main screen has started.
                finish();
            }
        });
    }
}
