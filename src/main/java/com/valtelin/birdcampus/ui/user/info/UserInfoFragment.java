/*
 * Shows and edits the signed-in user's profile: avatar, nickname, grade, address and motto. A
 * UserInfoPresenter is built in onCreate and hands itself back through setPresenter, so the
 * presenter exists before onViewCreated asks it to load data. Nickname and grade edits happen in
 * fragments swapped in on the back stack, and their results come back as EventBus events. Address
 * and motto edits run as activities whose results arrive in onActivityResult. Avatar changes pass
 * a permission check, then the gallery picker, then the presenter's upload.
 */
package com.valtelin.birdcampus.ui.user.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.ClassifyEvent;
import com.valtelin.birdcampus.model.busevent.ModifyNicknameEvent;
import com.valtelin.birdcampus.model.entity.Classify;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.picture.GlideImageLoader;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.ProvinceSelectActivity;
import com.valtelin.birdcampus.ui.login.modifypassword.ForgetPasswordFragment;
import com.valtelin.birdcampus.ui.user.grade.GradeFragment;
import com.valtelin.birdcampus.ui.mycenter.motto.EverydayWordActivity;
import com.valtelin.birdcampus.widget.OperationItemView2;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.valtelin.birdcampus.ui.mycenter.info.EditNicknameFragment;

