/*
 * Shows two grids of icon shortcuts for a teacher's personal center: one of general entries and
 * one of teacher entries. The adapters are built in onCreate and kept on the fragment, so they
 * outlive view recreation. onCreateView binds the grid fields, onViewCreated attaches the adapters
 * and the click handling, and onDestroyView clears the bindings. Clicks on the general grid open
 * UserPublicActivity with an action type and the user ID read from the arguments.
 */
package com.valtelin.birdcampus.ui.user.teacher.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.adapter.AccessItemsAdapter;
import com.valtelin.birdcampus.ui.user.UserPublicActivity;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridView;

/**
 * 老师个性中心的更多
 */

public class MoreFragment extends BaseFragment{

    @BindView(R.id.small_teacher)
    SmallGridView smallTeacher;
    @BindView(R.id.small_normal)
    SmallGridView smallNormal;
    Unbinder unbinder;
    /**
     * Argument key under which newInstance stores the user ID and onCreate reads it back.
     */
    public static String USER_ID = "teacher_id";
    private String mUserId;

    private AccessItemsAdapter mNormalAdapter;
    private AccessItemsAdapter mTeacherAdater;

    public static MoreFragment newInstance(String teacherId){
        MoreFragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, teacherId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each adapter is filled only when absent, and each chain ends in commit after its addItem
        // calls. The order of the general items fixes their grid positions, which the click
        // handler maps to action types, so reordering them changes which action each icon opens.
        if(mNormalAdapter == null){
            mNormalAdapter = new AccessItemsAdapter(getActivity());
            mNormalAdapter
                    .addItem(R.mipmap.icon_person_attention_q_, "关注问题")
                    .addItem(R.mipmap.icon_center_answer, "参与讨论")
                    .addItem(R.mipmap.icon_person_timetable, "课程表")
                    .addItem(R.mipmap.icon_person_course_list, "收藏课单")
                    .commit();
        }

        if(mTeacherAdater == null){
            mTeacherAdater = new AccessItemsAdapter(getActivity());
            mTeacherAdater
                    .addItem(R.mipmap.icon_teacher_articlesort, "文章分类")
                    .addItem(R.mipmap.icon_teacher_manger_topic, "发布专题")
                    .addItem(R.mipmap.icon_teacher_problem, "维护问题")
                    .commit();
        }
        // Relies on the arguments that newInstance sets.
        mUserId = getArguments().getString(USER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_more, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        smallNormal.setAdapter(mNormalAdapter);
        smallTeacher.setAdapter(mTeacherAdater);

        smallNormal.setOnItemClickListener(new SmallGridView.OnItemClickListener() {
           @Override
           public void item(View view, int position) {
               // grid position -> action type passed to UserPublicActivity
               int actionType = -1;
               // Positions 0 to 3 become action types 1 to 4. For example, tapping 课程表 at position
               // 2 starts the activity with type 3. Any other position leaves -1, and nothing
               // starts.
               switch (position){
                   case 0:
                       actionType = 1;
                       break;
                   case 1:
                       actionType = 2;
                       break;
                   case 2:
                       actionType = 3;
                       break;
                   case 3:
                       actionType = 4;
                       break;
               }
               if(actionType > 0){
                   UserPublicActivity.quickStart(getActivity(), actionType, mUserId);
               }
           }
       });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
