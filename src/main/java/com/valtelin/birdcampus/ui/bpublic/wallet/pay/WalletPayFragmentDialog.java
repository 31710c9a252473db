/*
 * Bottom dialog that tops up the wallet with a given amount and rule, by WeChat, Alipay or a
 * separate pay-agent screen. Confirm hands the chosen method to the presenter, which returns
 * either WeChat request fields, passed to the WeChat SDK, or an Alipay order string, paid through
 * the Alipay SDK off the main thread. WeChat outcomes arrive as EventBus events; a success on
 * either path shows a waiting message and refreshes the activity-scoped wallet view model, and a
 * RechargeSucceedEvent closes the dialog. The presenter's requests, the EventBus registration and
 * the Alipay subscription are all released in onDestroyView.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.pay;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.valtelin.birdcampus.BaseDialogFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.RechargeSucceedEvent;
import com.valtelin.birdcampus.model.busevent.WecahtPayEvent;
import com.valtelin.birdcampus.model.entity.PayResult;
import com.valtelin.birdcampus.ui.bpublic.wallet.WalletViewModel;
import com.valtelin.birdcampus.ui.curriculum.payment.payagent.PayAgentActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletPayFragmentDialog extends BaseDialogFragment implements WalletPayContract.View {
    /**
     * Codes for the three payment methods; currentPayWay holds one of them and onBtnConfirmClicked
     * switches on it.
     */
    public static final int PAY_WAY_ALI = 1;
    public static final int PAY_WAY_WECHAT = 2;
    public static final int PAY_WAY_AGENT = 3;

    /**
     * Argument keys under which newInstance stores the amount and rule id for onCreate to read
     * back.
     */
    public static final String MONEY = "money";
    public static final String RULE = "rule";
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_pay_way_wechat)
    CheckBox cbPayWayWechat;
    @BindView(R.id.cb_pay_way_alipay)
    CheckBox cbPayWayAlipay;
    @BindView(R.id.cb_pay_way_agent)
    CheckBox cbPayWayAgent;
    Unbinder unbinder;

    private String ruleGuid;
    private float money;
    private WalletPayContract.Presenter mPresenter;
    /**
     * Starts as WeChat, matching the checkbox that onCreateView ticks by default.
     */
    private int currentPayWay = PAY_WAY_WECHAT;
    private IWXAPI msgApi;
    private WalletViewModel mWalletViewModel;
    /**
     * Kept so onDestroyView can stop a running Alipay payment before its result reaches a
     * destroyed view.
     */
    private Disposable mAliPayDisposable;


    /**
     * Passing the values as fragment arguments means they are restored when the system recreates
     * the fragment.
     */
    public static WalletPayFragmentDialog newInstance(float money, String ruleGuid) {
        Bundle args = new Bundle();
        args.putFloat(MONEY, money);
        args.putString(RULE, ruleGuid);
        WalletPayFragmentDialog fragment = new WalletPayFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.RedeemCode);
        // Without arguments, money stays 0 and ruleGuid stays null, and both are still sent on
        // confirm.
        if (getArguments() != null) {
            money = getArguments().getFloat(MONEY);
            ruleGuid = getArguments().getString(RULE);
        }
        //IWXAPI 是第三方app和微信通信的openapi接口
        msgApi = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), null);
        //将应用的appId注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // The presenter's constructor calls setPresenter on this dialog, so mPresenter is set here
        // before any click can use it.
        new WalletPayPresenter(this);
        // Scoped to the activity, so this dialog gets the same view model instance as other
        // fragments of that activity.
        mWalletViewModel = ViewModelProviders.of(getActivity()).get(WalletViewModel.class);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Stretches the window to the full screen width and anchors it at the bottom edge.
        params.width = DensityUtil.getScreenWidth(getActivity());
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);
        // Outside touches are ignored, so the close icon or a finished recharge is what closes the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding because it ticks the checkboxes, which are null until
        // ButterKnife.bind fills them; it preselects WeChat.
        onLayoutPayWechatClicked();
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String textMoney = getString(R.string.text_money_format1, MoneyUtils.getMoney(money));
        // 缩小第一个字符
        SpannableString ss = new SpannableString(textMoney);
        // Scales the first character of the formatted amount to 70 percent of the text size.
        ss.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 1);
        tvMoney.setText(ss);
        //此时才开始注册监听
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels both pending server requests so their callbacks do not run against the released
        // views.
        mPresenter.onDestroy();
        if (mAliPayDisposable != null) {
            mAliPayDisposable.dispose();
        }
        // Pairs with the register call in onViewCreated; EventBus rejects registering the same
        // subscriber twice, so both calls must stay tied to the view lifecycle.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信支付执行后回调此方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPaySucceedEvent(WecahtPayEvent wecahtPayEvent) {
        // Success here only means the WeChat side reported success; the waiting message stays
        // until a RechargeSucceedEvent arrives.
        if (wecahtPayEvent.isSucceed) {
            showProgressDialog("支付成功，等待验证");
            mWalletViewModel.refreshWallet("微信支付成功的刷新");
        } else {
            showToast("微信支付失败");
            // Reuses the recharge handler with null, which ignores its argument, to refresh the
            // wallet, hide progress and close the dialog.
            rechargeSucceedEvent(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeSucceedEvent(RechargeSucceedEvent rechargeSucceedEvent) {
        // Runs both for a real recharge event and for a failed WeChat payment, so it must not rely
        // on its argument.
        mWalletViewModel.refreshWallet("充值成功了");
        hideProgressDialog();
        dismiss();
    }

    @OnClick(R.id.iv_closed)
    public void onIvClosedClicked() {
        dismiss();
    }

    @OnClick(R.id.layout_pay_wechat)
    public void onLayoutPayWechatClicked() {
        // Each of the three layout handlers ticks one checkbox and clears the other two, so the
        // checkboxes act as a single choice.
        cbPayWayWechat.setChecked(true);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(false);
        currentPayWay = PAY_WAY_WECHAT;
    }

    @OnClick(R.id.layout_pay_alipay)
    public void onLayoutPayAlipayClicked() {
        cbPayWayWechat.setChecked(false);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(true);
        currentPayWay = PAY_WAY_ALI;
    }

    @OnClick(R.id.layout_pay_agent)
    public void onLayoutPayAgentClicked() {
        cbPayWayWechat.setChecked(false);
        cbPayWayAgent.setChecked(true);
        cbPayWayAlipay.setChecked(false);
        currentPayWay = PAY_WAY_AGENT;
    }

    /**
     * 确定为支付，这里选择支付的业务
     */
    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {

        switch (currentPayWay) {
            case PAY_WAY_ALI:
                mPresenter.payAli(money, ruleGuid);
                break;
            case PAY_WAY_WECHAT:
                mPresenter.payWechat(money, ruleGuid);
                break;
            case PAY_WAY_AGENT:
                // The agent path opens another screen and leaves this dialog open behind it.
                PayAgentActivity.quickStart(getActivity(), money, ruleGuid);
                break;
            default:
                break;
        }

    }

    @Override
    public void payWechatSucceed(Map<String, String> payInfo) {
        // Hides the progress message the presenter showed before control passes to the WeChat app.
        hideProgressDialog();
        PayReq request = new PayReq();
        // Copies the server's lowercase keys into the request fields one by one; a missing key
        // leaves its field null.
        request.appId = payInfo.get("appid");
        request.partnerId = payInfo.get("partnerid");
        request.prepayId = payInfo.get("prepayid");
        request.packageValue = payInfo.get("package");
        request.nonceStr = payInfo.get("noncestr");
        request.timeStamp = payInfo.get("timestamp");
        request.sign = payInfo.get("sign");
        // 正式发起微信支付
        msgApi.sendReq(request);
    }

    @Override
    public void payFailure(String failure) {
        hideProgressDialog();
        showToast(failure);
    }

    @Override
    public void payAliWechat(String orderInfo) {
        hideProgressDialog();
        // payV2 waits until the Alipay flow finishes, so it runs on an IO thread and only the
        // result handling comes back to the main thread.
        mAliPayDisposable = Observable.just(orderInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(getActivity());
                        return alipay.payV2(orderInfo, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) throws Exception {
                        PayResult resultObj = new PayResult(result);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        resultObj.getResult();
                        // Any status other than 9000 shows a failure toast and leaves the dialog
                        // open for another attempt.
                        String resultStatus = resultObj.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 支付成功
                            showProgressDialog("支付成功，等待验证...");
                            mWalletViewModel.refreshWallet("支付宝");
                        } else {
                            showToast("支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown by the SDK call land here and are treated as a failed
                        // payment.
                        showToast("支付失败");
                    }
                });
    }

    @Override
    public void setPresenter(WalletPayContract.Presenter presenter) {
        mPresenter = presenter;
    }


}