public class UserInfoFragment extends BaseFragment implements UserInfoContract.View {

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.operate_modify_nickname)
    OperationItemView2 operateModifyNickname;
    @BindView(R.id.operate_modify_grade)
    OperationItemView2 operateModifyGrade;
    @BindView(R.id.operate_modify_address)
    OperationItemView2 operateModifyAddress;
    @BindView(R.id.operate_modify_motto)
    OperationItemView2 operateModifyMotto;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * read as null, which the event handlers test to detect a destroyed view.
     */
    Unbinder unbinder;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    //值通过修改或选择返回
    private final int REQUEST_FOR_ADDRESS_SELECT = 10;
    private static final int REQUEST_FOR_WORD_EDIT = 100;
    private final int REQUEST_FOR_MODIFY_PASSWORD = 11;

    private UserInfoContract.Presenter mPresenter;
    // Values received while the view was destroyed, applied when it is created again.
    private String mPendingNickname;
    private String mPendingGrade;
    /**
     * Receives gallery picker results; only onSuccess acts, and the other callbacks are left
     * empty.
     */
    private IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Multi-select is off in galleryConfig, so only the first path is uploaded; a null or
            // empty list uploads nothing.
            if (photoList != null && !photoList.isEmpty()) {
                mPresenter.uploadAvatar(photoList.get(0));
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };
    /**
     * Single-image picking with the camera option shown and cropping on at a 1:1 ratio; the picked
     * path is delivered to iHandlerCallBack.
     */
    private GalleryConfig galleryConfig = new GalleryConfig.Builder()
            .imageLoader(new GlideImageLoader())
            .iHandlerCallBack(iHandlerCallBack)
            .provider("com.valtelin.birdcampus.fileprovider")
            .multiSelect(false)
            .crop(true, 1, 1, 200, 200)
            .isShowCamera(true)
            .filePath("/ValteLin/Pictures")
            .build();

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor calls setPresenter on this fragment, which is how mPresenter gets
        // assigned.
        new UserInfoPresenter(this);
        // Registered for the fragment's whole life rather than its view's, so nickname and grade
        // events still arrive while an editor fragment has replaced this one and the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("个人信息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The stored profile is loaded only when there is no saved state bundle, while the motto
        // is reloaded on every view creation.
        if (savedInstanceState == null) {
            mPresenter.init(getContext());
        }
        mPresenter.getMotto();
        // Buffered values are applied after init so that an edit made in another fragment
        // overrides the stored profile just shown; each is cleared so it is applied only once.
        if (mPendingNickname != null) {
            operateModifyNickname.setTextValue(mPendingNickname);
            mPendingNickname = null;
        }
        if (mPendingGrade != null) {
            operateModifyGrade.setTextValue(mPendingGrade);
            mPendingGrade = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address changes only on RESULT_OK, using the Province parcelable under the
        // "province" key; the presenter then sends it and answers through updateAddressSuceed or
        // updateAddressFailure.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_ADDRESS_SELECT) {
            Province province = data.getParcelableExtra("province");
            mPresenter.updateProvince(province);
        }
        // The motto is reloaded for this request code whatever the result code, so coming back
        // without saving still refreshes the motto row.
        if (requestCode == REQUEST_FOR_WORD_EDIT) {
            mPresenter.getMotto();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until onCreateView binds again the view fields are null; mPendingNickname and
        // mPendingGrade cover that gap.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view so that network callbacks finishing later are
        // dropped instead of touching the fragment.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.operate_modify_nickname, R.id.operate_modify_password, R.id.operate_modify_grade,
            R.id.operate_modify_address, R.id.operate_modify_motto, R.id.layout_edit_portrait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.operate_modify_nickname:
                // Nickname, password and grade editors replace this fragment in the same container
                // and go on the back stack, so Back brings this fragment back with a freshly
                // created view.
                App.enterAndExitAnimation(getFragmentManager().beginTransaction()).addToBackStack(null)
                        .replace(R.id.fragment_container, EditNicknameFragment.newInstance())
                        .commit();
                break;
            case R.id.operate_modify_password:
                ForgetPasswordFragment fragment = ForgetPasswordFragment.newInstance(null, "修改密码");
                App.enterAndExitAnimation(getFragmentManager().beginTransaction()).addToBackStack(null)
                        .replace(R.id.fragment_container, fragment).commit();
                break;
            case R.id.operate_modify_grade:
                GradeFragment gradeFragment = GradeFragment.newInstance();
                App.enterAndExitAnimation(getFragmentManager().beginTransaction()).addToBackStack(null)
                        .replace(R.id.fragment_container, gradeFragment).commit();
                break;
            case R.id.operate_modify_address:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProvinceSelectActivity.class);
                // The result returns to onActivityResult under REQUEST_FOR_ADDRESS_SELECT;
                // activityEenter is called only on this path, not on the motto one.
                startActivityForResult(intent, REQUEST_FOR_ADDRESS_SELECT);
                App.activityEenter(getActivity());
                break;
            case R.id.layout_edit_portrait:
                // The gallery opens only once the storage permission check passes.
                initPermissions();
                break;
            case R.id.operate_modify_motto:
                Intent editMotto = new Intent();
                editMotto.setClass(getActivity(), EverydayWordActivity.class);
                startActivityForResult(editMotto, REQUEST_FOR_WORD_EDIT);
                break;
        }
    }


    private void initPermissions() {
        // There are three outcomes. A held permission opens the picker at once. A due rationale
        // shows a toast pointing to the settings instead of asking again. Otherwise the request is
        // sent and its answer comes to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("请在 设置-应用管理 中开启此应用的储存授权");
            } else {
                // The fragment's own requestPermissions is used so that the answer is delivered to
                // this fragment's onRequestPermissionsResult.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, matching the single permission requested; any
        // other outcome shows a refusal toast.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
            } else {
                showToast("拒绝授权");
            }
        }
    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyNickname(ModifyNicknameEvent event) {
        if (operateModifyNickname == null) {
            mPendingNickname = event.nickname;
            return;
        }
        operateModifyNickname.setTextValue(event.nickname);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Called from the presenter's init. A missing grade leaves the grade row as it was, while
        // a missing province clears the address row by passing null.
        ValteLinImageLoader.displayCirclePortrait(ivHeadPortrait, userInfo.getAvatar());
        operateModifyNickname.setTextValue(userInfo.getNickname());
        if (userInfo.getGrade() != null) {
            String grade = userInfo.getGrade().getName();
            operateModifyGrade.setTextValue(grade);
        }
        Province province = userInfo.getProvince();
        if (province != null) {
            operateModifyAddress.setTextValue(province.getName());
        } else {
            operateModifyAddress.setTextValue(null);
        }
    }

    @Override
    public void showMotto(String motto) {
        // An empty or null motto, such as an empty system motto, falls back to the default motto
        // string resource.
        if (TextUtils.isEmpty(motto)) {
            motto = getString(R.string.text_default_motto);
        }
        operateModifyMotto.setTextValue(motto);
    }

    @Override
    public void uploadAvtarSucceed(String path) {
        // Each result callback hides the progress dialog that the presenter showed when the
        // request started.
        hideProgressDialog();
        // path is the string the upload returned, which the presenter has already saved into the
        // stored profile.
        ValteLinImageLoader.displayCirclePortrait(ivHeadPortrait, path);
    }

    @Override
    public void uploadAvtarFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void updateAddressSuceed(String address) {
        hideProgressDialog();
        operateModifyAddress.setTextValue(address);
    }

    @Override
    public void updateAddressFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTypeGroup(ClassifyEvent event) {
        Classify classify = event.classify;
        if (classify != null && classify.getGrade() != null) {
            if (operateModifyGrade == null) {
                mPendingGrade = classify.getGrade().getName();
                return;
            }
            operateModifyGrade.setTextValue(classify.getGrade().getName());
        }
    }

}
