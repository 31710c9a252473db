/*
 * Shows a bottom-anchored dialog listing the download variants of one lesson, each with its
 * quality and size, and lets the user queue one for download or play one that has finished. It
 * acts as the view of a presenter. onViewCreated attaches it and asks for the media list, the
 * presenter answers through getDownloadSucceed or a failure callback, and update rebuilds a grid
 * of radio buttons from that list. The list the presenter hands over is its own cached list, so
 * the in-place sort in update also reorders the presenter's cache. The chosen variant lives in the
 * selected field and is matched to buttons by object identity through view tags.
 */
package com.valtelin.birdcampus.ui.dialog.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.viewmodel.VideoLessonViewModel;
import com.valtelin.birdcampus.network.NetworkUtil;
import com.valtelin.birdcampus.ui.curriculum.download.ManageDownloadActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.player.utils.VideoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LessonDownloadDialog extends DialogFragment implements LessonDownloadContract.View {
    private MultiStateView multiStateView;
    private GridLayout mGridLayout;
    private Button mBtnConform;
    /**
     * Collects the buttons built by update; updateUi walks this list to set each button's checked
     * state.
     */
    private List<RadioButton> textViews = new ArrayList<>();
    private VideoLessonViewModel model;
    private Lesson mLesson;
    /**
     * The variant chosen for download. It stays null until an item not yet downloaded is tapped,
     * and the confirm button starts no download while it is null.
     */
    private AliyunDownloadMediaInfo selected;
    private LessonDownloadContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    /**
     * Result of the last successful load, reused by onViewCreated so that a rebuilt view skips the
     * request.
     */
    private List<AliyunDownloadMediaInfo> mediaInfos;

    public static LessonDownloadDialog newInstance(Lesson lesson) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("LESSON", lesson);
        LessonDownloadDialog dialog = new LessonDownloadDialog();
        dialog.setArguments(bundle);
        // The presenter constructor registers itself on the dialog through setPresenter, so the
        // instance need not be kept here.
        new LessonDownloadPresenter(dialog);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LessonDownLoad);
        mLesson = getArguments().getParcelable("LESSON");
        model = ViewModelProviders.of(getActivity()).get(VideoLessonViewModel.class);
        // A dialog restored by the framework is built through the no-argument constructor, not
        // newInstance, so it has no presenter yet and one is created here.
        if (mPresenter == null) {
            new LessonDownloadPresenter(this);
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = DensityUtil.getScreenWidth(getContext());
        int height = DensityUtil.screenHeight(getContext());
        // Width is the shorter screen side, so in landscape the dialog keeps its portrait width;
        // on a 1920x1080 landscape screen params.width is 1080.
        params.width = width > height ? height : width;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_lesson_download2, container, false);
        multiStateView = view.findViewById(R.id.multiStateView);
        mBtnConform = view.findViewById(R.id.btn_confirm);
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        mGridLayout = view.findViewById(R.id.layout_value);
        view.findViewById(R.id.iv_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnConform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a mobile network the user chooses between starting now (autoStart true) and
                // queueing to wait for WiFi (autoStart false); on any other network the download
                // starts at once.
                if (selected != null) {
                    if (NetworkUtil.isMobile(getActivity())) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("下载提醒")
                                .setMessage("现在处于移动网络，是否立即下载？")
                                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mPresenter.download(selected, mLesson, true);
                                        // Redraws the grid so the newly added variant shows as
                                        // already existing.
                                        update(mediaInfos);
                                    }
                                }).setNegativeButton("不，等待WiFi", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mPresenter.download(selected, mLesson, false);
                                        update(mediaInfos);
                                    }
                                }).show();
                    } else {
                        mPresenter.download(selected, mLesson, true);
                    }
                }
                // Rebuilds the grid on every tap, even with nothing selected or while the
                // mobile-network prompt is still open.
                update(mediaInfos);
            }
        });
        view.findViewById(R.id.iv_lesson_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ManageDownloadActivity.quickStart(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reattaches the view, because onDestroyView detached it while the presenter lives on with
        // the fragment.
        mPresenter.attach(this);
        mMultiStateHelper.showProgress();
        // A cached list is drawn directly. Otherwise the presenter either serves its own cache or
        // fetches credentials and prepares the list asynchronously.
        if (mediaInfos != null && !mediaInfos.isEmpty()) {
            update(mediaInfos);
        } else {
            mPresenter.getDownload(mLesson);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops presenter callbacks from touching views that no longer exist.
        mPresenter.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending credential request and unregisters the presenter's prepare listener.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(LessonDownloadContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDownloadSucceed(List<AliyunDownloadMediaInfo> infos) {
        mediaInfos = infos;
        update(infos);
    }

    @Override
    public void getDownloadFailure(String messages) {
        mMultiStateHelper.showErrorState(messages, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                // Retry repeats the full load for the same lesson.
                mPresenter.getDownload(mLesson);
            }
        });
    }

    @Override
    public void initFailure(String message) {
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry here only shows the progress state; it does not start a new load.
                mMultiStateHelper.showProgress();
            }
        });
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void update(List<AliyunDownloadMediaInfo> mediaInfos) {
        // A null or empty list shows the empty state and leaves the grid as it was.
        if (mediaInfos == null || mediaInfos.isEmpty()) {
            String msg = "没有可下载的视频";
            mMultiStateHelper.showEmpty(msg);
            return;
        }
        mMultiStateHelper.showContent();
        mGridLayout.removeAllViews();
        // Sorts ascending by size in place; sizes 50, 20 and 120 end up ordered 20, 50, 120.
        Collections.sort(mediaInfos, new Comparator<AliyunDownloadMediaInfo>() {
            @Override
            public int compare(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, AliyunDownloadMediaInfo t1) {
                return aliyunDownloadMediaInfo.getSize() < t1.getSize() ? -1 : (aliyunDownloadMediaInfo.getSize() == t1.getSize() ? 0 : 1);
            }
        });
        for (int i = 0; i < mediaInfos.size(); i++) {
            AliyunDownloadMediaInfo info = mediaInfos.get(i);
            RadioButton textView = getTextView();
            textViews.add(textView);
            String qulity = VideoUtils.getQulity(info.getQuality());
            String size = VideoUtils.getSizeDescriptioon(info.getSize());
            String description;
            // Variants the provider already knows are greyed out. Finished ones get a play icon
            // and open the local copy through the shared view model. Unfinished ones get only an
            // in-progress label and no click handler.
            if (mPresenter.exist(info)) {
                textView.setTextColor(Color.parseColor("#999999"));
                if (mPresenter.downloadComplete(info)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_download_play);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    description = getContext().getResources().getString(R.string.download_description_done, qulity);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the tag that is set after this branch; if no stored lesson is
                            // found, the dialog stays open.
                            AliyunDownloadMediaInfo tag = (AliyunDownloadMediaInfo) view.getTag();
                            DownloadLesson downloadLesson = mPresenter.getDownloadLesson(tag);
                            if (downloadLesson != null) {
                                model.setPlayDownloadLesson(downloadLesson);
                                dismiss();
                            }
                        }
                    });
                } else {
                    description = getContext().getResources().getString(R.string.download_description_downing, qulity);
                }
            } else {
                textView.setTag(info);
                textView.setEnabled(true);
                // A color state list lets the text follow the button's checked and enabled states.
                textView.setTextColor(getResources().getColorStateList(R.color.download_color));
                description = getContext().getResources().getString(R.string.download_description, qulity, size);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AliyunDownloadMediaInfo info = (AliyunDownloadMediaInfo) view.getTag();
                        if (info != null) {
                            // Records the choice, enables confirm and moves the radio check to
                            // this button.
                            selected = info;
                            mBtnConform.setEnabled(true);
                            updateUi(info);
                        }
                    }
                });
            }
            // Every button carries its media info as its tag, and updateUi and the click handlers
            // read it back.
            textView.setTag(info);
            textView.setText(description);
            mGridLayout.addView(textView);
        }
        mGridLayout.requestLayout();
        // Restores the check on the previously chosen variant. This matches only if the same info
        // object is still in the list, which holds when the cached list is redrawn.
        updateUi(selected);
    }

    private void updateUi(AliyunDownloadMediaInfo info) {
        for (int i = 0; i < textViews.size(); i++) {
            RadioButton textView = textViews.get(i);
            AliyunDownloadMediaInfo info2 = (AliyunDownloadMediaInfo) textView.getTag();
            // Compares by identity, and every button has a tag, so a null info unchecks all
            // buttons.
            if (info == info2) {
                textView.setChecked(true);
            } else {
                textView.setChecked(false);
            }
        }
    }

    private RadioButton getTextView() {
        // Inflates against the grid so the item gets GridLayout parameters, but does not attach
        // it; update adds it itself.
        return (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.download_item, mGridLayout, false);
    }
}
