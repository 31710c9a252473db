/*
 * Lists a course's materials and opens each one according to its type, loading lazily the first
 * time the fragment becomes visible. A footer view from the adapter helper shows the loading,
 * empty and error states instead of a separate state layout. onCreate builds a presenter, adapter
 * and helper; each new view re-attaches the presenter, and onDestroyView detaches and cancels it.
 * Clicks branch on the material type to the app's browser screen, an article screen, a course
 * screen or an external browser.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.material;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.adpter.MaterialAdapter2;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

public class LessonMaterialFragment extends BaseLazyFragment implements MaterialContract.View, OnRefreshChangeListener {

    /**
     * Bundle key for the course id that onCreate reads back into mCourseId.
     */
    private static final String COURSE_ID = "courseId";
    private String mCourseId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MaterialContract.Presenter mPresenter;
    private MaterialAdapter2 mAdapter;
    private BaseQuickAdapterHelper mAdapterHelper;

    public static LessonMaterialFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);

        LessonMaterialFragment fragment = new LessonMaterialFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCourseId = getArguments().getString(COURSE_ID);

        // Every onCreate makes a new presenter, whose constructor calls setPresenter to fill
        // mPresenter.
        new MaterialPresenter(this);

        if (mAdapter == null) {
            mAdapter = new MaterialAdapter2();
        }

        if (mAdapterHelper == null) {
            mAdapterHelper = new BaseQuickAdapterHelper(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_material, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attach is needed on every new view because onDestroyView nulled the presenter's view.
        mPresenter.attach(this);

        // All four progress colors are the theme color, so the spinner does not cycle through
        // different colors.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMaterial(mCourseId);
            }
        });
        // Swipe-to-refresh starts disabled, so the listener above only runs if something enables
        // the layout later.
        refreshLayout.setEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The footer is where the helper's loading, empty and error states appear; load-more
        // paging is turned off.
        mAdapter.setFooterView(mAdapterHelper.getView());
        mAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Material material = mAdapter.getItem(position);
                // Types other than the four listed fall through, and the click does nothing.
                switch (material.getType().getValue()) {
                    case "attachment":
                        navigationAttachment(material);
                        break;
                    case "blackboard":
                        navigationToBlackBoard(material.getRef());
                        break;
                    case "course":
                        navigationToCourse(material.getRef());
                        break;
                    case "link":
                        openBrowser(material);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Only an empty adapter triggers a fetch, so becoming visible again after a successful
            // load reuses the shown data.
            if (mAdapter.getData().isEmpty()) {
                mAdapterHelper.showLoadView();
                mPresenter.getMaterial(mCourseId);
            }
        }


    }

    @Override
    public void setPresenter(MaterialContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getMaterialSucceed(List<Material> materials) {
        // Stops the refresh spinner on both success and failure.
        refreshLayout.setRefreshing(false);
        // A null or empty list shows the helper's empty message and leaves the adapter's data as
        // it is.
        if (materials == null || materials.isEmpty()) {
            mAdapterHelper.showEmpty("没有相关的资源");
        } else {
            mAdapterHelper.hide();
            // setNewData replaces the whole list rather than appending to it.
            mAdapter.setNewData(materials);
        }
    }

    @Override
    public void getMaterialFailure(String message) {
        refreshLayout.setRefreshing(false);
        // The retry click shows the loading footer again and repeats the request for the same
        // course id.
        mAdapterHelper.showError(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterHelper.showLoadView();
                mPresenter.getMaterial(mCourseId);
            }
        });
    }

    /**
     * Both refresh hooks from OnRefreshChangeListener are left empty; refresh state is handled
     * directly on refreshLayout.
     */
    @Override
    public void openRefresh() {

    }

    @Override
    public void closeRefresh() {

    }

    private void navigationToBlackBoard(String articleId) {
        ArticleActivity.quickOpenActivity(this, articleId);
    }

    private void navigationToCourse(String courseId) {
        CourseActivity.startActivity(this, courseId);
    }

    private void openBrowser(Material material) {

        // Uses ref when online is empty; otherwise it uses online, with the URI-encoded login
        // token appended when one is stored. For example, an online value ending in token= with
        // the token a b yields token=a%20b.
        String url = TextUtils.isEmpty(material.getOnline()) ? material.getRef() : TextUtils.isEmpty(UserInfoStoreUtils.getToken()) ? material.getOnline() : material.getOnline() + Uri.encode(UserInfoStoreUtils.getToken());
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no app handles the view intent, and in that case a
        // toast is shown instead of starting one.
        if (i.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(i);
        } else {
            showToast("你还未安装浏览器");
        }
    }

    private void navigationAttachment(Material material) {
        // Builds the URL by the same rule as openBrowser, then opens it in the app's
        // BrowserActivity, passing the material name.
        String url = TextUtils.isEmpty(material.getOnline()) ? material.getRef() : TextUtils.isEmpty(UserInfoStoreUtils.getToken()) ? material.getOnline() : material.getOnline() + Uri.encode(UserInfoStoreUtils.getToken());
        BrowserActivity.quickStart(getActivity(), url, material.getName());
    }
}
