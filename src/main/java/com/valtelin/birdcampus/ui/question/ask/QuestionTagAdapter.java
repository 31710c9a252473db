/*
 * Feeds a flow layout with question tags, keeping a trailing extra entry in the list that renders
 * as an "add tag" item. Up to five tags fit; once five are held the count is capped and that entry
 * is no longer shown. Tags are added before the trailing entry and de-duplicated, deleted by
 * position, and read back as a view that excludes it.
 */
package com.valtelin.birdcampus.ui.question.ask;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagAdapter;

import java.util.Iterator;
import java.util.List;

public class QuestionTagAdapter extends TagAdapter<String> {
    public static final int TAG_SIZE = 5;
    private final List<String> mDataList;
    private LayoutInflater mLayoutInflater;

    public QuestionTagAdapter(Context context, List<String> tagDataList) {
        super(tagDataList);
        // Keeps the same list object passed to super and appends the add entry to it, so the
        // caller's list is changed as well.
        mDataList = tagDataList;
        mLayoutInflater = LayoutInflater.from(context);
        mDataList.add("添加标签");
    }

    public boolean isEmpty() {
        return mDataList.size() <= 1;
    }

    @Override
    public int getCount() {
        // Example: four tags plus add entry gives 5 items with the add item last; five tags plus
        // add entry (size 6) still gives 5, leaving it off screen.
        if (mDataList.size() > TAG_SIZE) {
            return TAG_SIZE;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public String getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View view;
        // The add layout is used only for the last index while the list holds at most five
        // entries; every other position shows its text.
        if (mDataList.size() > TAG_SIZE || position != mDataList.size() - 1) {
            view = mLayoutInflater.inflate(R.layout.question_tag_item, parent, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_tag);
            textView.setText(mDataList.get(position));
        } else {
            view = mLayoutInflater.inflate(R.layout.question_tag_item_add, parent, false);
        }
        return view;
    }

    public void addTag(String tag) {
        if (isTagExist(tag)) {
            return;
        }
        // Size 6 means five tags are held; below that the tag goes just before the trailing entry.
        if (mDataList.size() > TAG_SIZE) {
            return;
        }
        mDataList.add(mDataList.size() - 1, tag);
        notifyDataChanged();
    }

    public boolean isTagExist(String tag) {
        // Stops before the last entry so the add entry is never compared as a tag.
        for (int i = 0; i < mDataList.size() - 1; i++) {
            if (TextUtils.equals(tag, mDataList.get(i))) {
                return true;
            }
        }
        return false;
    }

    public List<String> getTags() {
        // A live subList view that leaves out the last entry.
        return mDataList.subList(0, mDataList.size() - 1);
    }

    public boolean isAddTag(int position) {
        if (mDataList.size() > TAG_SIZE) {
            return false;
        }
        return position == mDataList.size() - 1;
    }

    public void deleteTag(int position) {
        mDataList.remove(position);
        notifyDataChanged();
    }

    @Deprecated
    public void removeTag(String tag) {
        // Removes every entry equal to the tag, duplicates included, then refreshes once.
        Iterator<String> iterator = mDataList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(tag, iterator.next())) {
                iterator.remove();
            }
        }
        notifyDataChanged();
    }
}
