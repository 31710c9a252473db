/*
 * LoginActivity's login form. onCreate creates the presenter and initialises it. Every click goes
 * through the single onClick switch, either to a presenter login method or to a navigation method.
 * The presenter reports back through loginSucceed or loginFailure. Forgot-password starts
 * ForgetActivity for a result and passes the phone typed so far; register swaps in
 * RegisterFragment on the back stack.
 */
package com.valtelin.birdcampus.ui.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.login.LoginActivity;
import com.valtelin.birdcampus.ui.login.modifypassword.ForgetActivity;
import com.valtelin.birdcampus.ui.login.register.RegisterFragment;

/**
 * The login form of LoginActivity: phone and password, QQ and WeChat, and the links to register
 * and to reset the password. The screen closes once the user has logged in.
 */
public class LoginFragment extends BaseFragment implements LoginContract.View, View.OnClickListener {

    private EditText etPhone;
    private EditText etPassword;

    /**
     * Set through setPresenter. onCreate depends on that happening inside LoginPresenter's
     * constructor, because init is called on the very next line.
     */
    private LoginContract.Presenter mPresenter;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives as long as the fragment, so it stays registered once while the
        // register form is shown over this one.
        new LoginPresenter(this);
        // Called before onCreateView, so the form's views do not exist yet when init runs.
        mPresenter.init(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        etPhone = view.findViewById(R.id.et_phone);
        etPassword = view.findViewById(R.id.et_password);
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        view.findViewById(R.id.btn_login_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_login_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_register).setOnClickListener(this);
        view.findViewById(R.id.tv_forget_password).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Sends the raw text, including empty strings; nothing is checked here.
                mPresenter.loginByPhone(etPhone.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.btn_login_qq:
                mPresenter.loginByQQ(this);
                break;
            case R.id.btn_login_wechat:
                mPresenter.loginByWechat();
                break;
            case R.id.tv_register:
                navigationToRegister();
                break;
            case R.id.tv_forget_password:
                navigationToForgetPassword();
                break;
            default:
                // Handles the toolbar navigation button, and any other view registered here
                // without its own case, by finishing the activity.
                navigationToBack();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * RegisterFragment takes the container; its back button pops it off again.
     */
    @Override
    public void navigationToRegister() {
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, RegisterFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void navigationToBack() {
        // Finishes the host activity rather than popping this fragment, so both login success and
        // toolbar back leave the whole login screen.
        getActivity().finish();
    }

    @Override
    public void loginSucceed() {
        // Both outcomes hide the progress dialog before their toast.
        hideProgressDialog();
        showToast(getString(R.string.login_succeed));
        navigationToBack();
    }

    @Override
    public void loginFailure(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void navigationToForgetPassword() {
        Intent intent = new Intent(getActivity(), ForgetActivity.class);
        // ForgetActivity runs in modify-password mode and gets the phone text as typed, which may
        // be empty.
        intent.putExtra(ForgetActivity.TYPE, ForgetActivity.TYPE_MODIFY_PASSWORD);
        intent.putExtra(LoginActivity.PHONE, etPhone.getText().toString());
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult with REQUEST_FOR_FORGET_PASSWORD.
        startActivityForResult(intent, LoginActivity.REQUEST_FOR_FORGET_PASSWORD);
    }
}
