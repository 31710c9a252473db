package com.valtelin.birdcampus.ui.user;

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
import com.valtelin.birdcampus.ui.curriculum.courselist.collection.CourselistCollectionActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.coupons.CouponsActivity;
import com.valtelin.birdcampus.ui.curriculum.payment.order.OrderActivity;
import com.valtelin.birdcampus.ui.curriculum.timetable.TimetableActivity;
import com.valtelin.birdcampus.ui.question.answercollect.AnswerCollectActivity;
import com.valtelin.birdcampus.ui.question.followquestion.FollowQuestionActivity;
import com.valtelin.birdcampus.ui.question.subjectattentions.SubjectAttentionsActivity;
import com.valtelin.birdcampus.ui.user.info.UserInfoActivity;
import com.valtelin.birdcampus.ui.user.msg.MessageActivity;
import com.valtelin.birdcampus.ui.user.setting.SystemSettingActivity;
import com.valtelin.birdcampus.widget.OperationItemMsgView;
import com.valtelin.birdcampus.widget.OperationItemView;
import com.valtelin.mylibrary.GlideApp;

/**
 * 个人中心
 */
public class UserCenterFragment extends BaseLoginFragment implements UserCenterContract.View {

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.layout_edit_user)
    LinearLayout layoutEditUser;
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;

    private UserCenterContract.Presenter mPresenter;

    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment. Its constructor also calls setPresenter, which assigns
        // mPresenter again with the same object.
        mPresenter = new UserCenterPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        // Keep the unbinder, because onDestroyView needs it to clear the bound views. The cast
        // below assumes the host is an AppCompatActivity.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView clears the presenter's view, but the presenter outlives it. Re-attaching
        // on every new view keeps init from reaching a null view.
        mPresenter.attach(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refresh on every start, since login state and the unread count can change while another
        // screen is on top.
        mPresenter.init(getContext());

        // 获取未读消息的数量
        int count = UserInfoStoreUtils.getUnreadMsgNum(getActivity());
        operationItemMsgView.setMsgNum(count);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After these two calls no view method may run, because the bound fields are null and the
        // presenter holds no view.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // Redraw the header at once with the new user's data instead of waiting for the next
        // onStart.
        mPresenter.init(getActivity());
    }

    @OnClick(R.id.layout_edit_user)
    public void onViewClicked() {
        // Only the profile header checks login here. The other items open their screens without a
        // check.
        if (!mPresenter.isLogin()) {
            navigationToLogin();
        } else {
            //跳转到个人信息
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserInfoActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void setPresenter(UserCenterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showNotLoggedInView() {
        // Sets the color too, because showNickname changes it. Each state sets both, so switching
        // back and forth shows the right color.
        tvUserNickname.setText("请先登录/注册");// 显示登陆提示
        tvUserNickname.setTextColor(getResources().getColor(R.color.not_login));
        ivHeadPortrait.setImageResource(R.mipmap.not_login);
    }

    @Override
    public void showHeadPortrait(String url) {
        // placeholder shows while loading, error on a failed load, and fallback when the url is
        // null, so a missing avatar shows the not-logged-in image. ALL caches both the source and
        // the cropped result.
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
    public void showNickname(String nickName) {
        // 显示nickname
        tvUserNickname.setTextColor(getResources().getColor(R.color.have_logged));
        tvUserNickname.setText(nickName);
    }

    @OnClick(R.id.operate_system_setting)
    public void onOperateSystemSetting() {
        // 跳转到系统设置
        Intent intent = new Intent();
        intent.setClass(getActivity(), SystemSettingActivity.class);
        startActivity(intent);
    }


    /**
     * 关注的问题
     */
    @OnClick(R.id.operate_attention_question)
    public void onOperateFollowQuestion() {

        Intent intent = new Intent();
        intent.setClass(getActivity(), FollowQuestionActivity.class);
        startActivity(intent);

    }

    /**
     * 消息
     */
    @OnClick(R.id.operate_msg)
    public void onOperateMsgViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MessageActivity.class);
        startActivity(intent);
    }

    /**
     * 优惠券
     */
    @OnClick(R.id.operate_coupon)
    public void onOperateCouponViewClicked(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), CouponsActivity.class);
        startActivity(intent);
    }

    /**
     * 关注的学科
     */
    @OnClick(R.id.operate_attention_subject)
    public void onOperateSubjectAttentionClicked(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), SubjectAttentionsActivity.class);
        startActivity(intent);
    }


    /**
     * 收藏的文章
     */
    @OnClick(R.id.operate_blackboard_collected)
    public void onOperateBlackboardClicked(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), ArticleCollectActivity.class);
        startActivity(intent);
    }

    /**
     * 已收藏的课程
     */
    @OnClick(R.id.operate_course_list)
    public void onOperateCourseListClicked(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), CourselistCollectionActivity.class);
        startActivity(intent);
    }

    /**
     * 我的订单
     */
    @OnClick(R.id.operate_course_order)
    public void onOperateCourseOrderClicked(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderActivity.class);
        startActivity(intent);
    }


    /**
     * 我的课表
     */
    @OnClick(R.id.operate_timetable)
    public void onOPerateTimetableViewClicked(){
        //跳转到我的课程表
        Intent intent = new Intent();
        intent.setClass(getActivity(), TimetableActivity.class);
        startActivity(intent);
    }

    /**
     * 收藏的答案
     */
    @OnClick(R.id.operate_collected_answer)
    public void onOperateCollectedAnswerViewClicked(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), AnswerCollectActivity.class);
        startActivity(intent);
    }
}
