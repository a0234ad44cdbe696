/*
 * Opens the payment screen for a pending order when its pay button is tapped. The row index in the
 * button's tag picks an order from the adapter's orders list, and the order type picks the screen:
 * "0" shopping, "1" transfer, "2" auction. Each intent carries the order id under a key that
 * depends on the type, plus the order price as "money". Any other type value opens nothing.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Intent;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.ui.pay.AuctionPayActivity;
import com.brameria.tuode.ui.pay.ShoppingPayActivity;
import com.brameria.tuode.ui.pay.TransferPayActivity;
import com.lidroid.xutils.util.LogUtils;

/**
 * 立即付款的点击事件，按订单类型进入对应的支付页面
 * 
 * 
 */
class PayClickListener implements View.OnClickListener {

	final PayOrderAdapter adapter;

	PayClickListener(PayOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluate_button1:
			if (v.getTag() != null) {
				// Reads the Integer position that PayOrderAdapter.getView stores on the button
				// before each bind.
				int position = (Integer) v.getTag();
				SelectOrderss s = adapter.orders.get(position);
				String type = s.type;
				if ("0".equals(type)) {
					Intent intent = new Intent(adapter.context,
							ShoppingPayActivity.class);
					//把订单号、交易金额传过去
					intent.putExtra("orderId",
							s.order_id);
					intent.putExtra("money",
							s.order_price);
					LogUtils.i("---------"
							+ "orderId" + s.order_id + "-----"
							+ "sumMoneys" + s.order_price);
					// Starts the screen from the adapter's activity, which the adapter cast from
					// its constructor context.
					adapter.activity.startActivity(intent);
				} else if ("1".equals(type)) {
					Intent intent = new Intent(adapter.context,
							TransferPayActivity.class);
					intent.putExtra("transferId",
							s.order_id);
					intent.putExtra("money",
							s.order_price);
					LogUtils.i("---------"
							+ "orderId" + s.order_id + "-----"
							+ "sumMoneys" + s.order_price);
					adapter.activity.startActivity(intent);
				} else if ("2".equals(type)) {
					Intent intent = new Intent(adapter.context,
							AuctionPayActivity.class);
					intent.putExtra("auctionId",
							s.order_id);
					intent.putExtra("money",
							s.order_price);
					LogUtils.i("---------"
							+ "orderId" + s.order_id + "-----"
							+ "sumMoneys" + s.order_price);
					adapter.activity.startActivity(intent);
				}
			}
			break;
		default:
			break;
		}

	}
}
