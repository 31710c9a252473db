/*
 * Shows the shared phone, SMS-code and password form used both for changing the password and for
 * binding a phone. Clicks on the two buttons go to whatever ModifyPasswordContract.Presenter was
 * set through setPresenter, so that call must come before the user can click. The presenter
 * answers through the succeed and failure callbacks. Text watchers keep each button enabled only
 * while its inputs are non-empty. A CountDownTimer locks the code button after a code is sent, and
 * mCountingDown tells the phone watcher not to re-enable it in the meantime.
 */
package com.valtelin.birdcampus.ui.login.modifypassword;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;

public class ForgetPasswordFragment extends BaseFragment implements ModifyPasswordContract.View {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    Unbinder unbinder;

    private static final String TITLE = "title";
    /**
     * 获取验证码的总的时间
     */
    public static final long TOTAL_TIME = 1000 * 120 + 1080;

    private ModifyPasswordContract.Presenter mPresenter;

    /**
     * The phone is stored under the literal key "phone", which onViewCreated reads back.
     */
    public static ForgetPasswordFragment newInstance(String phone) {

        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        forgetPasswordFragment.setArguments(bundle);
        return forgetPasswordFragment;
    }

    public static ForgetPasswordFragment newInstance(String phone, String title){
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString(TITLE, title);
        forgetPasswordFragment.setArguments(bundle);
        return forgetPasswordFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getString with a default turns a missing or null phone into "", so setSelection can put
        // the cursor at the end without a null check.
        if (getArguments() != null) {
            String phone = getArguments().getString("phone", "");
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }

        // Button states are set once here because the watchers are attached below and do not see
        // the setText above.
        checkGetCodeBtnState();
        checkConfirmBtnState();

        //设置手机号的焦点
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        //得到InputMethodManager的实例
        @SuppressWarnings("ConstantConditions")
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPhone, 0);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the countdown runs, the code button must stay disabled, so phone edits
                // only refresh it when no countdown is active; the confirm button is refreshed
                // either way.
                if (!mCountingDown) {
                    checkGetCodeBtnState();
                }
                checkConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
    }

    /**
     * True from a successful code request until the timer finishes or the view is destroyed.
     */
    private boolean mCountingDown;

    private CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Views are only touched while the fragment is visible. Each tick disables the button
            // and labels it with whole seconds left, e.g. 59 999 ms shows 59秒.
            if (isVisible()) {
                btnGetAuthCode.setEnabled(false);
                btnGetAuthCode.setTextColor(getResources().getColor(R.color.text_color_countDown));
                btnGetAuthCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
            }
        }

        @Override
        public void onFinish() {
            // The flag is cleared even when the fragment is not visible, so the phone watcher can
            // manage the button again afterwards.
            mCountingDown = false;
            if (isVisible()) {
                btnGetAuthCode.setEnabled(true);
                btnGetAuthCode.setText(R.string.text_get_auth_code);
                // After the label is restored, the enabled state is worked out again from the
                // phone field, so an empty field leaves the button disabled.
                checkGetCodeBtnState();
            }
        }
    };

    private void checkGetCodeBtnState() {
        // Enabled only when the phone field has text; the number's format is checked later by the
        // presenter.
        if (TextUtils.isEmpty(etPhone.getText())) {
            btnGetAuthCode.setEnabled(false);
            btnGetAuthCode.setTextColor(getResources().getColor(R.color.btn_login_unable_text_color));
        } else {
            btnGetAuthCode.setEnabled(true);
            btnGetAuthCode.setTextColor(getResources().getColor(R.color.btn_login_enable_text_color));
        }
    }

    private void checkConfirmBtnState() {
        // All three fields must be non-empty; length and format rules are left to the presenter's
        // handle.
        if (TextUtils.isEmpty(etPhone.getText()) || TextUtils.isEmpty(etAuthCode.getText()) ||
                TextUtils.isEmpty(etPassword.getText())) {
            btnLogin.setEnabled(false);
            btnLogin.setTextColor(getResources().getColor(R.color.btn_login_unable_text_color));
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setTextColor(getResources().getColor(R.color.btn_login_enable_text_color));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer and clearing the flag before unbinding stops later ticks from
        // reaching released views and lets the next view start without a countdown.
        mCountDownTimer.cancel();
        mCountingDown = false;
        unbinder.unbind();
    }

    @OnClick({R.id.btn_get_auth_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_auth_code:
                // Raw field text is passed as it is; the presenter does the validation and shows
                // its own toasts.
                mPresenter.getCode(etPhone.getText().toString());
                break;
            case R.id.btn_login:
                mPresenter.handle(etPhone.getText().toString(), etAuthCode.getText().toString(), etPassword.getText().toString());
                break;
        }
    }

    @Override
    public void setPresenter(ModifyPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCodeSucceed() {
        // Each result callback hides the dialog that the presenter showed before its request.
        hideProgressDialog();
        showToast("获取验证码成功");
        // The countdown starts only after the request reports success, not when the button is
        // pressed.
        mCountingDown = true;
        mCountDownTimer.start();
    }

    @Override
    public void getCodeFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void handleSucceed(String message) {
        hideProgressDialog();
        showToast(message);
        // Success finishes the host activity; getActivity is checked because the callback may
        // arrive after the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void handleFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }
}
