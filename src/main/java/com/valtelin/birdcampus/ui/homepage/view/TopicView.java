/*
 * Shows a homepage topic as a single card with a rounded cover image and a formatted name; tapping
 * the card opens the topic screen for the current block. Content is drawn only in visible, from
 * the block given to setData. inVisible and onDestroy do nothing.
 */
package com.valtelin.birdcampus.ui.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.ui.homepage.topic.TopicActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

public class TopicView extends Block {

    private View mView;
    private AspectRatioImageView imageView;
    private TextView textView;
    public HomepageBlock mBlock;

    public TopicView(final Context context, LayoutInflater layoutInflater) {
        // A missing inflater is replaced by one from the given context.
        if(layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }

        mView = layoutInflater.inflate(R.layout.list_item_topic, null);
        imageView = (AspectRatioImageView) mView.findViewById(R.id.iv_picture);
        textView = (TextView) mView.findViewById(R.id.tv_topic_name);

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block is read at tap time, so the latest one passed to setData is used.
                TopicActivity.quickStartActivity(context, TopicView.this.getBlock());
            }
        });
    }

    @Override
    public HomepageBlock getBlock() {
        return mBlock;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void visible() {
        // Without a block nothing is drawn. Each call reloads the cover with disk caching and
        // corners rounded by 10 dp converted to pixels. One drawable serves as placeholder, error
        // and missing-cover image.
        if(mBlock != null) {
            textView.setText(textView.getResources().getString(R.string.text_topic, mBlock.getName()));
            GlideApp.with(imageView).load(mBlock.getCover())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_topic_fallback_error_place)
                    .error(R.drawable.image_topic_fallback_error_place)
                    .transform(new RoundedCorners(DensityUtil.convertDpToPixels(10, App.getContext())))
                    .fallback(R.drawable.image_topic_fallback_error_place)
                    .into(imageView);
        }
    }

    @Override
    public void inVisible() {

    }

    @Override
    public void onDestroy() {

    }

    public Block setData(HomepageBlock homepageBlock) {
        mBlock = homepageBlock;
        return this;
    }
}
