/*
 * Shows a withdrawal dialog for a Reward passed in its arguments. It displays the remaining
 * balance, the per-withdrawal maximum and the minimum, checks the typed amount against them, and
 * hands a valid amount to the registered OnResultListener before closing. newInstance stores the
 * Reward in the arguments and onCreate reads it back, so the dialog must be built through
 * newInstance before its views use mReward. When the dialog appears, the amount field gets focus
 * and the soft keyboard.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.utils.MoneyUtils;

public class RewardCashDialog extends DialogFragment {

    EditText etMoney;
    TextView tvMoneyTotal;
    TextView tvSingleMax;
    TextView tvSingleMin;
    Button btnConfirm;

    /**
     * Read from the arguments in onCreate. It supplies the three labels and the limit, balance and
     * threshold checks in onConfirmViewClicked.
     */
    private Reward mReward;
    /**
     * Optional. When it is null, a valid amount still clears the field and closes the dialog, but
     * the amount is not reported anywhere.
     */
    private OnResultListener mOnResultListener;

    /**
     * Keeps the Reward in the arguments bundle under the key that onCreate reads, so it survives
     * the system recreating the fragment.
     */
    public static RewardCashDialog newInstance(Reward reward) {
        RewardCashDialog dialog = new RewardCashDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("reward", reward);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReward = getArguments().getParcelable("reward");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full display width and keeps its current height. This
        // runs in onStart because the dialog and its window exist by then.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cash, container, false);
        // Drops the title bar. The request has to come before the dialog's content is set, which
        // happens after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        etMoney = view.findViewById(R.id.et_money);
        tvMoneyTotal = view.findViewById(R.id.tv_money_total);
        tvSingleMax = view.findViewById(R.id.tv_single_max);
        tvSingleMin = view.findViewById(R.id.tv_single_min);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        // The three labels format the remaining balance, the per-withdrawal limit and the minimum
        // through MoneyUtils.getMoney. These are the same values that onConfirmViewClicked
        // compares against.
        String totalText = getResources().getString(R.string.text_reward_enable_money,
                MoneyUtils.getMoney(mReward.getRemain()));
        String maxText = getResources().getString(R.string.text_reward_single_money,
                MoneyUtils.getMoney(mReward.getLimit()));
        String minText = getString(R.string.text_reward_single_min, MoneyUtils.getMoney(mReward.getThreshold()));
        tvMoneyTotal.setText(totalText);
        tvSingleMax.setText(maxText);
        tvSingleMin.setText(minText);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmViewClicked();
            }
        });
        // Shows the soft keyboard again whenever the field regains focus, not only the first time
        // the dialog shows.
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(etMoney, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        // Once the dialog is on screen, focuses the amount field and asks for the keyboard so the
        // user can type at once.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (etMoney != null) {
                    etMoney.requestFocus();
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.showSoftInput(etMoney, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public void setOnResultListener(OnResultListener l) {
        this.mOnResultListener = l;
    }

    /**
     * Checks the typed amount in a fixed order and stops with a toast at the first failure. An
     * empty, unparseable or non-positive entry gives the same prompt; then come over the limit,
     * over the remaining balance, and under the threshold. For example, with limit 100, remain 50
     * and threshold 10: 120 reports the limit, 60 reports the balance, 5 reports the minimum, and
     * 30 is passed on.
     */
    public void onConfirmViewClicked() {
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            Toast.makeText(getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        double money;
        try {
            money = Double.parseDouble(etMoney.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (money <= 0) {
            Toast.makeText(getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (money > mReward.getLimit()) {
            String msg = getResources().getString(R.string.text_reward_single_money,
                    MoneyUtils.getMoney(mReward.getLimit()));
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (money > mReward.getRemain()) {
            String msg = getString(R.string.text_reward_out_total);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (money < mReward.getThreshold()) {
            String msg = getString(R.string.text_reward_tips_low);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnResultListener != null) {
            mOnResultListener.result(money);
        }
        // Clears the field after reporting, so a reused dialog does not show the last amount.
        etMoney.setText("");
        dismiss();
    }

    /**
     * Receives the checked amount as a double. The dialog itself does not submit it anywhere.
     */
    public interface OnResultListener {
        void result(double money);
    }
}
