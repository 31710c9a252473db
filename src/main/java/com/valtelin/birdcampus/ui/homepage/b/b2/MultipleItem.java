/*
 * Wraps one homepage list row for BaseQuickAdapter's multi-type support and picks the row type
 * from the constructor used. A HomepageBlock becomes a module or a topic, a DayChoice becomes an
 * answer, an article or UNKNOWN, and the String constructor makes a choice label. For module rows
 * it lazily creates a ModuleHelper behind a soft reference and forwards visible and inVisible
 * calls to it.
 */
package com.valtelin.birdcampus.ui.homepage.b.b2;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.ui.homepage.b.b2.helper.ModuleHelper;

import java.lang.ref.SoftReference;

public class MultipleItem implements MultiItemEntity {
    public static final int TYPE_TOPIC = 1;//主题
    public static final int TYPE_MODULE = 2;//模块(几门)
    public static final int TYPE_CHOICE_LABEL = 3;//精选
    public static final int TYPE_ARTICLE = 4;//文章
    public static final int TYPE_ANSWER = 5;//问题解答
    /**
     * Type of rows built with the no-argument constructor or from a DayChoice that is neither a
     * question nor an article.
     */
    public static final int UNKNOWN = -1;

    private int type = UNKNOWN;

    private HomepageBlock mHomepageBlock;
    private DayChoice mDayChoice;
    private SoftReference<ModuleHelper> mSoftReference;


    public MultipleItem() {

    }

    /**
     * 精选
     */
    public MultipleItem(String text) {
        // The text argument is not kept; only the type is set.
        type = TYPE_CHOICE_LABEL;
    }

    public MultipleItem(HomepageBlock choice) {
        mHomepageBlock = choice;
        // Block type 1 gives a module; any other value gives a topic.
        if (mHomepageBlock.getType() == 1) {
            type = TYPE_MODULE;
        } else {
            type = TYPE_TOPIC;
        }
    }

    public MultipleItem(DayChoice dayChoice) {
        mDayChoice = dayChoice;
        // The question check comes first, so a choice that is both a question and an article
        // becomes an answer row.
        if (mDayChoice.isQuestion()) {
            type = TYPE_ANSWER;
        } else if (mDayChoice.isArticle()) {
            type = TYPE_ARTICLE;
        } else {
            type = UNKNOWN;
        }
    }

    @Override
    public int getItemType() {
        return type;
    }

    public HomepageBlock getHomepageBlock() {
        return mHomepageBlock;
    }

    public DayChoice getDayChoice() {
        return mDayChoice;
    }


    public void visible(View view) {
        if (type == TYPE_MODULE) {
            // The helper is rebuilt when none was created yet or the soft reference has been
            // cleared by the garbage collector.
            if (mSoftReference == null || mSoftReference.get() == null) {
                mSoftReference = new SoftReference<ModuleHelper>(new ModuleHelper(mHomepageBlock));
            }
            mSoftReference.get().visible(view);
        }
    }

    public void inVisible() {
        // Does nothing when no live helper exists, since nothing was made visible.
        if (type == TYPE_MODULE) {
            if (mSoftReference != null && mSoftReference.get() != null) {
                mSoftReference.get().inVisible();
            }
        }
    }


}
