/*
 * Lists the user's resale transfers. Each row shows product image and name, unit price per box,
 * package standard, box count, deal price and a transfer status. getView inflates the row layout
 * once and caches its views in a TransferViewHolder stored as the tag. On every call it fills them
 * from the SelectTransfer at that position.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectTransfer;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

public class TransferListAdapter extends BaseListAdapter {

	private List<SelectTransfer> transfers;

	public TransferListAdapter(Context context, List<?> datas) {
		super(context, datas);

		transfers = (List<SelectTransfer>) datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TransferViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new TransferViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_resell_list, null);

			viewHolder.image = (ImageView) convertView.findViewById(R.id.transfer_image);
			viewHolder.productName = (TextView) convertView
					.findViewById(R.id.transfer_product_name);
			viewHolder.unitPrice = (TextView) convertView
					.findViewById(R.id.transfer_unit_price);
			viewHolder.standard = (TextView) convertView.findViewById(R.id.transfer_standard);
			viewHolder.quantity = (TextView) convertView
					.findViewById(R.id.transfer_quantity);
			viewHolder.dealPrice = (TextView) convertView
					.findViewById(R.id.transfer_deal_price);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.transfer_status);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TransferViewHolder) convertView.getTag();
		}

		SelectTransfer transfer = transfers.get(position);
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ transfer.product_imgs, viewHolder.image,
				R.drawable.default_image);
		viewHolder.productName.setText(transfer.product_name);
		// A null or empty price blanks the field instead of being formatted, so a reused row drops
		// the previous item's value.
		if (!TextUtils.isEmpty(transfer.product_unit_price)) {
			String money = DeviceUtils.formatMoney(transfer.product_unit_price);
			viewHolder.unitPrice
					.setText("¥ " + money + "/" + "箱");
		} else {
			viewHolder.unitPrice.setText("");
		}
		// Units are appended as given: standard "10" and number "5" display "10kg/箱" and "5箱".
		viewHolder.standard.setText(transfer.product_standard + "kg/箱");
		viewHolder.quantity.setText(transfer.number + "箱");
		// The deal price is formatted like the unit price but has no per-box suffix.
		if (!TextUtils.isEmpty(transfer.deal_price)) {
			String money = DeviceUtils.formatMoney(transfer.deal_price);
			viewHolder.dealPrice
					.setText("¥ "
							+ money);
		} else {
			viewHolder.dealPrice.setText("");
		}
		String auth_status = transfer.transfer_status;
		// Codes "0" and "1" both show the in-transfer label (the first with a trailing space), "2"
		// shows transfer succeeded and "3" shows cancelled.
		if ("0".equals(auth_status)) {
			viewHolder.status.setText("转让中 ");
		} else if ("1".equals(auth_status)) {
			viewHolder.status.setText("转让中");
		} else if ("2".equals(auth_status)) {
			viewHolder.status.setText("转让成功");
		} else if ("3".equals(auth_status)) {
			viewHolder.status.setText("已取消");
		}

		return convertView;
	}

}
