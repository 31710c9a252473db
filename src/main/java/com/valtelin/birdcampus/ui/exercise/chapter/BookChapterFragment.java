/*
 * Shows the chapters of the book in its arguments as a vertical list and asks the presenter to
 * load them. A multi-state view switches between progress, content, empty and error. Results come
 * back through loadChapterSucceed and loadChapterFailure, and the error state offers a retry that
 * repeats the load. mPresenter is set only through setPresenter, and onViewCreated already uses
 * it, so the presenter created in onCreate must have been handed over by then.
 */
package com.valtelin.birdcampus.ui.exercise.chapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

/**
 * The chapter tree of one book; a leaf chapter with exercises opens them (see ChapterAdapter).
 */
public class BookChapterFragment extends BaseFragment implements BookChapterContract.View {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String BOOK = "book";

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.chapter)
    RecyclerView chapter;
    Unbinder unbinder;

    private Book mBook;
    private BookChapterContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private ChapterAdapter mAdapter;

    /**
     * The book travels in the arguments so a fragment re-created by the system still has it.
     */
    public static BookChapterFragment newInstance(Book book) {
        Bundle args = new Bundle();
        args.putParcelable(BOOK, book);
        BookChapterFragment fragment = new BookChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBook = getArguments().getParcelable(BOOK);
        // The new instance is not stored here; the field is filled through setPresenter.
        new BookChapterPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_chapter, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chapter.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ChapterAdapter(getActivity());
        chapter.setAdapter(mAdapter);

        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // Progress is shown before the request, so the list area does not sit blank while loading.
        mMultiStateHelper.showProgress();
        mPresenter.loadChapter(mBook);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Both teardowns follow the view's lifetime: views are unbound and the presenter is told
        // to finish each time the view goes away.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(BookChapterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadChapterSucceed(List<Chapter> chapters) {
        // Null and an empty list are treated alike: both show the empty state with a fixed
        // message, and the adapter keeps its earlier data.
        if (chapters == null || chapters.isEmpty()) {
            mMultiStateHelper.showEmpty("没有章节");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.setData(chapters);
        }
    }

    @Override
    public void loadChapterFailure(String msg) {
        // Retry shows progress again and repeats the same load for mBook, so the state cycle
        // starts over.
        mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.loadChapter(mBook);
            }
        });
    }
}
