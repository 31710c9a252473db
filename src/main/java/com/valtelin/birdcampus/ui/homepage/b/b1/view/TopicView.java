/*
 * Shows a homepage topic as a single image card with a caption, and a tap opens the topic screen
 * by the block's guid. setData must attach the block first, because the click handler reads
 * getBlock and visible only binds when a block is present. The cover is loaded with full disk
 * caching and a 10dp rounded-corner transform, using one drawable for placeholder, error and
 * missing URL. No request is started here, so inVisible and onDestroy do nothing.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

@Deprecated
public class TopicView extends Block {

    private View mView;
    private TextView textView;
    private AspectRatioImageView imageView;
    /**
     * Public field, also set through setData; it is null until then.
     */
    public HomepageBlock mBlock;

    public TopicView(final Context context, LayoutInflater inflater) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Inflated without a parent; the caller attaches it to a container later.
        mView = inflater.inflate(R.layout.list_item_topic, null);
        imageView = (AspectRatioImageView) mView.findViewById(R.id.iv_picture);
        textView = (TextView) mView.findViewById(R.id.tv_topic_name);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block is read when the card is tapped, not when it is built, so setData must
                // have run before the tap.
                TopicActivity.quickStart(context, getBlock().getGuid());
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
        // Binding happens here rather than in setData and runs again on every visible call, so a
        // block that is set but never shown keeps an empty caption.
        if (mBlock != null) {
            textView.setText(textView.getResources().getString(R.string.text_topic, mBlock.getName()));
            GlideApp
                    .with(imageView)
                    .load(mBlock.getCover())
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

    /**
     * Returns this so construction and data can be chained, as the manager does.
     */
    public Block setData(HomepageBlock block) {
        mBlock = block;
        return this;
    }
}
