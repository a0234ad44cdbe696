/*
 * Binds ProductBean entries to grid cells that show an image, a rank badge, a name, a price per
 * box, and monthly and total sales. getView inflates a cell only when no recycled view is passed
 * in. It keeps the cell's views in a ProductGridHolder set as the view tag and reuses them on
 * later binds. The rank badge comes from the list position alone, so it reflects list order and
 * not any field of the product.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter {
	private Context context;
	private List<ProductBean> products;
	/**
	 * Taken from the context's system service once, in the constructor, and used for every cell
	 * inflation.
	 */
	private LayoutInflater inflater;

	private int selectedPosition = -1;

	public ProductGridAdapter(Context context, List<ProductBean> products) {
		super();
		this.context = context;
		this.products = products;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductGridHolder holder = null;

		if (convertView == null) {
			holder = new ProductGridHolder(this);
			convertView = inflater.inflate(R.layout.item_product_grid, null);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.iv_product_image);
			holder.rankText = (TextView) convertView
					.findViewById(R.id.tv_product_rank);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_label);
			holder.monthSalesText = (TextView) convertView
					.findViewById(R.id.tv_month_sales);
			holder.totalSalesText = (TextView) convertView
					.findViewById(R.id.tv_total_sales);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_product_price);

			convertView.setTag(holder);
		} else {
			holder = (ProductGridHolder) convertView.getTag();
		}

		// Set in both branches because a recycled cell could otherwise keep the selected state of
		// the row it showed before.
		if (position == selectedPosition) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		// The productImgs value is appended to a fixed file-fetch URL, and the placeholder
		// drawable shows until the image arrives.
		ImageLoader.loadImageWithPlaceholder(
				"http://203.0.113.10:9000/api/file/getFile?filename=" + products.get(position).productImgs,
				holder.productImage, R.drawable.morenjiazai);

		// Positions 0 to 2 get their own rank drawables, and the text is cleared so a view
		// recycled from a lower row loses its number. From position 3 on, the text is the 1-based
		// rank over the hot badge; for example, position 3 shows No.4.
		switch (position) {
		case 0:
			holder.rankText.setText("");
			holder.rankText
					.setBackgroundResource(R.drawable.icon_product_rank_one);
			break;
		case 1:
			holder.rankText.setText("");
			holder.rankText
					.setBackgroundResource(R.drawable.icon_product_rank_two);
			break;
		case 2:
			holder.rankText.setText("");
			holder.rankText
					.setBackgroundResource(R.drawable.icon_product_rank_three);
			break;
		default:
			holder.rankText.setText("No." + (position + 1));
			holder.rankText
					.setBackgroundResource(R.drawable.icon_product_rank_hot);
			break;
		}

		holder.nameText.setText(products.get(position).productName);
		// formatMoney formats pricePerBox, which is then wrapped in a currency sign and a per-box
		// suffix.
		holder.priceText.setText("¥"+DeviceUtils.formatMoney(products.get(position).pricePerBox)+"/箱");
		// A null or empty monthSales shows 0, so the monthly-sales label never ends blank. The
		// total-sales check below works the same way for zongSales.
		if (!TextUtils.isEmpty(products.get(position).monthSales)) {
			holder.monthSalesText.setText("月销量："
					+ products.get(position).monthSales);
		} else {
			holder.monthSalesText.setText("月销量："+ 0);
		}

		if (!TextUtils.isEmpty(products.get(position).zongSales)) {
			holder.totalSalesText.setText("累计销量："
					+ products.get(position).zongSales);
		} else {
			holder.totalSalesText.setText("累计销量："+ 0);
		}

		return convertView;
	}

}
