/*
 * Shows the user's remaining and total reward, and enables or disables the withdraw and recharge
 * buttons from the reward's allow flag, frozen amount and threshold. The fragment implements the
 * view side of RewardContract. onViewCreated asks the presenter for the reward, and the presenter
 * answers through getRewardSucceed, getRewardFailure or navigationToLogin. A withdrawal goes
 * through a dialog built on each successful load, then to mPresenter.cash, and the outcome comes
 * back through cashSucceed or cashFailure. An observer on RewardViewModel.recharge subtracts each
 * recharge from the cached mReward and redraws the screen.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.bpublic.reward.recharge.RechargeWalletFragment;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.math.BigDecimal;

public class BountyFragment extends BaseLoginFragment implements RewardContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.btn_recharge_wallet)
    Button btnRechargeWallet;
    @BindView(R.id.tv_reward_rule)
    TextView tvRewardRule;
    @BindView(R.id.text_rule1)
    TextView textRule1;
    @BindView(R.id.text_rule2)
    TextView textRule2;
    @BindView(R.id.text_rule3)
    TextView textRule3;
    @BindView(R.id.tv_not_open)
    TextView tvNotOpen;

    Unbinder unbinder;
    /**
     * Assigned only in setPresenter, so the presenter built in onCreate must call it before
     * geReward runs in onViewCreated.
     */
    private RewardContract.Presenter mPresenter;
    private RewardCashDialog mDialog;
    private MultiStateHelper mMultiStateHelper;
    /**
     * The last reward shown. The recharge observer and the recharge button read it.
     */
    private Reward mReward;
    private int loginRequestCode;


    public static BountyFragment newInstance() {
        return new BountyFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RewardPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is not invoked and the detail item never appears.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_bounty, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before geReward, which shows its progress state.
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // Logged-out users get no menu. loginSucceed makes it visible again.
        if (!UserInfoStoreUtils.isLogin()) {
            setMenuVisibility(false);
        }
        geReward();

        ViewModelProviders.of(this)
                .get(RewardViewModel.class)
                .recharge
                .observe(this, new Observer<Float>() {
                    @Override
                    public void onChanged(@Nullable Float recharge) {
                        // The arithmetic goes through BigDecimal and back to float. With remain
                        // 12.5 and recharge 2.5, the stored remain becomes 10.0, and
                        // getRewardSucceed then redraws the buttons and the dialog with that
                        // figure.
                        BigDecimal remain = new BigDecimal(mReward.getRemain());
                        BigDecimal minus = new BigDecimal(recharge);
                        mReward.setRemain(remain.subtract(minus).floatValue());
                        getRewardSucceed(mReward);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_bounty, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the detail screen, and the call still falls through to the superclass result.
        if (item.getItemId() == R.id.item_detail) {
            BountyDetailActivity.quickStart(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released, then the presenter is told to stop. The dialog reference is dropped
        // so a later load builds a new one.
        unbinder.unbind();
        mPresenter.onDestroy();
        mDialog = null;
    }

    /**
     * Puts the screen in its progress state before the request; every result callback replaces
     * that state.
     */
    private void geReward() {
        mMultiStateHelper.showProgress();
        mPresenter.getReward();
    }

    @Override
    protected void loginSucceed(int requestCode) {
        setMenuVisibility(true);
        // The menu is shown after any login, but the reward is only reloaded for the LOGIN_REWARD
        // request.
        if (requestCode == RewardContract.View.LOGIN_REWARD) {
            geReward();
        }
    }

    @Override
    public void getRewardSucceed(Reward reward) {
        // Cached before any view work, so the recharge observer and recharge button use the same
        // object that is shown.
        mReward = reward;
        mMultiStateHelper.showContent();

        String money = MoneyUtils.getMoney(reward.getRemain());
        tvMoney.setText(getMoneyText(getResources().getString(R.string.text_money_format1, money), getActivity()));
        String total = MoneyUtils.getMoney(reward.getTotal());
        tvTotal.setText(getResources().getString(R.string.text_reward_total, total));

        // Checks run in order: not allowed, then frozen, then below threshold. Example: allowed,
        // frozen 0, remain 8, threshold 10 disables both buttons and shows the threshold tip. With
        // remain 10 or more, both buttons are enabled and the tip is hidden.
        if (reward.isAllowGain()) {
            if (reward.getFrozen() >  0) {
                btnWithdraw.setEnabled(false);
                btnRechargeWallet.setEnabled(false);
                tvNotOpen.setVisibility(View.VISIBLE);
                String tip = getString(R.string.text_reward_tip_frozen);
                tvNotOpen.setText(tip);
            } else {
                if (reward.getRemain() < reward.getThreshold()) {
                    btnWithdraw.setEnabled(false);
                    btnRechargeWallet.setEnabled(false);
                    tvNotOpen.setVisibility(View.VISIBLE);
                    String money1 = MoneyUtils.getMoney(reward.getThreshold());
                    String tip = getResources().getString(R.string.text_withreward_no, money1);

                    tvNotOpen.setText(Html.fromHtml(tip));
                } else {
                    btnWithdraw.setEnabled(true);
                    btnRechargeWallet.setEnabled(true);
                    tvNotOpen.setVisibility(View.GONE);
                }
            }
        } else {
            // No text is set in this branch, so tvNotOpen keeps whatever text it already has.
            btnWithdraw.setEnabled(false);
            btnRechargeWallet.setEnabled(false);
            tvNotOpen.setVisibility(View.VISIBLE);
        }


        // When withdraw is disabled, mDialog is left as it was; the disabled button keeps
        // onBtnWithdrawClicked from firing.
        if (btnWithdraw.isEnabled())
            mDialog = RewardCashDialog.newInstance(reward);

        String rule1 = getResources().getString(R.string.text_rule_1);
        textRule1.setText(Html.fromHtml(rule1));

        // The second rule is filled with the same formatted threshold that gates the buttons
        // above.
        String money1 = MoneyUtils.getMoney(reward.getThreshold());
        String rule2 = getResources().getString(R.string.text_rule_2, money1);

        textRule2.setText(Html.fromHtml(rule2));

        String rule3 = getResources().getString(R.string.text_rule_3);
        textRule3.setText(Html.fromHtml(rule3));
    }


    /**
     * Only the first character of the formatted string, span 0 to 1, is set to 16sp. The exclusive
     * flags keep text inserted at either edge from taking that size.
     */
    private SpannableString getMoneyText(String money, Context context) {
        SpannableString spannableString = new SpannableString(money);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil.convertSpToPixels(16f, context));
        spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void getRewardFailure(String message) {
        // Retry runs geReward again, which returns the screen to its progress state first.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                geReward();
            }
        });
    }

    @Override
    public void navigationToLogin(int requestCode) {
        // The request code is stored so the click listener can forward it. The listener calls the
        // superclass method, because calling this override would only show the login state again.
        loginRequestCode = requestCode;
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BountyFragment.super.navigationToLogin(loginRequestCode);
            }
        });
    }

    @Override
    public void cashSucceed(Reward reward) {
        // The progress dialog is hidden and a toast shown before the reward is checked. A null
        // reward leaves both buttons disabled with a notice instead of stale figures.
        hideProgressDialog();
        showToast("申请提现成功");
        //更新信息
        if (reward == null) {
            btnWithdraw.setEnabled(false);
            btnRechargeWallet.setEnabled(false);
            tvNotOpen.setVisibility(View.VISIBLE);
            tvNotOpen.setText("刷新失败，请关闭页面重新进入");
        } else {
            // Redrawing also rebuilds the withdraw dialog with the new reward, if withdraw becomes
            // enabled.
            getRewardSucceed(reward);
        }
    }

    @Override
    public void cashFailure(String message) {
        hideProgressDialog();
        showToast(message);
        // Both buttons are enabled again regardless of the last reward's state, which undoes the
        // withdraw disable set in the dialog's result listener.
        btnWithdraw.setEnabled(true);
        btnRechargeWallet.setEnabled(true);
    }


    @OnClick(R.id.btn_withdraw)
    public void onBtnWithdrawClicked() {
        // Null until a load has enabled withdraw.
        if (mDialog != null) {
            mDialog.setOnResultListener(new RewardCashDialog.OnResultListener() {
                @Override
                public void result(double money) {
                    // Withdraw is disabled while the request is pending, so repeat taps can't send
                    // a second cash request. cashSucceed or cashFailure sets the buttons again.
                    btnWithdraw.setEnabled(false);
                    mPresenter.cash(money);
                }
            });

            // Shown through the child fragment manager, so the dialog is tied to this fragment.
            mDialog.show(getChildFragmentManager(), "tag");
        }
    }


    @Override
    public void setPresenter(RewardContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick(R.id.btn_recharge_wallet)
    public void onBtnRechargeWalletClicked() {
        // Does nothing before the first reward arrives. Otherwise it passes the current remaining
        // balance to the recharge sheet.
        if (mReward != null)
            RechargeWalletFragment.newInstance(mReward.getRemain()).show(getChildFragmentManager(), "recharge");

    }


    @OnClick(R.id.tv_reward_rule)
    public void onBtnWithdrawRuleClick() {
        // Opens the reward rules page in BrowserActivity with a fixed title. text_rule3 opens the
        // withdrawal rules page the same way.
        BrowserActivity.quickStart(getActivity(), "https://www.campus-rewards.example/reward-grant.html", "奖励规则");
    }

    @OnClick(R.id.text_rule3)
    public void onTextRule3Clicked() {
        BrowserActivity.quickStart(getActivity(), "https://www.campus-rewards.example/reward-draw.html", "提现规则");
    }

}
