/*
 * Hosts the payment screen where the user pays for a course order or a wallet top-up through
 * WeChat or Alipay, switching between two fragments in one container. A quickStart overload packs
 * request parameters, the amount to show and a type code into the Intent, and onCreate reads them
 * back. onCreate then simulates a WeChat tab click, so that tab is shown first. Each tab builds
 * its fragment once, on first selection, and pairs it with a presenter whose task depends on the
 * type. The screen closes with RESULT_OK when a PayCompleteEvent or a RechargeSucceedEvent arrives
 * over EventBus.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.PayCompleteEvent;
import com.valtelin.birdcampus.model.busevent.RechargeSucceedEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.task.tpublic.agent.CoursePayAgentAli;
import com.valtelin.birdcampus.network.task.tpublic.agent.CoursePayAgentWeChat;
import com.valtelin.birdcampus.network.task.tpublic.agent.WalletPayAgentAli;
import com.valtelin.birdcampus.network.task.tpublic.agent.WalletPayAgentWeChat;

import java.math.BigDecimal;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayAgentActivity extends BaseActivity {

    /**
     * Type codes passed under TYPE; the tab handlers use them to pick the course or wallet payment
     * task.
     */
    public static final int TYPE_CORUSE=1;
    public static final int TYPE_WALLET=2;

    /**
     * Intent extra keys shared by both quickStart overloads and onCreate.
     */
    public static final String PARMAS = "params";
    public static final String MONEY="money";
    public static final String TYPE="TYPE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_pay_wechat)
    TextView btnPayWechat;
    @BindView(R.id.btn_pay_alipay)
    TextView btnPayAlipay;
    @BindView(android.R.id.text1)
    TextView text1;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.line_mark_wechat)
    View lineMarkWechat;
    @BindView(R.id.line_mark_alipay)
    View lineMarkAlipay;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Request parameters handed unchanged to whichever fragment is created; the presenter passes
     * them to its task when pay is called.
     */
    private HashMap<String, String> params;
    /**
     * Read from MONEY with 0 as the default; only the WeChat fragment receives it, for display.
     */
    private float money;//支付金额
    private int type;

    /**
     * Each stays null until its tab is first clicked and is then reused; the null checks in the
     * click handlers choose between replace, add and plain show/hide.
     */
    private PayAgentWechatFragment mWechatFragment;
    private PayAgentAlipayFragment mAlipayFragment;

    /**
     * Course checkout entry: a map value is null when the matching object is absent, and the
     * amount is the preview price when there is no coupon, otherwise the coupon's needPay value.
     */
    public static void quickStart(Context context, Order order, PreviewCourseOrder previewOrder, Coupon coupon) {
        Intent intent = new Intent();
        HashMap<String, String> map = new HashMap<>();
        map.put("couponid", coupon != null ? coupon.getGuid() : null);
        map.put("guid", previewOrder != null ? previewOrder.getGuid() : null);
        map.put("userid", UserInfoStoreUtils.getUserId());
        map.put("orderid", order != null ? order.getOrderid() : null);
        intent.putExtra(PARMAS, map);
        intent.putExtra(MONEY,coupon==null?(float)previewOrder.getPrice().getPrice():coupon.getNeedPay());
        intent.putExtra(TYPE,TYPE_CORUSE);
        intent.setClass(context, PayAgentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Wallet top-up entry: the map carries the amount scaled by 100 as a whole number, plus the
     * product string, while MONEY keeps the unscaled float for display.
     */
    public static void quickStart(Context context,float money,String product){
        Intent intent = new Intent();
        HashMap<String, String> map = new HashMap<>();
        // Going through String.valueOf keeps the float's short decimal form: 0.1f becomes "0.1",
        // times 100 is 10.0, and longValue gives "10". Building the BigDecimal from the float
        // itself would carry its full binary expansion. longValue drops any fraction left after
        // scaling.
        BigDecimal bigDecimal=new BigDecimal(String.valueOf(money));
        BigDecimal num=new BigDecimal(100);
        map.put("money",String.valueOf(bigDecimal.multiply(num).longValue()));
        map.put("product",product);
        intent.putExtra(PARMAS, map);
        intent.putExtra(MONEY, money);
        intent.putExtra(TYPE,TYPE_WALLET);
        intent.setClass(context, PayAgentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_agent);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Unchecked cast; quickStart stores the map as a Serializable HashMap.
        params = (HashMap<String, String>) getIntent().getSerializableExtra(PARMAS);
        money = getIntent().getFloatExtra(MONEY, 0);
        // -1 means no TYPE extra was supplied, and the screen is then finished.
        type=getIntent().getIntExtra(TYPE,-1);
        if(type==-1)
        {
            finish();
        }

        // performClick runs onBtnPayWechatClicked through the ButterKnife binding, so it must come
        // after bind and after the extras are read, because the handler uses params, money and
        // type.
        btnPayWechat.performClick();//启动默认选中微信

        // Balanced by unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscribers run on the main thread, so setResult and finish touch the activity from the
     * UI thread. Either event ends the screen with RESULT_OK, whichever tab is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySucceed(PayCompleteEvent event) {
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void walletPaySucceed(RechargeSucceedEvent event){
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_pay_wechat)
    public void onBtnPayWechatClicked() {
        // Disabling the selected tab's button makes it ignore further clicks while selected, and
        // the underline views mark the active tab.
        btnPayWechat.setEnabled(false);
        btnPayAlipay.setEnabled(true);
        lineMarkWechat.setVisibility(View.VISIBLE);
        lineMarkAlipay.setVisibility(View.INVISIBLE);

        if (mWechatFragment == null) {
            mWechatFragment = PayAgentWechatFragment.newInstance(params,money);
            // The presenter constructor calls setPresenter on the fragment, so the fragment holds
            // the only reference to it. A type other than the two codes leaves the fragment
            // without a presenter, and it then never starts a payment.
            switch (type){
                case TYPE_CORUSE:
                    new PayAgentPresenter<>(mWechatFragment,new CoursePayAgentWeChat());
                    break;
                case TYPE_WALLET:
                    new PayAgentPresenter<>(mWechatFragment,new WalletPayAgentWeChat());
                    break;
            }
            // When no other fragment exists yet, replace fills the empty container. If the Alipay
            // fragment already exists, it stays added but hidden, so its page survives switching
            // back.
            if (mAlipayFragment == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, mWechatFragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mWechatFragment)
                        .hide(mAlipayFragment)
                        .show(mWechatFragment)
                        .commit();
            }

        } else {
            // The fragment is already added, so only visibility changes and onViewCreated does not
            // run again to start a new request.
            if (mAlipayFragment == null) {
                getSupportFragmentManager().beginTransaction().show(mWechatFragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(mAlipayFragment)
                        .show(mWechatFragment)
                        .commit();
            }
        }
    }

    /**
     * Mirror of onBtnPayWechatClicked for the Alipay tab; the Alipay fragment receives only
     * params, not the amount.
     */
    @OnClick(R.id.btn_pay_alipay)
    public void onBtnPayAlipayClicked() {
        btnPayWechat.setEnabled(true);
        btnPayAlipay.setEnabled(false);
        lineMarkWechat.setVisibility(View.INVISIBLE);
        lineMarkAlipay.setVisibility(View.VISIBLE);

        if (mAlipayFragment == null) {
            mAlipayFragment = PayAgentAlipayFragment.newInstance(params);
            switch (type){
                case TYPE_CORUSE:
                    new PayAgentPresenter<>(mAlipayFragment,new CoursePayAgentAli());
                    break;
                case TYPE_WALLET:
                    new PayAgentPresenter<>(mAlipayFragment,new WalletPayAgentAli());
                    break;
            }
            if (mWechatFragment == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, mAlipayFragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, mAlipayFragment)
                        .hide(mWechatFragment)
                        .show(mAlipayFragment)
                        .commit();
            }

        } else {
            if (mWechatFragment == null) {
                getSupportFragmentManager().beginTransaction().show(mAlipayFragment).commit();
            }else {
                getSupportFragmentManager().beginTransaction()
                        .hide(mWechatFragment)
                        .show(mAlipayFragment)
                        .commit();
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
    }
}
