/*
 * Drives a course checkout screen. It reads a preview order, and optionally an existing unpaid
 * order, from the launching intent, then shows the course details and price and lets the user pick
 * a coupon and one of four payment ways before confirming. updatePrice and walletLoadSucceed share
 * the selected coupon and the loaded wallet, and together they recompute the price block and
 * whether the wallet can pay. Confirmation hands the work to the presenter, which answers through
 * the contract callbacks: Alipay then runs off the main thread, WeChat is handed a PayReq, and
 * wallet payment completes directly. The screen closes when a PayCompleteEvent arrives on the
 * EventBus or the pay-agent screen returns RESULT_OK.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.settlement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.HtmlTextUtils;
import com.valtelin.birdcampus.model.busevent.PayCompleteEvent;
import com.valtelin.birdcampus.model.busevent.WecahtPayEvent;
import com.valtelin.birdcampus.model.entity.PayResult;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.coupons.CouponSelectDialogFragment;
import com.valtelin.birdcampus.ui.curriculum.payment.payagent.PayAgentActivity;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.OperationItemView2;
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

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettlementActivity extends BaseLoginActivity implements SettlementContract.View {
    /**
     * Intent extra keys: onCreate reads the required preview order under PREVIEW_ORDER and the
     * optional existing order under ORDER.
     */
    public static final String PREVIEW_ORDER = "preview_order";
    public static final String ORDER = "order";
    public static final int REQUEST_CODE_PAYAGENT = 100;
    /**
     * Values stored in selectPayWay. onBtnConfirmPayClicked switches on them, so each pay-way row
     * handler sets exactly one of them.
     */
    private static final int PAY_WAY_WECHAT = 0;
    private static final int PAY_WAY_ALIPAY = 1;
    private static final int PAY_WAY_AGENT = 2;
    private static final int PAY_WAY_WALLET = 3;

    /**
     * Launches a brand-new purchase from a fragment. Only the preview order is passed, so mOrder
     * and mOrderId stay null and the presenter receives a null order id.
     */
    public static void startActivity(Fragment fragment, PreviewCourseOrder order) {
        Intent intent = new Intent();
        intent.putExtra(PREVIEW_ORDER, order);
        intent.setClass(fragment.getActivity(), SettlementActivity.class);
        fragment.startActivity(intent);
    }


    /**
     * Same launch for a new purchase, started from any Context instead of a fragment.
     */
    public static void startActivity(Context context, PreviewCourseOrder order) {
        Intent intent = new Intent();
        intent.putExtra(PREVIEW_ORDER, order);
        intent.setClass(context, SettlementActivity.class);
        context.startActivity(intent);
    }

    /**
     * Launches the screen to continue paying an existing order. The Order switches the title to
     * continue-payment mode and supplies mOrderId, while the preview order still provides the
     * course data the screen needs.
     */
    public static void startActivity(Context context, Order order, PreviewCourseOrder previewOrder) {
        Intent intent = new Intent();
        intent.putExtra(ORDER, order);
        intent.putExtra(PREVIEW_ORDER, previewOrder);
        intent.setClass(context, SettlementActivity.class);
        context.startActivity(intent);
    }

    private PreviewCourseOrder mPreviewCourseOrder;
    private Order mOrder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_course_des)
    TextView tvCourseDes;
    @BindView(R.id.iv_course_pic)
    AspectRatioImageView ivCoursePic;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_pay_total_money)
    TextView tvPayTotalMoney;
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.layout_pay_wechat)
    LinearLayout layoutPayWechat;
    @BindView(R.id.btn_confirmPay)
    Button btnConfirmPay;
    @BindView(R.id.cb_pay_way_wechat)
    CheckBox cbPayWayWechat;
    @BindView(R.id.cb_pay_way_alipay)
    CheckBox cbPayWayAlipay;
    @BindView(R.id.layout_pay_alipay)
    LinearLayout layoutPayAlipay;
    @BindView(R.id.cb_pay_way_agent)
    CheckBox cbPayWayAgent;
    @BindView(R.id.cb_pay_way_wallet)
    CheckBox cbPayWayWallet;
    @BindView(R.id.layout_pay_agent)
    LinearLayout layoutPayAgent;
    @BindView(R.id.operate_coupon)
    OperationItemView2 operateCoupon;
    @BindView(R.id.cb_pay_agreement)
    CheckBox cbPayAgreement;
    @BindView(R.id.btn_pay_agreement)
    TextView btnPayAgreement;
    @BindView(R.id.layout_agreeAgreement)
    FrameLayout layoutAgreeAgreement;
    @BindView(R.id.layout_cb_wallet)
    FrameLayout layoutCbWallet;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    private Coupon mSelectCoupon;
    private int selectPayWay = PAY_WAY_WECHAT;//付款方式
    /**
     * Coupon choice state. At -1 the user has not used the coupon dialog, so updatePrice
     * preselects the first offered coupon; 1 means a coupon was picked, and 0 means the user chose
     * none, which keeps mSelectCoupon null.
     */
    private int mUserCouponSign = -1;
    private SettlementContract.Presenter mPresenter;
    private String mCourseId;
    private String mOrderId;
    private CouponSelectDialogFragment mCouponSelectDialogFragment;
    private IWXAPI msgApi;
    private Wallet mWallet;
    /**
     * True only after a loaded wallet is neither frozen nor short of the amount due. It gates both
     * selecting the wallet row and paying with it.
     */
    private boolean walletPayEnable = false;
    /**
     * Set when the last wallet fetch failed, which lets a tap on the wallet row retry the fetch.
     */
    private boolean loadWalletFailure = false;
    /**
     * Holds the running Alipay call so onDestroy can drop delivery of its result to a finished
     * activity.
     */
    private Disposable mAliPayDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 注册事件
        EventBus.getDefault().register(this);
        // The WeChat API object is kept in msgApi so wechatPaySucceed can send the payment request
        // through it.
        msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // The preview order extra is required: it is dereferenced below without a null check, so
        // every launcher must supply it.
        mPreviewCourseOrder = getIntent().getParcelableExtra(PREVIEW_ORDER);
        mOrder = getIntent().getParcelableExtra(ORDER);
        if (mOrder != null) {
            getSupportActionBar().setTitle("继续支付");
            mOrderId = mOrder.getOrderid();
        }
        mCourseId = mPreviewCourseOrder.getGuid();
        tvCourseName.setText(mPreviewCourseOrder.getName());
        // With no coupons offered the coupon row is hidden, so the coupon dialog can only open
        // when there is something to choose.
        if (mPreviewCourseOrder.getCoupons() == null || mPreviewCourseOrder.getCoupons().isEmpty()) {
            operateCoupon.setVisibility(View.GONE);
        } else {
            operateCoupon.setVisibility(View.VISIBLE);
        }
        // Runs before any wallet is loaded. mWallet is still null here, so the walletLoadSucceed
        // call inside returns without touching the wallet row.
        updatePrice();
        //课程简介
        HtmlTextUtils.setText(tvCourseDes, mPreviewCourseOrder.getSummary());
        //课程封面
        if (TextUtils.isEmpty(mPreviewCourseOrder.getCover())) {
            ivCoursePic.setVisibility(View.GONE);
        } else {
            GlideApp.with(ivCoursePic)
                    .load(mPreviewCourseOrder.getCover())
                    .placeholder(R.drawable.image_placeholder)
                    .fallback(R.drawable.image_fallback)
                    .error(R.drawable.image_error)
                    .centerInside()
                    .into(ivCoursePic);
        }
        // These checkbox states match the default selectPayWay of PAY_WAY_WECHAT. The agreement
        // box starts checked, so confirming works without extra taps.
        cbPayWayWechat.setChecked(true);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(false);
        cbPayAgreement.setChecked(true);
        // The presenter must register itself through setPresenter while it is constructed, because
        // showWalletLoading on the next line calls mPresenter.getWallet().
        new SettlementPresenter(this);
        showWalletLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the pay-agent screen is passed on to this screen's caller and
        // closes checkout. Any other result leaves the user here to pick another way.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PAYAGENT) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
        // Disposing drops a pending Alipay result, so its consumer never shows dialogs or toasts
        // on a destroyed activity.
        if (mAliPayDisposable != null) {
            mAliPayDisposable.dispose();
        }
        // 解注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Recomputes the price block from the current coupon choice, then re-evaluates the wallet,
     * because the amount due decides whether the wallet can cover it. Example: a price of 100 with
     * a selected coupon whose needPay is 80 shows 100 as the original, 80 as the total, and passes
     * both values to MoneyUtils.getBalance for the discount line.
     */
    private void updatePrice() {
        //默认试用优惠券
        if (mUserCouponSign == -1) {
            // The first coupon is preselected only in the untouched state. After the user chooses
            // none (0) this block is skipped, so that choice is not overridden.
            List<Coupon> coupons = mPreviewCourseOrder.getCoupons();
            if (coupons != null && !coupons.isEmpty()) {
                mSelectCoupon = coupons.get(0);
            }
        }
        // The prompt label is set first; when a coupon is selected, its title overwrites it below.
        if (mUserCouponSign == 0) {
            operateCoupon.setTextValue("选择优惠劵");
        }
        tvOriginPrice.setText(getResources().getString(R.string.text_money_format1, MoneyUtils.getMoney(mPreviewCourseOrder.getPrice().getPrice())));
        if (mSelectCoupon != null) {
            operateCoupon.setTextValue(mSelectCoupon.getTitle());
            tvPayTotalMoney.setText(getResources().getString(R.string.text_money_format1, MoneyUtils.getMoney(mSelectCoupon.getNeedPay())));
            tvDiscounts.setText(getResources().getString(R.string.text_money_format1, MoneyUtils.getBalance(mPreviewCourseOrder.getPrice().getPrice(), mSelectCoupon.getNeedPay())));
        } else {
            // Without a coupon the full price is due and the discount shows zero.
            tvPayTotalMoney.setText(getResources().getString(R.string.text_money_format1, MoneyUtils.getMoney(mPreviewCourseOrder.getPrice().getPrice())));
            tvDiscounts.setText(getResources().getString(R.string.text_money_format1, MoneyUtils.getMoney(0.00)));
        }
        // Passing mWallet re-checks the wallet against the new amount due, so removing a coupon
        // can turn walletPayEnable off.
        walletLoadSucceed(mWallet);
    }

    @OnClick(R.id.layout_pay_wechat)
    public void onLayoutPayWechatClicked() {
        // Each pay-way handler clears the other three checkboxes so only one way appears chosen,
        // then records that way in selectPayWay.
        cbPayWayWechat.setChecked(true);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(false);
        cbPayWayWallet.setChecked(false);
        selectPayWay = PAY_WAY_WECHAT;

    }

    @OnClick(R.id.layout_pay_alipay)
    public void onLayoutPayAlipayClicked() {
        cbPayWayWechat.setChecked(false);
        cbPayWayAgent.setChecked(false);
        cbPayWayAlipay.setChecked(true);
        cbPayWayWallet.setChecked(false);
        selectPayWay = PAY_WAY_ALIPAY;
    }

    @OnClick(R.id.layout_pay_agent)
    public void onLayoutPayAgentClicked() {
        cbPayWayWechat.setChecked(false);
        cbPayWayAgent.setChecked(true);
        cbPayWayAlipay.setChecked(false);
        cbPayWayWallet.setChecked(false);
        selectPayWay = PAY_WAY_AGENT;

    }

    @OnClick(R.id.layout_pay_wallet)
    public void onLayoutPayWalletClick() {
        // When the wallet cannot be used, the tap does nothing. The exception is a failed fetch
        // with no wallet in hand, where the tap starts another fetch.
        if (!walletPayEnable) {
            if (mWallet == null && loadWalletFailure) {
                showWalletLoading();
            }
        } else {
            cbPayWayWechat.setChecked(false);
            cbPayWayAgent.setChecked(false);
            cbPayWayAlipay.setChecked(false);
            cbPayWayWallet.setChecked(true);
            selectPayWay = PAY_WAY_WALLET;
        }
    }


    @OnClick(R.id.btn_confirmPay)
    public void onBtnConfirmPayClicked() {
        // Nothing is submitted until the payment agreement box is checked.
        if (!cbPayAgreement.isChecked()) {
            showToast("请" + getString(R.string.text_pay_agreement));
            return;
        }
        switch (selectPayWay) {
            case PAY_WAY_AGENT:
                if (mPreviewCourseOrder != null) {
                    // The pay-agent screen receives the existing order (null for a new purchase),
                    // the preview and the chosen coupon. Its outcome returns through
                    // onActivityResult.
                    PayAgentActivity.quickStart(this, mOrder, mPreviewCourseOrder, mSelectCoupon);
                }
                break;
            case PAY_WAY_ALIPAY:
                // The dialog is hidden in aliPaySucceed or payFailure once the presenter answers.
                showProgressDialog("请稍等...");
                mPresenter.aliPay(mCourseId, mOrderId, mSelectCoupon);
                break;
            case PAY_WAY_WALLET:
                // The wallet is checked again here because selectPayWay can still hold
                // PAY_WAY_WALLET after updatePrice turns wallet payment off.
                if (mWallet != null && walletPayEnable) {
                    showProgressDialog("支付中");
                    mPresenter.walletPay(mCourseId, mOrderId, mSelectCoupon);
                } else {
                    showToast("请选择支付方式");
                }
                break;
            case PAY_WAY_WECHAT:
                // WeChat shows a toast rather than a progress dialog while the presenter prepares
                // the request.
                showToast("请稍等...");
                mPresenter.wechatPay(mCourseId, mOrderId, mSelectCoupon);
                break;
        }
    }

    @OnClick(R.id.operate_coupon)
    public void onViewOperateCouponClicked() {
        // The dialog fragment and its listener are created once and reused. Each opening refreshes
        // the coupon list from the preview order.
        if (mCouponSelectDialogFragment == null) {
            mCouponSelectDialogFragment = new CouponSelectDialogFragment();
            mCouponSelectDialogFragment.setOnCouponSelectListener(new CouponSelectDialogFragment.OnCouponSelectListener() {
                @Override
                public void select(Coupon coupon) {
                    // A picked coupon marks the choice as user-made, so updatePrice will not
                    // replace it with the first coupon.
                    mSelectCoupon = coupon;
                    mUserCouponSign = 1;
                    updatePrice();
                }

                @Override
                public void nonuse() {
                    // Choosing no coupon sets the state to 0, which makes updatePrice show the
                    // select prompt and charge the full price.
                    mUserCouponSign = 0;
                    mSelectCoupon = null;
                    updatePrice();
                }
            });
        }
        mCouponSelectDialogFragment.setData(mPreviewCourseOrder.getCoupons());
        mCouponSelectDialogFragment.show(getSupportFragmentManager(), "couponDialog");
    }

    @OnClick(R.id.layout_agreeAgreement)
    public void onAgreementViewClicked() {
        // Tapping anywhere on the agreement row toggles the checkbox.
        cbPayAgreement.setChecked(!cbPayAgreement.isChecked());
    }

    /**
     * 支付协议
     */
    @OnClick(R.id.btn_pay_agreement)
    public void onViewPayAgreementClicked() {
        BrowserActivity.quickStart(this, "https://pay-terms.example/pay.html", getString(R.string.text_pay_agreement));
    }

    @Override
    public void setPresenter(SettlementContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToLogin() {
        // A redirect to login only needs any visible progress dialog dismissed.
        hideProgressDialog();
    }

    @Override
    public void aliPaySucceed(String orderInfo) {
        hideProgressDialog();
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the IO scheduler and its
        // result map is read back on the main thread.
        mAliPayDisposable = Observable.just(orderInfo)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String orderInfo) throws Exception {
                        PayTask alipay = new PayTask(SettlementActivity.this);
                        return alipay.payV2(orderInfo, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> result) throws Exception {
                        // PayResult wraps the raw map returned by payV2 to expose its status and
                        // result fields.
                        PayResult payResult = new PayResult(result);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();
                        // A success status only shows a waiting dialog. The screen closes later,
                        // when a PayCompleteEvent arrives.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            showProgressDialog("支付成功，等待验证...");
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            showToast("支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown while running PayTask end here and are reported like any
                        // failed payment.
                        showToast("支付失败");
                    }
                });

    }

    @Override
    public void wechatPaySucceed(Map<String, String> map) {
        hideProgressDialog();
        // The presenter's map is copied field by field into a PayReq under these exact keys. A
        // missing key leaves that field null.
        PayReq req = new PayReq();
        req.appId = map.get("appid");
        req.partnerId = map.get("partnerid");
        req.prepayId = map.get("prepayid");
        req.packageValue = map.get("package");
        req.nonceStr = map.get("noncestr");
        req.timeStamp = map.get("timestamp");
        req.sign = map.get("sign");
        // The outcome of this request is handled by weChatPaySucceedEvent when a WecahtPayEvent is
        // posted on the bus.
        msgApi.sendReq(req);
    }

    @Override
    public void walletPaySucceed() {
        hideProgressDialog();
        // The event carries the course guid. This activity's own payCompleteSucceedEvent also
        // receives it, and finish is called here either way.
        PayCompleteEvent event = new PayCompleteEvent(mPreviewCourseOrder.getGuid());
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void payFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void getWalletSucceed(Wallet wallet) {
        // The wallet is stored before it is evaluated, so later updatePrice calls can re-check it
        // against a changed coupon.
        mWallet = wallet;
        walletLoadSucceed(wallet);
    }

    @Override
    public void getWalletFailure(String message) {
        walletLoadingFailure(message);

    }

    /**
     * 微信支付返回结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPaySucceedEvent(final WecahtPayEvent event) {
        // On success the dialog stays up until a PayCompleteEvent confirms the payment. On failure
        // the user stays on the screen to try again.
        if (event.isSucceed) {
            showProgressDialog("支付成功，等待验证");
        } else {
            showToast("微信支付失败");
        }
    }

    /**
     * 支付成功通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCompleteSucceedEvent(final PayCompleteEvent event) {
        // Any PayCompleteEvent closes the screen. The course guid it carries is not compared with
        // mCourseId.
        hideProgressDialog();
        finish();
    }


    /**
     * Resets the wallet state to unusable and starts a fetch whose answer arrives in
     * getWalletSucceed or getWalletFailure. The checkbox stays hidden until a usable wallet is
     * confirmed.
     */
    private void showWalletLoading() {
        loadWalletFailure = false;
        walletPayEnable = false;
        showProgressDialog("加载中....");
        mPresenter.getWallet();
        layoutCbWallet.setVisibility(View.INVISIBLE);
        SpannableString spannableString = new SpannableString("钱包（加载中...）");
        // Index 2 is the length of the two-character wallet label. The loading note after it is
        // shrunk and tinted, while the label keeps its normal style.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 2, "钱包（加载中...）".length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2eb1ff")), 2, "钱包（加载中...）".length(), 0);
        tvWallet.setText(spannableString);
    }


    /**
     * A null wallet is ignored, so updatePrice does no wallet work before the first fetch
     * succeeds.
     */
    private void walletLoadSucceed(Wallet wallet) {
        if (wallet == null) return;
        loadWalletFailure = false;
        hideProgressDialog();
        //冻结则不能选择
        if (wallet.isFrozen()) {
            walletPayEnable = false;
            layoutCbWallet.setVisibility(View.INVISIBLE);
            String moneyStr = "(余额:￥" + MoneyUtils.getMoney(wallet.getMoney()) + ")";
            String title = "钱包" + moneyStr;
            String needStr = title + "\n钱包被冻结";
            SpannableString spannableString = new SpannableString(needStr);
            // Everything after the label is shrunk. The label and balance are grey and the frozen
            // note on the second line is red.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), "钱包".length(), needStr.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bbbbbb")), 0, title.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), title.length(), needStr.length(), 0);
            tvWallet.setText(spannableString);
        } else {
            // The amount due mirrors updatePrice: the coupon's needPay when a coupon is selected,
            // otherwise the full price.
            double needMoney = 0;
            if (mSelectCoupon == null) {
                needMoney = mPreviewCourseOrder.getPrice().getPrice();
            } else {
                needMoney = mSelectCoupon.getNeedPay();
            }
            // Example: a balance of 50 against 80 due compares below zero, so the wallet shows as
            // insufficient. A balance of exactly 80 compares equal, so the wallet is enabled.
            if (Double.compare(wallet.getMoney(), needMoney) < 0) {
                walletPayEnable = false;
                layoutCbWallet.setVisibility(View.INVISIBLE);
                String moneyStr = "(余额:￥" + MoneyUtils.getMoney(wallet.getMoney()) + ")";
                String title = "钱包" + moneyStr;
                String needStr = title + "\n余额不足";
                SpannableString spannableString = new SpannableString(needStr);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), "钱包".length(), needStr.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bbbbbb")), 0, title.length(), 0);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), title.length(), needStr.length(), 0);
                tvWallet.setText(spannableString);

            } else {
                //可用
                walletPayEnable = true;
                // Only in this branch does the checkbox become visible and the wallet become
                // selectable.
                layoutCbWallet.setVisibility(View.VISIBLE);
                String moneyStr = "(余额:￥" + MoneyUtils.getMoney(wallet.getMoney()) + ")";
                String title = "钱包" + moneyStr;
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), "钱包".length(), title.length(), 0);
                tvWallet.setText(spannableString);
            }
        }
    }


    private void walletLoadingFailure(String message) {
        // Marks the fetch as failed, so a tap on the wallet row retries it.
        loadWalletFailure = true;
        walletPayEnable = false;
        hideProgressDialog();
        layoutCbWallet.setVisibility(View.INVISIBLE);
        // An empty message shows the default retry hint. Otherwise the presenter's message is
        // shown in parentheses after the label.
        String title = "钱包" + (TextUtils.isEmpty(message) ? "（加载失败，点击重试)" : "(" + message + ")");
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), "钱包".length(), title.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), "钱包".length(), title.length(), 0);
        tvWallet.setText(spannableString);

    }
}
