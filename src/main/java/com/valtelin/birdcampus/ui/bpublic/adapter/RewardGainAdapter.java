/*
 * Feeds a list of reward payouts, where refresh replaces rows, loadMore appends them, and each
 * call notifies the widget. getView binds a recycled row through its ViewHolder. It shows the
 * amount with a smaller first character and a destination label chosen by type. It also shows a
 * status line whose colour, text and icon come from setRewardState, along with the time and
 * failure sections that fit the status.
 */
package com.valtelin.birdcampus.ui.bpublic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.user.RewardGain;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;

import java.util.LinkedList;
import java.util.List;

public class RewardGainAdapter extends BaseAdapter {

    /**
     * Starts empty; getCount reports its size and getItem indexes it directly.
     */
    private List<RewardGain> mRewardGains=new LinkedList<>();

    private LayoutInflater mInflater;

    public RewardGainAdapter(Context context) {
        mInflater=LayoutInflater.from(context);
    }

    public void refresh(List<RewardGain> list){
        mRewardGains.clear();
        mRewardGains.addAll(list);
        notifyDataSetChanged();
    }

    public void loadMore(List<RewardGain> list){
        mRewardGains.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRewardGains.size();
    }

    @Override
    public RewardGain getItem(int position) {
        return mRewardGains.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift when rows are replaced or appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and get a holder in their tag; recycled rows reuse that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_reward_gain, parent, false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        RewardGain item = getItem(position);

        String text = convertView.getResources().getString(R.string.text_gain_money, MoneyUtils.getMoney(item.getMoney()));
        holder.tvmoney.setText(getMoneyText(text,convertView.getContext()));

        // Type 2 selects the first label; every other type value, including 0 or unknown codes,
        // gets the second.
        if (item.getType()==2){
            holder.tvGainType.setText("转入钱包");
        }else{
            holder.tvGainType.setText("发放到微信钱包");
        }

        // Each handled status sets the visibility of all three sections, because a recycled row
        // keeps whatever visibility the previous item left.
        switch (item.getStatus()){
            // Failed: the apply time is shown, and the failure section appears only when the
            // message is non-empty.
            case -1://失败
                setRewardState(holder.tvGainSata,convertView.getResources().getColor(R.color.reward_failure),
                        convertView.getResources().getString(R.string.text_reward_failure),convertView.getResources().getDrawable(R.mipmap.reward_failure));
                holder.layoutSucceedTime.setVisibility(View.GONE);
                holder.layoutApplyTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getMsg())){
                    holder.layoutFailure.setVisibility(View.VISIBLE);
                    holder.tvFailure.setText(item.getMsg());
                }else{
                    holder.layoutFailure.setVisibility(View.GONE);
                }
                holder.tvApplyTime.setText(DateUtils.getRelativeTimeSpanString(item.getApplyTime()));
                break;

            // Pending: shows only the apply time and hides the success and failure sections.
            case 0: //未处理
                setRewardState(holder.tvGainSata,convertView.getResources().getColor(R.color.reward_processed),
                        convertView.getResources().getString(R.string.text_reward_progress),convertView.getResources().getDrawable(R.mipmap.reward_processed));
                holder.layoutSucceedTime.setVisibility(View.GONE);
                holder.layoutApplyTime.setVisibility(View.VISIBLE);
                holder.layoutFailure.setVisibility(View.GONE);
                holder.tvApplyTime.setText(DateUtils.getRelativeTimeSpanString(item.getApplyTime()));

                break;
            // Succeeded: shows the time from getOpeTime instead of the apply time.
            case 1://成功
                setRewardState(holder.tvGainSata,convertView.getResources().getColor(R.color.reward_succeed),
                        convertView.getResources().getString(R.string.text_reward_succeed),convertView.getResources().getDrawable(R.mipmap.reward_success));
                holder.layoutFailure.setVisibility(View.GONE);
                holder.layoutApplyTime.setVisibility(View.GONE);
                holder.layoutSucceedTime.setVisibility(View.VISIBLE);
                holder.tvSucceedTime.setText(DateUtils.getRelativeTimeSpanString(item.getOpeTime()));
                break;
        }
        return convertView;
    }

    /**
     * Sets the first character to an absolute 10sp, converted to pixels with this context, so its
     * size does not follow the TextView's own size. The text needs at least one character.
     */
    private SpannableString getMoneyText(String text,Context context){
        SpannableString str = new SpannableString(text);
        // 设置字体大小 （绝对值,单位：像素）
        str.setSpan(new AbsoluteSizeSpan(DensityUtil.convertSpToPixels(10.0f,context)), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with the
     * bounds already on the drawable, and an unbounded drawable would draw at zero size. The
     * method then sets the colour, the text, the left icon and a 6dp gap converted to pixels.
     */
    private void setRewardState(TextView view, int color, String text, Drawable drawable){
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        view.setTextColor(color);
        view.setText(text);
        view.setCompoundDrawables(drawable,null,null,null);
        view.setCompoundDrawablePadding(DensityUtil.convertDpToPixels(6.0f,view.getContext()));
    }

    /**
     * Caches the child views found once per inflated row, so rebinding skips repeated findViewById
     * lookups.
     */
    static class ViewHolder {

        private TextView tvGainSata;
        private TextView tvmoney;
        private View layoutApplyTime;
        private TextView tvApplyTime;
        private View layoutSucceedTime;
        private TextView tvSucceedTime;
        private View layoutFailure;
        private TextView tvFailure;
        private TextView tvGainType;
        public ViewHolder(View view) {
            tvGainSata=(TextView)view.findViewById(R.id.tv_gain_state);
            tvmoney = (TextView) view.findViewById(R.id.tv_money);
            layoutApplyTime=view.findViewById(R.id.layout_apply_time);
            tvApplyTime = (TextView) view.findViewById(R.id.tv_apply_time);
            layoutSucceedTime=view.findViewById(R.id.layout_succeed_time);
            tvSucceedTime=(TextView)view.findViewById(R.id.tv_succeed_time);
            layoutFailure=view.findViewById(R.id.layout_error);
            tvFailure=(TextView)view.findViewById(R.id.tv_failure_reason);
            tvGainType=(TextView)view.findViewById(R.id.tv_gain_type);
        }

    }

}
