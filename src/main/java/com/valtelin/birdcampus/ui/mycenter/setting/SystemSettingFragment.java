/*
 * Runs the system settings screen: it shows the version or upgrade state and the Wi-Fi download
 * switch, and offers about, feedback, upgrade check, customer phone and logout entries.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView. Click handlers
 * and async callbacks may therefore touch those views only between these two calls. Two static
 * fields outlive any single fragment: the last upgrade label and whether the feedback SDK has been
 * initialised.
 */
package com.valtelin.birdcampus.ui.mycenter.setting;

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
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.tool.Upgrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.tool.UpgradeTask;
import com.valtelin.birdcampus.network.task.tool.UpgradeTaskImp;
import com.valtelin.birdcampus.ui.UpgradeActivity;
import com.valtelin.birdcampus.ui.mycenter.about.AboutFragment;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.OperationItemView;
import com.valtelin.birdcampus.widget.OperationItemView2;
import com.taobao.sophix.SophixManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 系统设置
 */

public class SystemSettingFragment extends BaseFragment {
    /**
     * Logout button, hidden in onViewCreated when no user id is stored.
     */
    @BindView(R.id.btn_quite_login)
    TextView btnQuiteLogin;
    @BindView(R.id.operate_about)
    OperationItemView operateAbout;
    @BindView(R.id.operate_feedback)
    OperationItemView operateFeedback;
    @BindView(R.id.operate_upgrade)
    OperationItemView2 operateUpgrade;
    @BindView(R.id.operate_phone_server)
    OperationItemView2 operatePhoneServer;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls it to null the bound view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_download)
    Switch switchDownload;

    /**
     * Created lazily on the first upgrade click and reused for later checks.
     */
    private UpgradeTask mUpgradeTask;

    /**
     * Static so the label survives this fragment: once a newer version has been found, a reopened
     * screen shows that text instead of the version name.
     */
    private static String upgradeText;
    /**
     * Process-wide flag so FeedbackAPI.init runs only on the first feedback click; it is set only
     * after init returns.
     */
    public static boolean feedback_init = false;

    public static SystemSettingFragment newInstance() {
        return new SystemSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_setting, container, false);
        // Binding must happen before setSupportActionBar, which uses the bound toolbar; the host
        // activity must be an AppCompatActivity or the cast fails.
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The navigation icon finishes the whole host activity, not just this fragment's back
        // stack entry.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            btnQuiteLogin.setVisibility(View.GONE);
        }

        // Empty means no check in this process has found a newer version, so the installed version
        // name is shown.
        if (TextUtils.isEmpty(upgradeText)) {
            operateUpgrade.setTextValue(AndroidUtils.getVersionName());
        } else {
            operateUpgrade.setTextValue(upgradeText);
        }

        // The switch starts from the stored Wi-Fi download preference; onViewClicked writes
        // changes back.
        switchDownload.setChecked(UserSettingUtils.isWifiDownload(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.operate_about)
    public void onOperateAboutClicked() {
        // Replaces this screen inside the host's fragment_container and adds the change to the
        // back stack, so Back returns to the settings.
        App.enterAndExitAnimation(getFragmentManager()
                .beginTransaction())
                .replace(R.id.fragment_container, AboutFragment.newInatnce())
                .addToBackStack(null)
                .commit();
    }


    @OnClick(R.id.operate_feedback)
    public void onOperateFeedbackClicked() {
        if (!feedback_init) {
            FeedbackAPI.init(getActivity().getApplication(), "YOUR_FEEDBACK_APP_KEY",
                    "YOUR_FEEDBACK_APP_SECRET");
            feedback_init = true;
        }
        // The back icon is set on every click, just before the feedback activity opens.
        FeedbackAPI.setBackIcon(R.mipmap.navigation_back);
        FeedbackAPI.openFeedbackActivity();
    }

    @OnClick(R.id.operate_upgrade)
    public void onOperateUpgradeClicked() {
        if (mUpgradeTask == null) {
            mUpgradeTask = new UpgradeTaskImp();
        }
        // The dialog stays up until one of the two callbacks below hides it.
        showProgressDialog("升级信息获取中...");


        // The patch query starts independently of the version check, and its outcome is not read
        // here.
        SophixManager.getInstance().queryAndLoadNewPatch();
        mUpgradeTask.check(new OnResultListener<Upgrade, NetworkError>() {
            @Override
            public void onSuccess(final Upgrade result) {
                // If the view was destroyed before the reply arrived, the bound fields are null,
                // so the callback returns without touching them.
                if (getView() == null) {
                    return;
                }
                hideProgressDialog();
                // Only a strictly greater server code counts as newer: code 12 against installed
                // 11 opens the dialog, while 11 or lower shows the latest-version text.
                if (result.getCode() > AndroidUtils.getVersionCode()) {
                    // Stored in the static field as well as on the label, so the state outlives
                    // this screen.
                    upgradeText = "发现新版本";
                    operateUpgrade.setTextValue("发现新版本");

                    AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle("升级提醒")
                            .setMessage(result.getInfo())
                            .setNeutralButton("去应用市场更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JumpActivityUtils.jumpToMarket(getActivity());
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Starts the in-app upgrade screen with the download URL from
                                    // the same response.
                                    UpgradeActivity.quickStart(getActivity(), result.getUrl());
                                }
                            })
                            .create();
                    // Outside touches cannot dismiss it, so the user must choose market, cancel or
                    // upgrade.
                    mAlertDialog.setCanceledOnTouchOutside(false);
                    mAlertDialog.show();
                } else {
                    // Only the label changes here; upgradeText keeps whatever value it already
                    // had.
                    operateUpgrade.setTextValue("已经是最新版本");
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                if (getView() == null) {
                    return;
                }
                hideProgressDialog();
                // The toast shows the failure reason taken from the NetworkError message.
                showToast(e.getMessage());
            }
        });
    }

    @OnClick(R.id.operate_phone_server)
    public void onOperatePhoneServerClicked() {
        String phone = getString(R.string.server_phone);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to start
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @OnClick(R.id.btn_quite_login)
    public void onBtnQuiteLoginClicked() {
        // The stored login is cleared first, then the screen is left, then the analytics profile
        // is signed off.
        UserInfoStoreUtils.logOut();
        getActivity().onBackPressed();
        MobclickAgent.onProfileSignOff();
    }

    @OnClick(R.id.switch_download)
    public void onViewClicked() {
        // The switch has already toggled when the click handler runs, so isChecked holds the new
        // state to save.
        boolean isChecked = switchDownload.isChecked();
        UserSettingUtils.setDownloadWifi(getActivity(), isChecked);
    }
}
