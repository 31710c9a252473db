/*
 * Shows a chapter tree as one flat RecyclerView list with expandable rows. setData flattens the
 * tree depth-first into mItemChapters, tagging each node with its depth, and shows only the top
 * level in mShowChapters. expand and closed insert or remove rows in mShowChapters, and expandAll
 * shows every node. The depth picks each row's layout and indentation, and tapping a leaf opens
 * its exercises.
 */
package com.valtelin.birdcampus.ui.exercise.chapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Every chapter in depth-first order. expand relies on this order to find a node's children
     * directly after it.
     */
    private List<ItemChapter> mItemChapters = new LinkedList<>();
    /**
     * The rows currently shown, kept in the same relative order as mItemChapters.
     */
    private List<ItemChapter> mShowChapters = new LinkedList<>();

    public ChapterAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the existing lists without clearing them, so each call adds its chapters after
     * any already loaded.
     */
    public void setData(List<Chapter> chapters) {
        for (int i = 0; i < chapters.size(); i++) {
            Chapter chapter = chapters.get(i);

            ItemChapter topItem = new ItemChapter();
            topItem.level = 0;
            topItem.chapter = chapter;
            if (chapter.getChildren() == null || chapter.getChildren().isEmpty()) {
                topItem.leaf = true;
            } else {
                topItem.leaf = false;
            }
            mItemChapters.add(topItem);

            dealData(chapter, i, 0);
        }
        // Only level-0 rows start out visible, all collapsed.
        for (int i = 0; i < mItemChapters.size(); i++) {
            ItemChapter itemChapter = mItemChapters.get(i);
            if (itemChapter.level == 0) {
                mShowChapters.add(itemChapter);
            }
        }
        notifyDataSetChanged();
    }

    // Flattens the chapter tree depth-first into mItemChapters, recording each node's level.
    private void dealData(Chapter chapter, int position, int inBefore) {
        if (chapter.getChildren() == null || chapter.getChildren().isEmpty()) {
            return;
        }

        int level = inBefore + 1;
        List<Chapter> children = chapter.getChildren();
        for (int i = 0; i < children.size(); i++) {
            ItemChapter lowItem = new ItemChapter();
            lowItem.chapter = children.get(i);
            lowItem.level = level;

            if (children.get(i).getChildren() == null || children.get(i).getChildren().isEmpty()) {
                lowItem.leaf = true;
            } else {
                lowItem.leaf = false;
            }
            mItemChapters.add(lowItem);

            dealData(children.get(i), position + i, level);
        }
    }

    /**
     * Marks every node open and shows the whole flattened list in depth-first order.
     */
    public void expandAll() {
        mShowChapters.clear();
        for (int i = 0; i < mItemChapters.size(); i++) {
            ItemChapter itemChapter = mItemChapters.get(i);
            itemChapter.isOpen = true;
            mShowChapters.add(itemChapter);
        }
        notifyDataSetChanged();
    }

    @Override
    public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The view type is the row's level, so levels 0 and 1 get their own layouts and every
        // deeper level shares chapter_more_level.
        if (viewType == 0) {
            itemView = mLayoutInflater.inflate(R.layout.chapter_first_level, parent, false);
        } else if (viewType == 1) {
            itemView = mLayoutInflater.inflate(R.layout.chapter_second_level, parent, false);
        } else {
            itemView = mLayoutInflater.inflate(R.layout.chapter_more_level, parent, false);
        }
        return new ChapterHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChapterHolder holder, final int position) {
        final ItemChapter chapter = mShowChapters.get(position);

        // Indentation starts at 15dp and grows by 10dp per level, so a level-2 row gets 35dp of
        // left padding.
        int padding = 15 + 10 * chapter.level;
        holder.layoutCatalog.setPadding(DensityUtil.convertDpToPixels(padding, mContext), 0,
                DensityUtil.convertDpToPixels(15, mContext), 0);

        // An empty or null catalog hides its label with GONE, so the name moves left.
        if (TextUtils.isEmpty(chapter.chapter.getCatalog())) {
            holder.tvCatalog.setVisibility(View.GONE);
        } else {
            holder.tvCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(chapter.chapter.getCatalog());
        }
        holder.tvChapterName.setText(chapter.chapter.getName());

        if (!chapter.leaf) {
            holder.ivOpenOrClosed.setVisibility(View.VISIBLE);
        } else {
            holder.ivOpenOrClosed.setVisibility(View.INVISIBLE);
        }

        if (chapter.isOpen) {
            holder.ivOpenOrClosed.setImageResource(R.mipmap.catalog_up);
        } else {
            holder.ivOpenOrClosed.setImageResource(R.mipmap.catalog_down);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, and the toggles use it as the row's index in
                // mShowChapters.
                if (!chapter.leaf) {
                    if (chapter.isOpen) {
                        closed(chapter, position);
                    } else {
                        expand(chapter, position);
                    }

                } else {
                    // Tapping a leaf opens the exercise screen only when isEx is set; otherwise a
                    // toast says the catalog has no exercises.
                    if (chapter.chapter.isEx()) {
                        JumpActivityUtils.jumpToExercise(mContext, chapter.chapter);
                    } else {
                        Toast.makeText(mContext, "该目录下没有习题", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void expand(ItemChapter itemChapter, int position) {
        itemChapter.isOpen = true;
        int level = itemChapter.level + 1;

        // Finds the node in the full list, where its descendants follow it until a node at its
        // level or higher appears.
        int inChapters = mItemChapters.indexOf(itemChapter);

        int pos = position + 1;

        int p = 0;
        // Inserts only direct children (level + 1), directly after the row, and leaves deeper
        // descendants hidden. The scan stops at the first node at or above the opened node's
        // level. Example: opening a level-0 row at position 2 whose entries are a, a1 (level 2), b
        // inserts a at 3 and b at 4.
        for (int i = inChapters + 1; i < mItemChapters.size(); i++) {
            ItemChapter chapter = mItemChapters.get(i);
            if (chapter.level == level) {
                mShowChapters.add(pos++, chapter);
                p++;
            }
            if (chapter.level < level) {
                break;
            }
        }
        notifyItemRangeInserted(position + 1, p);
        notifyDataSetChanged();
    }

    private void closed(ItemChapter chapter, int position) {
        chapter.isOpen = false;

        int level = chapter.level;

        int pos = position + 1;
        List<ItemChapter> inClose = new ArrayList<>();
        // Removes every following shown row deeper than this one, up to the next row at the same
        // level. Each removed row is marked closed so it reopens collapsed.
        for (int i = pos; i < mShowChapters.size(); i++) {
            ItemChapter itemChapter = mShowChapters.get(i);
            if (itemChapter.level > level) {
                itemChapter.isOpen = false;
                inClose.add(itemChapter);
            }
            if (itemChapter.level == level) {
                break;
            }
        }
        mShowChapters.removeAll(inClose);
        notifyItemRangeRemoved(pos, inClose.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The level doubles as the view type; onCreateViewHolder maps it to a layout.
        return mShowChapters.get(position).level;
    }

    @Override
    public int getItemCount() {
        return mShowChapters.size();
    }

    /**
     * One node of the flattened tree. leaf is true when the chapter has no children, and isOpen
     * tracks whether its children are shown.
     */
    static class ItemChapter {
        Chapter chapter;
        boolean isOpen;
        int level;
        boolean leaf;
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {

        View layoutCatalog;
        TextView tvCatalog;
        TextView tvChapterName;
        ImageView ivOpenOrClosed;

        ChapterHolder(View itemView) {
            super(itemView);
            // All three row layouts use these ids, so one holder serves every level.
            layoutCatalog = itemView.findViewById(R.id.layout_catalog);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_catalog);
            tvChapterName = (TextView) itemView.findViewById(R.id.tv_nam);
            ivOpenOrClosed = (ImageView) itemView.findViewById(R.id.iv_operate);
        }
    }
}
