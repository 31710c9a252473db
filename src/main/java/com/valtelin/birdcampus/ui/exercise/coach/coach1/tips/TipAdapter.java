/*
 * Adapter that holds the full tip list plus a growing prefix of it, mShowTips, which is the only
 * part the RecyclerView shows. showNext appends the next tip in order, previous drops the last
 * one, and showAll repeats showNext until the prefix matches the full list. Each step notifies the
 * view of exactly one inserted or removed row, and every row shows its number counted from 1 and
 * its tip text.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach1.tips;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.ExerciseTextViewTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip列表
 */
class TipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set through setTips before any show or previous call, because those call
     * mTips.size() and a null list throws.
     */
    private List<String> mTips;
    /**
     * Always the first n tips of mTips, in their original order.
     */
    private List<String> mShowTips = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public TipAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setTips(List<String> tips) {
        this.mTips = tips;
        mShowTips.clear();
        // After the reset exactly one tip is shown; with an empty list nothing is added and
        // showNext returns -1.
        showNext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_question_tips, parent, false);
        return new TipViewHolder(view);
    }

    public int showAll() {
        while (mShowTips.size() < mTips.size()) {
            showNext();
        }
        // Returns the last index of the full list, which after the loop is also the last shown
        // row.
        return mTips.size() - 1;
    }

    /**
     * 显示下一个提示
     *
     * @return 当前显示的提示的索引
     */
    public int showNext() {
        // Once every tip is shown nothing changes, and the current last index is returned again.
        if (mShowTips.size() == mTips.size())
            return mShowTips.size() - 1;
        // The next tip sits at the index equal to the shown count, so with 2 shown it adds
        // mTips.get(2) at row 2.
        mShowTips.add(mTips.get(mShowTips.size()));
        notifyItemInserted(mShowTips.size() - 1);
        return mShowTips.size() - 1;
    }

    /**
     * 显示上一个提示
     *
     * @return 当前显示的提示的索引
     */
    public int previous() {
        if (mShowTips.isEmpty()) {
            return 0;
        }
        // The position is taken before the removal, so it names the row being removed.
        notifyItemRemoved(mShowTips.size() - 1);
        mShowTips.remove(mShowTips.size() - 1);
        // Returns the new last row, which is -1 after the only shown tip is removed.
        return mShowTips.size() - 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String tip = mShowTips.get(position);
        // Row numbers count from 1, so position 0 is shown as "提示 1:".
        String tipNum = "提示 " + (position + 1) + ":";
        TipViewHolder tipViewHolder = (TipViewHolder) holder;
        tipViewHolder.tvTipNum.setText(tipNum);
        ExerciseTextViewTool.setContent(tipViewHolder.tvTipContent, tip);
    }

    @Override
    public int getItemCount() {
        return mShowTips.size();
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tvTipNum;
        TextView tvTipContent;

        public TipViewHolder(View itemView) {
            super(itemView);
            tvTipNum = (TextView) itemView.findViewById(R.id.tv_tip_num);
            tvTipContent = (TextView) itemView.findViewById(R.id.tv_tip_content);

        }
    }
}
