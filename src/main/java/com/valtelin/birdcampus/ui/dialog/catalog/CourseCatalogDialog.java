/*
 * Shows a course's lesson catalog as a DialogFragment whose window sits at the top right under the
 * title bar. The lesson the user taps is published to a LessonViewModel shared with the host
 * activity. newInstance stores the course and lesson ids as arguments, and onCreate reads them
 * back. onCreateView builds the list and either replays a cached catalog or asks the presenter for
 * it, and onStart sizes the window. The presenter reports back through loadCatalogSucceed and
 * loadCatalogFailure and is torn down in onDestroyView.
 */
package com.valtelin.birdcampus.ui.dialog.catalog;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.model.entity.curriculum.LessonContentType;
import com.valtelin.birdcampus.model.viewmodel.LessonViewModel;
import com.valtelin.birdcampus.ui.adapter.CatalogAdapter2;
import com.valtelin.birdcampus.ui.curriculum.course.catalog.CatalogContract;
import com.valtelin.birdcampus.ui.curriculum.course.catalog.CatalogPresenter;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class CourseCatalogDialog extends DialogFragment implements CatalogContract.View {
    private CatalogContract.Presenter mPresenter;
    RecyclerView recyclerView;
    private CatalogAdapter2 mAdapter;
    private MultiStateHelper mMultiStateHelper;
    MultiStateView multiStateView;
    private String mLessonId;
    private String mCourseId;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String KEY_COURSE_ID = "course_id";
    public static final String KEY_LESSON_ID = "lesson_id";
    /**
     * Holds the last list the presenter delivered. It outlives the view, so a recreated view on
     * the same fragment instance reuses it without another request.
     */
    private List<CourseCatalog> mCourseCatalogs;
    private LessonViewModel viewModel;

    /**
     * The ids go into the arguments Bundle rather than fields, because onCreate reads them only
     * from getArguments(), which the framework keeps when it recreates the fragment.
     */
    public static CourseCatalogDialog newInstance(String courseId, String lessonId) {
        Bundle args = new Bundle();
        args.putString(KEY_COURSE_ID, courseId);
        args.putString(KEY_LESSON_ID, lessonId);
        CourseCatalogDialog dialog = new CourseCatalogDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CatalogDialog);
        mCourseId = getArguments().getString(KEY_COURSE_ID);
        mLessonId = getArguments().getString(KEY_LESSON_ID);
        // Scoped to the activity rather than the fragment, so the selection written by a list
        // click reaches anything else in that activity that uses the same model.
        viewModel = ViewModelProviders.of(getActivity()).get(LessonViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_course_catalog, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        // The presenter is created only for the first view, and its constructor result is thrown
        // away; mPresenter is filled through setPresenter. The same instance is kept across view
        // recreation and attached to this fragment again each time.
        if (mPresenter == null) {
            new CatalogPresenter(this);
        }
        mPresenter.attach(this);
        mAdapter = new CatalogAdapter2(getContext(), new OnCatalogSelectListener() {
            @Override
            public void select(String lessonId, LessonContentType type) {

                viewModel.setCatalogSelect(lessonId);
            }
        });
        mAdapter.setSelectLesson(mLessonId);
        mMultiStateHelper = new MultiStateHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mMultiStateHelper.setMultiStateView(multiStateView);
        // A null or empty cache triggers a fresh request, so an empty catalog is requested again
        // on each view creation, while a non-empty one is shown at once.
        if (mCourseCatalogs != null && !mCourseCatalogs.isEmpty()) {
            loadCatalogSucceed(mCourseCatalogs);
        } else {
            mMultiStateHelper.showProgress();
            mPresenter.getCatalog(mCourseId);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Integer division runs first, so a 1080 px screen gives 1080 / 3 * 2 = 720 px, and a 1081
        // px screen also gives 720. These settings run on every start, so they are applied again
        // each time the dialog becomes visible.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.CatalogDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.getScreenWidth(getContext()) / 3 * 2;
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // Moves the window down by the title bar height minus the status bar height, for example
        // 144 − 72 = 72 px from the top.
        params.y = getResources().getDimensionPixelOffset(R.dimen.titleBar_height) - DensityUtil.getStatusBarHeight(getContext());
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        // Removes the child views from the root before the framework tears the view down.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
        // Called after super.onDestroyView(). The presenter object stays in mPresenter, so the
        // next onCreateView reuses it.
        mPresenter.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setPresenter(CatalogContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void loadCatalogSucceed(List<CourseCatalog> mCourseCatalogs) {
        // The list is cached before the empty check, so an empty result is stored too;
        // onCreateView treats an empty cache as absent and fetches again.
        this.mCourseCatalogs = mCourseCatalogs;
        if (mCourseCatalogs.isEmpty()) {
            mMultiStateHelper.showEmpty("该课程还没有课时");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.setData(mCourseCatalogs);
        }
    }

    @Override
    public void loadCatalogFailure(String message) {
        // Retry returns to the progress state and repeats the request for the same course.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getCatalog(mCourseId);
            }
        });
    }

    /**
     * These toast and progress-dialog methods are empty implementations of the view contract, so
     * such presenter messages produce no output.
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

    /**
     * Callback for a chosen catalog entry. CatalogDialog receives one from its caller, while this
     * fragment supplies its own that writes to the view model.
     */
    public interface OnCatalogSelectListener {
        void select(String lessonId, LessonContentType contentType);
    }
}
