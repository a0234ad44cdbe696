/*
 * Fills the nested per-order list of delivered products, showing each item's image, name, package
 * standard, amount in boxes and unit price. It extends BaseAdapter directly, so count, item and id
 * come straight from the list given to the constructor. getView reuses rows through a
 * DeliveryDetailHolder kept as the view's tag.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.Distributionsed;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

class DeliveryDetailAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Must be non-null, since getCount reads its size; each element is cast to Distributionsed
	 * when it is bound.
	 */
	private List<Distributionsed> details;

	public DeliveryDetailAdapter(Context context, List details) {
		super();
		this.context = context;
		this.details = details;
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
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DeliveryDetailHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new DeliveryDetailHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_delivery, null);

			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.delivery_product_image);
			viewHolder.productName = (TextView) convertView
					.findViewById(R.id.delivery_product_name);
			viewHolder.standard = (TextView) convertView
					.findViewById(R.id.delivery_product_standard);
			viewHolder.amount = (TextView) convertView
					.findViewById(R.id.delivery_product_amount);
			viewHolder.unitPrice = (TextView) convertView.findViewById(R.id.delivery_product_unit_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DeliveryDetailHolder) convertView.getTag();
		}

		Distributionsed distributionsed = details.get(position);
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ distributionsed.product_imgs, viewHolder.image,
				R.drawable.default_image);
		viewHolder.productName.setText(distributionsed.product_name);
		// Standard and amount get unit suffixes, e.g. "10" and "5" show "10kg/箱" and "5箱".
		viewHolder.standard.setText(distributionsed.package_standard+ "kg/箱");
		viewHolder.amount.setText(distributionsed.amount + "箱");
		// A null or empty unit price clears the text, so a reused row does not show a stale price.
		if (!TextUtils.isEmpty(distributionsed.unit_price)) {
			String money = DeviceUtils.formatMoney(distributionsed.unit_price);
			viewHolder.unitPrice
					.setText("¥ "
							+ money +"/箱");
		} else {
			viewHolder.unitPrice.setText("");
		}
		
		return convertView;
	}

}
