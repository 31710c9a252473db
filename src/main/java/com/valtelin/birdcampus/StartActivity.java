/*
 * Shows a full-screen splash with a motto, then after three seconds opens the guide on the first
 * launch or the main screen on later ones. The first-launch flag lives in a private
 * SharedPreferences file; the delayed runnable reads it, clears it on the first run and finishes
 * this activity. The presenter fetches the motto for the current user and returns it through
 * showMotto.
 */
package com.valtelin.birdcampus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.ui.bpublic.start.StartContract;
import com.valtelin.birdcampus.ui.bpublic.start.StartPresenter;
import com.valtelin.birdcampus.ui.guide.GuideActivity;

public class StartActivity extends BaseActivity implements StartContract.View {

    private Handler mHandler = new Handler();
    /**
     * Splash delay in milliseconds before the next screen opens.
     */
    private int DELAY_TIME = 3000;

    private SharedPreferences sharedPreferences;
    private static final String NAME = "BirdCamps";
    private static final String KEY = "FirstStart";

    private TextView mTvMotto;

    private StartContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        mTvMotto = (TextView) findViewById(R.id.tv_motto);

        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);

        // This must be set before the delayed runnable reads it through isFirst.
        sharedPreferences = getSharedPreferences(NAME, MODE_PRIVATE);

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                // On the first launch the key is absent, so isFirst returns true, the flag is
                // written as false and the guide opens; every later launch goes straight to
                // MainActivity2.
                if (isFirst()) {
                    edit();
                    intent.setClass(StartActivity.this, GuideActivity.class);
                } else {
                    intent.setClass(StartActivity.this, MainActivity2.class);
                }
                startActivity(intent);
                finish();
            }
        }, DELAY_TIME);

        // mPresenter is assigned only in setPresenter, so the presenter has to register itself
        // before getMotto is called.
        new StartPresenter(this);
        mPresenter.getMotto(UserInfoStoreUtils.getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed jump, so leaving the splash early does not start another
        // screen from a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onDestroy();
    }

    private boolean isFirst() {
        // Defaults to true when the key has never been written.
        return this.sharedPreferences.getBoolean(KEY, true);
    }

    private void edit() {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean(KEY, false);
        // commit writes synchronously, so the flag is stored before the next screen starts.
        editor.commit();
    }


    @Override
    public void showMotto(String motto) {
        mTvMotto.setText(getResources().getString(R.string.text_p,motto));
    }

    @Override
    public void setPresenter(StartContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

}
