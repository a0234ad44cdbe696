/*
 * Feeds a list of DistributionDetail rows to a list view. getView inflates a row only when it is
 * given no recycled view, storing a DetailViewHolder as the view's tag. It then fills the image,
 * name, package standard, box count and formatted unit price from the item at that position.
 */
package com.brameria.tuode.ui.my.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.DistributionDetail;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.LogUtils;

import java.util.List;

class DistributionDetailAdapter extends BaseAdapter {
	final DistributionDetailActivity activity;
	private Context context;
	private List<DistributionDetail> details;

	/**
	 * The raw List is stored as List<DistributionDetail>, so an element of any other type fails
	 * with a ClassCastException when getView reads it.
	 */
	public DistributionDetailAdapter(DistributionDetailActivity activity,
			Context context, List details) {
		this.context = context;
		this.details = details;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id, so an item's id changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		// A recycled convertView already carries its holder, so only new rows pay for inflation
		// and findViewById.
		if (convertView == null) {
			holder = new DetailViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_my_matchmaking, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.store_gift_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.store_gift_title);
			holder.standardText = (TextView) convertView
					.findViewById(R.id.store_gift_weight);
			holder.countText = (TextView) convertView
					.findViewById(R.id.store_gift_oldprice);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.store_gift_price);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		LogUtils.logInfo("---------position----" + position);
		DistributionDetail deliveryInfoBean = details.get(position);
		// The image URL is the fixed file-service prefix followed by product_imgs, and the
		// placeholder shows until the image loads.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename="
				+ deliveryInfoBean.product_imgs, holder.imageView,
				R.drawable.default_center_logo);
		holder.nameText.setText(deliveryInfoBean.product_name);
		holder.standardText.setText(deliveryInfoBean.package_standard);
		holder.countText.setText(deliveryInfoBean.amount + "/箱");
		String formatedPrice = DeviceUtils
				.formatMoney(deliveryInfoBean.unit_price);
		holder.priceText.setText("¥ " + formatedPrice + "/箱");
		return convertView;
	}

}
