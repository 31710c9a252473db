/*
 * Shows a list of text tips in a dialog pinned to the bottom of the screen and reveals them one at
 * a time. Callers pass the list to showDialog, which stores it before showing the dialog.
 * onViewCreated hands the list to TipAdapter, which starts with the first tip revealed. The
 * buttons then reveal more tips, hide the last one, or reveal all of them through the adapter,
 * scrolling to the index it returns. The list is saved under "tips" when state is saved and read
 * back in onCreate when the fragment is recreated.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1.tips;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionTipsFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_closed)
    ImageView ivClosed;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_previous)
    Button btnPrevious;
    @BindView(R.id.btn_next)
    Button btnNext;

    private TipAdapter mTipAdapter;
    private List<String> mTips;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, or the dialog will
        // not use it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.QuestionTipDialog);
        // The adapter lives as long as the fragment, but every new view resets it through setTips
        // in onViewCreated.
        mTipAdapter = new TipAdapter(getContext());
        // A list already set through showDialog takes precedence over the saved copy.
        if (savedInstanceState != null && mTips == null) {
            mTips = savedInstanceState.getStringArrayList("tips");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_tips, container, false);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置对话框显示效果
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DensityUtil.getScreenWidth(getContext());
        // Integer division runs first, so a 1000 px screen gives 1000 / 3 = 333, then 333 * 2 =
        // 666 px, not 667.
        layoutParams.height = DensityUtil.screenHeight(getContext()) / 3 * 2;
        window.setWindowAnimations(R.style.QuestionTipDialogAnimation);
        window.setAttributes(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // setTips reads the list at once, so mTips must already be set by showDialog or restored
        // from the saved state, or this
        // throws. Each new view starts again with only the first tip shown.
        mTipAdapter.setTips(mTips);
        recyclerView.setAdapter(mTipAdapter);
    }

    /**
     * Keeps the caller's list by reference and uses the same "tips" tag as the saved-state key for
     * the fragment transaction.
     */
    public void showDialog( List<String> tips,FragmentManager fragmentManager) {
        mTips = tips;
        show(fragmentManager, "tips");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTips != null) {
            // putStringArrayList needs an ArrayList, so the list is copied into one whatever list
            // type the caller passed.
            outState.putStringArrayList("tips", new ArrayList<>(mTips));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView, because the fragment can outlive its
        // view.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_closed, R.id.btn_previous, R.id.btn_next, R.id.btn_tips_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_closed:
                dismiss();
                break;
            case R.id.btn_previous:
                // Hides the last revealed tip and scrolls to the new last index; it returns 0 when
                // nothing is shown.
                int previous = mTipAdapter.previous();
                recyclerView.scrollToPosition(previous);
                break;
            case R.id.btn_next:
                // Reveals the next tip, or returns the current last index when all of them are
                // shown.
                int next = mTipAdapter.showNext();
                recyclerView.scrollToPosition(next);
                break;
            case R.id.btn_tips_all:
                mTipAdapter.showAll();
                break;
            default:
                break;
        }
    }

}
