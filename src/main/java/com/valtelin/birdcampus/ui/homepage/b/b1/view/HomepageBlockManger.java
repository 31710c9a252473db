/*
 * Turns a list of homepage block data into Block objects and tracks which of them are being shown.
 * setData destroys the previous blocks, then rebuilds the list in input order: type 1 becomes a
 * ModuleView and every other type a TopicView. It also records that data has arrived. visibleRange
 * then calls visible on the blocks in a half-open index range and inVisible on all the others.
 * setData returns the same list instance that getBlocks exposes.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页内容管理器
 */
@Deprecated
public class HomepageBlockManger {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<Block> mBlocks;
    /**
     * Set to true by every setData call, even when the list passed is null, and never reset.
     */
    private boolean mHasData;

    public HomepageBlockManger(Context context) {
        mBlocks = new LinkedList<>();
        mHasData = false;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Releases each current block but leaves the list intact, so setData clears it right after
     * calling this.
     */
    public void onDestroy() {
        for (Block block : mBlocks) {
            block.onDestroy();
        }
    }


    /**
     * Returns the internal list itself rather than a copy, so a later setData changes what earlier
     * callers hold.
     */
    public List<Block> setData(List<HomepageBlock> data) {
        mHasData = true;
        // Old blocks are destroyed before clearing so each ModuleView cancels its pending course
        // request.
        onDestroy();
        mBlocks.clear();
        if (data == null) {
            return mBlocks;
        }

        for (int i = 0; i < data.size(); i++) {
            HomepageBlock block = data.get(i);
            // Only type 1 is a course module; any other value, known or not, is built as a topic.
            if (block.getType() == 1) {
                // 模块
                ModuleView moduleView = new ModuleView(mContext, mInflater).setModule(block);
                mBlocks.add(moduleView);
            } else {
                mBlocks.add(new TopicView(mContext, mInflater).setData(block));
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
     * 可用的显示指定范围
     *
     * @param startPosition
     * @param endPosition
     */
    public void visibleRange(int startPosition, int endPosition) {
        if (mBlocks == null || mBlocks.isEmpty()) {
            return;
        }

        // A start beyond the size hides every block. A start equal to the size reaches the else
        // branch, where the loop is empty, so every block is hidden there too.
        if (startPosition > mBlocks.size()) {
            for (Block block : mBlocks) {
                block.inVisible();
            }
        } else {
            // Example: with 5 blocks and the range (3, 10), the end is clamped to 5, blocks 3 and
            // 4 are shown and blocks 0 to 2 are hidden.
            if (endPosition > mBlocks.size()) {
                endPosition = mBlocks.size();
            }

            // 需要可见的块
            List<Block> visibleBlocks = new ArrayList<>();
            for (int i = startPosition; i < endPosition; i++) {
                Block block = mBlocks.get(i);
                block.visible();
                visibleBlocks.add(block);
            }

            // 不可见的快
            for (Block block : mBlocks) {
                // Every block outside the range gets inVisible, which for a ModuleView cancels its
                // in-flight load.
                if (!visibleBlocks.contains(block)) {
                    block.inVisible();
                }
            }
        }
    }
}
