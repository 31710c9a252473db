/*
 * Shows a chapter tree in an ExpandableListView by nesting one expandable list inside another.
 * Top-level chapters are the groups, and each group that has children gets a single child row.
 * When that group's first child has children of its own, the row is a CustomExpandableListView
 * driven by SecondAdapter over the group's children. SecondAdapter in turn nests MoreAdapter,
 * which nests itself for every deeper level. setData supplies the top-level list, and the three
 * holder classes cache the views of the first-level, second-level and deeper-level layouts.
 */
package com.valtelin.birdcampus.ui.exercise.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.widget.CustomExpandableListView;

import java.util.List;

@Deprecated
public class BookChapterAdapter extends BaseExpandableListAdapter {

    /**
     * Top-level chapters from setData. Until the first call it is null, which getGroupCount
     * reports as zero groups.
     */
    private List<Chapter> mChapters;
    private LayoutInflater mLayoutInflater;

    public BookChapterAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and redraws. Passing null empties the view.
     */
    public void setData(List<Chapter> chapters) {
        this.mChapters = chapters;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mChapters == null ? 0 : mChapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The single child row stands for the group's whole child list. A group without children
        // has no child row.
        return getChild(groupPosition, 0) == null ? 0 : 1;
    }

    @Override
    public Chapter getGroup(int groupPosition) {
        // Assumes setData has supplied a list. The list only asks for positions below
        // getGroupCount, which is zero while mChapters is null.
        return mChapters.get(groupPosition);
    }

    @Override
    public Chapter getChild(int groupPosition, int childPosition) {
        // Only position 0 is ever requested here, because getChildrenCount reports at most one
        // child. A chapter with a null or empty child list yields null.
        List<Chapter> children = mChapters.get(groupPosition).getChildren();
        if (children != null && !children.isEmpty()) {
            return children.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as IDs, which is why hasStableIds returns false: the IDs shift whenever
        // setData replaces the list.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FirstHolder holder;
        // Reuses the recycled row and its FirstHolder tag. A new row is inflated only when none is
        // offered.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.chapter_first_level, parent, false);
            holder = new FirstHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FirstHolder) convertView.getTag();
        }

        Chapter group = getGroup(groupPosition);
        holder.tvCatelog.setText(group.getCatalog());
        holder.tvName.setText(group.getName());

        // INVISIBLE rather than GONE keeps the icon's space in the row for chapters with nothing
        // to open.
        if (group.getChildren() == null || group.getChildren().isEmpty()) {
            holder.ivIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // childPosition is always 0 here, so child is the group's first child.
        Chapter child = getChild(groupPosition, childPosition);
        // A null child means the group has no children, and getChildrenCount already reports zero
        // for such a group.
        if (child == null) {
            return null;
        }

        // Only the first child decides the shape. If it has children, every child of the group
        // goes to a SecondAdapter list; otherwise a plain second-level row for that first child is
        // shown. Example: group A with children [B, C]. If B has children, the nested list shows B
        // and C; if not, only B's row appears.
        List<Chapter> children = child.getChildren();
        if (children != null && !children.isEmpty()) {
            List<Chapter> chapters = getGroup(groupPosition).getChildren();
            SecondAdapter adapter = new SecondAdapter(chapters);
            CustomExpandableListView listView;
            // A recycled nested list is reused and just given the new adapter. Any other kind of
            // recycled view is ignored on this path.
            if (convertView != null && convertView instanceof CustomExpandableListView) {
                listView = (CustomExpandableListView) convertView;
            } else {
                listView = new CustomExpandableListView(parent.getContext());
            }
            // Removes the nested list's default expand arrow.
            listView.setGroupIndicator(null);
            listView.setAdapter(adapter);
            return listView;
        }

        SecondlHolder holder;
        // A recycled nested list cannot serve as a plain row, so a fresh second-level layout is
        // inflated in that case too.
        if (convertView == null || convertView instanceof CustomExpandableListView) {
            convertView = mLayoutInflater.inflate(R.layout.chapter_second_level, parent, false);
            holder = new SecondlHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SecondlHolder) convertView.getTag();
        }

        holder.tvCatelog.setText(child.getCatalog());
        holder.tvName.setText(child.getName());
        // Plain second-level rows never show the expand icon.
        holder.ivIcon.setVisibility(View.INVISIBLE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as not selectable, so the list delivers no child-click events
        // for them.
        return false;
    }

    /**
     * Caches the catalog, name and icon views of a chapter_first_level row and is stored as that
     * row's tag.
     */
    class FirstHolder {

        TextView tvCatelog;
        TextView tvName;
        ImageView ivIcon;

        public FirstHolder(View view) {
            this.tvCatelog = (TextView) view.findViewById(R.id.tv_catalog);
            this.tvName = (TextView) view.findViewById(R.id.tv_nam);
            this.ivIcon = (ImageView) view.findViewById(R.id.iv_operate);
        }
    }

    /**
     * Does the same lookups for a chapter_second_level row. It is used by the outer child rows and
     * by SecondAdapter's group rows.
     */
    class SecondlHolder {

        TextView tvCatelog;
        TextView tvName;
        ImageView ivIcon;

        public SecondlHolder(View view) {
            this.tvCatelog = (TextView) view.findViewById(R.id.tv_catalog);
            this.tvName = (TextView) view.findViewById(R.id.tv_nam);
            this.ivIcon = (ImageView) view.findViewById(R.id.iv_operate);
        }
    }

