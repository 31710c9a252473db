/*
 * Lets the user pick one download quality for a lesson from a full-width dialog at the bottom of
 * the screen. The caller supplies the available media variants through setDownloadMediaInfo, which
 * sorts them by size and adds one radio button per variant to a grid. Tapping a button records it
 * in selected, and updateUi keeps only that button checked. Confirm closes the dialog and hands
 * the selected variant to the registered OnDownloadSelectListener.
 */
package com.valtelin.birdcampus.ui.dialog.download;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.player.utils.VideoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Deprecated
public class LessonDownloadChoiceDialog extends Dialog {
    private GridLayout mGridLayout;
    /**
     * Holds every radio button added by setDownloadMediaInfo; updateUi scans it to uncheck all but
     * the tapped one.
     */
    private List<RadioButton> radioButtons;
    /**
     * Set to the smallest variant when the options load and replaced on each tap; this is the
     * value confirm reports.
     */
    private AliyunDownloadMediaInfo selected;
    private OnDownloadSelectListener mOnDownlodSelectListener;
    private Button btnConfirm;
    private TextView tvEmpty;
    public LessonDownloadChoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        radioButtons=new ArrayList<>();
        init();
    }
    public LessonDownloadChoiceDialog(@NonNull Context context) {
       this(context,R.style.LessonDownLoad);
    }

    private void init() {
        setContentView(R.layout.dialog_lesson_download);
        mGridLayout= (GridLayout) findViewById(R.id.layout_value);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        btnConfirm=  (Button) findViewById(R.id.btn_confirm);
        // Confirm stays disabled and the empty text stays visible until setDownloadMediaInfo
        // receives a non-empty list.
        btnConfirm.setEnabled(false);
        tvEmpty= (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() is called before the listener is notified with the current selection.
                dismiss();
                if (mOnDownlodSelectListener!=null){
                    mOnDownlodSelectListener.select(selected);
                }

            }
        });
        findViewById(R.id.iv_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnDownlodSelectListener(OnDownloadSelectListener onDownlodSelectListener) {
        this.mOnDownlodSelectListener = onDownlodSelectListener;
    }

    public void setDownloadMediaInfo(List<AliyunDownloadMediaInfo> info){
        // A null or empty list restores the empty state and returns without touching the grid.
        if(info==null||info.isEmpty()){
            tvEmpty.setVisibility(View.VISIBLE);
            btnConfirm.setEnabled(false);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        btnConfirm.setEnabled(true);
        // Sorts the caller's list in place by ascending size, so sizes 30, 10, 20 become 10, 20,
        // 30.
        Collections.sort(info, new Comparator<AliyunDownloadMediaInfo>() {
            @Override
            public int compare(AliyunDownloadMediaInfo o1, AliyunDownloadMediaInfo o2) {
                return o1.getSize()<o2.getSize()?-1:(o1.getSize()==o2.getSize()?0:1);
            }
        });
        RadioButton item;
        AliyunDownloadMediaInfo  value;
        for (int i = 0; i < info.size(); i++) {
            value=info.get(i);
            item=getRadioButton();
            radioButtons.add(item);
            item.setText(getContext().getResources().getString(R.string.download_description,
                   VideoUtils.getQulity(value.getQuality()),VideoUtils.getSizeDescriptioon(value.getSize())));
            // The variant is stored on the button as its tag, so the shared click handler can tell
            // which one was tapped.
            item.setTag(value);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AliyunDownloadMediaInfo value= (AliyunDownloadMediaInfo) v.getTag();
                    selected=value;
                    updateUi(value);
                    Toast.makeText(getContext(),"xxxxx",Toast.LENGTH_SHORT).show();
                }
            });
            // The first entry after sorting, the smallest, starts checked and selected, so confirm
            // has a value even if the user taps nothing.
            if (i==0){
                item.setChecked(true);
                selected=info.get(0);
            }else {
                item.setChecked(false);
            }
            mGridLayout.addView(item);

        }
        mGridLayout.requestLayout();

    }

    /**
     * 点击其中一个更新UI
     * @param value
     */
    private void updateUi(AliyunDownloadMediaInfo value) {
        RadioButton rb;
        AliyunDownloadMediaInfo rbValue;
        for (int i = 0; i < radioButtons.size(); i++) {
            rb = radioButtons.get(i);
            rbValue= (AliyunDownloadMediaInfo) rb.getTag();
            // Compares by reference. The tags hold the same objects passed to
            // setDownloadMediaInfo, so identity finds the tapped button.
            if (value==rbValue){
                rb.setChecked(true);
            }else {
                rb.setChecked(false);
            }
        }
    }

    private RadioButton getRadioButton(){
       // Inflating with the grid as parent but without attaching gives the button the grid's
       // layout params; setDownloadMediaInfo adds it to the grid afterwards.
       return (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.download_item,mGridLayout,false);

    }
    /**
     * Receives the variant chosen when confirm is pressed.
     */
    public interface OnDownloadSelectListener{
      void select(AliyunDownloadMediaInfo value);
    }
}
