/*
 * Shows one Exercise passed in its arguments: its number and text at the top, and its questions
 * laid out by ExerciseCoach, each offering a hint action and a more-detail action. Both actions
 * make the same presenter call. The sign flag and mSelectQuestion, set just before that call,
 * decide whether getAnswerSucceed opens QuestionAnswerActivity or shows the tips dialog. The
 * confirm button opens CorrectionActivity for the whole exercise. The presenter is created in
 * onCreate and detached in onDestroyView.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ExerciseTextViewTool;
import com.valtelin.birdcampus.model.entity.exercise.EQuestion;
import com.valtelin.birdcampus.model.entity.exercise.EQuestionAnswer;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachContract;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachPresenter;
import com.valtelin.birdcampus.ui.exercise.coach.coach1.analysis.QuestionAnswerActivity;
import com.valtelin.birdcampus.ui.exercise.coach.coach1.tips.QuestionTipsFragment;
import com.valtelin.birdcampus.ui.exercise.coach.correction.CorrectionActivity;
import com.valtelin.birdcampus.ui.exercise.coach.view.ExerciseCoach;

@Deprecated
public class ExerciseCoachFragment extends BaseFragment implements ExerciseCoachContract.View {


    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_exercise_des)
    TextView tvExerciseDes;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    Unbinder unbinder;

    /**
     * Argument key written by newInstance and read by onCreate, so both depend on this value.
     */
    private static String EXERCISE = "exercise";

    private Exercise mExercise;
    private ExerciseCoachContract.Presenter mPresenter;
    private ExerciseCoach mExerciseCoach;

    private QuestionTipsFragment mTipsFragment;

    private boolean sign;   // 总线标识， false 为获取提示，true为打开解题分析页面
    private EQuestion mSelectQuestion;  // 绑定当前被点解解析或者提示的Question


    public static ExerciseCoachFragment newInstance(Exercise exercise) {
        ExerciseCoachFragment fragment = new ExerciseCoachFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXERCISE, exercise);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExercise = getArguments().getParcelable(EXERCISE);
        // The presenter's constructor calls setPresenter(this), which assigns mPresenter, so the
        // new object needs no other reference.
        new ExerciseCoachPresenter(this);
        // Created once per fragment and reused for every tips request.
        mTipsFragment = new QuestionTipsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_coach, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Assumes the host is an AppCompatActivity; the cast throws ClassCastException otherwise.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Number 3, for example, is shown as "3.".
        tvOrderNum.setText(mExercise.getNum() + ".");
        ExerciseTextViewTool.setContent(tvExerciseDes, mExercise.getContent());

        mExerciseCoach = new ExerciseCoach(getActivity());

        mExerciseCoach.inflater(mExercise, layoutContent, new ExerciseCoach.OnQuestionClickListener() {
            @Override
            public void more(EQuestion question) {
                // true means the result opens the analysis page; it must be set before getAnswer
                // because a cached answer is delivered synchronously inside that call.
                sign = true;
                mSelectQuestion = question;
                mPresenter.getAnswer(question);
            }

            @Override
            public void hint(EQuestion question) {
                // false means the result is used only for its tips.
                sign = false;
                mSelectQuestion = question;
                mPresenter.getAnswer(question);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    /**
     * Only btn_confirm has a case; other ids, including the toolbar, fall through with no action.
     */
    @OnClick({R.id.toolbar, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.setClass(getActivity(), CorrectionActivity.class);
                // Only the exercise id is sent here, while QuestionAnswerActivity also sends the
                // question id.
                intent.putExtra(CorrectionActivity.EXERCISE_ID, mExercise.getId());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setPresenter(ExerciseCoachContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getAnswerSucceed(EQuestionAnswer answer) {
        // Runs on a cache hit too, where no dialog was shown.
        hideProgressDialog();
        if (sign) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), QuestionAnswerActivity.class);
            // These literal keys must match QuestionAnswerActivity's ANSWER, EXERCISE_ID and
            // QUESTION_ID constants, which read the extras.
            intent.putExtra("answer", answer);
            intent.putExtra("exercise_Id", mExercise.getId());
            // With no selected question, item_id is left out and the analysis page reads a null
            // question id.
            if (mSelectQuestion != null)
                intent.putExtra("item_id", mSelectQuestion.getId());
            startActivity(intent);
        } else {
            // Null tips and empty tips both lead to the toast saying this question has no
            // answering hint.
            if(answer.getTips() != null && !answer.getTips().isEmpty()){
                mTipsFragment.showDialog(answer.getTips(), getFragmentManager());
            }else{
                showToast("这道题没有作答提示");
            }
        }
    }

    @Override
    public void getAnswerFailure(String msg) {
        hideProgressDialog();
        // The presenter's message is ignored; the user sees a fixed toast asking them to retry.
        showToast("获取失败，重试");
    }


}