    /**
     * Does the same lookups for a chapter_more_level row, used for the third level and below.
     */
    class MorelHolder {

        TextView tvCatelog;
        TextView tvName;
        ImageView ivIcon;

        public MorelHolder(View view) {
            this.tvCatelog = (TextView) view.findViewById(R.id.tv_catalog);
            this.tvName = (TextView) view.findViewById(R.id.tv_nam);
            this.ivIcon = (ImageView) view.findViewById(R.id.iv_operate);
        }
    }

    /**
     * Adapter for the list nested under one top-level group, whose groups are that group's
     * children. It mirrors the outer adapter one level down: its groups use second-level rows, and
     * each child row becomes a MoreAdapter list or a more-level row by the same first-child rule.
     */
    class SecondAdapter extends BaseExpandableListAdapter {

        private List<Chapter> mChapters;

        public SecondAdapter(List<Chapter> chapters) {
            this.mChapters = chapters;
        }

        @Override
        public int getGroupCount() {
            // No null check is needed because the outer adapter only builds this adapter from a
            // non-empty child list.
            return mChapters.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getChild(groupPosition, 0) == null ? 0 : 1;
        }

        @Override
        public Chapter getGroup(int groupPosition) {
            return mChapters.get(groupPosition);
        }

        @Override
        public Chapter getChild(int groupPosition, int childPosition) {
            List<Chapter> children = mChapters.get(groupPosition).getChildren();
            if (children != null && !children.isEmpty()) {
                return children.get(childPosition);
            }
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            SecondlHolder holder;
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.chapter_second_level, viewGroup, false);
                holder = new SecondlHolder(view);
                view.setTag(holder);
            } else {
                holder = (SecondlHolder) view.getTag();
            }

            Chapter group = getGroup(groupPosition);
            holder.tvCatelog.setText(group.getCatalog());
            holder.tvName.setText(group.getName());

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            // child is not null-checked. This runs only for groups whose getChildrenCount is 1,
            // which requires a non-null first child.
            Chapter child = getChild(groupPosition, childPosition);

            List<Chapter> children = child.getChildren();
            if (children != null && !children.isEmpty()) {
                List<Chapter> chapters = getGroup(groupPosition).getChildren();
                MoreAdapter adapter = new MoreAdapter(chapters);
                CustomExpandableListView listView;
                if (view != null && view instanceof CustomExpandableListView) {
                    listView = (CustomExpandableListView) view;
                } else {
                    listView = new CustomExpandableListView(viewGroup.getContext());
                }
                listView.setGroupIndicator(null);
                listView.setAdapter(adapter);
                return listView;
            }

            MorelHolder holder;
            if (view == null || view instanceof CustomExpandableListView) {
                view = mLayoutInflater.inflate(R.layout.chapter_more_level, viewGroup, false);
                holder = new MorelHolder(view);
                view.setTag(holder);
            } else {
                holder = (MorelHolder) view.getTag();
            }

            holder.tvCatelog.setText(child.getCatalog());
            holder.tvName.setText(child.getName());
            holder.ivIcon.setVisibility(View.INVISIBLE);

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }

    /**
     * Adapter for every level below the second. Its child rows nest another MoreAdapter, so the
     * nesting goes as deep as the chapter tree.
     */
    class MoreAdapter extends BaseExpandableListAdapter {

        private List<Chapter> mChapters;

        public MoreAdapter(List<Chapter> chapters) {
            this.mChapters = chapters;
        }

        @Override
        public int getGroupCount() {
            return mChapters.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getChild(groupPosition, 0) == null ? 0 : 1;
        }

        @Override
        public Chapter getGroup(int groupPosition) {
            return mChapters.get(groupPosition);
        }

        @Override
        public Chapter getChild(int groupPosition, int childPosition) {
            List<Chapter> children = mChapters.get(groupPosition).getChildren();
            if (children != null && !children.isEmpty()) {
                return children.get(childPosition);
            }
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            MorelHolder holder;
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.chapter_more_level, viewGroup, false);
                holder = new MorelHolder(view);
                view.setTag(holder);
            } else {
                holder = (MorelHolder) view.getTag();
            }

            Chapter group = getGroup(groupPosition);
            holder.tvCatelog.setText(group.getCatalog());
            holder.tvName.setText(group.getName());

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            Chapter child = getChild(groupPosition, childPosition);

            List<Chapter> children = child.getChildren();
            if (children != null && !children.isEmpty()) {
                List<Chapter> chapters = getGroup(groupPosition).getChildren();
                MoreAdapter adapter = new MoreAdapter(chapters);
                // Unlike the two outer adapters, this one builds a new nested list on every call
                // instead of reusing a recycled one.
                CustomExpandableListView listView = new CustomExpandableListView(viewGroup.getContext());
                listView.setGroupIndicator(null);
                listView.setAdapter(adapter);
                return listView;
            }

            MorelHolder holder;
            if (view == null || view instanceof CustomExpandableListView) {
                view = mLayoutInflater.inflate(R.layout.chapter_more_level, viewGroup, false);
                holder = new MorelHolder(view);
                view.setTag(holder);
            } else {
                holder = (MorelHolder) view.getTag();
            }

            holder.tvCatelog.setText(child.getCatalog());
            holder.tvName.setText(child.getName());
            holder.ivIcon.setVisibility(View.INVISIBLE);

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }

}
