/*
 * Builds an expandable course catalog for a RecyclerView by flattening the CourseCatalog tree into
 * one depth-first list. It shows only the part of that list whose parents are open. setData fills
 * the full list through the recursive dealData and shows the top level. Clicking a row calls
 * expand or closed for parents, which edit the shown list, or opens VideoContentActivity for
 * leaves. getItemViewType returns each row's depth, and onCreateViewHolder uses it to pick a
 * layout.
 */
package com.valtelin.birdcampus.ui.curriculum.course.catalog;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.CatalogAnimation;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.model.entity.curriculum.LessonContentType;
import com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.VideoContentActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.ChapterHolder>{


    private LayoutInflater mLayoutInflater;
    /**
     * Every catalog node, flattened depth-first with each parent before its children. A node's
     * descendants follow it directly, up to the next item whose level is no deeper than its own,
     * and expand relies on this order.
     */
    private List<ItemChapter> mItemChapters=new LinkedList<>();
    /**
     * Rows now on screen: a subsequence of mItemChapters in the same order. Adapter positions
     * index into this list.
     */
    private List<ItemChapter> mShowChapters=new LinkedList<>();
    private CatalogAnimation mCatalogAnimation;
    private Fragment mFrgment;

    /**
     * The fragment must be attached to its activity here, because the inflater comes from
     * getActivity(). The fragment is kept so a leaf click can start the lesson screen from it.
     */
    public CatalogAdapter(Fragment frgment){
        mFrgment=frgment;
        mLayoutInflater = frgment.getActivity().getLayoutInflater();
    }

    /**
     * Each top-level chapter gets level 0, and dealData appends its subtree right after it. Only
     * level-0 rows are then shown, so the catalog starts collapsed. Example: chapters A (children
     * A1, A2) and B give A, A1, A2, B in the full list and A, B on screen.
     */
    public void setData(List<CourseCatalog> chapters) {
        for(int i=0;i<chapters.size();i++) {
            CourseCatalog chapter = chapters.get(i);
            ItemChapter itemChapter = new ItemChapter();
            itemChapter.level=0;
            itemChapter.chapter = chapter;
            // A node is a leaf when its children list is null or empty. Leaves open a lesson on
            // click instead of toggling.
            if (chapter.getChildren() != null && !chapter.getChildren().isEmpty())
                itemChapter.leaf = false;
             else
                itemChapter.leaf = true;

            mItemChapters.add(itemChapter);
            dealData(chapter,i,0);
        }

       for(int i=0;i<mItemChapters.size();i++){
           ItemChapter itemChapter = mItemChapters.get(i);
           if(itemChapter.level==0)
                mShowChapters.add(itemChapter);
       }
        notifyDataSetChanged();
    }

    /**
     * Recursively appends each child at one level deeper than its parent, followed at once by that
     * child's own subtree, which keeps the pre-order.
     */
    private void dealData(CourseCatalog chapter,int position,int level){
        if (chapter.getChildren() != null && !chapter.getChildren().isEmpty()) {
            int parentLevel=level+1;
            List<CourseCatalog> chapters = chapter.getChildren();
            for (int i = 0; i < chapters .size(); i++) {
                ItemChapter itemChapter =new ItemChapter();
                itemChapter.chapter=chapters.get(i);
                itemChapter.level=parentLevel;
                if(chapters.get(i).getChildren()!=null && !chapters.get(i).getChildren().isEmpty())
                    itemChapter.leaf=false;
                else
                    itemChapter.leaf=true;

                mItemChapters.add(itemChapter);

                dealData( chapters.get(i),position++,parentLevel);
            }
        }
    }

    /**
     * 全部展开
     */
    public void expandAll(){

        // Replaces the shown rows with every node and marks all of them open, so each parent shows
        // the up arrow and its next click collapses it.
        mShowChapters.clear();
        for(int i=0;i<mItemChapters.size();i++){
            ItemChapter itemChapter = mItemChapters.get(i);
            itemChapter.isOpen=true;
            mShowChapters.add(itemChapter);
        }
        notifyDataSetChanged();
    }


    @Override
    public CatalogAdapter.ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=null;
        // viewType is the node's depth (see getItemViewType). Depths 0 and 1 have their own
        // layouts, and every other value shares the third layout.
        if(viewType==0){
            view=mLayoutInflater.inflate(R.layout.course_catalog_first_level,parent,false);
        }else if(viewType==1){
            view=mLayoutInflater.inflate(R.layout.course_catalog_second_level,parent,false);
        }else{
            view=mLayoutInflater.inflate(R.layout.course_catalog_more_level,parent,false);
        }
        ChapterHolder holder=new ChapterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChapterHolder holder, int position) {

        ItemChapter chapter = mShowChapters.get(position);
        holder.tvCatalog.setText(chapter.chapter.getNum());
        holder.tvChapterName.setText(chapter.chapter.getName());
        holder.ivOpenOrClosed.setVisibility(View.VISIBLE);

        // Parents show an arrow for their open state, and leaves show an icon for their content
        // type. A type value outside the five handled cases hides the icon but keeps its space.
        if(!chapter.leaf){
            if(chapter.isOpen){
                holder.ivOpenOrClosed.setImageResource(R.mipmap.catalog_up);
            }else{
                holder.ivOpenOrClosed.setImageResource(R.mipmap.catalog_down);
            }
        } else{
           LessonContentType type = chapter.chapter.getType();
            switch (type.getValue()){
                case "video":
                    holder.ivOpenOrClosed.setImageResource(R.mipmap.type_video);
                    break;
                case "live":
                    holder.ivOpenOrClosed.setImageResource(R.mipmap.live);
                    break;
                case "article":
                    holder.ivOpenOrClosed.setImageResource(R.mipmap.type_article);
                    break;
                case "audio":
                    holder.ivOpenOrClosed.setImageResource(R.mipmap.type_audio);
                    break;
                case "vr":
                    holder.ivOpenOrClosed.setImageResource(R.mipmap.vr);
                    break;
                    default:
                        holder.ivOpenOrClosed.setVisibility(View.INVISIBLE);
                        break;
            }
        }

        // The listener captures this bind's position. expand and closed call notifyDataSetChanged,
        // which rebinds the rows so the captured positions match the new layout.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!chapter.leaf) {
                    if (chapter.isOpen)
                        closed(chapter, position);
                    else
                        expand(chapter, position);
                } else {
                    chapter.chapter.getType();
                    // The lesson title is the number and the name joined by one space, and the
                    // guid is passed along to pick the lesson.
                    String titel = chapter.chapter.getNum()+" " + chapter.chapter.getName();
                        VideoContentActivity.quickStart(mFrgment,  chapter.chapter.getGuid(),titel);



                }


            }
        });
    }

    /**
     * Inserts only the direct children (level + 1) right after the clicked row, taking them from
     * the full list after the node's own entry. Deeper descendants stay hidden until their own
     * parent is expanded. Example: full list A(0), A1(1), A1a(2), A2(1), B(0); expanding A at
     * position 0 inserts A1 at 1 and A2 at 2, skips A1a, stops at B, so count is 2.
     */
    private void expand(ItemChapter chapter,int position){

        chapter.isOpen=true;
        int level=chapter.level+1;
        int startPosition=mItemChapters.indexOf(chapter);

        int index=position+1;
        int count=0;
        for(int i=startPosition+1;i<mItemChapters.size();i++){
            ItemChapter temp=mItemChapters.get(i);
            if(temp.level==level) {
                mShowChapters.add(index++, temp);
                count++;
            }
            // An item shallower than the children's level is the node's next sibling or an
            // ancestor's sibling, so the subtree has ended.
            if(temp.level<level){
                break;
            }
        }
        notifyItemRangeInserted(position+1,count);
        notifyDataSetChanged();
    }

    /**
     * Removes the shown rows after the clicked one that are deeper than it, and marks each of them
     * closed so a later expand of the parent shows them collapsed. The scan stops at the first
     * shown row at the clicked row's level.
     */
    private void closed(ItemChapter chapter,int position){
        chapter.isOpen=false;
        int level=chapter.level;
        int index=position+1;
        List<ItemChapter> removeItems=new ArrayList<>();


        for(int i=index;i<mShowChapters.size();i++){
            ItemChapter temp=mShowChapters.get(i);
            if(temp.level>level) {
                temp.isOpen=false;
                removeItems.add(temp);
            }
            if(temp.level==level){
                break;
            }
        }

        mShowChapters.removeAll(removeItems);
        notifyItemRangeRemoved(index,removeItems.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Returning the depth lets onCreateViewHolder choose a layout per level.
        ItemChapter chapter = mShowChapters.get(position);
        return chapter.level;
    }

    @Override
    public int getItemCount() {

        return mShowChapters.size();
    }

    static class ChapterHolder extends RecyclerView.ViewHolder {

        TextView tvCatalog;
        TextView tvChapterName;
        ImageView ivOpenOrClosed;

        ChapterHolder(View view) {

            super(view);
            tvCatalog=view.findViewById(R.id.tv_catalog);
            tvChapterName=view.findViewById(R.id.tv_nam);
            ivOpenOrClosed=view.findViewById(R.id.iv_operate);

        }
    }

    /**
     * One flattened catalog node. level is its depth, starting at 0 at the top; leaf is fixed in
     * setData; isOpen is changed by expand, closed and expandAll.
     */
    static class ItemChapter{
        CourseCatalog chapter;
        int level;
        boolean leaf;
        boolean isOpen;
    }

}
