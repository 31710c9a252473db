/*
 * Shows topic cards from list_item_topics through BaseQuickAdapter, using its own ViewHolder that
 * finds the card's views once. Each bind either loads the cover with Glide or hides it. It then
 * fills in the name, the info text, the author nickname and the favorite count.
 */
package com.valtelin.birdcampus.ui.user.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

public class NorUserTopicAdapter extends BaseQuickAdapter<Topic, NorUserTopicAdapter.ViewHolder> {
    public NorUserTopicAdapter() {
        super(R.layout.list_item_topics);
    }

    @Override
    protected void convert(ViewHolder helper, Topic item) {
        // Cancels any load still pending on this recycled image view, so a previous topic's cover
        // cannot arrive after the new row is bound.
        GlideApp.with(helper.imageView).clear(helper.imageView);

        // A null or empty cover URL hides the image. Otherwise the cover is loaded center-cropped,
        // showing image_fallback while loading and image_error if the load fails.
        if (TextUtils.isEmpty(item.getCover())) {
            helper.imageView.setVisibility(View.GONE);
        } else {
            helper.imageView.setVisibility(View.VISIBLE);
            GlideApp.with(helper.imageView)
                    .load(item.getCover())
                    .centerCrop()
                    .placeholder(R.drawable.image_fallback)
                    .error(R.drawable.image_error)
                    .fallback(R.drawable.image_fallback)
                    .into(helper.imageView);
        }
        helper.tvTitle.setText(item.getName());
        helper.tvDes.setText(item.getInfo());
        // Without an author the text is set to empty, so a recycled card does not keep another
        // topic's teacher name.
        if (item.getAuthor() != null)
            helper.tvTeacher.setText(item.getAuthor().getNickname());
        else
            helper.tvTeacher.setText("");

        helper.tvCollection.setText(helper.itemView.getResources()
                .getString(R.string.text_collections, item.getFavoriteCount()));
    }

    /**
     * Caches the five views found by id in the constructor, so convert reads fields instead of
     * repeating lookups.
     */
    static class ViewHolder extends BaseViewHolder {
        AspectRatioImageView imageView;
        TextView tvTitle;
        TextView tvDes;
        TextView tvTeacher;
        TextView tvCollection;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_picture);
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            tvCollection = itemView.findViewById(R.id.tv_collects);
        }
    }
}
