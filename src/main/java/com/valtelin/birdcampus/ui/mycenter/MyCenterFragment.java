/*
 * Shows the user's avatar and nickname above a grid of shortcuts, each opening another screen. The
 * grid items are built once in onCreate, each with an integer mark. The click listener set in
 * onViewCreated switches on the clicked item's mark to choose which activity to start. The
 * presenter is created in onCreate, attached once views are bound, and asked to init in onStart
 * and after a login; it answers through showNotLoggedInView, showHeadPortrait and showNickname.
 * onStart also refreshes the message and download badges, and onDestroyView unbinds the views
 * before releasing the presenter.
 */
package com.valtelin.birdcampus.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.ui.adapter.MyCenterItemsAdapter;
import com.valtelin.birdcampus.ui.blackboard.collect.ArticleCollectActivity;
import com.valtelin.birdcampus.ui.bpublic.PublicActivity;
import com.valtelin.birdcampus.ui.bpublic.wallet.WalletActivity;
import com.valtelin.birdcampus.ui.curriculum.download.ManageDownloadActivity;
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
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridView;

public class MyCenterFragment extends BaseLoginFragment implements UserCenterContract.View {

    /**
     * Marks identify grid items independently of their position. Each of the fourteen values is
     * distinct and has its own case in the click switch, so a new item needs a new unique value
     * and a matching case.
     */
    public static final int MARK_COUPON = 1;
    public static final int MARK_TIMETABLE = 2;
    public static final int MARK_TOPIC = 3;
    public static final int MARK_ORDER = 4;
    public static final int MARK_QUESTION = 5;
    public static final int MARK_ANSWER = 6;
    public static final int MARK_COLLECT_ANSWER = 7;
    public static final int MARK_SUBJECT = 8;
    public static final int MARK_ARTICLE = 9;
    public static final int MARK_DRAFTS = 10;
    public static final int MARK_BOUNTY = 11;
    public static final int MASK_DOWNLOAD = 12;
    public static final int MASK_MSG = 13;
    public static final int MASK_WALLET = 14;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_edit_user)
    LinearLayout layoutEditUser;

    @BindView(R.id.sg_item)
    SmallGridView sgItem;

    private UserCenterContract.Presenter mPresenter;

    /**
     * Created in onCreate, so a recreated view gets the same adapter and item list.
     */
    private MyCenterItemsAdapter mItemAdapter;

    public static MyCenterFragment newInstance() {
        return new MyCenterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new UserCenterPresenter(this);
        // Only the first onCreate on this instance fills the adapter, so the fourteen items are
        // never added twice; the order of the chain is the order in which they are added.
        if(mItemAdapter == null){
            mItemAdapter = new MyCenterItemsAdapter(getActivity());
            mItemAdapter.addItem(R.mipmap.news, "消息中心", MASK_MSG)
                    .addItem(R.drawable.ic_wallet, "钱包", MASK_WALLET)
                    .addItem(R.drawable.ic_reward, "我的奖励", MARK_BOUNTY)
                    .addItem(R.mipmap.icon_coupon, "优惠劵", MARK_COUPON)
                    .addItem(R.mipmap.icon_person_timetable, "课程表", MARK_TIMETABLE)
                    .addItem(R.mipmap.icon_person_course_list, "专题收藏", MARK_TOPIC)
                    .addItem(R.mipmap.icon_person_order, "订单", MARK_ORDER)
                    .addItem(R.mipmap.icon_person_attention_q_, "关注问题", MARK_QUESTION)
                    .addItem(R.mipmap.icon_center_answer, "参与讨论", MARK_ANSWER)
                    .addItem(R.mipmap.icon_answer_collected, "收藏答案", MARK_COLLECT_ANSWER)
                    .addItem(R.mipmap.icon_person_attention_subject, "关注话题", MARK_SUBJECT)
                    .addItem(R.mipmap.icon_person_blackboard_collected, "文章收藏", MARK_ARTICLE)
                    .addItem(R.mipmap.icon_cache, "下载管理", MASK_DOWNLOAD)
                    .addItem(R.mipmap.icon_drafts, "草稿箱", MARK_DRAFTS)
                    .commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setHasOptionsMenu(true) below is what makes the framework call onCreateOptionsMenu,
        // which adds the settings button.
        View view = inflater.inflate(R.layout.fragment_my_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("");
        //设置可以有菜单
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the menu holding btn_setting, the only item onOptionsItemSelected reacts to.
        inflater.inflate(R.menu.mycenyer_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings button is handled; every item, including it, still returns the super
        // result.
        if (item.getItemId() == R.id.btn_setting) {
            onOperateSystemSetting();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached only after ButterKnife has bound the views, since the presenter's callbacks
        // write to them.
        mPresenter.attach(this);
        sgItem.setAdapter(mItemAdapter);
        sgItem.setOnItemClickListener(new SmallGridView.OnItemClickListener() {
            @Override
            public void item(View view, int position) {
                // The lookup goes by the item's mark, not its position, so reordering the addItem
                // chain needs no change here; a mark without a case is ignored.
                switch (mItemAdapter.getItem(position).mark){
                    case MARK_COUPON:
                        onOperateCouponViewClicked();
                        break;
                    case MARK_TIMETABLE:
                        onOPerateTimetableViewClicked();
                        break;
                    case MARK_TOPIC:
                        onOperateTopicListClicked();
                        break;
                    case MARK_ORDER:
                        onOperateCourseOrderClicked();
                        break;
                    case MARK_QUESTION:
                        onOperateFollowQuestion();
                        break;
                    case MARK_ANSWER:
                        onOperateMyAnswerViewClicked();
                        break;
                    case MARK_COLLECT_ANSWER:
                        onOperateCollectedAnswerViewClicked();
                        break;
                    case MARK_SUBJECT:
                        onOperateSubjectAttentionClicked();
                        break;
                    case MARK_ARTICLE:
                        onOperateBlackboardClicked();
                        break;
                    case MARK_DRAFTS:
                        PublicActivity.quickStart(getActivity(), PublicActivity.F_DRAFT);
                        break;
                    case MARK_BOUNTY:
                        PublicActivity.quickStart(getActivity(), PublicActivity.F_BOUNTY);
                        break;
                    case MASK_DOWNLOAD:
                        ManageDownloadActivity.quickStart(getActivity());
                        break;
                    case MASK_MSG:
                        onOperateMsgViewClicked();
                        break;
                    case MASK_WALLET:
                        openWallet();
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the header is rebuilt each time the fragment becomes visible
        // again.
        mPresenter.init(getContext());

        int unreadMsgNum = UserInfoStoreUtils.getUnreadMsgNum(getActivity());
        // The badge is shown only for a positive count: 0 unread clears it and 3 shows it, and the
        // same rule applies to unfinished downloads below.
        mItemAdapter.markHandle(unreadMsgNum > 0, MASK_MSG);

        int uncompleteCount = DownloadLessonProvider.getInstance(getContext()).getUnCompleteCount();
        mItemAdapter.markHandle(uncompleteCount > 0, MASK_DOWNLOAD);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released first, then the presenter; a later onCreateView binds a fresh
        // Unbinder.
        unbinder.unbind();
        mPresenter.onDestroy();
    }


    @Override
    protected void loginSucceed() {
        // After a login, the presenter's init runs again to refresh the header, with the activity
        // as context.
        super.loginSucceed();
        mPresenter.init(getActivity());
    }

    @OnClick(R.id.layout_edit_user)
    public void onViewClicked() {
        // Without a login the tap goes to the login flow; with one it opens the user info screen.
        if(!mPresenter.isLogin())
            navigationToLogin();
        else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserInfoActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void setPresenter(UserCenterContract.Presenter presenter) {
        // Replaces the presenter created in onCreate when a presenter assigns itself through this
        // call.
        mPresenter = presenter;
    }

    @Override
    public void showNotLoggedInView() {
        tvUserNickname.setText("请先登录/注册");
        // The not-logged color and avatar are undone by showNickname and showHeadPortrait, which
        // set the logged-in color and load a new image.
        tvUserNickname.setTextColor(getResources().getColor(R.color.not_login));
        ivHeadPortrait.setImageResource(R.mipmap.not_login);
    }

    @Override
    public void showHeadPortrait(String url) {
        // Glide shows the not_login image while loading, on failure and when url is null. It crops
        // the image to a circle and caches both the source and the transformed result on disk.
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

    /**
     * Opened from the MASK_WALLET grid item.
     */
    public void openWallet(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), WalletActivity.class);
        startActivity(intent);
    }

    /**
     * Reached only from the toolbar's settings button, not from the grid.
     */
    public void onOperateSystemSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SystemSettingActivity.class);
        startActivity(intent);
    }

    /**
     * This and the following methods each start one activity with an explicit Intent, called from
     * their grid item's case.
     */
    public void onOperateFollowQuestion() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FollowQuestionActivity.class);
        startActivity(intent);
    }

    public void onOperateMsgViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MessageActivity.class);
        startActivity(intent);
    }

    public void onOperateCouponViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CouponsActivity.class);
        startActivity(intent);
    }

    public void onOperateSubjectAttentionClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SubjectAttentionsActivity.class);
        startActivity(intent);
    }

    public void onOperateBlackboardClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ArticleCollectActivity.class);
        startActivity(intent);
    }

    public void onOperateTopicListClicked() {
        // Opens PublicActivity through quickStart with the F_TOPCI flag, the same route the drafts
        // and bounty cases take with their own flags.
        PublicActivity.quickStart(getContext(), PublicActivity.F_TOPCI);
    }

    public void onOperateCourseOrderClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), OrderActivity.class);
        startActivity(intent);
    }

    /**
     * Opened from the MARK_TIMETABLE item.
     */
    public void onOPerateTimetableViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TimetableActivity.class);
        startActivity(intent);
    }

    public void onOperateCollectedAnswerViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AnswerCollectActivity.class);
        startActivity(intent);
    }

    public void onOperateMyAnswerViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyAnswerActivity.class);
        startActivity(intent);
    }

}
