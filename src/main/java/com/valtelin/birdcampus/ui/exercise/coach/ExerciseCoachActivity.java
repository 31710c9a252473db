/*
 * Hosts the coaching screen and chooses which fragment fills R.id.fragment_container based on the
 * launching intent's extras. A parcelable Exercise under EXERCISE loads ExerciseCoachFragment.
 * Otherwise the string under EXERCISE_ID is handed to ExerciseCoachFragment2. quickStart builds an
 * intent that carries only the id, so it always takes the second path.
 */
package com.valtelin.birdcampus.ui.exercise.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.ui.exercise.coach.coach1.ExerciseCoachFragment;
import com.valtelin.birdcampus.ui.exercise.coach.coach2.ExerciseCoachFragment2;

/**
 *  辅导页面入口，可通过 id， exercise 两种方式进行启动
 */
public class ExerciseCoachActivity extends BaseActivity {

    /**
     * Intent key for a parcelable Exercise, whereas EXERCISE_ID carries a plain string id.
     */
    public static final String EXERCISE = "exercise";

    public static final String EXERCISE_ID = "exerciseId";

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    public static void quickStart(String id, Context context) {
        Intent i = new Intent();
        i.putExtra(EXERCISE_ID, id);
        i.setClass(context, ExerciseCoachActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_coach);

        Exercise exercise = getIntent().getParcelableExtra(EXERCISE);
        String exerciseId = getIntent().getStringExtra(EXERCISE_ID);

        // A non-null exercise wins even if an id is also present; when neither extra is set,
        // exerciseId is null and is still passed to ExerciseCoachFragment2.
        if (exercise != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            ExerciseCoachFragment.newInstance(exercise))
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            ExerciseCoachFragment2.newInstance(exerciseId))
                    .commit();
        }
    }
}
