/*
 * Shows a course catalog tree as an indented, collapsible RecyclerView list for choosing a lesson.
 * setData clears and rebuilds both the depth-first node list and the visible row list, showing
 * only the top-level nodes at first. Clicking a node with children inserts or removes its subtree
 * in the visible rows. Clicking a node without children passes that node's guid and content type
 * to the listener. The leaf whose guid matches the value given to setSelectLesson is drawn with a
 * highlighted background.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.model.entity.curriculum.LessonContentType;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.ui.dialog.catalog.CourseCatalogDialog;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.label.LabelView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CatalogAdapter2 extends RecyclerView.Adapter<CatalogAdapter2.ChapterHolder> {

    /**
     * Receives leaf clicks; when it is null, leaf clicks do nothing.
     */
    public CourseCatalogDialog.OnCatalogSelectListener mListener;

    //原始数据
    private List<CatalogAdapter2.ItemChapter> mItemChapters = new LinkedList<>();
    /**
     * Visible rows, an ordered subsequence of mItemChapters; positions from the RecyclerView index
     * this list.
     */
    private List<CatalogAdapter2.ItemChapter> mShowChapters = new LinkedList<>();
    //加载布局
    private LayoutInflater mLayoutInflater;
    // 选中课时的id
    private String mSelectedLesson;

    /**
     * The context is used only for inflation and is not stored, so download lookups during binding
     * use App.getContext().
     */
    public CatalogAdapter2(Context context, CourseCatalogDialog.OnCatalogSelectListener listener) {
        mLayoutInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    /**
     * Only stores the guid; rows already bound keep their background until they are rebound, for
     * example by setData or a toggle.
     */
    public void setSelectLesson(String selectLesson) {
        mSelectedLesson = selectLesson;
    }

    // 是否空数据
    public boolean isEmpty(){
        // Checks the full node list, so this is true before any setData call and after setData
        // with an empty list.
        return mItemChapters.isEmpty();
    }

    public void setData(List<CourseCatalog> chapters) {
        // Both lists are cleared first, so each call replaces the catalog rather than adding to
        // it, and expansion state from earlier data is dropped along with the old nodes.
        mShowChapters.clear();
        mItemChapters.clear();
        for (int i = 0; i < chapters.size(); i++) {
            CourseCatalog c = chapters.get(i);

            CatalogAdapter2.ItemChapter itemChapter = new CatalogAdapter2.ItemChapter();
            itemChapter.level = 0;
            itemChapter.chapter = c;
            if (c.getChildren() == null || c.getChildren().isEmpty()) {
                itemChapter.leaf = true;
            } else {
                itemChapter.leaf = false;
            }
            mItemChapters.add(itemChapter);
            // dealData appends this chapter's subtree right after it, keeping a depth-first order
            // in which a node's descendants follow it until a node of equal or lower level.
            dealData(c, i, 0);

        }
        // Initially only level-0 rows are shown, each collapsed.
        for (int j = 0; j < mItemChapters.size(); j++) {
            CatalogAdapter2.ItemChapter itemChapter = mItemChapters.get(j);
            if (itemChapter.level == 0) {
                mShowChapters.add(itemChapter);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each child is added at parentLevel + 1 and then recursed into, so A with children B (which
     * has child C) and D gives A0, B1, C2, D1.
     */
    private void dealData(CourseCatalog parent, int parentIndex, int parentLevel) {
        if (parent.getChildren() == null || parent.getChildren().isEmpty()) return;
        int insertLevel = parentLevel + 1;
        List<CourseCatalog> childList = parent.getChildren();
        for (int subIndex = 0, index = parentIndex; subIndex < childList.size(); subIndex++, index++) {
            CatalogAdapter2.ItemChapter childItemChapter = new CatalogAdapter2.ItemChapter();
            childItemChapter.chapter = childList.get(subIndex);
            childItemChapter.level = insertLevel;
            if (childList.get(subIndex).getChildren() == null || childList.get(subIndex).getChildren().isEmpty()) {
                childItemChapter.leaf = true;
            } else {
                childItemChapter.leaf = false;
            }
            mItemChapters.add(childItemChapter);
            dealData(childList.get(subIndex), index, insertLevel);
        }
    }

    /**
     * viewType is the row's level: levels 0 and 1 get dedicated layouts, and anything deeper
     * shares the third.
     */
    @Override
    public CatalogAdapter2.ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = mLayoutInflater.inflate(R.layout.recycler_dialog_course_catalog_first_level, parent, false);
        } else if (viewType == 1) {
            view = mLayoutInflater.inflate(R.layout.recycler_dialog_course_catalog_second_level, parent, false);
        } else {
            view = mLayoutInflater.inflate(R.layout.recycler_dialog_course_catalog_more_level, parent, false);
        }
        return new CatalogAdapter2.ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final CatalogAdapter2.ChapterHolder holder, final int position) {
        final CatalogAdapter2.ItemChapter chapter = mShowChapters.get(position);
        // A level-1 row gets 1 * 10 + 15 = 25 dp of left padding; the right padding is fixed at 15
        // dp.
        int padding = chapter.level * 10 + 15;
        holder.layoutCatalog.setPadding(DensityUtil.convertDpToPixels(padding, holder.itemView.getContext()), 0,
                DensityUtil.convertDpToPixels(15f, holder.itemView.getContext()), 0);
        if (TextUtils.isEmpty(chapter.chapter.getNum())) {
            holder.tvCatalog.setVisibility(View.GONE);
        } else {
            holder.tvCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(chapter.chapter.getNum());
        }
        holder.tvChapterName.setText(chapter.chapter.getName());
        // Visibility is reset on each bind because holders are reused for rows of different kinds.
        holder.ivOpenOrClosed.setVisibility(View.VISIBLE);
        holder.labelView.setVisibility(View.INVISIBLE);

        if (!chapter.leaf) {
            // Branch rows get the plain background, clearing any highlight left from a recycled
            // leaf row.
            holder.layoutCatalog.setBackgroundResource(R.color.bg_color);
            if (chapter.isOpen) {
                holder.ivOpenOrClosed.setImageLevel(0);
            } else {
                holder.ivOpenOrClosed.setImageLevel(1);
            }
        } else {
            // 如果选中
            if (TextUtils.equals(chapter.chapter.getGuid(), mSelectedLesson)){
                holder.layoutCatalog.setBackgroundResource(R.color.bg_catalog_lesson_selected);
            }else {
                // This reset keeps a reused holder from carrying the highlight over to an
                // unselected lesson.
                holder.layoutCatalog.setBackgroundResource(R.color.bg_color);
            }

            // Icon levels 2 to 6 stand for audio, video, article, live and vr; any other value, or
            // a missing type, hides the icon.
            LessonContentType type = chapter.chapter.getType();
            if (type != null) {
                switch (type.getValue()) {
                    case "audio":
                        holder.ivOpenOrClosed.setImageLevel(2);
                        break;
                    case "video":
                        holder.ivOpenOrClosed.setImageLevel(3);
                        // The download label appears only for video lessons with at least one
                        // completed download recorded for this guid.
                        if (DownloadLessonProvider.getInstance(App.getContext()).getCompleteCount(chapter.chapter.getGuid()) > 0) {
                            holder.labelView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "article":
                        holder.ivOpenOrClosed.setImageLevel(4);
                        break;
                    case "live":
                        holder.ivOpenOrClosed.setImageLevel(5);
                        break;
                    case "vr":
                        holder.ivOpenOrClosed.setImageLevel(6);
                        break;
                    default:
                        holder.ivOpenOrClosed.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ivOpenOrClosed.setVisibility(View.INVISIBLE);
            }
        }

        // The position is captured at bind time; expand and closed end with notifyDataSetChanged,
        // so each row is rebound with its new index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chapter.leaf) {
                    if (chapter.isOpen) {
                        closed(chapter, position);
                    } else {
                        expand(chapter, position);
                    }
                } else {
                    // The adapter itself neither updates mSelectedLesson nor redraws on selection;
                    // that is left to the listener's owner.
                    if (mListener !=null){
                        mListener.select(chapter.chapter.getGuid(), chapter.chapter.getType());
                    }
                }
            }
        });

    }

    /**
     * Inserts only the direct children after the clicked row. From A0, B1, C2, D1, E0 with A at
     * position 0, B and D go to positions 1 and 2, C is skipped as deeper, and E ends the scan.
     */
    private void expand(CatalogAdapter2.ItemChapter chapter, int position) {
        //展开下一级子节点
        chapter.isOpen = true;//修改当前节点的收缩状态
        int nextLevel = chapter.level + 1;//下一层的级别
        //遍历插入位置
        int insert = position + 1;//插入的位置
        // indexOf compares by reference, since ItemChapter keeps Object's equals.
        int index = mItemChapters.indexOf(chapter) + 1;//从下一个位置开始
        int subItemCount = 0;
        for (int i = index; i < mItemChapters.size(); i++) {
            CatalogAdapter2.ItemChapter itemChapter = mItemChapters.get(i);
            if (itemChapter.level == nextLevel) {//只添加下一级的子节点
                mShowChapters.add(insert++, itemChapter);
                subItemCount += 1;
            }
            // Reaching a row at the clicked node's level or higher means its subtree is finished.
            if (itemChapter.level < nextLevel) {
                break;
            }
        }
        // The range insert is followed by a full refresh, which rebinds the rows so their click
        // listeners hold current positions.
        notifyItemRangeInserted(position + 1, subItemCount);//刷新插入的位置
        notifyDataSetChanged();
    }

    /**
     * Removes all visible descendants. With A0, B1, C2, D1, E0 shown, closing B at position 1
     * collects C, stops at D, and removes one row at position 2.
     */
    private void closed(CatalogAdapter2.ItemChapter chapter, int position) {
        //收缩所有子节点
        chapter.isOpen = false;
        int nextLevel = chapter.level;//当前节点的级别
        //遍历删除位置
        int start = position + 1;//删除的起始位置
        List<CatalogAdapter2.ItemChapter> subItemChapters = new ArrayList<>();
        for (int i = start; i < mShowChapters.size(); i++) {
            CatalogAdapter2.ItemChapter itemChapter = mShowChapters.get(i);
            // Collapsing the hidden descendants means that expanding this node later shows its
            // children closed again.
            if (itemChapter.level > nextLevel) {
                itemChapter.isOpen = false;
                subItemChapters.add(itemChapter);
            }
            // The next row at the same level is a sibling, so the scan stops.
            if (itemChapter.level == nextLevel) {
                break;
            }
        }
        mShowChapters.removeAll(subItemChapters);
        notifyItemRangeRemoved(position + 1, subItemChapters.size());
        notifyDataSetChanged();

    }

    /**
     * The level is the view type that onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return mShowChapters.get(position).level;
    }

    @Override
    public int getItemCount() {
        return mShowChapters.size();
    }


    /**
     * Looks up the row's views once; each of the three dialog layouts needs these ids.
     */
    static class ChapterHolder extends RecyclerView.ViewHolder {
        View layoutCatalog;
        TextView tvCatalog;
        TextView tvChapterName;
        ImageView ivOpenOrClosed;
        LabelView labelView;

        ChapterHolder(View view) {
            super(view);
            layoutCatalog = view.findViewById(R.id.layout_catalog);
            tvCatalog = (TextView) view.findViewById(R.id.tv_catalog);
            tvChapterName = (TextView) view.findViewById(R.id.tv_nam);
            ivOpenOrClosed = (ImageView) view.findViewById(R.id.iv_operate);
            labelView = (LabelView) view.findViewById(R.id.label_download);
        }
    }


    //数据类
    static class ItemChapter {
        int level;// 级别
        boolean leaf; //是否是叶子节点 如果等于true 点击事件回调选中监听
        CourseCatalog chapter; //课程数据结构
        boolean isOpen; //是否展开
    }
}
