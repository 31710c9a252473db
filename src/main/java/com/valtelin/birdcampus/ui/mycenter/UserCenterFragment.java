package com.valtelin.birdcampus.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.ui.blackboard.collect.ArticleCollectActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.coupons.CouponsActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.order.OrderActivity;
import com.valtelin.birdcampus.ui.curriculum.timetable.TimetableActivity;
import com.valtelin.birdcampus.ui.mycenter.info.UserInfoActivity;
import com.valtelin.birdcampus.ui.mycenter.msg.MessageActivity;
import com.valtelin.birdcampus.ui.mycenter.setting.SystemSettingActivity;
import com.valtelin.birdcampus.ui.question.answercollect.AnswerCollectActivity;
import com.valtelin.birdcampus.ui.question.followquestion.FollowQuestionActivity;
import com.valtelin.birdcampus.ui.question.myanswer.MyAnswerActivity;
import com.valtelin.birdcampus.ui.question.subjectattentions.SubjectAttentionsActivity;
import com.valtelin.birdcampus.widget.OperationItemMsgView;
import com.valtelin.birdcampus.widget.OperationItemView;
import com.valtelin.mylibrary.GlideApp;

public class UserCenterFragment extends BaseLoginFragment implements
        UserCenterContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.layout_edit_user)
    LinearLayout layoutEditUser;
    Unbinder unbinder;
    @BindView(R.id.operate_msg)
    OperationItemMsgView operationItemMsgView;
    @BindView(R.id.operate_timetable)
    OperationItemView operateTimetable;
    @BindView(R.id.operate_blackboard_collected)
    OperationItemView operateBlackboardCollected;
    @BindView(R.id.operate_attention_question)
    OperationItemView operateAttentionQuestion;
    @BindView(R.id.operate_attention_subject)
    OperationItemView operateAttentionSubject;
    @BindView(R.id.operate_system_setting)
    OperationItemView operateSystemSetting;

    private UserCenterContract.Presenter mPresenter;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new UserCenterPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attach(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.init(getContext());

        int msgNum = UserInfoStoreUtils.getUnreadMsgNum(getActivity());
        operationItemMsgView.setMsgNum(msgNum);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        mPresenter.init(getActivity());
    }

    @OnClick(R.id.layout_edit_user)
    public void onViewClicked() {
        // 如果未登录，导航到登录界面
        if (!mPresenter.isLogin()) {
            navigationToLogin();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void setPresenter(UserCenterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showNotLoggedInView() {
        tvUserNickname.setText("请先登录/注册");
        tvUserNickname.setTextColor(getResources().getColor(R.color.not_login));
        ivHeadPortrait.setImageResource(R.mipmap.not_login);
    }

    @Override
    public void showHeadPortrait(String url) {
        GlideApp.with(ivHeadPortrait)
                .load(url)
                .placeholder(R.mipmap.not_login)
                .error(R.mipmap.not_login)
                .fallback(R.mipmap.not_login)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivHeadPortrait);
    }

    @Override
    public void showNickname(String nickname) {
        tvUserNickname.setTextColor(getResources().getColor(R.color.have_logged));
        tvUserNickname.setText(nickname);
    }

    @OnClick(R.id.operate_system_setting)
    public void onOperateSystemSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SystemSettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.operate_attention_question)
    public void onOperateFollowQuestion() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FollowQuestionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.operate_msg)
    public void onOperateMsgViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MessageActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.operate_coupon)
    public void onOperateCouponViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CouponsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.operate_course_list)
    public void onOperateCourseListClicked() {
    }

    @OnClick(R.id.operate_attention_subject)
    public void onOperateSubjectAttentionClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SubjectAttentionsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.operate_blackboard_collected)
    public void onOperateBlackboardClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ArticleCollectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.operate_course_order)
    public void onOperateCourseOrderClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.operate_timetable)
    public void onOPerateTimetableViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TimetableActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.operate_collected_answer)
    public void onOperateCollectedAnswerViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AnswerCollectActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.operate_my_answer)
    public void onOperateMyAnswerViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyAnswerActivity.class);
        startActivity(intent);
    }
}
