/*
 * Shows a course catalog tree as a collapsible list. setData flattens the CourseCatalog tree depth
 * first into mItemChapters, where each parent is followed by all its descendants and every item
 * carries its depth, and it shows only the top level at first. Tapping a parent row expands or
 * collapses it by inserting its direct children into mShowChapters, or by removing every deeper
 * row below it. mShowChapters is the only list that backs the RecyclerView. Tapping a leaf row
 * reports its guid and content type to the listener, and the leaf whose guid matches the lesson
 * given to setSeelctLesson is highlighted.
 */
package com.valtelin.birdcampus.ui.dialog.catalog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.model.entity.curriculum.LessonContentType;
import com.valtelin.birdcampus.utils.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 课程目录弹窗里实现章节的适配器
 */
class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.ChapterHolder> {

    private LayoutInflater mLayoutInflater;
    //总集合
    private List<ItemChapter> mItemChapters = new LinkedList<>();
    //显示集合
    private List<ItemChapter> mShowChapters = new LinkedList<>();

    /**
     * Guid of the lesson to highlight. It is compared with each leaf's guid during binding, so a
     * new value shows only on rows bound after it is set.
     */
    private String mSelectedLesson;

    /**
     * Receives taps on leaf rows. It may be null, in which case taps on leaves do nothing.
     */
    public CourseCatalogDialog.OnCatalogSelectListener mListener;

