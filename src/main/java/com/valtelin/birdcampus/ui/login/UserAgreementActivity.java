package com.valtelin.birdcampus.ui.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * Shows the user agreement. Agreeing returns RESULT_OK to the register form; leaving by the back
 * button or the toolbar returns RESULT_CANCELED.
 */
public class UserAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
