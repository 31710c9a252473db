/*
 * Lets the user edit a personal motto and choose whether it is shown, next to a system motto
 * fetched from the network. On creation the stored motto for the current user id is loaded from
 * the local database into the checkbox and editor. Its text becomes the baseline against which
 * edits are compared, and then the system motto is requested, cached through SpUtils and
 * displayed. Confirming requires login, sends the editor text through MottoTask, and only on
 * server success writes a fresh local Motto record and finishes with RESULT_OK. Toggling the
 * checkbox writes the flag straight into an already stored record.
 */
package com.valtelin.birdcampus.ui.user.motto;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.SpUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.Motto;
import com.valtelin.birdcampus.model.db.manger.MottoDbManger;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.MottoTask;
import com.valtelin.birdcampus.network.task.user.imp.MottoTaskImp;

public class EverydayWordActivity extends BaseLoginActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.tv_system_word)
    TextView tvSystemWord;
    @BindView(R.id.et_word)
    EditText etWord;
    @BindView(R.id.tv_num_monitor)
    TextView tvNumMonitor;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Local store of mottos keyed by user id; it is created in onCreate before getMottoTask reads
     * from it.
     */
    private MottoDbManger mMttoMottoDbManger;
    private Motto mOwnMotto;
    /**
     * Denominator of the character counter, so 12 typed characters show as "12/100".
     */
    private static final int MOTTO_MAX_LENGTH = 100;

    private MottoTask mMottoTask;
    /**
     * Text of the stored motto when the screen opened; it stays empty when none is stored, so any
     * non-empty input then enables confirm.
     */
    private String mMottoConent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_word);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Both the toolbar arrow and the back key finish with RESULT_OK, whether or not anything
        // was saved.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        etWord.setMaxEms(MOTTO_MAX_LENGTH);
        tvNumMonitor.setText("0" + "/" + MOTTO_MAX_LENGTH);
        etWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = charSequence.length();
                tvNumMonitor.setText(String.valueOf(length) + "/" + String.valueOf
                        (MOTTO_MAX_LENGTH));
                // Confirm is enabled only for non-empty text that differs from the baseline, e.g.
                // with baseline "hi", typing "hix" enables it and deleting back to "hi" disables
                // it again.
                if (length == 0) {
                    btnConfirm.setEnabled(false);
                } else {
                    if (TextUtils.equals(mMottoConent, charSequence)) {
                        btnConfirm.setEnabled(false);
                    } else {
                        btnConfirm.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The task and the database manager must exist before getMottoTask, which uses both.
        mMottoTask = new MottoTaskImp();
        mMttoMottoDbManger = new MottoDbManger(this);
        getMottoTask();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.btn_confirm, R.id.cb_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                saveMotto();
                break;
            case R.id.cb_switch:
                // A CheckBox toggles itself before its click is delivered, so isChecked already
                // holds the new state.
                boolean isShow = cbSwitch.isChecked();
                updateStateMotto(isShow);
                break;
        }
    }

    private void updateStateMotto(boolean isShow) {
        // Only an existing record is updated; with no stored motto the flag is kept only once
        // saveMotto succeeds and writes one.
        Motto motto = mMttoMottoDbManger.getMotto(UserInfoStoreUtils.getUserId());
        if (motto != null) {
            motto.setIsShow(isShow);
            mMttoMottoDbManger.saveMotto(motto);
        }
    }

    /**
     * Runs saveMotto again after login, so a save that saveMotto redirected to login is carried
     * out then.
     */
    @Override
    protected void loginSucceed() {
        // 监听登录
        saveMotto();
    }

    private void saveMotto() {
        if (!isLogin()) {// 验证身份
            navigationToLogin();
            return;
        }
        showProgressDialog("修改中");
        // Sends the current editor text, not the baseline.
        mMottoTask.updateMotto(UserInfoStoreUtils.getUserInfo(this), etWord.getText().toString(), new
                OnResultListener<Boolean, NetworkError>() {
                    @Override
                    public void onSuccess(Boolean resultInfo) {
                        hideProgressDialog();
                        boolean isShow = cbSwitch.isChecked();
                        // A new record is built from the editor and from the checkbox state at the
                        // moment the server answers, and it is stored under the current user id.
                        Motto motto = new Motto();
                        motto.setUserId(UserInfoStoreUtils.getUserId());
                        motto.setContent(etWord.getText().toString());
                        motto.setIsShow(isShow);
                        mMttoMottoDbManger.saveMotto(motto);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(NetworkError failure) {
                        hideProgressDialog();
                        showToast("修改失败");
                    }
                });
    }

    private void getMottoTask() {
        // The dialog stays up until the system motto request finishes; the local lookup below runs
        // in between.
        showProgressDialog("加载中...");
        mOwnMotto = mMttoMottoDbManger.getMotto(UserInfoStoreUtils.getUserId());
        if (mOwnMotto != null) {

            cbSwitch.setChecked(mOwnMotto.isShow());
            mMottoConent = mOwnMotto.getContent();
            etWord.setText(mOwnMotto.getContent());
            // Puts the cursor after the loaded text.
            etWord.setSelection(mOwnMotto.getContent().length());
            tvNumMonitor.setText(String.valueOf(etWord.getText().length()) + "/" + String
                    .valueOf
                            (MOTTO_MAX_LENGTH));
        }
        mMottoTask.getSystemMotto(new OnResultListener<String, NetworkError>() {

            @Override
            public void onSuccess(String systemMotto) {
                hideProgressDialog();

                SpUtils.saveSystemMotto(systemMotto);
                tvSystemWord.setText(systemMotto);

            }

            @Override
            public void onFailure(NetworkError failure) {
                // Only the system motto failed here; the local motto is already on screen.
                hideProgressDialog();
                showToast("获取失败");
            }
        });
    }

}
