/*
 * Shows a bottom-anchored, full-width dialog where the user enters an amount up to total, which
 * comes from the arguments, and transfers it. The presenter is created in onCreate, re-attached in
 * onViewCreated, and detached in onDestroyView. A text watcher enables the confirm button only for
 * parsable amounts in range, and onConfirm checks the range again. On success, the amount goes to
 * the parent fragment's RewardViewModel and the dialog closes.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.recharge;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseDialogFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.ui.bpublic.reward.RewardViewModel;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class RechargeWalletFragment extends BaseDialogFragment implements RechargeContract.View {

    /**
     * Argument key under which newInstance stores the maximum amount.
     */
    public static final String TOTAL = "total";

    public static RechargeWalletFragment newInstance(float total) {
        RechargeWalletFragment fragment = new RechargeWalletFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat(TOTAL, total);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.iv_closed)
    ImageView ivClosed;
    @BindView(R.id.tv_total_tip)
    TextView tvTitle;
    @BindView(R.id.et_charge)
    EditText etCharge;
    @BindView(R.id.tv_donate)
    TextView tvDonate;
    @BindView(R.id.tv_recharge_rule)
    TextView tvRechargeRule;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;

    /**
     * Maximum amount the user may enter; it stays 0 when there are no arguments.
     */
    private float total;

    private MultiStateHelper mMultiStateHelper;

    private RechargeContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.RedeemCode);

        if (getArguments() != null) {
            total = getArguments().getFloat(TOTAL);
        }

        // Created here rather than in onViewCreated, so it outlives view recreation; it registers
        // itself through setPresenter.
        new RechargePresenter(this);
    }

    @Override
    public void onStart() {
        // Window attributes are set before super.onStart, because DialogFragment shows the dialog
        // there.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams WMLP = window.getAttributes();
        // Full screen width and bottom gravity make the dialog look like a bottom sheet.
        WMLP.width = DensityUtil.getScreenWidth(getActivity());
        WMLP.gravity = Gravity.BOTTOM;
        window.setAttributes(WMLP);
        // Tapping outside does not close it; the close icon calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_wallet, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed because onDestroyView made the presenter drop this view.
        mPresenter.attach(this);
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // The form is shown straight away; opening the dialog loads nothing.
        mMultiStateHelper.showContent();

        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String tip = "(最多可转入￥" + MoneyUtils.getMoney(total) + "）:";
        String title = "转入金额" + tip;

        SpannableString spannableString = new SpannableString(title);
        // Both spans run from the end of the four-character prefix to the end of the title, so
        // only the bracketed limit is drawn at 0.8 size and in blue.
        spannableString.setSpan(new RelativeSizeSpan(0.8f), "转入金额".length(), title.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2eb1ff")), "转入金额".length(), title.length(), 0);
        tvTitle.setText(spannableString);
        etCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    float temp;
                    try {
                        // Text that is not a number, such as a lone ".", throws here and leaves
                        // the button disabled.
                        temp = Float.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        btnConfirm.setEnabled(false);
                        return;
                    }
                    // The button is enabled only for amounts above 0 and up to total.
                    // With total 50, 50 enables it and 50.1 keeps it disabled.
                    if (temp > 0 && Float.compare(temp, total) <= 0) {
                        btnConfirm.setEnabled(true);
                    } else {
                        btnConfirm.setEnabled(false);
                    }
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });

        // With total 0 or below, no amount passes the watcher's range test, so the button must
        // start disabled.
        if (total <= 0) {
            btnConfirm.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm() {
        // The watcher enables the button only for parsable text. The checks below repeat its range
        // test: with total 50, input 60 hits the first toast and input 0 hits the second.
        float money = Float.valueOf(etCharge.getText().toString());
        if (Float.compare(money, total) > 0) {
            showToast("充值金额超过可支配金额");
            return;
        }

        if (money <= 0) {
            showToast("请输入充值金额");
            return;
        }

        // The stored user id is sent together with the amount.
        String id = UserInfoStoreUtils.getUserId();
        mPresenter.recharge(id, money);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // After this, the presenter holds no view, so a late result is dropped.
        mPresenter.onDestroy();
    }

    @Override
    public void initSucceed(List<RechargeRule> data) {

    }

    @Override
    public void initFailure(String message) {

    }

    @Override
    public void rechargeSucceed() {
        // Hides the progress dialog that the presenter's recharge opened.
        hideProgressDialog();
        showToast("转入成功！");
        // The ViewModel is scoped to the parent fragment, so the parent sees the new amount; this
        // needs a parent fragment. The amount is read again from the field, which still holds the
        // submitted text.
        RewardViewModel viewModel = ViewModelProviders.of(getParentFragment()).get(RewardViewModel.class);
        viewModel.recharge(Float.valueOf(etCharge.getText().toString()));
        dismiss();
    }

    @Override
    public void rechargeFailure(String message) {
        // Hides the progress dialog that the presenter's recharge opened.
        hideProgressDialog();
        showToast("转入失败");
    }

    @Override
    public void setPresenter(RechargeContract.Presenter presenter) {
        // Called from RechargePresenter's constructor and from attach.
        mPresenter = presenter;
    }
}
