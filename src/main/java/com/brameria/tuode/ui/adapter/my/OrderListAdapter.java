/*
 * Binds each SelectOrderss to an order row for the order list, inflating once and caching the
 * views in an OrderListHolder tag. The status label combines the order type (shopping, transfer or
 * auction) with the order status. The status also sets the action button text and whether the
 * bottom bar shows. Images are loaded by file name from the server's file endpoint. Each bind
 * attaches an OrderListClickListener and tags the button with the row position, which the listener
 * uses to read the order from the package-private orders list.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

/**
 * 我的订单列表
 */
public class OrderListAdapter extends BaseListAdapter {

    /**
     * Package-private so OrderListClickListener can read the tapped order by position.
     */
    List<SelectOrderss> orders;

    public OrderListAdapter(Context context, List<?> list) {
        super(context, list);
        orders = (List<SelectOrderss>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderListHolder holder = null;
        if (convertView == null) {
            holder = new OrderListHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item, null);
            holder.merchantImage = (ImageView) convertView.findViewById(R.id.merchant_icon);
            holder.productImage = (ImageView) convertView.findViewById(R.id.product_icon);

            holder.statusView = (TextView) convertView.findViewById(R.id.order_status);

            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.pricePerBoxView = (TextView) convertView.findViewById(R.id.unit_price);
            holder.packageStandardView = (TextView) convertView.findViewById(R.id.package_standard);
            holder.orderTimeView = (TextView) convertView.findViewById(R.id.order_time);
            holder.merchantName = (TextView) convertView.findViewById(R.id.merchant_name);
            holder.actionButton = (TextView) convertView.findViewById(R.id.pay_or_evaluate);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount);
            holder.totalView = (TextView) convertView.findViewById(R.id.total);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);

            convertView.setTag(holder);
        } else {
            holder = (OrderListHolder) convertView.getTag();
        }

        SelectOrderss orderss = orders.get(position);
        // No placeholder is passed here, unlike in OrderAdapter. The address is the file endpoint
        // with mer_img or product_imgs as the filename value.
        ImageLoader.loadImage("http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + orderss.mer_img,
                holder.merchantImage);
        ImageLoader.loadImage("http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + orderss.product_imgs,
                holder.productImage);
        holder.merchantName.setText(orderss.mer_name);

        String type = orderss.type;
        String order_status = orderss.order_status;
        // type "0" is a shopping order, "1" a transfer and "2" an auction, and only shopping
        // orders have a cancelled status "3". An unknown type or status leaves the label from the
        // recycled row.
        if ("0".equals(type)) {
            if ("0".equals(order_status)) {
                holder.statusView.setText("购物订单  待付款");
            } else if ("1".equals(order_status)) {
                holder.statusView.setText("购物订单  待评价");
            } else if ("2".equals(order_status)) {
                holder.statusView.setText("购物订单  已交易");
            } else if ("3".equals(order_status)) {
                holder.statusView.setText("购物订单  已取消");
            }
        } else if ("1".equals(type)) {
            if ("0".equals(order_status)) {
                holder.statusView.setText("转让订单  待付款");
            } else if ("1".equals(order_status)) {
                holder.statusView.setText("转让订单  待评价");
            } else if ("2".equals(order_status)) {
                holder.statusView.setText("转让订单  已交易");
            }
        } else if ("2".equals(type)) {
            if ("0".equals(order_status)) {
                holder.statusView.setText("拍卖订单  待付款");
            } else if ("1".equals(order_status)) {
                holder.statusView.setText("拍卖订单  待评价");
            } else if ("2".equals(order_status)) {
                holder.statusView.setText("拍卖订单  已交易");
            }
        }

        holder.productName.setText(orderss.product_name);
        holder.packageStandardView.setText(orderss.package_standard);
        holder.orderTimeView.setText(orderss.order_time);

        // The unit price and total come from formatMoney, while amount is shown raw with 箱
        // appended, so amount 5 gives 5箱.
        String price = DeviceUtils.formatMoney(orderss.price_per_box);
        holder.pricePerBoxView.setText("¥" + price);
        holder.amountView.setText(orderss.amount + "箱");

        String orderPrice = DeviceUtils.formatMoney(orderss.order_price);
        String deliveryFee = DeviceUtils.formatMoney(orderss.delivery_fee);
        // For example, amount 2 with the order price formatted as "80.00" and the fee as "5.00"
        // gives 共2件商品 合计 ¥80.00（含运费 ¥5.00）.
        holder.totalView.setText("共" + orderss.amount + "件商品 合计 ¥" + orderPrice + "（含运费 ¥" + deliveryFee + "）");

        // Each branch sets the bar visibility because rows are recycled: pending payment and
        // pending review show it, while completed and cancelled hide it. A status outside "0"–"3"
        // changes neither the text nor the visibility.
        if ("0".equals(order_status)) {
            holder.actionButton.setText("立即付款");
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(order_status)) {
            holder.actionButton.setText("立即评价");
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(order_status)) {
            holder.actionButton.setText("已交易");
            holder.bottomLayout.setVisibility(View.GONE);
        } else if ("3".equals(order_status)) {
            // Cancelled orders hide the bar without changing the button text.
            holder.bottomLayout.setVisibility(View.GONE);
        }

        holder.actionButton.setOnClickListener(new OrderListClickListener(this));
        // The listener reads this Integer tag to find the order, and a new listener is created on
        // every bind.
        holder.actionButton.setTag(position);
        return convertView;
    }

}
