/*
 * Shows one unpaid course order passed in by intent and lets the user pay for it through WeChat or
 * Alipay. onCreate creates the presenter, which hands itself back through setPresenter. The
 * confirm button then asks the presenter for payment data for the order id, and the presenter
 * answers through the view callbacks. An Alipay order string is paid with PayTask on a background
 * thread, while WeChat parameters are sent to the WeChat app and the outcome comes back later as
 * an EventBus event. The three layout click handlers keep the checked pay-way box and selectPayWay
 * in step.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.continuepay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.WecahtPayEvent;
import com.valtelin.birdcampus.model.entity.PayResult;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.ValteLinTextUtils;
import com.valtelin.mylibrary.GlideApp;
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

@Deprecated
public class ContinuePayActivity extends BaseLoginActivity implements ContinuePayContract.View {

    /**
     * Pay-way codes stored in selectPayWay and switched on by the confirm button; PAY_WAY_AGENT
     * leads to no payment call there.
     */
    private static final int PAY_WAY_WECHAT = 0;
    private static final int PAY_WAY_ALIPAY = 1;
    private static final int PAY_WAY_AGENT = 2;
    /**
     * Intent extra key under which the Parcelable order is passed in by quickStart and read back
     * in onCreate.
     */
    public static final String ORDER = "order";

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(android.R.id.empty) Space empty;
    @BindView(R.id.iv_picture) AspectRatioImageView ivPicture;
    @BindView(R.id.tv_order_name) TextView tvOrderName;
    @BindView(R.id.tv_order_des) TextView tvOrderDes;
    @BindView(R.id.tv_totalMoney) TextView tvTotalMoney;
    @BindView(R.id.cb_pay_way_wechat) CheckBox cbPayWayWechat;
    @BindView(R.id.layout_pay_wechat) LinearLayout layoutPayWechat;
    @BindView(R.id.cb_pay_way_alipay) CheckBox cbPayWayAlipay;
    @BindView(R.id.layout_pay_alipay) LinearLayout layoutPayAlipay;
    @BindView(R.id.cb_pay_way_agent) CheckBox cbPayWayAgent;
    @BindView(R.id.layout_pay_agent) LinearLayout layoutPayAgent;
    @BindView(R.id.cb_pay_agreement) CheckBox cbPayAgreement;
    @BindView(R.id.layout_agreeAgreement) FrameLayout layoutAgreeAgreement;
    @BindView(R.id.tv_pay_total_money) TextView tvPayTotalMoney;
    @BindView(R.id.btn_confirmPay) Button btnConfirmPay;
    @BindView(android.R.id.text1) FrameLayout text1;


    private ContinuePayContract.Presenter mPresenter;
    private Order mOrder;
    /**
     * WeChat API handle created in onCreate and used by wechatPay to send the payment request.
     */
    private IWXAPI msgApi;
    /**
     * Subscription of the running Alipay call; it stays null until alipaySucceed runs and is
     * disposed in onDestroy.
     */
    private Disposable mAlipayDisposable;
    /**
     * Starts as WeChat to match the checkbox states set at the end of onCreate.
     */
    private int selectPayWay = PAY_WAY_WECHAT;

    /**
     * Builds an explicit intent from the fragment's activity, puts the order under ORDER and
     * starts the screen through the fragment, so the fragment must be attached to an activity.
     */
    public void quickStart(Fragment context, Order order) {
        Intent intent = new Intent();
        intent.setClass(context.getActivity(), ContinuePayActivity.class);
        intent.putExtra(ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_pay);

        // Binding must come before any view is touched below; the EventBus registration is undone
        // in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The constructor calls setPresenter, so mPresenter is already set if the order check
        // below finishes the activity, and onDestroy can still call mPresenter.onDestroy().
        new ContinuePayPresenter(this);
        mOrder = this.getIntent().getParcelableExtra(ORDER);
        // Without an order there is nothing to show or pay, so the screen closes before any view
        // is filled.
        if (mOrder == null) {
            finish();
            return;
        }

        tvTitle.setText("继续支付");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The application context is used so the API object does not hold on to this activity.
        msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        //加载图片
        GlideApp.with(this)
                .load(mOrder.getCover())
                .placeholder(R.drawable.image_placeholder)
                .fallback(R.drawable.image_fallback)
                .error(R.drawable.image_error)
                .into(ivPicture);

        //设置课程名称和课程描述
        tvOrderName.setText(mOrder.getName());
        tvOrderDes.setText(mOrder.getSummary());

        // Both price views get the same text: the label, then the pay price passed through
        // MoneyUtils and the money string resource, drawn in two colours.
        tvTotalMoney.setText(ValteLinTextUtils.getText("需支付:",
                getResources().getString(R.string.text_money_format1, MoneyUtils.getMoney(mOrder.getPayPrice())),
                Color.parseColor("#333333"),
                Color.parseColor("#2eb1ff")));

        tvPayTotalMoney.setText(ValteLinTextUtils.getText("需支付:",
                getResources().getString(R.string.text_money_format1, MoneyUtils.getMoney(mOrder.getPayPrice())),
                Color.parseColor("#333333"),
                Color.parseColor("#2eb1ff")));

        // Initial state: WeChat selected and the agreement box checked.
        cbPayWayWechat.setChecked(true);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(false);
        cbPayAgreement.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        // This is null when no Alipay payment was started; disposing it stops result callbacks
        // from showing toasts on a destroyed screen.
        if (mAlipayDisposable != null) {
            mAlipayDisposable.dispose();
        }
    }

    @Override
    public void setPresenter(ContinuePayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        super.navigationToLogin();
    }

    /**
     * Receives the Alipay order string from the presenter and pays it. Because subscribeOn(io)
     * comes first, the just() emission and therefore payV2 run off the main thread, and observeOn
     * moves the result map back to the main thread for the toast.
     */
    @Override
    public void alipaySucceed(String result) {
        hideProgressDialog();

        mAlipayDisposable = Observable.just(result)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) throws Exception {
                        PayTask alipay = new PayTask(ContinuePayActivity.this);
                        return alipay.payV2(s, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) throws Exception {
                        PayResult paySucceed = new PayResult(result);
                        paySucceed.getResult();
                        String resultStatus = paySucceed.getResultStatus();

                        // A status of "9000" counts as success; any other status, including null,
                        // shows the failure toast, and in both cases the screen stays open.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            showToast("支付成功");
                        } else {
                            showToast("支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any exception thrown by PayTask or PayResult ends here and is shown as a
                    // failure.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast("支付失败");
                    }
                });
    }

    @Override
    public void alipayFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void wechatPay(Map<String, String> result) {
        hideProgressDialog();
        PayReq request = new PayReq();

        request.appId = result.get("appid");
        request.partnerId = result.get("partnerid");
        request.prepayId = result.get("prepayid");
        request.packageValue = result.get("package");
        request.nonceStr = result.get("noncestr");
        request.timeStamp = result.get("timestamp");
        request.sign = result.get("sign");

        msgApi.sendReq(request);
    }

    @Override
    public void wechatPayFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    /**
     * Each pay-way handler checks exactly one box and sets selectPayWay to match, so the confirm
     * button acts on the same choice the user sees.
     */
    @OnClick(R.id.layout_pay_wechat)
    public void onLayoutPayWechatClicked() {
        cbPayWayWechat.setChecked(true);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(false);
        selectPayWay = PAY_WAY_WECHAT;
    }

    @OnClick(R.id.layout_pay_alipay)
    public void onLayoutPayAlipayClicked() {
        cbPayWayWechat.setChecked(false);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(true);
        selectPayWay = PAY_WAY_ALIPAY;
    }

    @OnClick(R.id.layout_pay_agent)
    public void onLayoutPayAgentClicked() {
        cbPayWayWechat.setChecked(false);
        cbPayWayAgent.setChecked(true);
        cbPayWayAlipay.setChecked(false);
        selectPayWay = PAY_WAY_AGENT;
    }

    @OnClick({R.id.layout_agreeAgreement})
    public void onViewClicked() {
    }

    /**
     * Alipay shows a progress dialog that the presenter callbacks hide, WeChat shows only a toast,
     * and the agent choice does nothing. The agreement checkbox is not read here.
     */
    @OnClick(R.id.btn_confirmPay)
    public void onBtnConfirmPayClicked() {
        switch (selectPayWay) {
            case PAY_WAY_ALIPAY:
                showProgressDialog("请稍等...");
                mPresenter.alipay(mOrder.getOrderid());
                break;
            case PAY_WAY_AGENT:
                break;
            case PAY_WAY_WECHAT:
                showToast("请稍等...");
                mPresenter.wechatPay(mOrder.getOrderid());
                break;
        }
    }

    /**
     * Delivered on the main thread. Only a successful event shows the success toast and closes the
     * screen; an event with isSucceed false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPaySucceedEvent(WecahtPayEvent event) {
        if (event.isSucceed) {
            showToast("支付成功");
            finish();
        }
    }
}
