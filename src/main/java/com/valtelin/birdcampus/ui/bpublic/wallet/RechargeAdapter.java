/*
 * Grid adapter for wallet recharge options; each row is a CheckBox showing a recharge amount and,
 * if positive, its reward. setData sorts the rules by recharge amount ascending, and every lookup
 * relies on that order. getPresented and getRechargeRuleBlock find the highest tier not above an
 * entered amount, while inputMoneyValue marks the row whose amount matches exactly. The selection
 * lives only in mSelectedPosition, and each rebind sets the checkboxes from it.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {

    /**
     * Index into the sorted list, or -1 when no row is selected.
     */
    private int mSelectedPosition = -1;


    private OnRechargeSelectedListener mListener;
    private List<RechargeRule> mRechargeRules;

    public void setOnRechargeSelectedListenerListener(OnRechargeSelectedListener listenerListener) {
        mListener = listenerListener;
    }

    public void setData(List<RechargeRule> rechargeRules) {
        mRechargeRules = rechargeRules;
        if(mRechargeRules!=null && mRechargeRules.size() > 1) {
            // Sorts the caller's own list in place, so its order changes outside the adapter as
            // well.
            Collections.sort(mRechargeRules, new Comparator<RechargeRule>() {
                @Override
                public int compare(RechargeRule o1, RechargeRule o2) {
                    return Float.compare(o1.getRecharge(),o2.getRecharge());
                }
            });
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the reward of the tier the amount falls into, or 0 below the lowest tier. With tiers
     * 50, 100 and 200, an amount of 150 stops at 100 because 150 < 200, and 300 reaches the last
     * tier and gets the reward for 200.
     */
    public float getPresented(float money) {
        if (mRechargeRules == null || mRechargeRules.size() == 0) {
            return 0;
        }
        if(mRechargeRules.get(0).getRecharge() > money){
            return 0;
        }
        for (int i = 0; i < mRechargeRules.size(); i++) {

            RechargeRule rechargeRule = mRechargeRules.get(i);

            // The || makes the last tier open-ended; an earlier tier matches when money lies in
            // [this recharge, next recharge).
            if (i >= mRechargeRules.size() - 1 || money < mRechargeRules.get(i + 1).getRecharge() && money >= rechargeRule.getRecharge()) {
                return rechargeRule.getReward();
            }
        }

        return 0;
    }

    public RechargeRule inputMoneyValue(float money){
        if(mRechargeRules==null || mRechargeRules.isEmpty()){
            return null;
        }

        // Reset first so that an amount with no exact match unchecks every row; when recharge
        // values repeat, the last match wins because the loop does not stop early.
        mSelectedPosition = -1;

        for(int i = 0;i <mRechargeRules.size();i++){
            if(Float.compare(money,mRechargeRules.get(i).getRecharge()) == 0){
                mSelectedPosition = i;
            }
        }
        notifyDataSetChanged();

        return  mSelectedPosition != -1?mRechargeRules.get(mSelectedPosition):null;
    }


    /**
     * Same tier search as getPresented, but returns the whole rule instead of its reward, and null
     * where that method returns 0.
     */
    public RechargeRule getRechargeRuleBlock(float money) {
        if (mRechargeRules == null || mRechargeRules.size() == 0) {
            return null;
        }
        if(mRechargeRules.get(0).getRecharge() > money){
            return null;
        }
        for (int i = 0; i < mRechargeRules.size(); i++) {

            RechargeRule rechargeRule = mRechargeRules.get(i);

            if (i >= mRechargeRules.size() - 1 || money < mRechargeRules.get(i + 1).getRecharge() && Float.compare(money,rechargeRule.getRecharge()) >= 0) {
                return  rechargeRule;
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return mRechargeRules == null ? 0 : mRechargeRules.size();
    }

    @Override
    public RechargeRule getItem(int position) {
        return mRechargeRules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gride_wallet, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.convertDpToPixels(60, parent.getContext())));
        }
        // This cast needs the root of the gride_wallet layout to be a CheckBox.
        CheckBox button = (CheckBox) convertView;
        final RechargeRule rechargeRule = getItem(position);

        if (position == mSelectedPosition) {
            button.setChecked(true);
        }else {
            button.setChecked(false);
        }

        // The label is built after the checked state is set, because an unchecked row greys its
        // reward line.
        button.setText(getText(button.isChecked(), rechargeRule.getRecharge(),rechargeRule.getReward()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click that unchecks leaves mSelectedPosition unchanged. The listener is told
                // of the rule either way, and the invalidation rebinds every row from the stored
                // position.
                if (((CheckBox) v).isChecked()) {
                    mSelectedPosition = position;
                }

                if (mListener != null) {
                    mListener.selected(rechargeRule);
                }
                notifyDataSetInvalidated();

            }
        });
        return convertView;
    }

    private SpannableString getText(boolean isSelected, float money, float sendMoney) {

        String end = MoneyUtils.subZeroAndDot(MoneyUtils.getMoney(money)) + "元";

        if(sendMoney <= 0){
            return new SpannableString(end);
        }

        // The reward goes on a second line. Only that part, from end.length() onward, is shrunk to
        // 60%, and it is greyed only when the row is unselected.
        String add = "\n送" + MoneyUtils.subZeroAndDot(MoneyUtils.getMoney(sendMoney)) + "元";
        String text = end + add;
        SpannableString ss = new SpannableString(text);

        //设置小号字体
        ss.setSpan(new RelativeSizeSpan(0.6f), end.length(), text.length(), 0);
        //设置颜色

        if (!isSelected) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), end.length(), text.length(), 0);
        }
        return ss;
    }

    interface OnRechargeSelectedListener {
        void selected(RechargeRule rechargeRule);
    }
}
