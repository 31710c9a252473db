/*
 * Lists the saved answer drafts, lets the user reopen one in AnswerActivity or delete it after a
 * confirmation dialog, and reloads the list whenever a DraftEvent is posted. AnswerDraftManger
 * loads and deletes the drafts, DraftAdapter draws the rows, and MultiStateHelper switches the
 * screen between progress, empty and content states. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView, so the subscription lasts exactly as long as the
 * view.
 */
package com.valtelin.birdcampus.ui.bpublic.draft;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.DraftEvent;
import com.valtelin.birdcampus.model.db.entity.Draft;
import com.valtelin.birdcampus.model.db.manger.AnswerDraftManger;
import com.valtelin.birdcampus.ui.question.answer.AnswerActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    Unbinder unbinder;

    private AnswerDraftManger mManger;
    private DraftAdapter mAdapter;
    private MultiStateHelper mMultiStateHelper;

    public static DraftFragment newInstance() {
        return new DraftFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_draft, container, false);
        // The Unbinder kept here is released in onDestroyView, which clears the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Must stay paired with the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice and the view can be created again for the same
        // fragment.
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // The progress state stays visible until the drafts are loaded further down, where it is
        // replaced by either the empty or the content state.
        mMultiStateHelper.showProgress();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DraftAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped draft in AnswerActivity so the user can go on editing it.
                Draft draft = mAdapter.getItem(position);
                AnswerActivity.quickStart(getActivity(),draft);
            }
        });
        // Called only for the delete button, because DraftAdapter registers btn_delete through
        // addOnClickListener.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                new AlertDialog.Builder(getActivity()).setTitle("提醒").setMessage("确定要删除记录吗？删除后将不能恢复。")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setNegativeButton("继续删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured when the dialog opened picks the draft to delete;
                        // it is removed from storage first and then from the adapter.
                        Draft draft = mAdapter.getItem(position);
                        mManger.delete(draft);
                        mAdapter.remove(position);

                        // Once the last row is gone, the empty state replaces the now blank list.
                        if (mAdapter.getData().isEmpty()) {
                            mMultiStateHelper.showEmpty("草稿箱是空的");
                        }
                    }
                }).create().show();
            }
        });
        recyclerView.setAdapter(mAdapter);

        mManger = new AnswerDraftManger();
        // Drafts are read synchronously from storage here, on the main thread.
        List<Draft> data = mManger.getAll();
        mAdapter.replaceData(data);

        // A null result is treated the same as an empty one, so the empty state appears.
        if (data == null || data.isEmpty()) {
            mMultiStateHelper.showEmpty("草稿箱是空的");
        } else {
            mMultiStateHelper.showContent();
        }
    }

    /**
     * MAIN thread mode makes EventBus deliver the event on the main thread, whichever thread
     * posted it, so the UI can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void draftChange(DraftEvent event) {
        // The event's contents are ignored; the full list is reloaded from storage each time.
        List<Draft> data = mManger.getAll();
        if (data == null || data.isEmpty()) {
            mMultiStateHelper.showEmpty("草稿箱是空的");
        } else {
            mAdapter.replaceData(data);
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here stops draftChange from touching views that the unbind call above has
        // already cleared.
        EventBus.getDefault().unregister(this);
    }
}
