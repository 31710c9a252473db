/*
 * Shows a book's topics in a paging list inside a multi-state view. The book comes from the
 * arguments under the key "book", the same key newInstance writes. onCreateView binds the views
 * and puts the state view into progress. onViewCreated attaches a BookTopicAdapter and switches
 * straight to content, so the list appears as soon as the view is ready. onDestroyView releases
 * the bindings.
 */
package com.valtelin.birdcampus.ui.exercise.booktopics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

public class BookTopicsFragment extends BaseFragment {

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;


    private Book mBook;

    Unbinder unbinder;
    private BookTopicAdapter mBookTopicAdapter;
    private MultiStateHelper mMultiStateHelper;

    public static BookTopicsFragment newInstance(Book mBook) {
        BookTopicsFragment fragment = new BookTopicsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("book", mBook);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The book is read here rather than in onCreate, so it is fetched from the arguments again
        // each time the view is rebuilt.
        mBook = getArguments().getParcelable("book");

        View view = inflater.inflate(R.layout.fragment_book_topics, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new helper is made for each view, since it wraps the multi-state view bound just
        // above.
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mMultiStateHelper.showProgress();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter for each view, so no rows outlive the list they were set on.
        mBookTopicAdapter = new BookTopicAdapter();
        listView.setAdapter(mBookTopicAdapter);

        mMultiStateHelper.showContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
