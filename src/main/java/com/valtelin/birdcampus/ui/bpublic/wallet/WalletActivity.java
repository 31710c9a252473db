/*
 * Wallet screen that shows the balance, lets the user pick a preset recharge or type an amount,
 * and opens a pay dialog. onCreate wires the grid adapter, the text watcher and the pay button,
 * then creates WalletPresenter, which hands itself back through setPresenter before either init or
 * a login prompt runs. The presenter answers through initSucceed/initFailure for the first load
 * and getWalletInfoSucceed/getWalletInfoFailure for reloads. Reload requests arrive as LiveData
 * posts on the activity-scoped WalletViewModel. A frozen wallet swaps the multi-state content for
 * a lazily inflated frozen layout.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.RechargeSucceedEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.ui.bpublic.PublicActivity;
import com.valtelin.birdcampus.ui.bpublic.wallet.code.RedeemCodeFragment;
import com.valtelin.birdcampus.ui.bpublic.wallet.details.WalletDetailsActivity;
import com.valtelin.birdcampus.ui.bpublic.wallet.pay.WalletPayFragmentDialog;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WalletActivity extends BaseLoginActivity implements WalletContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_charge)
    EditText etCharge;
    @BindView(R.id.tv_donate)
    TextView tvDonate;
    @BindView(R.id.gv_money)
    GridView gvMoney;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private WalletContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private RechargeAdapter mAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Frozen layout after its first inflate, or null until a frozen wallet is shown; it is cached
     * because the ViewStub leaves the hierarchy once inflated.
     */
    private View mFrozenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mAdapter = new RechargeAdapter();
        // Tapping a preset hides the keyboard, writes the rule's amount into the input and shows
        // the bonus line for that rule. setText fires the text watcher below first, so the
        // watcher's bonus text is then overwritten by the one built from the rule's own reward.
        mAdapter.setOnRechargeSelectedListenerListener(new RechargeAdapter.OnRechargeSelectedListener() {
            @Override
            public void selected(RechargeRule rechargeRule) {
                inputMethodManager.hideSoftInputFromWindow(etCharge.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String textInput = MoneyUtils.getMoneyNoZeroAndDot(rechargeRule.getRecharge());
                etCharge.setText(textInput);
                // Cursor goes to the end so further typing appends to the filled amount.
                etCharge.setSelection(textInput.length());

                String rechargeDes = getRechargeDes(rechargeRule.getRecharge(), rechargeRule.getReward());
                if (TextUtils.isEmpty(rechargeDes)) {
                    tvDonate.setVisibility(View.INVISIBLE);
                } else {
                    tvDonate.setVisibility(View.VISIBLE);
                    tvDonate.setText(rechargeDes);
                }
            }
        });
        etCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unparsable input, such as "." or "1.2.3", resets the adapter with 0 and
                // hides the bonus line.
                if (TextUtils.isEmpty(s)) {
                    tvDonate.setVisibility(View.INVISIBLE);
                    mAdapter.inputMoneyValue(0);
                    return;
                }
                float money;
                try {
                    money = Float.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    tvDonate.setVisibility(View.INVISIBLE);
                    mAdapter.inputMoneyValue(0);
                    return;
                }
                // The adapter is told the typed amount and asked for its bonus; a bonus of 0 or
                // less gives no description, so the line is hidden.
                mAdapter.inputMoneyValue(money);
                float presented = mAdapter.getPresented(money);
                String rechargeDes = getRechargeDes(money, presented);
                if (TextUtils.isEmpty(rechargeDes)) {
                    tvDonate.setVisibility(View.INVISIBLE);
                } else {
                    tvDonate.setVisibility(View.VISIBLE);
                    tvDonate.setText(rechargeDes);
                }
            }
        });
        gvMoney.setAdapter(mAdapter);
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order before paying: empty input, then unparsable input, then a
                // non-positive amount, each ending with a toast.
                if (TextUtils.isEmpty(etCharge.getText())) {
                    showToast("输入充值金额");
                    return;
                }
                float money;
                try {
                    money = Float.valueOf(etCharge.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入充值金额");
                    return;
                }
                // Zero and negative amounts stop here.
                if (money <= 0) {
                    showToast("请输入充值金额");
                    return;
                }
                // The guid of the rule the adapter matches to this amount goes to the pay dialog,
                // or null when it matches none.
                RechargeRule rechargeRuleBlock = mAdapter.getRechargeRuleBlock(money);
                WalletPayFragmentDialog.newInstance(money, rechargeRuleBlock == null ? null : rechargeRuleBlock.getGuid()).show(getSupportFragmentManager(), "pay");
            }
        });

        // The model is scoped to this activity, so anything using the same activity scope can post
        // to it. LiveData delivers only once the activity is started, which comes after the
        // presenter is created below.
        WalletViewModel walletViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        walletViewModel.refreshWallet.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A progress dialog appears only when no fragment is attached, so an open pay or
                // redeem-code dialog is not covered by it. Both observers ignore the posted string
                // and just reload the wallet.
                if (getSupportFragmentManager().getFragments().size() == 0) {
                    showProgressDialog("刷新中...");
                }
                mPresenter.getWalletInfo();
            }
        });
        // Same handling as refreshWallet: a code redemption also reloads the balance.
        walletViewModel.rechargeByCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (getSupportFragmentManager().getFragments().size() == 0) {
                    showProgressDialog("刷新中...");
                }
                mPresenter.getWalletInfo();
            }
        });


        // The constructor calls setPresenter, so mPresenter is set by this line; it has to run
        // before init() below.
        new WalletPresenter(this);
        // When logged out, a login prompt is shown and its click goes to login; loginSucceed later
        // runs the same progress-and-init path as the else branch.
        if (!UserInfoStoreUtils.isLogin()) {
            mMultiStateHelper.showLoginState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationToLogin();
                }
            });
        } else {
            mMultiStateHelper.showProgress();
            mPresenter.init();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item opens its screen or dialog; every item then still falls through to the super
        // call, whose return value is used.
        switch (item.getItemId()) {
            case R.id.menu_details:
                Intent intent = new Intent();
                intent.setClass(this, WalletDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_charge_num:
                RedeemCodeFragment.newInstance().show(getSupportFragmentManager(), "code");
                break;
            case R.id.menu_charge_reward:
                PublicActivity.quickStart(this, PublicActivity.F_BOUNTY);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // After login the first load runs as if the user had been logged in from the start.
        hideProgressDialog();
        mMultiStateHelper.showProgress();
        mPresenter.init();
    }

    @Override
    public void navigationToLogin() {
        // Any progress dialog left from a reload is closed before leaving for login.
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void initSucceed(Wallet wallet, List<RechargeRule> rechargeRuleList) {
        // A frozen wallet shows only the frozen layout and skips the balance and the rule grid. A
        // null or empty rule list hides the grid with INVISIBLE, which keeps its space in the
        // layout.
        hideProgressDialog();
        mMultiStateHelper.showContent();
        if (wallet.isFrozen()) {
            showFrozenLayout(wallet);
        } else {
            tvMoney.setText(getTextMoney(wallet.getMoney()));
            if (rechargeRuleList == null || rechargeRuleList.isEmpty()) {
                gvMoney.setVisibility(View.INVISIBLE);
            } else {
                gvMoney.setVisibility(View.VISIBLE);
                mAdapter.setData(rechargeRuleList);
            }
        }
    }

    @Override
    public void initFailure(String error) {
        hideProgressDialog();
        // The retry button repeats the full init, loading wallet and rules together again.
        mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.init();
            }
        });
    }

    @Override
    public void getWalletInfoSucceed(Wallet wallet) {
        hideProgressDialog();
        // Every refresh follows a recharge (pay dialog or redeem code); the pay dialog closes on this.
        EventBus.getDefault().post(new RechargeSucceedEvent());
        // Same frozen/normal split as initSucceed, but rules are not reloaded; a wallet frozen
        // since init now replaces the content.
        if (wallet.isFrozen()) {
            showFrozenLayout(wallet);
        } else {
            tvMoney.setText(getTextMoney(wallet.getMoney()));
        }
    }

    @Override
    public void getWalletInfoFailure(String error) {
        // Reload failures keep the current screen and only show a toast.
        hideProgressDialog();
        showToast(error);
    }

    @Override
    public void setPresenter(WalletContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns the bonus line text, or null when presented is 0 or less. The total adds money and
     * presented through BigDecimal and back to float; for example money 100 and presented 20 fill
     * the string's two slots with the formatted 20 and 120.
     */
    private String getRechargeDes(float money, float presented) {
        if (presented <= 0) return null;
        float present = new BigDecimal(money).add(new BigDecimal(presented)).floatValue();
        return getString(R.string.wallet_recharge_give_des
                , MoneyUtils.subZeroAndDot(MoneyUtils.getMoney((double) presented))
                , MoneyUtils.subZeroAndDot(MoneyUtils.getMoney(present)));
    }

    /**
     * Hides the whole multi-state view and fills the frozen layout: a reason line only when a
     * reason exists, the balance, and a tip followed by the service phone number.
     */
    private void showFrozenLayout(Wallet wallet) {
        // The stub is inflated once; later calls, such as a reload after init, reuse the cached
        // view.
        if (mFrozenView == null) {
            mFrozenView = ((ViewStub) findViewById(R.id.layout_frozen)).inflate();
        }
        View inflate = mFrozenView;
        multiStateView.setVisibility(View.GONE);
        //原因
        TextView tvDes = (TextView) inflate.findViewById(R.id.tv_des);
        if (!TextUtils.isEmpty(wallet.getFrozenReason())) {
            String format = getString(R.string.wallet_frozen_reason, wallet.getFrozenReason());
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(format);
        } else {
            tvDes.setVisibility(View.GONE);
        }
        //金额
        TextView tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
        tvMoney.setText(getTextMoney(wallet.getMoney()));

        String strFrozenTip = getString(R.string.wallet_frozen_tip);
        final String phone = getString(R.string.server_phone);
        String content = strFrozenTip + phone;
        SpannableString spannableString = new SpannableString(content);
        // Color and click cover only the phone part, from the end of the tip to the end of the
        // text; a 10-character tip with an 11-digit number gives the span 10 to 21.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2eb1ff")), strFrozenTip.length(), content.length(), 1);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                startActivity(intent);
            }
        }, strFrozenTip.length(), content.length(), 1);
        TextView tvRelieveInfo = (TextView) inflate.findViewById(R.id.tv_relieve_info);
        tvRelieveInfo.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvRelieveInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString getTextMoney(float money) {
        // The currency sign is the first character, so the span over 0 to 1 draws only it at half
        // size.
        SpannableString ss = new SpannableString("￥" + MoneyUtils.getMoney(money));
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, 1, 0);
        return ss;
    }
}
