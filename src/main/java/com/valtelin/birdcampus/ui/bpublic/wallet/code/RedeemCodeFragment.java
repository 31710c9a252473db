/*
 * Shows a full-width bottom dialog where the user enters a redeem code. onCreate builds the
 * presenter, which registers itself through setPresenter, and onViewCreated attaches the view and
 * wires the close icon, text watcher and confirm button. Confirm hides the keyboard, shows a
 * progress dialog and hands the code to the presenter. Its callback hides the progress and either
 * notifies the activity-scoped WalletViewModel and dismisses, or toasts the error. onDestroyView
 * unbinds the views and releases the presenter.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.code;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseDialogFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.bpublic.wallet.WalletViewModel;
import com.valtelin.birdcampus.utils.DensityUtil;

public class RedeemCodeFragment extends BaseDialogFragment implements RedeemCodeContract.View {

    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_closed)
    ImageView ivClosed;
    Unbinder unbinder;

    private RedeemCodeContract.Presenter mPresenter;
    private InputMethodManager inputMethodManager;
    private WalletViewModel viewModel;

    public static RedeemCodeFragment newInstance() {
        return new RedeemCodeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.RedeemCode);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The instance is kept only through the setPresenter call its constructor makes, so this
        // must run before onViewCreated uses mPresenter.
        new RedeemCodePresenter(this);
        // Scoped to the activity, so this is the same WalletViewModel instance the host activity
        // obtains.
        viewModel = ViewModelProviders.of(getActivity()).get(WalletViewModel.class);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Window attributes are changed before super.onStart shows the dialog, stretching it to
        // screen width and pinning it to the bottom.
        layoutParams.width = DensityUtil.getScreenWidth(getActivity());
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-attached here because presenter.onDestroy in onDestroyView clears the view, while the
        // presenter made in onCreate can outlive that view teardown.
        mPresenter.attach(this);
        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only while the field holds text, but this runs only after an
                // edit.
                if (TextUtils.isEmpty(s)) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = String.valueOf(etInputCode.getText());
                // Rechecked because before any edit the button's enabled state comes from the
                // layout, not the watcher.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入充值码");
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(etInputCode.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showProgressDialog("兑换中....");
                mPresenter.recharge(code);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first; releasing the presenter then nulls its view so a late result is
        // dropped, and cancels its task.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void rechargeSucceed() {
        hideProgressDialog();
        showToast("充值码兑换成功");
        viewModel.rechargeByCode(null);
        // Allowing state loss lets this run when the result arrives after the activity saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void rechargeFailure(String message) {
        hideProgressDialog();
        // The dialog stays open so the user can correct the code and retry.
        showToast(message);
    }

    @Override
    public void setPresenter(RedeemCodeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
