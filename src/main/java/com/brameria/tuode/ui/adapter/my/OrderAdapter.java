/*
 * Binds each SelectOrderss to an order row, inflating the view once and caching it in an
 * OrderHolder tag. Merchant and product images are fetched by file name from the server's file
 * endpoint with a default placeholder. The text fields show merchant, product, package, time, unit
 * price, box count and a total line. The order status picks both the status label and the action
 * button text, and for completed orders it hides the bottom bar. Every bind attaches a new
 * OrderActionClickListener and tags the button with the row position for that listener.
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
public class OrderAdapter extends BaseListAdapter {

    private List<SelectOrderss> orders;

    public OrderAdapter(Context context, List<?> list) {
        super(context, list);
        // The same list as the superclass, read as SelectOrderss.
        orders = (List<SelectOrderss>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder = null;
        if (convertView == null) {
            holder = new OrderHolder();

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
            holder = (OrderHolder) convertView.getTag();
        }

        SelectOrderss orderss = orders.get(position);
        // The image address is the fixed file endpoint with mer_img appended as the filename
        // value. default_image is passed as the placeholder.
        ImageLoader.loadImageWithPlaceholder(
                "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + orderss.mer_img, holder.merchantImage,
                R.drawable.default_image);
        ImageLoader.loadImageWithPlaceholder(
                "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + orderss.product_imgs,
                holder.productImage, R.drawable.default_image);
        holder.merchantName.setText(orderss.mer_name);

        String type = orderss.type;
        String order_status = orderss.order_status;
        // Status "0", "1" and "2" map to awaiting payment, awaiting review and completed. Any
        // other value leaves the label from the recycled view.
        if ("0".equals(order_status)) {
            holder.statusView.setText("待付款");
        } else if ("1".equals(order_status)) {
            holder.statusView.setText("待评价");
        } else if ("2".equals(order_status)) {
            holder.statusView.setText("已交易");
        }

        holder.productName.setText(orderss.product_name);
        holder.packageStandardView.setText(orderss.package_standard);
        holder.orderTimeView.setText(orderss.order_time);

        String price = DeviceUtils.formatMoney(orderss.price_per_box);
        holder.pricePerBoxView.setText("¥" + price);
        holder.amountView.setText(orderss.amount + "箱");

        String orderPrice = DeviceUtils.formatMoney(orderss.order_price);
        String deliveryFee = DeviceUtils.formatMoney(orderss.delivery_fee);
        // For example, amount 3 with formatMoney giving "120.00" and "10.00" yields 共3件商品 合计
        // ¥120.00（含运费 ¥10.00）. The order price is shown as the total, and the fee appears only
        // inside the bracket.
        holder.totalView.setText("共" + orderss.amount + "件商品 合计 ¥" + orderPrice + "（含运费 ¥" + deliveryFee + "）");

        // The bar is made visible first, so a recycled row that was hidden for a completed order
        // shows again for status "0" or "1".
        holder.bottomLayout.setVisibility(View.VISIBLE);
        if ("0".equals(order_status)) {
            holder.actionButton.setText("立即付款");
        } else if ("1".equals(order_status)) {
            holder.actionButton.setText("立即评价");
        } else if ("2".equals(order_status)) {
            holder.actionButton.setText("已交易");
            // Completed orders get the button text but hide the whole bottom bar, so the button is
            // not shown.
            holder.bottomLayout.setVisibility(View.GONE);
        }

        holder.actionButton.setOnClickListener(new OrderActionClickListener(this));
        // The tag is the Integer position that OrderActionClickListener checks for null before
        // acting.
        holder.actionButton.setTag(position);
        return convertView;
    }

}
