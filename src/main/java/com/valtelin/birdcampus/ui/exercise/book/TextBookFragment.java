/*
 * Shows the textbooks for one grade group, course and publisher in a grid, under a header that
 * names the selected publisher. The three selections arrive as arguments. onCreate builds the
 * presenter, adapter and header animation once, and onViewCreated wires the grid and starts the
 * first load only when a publisher is set and the adapter is still empty. Loads go through the
 * presenter, which answers through loadBooksSucceed or loadBookFailure to switch the multi-state
 * view between progress, content, empty and error. Tapping the header plays the open animation and
 * then passes the header to the registered listener; the host calls updateTextBook with a new
 * choice and onDismiss to play the close animation.
 */
package com.valtelin.birdcampus.ui.exercise.book;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.PublisherAnimation;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.ui.exercise.chapter.ChapterActivity;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

@Deprecated
public class TextBookFragment extends BaseFragment implements TextBookContract.View {
    /**
     * Bundle keys under which newInstance stores the three selections and onCreate reads them
     * back.
     */
    private static final String GRADE_GROUP = "gradeGroup";
    private static final String COURSE = "course";
    private static final String PUBLISHER = "publisher";

    @BindView(R.id.layout_publisher)
    LinearLayout layoutPublisher;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.line1)
    View line1;

    LinearLayout linearLayoutPublisher;
    ImageView ivPublisherIco;
    TextView tvPublisher;
    GridView gridViewPublisher;
    MultiStateView multiStateView;

    private PublisherAnimation mPublisherAnimation;
    /**
     * Publisher currently shown; null means none has been chosen yet, which stops onViewCreated
     * from loading.
     */
    private Publisher mSelectPublisher;
    private TextBookContract.Presenter mPresenter;
    Unbinder unbinder;
    private MultiStateHelper mMultiStateHelper;
    private BooksAdapter mBooksAdapter;
    private Course mCourse;
    private TypeGroup mTypeGroup;

    public interface OnPublisherClickListener {
        void click(View anchorView, TextBookFragment fragment);
    }

    /**
     * Receives header taps once the open animation has ended; while null, a tap only animates.
     */
    private OnPublisherClickListener mListener;

    public static TextBookFragment newInstance(TypeGroup typeGroup,Course course, Publisher publisher) {
        Bundle args = new Bundle();
        args.putParcelable(GRADE_GROUP, typeGroup);
        args.putParcelable(COURSE, course);
        args.putParcelable(PUBLISHER, publisher);
        TextBookFragment fragment = new TextBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment was made through newInstance, so
        // creating it any other way fails here.
        mTypeGroup = getArguments().getParcelable(GRADE_GROUP);
        mCourse = getArguments().getParcelable(COURSE);
        mSelectPublisher = getArguments().getParcelable(PUBLISHER);

        // The presenter registers itself through setPresenter, which is how mPresenter gets set;
        // nothing else keeps this reference.
        new TextBookPresenter(this);
        // The adapter lives as long as the fragment rather than its view, so books loaded earlier
        // are still there when the view is rebuilt.
        mBooksAdapter = new BooksAdapter(getContext());
        mPublisherAnimation = new PublisherAnimation(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_book, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        // onDestroyView nulls the helper, so a rebuilt view gets a new helper that wraps its own
        // multi-state view.
        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper(multiStateView);
        }
        linearLayoutPublisher = (LinearLayout) view.findViewById(R.id.layout_publisher);
        ivPublisherIco = (ImageView) view.findViewById(R.id.iv_icon);
        tvPublisher = (TextView) view.findViewById(R.id.tv_publisher);
        ivOperate = (ImageView) view.findViewById(R.id.iv_operate);
        gridViewPublisher = (GridView) view.findViewById(R.id.gv_publisher);

        gridViewPublisher.setAdapter(mBooksAdapter);
        gridViewPublisher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped book is passed whole to ChapterActivity as an extra under its BOOK
                // key.
                Book book = mBooksAdapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), ChapterActivity.class);
                intent.putExtra(ChapterActivity.BOOK, book);
                startActivity(intent);
            }
        });

        // The empty check skips reloading when the view is rebuilt with books already in the
        // adapter; line1 stays visible while the grid has nothing to show.
        if (mSelectPublisher != null && mBooksAdapter.isEmpty()) {
            line1.setVisibility(View.VISIBLE);
            updatePublisher();
            mMultiStateHelper.showProgress();
            mPresenter.loadBooks(mTypeGroup, mCourse, mSelectPublisher);
        }

    }

    @Override
    public void setPresenter(TextBookContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setPublisherListener(OnPublisherClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Plays the close animation on the arrow icon; the listener ignores every animation event.
     */
    public void onDismiss() {
        mPublisherAnimation.close(ivOperate, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Switches to another publisher and reloads. Publishers are compared by id, so choosing id 3
     * again while id 3 is shown returns early with no request, while id 5 updates the header,
     * shows progress and reloads. The argument must not be null, and the view must exist because
     * line1 and the helper are touched.
     */
    public void updateTextBook(Publisher publisher) {

        if (mSelectPublisher != null && mSelectPublisher.getId() == publisher.getId()) {
            return;
        }
        mSelectPublisher = publisher;
        line1.setVisibility(View.VISIBLE);

        updatePublisher();

        mMultiStateHelper.showProgress();
        mPresenter.loadBooks(mTypeGroup, mCourse, mSelectPublisher);
    }


    /**
     * A non-empty list hides line1 and fills the grid. A null or empty list shows the empty state
     * with a fixed message and leaves the adapter's earlier data untouched.
     */
    @Override
    public void loadBooksSucceed(List<Book> books) {
        hideProgressDialog();

        if (books != null && !books.isEmpty()) {
            line1.setVisibility(View.GONE);
            mMultiStateHelper.showContent();
            mBooksAdapter.setData(books);
        } else {
            line1.setVisibility(View.VISIBLE);
            mMultiStateHelper.showEmpty("没有教科书");
        }
    }

    @Override
    public void loadBookFailure(String message) {
        hideProgressDialog();

        line1.setVisibility(View.VISIBLE);
        // The retry action reloads with whatever selection is current when it is tapped.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadBooks(mTypeGroup, mCourse, mSelectPublisher);
            }
        });
    }

    /**
     * Loads the publisher icon into the header, using the same placeholder image while loading, on
     * failure and for a null source, then sets the name; mSelectPublisher must be non-null.
     */
    private void updatePublisher() {

        GlideApp.with(this)
                .load(mSelectPublisher.getIcon())
                .fitCenter()
                .placeholder(R.mipmap.icon_publisher)
                .error(R.mipmap.icon_publisher)
                .fallback(R.mipmap.icon_publisher)
                .into(ivPublisherIco);
        tvPublisher.setText(mSelectPublisher.getName());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields. The presenter then drops its view and cancels the
        // running book request, so no result reaches a dead view. Dropping the helper makes
        // onViewCreated build a fresh one.
        unbinder.unbind();
        mPresenter.onDestroy();
        mMultiStateHelper = null;
    }


    @OnClick(R.id.layout_publisher)
    public void onViewClicked() {
        // The listener is called only after the open animation ends, with the header layout as
        // anchor so the host can position what it shows against it.
        mPublisherAnimation.open(ivOperate, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.click(layoutPublisher, TextBookFragment.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
