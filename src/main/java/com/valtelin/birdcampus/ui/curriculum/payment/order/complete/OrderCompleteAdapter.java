/*
 * Feeds completed orders into a list, one row per Order in mCourseOrders. refresh replaces the
 * rows and loadMore appends a page, and both tell the list to redraw. getView reuses rows through
 * a ViewHolder kept in each row's tag. It then fills in the cover image, name, HTML summary, order
 * number, pay method, pay time and total, and makes the goods area open the course page.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.complete;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.HtmlTextUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.utils.DataUtil;
import com.valtelin.birdcampus.utils.MoneyUtils;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.ValteLinTextUtils;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class OrderCompleteAdapter extends BaseAdapter {

    /**
     * Row order is list order; getItem reads by position straight from this list, and getItemId
     * returns the position itself.
     */
    public List<Order> mCourseOrders = new LinkedList<>();

    private LayoutInflater mInflater;

    public OrderCompleteAdapter(LayoutInflater inflater) {
        this.mInflater = inflater;
    }

    /**
     * A null result returns early and leaves the rows in place, while an empty list clears them.
     */
    public void refresh(List<Order> newDatas) {
        if (newDatas == null){
            return;
        }
        mCourseOrders.clear();


        mCourseOrders.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * A null page is ignored; an empty page appends nothing but still triggers a redraw.
     */
    public void loadMore(List<Order> moreDatas) {
        if (moreDatas != null) {
            mCourseOrders.addAll(moreDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mCourseOrders.size();
    }

    @Override
    public Order getItem(int position) {
        return mCourseOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        convertView = doPrepareView(convertView, parent);
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final Order order = getItem(position);
        // Cancels any image load left over on a reused row, so a late result for an earlier order
        // cannot land in this row, including when this order has no cover.
        GlideApp.with(holder.ivCoursePic).clear(holder.ivCoursePic);
        // Orders without a cover hide the image view entirely. The other branch makes it visible
        // again, because a reused row may have been hidden.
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

        holder.tvCourseName.setText(order.getName());
        //把接口返回的描述解析为html，并处理为TextView
        HtmlTextUtils.setText(holder.tvOrderDes, order.getSummary());
        // The order number line is built from a label and the order id, each given its own colour.
        holder.tvOrderNumber.setText(ValteLinTextUtils.getText("订单编号:", order.getOrderid(), Color.parseColor("#666666"), Color.parseColor("#2eb1ff")));
        // Pay method, time and total are each placed into a string resource template; the time and
        // the amount go through helper utilities first.
        holder.tvPayStyle.setText(holder.tvCourseName.getResources().getString( R.string.text_order_pay_way,order.getPayWayDes()));
        holder.tvPayDatetime.setText(holder.tvPayDatetime.getResources().getString( R.string.text_order_pay_time,DataUtil.FormatStringTime2(order.getPayTime())));
        holder.tvPayTotal.setText(holder.tvPayTotal.getResources().getString( R.string.text_order_pay_price,MoneyUtils.getMoney(order.getPayPrice())));
        // A new listener is set on every bind and captures this position's order, so a reused row
        // opens the course of the order it now shows.
        holder.layoutGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseActivity.startActivity(parent.getContext(), order.getGoodsid());
            }
        });
        return convertView;
    }

    /**
     * Inflates and tags a new row only when none is recycled. A recycled row already carries its
     * ViewHolder, which getView reads back from the tag.
     */
    private View doPrepareView(View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_order_complete, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.iv_course_pic)
        AspectRatioImageView ivCoursePic;
        @BindView(R.id.layout_goods)
        LinearLayout layoutGoods;
        @BindView(R.id.tv_courseName)
        TextView tvCourseName;
        @BindView(R.id.tv_order_des)
        TextView tvOrderDes;
        @BindView(R.id.tv_pay_style)
        TextView tvPayStyle;
        @BindView(R.id.tv_pay_total)
        TextView tvPayTotal;
        @BindView(R.id.tv_pay_datetime)
        TextView tvPayDatetime;



        /**
         * Fills the annotated fields from the inflated row, so all eight views must exist in the
         * layout.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
