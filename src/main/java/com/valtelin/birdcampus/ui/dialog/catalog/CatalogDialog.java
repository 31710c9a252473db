/*
 * Shows a course's lesson catalog in a dialog anchored to the top right of the screen, listing
 * lessons in a vertical RecyclerView and marking the current lesson. The constructor builds the
 * views, the window layout and the adapter. show() asks the presenter for the catalog only while
 * the adapter holds no items. The presenter answers through loadCatalogSucceed or
 * loadCatalogFailure, which switch the MultiStateView between progress, empty, content and error
 * states.
 */
package com.valtelin.birdcampus.ui.dialog.catalog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.ui.adapter.CatalogAdapter2;
import com.valtelin.birdcampus.ui.curriculum.course.catalog.CatalogContract;
import com.valtelin.birdcampus.ui.curriculum.course.catalog.CatalogPresenter;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

@Deprecated
public class CatalogDialog extends Dialog implements CatalogContract.View {

    /**
     * Assigned only through setPresenter, because the constructor throws away the result of new
     * CatalogPresenter(this). That presenter must therefore hand itself back through setPresenter
     * before show() calls getCatalog.
     */
    private CatalogContract.Presenter mPresenter;
    RecyclerView recyclerView;
    private CatalogAdapter2 mAdapter;
    private MultiStateHelper mMultiStateHelper;
    MultiStateView multiStateView;
    private String mLessonId;
    /**
     * Passed to the adapter, which reports the lesson the user picks; this dialog itself never
     * calls it.
     */
    private CourseCatalogDialog.OnCatalogSelectListener mCatalogSelectListener;
    private String mCourseId;

    public CatalogDialog(@NonNull Context context, String courseId, String lessonId, CourseCatalogDialog.OnCatalogSelectListener catalogSelectListener) {
        super(context, R.style.CatalogDialog);
        mCourseId = courseId;
        this.mLessonId = lessonId;
        mCatalogSelectListener = catalogSelectListener;
        setContentView(R.layout.dialog_course_catalog);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        Window window = getWindow();
        window.setWindowAnimations(R.style.CatalogDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs first, so a 1080 px wide screen gives 1080 / 3 * 2 = 720 px, and a
        // 1081 px screen also gives 720.
        params.width = DensityUtil.getScreenWidth(getContext()) / 3 * 2;
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // Sets the vertical offset from the top edge: a 144 px title bar with a 72 px status bar
        // places the window 72 px down.
        params.y = context.getResources().getDimensionPixelOffset(R.dimen.titleBar_height) -DensityUtil.getStatusBarHeight(context);
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        new CatalogPresenter(this);
        mAdapter = new CatalogAdapter2(getContext(),catalogSelectListener);
        // Marks the lesson passed in as the selected row once data arrives.
        mAdapter.setSelectLesson(lessonId);
        mMultiStateHelper = new MultiStateHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mMultiStateHelper.setMultiStateView(multiStateView);
        mMultiStateHelper.showProgress();
    }

    @Override
    public void show() {
        super.show();
        // An empty adapter means no non-empty catalog has loaded yet. After a good load, reopening
        // the dialog reuses the rows instead of fetching again. An empty result also leaves the
        // adapter empty, so it is fetched again on every show.
        if (mAdapter.getItemCount() == 0) {
            mMultiStateHelper.showProgress();
            mPresenter.getCatalog(mCourseId);
        }
    }

    @Override
    public void setPresenter(CatalogContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void loadCatalogSucceed(List<CourseCatalog> mCourseCatalogs) {
        // An empty list shows the empty state with a fixed message and leaves the adapter's data
        // unchanged.
        if (mCourseCatalogs.isEmpty()) {
            mMultiStateHelper.showEmpty("该课程还没有课时");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.setData(mCourseCatalogs);
        }
    }

    @Override
    public void loadCatalogFailure(String message) {
        // The retry button repeats the same request for mCourseId and shows progress until the
        // presenter calls back again.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getCatalog(mCourseId);
            }
        });
    }

    /**
     * The toast and progress-dialog methods do nothing and exist only to satisfy the view
     * contract, so presenter messages sent through them are not displayed.
     */
    public void showToast(int id) {

    }

    @Override
    public void showToast(String msg) {

    }

    public void showProgressDialog(int messageId) {

    }

    @Override
    public void showProgressDialog(String message) {

    }

    public void showProgressDialog(int messageId, DialogInterface.OnCancelListener cancelListener) {

    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {

    }

    @Override
    public void hideProgressDialog() {

    }
}
