/*
 * Backs a ListView of incomplete orders with an in-memory list that the fragment replaces, extends
 * or trims as results arrive; each change is followed by notifyDataSetChanged. Rows are recycled
 * through a tagged ViewHolder. Each bind fills in the order number, cover, name, summary and
 * price, and rewires three click handlers to the row's current order. Delete and pay clicks go to
 * an OnActionListener set from outside, while a click on the goods area opens the course screen
 * directly.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.ValteLinTextUtils;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class OrderIncompleteAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Order> mOrders = new LinkedList<>();
    /**
     * May be null; the click handlers check it, so clicks made before setActionListener are
     * ignored.
     */
    public OnActionListener mListener;

    public OrderIncompleteAdapter(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public void setActionListener(OnActionListener listener) {
        mListener = listener;
    }

    /**
     * A null list leaves the current rows untouched, while an empty list clears them.
     */
    public void refresh(List<Order> orders) {
        if (orders != null) {
            mOrders.clear();
            mOrders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without removing duplicates. A null list appends nothing, but the adapter still
     * notifies, so the list redraws.
     */
    public void loadMore(List<Order> orders) {
        if (orders != null)
            mOrders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose order id equals orderId. TextUtils.equals is used, so a
     * null id matches a null id. An unknown id changes nothing and skips the notification.
     */
    public void deleteOrder(String orderId) {
        Order order = null;
        for (Order order1 : mOrders) {
            if (TextUtils.equals(orderId, order1.getOrderid())) {
                order = order1;
                break;
            }
        }

        if (order != null) {
            mOrders.remove(order);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return mOrders.size();
    }

    @Override
    public Order getItem(int position) {
        return mOrders.get(position);
    }

    /**
     * Ids are positions, so they shift when a row is deleted and do not identify an order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag, and a recycled row reuses that
        // tag. Every field below must therefore be set on each bind, or the previous order's data
        // would show.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_order_incomplete, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Order order = getItem(position);

        // Rows without a cover hide the image entirely instead of showing the fallback drawable.
        if (TextUtils.isEmpty(order.getCover())) {
            holder.ivCoursePic.setVisibility(View.GONE);
        } else {
            holder.ivCoursePic.setVisibility(View.VISIBLE);
            GlideApp.with(holder.ivCoursePic)
                    .load(order.getCover())
                    .fallback(R.drawable.image_fallback)
                    .error(R.drawable.image_error)
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.ivCoursePic);
        }
        holder.tvOrderNumber.setText(ValteLinTextUtils.getText("订单编号:", order.getOrderid(), Color.parseColor("#666666"), Color.parseColor("#2eb1ff")));
        holder.tvCourseName.setText(order.getName());
        holder.tvOrderDes.setText(order.getSummary());
        // The price passes through MoneyUtils.getMoney and then a string resource format before
        // being styled next to its label.
        holder.tvPayMoney.setText(ValteLinTextUtils.getText("需支付:",
                holder.tvPayMoney.getResources().getString(R.string.text_money_format1,
                        MoneyUtils.getMoney(order.getPayPrice())),Color.parseColor("#666666"),Color.parseColor("#2eb1ff")));

        // Listeners are replaced on each bind so they capture the order now at this position, not
        // the one a recycled row showed before.
        holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.delete(order.getOrderid());
            }
        });

        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.pay(order);
            }
        });

        // Unlike delete and pay, this click bypasses the listener and starts the course screen
        // with the order's goods id.
        holder.layoutGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseActivity.startActivity(parent.getContext(),order.getGoodsid());
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.layout_goods)
        LinearLayout layoutGoods;
        @BindView(R.id.iv_course_pic)
        AspectRatioImageView ivCoursePic;
        @BindView(R.id.tv_courseName)
        TextView tvCourseName;
        @BindView(R.id.tv_order_des)
        TextView tvOrderDes;
        @BindView(R.id.tv_pay_money)
        TextView tvPayMoney;
        @BindView(R.id.btn_delete_order)
        Button btnDeleteOrder;
        @BindView(R.id.btn_pay)
        Button btnPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the fragment to start the delete or continue-payment request for a row.
     */
    public interface OnActionListener {

        void delete(String orderId);

        void pay(Order order);
    }
}
