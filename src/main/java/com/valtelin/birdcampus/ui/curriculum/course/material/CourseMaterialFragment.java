/*
 * Lists a course's materials and opens each one by its type: another course, a blackboard article,
 * an attachment in the in-app browser, or a link in an external browser. onCreate builds the state
 * helper, the adapter and a presenter, which registers itself through setPresenter. onViewCreated
 * binds the list and loads materials only when the adapter is empty. onDestroyView stops the
 * presenter. Load results arrive through getMaterialSucceed or getMaterialFailure, and the error
 * state's retry repeats the same request.
 */
package com.valtelin.birdcampus.ui.curriculum.course.material;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.Material;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.adpter.MaterialAdapter;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class CourseMaterialFragment extends BaseFragment implements MaterialContract.View {

    private static final String COURSE_ID = "courseId";
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.listView)
    ListView listView;
    Unbinder unbinder;

    private String mCourseId;
    private MaterialContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private MaterialAdapter mMaterialAdapter;

    public CourseMaterialFragment() {

    }

    /**
     * The course id travels in the arguments bundle, which the system keeps across fragment
     * recreation.
     */
    public static CourseMaterialFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString(COURSE_ID, courseId);
        CourseMaterialFragment fragment = new CourseMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; otherwise getArguments() returns null and this
        // line throws.
        mCourseId = getArguments().getString(COURSE_ID);
        mMultiStateHelper = new MultiStateHelper();
        mMaterialAdapter = new MaterialAdapter(getActivity().getLayoutInflater());

        // The constructor stores itself through setPresenter, so the result needs no variable.
        new MaterialPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_material, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateHelper.setMultiStateView(multiStateView);
        listView.setAdapter(mMaterialAdapter);
        //增加头部空白
        listView.addHeaderView(new Space(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击后跳转到对应的
                Material material = mMaterialAdapter.getItem(position - 1);//header count == 1
                String type = material.getType().getValue();
                // The type value picks the destination. Any value outside these four cases leaves
                // the click with no action.
                switch (type) {
                    case "course":
                        navigationToCourse(material.getRef());
                        break;
                    case "blackboard":
                        navigationToBlackBoard(material.getRef());
                        break;
                    case "attachment":
                        navigationAttachment(material);
                        break;
                    case "link":
                        openBrowser(material);
                        break;
                }
            }
        });

        // A view recreated after materials arrived reuses the adapter's rows and sends no request.
        if (mMaterialAdapter.isEmpty()) {
            // A destroyed view cleared the previous presenter's view, so a new one is bound here.
            new MaterialPresenter(this);
            mMultiStateHelper.showProgress();
            mPresenter.getMaterial(mCourseId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter nulls its view and cancels its task, so no late result reaches the unbound
        // widgets.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(MaterialContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getMaterialSucceed(List<Material> materials) {
        // A null list and an empty list both lead to the empty state.
        if (materials == null || materials.isEmpty()) {
            mMultiStateHelper.showEmpty("没有资料");
        } else {
            mMultiStateHelper.showContent();
            mMaterialAdapter.addMaterials(materials);
        }
    }

    @Override
    public void getMaterialFailure(String message) {
        // Retry shows progress and repeats the request with the same stored course id.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getMaterial(mCourseId);
            }
        });
    }

    private void navigationToBlackBoard(String ref) {
        ArticleActivity.quickOpenActivity(this, ref);
    }

    private void navigationToCourse(String ref) {
        CourseActivity.startActivity(this, ref);
    }

    private void openBrowser(Material material) {
        Uri uri;
        // Prefers the online address and appends the login token when one exists, URL-encoded so
        // that, for example, a space becomes %20. Without an online address it falls back to ref.
        if (!TextUtils.isEmpty(material.getOnline())) {
            if (!TextUtils.isEmpty(UserInfoStoreUtils.getToken())) {
                uri = Uri.parse(material.getOnline() + Uri.encode(UserInfoStoreUtils.getToken()));
            } else {
                uri = Uri.parse(material.getOnline());
            }
        } else {
            uri = Uri.parse(material.getRef());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting ACTION_VIEW with no app able to handle it would throw, so the handler is
        // checked first and a toast is shown when none exists.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("你还未安装浏览器");
        }
    }

    //打开链接
    private void navigationAttachment(Material material) {
        // Builds the address by the same rules as openBrowser, but opens it inside BrowserActivity
        // along with the material's name.
        String url;
        if (!TextUtils.isEmpty(material.getOnline())) {
            if (!TextUtils.isEmpty(UserInfoStoreUtils.getToken())) {
                url = material.getOnline() + Uri.encode(UserInfoStoreUtils.getToken());
            } else {
                url = material.getOnline();
            }
        } else {
            url = material.getRef();
        }
        BrowserActivity.quickStart(getActivity(), url, material.getName());
    }
}
