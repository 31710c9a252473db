/*
 * Shows the notification page of the message area as a fragment that adds nothing to
 * BaseLoginFragment except inflating its fixed layout.
 */
package com.valtelin.birdcampus.ui.mycenter.msg.notify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;

/**
 * 消息/通知
 */
public class NotifyFragment extends BaseLoginFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the inflater does not attach the view itself; the fragment manager adds
        // it to container.
        return inflater.inflate(R.layout.fragment_notify, container, false);
    }
}
