/*
 * Shows and edits the signed-in user's profile: avatar, nickname, grade, province, motto, password
 * and QQ and WeChat account links. The fragment creates its presenter in onCreate and gets it back
 * through setPresenter. It then forwards clicks and activity results to the presenter and receives
 * results through the View callbacks. A locally stored UserInfo, read in onViewCreated, decides
 * through updateUi whether only the bind-phone row shows or the password, QQ and WeChat rows do.
 * Bind and unbind callbacks edit that copy and call updateUi again, while nickname, grade and
 * phone changes arrive as EventBus events handled on the main thread.
 */
package com.valtelin.birdcampus.ui.mycenter.info;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.BindPhoneEvent;
import com.valtelin.birdcampus.model.busevent.GradeEvent;
import com.valtelin.birdcampus.model.busevent.ModifyNicknameEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.picture.ImagePickerLoader;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.ProvinceSelectActivity;
import com.valtelin.birdcampus.ui.login.modifypassword.ForgetActivity;
import com.valtelin.birdcampus.ui.mycenter.grade.GradeFragmentDialog;
import com.valtelin.birdcampus.ui.mycenter.motto.EverydayWordActivity;
import com.valtelin.birdcampus.widget.OperationItemView2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户个人信息界面（根据是否绑定手机号，显示不同的选项）
 */

public class UserInfoFragment extends BaseFragment implements UserInfoContract.View {

