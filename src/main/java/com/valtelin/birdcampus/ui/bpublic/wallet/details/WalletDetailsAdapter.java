/*
 * Backs the wallet-details list with an in-memory list of trades: refresh replaces it, loadMore
 * appends, and both notify the list to redraw. getView reuses rows through a tagged holder and
 * renders each trade's title, optional description, signed amount and relative time.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.details;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;
import com.valtelin.birdcampus.utils.MoneyUtils;

import java.util.LinkedList;
import java.util.List;

public class WalletDetailsAdapter extends BaseAdapter {

    private List<WalletTrade> mTrades = new LinkedList<>();

    /**
     * The page must be non-null, since addAll on null throws; the activity only calls this with a
     * non-empty page.
     */
    public void refresh(List<WalletTrade> walletTradeList) {
        mTrades.clear();
        mTrades.addAll(walletTradeList);
        notifyDataSetChanged();
    }

    /**
     * A null page leaves the data unchanged but still notifies.
     */
    public void loadMore(List<WalletTrade> walletTradeList) {
        if (walletTradeList != null) {
            mTrades.addAll(walletTradeList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTrades == null ? 0 : mTrades.size();
    }

    @Override
    public WalletTrade getItem(int position) {
        return mTrades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when nothing is recycled; the holder kept in the tag spares
        // recycled rows the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wallet_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WalletTrade walletTrade = getItem(position);
        viewHolder.tvName.setText(WalletTradeUtils.getWalletTradeTitle(walletTrade));

        String walletTradeDes = WalletTradeUtils.getWalletTradeDes(parent.getContext(), walletTrade);
        // Visibility is set in both branches because a recycled row keeps the previous row's
        // state.
        if (TextUtils.isEmpty(walletTradeDes)) {
            viewHolder.tvDescribe.setVisibility(View.GONE);
        } else {
            viewHolder.tvDescribe.setVisibility(View.VISIBLE);
            viewHolder.tvDescribe.setText(walletTradeDes);
        }
        String moneyNoZeroAndDot = MoneyUtils.getMoneyNoZeroAndDot(walletTrade.getMoney());
        // Type 2 uses the minus format with the money view enabled; every other type uses the plus
        // format with it disabled.
        if (walletTrade.getType() == 2) {
            viewHolder.textMoney.setEnabled(true);
            viewHolder.textMoney.setText(parent.getResources().getString(R.string.minus_value, moneyNoZeroAndDot));
        } else {
            viewHolder.textMoney.setEnabled(false);
            viewHolder.textMoney.setText(parent.getResources().getString(R.string.plus_value, moneyNoZeroAndDot));
        }
        // getTradeTime is read as epoch milliseconds, as getRelativeTimeSpanString expects, and
        // shown relative to now.
        viewHolder.tvData.setText(DateUtils.getRelativeTimeSpanString(convertView.getContext(), walletTrade.getTradeTime()));
        return convertView;
    }

    @SuppressWarnings("ConstantConditions")
    static
    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.text_money)
        TextView textMoney;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.tv_data)
        TextView tvData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
