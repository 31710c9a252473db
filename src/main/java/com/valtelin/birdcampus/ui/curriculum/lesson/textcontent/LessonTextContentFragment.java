/*
 * Shows a text lesson's summary or, when the lesson cannot be played, a tip panel with a join
 * button. The lesson arrives as a Parcelable argument, is read in onCreate, and onViewCreated
 * picks one of the two panels from its isCanPlay flag. The summary is shown by a child
 * HtmlContentFragment added only on a fresh start, since the child fragment manager restores it
 * otherwise. View fields are bound in onCreateView and unbound in onDestroyView.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.textcontent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;

/**
 * A text lesson's content, or a tip to join the course when the lesson is not open to the user.
 */
public class LessonTextContentFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String LESSON = "lesson";

    @BindView(R.id.tv_tip_message)
    TextView tvTipMessage;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.layout_tip)
    FrameLayout layoutTip;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.f_content)
    LinearLayout layoutContent;
    /**
     * Set in onCreateView; onDestroyView calls unbind on it, so onCreateView must have run first.
     */
    Unbinder unbinder;

    /**
     * Read once in onCreate; must be non-null, as onViewCreated dereferences it.
     */
    private Lesson mLesson;

    /**
     * Passing the lesson as an argument lets it survive recreation of the fragment.
     */
    public static LessonTextContentFragment newInstance(Lesson lesson) {
        Bundle args = new Bundle();
        args.putParcelable(LESSON, lesson);
        LessonTextContentFragment fragment = new LessonTextContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, as when the fragment is built without newInstance, this
        // throws.
        mLesson = getArguments().getParcelable(LESSON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_text_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress bar is hidden in both branches.
        progressbar.setVisibility(View.GONE);
        // Locked lessons show the tip panel and hide the content panel.
        if (!mLesson.isCanPlay()) {
            layoutTip.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            tvTipMessage.setText("加入课程后才能学习");
            btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the lesson's course to CourseActivity's join entry point.
                    CourseActivity.startActivityJoin(getActivity(), mLesson.getCourse());
                }
            });
        } else {
            layoutTip.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
            // On recreation the child fragment manager already restores the HTML fragment; adding
            // again would stack a second copy.
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.f_content, HtmlContentFragment.newInstance(mLesson.getSummary()))
                        .commit();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
