/*
 * Shows the WeChat payment image that the presenter produces, together with the amount to pay,
 * with an error panel and a retry button. The arguments carry the params and the amount. onCreate
 * reads the params, and onViewCreated formats the amount, attaches the presenter set by the
 * activity and starts the payment request. paySucceed swaps the error panel for the content
 * holding the bitmap; payFailure does the reverse and wires the retry button. onDestroyView
 * unbinds the views and has the presenter drop this view and cancel its task.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.MoneyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信代理支付界面
 */
public class PayAgentWechatFragment extends BaseFragment implements PayAgentContract.View<Bitmap> {

    public static final String PARAMS = "params";
    public static final String MONEY="money";

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.layout_error)
    View layoutError;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    private PayAgentContract.Presenter mPresenter;

    Unbinder unbinder;

    private Map<String, String> params;

    /**
     * The amount goes into the arguments only for display; the presenter sends params, not this
     * value.
     */
    public static PayAgentWechatFragment newInstance(HashMap<String, String> params,float money) {
        PayAgentWechatFragment fragment = new PayAgentWechatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS, params);
        bundle.putFloat(MONEY,money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_agent_wechat, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            params = (HashMap<String, String>) getArguments().getSerializable(PARAMS);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getFloat yields 0 when the key is absent; MoneyUtils formats the value before it
            // fills the string resource.
            float money = getArguments().getFloat(MONEY);
            tvPayMoney.setText(getString(R.string.text_money_format1, MoneyUtils.getMoney(money)));
        }
        // No presenter means the activity did not recognise the type, so there is no request and
        // no progress dialog.
        if (mPresenter != null) {
            mPresenter.attach(this);
            showProgressDialog("加载付款信息...");
            mPresenter.pay(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Runs on every view teardown, so any request in flight is cancelled; onViewCreated
        // re-attaches and requests again when the view returns.
        mPresenter.onDestroy();
    }

    @Override
    public void paySucceed(Bitmap data) {
        hideProgressDialog();
        layoutContent.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        ivPicture.setImageBitmap(data);
    }


    @Override
    public void payFailure(String errorMsg) {
        hideProgressDialog();
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        ((TextView) layoutError.findViewById(R.id.tv_error_msg)).setText(errorMsg);
        // Each failure sets a new retry listener in place of the old one; a retry shows progress
        // and calls pay with the same params.
        layoutError.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("加载付款信息...");
                mPresenter.pay(params);
            }
        });
    }

    @Override
    public void setPresenter(PayAgentContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
