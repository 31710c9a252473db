/*
 * Flattens a tree of exercises into a list of rows for a RecyclerView, showing group exercises as
 * header rows and the others as exercise rows. An exercise row fills up to three fixed question
 * slots from its leading visible questions, then builds views for the remaining questions at bind
 * time into a container, nesting sub-questions under grouped questions. Tapping an exercise row
 * opens the coach screen with that exercise.
 */
package com.valtelin.birdcampus.ui.exercise.exercises.exercise1;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ExerciseTextViewTool;
import com.valtelin.birdcampus.model.entity.exercise.EQuestion;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachActivity;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class ExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Flattened rows in depth-first order, filled by traverse; an index in this list is the
     * adapter position.
     */
    private List<ExerciseItem> mExercises;

    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to choose the row
     * layout and holder class.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_EXERCISE = 1;

    private Context mContext;

    public ExerciseAdapter(Context context) {
        this.mExercises = new LinkedList<>();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<Exercise> exercises) {
        // Null or empty input leaves the rows and the display untouched; non-empty input is
        // appended to the rows already held, as nothing is cleared first.
        if (exercises == null || exercises.isEmpty()) {
            return;
        }
        for (int i = 0; i < exercises.size(); i++) {
            Exercise exercise = exercises.get(i);
            traverse(exercise);
        }

        // A single full refresh after all rows are added.
        notifyDataSetChanged();
    }

    /**
     * Depth-first: a parent row is added before its descendants. For a group G with children A and
     * B, where B is a group holding C, the rows become G, A, B, C, with G and B as headers.
     */
    private void traverse(Exercise exercise) {
        ExerciseItem item = new ExerciseItem();
        item.exercise = exercise;
        // A group with null or no children is added as an ordinary exercise row, not a header.
        if (exercise.isGroup() && exercise.getChildren() != null &&
                !exercise.getChildren().isEmpty()) {

            item.isGroup = true;
            this.mExercises.add(item);

            for (int j = 0; j < exercise.getChildren().size(); j++) {
                Exercise child = exercise.getChildren().get(j);
                traverse(child);
            }
        } else {
            item.isGroup = false;
            this.mExercises.add(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        if (viewType == TYPE_GROUP) {
            view = mLayoutInflater.inflate(R.layout.list_item_exercise_group_name, null);
            holder = new ExerciseGroup(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.list_item_exercise, parent, false);
            holder = new ExerciseHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExerciseItem item = mExercises.get(position);

        // The view type decides the cast, so getItemViewType and onCreateViewHolder must agree on
        // which holder class each type gets.
        if (getItemViewType(position) == TYPE_GROUP) {
            Exercise exercise = item.exercise;
            ExerciseGroup exerciseGroup = (ExerciseGroup) holder;
            exerciseGroup.tvIndex.setText(exercise.getNum());
            exerciseGroup.tvGroupName.setText(exercise.getContent());
        } else {

            final ExerciseHolder exerciseHolder = (ExerciseHolder) holder;
            final Exercise exercise = item.exercise;

            // The listener is replaced on every bind, so a recycled row opens the exercise it now
            // shows rather than the one it first showed.
            exerciseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ExerciseCoachActivity.class);
                    intent.putExtra("exercise", exercise);
                    mContext.startActivity(intent);
                }
            });

            exerciseHolder.tvExerciseOrderNum.setText(exercise.getNum() + ".");

            ExerciseTextViewTool.setContent(exerciseHolder.tvExerciseDes, exercise.getContent());

            List<EQuestion> items = exercise.getItems();

            // Holders are recycled, so views added by a previous bind are removed and all three
            // slots are hidden before this exercise's questions are shown.
            exerciseHolder.layout.removeAllViews();
            exerciseHolder.layoutQuestion1.setVisibility(View.GONE);
            exerciseHolder.layoutQuestion2.setVisibility(View.GONE);
            exerciseHolder.layoutQuestion3.setVisibility(View.GONE);

            if (items != null && !items.isEmpty()) {
                int index = 0;
                int i = 0;
                // i is declared outside the loop because it marks where slot filling stopped and
                // the rest of the list begins.
                for (; i < items.size(); i++) {

                    EQuestion question = items.get(i);
                    // Filling stops at the first group question or once three shown questions
                    // occupy the slots; hidden questions met before that are passed over without
                    // taking a slot. Example: shown q1, hidden q2, shown q3, q4, q5, then group g6
                    // gives slots q1, q3, q4; at q5 index is 3, so the loop stops with i at q5.
                    if (question.isGroup() || index > 2) {
                        break;
                    }

                    if (question.isShow()) {
                        switch (index) {
                            case 0:
                                exerciseHolder.layoutQuestion1.setVisibility(View.VISIBLE);
                                exerciseHolder.tvQuestion1OrderNum.setText(question.getNum());
                                ExerciseTextViewTool.setContent(exerciseHolder.tvQuestion1Content, question.getContent());
                                break;
                            case 1:
                                exerciseHolder.layoutQuestion2.setVisibility(View.VISIBLE);
                                exerciseHolder.tvQuestion2OrderNum.setText(question.getNum());
                                ExerciseTextViewTool.setContent(exerciseHolder.tvQuestion2Content, question.getContent());
                                break;
                            case 2:
                                exerciseHolder.layoutQuestion3.setVisibility(View.VISIBLE);
                                exerciseHolder.tvQuestion3OrderNum.setText(question.getNum());
                                ExerciseTextViewTool.setContent(exerciseHolder.tvQuestion3Content, question.getContent());
                                break;
                        }

                        // index counts only shown questions, so it always points at the next free
                        // slot.
                        index++;
                    }
                }

                // Continuing the example, q5 and g6 are built by parse; if the loop ran to the
                // end, i equals the size and the sublist is empty.
                parse(items.subList(i, items.size()), exerciseHolder.layout);
            }
        }
    }

    /**
     * Hidden questions are skipped here; a plain question gets one row and a group question a
     * block holding its children.
     */
    private void parse(List<EQuestion> exercise, LinearLayout container) {
        for (int i = 0; i < exercise.size(); i++) {
            EQuestion question = exercise.get(i);

            if (!question.isShow()) {
                continue;
            }

            if (!question.isGroup()) {
                container.addView(parseQuestion(question));
            } else {
                // parseChildExercise adds its block to the container itself, so its return value
                // is not needed here.
                parseChildExercise(question, container);
            }
        }
    }

    private View parseQuestion(EQuestion question) {
        View view = mLayoutInflater.inflate(R.layout.exercise_item_question, null);
        TextView tvIndex = (TextView) view.findViewById(R.id.tv_exercise_index);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_exercise_content);

        tvIndex.setText(question.getNum());

        ExerciseTextViewTool.setContent(tvContent, question.getContent());
        return view;
    }


    /**
     * Every child of the group question is added into the block's inner layout, with no isShow
     * check on the children.
     */
    private View parseChildExercise(EQuestion question, LinearLayout container) {
        // Inflated against the container without attaching, so the container's layout params are
        // used when the view is added below.
        View view = mLayoutInflater.inflate(R.layout.exercise_item_child_exercise,
                container, false);

        TextView tvIndex = (TextView) view.findViewById(R.id.tv_exercise_child_orderNum);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_exercise_content);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout1);

        tvIndex.setText(question.getNum());
        ExerciseTextViewTool.setContent(tvContent, question.getContent());
        container.addView(view);

        List<EQuestion> children = question.getChildren();
        if (children != null && !children.isEmpty()) {
            for (int j = 0; j < children.size(); j++) {
                layout.addView(parseChildQuestion(children.get(j)));
            }
        }

        return view;
    }

    private View parseChildQuestion(EQuestion question) {
        View view = mLayoutInflater.inflate(R.layout.exercise_item_child_question, null);
        TextView tvIndex = (TextView) view.findViewById(R.id.tv_exercise_index);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_exercise_content);

        tvIndex.setText(question.getNum());
        ExerciseTextViewTool.setContent(tvContent, question.getContent());

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // A row's type comes from the isGroup flag that traverse set.
        return mExercises.get(position).isGroup ? TYPE_GROUP : TYPE_EXERCISE;
    }

    @Override
    public int getItemCount() {
        return mExercises == null ? 0 : mExercises.size();
    }


    /**
     * Header row holder, with its views looked up by id in the constructor rather than bound by
     * annotation.
     */
    static class ExerciseGroup extends RecyclerView.ViewHolder {
        TextView tvIndex;
        TextView tvGroupName;

        public ExerciseGroup(View itemView) {
            super(itemView);
            this.tvIndex = (TextView) itemView.findViewById(R.id.tv_exercise_index);
            this.tvGroupName = (TextView) itemView.findViewById(R.id.tv_exercise_content);
        }
    }


    /**
     * Exercise row holder; its annotated fields are filled by ButterKnife.bind in the constructor.
     */
    static class ExerciseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        LinearLayout layout;

        @BindView(R.id.tv_exercise_orderNum)
        TextView tvExerciseOrderNum;

        @BindView(R.id.tv_exercise_des)
        TextView tvExerciseDes;

        @BindView(R.id.tv_question1_orderNum)
        TextView tvQuestion1OrderNum;

        @BindView(R.id.tv_question1_content)
        TextView tvQuestion1Content;

        @BindView(R.id.layout_question_1)
        LinearLayout layoutQuestion1;

        @BindView(R.id.tv_question2_orderNum)
        TextView tvQuestion2OrderNum;

        @BindView(R.id.tv_question2_content)
        TextView tvQuestion2Content;

        @BindView(R.id.layout_question_2)
        LinearLayout layoutQuestion2;

        @BindView(R.id.tv_question3_orderNum)
        TextView tvQuestion3OrderNum;

        @BindView(R.id.tv_question3_content)
        TextView tvQuestion3Content;

        @BindView(R.id.layout_question_3)
        LinearLayout layoutQuestion3;

        public ExerciseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One flattened row: the exercise and whether it shows as a header, which traverse sets only
     * for groups that have children.
     */
    static class ExerciseItem {
        Exercise exercise;
        boolean isGroup;
    }

}
