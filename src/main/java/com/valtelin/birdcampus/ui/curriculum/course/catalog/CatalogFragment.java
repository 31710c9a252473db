/*
 * Shows a course's lesson catalog inside a lazily loaded fragment. The course id comes from the
 * arguments set by newInstance. The presenter, adapter and state helper are created in onCreate
 * and kept while the view is recreated. Each time the fragment becomes visible, it shows a
 * progress state and asks the presenter for the catalog; the result switches the helper to
 * content, to empty, or to an error with a retry. onDestroyView unbinds the views and detaches the
 * presenter, and onViewCreated attaches it again for the next view.
 */
package com.valtelin.birdcampus.ui.curriculum.course.catalog;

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

import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.ui.adapter.CatalogAdapter;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class CatalogFragment extends BaseLazyFragment implements CatalogContract.View {

    private static final String COURSE_ID = "courseId";

    private String courseId;

    private CatalogAdapter mAdapter;

    private CatalogContract.Presenter mPresenter;

    private MultiStateHelper mMultiStateHelper;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * The only way shown to supply the course id. onCreate reads it from the arguments and throws
     * a NullPointerException if the fragment was built without them.
     */
    public static CatalogFragment newInstance(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        CatalogFragment fragment = new CatalogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getArguments().getString(COURSE_ID);
        if (mPresenter == null) {
            // The presenter's constructor calls setPresenter, which fills mPresenter, so the new
            // object needs no assignment here.
            new CatalogPresenter(this);
        }
        if (mAdapter == null) {
            mAdapter = new CatalogAdapter(this);
        }
        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
            mMultiStateHelper.setLoadingLayoutResId(R.layout.layout_top_loading);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_course_catalog, container, false);
        unbinder = ButterKnife.bind(this, root);
        mMultiStateHelper.setMultiStateView(multiStateView);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView made the presenter drop this view, so the view must be attached again
        // before any new request reports back.
        mPresenter.attach(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            mMultiStateHelper.showProgress();
            mPresenter.getCatalog(courseId);
        }
    }

    @Override
    public void setPresenter(CatalogContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadCatalogSucceed(List<CourseCatalog> list) {
        // Cleared only on success; a failure leaves the flag as the base class had it.
        isFirstLoad = false;
        if (list.isEmpty()) {
            mMultiStateHelper.showEmpty("该课程还没有课时");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.setData(list);
        }
    }

    @Override
    public void loadCatalogFailure(String msg) {
        mMultiStateHelper.showErrorState(msg, new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The retry repeats the same steps as a load triggered by a visibility change.
                mMultiStateHelper.showProgress();
                mPresenter.getCatalog(courseId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound first; then the presenter cancels its request and drops the view,
        // so no late result reaches a cleared field.
        unbinder.unbind();
        mPresenter.onDestroy();
    }
}
