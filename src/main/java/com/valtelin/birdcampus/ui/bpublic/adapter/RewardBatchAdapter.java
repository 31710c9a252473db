/*
 * Feeds a list widget with reward batch rows. Callers replace the data with refresh or append to
 * it with loadMore, and each call notifies the widget. getView recycles row views through a
 * ViewHolder tag and fills in the title, optional content, formatted amount and a relative reward
 * time.
 */
package com.valtelin.birdcampus.ui.bpublic.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.user.Batch;
import com.valtelin.birdcampus.model.entity.user.RewardBatch;
import com.valtelin.birdcampus.utils.MoneyUtils;

import java.util.LinkedList;
import java.util.List;

public class RewardBatchAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    /**
     * Starts empty, so getCount is 0 until the first refresh or loadMore.
     */
    private List<RewardBatch> mBatchList = new LinkedList<>();

    public RewardBatchAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void refresh(List<RewardBatch> batches){
        mBatchList.clear();
        mBatchList.addAll(batches);
        notifyDataSetChanged();
    }

    public void loadMore(List<RewardBatch> batches){
        mBatchList.addAll(batches);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mBatchList.size();
    }

    @Override
    public RewardBatch getItem(int position) {
        return mBatchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and bound to a holder; recycled rows reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_reward_bacth, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RewardBatch item = getItem(position);
        Batch batch = item.getBatch();
        Batch.TypeBean type = batch.getType();
        // Falls back to a fixed label when the batch has no type or the type name is empty.
        if (type != null && !TextUtils.isEmpty(type.getName())){     //奖励类别
            holder.tvTitle.setText(type.getName());
        }else {
            holder.tvTitle.setText("奖励");
        }
        // Both branches set visibility because a recycled row may still carry the state of the row
        // it last showed.
        if (!TextUtils.isEmpty(batch.getName())){   //奖励内容
            holder.tvContent.setText(batch.getName());
            holder.tvContent.setVisibility(View.VISIBLE);
        }else {
            holder.tvContent.setVisibility(View.GONE);
        }
        // The amount is formatted through MoneyUtils and inserted into the string resource before
        // its first character is shrunk.
        String text = convertView.getResources().getString(R.string.text_batch_money, MoneyUtils.getMoney(item.getMoney()));
        holder.tvmoney.setText(getMoneyText(text,convertView.getContext()));
        holder.tvData.setText(DateUtils.getRelativeTimeSpanString(item.getRewardTime()));
        return convertView;
    }

    /**
     * Scales only the first character to 80% of the text size. The text must be at least one
     * character long or setSpan throws.
     */
    private SpannableString getMoneyText(String text, Context context) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    static class ViewHolder {

        private TextView tvTitle;
        private TextView tvmoney;
        private TextView tvContent;
        private TextView tvData;
        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvmoney = (TextView) view.findViewById(R.id.tv_money);
            tvContent=(TextView) view.findViewById(R.id.tv_content);
            tvData=(TextView) view.findViewById(R.id.tv_data);
        }

    }

}
