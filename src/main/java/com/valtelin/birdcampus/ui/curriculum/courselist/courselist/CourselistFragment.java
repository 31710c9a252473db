/*
 * Shows one course list: a header with cover, author, summary and a collect toggle sits above a
 * list of the list's course items, and a presenter drives it through CourselistContract. onCreate
 * reads the id from the arguments. onViewCreated builds the presenter, header and adapter, then
 * requests the course list; the presenter answers through the getCourselist, collect and unCollect
 * callbacks. A tap on the header calls collect or unCollect under a progress dialog, and each
 * success callback updates the header count and posts a CourselistCollectEvent on the default
 * EventBus. View bindings live from onCreateView until onDestroyView unbinds them and destroys the
 * presenter.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.courselist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.CourselistCollectEvent;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemListAdapter;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class CourselistFragment extends BaseLoginFragment implements CourselistContract.View {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;
    /**
     * Arguments key shared by newInstance and onCreate; both must use it for the id to arrive.
     */
    private static final String COURSELIST_ID = "courselist_id";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ShareBoxDialog mShareBoxDialog;
    private CourselistInfoHeadView mHeadview;
    /**
     * 课单id
     */
    private String courselistId;
    private CourselistContract.Presenter mPresenter;
    private CourseItemListAdapter mAdapter;
    private Courselist mCourselist;
    private MultiStateHelper mMultiStateHelper;

    /**
     * 启动该界面
     *
     * @param courselistId 课单id，必须传递该值过来
     */
    public static CourselistFragment newInstance(String courselistId) {
        // The id travels in the arguments Bundle rather than a constructor, so the framework can
        // restore it when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString(COURSELIST_ID, courselistId);
        CourselistFragment fragment = new CourselistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Only newInstance fills the arguments; a fragment created any other way has a null
        // bundle, and this line throws.
        courselistId = bundle.getString(COURSELIST_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_form, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Without this call the share menu from onCreateOptionsMenu is not added.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance is not stored here. mPresenter is only assigned through setPresenter, so
        // that callback must have run before the collect handlers or the getCourselist call below
        // use mPresenter.
        new CoruselistPresenter(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeadview = new CourselistInfoHeadView(getActivity().getLayoutInflater());
        mHeadview.setOnCollectListener(new CourselistInfoHeadView.OnCollectListener() {
            @Override
            public void collect() {
                showProgressDialog("收藏中...");
                mPresenter.collect(courselistId);
            }

            @Override
            public void unCollect() {
                showProgressDialog("取消收藏...");
                mPresenter.unCollect(courselistId);
            }
        });
        mAdapter = new CourseItemListAdapter(getActivity().getLayoutInflater());
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        listView.setAdapter(mAdapter);
        // The header cannot be selected (false). Because it takes list position 0, the item
        // listener below subtracts one to index the adapter.
        listView.addHeaderView(mHeadview.getHeadView(), null, false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the first course gives position 1, which maps to adapter item
                // 0.
                CourseItem courseItem = mAdapter.getItem(position - 1);
                CourseActivity.startActivity(CourselistFragment.this, courseItem.getGuid());
            }
        });


        // The progress state stays until getCourselistSucceed or getCourselistFailure switches it.
        mMultiStateHelper.showProgress();
        mPresenter.getCourselist(courselistId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; the call still falls through to super, so the
        // return value comes from the base class.
        if (item.getItemId() == R.id.menu_share) {
            showShareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(CourselistContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getCourselistSucceed(Courselist courselist) {
        // The result is stored even when it is null; a null result shows an empty state with a
        // message instead of content.
        mCourselist = courselist;
        if (courselist != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            // The title comes from the list name, because onCreateView installed the toolbar as
            // the support action bar.
            activity.getSupportActionBar().setTitle(courselist.getName());
            mMultiStateHelper.showContent();
            mHeadview.setData(courselist);
            mAdapter.setData(courselist.getItems());
        } else {
            mMultiStateHelper.showEmpty("该课单不存在，或者创建者已删除");
        }
    }

    @Override
    public void getCourselistFailure(String error) {
        // The retry handler goes back to the progress state and repeats the same request with the
        // saved id.
        mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getCourselist(courselistId);
            }
        });
    }

    @Override
    public void navigationToLogin() {
        // collect and unCollect open a progress dialog that only the result callbacks close, so it
        // is closed here too before the base class moves to login.
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void collectSucceed() {
        hideProgressDialog();
        // The header adds one to its stored count. The event carries the id and true so that
        // subscribers can mirror the new state.
        mHeadview.collectSucceed();
        CourselistCollectEvent collectEvent = new CourselistCollectEvent(courselistId, true);
        EventBus.getDefault().post(collectEvent);
    }

    @Override
    public void collectFailure(String error) {
        hideProgressDialog();
        // On failure only the dialog is closed and the message shown; the header's checked state
        // and count stay as they were.
        showToast(error);
    }

    @Override
    public void unCollectFailure(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    public void unCollectSucceed() {
        hideProgressDialog();
        mHeadview.unCollectSucceed();
        // Mirrors collectSucceed: the header count drops by one and the event carries false.
        CourselistCollectEvent collectEvent = new CourselistCollectEvent(courselistId, false);
        EventBus.getDefault().post(collectEvent);
    }

    private void showShareDialog() {
        // The dialog is built on first request and reused afterwards.
        if (mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(getActivity());
        }
    }
}
