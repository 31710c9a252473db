/*
 * Adapts a list of search suggestions to a ListView. Each row shows the suggestion title rendered
 * as HTML and a colored label for its type. Data is replaced with setData and emptied with clear;
 * a list that has not been set yet counts as zero rows.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.suggest;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.SearchSuggest;

import java.util.List;

class SearchSuggestAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<SearchSuggest> mSearchSuggests;

    public SearchSuggestAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<SearchSuggest> searchSuggests) {
        // Stores the caller's list object itself, so a later clear() empties that same list.
        mSearchSuggests = searchSuggests;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mSearchSuggests != null) mSearchSuggests.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setData call the list is null, so the view shows no rows.
        return mSearchSuggests == null ? 0 : mSearchSuggests.size();
    }

    @Override
    public SearchSuggest getItem(int i) {
        return mSearchSuggests == null ? null : mSearchSuggests.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Views are inflated only when there is no recycled row; otherwise the cached holder is
        // taken from the tag.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_item_search_suggest, viewGroup, false);
            vh = new ViewHolder();
            vh.textViewResult = view.findViewById(R.id.tv_result);
            vh.textViewType = view.findViewById(R.id.tv_type);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        SearchSuggest searchSuggest = getItem(i);
        // The title is parsed with Html.fromHtml, so markup in it is rendered as styling; tag
        // titles are also wrapped in # marks first.
        if (TextUtils.equals(searchSuggest.getType(), "tag")) {
            vh.textViewResult.setText(Html.fromHtml("#" + searchSuggest.getTitle() + "#"));
        }
        else {
            vh.textViewResult.setText(Html.fromHtml(searchSuggest.getTitle()));
        }

        // A type other than the three cases leaves the label empty, and the label keeps whatever
        // text color the recycled row had before.
        String type = "";
        switch (searchSuggest.getType()) {
            case "question":
                vh.textViewType.setTextColor(viewGroup.getResources().getColor(R.color.text_type_question));
                type = "问题";
                break;
            case "huati":
                vh.textViewType.setTextColor(viewGroup.getResources().getColor(R.color.text_type_subject));
                type = "话题";
                break;
            case "tag":
                vh.textViewType.setTextColor(viewGroup.getResources().getColor(R.color.text_type_label));
                type = "#标签#";
                break;
        }
        vh.textViewType.setText(type);
        return view;
    }

    /**
     * Caches the two text views of a row in its tag so getView skips repeated lookups.
     */
    static class ViewHolder {
        TextView textViewResult;
        TextView textViewType;
    }
}