    public CatalogAdapter(Context context, CourseCatalogDialog.OnCatalogSelectListener listener) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mListener = listener;
    }

    /**
     * Only stores the guid; no refresh is requested here.
     */
    public void setSeelctLesson(String lessonGuid) {
        this.mSelectedLesson = lessonGuid;
    }

    /**
     * Rebuilds both lists from scratch. Each top-level chapter is added at level 0, and dealData
     * then appends its descendants right after it, giving preorder. Example: A with children a1
     * (which has child x) and a2, followed by B, gives A(0), a1(1), x(2), a2(1), B(0). Only A and
     * B are shown at first, and all are collapsed because new items start with isOpen false.
     */
    public void setData(List<CourseCatalog> chapters) {
        mShowChapters.clear();
        mItemChapters.clear();

        for (int i = 0; i < chapters.size(); i++) {
            ItemChapter itemChapter = new ItemChapter();
            itemChapter.level = 0;
            itemChapter.chapter = chapters.get(i);
            // A chapter counts as a leaf when its children list is null or empty. Only leaves are
            // selectable; taps on other rows toggle them open or closed.
            if (chapters.get(i).getChildren() == null || chapters.get(i).getChildren().isEmpty()) {
                //叶子节点
                itemChapter.leaf = true;
            } else {
                //非叶子节点
                itemChapter.leaf = false;
            }
            mItemChapters.add(itemChapter);

            dealData(chapters.get(i), i, 0);
        }

        int start = 0;
        for (; start < mItemChapters.size(); start++) {
            ItemChapter item = mItemChapters.get(start);
            if (item.level == 0) {
                mShowChapters.add(item);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Recursively appends each child of courseCatalog with level parentLevel + 1, each child
     * immediately followed by its own subtree. This way a node's descendants always form one
     * contiguous run right after it in mItemChapters.
     */
    private void dealData(CourseCatalog courseCatalog, int start, int parentLevel) {
        if (courseCatalog.getChildren() != null && !courseCatalog.getChildren().isEmpty()) {
            // 说明是父章节
            int level = parentLevel + 1;
            List<CourseCatalog> children = courseCatalog.getChildren();

            for (int i = 0; i < children.size(); i++, start++) {
                ItemChapter itemChapter = new ItemChapter();
                itemChapter.chapter = children.get(i);
                itemChapter.level = level;
                if (children.get(i).getChildren() == null || children.get(i).getChildren().isEmpty()) {
                    //叶子节点
                    itemChapter.leaf = true;
                } else {
                    //非叶子节点
                    itemChapter.leaf = false;
                }
                mItemChapters.add(itemChapter);

                dealData(children.get(i), start, level);
            }
        }
    }

    @Override
    public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type is the item's level (see getItemViewType). Levels 0 and 1 have their own
        // layouts, and every deeper level shares the third.
        if (viewType == 0) {
            view = mLayoutInflater.inflate(R.layout.recycler_dialog_course_catalog_first_level, parent, false);
        } else if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.recycler_dialog_course_catalog_second_level, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.recycler_dialog_course_catalog_more_level, parent, false);
        }
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(ChapterHolder holder, final int position) {
        final ItemChapter chapter = mShowChapters.get(position);
        //设置章节左边的间距
        int level = chapter.level * 10 + 15;
        holder.layoutCatalog.setPadding(
                DensityUtil.convertDpToPixels(level, holder.itemView.getContext()),
                0,
                DensityUtil.convertDpToPixels(15, holder.itemView.getContext()),
                0);
        // Rows with no number hide the number view, so the name stands alone.
        if (TextUtils.isEmpty(chapter.chapter.getNum())) {
            holder.tvCatalog.setVisibility(View.GONE);
        } else {
            holder.tvCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(chapter.chapter.getNum());
        }
        holder.tvChapterName.setText(chapter.chapter.getName());

        // Reset to visible first, because a recycled holder may still be INVISIBLE from an earlier
        // leaf with an unknown type.
        holder.ivOpenOrClosed.setVisibility(View.VISIBLE);
        if (chapter.leaf) {
            //如果是叶子节点
            LessonContentType type = chapter.chapter.getType();
            // TextUtils.equals treats two nulls as equal, so when no lesson is selected, a leaf
            // whose guid is null also gets the selected background.
            if(TextUtils.equals(chapter.chapter.getGuid(), mSelectedLesson)){
                holder.layoutCatalog.setBackgroundResource(R.color.bg_catalog_lesson_selected);
            }else{
                holder.layoutCatalog.setBackgroundResource(R.color.bg_color);
            }
            if (type != null) {

                // Known type values pick an icon. Any other value, or a null type, makes the icon
                // INVISIBLE, which still takes up its space so names stay aligned.
                switch (type.getValue()) {
                    case "video":
                        holder.ivOpenOrClosed.setImageResource(R.mipmap.type_video);
                        break;
                    case "audio":
                        holder.ivOpenOrClosed.setImageResource(R.mipmap.type_audio);
                        break;
                    case "article":
                        holder.ivOpenOrClosed.setImageResource(R.mipmap.type_article);
                        break;
                    case "live":
                        holder.ivOpenOrClosed.setImageResource(R.mipmap.live);
                        break;
                    case "vr":
                        holder.ivOpenOrClosed.setImageResource(R.mipmap.vr);
                        break;
                    default:
                        holder.ivOpenOrClosed.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                holder.ivOpenOrClosed.setVisibility(View.INVISIBLE);
            }

        } else {
            //如果有孩子
            holder.layoutCatalog.setBackgroundResource(R.color.bg_color);
            // An open parent shows the up arrow and a closed one shows the down arrow.
            if (chapter.isOpen) {
                holder.ivOpenOrClosed.setImageResource(R.mipmap.catalog_up);
            } else {
                holder.ivOpenOrClosed.setImageResource(R.mipmap.catalog_down);
            }
        }

        // The listener captures chapter and position from this bind. The full refreshes after
        // expand and closed rebind the rows, so these captured positions follow the shifted list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不是叶子节点
                if (!chapter.leaf) {
                    if (chapter.isOpen) {
                        closed(chapter, position);
                    } else {
                        expand(chapter, position);
                    }
                } else {

                    if (mListener != null) {
                        mListener.select(chapter.chapter.getGuid(), chapter.chapter.getType());
                    }

                }

            }
        });
    }


    /**
     * Marks the chapter open and inserts its direct children right below it. It scans the full
     * list from just after the chapter: items one level deeper are shown, deeper ones are skipped
     * until their own parent opens, and the first item at or above the chapter's level ends the
     * run. In the setData example, expanding A at position 0 inserts a1 at 1 and a2 at 2, skips x,
     * stops at B, and gives length 2.
     */
    private void expand(ItemChapter chapter, int position) {
        chapter.isOpen = true;
        int level = chapter.level + 1;
        int nextPos = position + 1;
        // indexOf compares with equals, which ItemChapter does not override, so it finds this
        // exact object.
        int start = mItemChapters.indexOf(chapter) + 1;
        int insert = nextPos;
        int length = 0;
        for (; start < mItemChapters.size(); start++) {
            ItemChapter temp = mItemChapters.get(start);
            if (temp.level == level) {
                // 只显示直系子节点
                mShowChapters.add(insert++, temp);
                length++;
            }
            if (temp.level < level) {
                // 说明是父级或之上，子节点已结束
                break;
            }
        }
        notifyItemRangeInserted(nextPos, length);
        notifyDataSetChanged();
    }

    /**
     * Marks the chapter closed and removes every shown row below it that is deeper than it,
     * stopping at the first row at its level or above. Deeper parents in that run are also marked
     * closed, so reopening the chapter shows only its direct children again.
     */
    private void closed(ItemChapter chapter, int position) {
        chapter.isOpen = false;
        int prevLevel = chapter.level;
        int start = position + 1;
        List<ItemChapter> list = new ArrayList<>();
        for (; start < mShowChapters.size(); start++) {
            ItemChapter temp = mShowChapters.get(start);
            if (temp.level > prevLevel) {
                temp.isOpen = false;
                // 先记录下来，循环结束后统一移除
                list.add(temp);
            }
            if (temp.level <= prevLevel) {
                break;
            }
        }
        // Removal happens after the loop so the list is not changed while the loop indexes into
        // it. Items are matched by identity.
        mShowChapters.removeAll(list);
        notifyItemRangeRemoved(position + 1, list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The level doubles as the view type, so rows of different depths never share a recycled
        // holder.
        return mShowChapters.get(position).level;
    }

    @Override
    public int getItemCount() {
        return mShowChapters.size();
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {
        View layoutCatalog;
        TextView tvCatalog;
        TextView tvChapterName;
        ImageView ivOpenOrClosed;

        ChapterHolder(View itemView) {
            super(itemView);
            layoutCatalog = itemView.findViewById(R.id.layout_catalog);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_catalog);
            tvChapterName = (TextView) itemView.findViewById(R.id.tv_nam);
            ivOpenOrClosed = (ImageView) itemView.findViewById(R.id.iv_operate);
        }
    }


    /**
     * One row of the flattened tree: the catalog node, its depth (0 at the top level), whether it
     * has no children, and, for parents, whether it is expanded.
     */
    static class ItemChapter {
        CourseCatalog chapter;

        boolean isOpen;

        boolean leaf;

        int level;
    }
}
