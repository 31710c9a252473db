/*
 * Settings screen offering an about page, in-app feedback, an upgrade check, a dial-out to a
 * service number and logout. Views and click handlers are bound in onCreateView and released in
 * onDestroyView. Two static fields outlive each instance: upgradeText keeps the label set once a
 * newer version was found, and feedback_init makes FeedbackAPI.init run only once per process. The
 * upgrade check runs asynchronously and touches views only while getView() is non-null.
 */
package com.valtelin.birdcampus.ui.user.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.tool.Upgrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.tool.UpgradeTask;
import com.valtelin.birdcampus.network.task.tool.UpgradeTaskImp;
import com.valtelin.birdcampus.ui.UpgradeActivity;
import com.valtelin.birdcampus.ui.mycenter.about.AboutFragment;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.birdcampus.widget.OperationItemView;
import com.valtelin.birdcampus.widget.OperationItemView2;

public class SystemSettingFragment extends BaseFragment {

    public static SystemSettingFragment newInstance() {
        return new SystemSettingFragment();
    }

    @BindView(R.id.operate_about)
    OperationItemView operateAbout;
    @BindView(R.id.operate_feedback)
    OperationItemView operateFeedback;
    @BindView(R.id.operate_phone_server)
    OperationItemView2 operatePhoneServer;
    @BindView(R.id.btn_quite_login)
    TextView btnQuiteLogin;
    @BindView(R.id.operate_upgrade)
    OperationItemView2 operateUpgrade;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    Unbinder unbinder;
    /**
     * Static, so a newer-version label found earlier is shown again when the screen is reopened.
     */
    private static String upgradeText;
    public static boolean feedback_init = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Logout is offered only when a user id is stored.
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            btnQuiteLogin.setVisibility(View.GONE);
        }
        // Falls back to the installed version name until a check has found a newer version.
        if (TextUtils.isEmpty(upgradeText)) {
            operateUpgrade.setTextValue(AndroidUtils.getVersionName());
        } else {
            operateUpgrade.setTextValue(upgradeText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.operate_about)
    public void onOperateAboutClicked() {
        // The about page replaces this fragment in the same container and is added to the back
        // stack, so Back returns here.
        App.enterAndExitAnimation(getFragmentManager().beginTransaction())
                .replace(R.id.fragment_container, AboutFragment.newInatnce())
                .addToBackStack(null).commit();
    }

    @OnClick(R.id.operate_feedback)
    public void onOperateFeedbackClicked() {
        // The static flag keeps initialisation to the first feedback click in the process; icon
        // setup and opening run every time.
        if (!feedback_init) {
            FeedbackAPI.init(getActivity().getApplication(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
            feedback_init = true;
        }
        FeedbackAPI.setBackIcon(R.mipmap.navigation_back);
        FeedbackAPI.openFeedbackActivity();
    }

    private UpgradeTask mUpgradeTask;

    @OnClick(R.id.operate_upgrade)
    public void onOperateUpgradeClicked() {
        // Created on first click and reused for later checks.
        if (mUpgradeTask == null) {
            mUpgradeTask = new UpgradeTaskImp();
        }
        showProgressDialog("升级信息获取中...");
        mUpgradeTask.check(new OnResultListener<Upgrade, NetworkError>() {
            @Override
            public void onSuccess(final Upgrade result) {
                // The response may arrive after the view was destroyed and its bound fields
                // cleared, so nothing is touched then.
                if (getView() != null) {
                    hideProgressDialog();
                    int code = result.getCode();
                    // Only a strictly higher server code counts: e.g. server 12 against installed
                    // 11 opens the dialog, while 11 or lower shows the up-to-date label.
                    if (code > AndroidUtils.getVersionCode()) {
                        upgradeText = "发现新版本";
                        operateUpgrade.setTextValue("发现新版本");
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle("升级提醒")
                                .setMessage(result.getInfo())
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Passes result.getAndroid() from the captured final
                                        // response to UpgradeActivity.quickStart.
                                        UpgradeActivity.quickStart(getActivity(), result.getAndroid());
                                    }
                                })
                                .create();
                        // Tapping outside does not dismiss the dialog.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        operateUpgrade.setTextValue("已经是最新版本");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if (getView() != null) {
                    hideProgressDialog();
                    showToast(failure.getMessage());
                }
            }
        });

    }

    @OnClick(R.id.operate_phone_server)
    public void onOperatePhoneServerClicked() {
        String phone = getString(R.string.server_phone);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.btn_quite_login)
    public void onBtnQuiteLoginClicked() {
        // Clears the stored login before leaving the screen through the back action.
        UserInfoStoreUtils.logOut();
        getActivity().onBackPressed();
    }
}
