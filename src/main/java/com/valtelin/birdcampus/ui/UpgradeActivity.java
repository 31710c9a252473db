/*
 * Shows download progress for an update package and then offers to install it. quickStart launches
 * the screen with a url extra, and onCreate closes at once when that extra is empty. Otherwise
 * onCreate binds UpdateService, passing the url under a different key, and registers a progress
 * listener once the service connects. Progress fills a numbered bar, a failure closes the screen,
 * and a finished download reveals an install button tied to the returned path. onDestroy unbinds
 * only when binding could have happened.
 */
package com.valtelin.birdcampus.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.service.UpdateService;
import com.valtelin.birdcampus.utils.ApkInstallUtils;
import com.valtelin.mylibrary.widget.NumberProgressBar;

public class UpgradeActivity extends BaseActivity {
    private String url;
    private NumberProgressBar progressBar;
    private Button mBtnInstall;
    private TextView mTvTip;

    /**
     * The extra key "url" must match the key read in onCreate; the service receives the same value
     * under "URL" instead.
     */
    public static void quickStart(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, UpgradeActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);

        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        progressBar = (NumberProgressBar) findViewById(R.id.number_bar);

        mBtnInstall = (Button) findViewById(R.id.btn_install);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        // The views are looked up before binding because the service callbacks write into them.
        binService(url);
    }

    private void binService(String url) {
        Intent intent = new Intent();
        intent.setClass(this, UpdateService.class);
        intent.putExtra("URL", url);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UpdateService.LocalBinder localBinder = (UpdateService.LocalBinder) service;
            UpdateService updateService = localBinder.getService();
            updateService.setOnProgressListener(new UpdateService.OnProgressListener() {
                // Progress arrives as a fraction scaled to a percentage, so 0.425 becomes 42 after
                // the int cast. A value of exactly 2.0 is first passed on as 200, then replaced by
                // 100, and the screen closes.
                @Override
                public void onProgress(float progress) {
                    updateProgress(progress);
                    if (progress == 2.0f) {
                        updateProgress(1.0f);
                        finish();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    finish();
                }

                @Override
                public void onLoadApkSucceed(final String apkUrl) {
                    mBtnInstall.setVisibility(View.VISIBLE);
                    mTvTip.setText("安装包下载完成，点击安装");
                    mBtnInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ApkInstallUtils.install(UpgradeActivity.this, apkUrl);
                        }
                    });
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void updateProgress(float progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress((int) (progress * 100));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the empty-url early return in onCreate, where bindService never ran.
        if (!TextUtils.isEmpty(url)) {
            unbindService(conn);
        }
    }
}
