/*
 * Browses textbooks filtered by a grade-subject pair and a publisher. The left drawer holds
 * TextbookClassifyFragment and the right drawer holds PublisherFragment. A selection in either
 * drawer closes the drawers, refreshes the header text and asks the presenter for books. The
 * presenter is created in onCreate and hands itself back through setPresenter; onDestroyView
 * releases it. Results return through getTextbookSucceed and getTextbookFailure, which switch the
 * MultiStateView to content, empty or error-with-retry.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.ui.classify.publisher.PublisherFragment;
import com.valtelin.birdcampus.ui.classify.textbook.TextbookClassifyFragment;
import com.valtelin.birdcampus.widget.DividerGridItemDecoration;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class BrowseTextBookFragment2 extends BaseFragment implements BrowseTextBookContract2.View{
    @BindView(R.id.iv_open_publisher)
    ImageView ivOpenPublisher;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.gv_textbook)
    RecyclerView gvTextbook;
    @BindView(R.id.left_drawer)
    FrameLayout leftDrawer;
    @BindView(R.id.right_drawer)
    FrameLayout rightDrawer;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * 当前选中的 年级+科目
     */
    private GradeSubject mGradeSubject;

    /**
     * 当前选中的学科
     */
    private Subject mSubject;

    /**
     * 当前选中的出版社
     */
    private Publisher mPublisher;

    private MultiStateHelper mMultiStateHelper;

    private PublisherFragment mPublisherFragment;

    private TextbookClassifyFragment mClassifyFragment;

    private BrowseTextBookContract2.Presenter mPresenter2;

    private BookAdapter2 mBooksAdapter;

    public static BrowseTextBookFragment2 newInstance() {
        return new BrowseTextBookFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views, then installs the toolbar as the action bar, which requires
        // the host activity to be an AppCompatActivity.
        View view = inflater.inflate(R.layout.fragment_browse_text_book_fragment2, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment, so mPresenter2 is
        // already set before onViewCreated runs.
        new BrowseTextBookPresenter2(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // No request is sent until a grade and subject are chosen, so the progress state stays up
        // until the first selection in the left drawer.
        mMultiStateHelper.showProgress();

        // Three books per row.
        gvTextbook.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(getActivity());
        decoration.setDivider(getResources().getDrawable(R.drawable.books_divider));
        gvTextbook.addItemDecoration(decoration);
        mBooksAdapter = new BookAdapter2(getActivity());
        gvTextbook.setAdapter(mBooksAdapter);

        mClassifyFragment = new TextbookClassifyFragment();
        // A grade-subject selection always triggers a reload, even when it repeats the current
        // choice.
        mClassifyFragment.setSubjectClickListener(new TextbookClassifyFragment.OnClassifySelectListener() {
            @Override
            public void select(GradeSubject gradeSubject, Subject subject) {
                drawerLayout.closeDrawers();
                mGradeSubject = gradeSubject;
                mSubject = subject;
                getTextbook();
            }
        });
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.left_drawer, mClassifyFragment)
                .commit();

        mPublisherFragment = new PublisherFragment();
        mPublisherFragment.setOnPublisherClickListener(new PublisherFragment.OnPublisherClickListener() {
            @Override
            public void click(Publisher publisher) {
                drawerLayout.closeDrawers();
                // Compares references: tapping the same Publisher instance again does nothing,
                // while an equal but different object triggers a reload.
                if(mPublisher != publisher) {
                    mPublisher = publisher;
                    getTextbook();
                }
            }
        });

        // Default header text. While mGradeSubject is null, the updateText call below leaves these
        // values in place.
        tvType.setText("选择科目");
        tvPublisher.setText("");

        updateText();

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.right_drawer, mPublisherFragment)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Lets the presenter cancel its running request and drop its view reference, so a late
        // result is not delivered to unbound views.
        mPresenter2.onDestroy();
    }

    @OnClick(R.id.iv_open_menu)
    public void onIvOpenMenuClicked() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.iv_open_publisher)
    public void onViewClicked() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    private void updateText() {
        // Reads mSubject without a null check. The classify callback sets mSubject together with
        // mGradeSubject.
        if(mGradeSubject != null) {
            String grade = mGradeSubject.getName();
            String subject = mSubject.getName();
            String publisher = "";

            // A publisher id of -1 counts as "no publisher" and shows blank text, matching the -1
            // the presenter sends for a null publisher.
            if (mPublisher != null && mPublisher.getId() != -1) {
                publisher = mPublisher.getName();
            }

            // Formats the grade and subject names into a string resource to build the header.
            tvType.setText(getString(R.string.text_classify_subject_publisher, grade, subject));
            tvPublisher.setText(publisher);
        }
    }

    private void getTextbook() {
        // Shows progress before the guard below, so the progress state appears even when no
        // request is sent.
        mMultiStateHelper.showProgress();
        updateText();

        if(mGradeSubject != null && mSubject != null) {
            mPresenter2.getTextbook(mGradeSubject.getId(), mSubject, mPublisher);
        }
    }

    @Override
    public void setPresenter(BrowseTextBookContract2.Presenter presenter) {
        mPresenter2 = presenter;
    }

    @Override
    public void getTextbookSucceed(List<Book> books) {
        hideProgressDialog();

        // A null or empty list shows the empty message instead, and the adapter keeps its previous
        // books behind that state.
        if(books != null && !books.isEmpty()) {
            mMultiStateHelper.showContent();
            mBooksAdapter.setData(books);
        } else {
            mMultiStateHelper.showEmpty("没有相关教科书");
        }
    }

    @Override
    public void getTextbookFailure(String error) {
        hideProgressDialog();

        // The retry button repeats the request with the current grade, subject and publisher.
        mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                getTextbook();
            }
        });
    }
}
