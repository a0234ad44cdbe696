/*
 * Lists the user's delivery orders. Each row shows the order number, a nested list of delivered
 * products, the declaration text, the total delivery fee and a payment status. getView reuses rows
 * through a DistributionHolder tag. On every bind it hands the order's deliveryDetail list to a
 * new DeliveryDetailAdapter set on the row's nested list widget.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.Distributionsed;
import com.brameria.tuode.bean.my.SelectDistributions;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.widget.ShowListViewLcd;

import java.util.List;

public class DistributionListAdapter extends BaseListAdapter {

	private List<SelectDistributions> deliveries;

	public DistributionListAdapter(Context context, List<?> datas) {
		super(context, datas);

		deliveries = (List<SelectDistributions>) datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DistributionHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new DistributionHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_distribution, null);

			viewHolder.orderNumber = (TextView) convertView
					.findViewById(R.id.distribution_order_number);
			viewHolder.deliveryList = (ShowListViewLcd) convertView
					.findViewById(R.id.distribution_order_list);
			viewHolder.declaration = (TextView) convertView
					.findViewById(R.id.distribution_declaration);
			viewHolder.totalFee = (TextView) convertView
					.findViewById(R.id.distribution_total_fee);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.distribution_status);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DistributionHolder) convertView.getTag();
		}

		SelectDistributions distributions = deliveries.get(position);
		
		// Must be non-null, because DeliveryDetailAdapter reads its size when counting rows.
		List<Distributionsed> deliveryDetail = distributions.deliveryDetail;
		
		// A new adapter is built on each bind rather than reused, so a recycled row always shows
		// the current order's details.
		DeliveryDetailAdapter deliveryDetailAdapter = new DeliveryDetailAdapter(context, deliveryDetail);
		viewHolder.deliveryList.setAdapter(deliveryDetailAdapter);
		
		viewHolder.orderNumber.setText(distributions.order_num);
		viewHolder.declaration.setText(distributions.order_declare);
		// The total fee is formatted by DeviceUtils.formatMoney and prefixed with the yen sign.
		String money = DeviceUtils.formatMoney(distributions.total_delivery_fee);
		viewHolder.totalFee.setText("\u00a5 " + money);
		// Codes "-1" and "0" show cash on delivery, "1" to "3" show paid; any other code clears
		// the text.
		String auth_status = distributions.order_status;
		if ("-1".equals(auth_status)) {
			viewHolder.status.setText("货到付款");
		}else if ("0".equals(auth_status)) {
			viewHolder.status.setText("货到付款");
		} else if ("1".equals(auth_status)) {
			viewHolder.status.setText("已付款");
		} else if ("2".equals(auth_status)) {
			viewHolder.status.setText("已付款");
		} else if ("3".equals(auth_status)) {
			viewHolder.status.setText("已付款");
		} else {
			viewHolder.status.setText("");
		}

		return convertView;
	}

}
