/*
 * Lets the user edit a personal motto of up to 100 characters, choose whether it is shown, and see
 * a system motto fetched from the network. onCreate sets up the toolbar, the length filter and a
 * text watcher, then calls getMottoTask. getMottoTask fills the form from the local database and
 * requests the system motto. The confirm button runs saveMotto, which first needs a login: when
 * there is none it opens the login screen, and loginSucceed then calls saveMotto again. After the
 * server accepts the motto it is written locally and the screen closes with RESULT_OK.
 */
package com.valtelin.birdcampus.ui.mycenter.motto;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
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
import com.valtelin.birdcampus.model.db.entity.Motto;
import com.valtelin.birdcampus.model.db.manger.MottoDbManger;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.MottoTask;
import com.valtelin.birdcampus.network.task.user.imp.MottoTaskImp;

/**
 * <pre>
 * desc     : 每日一语
 * </pre>
 */

public class EverydayWordActivity extends BaseLoginActivity {

    @BindView(R.id.et_word)
    EditText etWord;
    @BindView(R.id.tv_num_monitor)
    TextView tvNumMonitor;
    @BindView(R.id.tv_system_word)
    TextView tvSystemWord;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /*信息*/
    private String mMottoConent = "";
    /**
     * Used by both the LengthFilter and the counter, so the counter tops out at "100/100" because
     * the filter cuts off any input past that length.
     */
    private static final int  MOTTO_MAX_LENGTH = 100;//签名能输入字数的最大值.
    /**
     * Local record loaded in getMottoTask; it stays null when nothing is stored for the current
     * user id.
     */
    private Motto mOwnMotto;

    /*网络*/
    private MottoTask mMottoTask;

    /*数据库*/
    private MottoDbManger mMttoMottoDbManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everyday_word);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toolbar's back arrow returns RESULT_OK whether or not anything was saved, the same
        // as onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });

        //最多输入字数
        etWord.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MOTTO_MAX_LENGTH)});
        //初始化字数显示
        tvNumMonitor.setText("0/"+MOTTO_MAX_LENGTH);
        //输入字数监听:1,动态显示输入字符的位数. 2,输入为null或原数据相同则按钮不可点.
        etWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength = s.length();
                //动态显示输入字符的位数.
                tvNumMonitor.setText(String.valueOf(textLength) + "/" + String.valueOf(MOTTO_MAX_LENGTH));
                //输入为null或原数据相同则按钮不可点.
                if (textLength == 0){
                    btnConfirm.setEnabled(false);
                }else {
                    // Compares against the content loaded from the database. If "hi" is stored and
                    // the user types "hi", the button stays disabled. When nothing is stored,
                    // mMottoConent keeps "", so any non-empty text enables the button.
                    if (TextUtils.equals(mMottoConent,s)){
                        btnConfirm.setEnabled(false);
                    }else {
                        btnConfirm.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Both helpers must exist before getMottoTask runs, because it reads the database and
        // calls the task right away.
        mMottoTask = new MottoTaskImp();
        mMttoMottoDbManger = new MottoDbManger(this);

        getMottoTask();
    }

    //返回执行result.
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.cb_switch, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_switch:
                updateStateMotto(cbSwitch.isChecked());
                break;
            case R.id.btn_confirm:
                saveMotto();
                break;
        }
    }

    //更改签名状态的开关时，不再去网络更新.
    private void updateStateMotto(boolean isShow) {
       // Only an existing local row is updated. If the user has no row yet, the toggle stores
       // nothing until confirm saves a motto, which also writes the checkbox state.
       Motto motto =  mMttoMottoDbManger.getMotto(UserInfoStoreUtils.getUserId());
       if(motto != null){
           motto.setShow(isShow);
           mMttoMottoDbManger.saveMotto(motto);
       }
    }

    //登录成功时的回调.
    @Override
    protected void loginSucceed() {
        // The base class calls this after login completes, which resumes the save that
        // navigationToLogin interrupted.
        saveMotto();
    }

    //保存签名
    private void saveMotto() {
        //判断用户是否登录.
        if(!isLogin()){
            navigationToLogin();
            return;
        }
        //保存签名
        showProgressDialog("修改中");
        // Sends the current field text. The local row is written only after the server reports
        // success, so a failed request leaves the database unchanged.
        mMottoTask.updateMotto(UserInfoStoreUtils.getUserInfo(this), etWord.getText().toString(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                hideProgressDialog();
                //保存本地
                boolean isShow = cbSwitch.isChecked();
                // Builds a new Motto with the user id, the current text and the switch state
                // instead of changing mOwnMotto.
                Motto motto = new Motto();
                motto.setUserId(UserInfoStoreUtils.getUserId());
                motto.setContent(etWord.getText().toString());
                motto.setShow(isShow);
                mMttoMottoDbManger.saveMotto(motto);
                //保存成功返回.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailure(NetworkError networkError) {
                // The entered text stays in the field, so the user can press confirm again.
                hideProgressDialog();
                showToast("修改失败");
            }
        });
    }

    //获取签名
    private void getMottoTask() {
        // One dialog covers both steps. Only the network callbacks hide it, because the local read
        // just below finishes before the request is sent.
        showProgressDialog("加载中...");
        //获取本地签名
        mOwnMotto = mMttoMottoDbManger.getMotto(UserInfoStoreUtils.getUserId());
        if (mOwnMotto != null){
            cbSwitch.setChecked(mOwnMotto.isShow());
            // This is assigned before setText so that the watcher fired by setText sees equal text
            // and leaves the confirm button disabled.
            mMottoConent = mOwnMotto.getContent();
            etWord.setText(mOwnMotto.getContent());
            // Places the cursor after the loaded text.
            etWord.setSelection(mOwnMotto.getContent().length());
            tvNumMonitor.setText(String.valueOf(etWord.getText().length())+"/"+String.valueOf(MOTTO_MAX_LENGTH));
        }
        //获取系统语录.
        mMottoTask.getSystemMotto(new OnResultListener<String, NetworkError>() {
            @Override
            public void onSuccess(String s) {
                hideProgressDialog();
                //保存本地
                SpUtils.saveSystemMotto(s);
                // The text is cached in SpUtils before it is displayed. On failure the view keeps
                // whatever text the layout gave it.
                tvSystemWord.setText(s);
            }
            @Override
            public void onFailure(NetworkError networkError) {
                hideProgressDialog();
                showToast("获取失败");
            }
        });
    }

}
