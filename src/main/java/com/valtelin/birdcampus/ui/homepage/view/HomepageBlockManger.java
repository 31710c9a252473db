/*
 * Turns a list of HomepageBlock records into Block views in the same order: a ModuleView for type
 * 1 and a TopicView for any other type. A scrolling host passes the visible index range to
 * visibleRange, which shows those blocks and hides the rest. onDestroy tears every held block
 * down.
 */
package com.valtelin.birdcampus.ui.homepage.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomepageBlockManger {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Block> mBlocks;

    private boolean mHasData;

    public HomepageBlockManger(Context context) {
        mBlocks = new LinkedList<>();
        mHasData = false;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void onDestroy() {
        for (Block block:mBlocks) {
            block.onDestroy();
        }
    }

    /**
     * Marks data as received even for null input, then destroys and drops the previous blocks
     * before building new ones. The returned list is the manager's own list and is cleared by the
     * next call.
     */
    public List<Block> setData(List<HomepageBlock> datas) {
        mHasData = true;
        onDestroy();
        mBlocks.clear();
        if(datas == null) {
            return mBlocks;
        }

        for (int i=0; i < datas.size(); i++) {
            HomepageBlock homepageBlock = datas.get(i);
            if(homepageBlock.getType() == 1) {
                Block blockView = new ModuleView(mContext, mInflater).setModule(homepageBlock);
                mBlocks.add(blockView);
            } else {
                Block tableView = new TopicView(mContext, mInflater).setData(homepageBlock);
                mBlocks.add(tableView);
            }

        }
        return mBlocks;
    }

    public boolean hasData() {
        return mHasData;
    }

    public List<Block> getBlocks() {
        return mBlocks;
    }

    /**
     * first is inclusive and last exclusive. Example with five blocks, first 2 and last 10: last
     * is clamped to 5, blocks 2 to 4 get visible, and blocks 0 and 1 get inVisible. If first is at
     * or past the end, every block gets inVisible.
     */
    public void visibleRange(int first, int last) {
        if(mBlocks == null || mBlocks.isEmpty()) {
            return;
        }

        if(first > mBlocks.size()) {
            for (Block block:mBlocks) {
                block.inVisible();
            }
            return;
        }
        if(last > mBlocks.size()) {
            last = mBlocks.size();
        }

        List<Block> temps = new ArrayList<>();
        for (int i = first; i < last; i++) {
            Block view = mBlocks.get(i);
            view.visible();
            temps.add(view);
        }

        for (Block block:mBlocks) {
            if(!temps.contains(block)) {
                block.inVisible();
            }
        }
    }
}
