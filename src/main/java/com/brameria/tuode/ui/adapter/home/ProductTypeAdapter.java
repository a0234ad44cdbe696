/*
 * Shows product entries as rows with the first product image, a name and a sale price per box,
 * plus a detail button. The button opens ProductListActivity for that entry's type. Row views are
 * kept in a ProductTypeHolder stored as the view tag. The context used both to inflate rows and to
 * start the activity comes from BaseListAdapter.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.ui.home.product.ProductListActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.LogUtils;

import java.util.List;

public class ProductTypeAdapter extends BaseListAdapter {

	List<ProductBean> products;

	public ProductTypeAdapter(Context context, List<?> products) {
		super(context, products);
		// This is an unchecked cast. An element that is not a ProductBean fails only when getView
		// reads it.
		this.products = (List<ProductBean>) products;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ProductTypeHolder holder = null;
		if (convertView == null) {
			holder = new ProductTypeHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_move_down_text_view, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_label);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.detailButton = (ImageView) convertView
					.findViewById(R.id.btn_show_detail);

			convertView.setTag(holder);
		} else {
			holder = (ProductTypeHolder) convertView.getTag();
		}
		String[] imgs;
		// productImgs is split on commas and only the first name is loaded; for example,
		// "a.jpg,b.jpg" loads a.jpg. The field must be non-null for split to run.
		imgs = products.get(position).productImgs.split(",");
		LogUtils.logInfo("------imgs-------" + imgs[0] + "---" + position);

		ImageLoader.loadImageWithPlaceholder(
				"http://203.0.113.10:9000/api/file/getFile?filename=" + imgs[0],
				holder.image, R.drawable.morenjiazai);

		holder.nameText.setText(products.get(position).productName);
		// Shows salePrice, while the grid and rank adapters show pricePerBox.
		holder.priceText.setText("¥"+DeviceUtils.formatMoney(products.get(position).salePrice)+"/箱");

		// The listener is re-created on every bind and reads the final position. A recycled row
		// therefore opens the type of the entry it shows now, passing typeId and typeName as
		// extras.
		holder.detailButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductListActivity.class);
				intent.putExtra("typeId",
						products.get(position).typeId);
				intent.putExtra("typeName",
						products.get(position).typeName);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
