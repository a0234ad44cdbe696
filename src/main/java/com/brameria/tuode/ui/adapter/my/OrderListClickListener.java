/*
 * Routes a tap on an order row's pay-or-evaluate button, using the position in the button's tag to
 * select the order from the adapter's orders list. Orders awaiting payment open the pay screen
 * that matches their type, with the amount and id. Orders awaiting review open the evaluation
 * screen with the order's ids, names and full image addresses. Other statuses do nothing.
 */
package com.brameria.tuode.ui.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.ui.my.order.StayEvaluateEedActivity;
import com.brameria.tuode.ui.pay.AuctionPayActivity;
import com.brameria.tuode.ui.pay.ShoppingPayActivity;
import com.brameria.tuode.ui.pay.TransferPayActivity;
import com.brameria.tuode.util.IntentUtils;

class OrderListClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    OrderListClickListener(final OrderListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.pay_or_evaluate:
            // Untagged views are ignored. An order type outside "0"–"2" with status "0" also opens
            // nothing.
            if (v.getTag() != null) {
                int position = (Integer) v.getTag();
                SelectOrderss bean = adapter.orders.get(position);
                String order_status = bean.order_status;
                String type = bean.type;
                // Each pay screen gets order_price under "money", but the order id goes under a
                // type-specific key: "orderId" for shopping, "transferId" for transfer and
                // "auctionId" for auction.
                if ("0".equals(order_status)) {// 立即支付
                    if ("0".equals(type)) {// 购物订单
                        Intent intent = new Intent(adapter.context, ShoppingPayActivity.class);
                        intent.putExtra("money", bean.order_price);
                        intent.putExtra("orderId", bean.order_id);
                        adapter.context.startActivity(intent);
                    } else if ("1".equals(type)) {// 转让订单
                        Intent intent = new Intent(adapter.context, TransferPayActivity.class);
                        intent.putExtra("money", bean.order_price);
                        intent.putExtra("transferId", bean.order_id);
                        adapter.context.startActivity(intent);
                    } else if ("2".equals(type)) {// 拍卖订单
                        Intent intent = new Intent(adapter.context, AuctionPayActivity.class);
                        intent.putExtra("money", bean.order_price);
                        intent.putExtra("auctionId", bean.order_id);
                        adapter.context.startActivity(intent);
                    }
                } else if ("1".equals(order_status)) {// 立即评价
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", bean.order_id);
                    bundle.putString("productId", bean.product_id);
                    // Image values are passed as complete addresses, made of the file endpoint
                    // plus the stored file name, rather than as the bare file names held in the
                    // bean.
                    bundle.putString("mer_img",
                            "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + bean.mer_img);
                    bundle.putString("mer_name", bean.mer_name);
                    bundle.putString("product_imgs",
                            "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + bean.product_imgs);
                    bundle.putString("product_name", bean.product_name);
                    bundle.putString("package_standard", bean.package_standard);
                    // The evaluate path casts adapter.context to Activity, which throws
                    // ClassCastException if the adapter was built with another kind of Context.
                    IntentUtils.startActivityWithBundle((Activity) adapter.context, StayEvaluateEedActivity.class,
                            bundle);
                }
            }

            break;
        }

    }

}
