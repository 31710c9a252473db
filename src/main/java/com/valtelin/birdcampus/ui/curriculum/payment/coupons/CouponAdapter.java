/*
 * Feeds coupons to a ListView as rows of list_item_coupon. The coupon list is either taken over by
 * reference through setData, or refilled in place by refresh and extended by loadMore. getCount
 * and getItem read that list and treat a null list as empty. getView reuses recycled rows through
 * a ViewHolder kept in the view's tag. It fills the title, an optional description, the end date
 * and an amount line whose form depends on the coupon's policy.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.coupons;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.utils.MoneyUtils;

import java.util.LinkedList;
import java.util.List;

public class CouponAdapter extends BaseAdapter{

    private LayoutInflater mLayoutInflater;
    private List<Coupon> mCoupons;
    public CouponAdapter(LayoutInflater layoutInflater){
        mLayoutInflater = layoutInflater;
    }

    /**
     * Keeps the caller's list itself, so later refresh or loadMore calls change that same list
     * object.
     */
    public void setData(List<Coupon> coupons){
        mCoupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list and copies the new coupons into it, creating a LinkedList first if
     * nothing is held; observers are told the old data is invalidated rather than just changed.
     */
    public void refresh(List<Coupon> coupon){
        if (mCoupons == null) mCoupons = new LinkedList<>();
        mCoupons.clear();
        mCoupons.addAll(coupon);
        notifyDataSetInvalidated();
    }

    public void loadMore(List<Coupon> coupons){
        // A null or empty page leaves both the list and the observers untouched.
        if (coupons == null || coupons.isEmpty()) return;
        mCoupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    public int getCount(){
        return mCoupons == null ? 0 : mCoupons.size();
    }

    @Override
    public Coupon getItem(int position) {
        return mCoupons == null ? null : mCoupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled convertView already carries its holder in its tag, so only new rows are
        // inflated and bound.
        if (convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.list_item_coupon, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Coupon coupon = getItem(position);
        viewHolder.tvCouponNam.setText(coupon.getTitle());
        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier coupon that had no body.
        if (TextUtils.isEmpty(coupon.getBody())){
            viewHolder.tvCouponDes.setVisibility(View.GONE);
        }else{
            viewHolder.tvCouponDes.setVisibility(View.VISIBLE);
            viewHolder.tvCouponDes.setText(coupon.getBody());
        }
        // The pattern "yyyy-MM-dd " formats the end time, trailing space included, into the
        // text_limit_date string.
        viewHolder.tvCouponData.setText(convertView.getResources().getString(R.string.text_limit_date, DateFormat.format("yyyy-MM-dd ", coupon.getEndTime())));
        // Policies 1 and 2 both show getCheap as the amount and differ only in the limit line.
        // Policy 1 fills text_coupon_1 with condition and cheap, and policy 2 fills text_coupon_2
        // with cheap alone. Any other policy shows the discount and hides the limit line.
        if (coupon.getPolicy() == 1){
            viewHolder.tvCouponAmount.setText(convertView.getResources()
                    .getString(R.string.text_money_format1, MoneyUtils.getMoney(coupon.getCheap())));
            String limit = convertView.getResources().getString(R.string.text_coupon_1,
                    MoneyUtils.getMoney2(coupon.getCondition()),MoneyUtils.getMoney2(coupon.getCheap()));
            viewHolder.tvLimit.setVisibility(View.VISIBLE);
            viewHolder.tvLimit.setText(limit);
        }else if (coupon.getPolicy() == 2){
            viewHolder.tvCouponAmount.setText(convertView.getResources().getString(R.string.text_money_format1, MoneyUtils.getMoney(coupon.getCheap())));
            String limit = convertView.getResources().getString(R.string.text_coupon_2,
                    MoneyUtils.getMoney2(coupon.getCheap()));
            viewHolder.tvLimit.setVisibility(View.VISIBLE);
            viewHolder.tvLimit.setText(limit);
        }else{
            viewHolder.tvCouponAmount.setText(convertView.getResources()
                    .getString(R.string.text_money_discount, MoneyUtils.getDiscount(coupon.getDiscount())));
            viewHolder.tvLimit.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @BindView(R.id.tv_coupon_limit)
        TextView tvLimit;
        @BindView(R.id.tv_coupon_nam)
        TextView tvCouponNam;
        @BindView(R.id.tv_coupon_des)
        TextView tvCouponDes;
        @BindView(R.id.tv_coupon_data)
        TextView tvCouponData;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
