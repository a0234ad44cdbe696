/*
 * Shows the user's auction entries, one row each, with product image, name, package standard,
 * quantity, price per box, market price and a status label. getView inflates the row layout once
 * and keeps the looked-up views in an AuctionViewHolder stored as the row's tag. On later calls it
 * reuses those views, filling every field from the SelectAcutions at that position.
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
import com.brameria.tuode.bean.my.SelectAcutions;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

public class AuctionListAdapter extends BaseListAdapter {

	private List<SelectAcutions> auctions;
	public AuctionListAdapter(Context context, List<?> datas) {
		super(context, datas);
		
		// A cast of the same list handed to the base class, so no copy is made.
		auctions = (List<SelectAcutions>) datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AuctionViewHolder viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new AuctionViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_auction, null);
			
			viewHolder.image = (ImageView) convertView.findViewById(R.id.item_auction_image);
			viewHolder.name = (TextView) convertView.findViewById(R.id.item_auction_name);
			viewHolder.extra = (TextView) convertView.findViewById(R.id.item_auction_remark);
			viewHolder.standard = (TextView) convertView.findViewById(R.id.item_auction_standard);
			viewHolder.quantity = (TextView) convertView.findViewById(R.id.item_auction_quantity);
			viewHolder.pricePerBox = (TextView) convertView.findViewById(R.id.item_auction_price_per_box);
			viewHolder.marketPrice = (TextView) convertView.findViewById(R.id.item_auction_market_price);
			viewHolder.status = (TextView) convertView.findViewById(R.id.item_auction_status);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AuctionViewHolder) convertView.getTag();
		}
		
		SelectAcutions acutions = auctions.get(position);
		
		
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + acutions.product_imgs, viewHolder.image, R.drawable.default_image);
		viewHolder.name.setText(acutions.product_name);
		// Standard and quantity are shown as they arrive with units appended, e.g. standard "10"
		// and quantity "5" display "10kg/箱" and "5箱".
		viewHolder.standard.setText(acutions.product_standard + "kg/箱");
		viewHolder.quantity.setText(acutions.auth_quantity + "箱");
		// A null or empty price blanks the text instead of being formatted, so a recycled row
		// never keeps the previous item's price.
		if (!TextUtils.isEmpty(acutions.price_per_box)) {
			String m = DeviceUtils.formatMoney(acutions.price_per_box);
			viewHolder.pricePerBox.setText("¥ " + m + "/箱");
		} else {
			viewHolder.pricePerBox.setText("");
		}
		if (!TextUtils.isEmpty(acutions.market_price)) {
			String m = DeviceUtils.formatMoney(acutions.market_price);
			viewHolder.marketPrice.setText("¥ " + m);
		} else {
			viewHolder.marketPrice.setText("");
		}
		String auth_status = acutions.auth_status;
		// Codes "0", "1" and "2" select the in-auction, auctioned and cancelled labels.
		if ("0".equals(auth_status)) {
			viewHolder.status.setText("拍卖中");
		} else if ("1".equals(auth_status)) {
			viewHolder.status.setText("已拍卖");
		} else if ("2".equals(auth_status)) {
			viewHolder.status.setText("已取消");
		}

		return convertView;
	}

}
