package com.valtelin.birdcampus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;

/**
 * The real application. SophixStubApplication creates it through its @SophixEntry hand-over and
 * passes it the application's lifecycle.
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Gives the transaction the app's slide animations for entering and leaving a fragment.
     */
    public static FragmentTransaction enterAndExitAnimation(FragmentTransaction transaction) {
        return transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The animation of an activity that has just been started over the given one.
     */
    public static void activityEenter(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
