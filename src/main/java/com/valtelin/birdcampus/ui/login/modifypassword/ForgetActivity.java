/*
 * Hosts one ForgetPasswordFragment and chooses which presenter drives it. The static starters put
 * a TYPE extra into the intent, plus a PHONE extra for password change. onCreate reads these
 * extras to set the toolbar title and attach either ModifyPasswordPresenter or BinPhonePresenter.
 * The fragment is reused when the activity is recreated, while a new presenter is attached on each
 * onCreate.
 */
package com.valtelin.birdcampus.ui.login.modifypassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class ForgetActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Intent extra key read in onCreate; a missing value falls back to TYPE_MODIFY_PASSWORD.
     */
    public static final String TYPE = "type";
    public static final int TYPE_MODIFY_PASSWORD = 1;
    public static final int TYPE_BIND_PHONE = 2;

    public static final String PHONE = "phone";

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    //修改密码的启动
    public static void modifyPasswordStart(Context context, String phone){
        Intent intent = new Intent();
        intent.setClass(context, ForgetActivity.class);
        intent.putExtra(TYPE, TYPE_MODIFY_PASSWORD);
        intent.putExtra(PHONE, phone);
        context.startActivity(intent);
    }

    //绑定手机的启动
    public static void bindPhoneStart(Context context){
        // No PHONE extra is set here, so the fragment gets a null phone and shows an empty phone
        // field.
        Intent intent = new Intent();
        intent.setClass(context, ForgetActivity.class);
        intent.putExtra(TYPE, TYPE_BIND_PHONE);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation reports RESULT_CANCELED to a caller that started this screen
                // for a result.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        int type = getIntent().getIntExtra(TYPE, TYPE_MODIFY_PASSWORD);
        String phone = getIntent().getStringExtra(PHONE);

        // After a configuration change the fragment manager restores the old fragment, so it is
        // looked up first and only built when absent.
        ForgetPasswordFragment forgetPasswordFragment = (ForgetPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        boolean isNewFragment = forgetPasswordFragment == null;
        if (isNewFragment) {
            forgetPasswordFragment = ForgetPasswordFragment.newInstance(phone);
        }
        // Any type other than TYPE_MODIFY_PASSWORD, including unknown values, takes the bind-phone
        // branch.
        if (type == TYPE_MODIFY_PASSWORD) {
            getSupportActionBar().setTitle("修改登录密码");
            //设置修改密码的Presenter
            new ModifyPasswordPresenter(forgetPasswordFragment);
        }else {
            getSupportActionBar().setTitle("绑定手机号");
            //设置绑定手机的Presenter
            new BinPhonePresenter(forgetPasswordFragment);
        }
        // Adding only a newly built fragment avoids stacking a second copy in the container when
        // the activity is recreated.
        if (isNewFragment) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, forgetPasswordFragment)
                    .commit();
        }
    }

}
