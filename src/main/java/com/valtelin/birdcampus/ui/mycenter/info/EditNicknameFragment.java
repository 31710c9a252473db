/*
 * Lets the user change their nickname. The field starts with the stored nickname, and the confirm
 * button is enabled only when the text is non-empty and differs from it. Confirming sends the name
 * through ModifyNicknameTask. On success the stored nickname is updated, a ModifyNicknameEvent is
 * posted on the default EventBus, and the fragment pops the back stack. A failure shows the error
 * message and leaves the screen as it is.
 */
package com.valtelin.birdcampus.ui.mycenter.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.ModifyNicknameEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.ModifyNicknameTask;
import com.valtelin.birdcampus.network.task.user.imp.ModifyNicknameTaskImp;
import com.valtelin.birdcampus.widget.LimitNumEditTextView;

import org.greenrobot.eventbus.EventBus;

public class EditNicknameFragment extends BaseFragment {

    @BindView(R.id.et_nickname)
    LimitNumEditTextView etNickname;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    private ModifyNicknameTask mTask;

    public static EditNicknameFragment newInstance() {
        return new EditNicknameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_nickname, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mTask = new ModifyNicknameTaskImp();

        // The watcher is added after setText, so it does not run for the initial text; the
        // button's starting state has to be set here by hand.
        btnConfirm.setEnabled(false);
        etNickname.setText(UserInfoStoreUtils.getNickname());
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with "Ann" stored, typing "Anna" enables the button, and deleting back
                // to "Ann" or to an empty field disables it again.
                if (TextUtils.equals(UserInfoStoreUtils.getNickname(), etNickname.getText().toString())
                        || TextUtils.isEmpty(etNickname.getText().toString())) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
       networkTask();
    }

    private void networkTask() {
        String nickname = etNickname.getText().toString();
        // Repeats the empty check the watcher makes, and shows a toast instead of sending a
        // request.
        if (TextUtils.isEmpty(nickname)) {
            showToast("还没有输入昵称，重新填写");
            return;
        }
        showProgressDialog("修改中...");
        mTask.modify(nickname, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {

                // Saved through the application context before the null check, so the new nickname
                // is stored even if the view or activity is gone when the reply arrives.
                UserInfoStoreUtils.updateNickname(App.getContext(), nickname);

                // unbind in onDestroyView nulls etNickname, so a null here means the view is
                // destroyed, and the UI steps below are skipped.
                if (null == getActivity() || null == etNickname) return;

                hideProgressDialog();
                ModifyNicknameEvent event = new ModifyNicknameEvent(nickname);
                EventBus.getDefault().post(event);
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(NetworkError e) {
                hideProgressDialog();
                showToast(e.getMessage());
            }
        });
    }
}
