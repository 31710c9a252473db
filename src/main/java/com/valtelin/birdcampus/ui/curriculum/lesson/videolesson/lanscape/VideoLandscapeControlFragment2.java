/*
 * Hosts the landscape video overlay: a player control bar tied to the shared KVideoPlayerManger
 * instance, a side list of lesson sections, and a content panel that shows a child fragment for
 * the picked section. A list click builds the section fragment through getFragment, which also
 * stores it in mCurrentFragment so later clicks and the close button can remove it. The control
 * bar's show and hide callbacks toggle the action bar, the list and the panel, remembering whether
 * the panel was open. The lesson arrives as a parcelable argument set by newInstance.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.lanscape;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.comments.CommentFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.more.MoreFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.question.QuestionFragment;
import com.valtelin.birdcampus.ui.exercise.exercises.exercises2.ExercisesFragment2;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.player.KVideoPlayerManger;
import com.valtelin.player.VideoPlayControlView;

public class VideoLandscapeControlFragment2 extends BaseFragment {
    private static final String LESSON = "lesson";
    private Fragment mCurrentFragment;//当前页面的 fragment
    private Lesson mLesson;
    private Unbinder unbinder;
    private ListAdapter mAdapter;
    /**
     * Position of the open section, or -1 when none is open; comparing a click against it detects
     * a second tap on the same item.
     */
    private int mSelectPosition = -1;
    /**
     * Set by hide() to whether the content panel was visible, so show() can reopen it; stays false
     * until the bar is first hidden.
     */
    private boolean layoutConyentOpen = false;


    @BindView(R.id.iv_closed)
    TextView ivClosed;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.layout_video_control)
    VideoPlayControlView layoutVideoControl;
    @BindView(R.id.listView)
    ListView listView;

    public static VideoLandscapeControlFragment2 newInstance(Lesson lesson) {
        VideoLandscapeControlFragment2 fragment = new VideoLandscapeControlFragment2();
        Bundle args = new Bundle();
        args.putParcelable(LESSON, lesson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the lesson from the arguments, so the fragment has to be created through
        // newInstance; without arguments getArguments() returns null here.
        mLesson = getArguments().getParcelable(LESSON);
        // The adapter is created once per fragment, not per view, so its selection outlives a
        // destroyed and recreated view.
        mAdapter = new ListAdapter(getActivity().getLayoutInflater());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_landscape_control_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The panel starts visible only if the adapter still holds a selection and a section
        // fragment exists, as when the view is rebuilt with a section open; on first creation
        // mCurrentFragment is null, so the panel stays invisible.
        if (!(mAdapter.getSelectPosition() != -1 && mCurrentFragment != null)) {
            layoutContent.setVisibility(View.INVISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
        }
        int margin = getResources().getDimensionPixelOffset(R.dimen.titleBar_height);
        // The container takes its width from DensityUtil.screenHeight and its top margin from the
        // title bar height, which keeps the panel below the action bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.screenHeight(getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, margin, 0, 0);
        fragmentContainer.setLayoutParams(lp);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap on the open section closes it: the stored fragment is removed, the
                // panel is hidden and the adapter is reset.
                if (mSelectPosition == position) {
                    mSelectPosition = -1;
                    getChildFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
                    layoutContent.setVisibility(View.INVISIBLE);
                    mAdapter.recover();
                } else {
                    mSelectPosition = position;
                    layoutContent.setVisibility(View.VISIBLE);
                    mAdapter.setSelectPosition(position);
                    //如果 指定位置的 fragment 不为空就加载它，否则就隐藏界面
                    if (getFragment(position) != null) {
                        // getFragment runs twice here and each call creates a new instance; the
                        // second one is committed and also left in mCurrentFragment, so it is the
                        // one later remove calls act on.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, getFragment(position)).commit();
                    } else {
                        layoutContent.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers the close button being pressed before any section has been
                // opened.
                if (mCurrentFragment != null) {
                    getChildFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
                }
                mSelectPosition = -1;
                // This path clears the selection by setting -1 directly, while the same-item path
                // calls recover().
                mAdapter.setSelectPosition(-1);
                layoutContent.setVisibility(View.INVISIBLE);
            }
        });

        // The control view both drives the shared player and listens to it.
        layoutVideoControl.setMediaControl(KVideoPlayerManger.getInstance());
        KVideoPlayerManger.getInstance().addPlayerListener(layoutVideoControl);
        layoutVideoControl.setVideoDisplayFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this landscape overlay the full-screen button returns to portrait.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
        layoutVideoControl.setOnVideoControlBarStateListener(new VideoPlayControlView.OnVideoControlBarStateListener() {
            @Override
            public void show() {
                ((AppCompatActivity) getActivity()).getSupportActionBar().show();//显示标题栏
                listView.setVisibility(View.VISIBLE);
                if (layoutConyentOpen) {
                    layoutContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void hide() {
                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();//隐藏标题栏
                listView.setVisibility(View.INVISIBLE);
                // Records whether the panel was open before hiding it. For example, an open panel
                // sets the flag to true, and the next show() makes the panel visible again.
                if (layoutContent.getVisibility() == View.INVISIBLE) {
                    layoutConyentOpen = false;
                } else {
                    layoutConyentOpen = true;
                }
                layoutContent.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 根据 item 的 position 获取对应的 fragment
     */
    private Fragment getFragment(int position) {
        // A position outside 0 to 4 leaves mCurrentFragment unchanged, so the previous fragment,
        // or null, is returned.
        switch (position) {
            case 0://内容简介
                mCurrentFragment = HtmlContentFragment.newInstance(mLesson.getSummary());
                break;
            case 1://问答
                mCurrentFragment = QuestionFragment.newInstance(mLesson);
                break;
            case 2://练习题
                mCurrentFragment = ExercisesFragment2.newInstance(3, mLesson.getGuid());
                break;
            case 3://评论
                mCurrentFragment = CommentFragment.newInstance(mLesson);
                break;
            case 4://更多
                mCurrentFragment = MoreFragment.newInstance(mLesson);
                break;
        }
        return mCurrentFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addPlayerListener in onViewCreated; before unbind, which clears the field.
        KVideoPlayerManger.getInstance().removePlayerListener(layoutVideoControl);
        unbinder.unbind();
    }
}