    /**
     * Request code for the image grid activity; onActivityResult only reads picked images when
     * this code comes with ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int PICTURE_PICKER_RESULT = 123;
    /**
     * Request code for the motto editor, whose result reloads the motto whatever the result code
     * is.
     */
    private static final int REQUEST_FOR_WORD_EDIT = 100;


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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.operate_modify_password)
    OperationItemView2 operateModifyPassword;
    @BindView(R.id.operate_bind_phone)
    OperationItemView2 operateBindPhone;
    @BindView(R.id.operate_bind_qq)
    OperationItemView2 operateBindQq;
    @BindView(R.id.operate_bind_wechat)
    OperationItemView2 operateBindWechat;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8;
    /**
     * These codes must stay distinct from 100 and 123 above, since onActivityResult tells the
     * flows apart by request code alone.
     */
    private final int REQUEST_FOR_ADDRESS_SELECT = 10;
    private final int REQUEST_FOR_MODIFY_PASSWORD = 11;


    private UserInfoContract.Presenter mPresenter;
    private Unbinder unbinder;
    /**
     * Local copy of the stored user. Its phone, QQ and WeChat values drive updateUi and the bind
     * or unbind branch in onViewClicked, so it must be loaded before any click or callback uses
     * it.
     */
    private UserInfo mUserInfo;

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not kept here: mPresenter is only assigned in setPresenter, so the
        // presenter has to pass itself back before onViewCreated calls it.
        new UserInfoPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered per view, as onDestroyView unregisters: the subscribers below write into
        // bound views.
        EventBus.getDefault().register(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // init runs only on a fresh creation, not after state restore, while the motto and the
        // local user are reloaded every time the view is built.
        if (savedInstanceState == null) {
            mPresenter.init(getContext());
        }
        mPresenter.getMotto();
        // Read again on each view creation so updateUi reflects the stored phone, QQ and WeChat
        // values.
        mUserInfo = UserInfoStoreUtils.getUserInfo(getActivity());
        updateUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is only taken on RESULT_OK, so a cancelled province picker leaves it
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FOR_ADDRESS_SELECT) {
            Province province = data.getParcelableExtra("province");
            mPresenter.updateProvince(province);
        }
        // Checked apart from the result code, so leaving the motto editor by any route refetches
        // the motto.
        if (requestCode == REQUEST_FOR_WORD_EDIT) {
            mPresenter.getMotto();
        }
        // The picker reports picks with its own result code rather than RESULT_OK, and with multi
        // mode off only the first item is uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == PICTURE_PICKER_RESULT) {
            ArrayList<ImageItem> list = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // A missing or empty list ends here without any upload.
            if (list == null || list.isEmpty()) {
                return;
            }
            String path = list.get(0).path;
            mPresenter.uploadAvatar(path);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null and detaches the click listeners.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is notified only when the fragment itself is destroyed, not on each view
        // teardown.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.operate_modify_nickname, R.id.operate_modify_grade, R.id.operate_modify_address,
            R.id.operate_modify_motto, R.id.operate_modify_password, R.id.operate_bind_phone,
            R.id.operate_bind_qq, R.id.operate_bind_wechat, R.id.layout_edit_portrait})

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; every id in the annotation has a case, including
        // the portrait layout, which has no bound field.
        switch (view.getId()) {
            case R.id.operate_modify_nickname:
                // Replaces this screen in the same container and adds it to the back stack, so
                // back returns here.
                App.enterAndExitAnimation(getFragmentManager().beginTransaction())
                        .addToBackStack(null).replace(R.id.fragment_container, EditNicknameFragment.newInstance()).commit();
                break;
            case R.id.operate_modify_grade:
                // Shown as a child dialog; a chosen grade is applied in updateTypeGroup when a
                // GradeEvent arrives.
                GradeFragmentDialog.newInstance().show(getChildFragmentManager(), "xxx");
                break;
            case R.id.operate_modify_address:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProvinceSelectActivity.class);
                startActivityForResult(intent, REQUEST_FOR_ADDRESS_SELECT);
                App.activityEenter(getActivity());
                break;
            case R.id.operate_modify_motto:
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), EverydayWordActivity.class);
                startActivityForResult(mIntent, REQUEST_FOR_WORD_EDIT);
                break;
            case R.id.operate_modify_password:
                // Passes the stored phone; this row is only visible when that phone is non-empty,
                // per updateUi.
                ForgetActivity.modifyPasswordStart(getActivity(), mUserInfo.getPhone());
                break;
            case R.id.layout_edit_portrait:
                imagePicker();
                break;
            case R.id.operate_bind_phone:
                ForgetActivity.bindPhoneStart(getActivity());
                break;
            case R.id.operate_bind_qq:
                // An empty QQ value means not bound, matching updateUi's label; a set value asks
                // for confirmation before unbinding.
                if (TextUtils.isEmpty(mUserInfo.getQq())) {
                    mPresenter.bindQQ(getActivity());
                } else {
                    new AlertDialog.Builder(getActivity()).setTitle("QQ解除绑定")
                            .setMessage("要解除QQ绑定吗？解除绑定后将不能使用QQ快捷登录!").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog and sends nothing.
                            dialog.cancel();
                        }
                    }).setPositiveButton("解除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.unbindQQ();
                        }
                    }).create().show();
                }
                break;
            case R.id.operate_bind_wechat:
                // Same rule as QQ: an empty WeChat value binds at once, a set one asks before
                // unbinding.
                if (TextUtils.isEmpty(mUserInfo.getWx())) {
                    mPresenter.bindWeChat(getActivity());
                } else {
                    new AlertDialog.Builder(getActivity()).setTitle("微信解除绑定")
                            .setMessage("要解除微信绑定吗？解除绑定后，将不能使用微信的快捷登录!").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setPositiveButton("解除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.unbindWeChat();
                        }
                    }).create().show();

                }
                break;
        }
    }

    /**
     * Sets every picker option on the ImagePicker instance before each launch; the result comes
     * back through onActivityResult with PICTURE_PICKER_RESULT.
     */
    private void imagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Single select is what lets cropping apply and is why onActivityResult reads only the
        // first item.
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Crop frame and saved file share one size, giving a square avatar of 400 by 400 pixels.
        int size = 400;
        imagePicker.setFocusWidth(size);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(size);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(size);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(size);//保存文件的高度。单位像素
        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
        startActivityForResult(intent, PICTURE_PICKER_RESULT);
    }


    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {
        // The only place mPresenter is assigned.
        mPresenter = presenter;
    }

    /**
     * Runs on the main thread because it writes to a bound view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyNickname(ModifyNicknameEvent event) {
        operateModifyNickname.setTextValue(event.nickname);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Avatar, nickname, grade and province come from the passed UserInfo, not from mUserInfo,
        // which here supplies only the phone and account links.
        ValteLinImageLoader.displayCirclePortrait(ivHeadPortrait, userInfo.getAvatar());
        operateModifyNickname.setTextValue(userInfo.getNickname());
        // A null grade leaves the previous grade text in place, whereas a null province clears the
        // address text.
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
        // A null or empty motto falls back to the default motto string.
        String content = TextUtils.isEmpty(motto) ? getString(R.string.text_default_motto) : motto;
        operateModifyMotto.setTextValue(content);
    }


    @Override
    public void uploadAvtarSucceed(String url) {
        // Every presenter callback below hides the progress dialog; a success updates the view,
        // and a failure shows the tip as a toast.
        hideProgressDialog();
        ValteLinImageLoader.displayCirclePortrait(ivHeadPortrait, url);
    }

    @Override
    public void uploadAvtarFailure(String tip) {
        hideProgressDialog();
        showToast(tip);
    }

    @Override
    public void updateAddressSuceed(String address) {
        hideProgressDialog();
        operateModifyAddress.setTextValue(address);
    }

    @Override
    public void updateAddressFailure(String tip) {
        hideProgressDialog();
        showToast(tip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTypeGroup(GradeEvent event) {
        Grade grade = event.grade;
        // A null grade in the event leaves the row unchanged.
        if (grade != null) {
            operateModifyGrade.setTextValue(grade.getName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhone(BindPhoneEvent bindPhoneEvent) {
        // Storing the new phone and rerunning updateUi switches from the bind-phone row to the
        // password, QQ and WeChat rows.
        mUserInfo.setPhone(bindPhoneEvent.phone);
        updateUi();
    }

    @Override
    public void bindQQSucceed(String nickname) {
        showToast("QQ绑定成功，你可以使用QQ快捷登录");
        hideProgressDialog();
        // The returned nickname becomes the QQ value, so it is shown as the row value and makes
        // the next click offer unbinding.
        mUserInfo.setQq(nickname);
        updateUi();
    }

    @Override
    public void bindQQFailure(String tip) {
        hideProgressDialog();
        showToast(tip);
    }

    @Override
    public void bindWeChatSucceed(String nickname) {
        showToast("微信绑定成功，你可以使用微信快捷登录");
        hideProgressDialog();
        mUserInfo.setWx(nickname);
        updateUi();
    }

    @Override
    public void bindWeChatFailure(String tip) {
        hideProgressDialog();
        showToast(tip);
    }

    @Override
    public void unbindQQSucceed() {
        hideProgressDialog();
        // Clearing the value to null makes the next click bind instead of unbind.
        mUserInfo.setQq(null);
        showToast("QQ解绑成功");
        updateUi();
    }

    @Override
    public void unbindQQFailure(String tip) {
        hideProgressDialog();
        showToast(tip);
    }


    @Override
    public void unbindWeChatSucceed() {
        hideProgressDialog();
        showToast("微信解绑成功！");
        // As with QQ, null makes the WeChat row offer binding again.
        mUserInfo.setWx(null);
        updateUi();
    }

    @Override
    public void unbindWeChatFailure(String tip) {
        hideProgressDialog();
        showToast(tip);
    }

    /**
     * Two layouts keyed on the phone: with none, only the bind-phone row shows; with one, the
     * password, QQ and WeChat rows, divider and description show. For example, a set phone and an
     * empty QQ value give the theme-coloured bind label, and a QQ nickname gives the dark unbind
     * label with the nickname as the value.
     */
    private void updateUi() {
        if (TextUtils.isEmpty(mUserInfo.getPhone())) {
            operateModifyPassword.setVisibility(View.GONE);
            operateBindPhone.setVisibility(View.VISIBLE);
            operateBindQq.setVisibility(View.GONE);
            operateBindWechat.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            tvDescribe.setVisibility(View.GONE);
        } else {
            operateModifyPassword.setVisibility(View.VISIBLE);
            operateBindPhone.setVisibility(View.GONE);
            tvDescribe.setVisibility(View.VISIBLE);
            operateBindQq.setVisibility(View.VISIBLE);
            operateBindQq.setTextValue(mUserInfo.getQq());
            operateBindWechat.setVisibility(View.VISIBLE);
            operateBindWechat.setTextValue(mUserInfo.getWx());
            divider.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mUserInfo.getQq())) {
                operateBindQq.setText("绑定QQ");
                operateBindQq.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                operateBindQq.setText("解除QQ绑定");
                operateBindQq.setTextColor(Color.parseColor("#333333"));
            }
            if (TextUtils.isEmpty(mUserInfo.getWx())) {
                operateBindWechat.setText("绑定微信");
                operateBindWechat.setTextColor(getResources().getColor(R.color.theme_color));

            } else {
                operateBindWechat.setTextColor(Color.parseColor("#333333"));
                operateBindWechat.setText("解除微信绑定");
            }
        }
    }
}
