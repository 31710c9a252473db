/*
 * Drives the registration screen: it binds the form views, wires listeners and creates a
 * RegisterPresenter, which attaches itself back through setPresenter. Text watchers keep the
 * get-code and confirm buttons enabled only while the needed fields are non-empty. Clicks go to
 * onViewClicked, which asks the presenter for an SMS code or, once the agreement box is ticked, to
 * register. The presenter answers through the View callbacks, and a successful code request starts
 * a countdown that holds the get-code button disabled. The mCountingDown flag is shared by the
 * timer, the phone watcher and onDestroyView.
 */
package com.valtelin.birdcampus.ui.login.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.login.LoginActivity;
import com.valtelin.birdcampus.ui.login.UserAgreementActivity;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {

    /**
     * Countdown length in milliseconds, passed to CountDownTimer. The first tick shows about
     * 121080 / 1000 = 121 seconds.
     */
    public static final long TOTAL_TIME = 121080L;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.layout_cb_agree)
    FrameLayout layoutCbAgree;

    private RegisterContract.Presenter mPresenter;

    Unbinder unbinder;

    /**
     * True from getCodeSucceed until the timer finishes or the view is destroyed. While it is set,
     * phone edits must not re-enable the get-code button.
     */
    private boolean mCountingDown;

    /**
     * One timer is built with the fragment and reused. Each successful code request calls start()
     * on it, with a tick every 1000 ms.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks keep running while the fragment is hidden; this guard only skips the button
            // updates.
            if (isVisible()) {
                // The button is disabled again on every tick, so the phone watcher or
                // checkGetCodeBtnState cannot leave it clickable mid-countdown.
                btnGetAuthCode.setEnabled(false);
                btnGetAuthCode.setTextColor(getResources().getColor(R.color.text_color_countDown));
                // Integer division floors the value, so 59999 ms remaining shows 59.
                btnGetAuthCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
            }
        }

        @Override
        public void onFinish() {
            // The flag is cleared before the visibility check, so the countdown state resets even
            // when the button is not updated.
            mCountingDown = false;
            if (isVisible()) {
                btnGetAuthCode.setEnabled(true);
                btnGetAuthCode.setText(R.string.text_get_auth_code);
                // Re-checks the phone field right after enabling the button, so an empty phone
                // field leaves it disabled again.
                checkGetCodeBtnState();
            }
        }
    };

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The constructor calls setPresenter on this fragment, which is how mPresenter gets
        // assigned; the fragment keeps no other reference.
        new RegisterPresenter(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationToBack();
            }
        });

        // Sets the initial button states from the (usually empty) fields before any watcher is
        // attached.
        checkGetCodeBtnState();
        checkConfirmBtnState();

        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        // Focuses the phone field and asks for the soft keyboard, so typing can start at once.
        etPhone.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etPhone, 0);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While counting down, the get-code button stays under the timer's control; the
                // confirm button is still re-checked.
                if (!mCountingDown) {
                    checkGetCodeBtnState();
                }
                checkConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (checked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                etPassword.setSelection(etPassword.getText().length());
            }
        });

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only ticking the box hides the keyboard; unticking does nothing.
                if (checked) {
                    InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ticks the agreement box only when the agreement screen returns RESULT_OK for this
        // fragment's request code.
        if (requestCode == LoginActivity.REQUEST_FOR_AGREEMNET && resultCode == Activity.RESULT_OK) {
            cbAgree.setChecked(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from touching views that are about to be unbound. Resetting the
        // flag means a recreated view starts with no countdown.
        mCountDownTimer.cancel();
        mCountingDown = false;
        // The presenter drops its view reference here, so late network callbacks are ignored. This
        // happens before the views are unbound.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    private void checkGetCodeBtnState() {
        // Only checks for emptiness; the number format is checked by the presenter.
        if (TextUtils.isEmpty(etPhone.getText())) {
            btnGetAuthCode.setEnabled(false);
            btnGetAuthCode.setTextColor(getResources().getColor(R.color.btn_login_unable_text_color));
        } else {
            btnGetAuthCode.setEnabled(true);
            btnGetAuthCode.setTextColor(getResources().getColor(R.color.btn_login_enable_text_color));
        }
    }

    private void checkConfirmBtnState() {
        // Confirm needs all three fields non-empty. The agreement box is checked separately in
        // confirm().
        if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etAuthCode.getText()) || TextUtils.isEmpty(etPassword.getText())) {
            btnConfirm.setEnabled(false);
            btnConfirm.setTextColor(getResources().getColor(R.color.btn_login_unable_text_color));
        } else {
            btnConfirm.setEnabled(true);
            btnConfirm.setTextColor(getResources().getColor(R.color.btn_login_enable_text_color));
        }
    }

    @OnClick({R.id.btn_get_auth_code, R.id.btn_confirm, R.id.tv_agreement, R.id.layout_cb_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_auth_code:
                // Passes the raw text; the presenter rejects empty or malformed numbers.
                mPresenter.getCode(etPhone.getText().toString());
                break;
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.layout_cb_agree:
                // Tapping the surrounding layout toggles the box, which also fires the cbAgree
                // listener and may hide the keyboard.
                if (cbAgree.isChecked()) {
                    cbAgree.setChecked(false);
                } else {
                    cbAgree.setChecked(true);
                }
                break;
            case R.id.tv_agreement:
                navigationToReadAgreement();
                break;
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationToBack() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void navigationToReadAgreement() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserAgreementActivity.class);
        // Uses the same request code that onActivityResult checks, so returning with RESULT_OK
        // ticks the agreement box.
        startActivityForResult(intent, LoginActivity.REQUEST_FOR_AGREEMNET);
    }

    @Override
    public void getCodeSucceed() {
        // Each outcome callback hides the progress dialog that the presenter showed before the
        // request.
        hideProgressDialog();
        // The flag is set before the timer starts, so phone edits from here on cannot re-enable
        // the button.
        mCountingDown = true;
        mCountDownTimer.start();
        showToast("获取验证码成功");
    }

    @Override
    public void getCodeFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void registerSucceed() {
        hideProgressDialog();
        showToast("注册成功");
        // Success finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void registerFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    private void confirm() {
        // Registration is only requested when the agreement box is ticked; otherwise the user just
        // gets a toast.
        if (!cbAgree.isChecked()) {
            showToast("你还没有同意《用户协议》内容");
        } else {
            mPresenter.register(etPhone.getText().toString(),
                    etAuthCode.getText().toString(),
                    etPassword.getText().toString());
        }
    }
}
