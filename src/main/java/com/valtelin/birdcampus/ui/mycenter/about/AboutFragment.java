/*
 * Builds the about screen: it binds the toolbar, installs it as the activity's action bar, wires
 * its back arrow and fills the version line. Three @OnClick handlers show an introduction dialog,
 * open the app market and start the user agreement screen. The unbinder made in onCreateView is
 * released in onDestroyView.
 */
package com.valtelin.birdcampus.ui.mycenter.about;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.login.UserAgreementActivity;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

/**
 * 关于: version, feature introduction, rating in the app market, user agreement.
 * Shown inside SystemSettingActivity on top of the settings list.
 */
public class AboutFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound toolbar lives only as long
     * as the view.
     */
    private Unbinder unbinder;

    public static AboutFragment newInatnce() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding has to come first, because toolbar is null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back handling is left to the activity, which decides whether that pops this
                // fragment or closes the screen.
                getActivity().onBackPressed();
            }
        });
        ((TextView) view.findViewById(R.id.tv_version)).setText(
                getString(R.string.about_version, AndroidUtils.getVersionName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls toolbar and removes the @OnClick listeners; calling it a second time would throw.
        unbinder.unbind();
    }

    @OnClick(R.id.operate_introduce)
    public void onOperateIntroduceClicked() {
        // A null listener on the OK button leaves only the dialog's default dismiss.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.about_introduce_title)
                .setMessage(R.string.about_introduce)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @OnClick(R.id.operate_comment)
    public void onOperateCommentClicked() {
        JumpActivityUtils.jumpToMarket(getActivity());
    }

    @OnClick(R.id.btn_agreement)
    public void onAgreementViewClicked() {
        startActivity(new Intent(getActivity(), UserAgreementActivity.class));
    }
}
