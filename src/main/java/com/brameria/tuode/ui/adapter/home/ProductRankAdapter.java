/*
 * Binds ProductBean entries to rank-list rows that show an image, a rank badge, a name, a price
 * per box, and monthly and total sales. A row is inflated from item_product_rank only when the
 * list passes no recycled view. Its views are kept in a ProductRankHolder set as the tag and
 * reused afterwards. The badge is chosen from the row's position, so the order of the list passed
 * in is the order of the ranking.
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

public class ProductRankAdapter extends BaseAdapter {
	private Context context;
	private List<ProductBean> products;
	/**
	 * Obtained once from the context's layout inflater service in the constructor and reused for
	 * every row.
	 */
	private LayoutInflater inflater;

	private int selectedPosition = -1;

	public ProductRankAdapter(Context context, List<ProductBean> products) {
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
		ProductRankHolder holder = null;

		if (convertView == null) {
			holder = new ProductRankHolder(this);
			convertView = inflater.inflate(R.layout.item_product_rank, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_product_image);
			holder.rankText = (TextView) convertView
					.findViewById(R.id.tv_product_rank);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_product_name_rank);
			holder.monthSalesText = (TextView) convertView
					.findViewById(R.id.tv_month_sales);
			holder.totalSalesText = (TextView) convertView
					.findViewById(R.id.tv_total_sales);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_product_price);

			convertView.setTag(holder);
		} else {
			holder = (ProductRankHolder) convertView.getTag();
		}

		// Written both ways so that a recycled row cannot carry over the selected state of another
		// position.
		if (position == selectedPosition) {
			convertView.setSelected(true);
		} else {
			convertView.setSelected(false);
		}
		// Builds the image URL by appending productImgs to a fixed file endpoint. The placeholder
		// drawable is shown while loading.
		ImageLoader.loadImageWithPlaceholder(
				"http://203.0.113.10:9000/api/file/getFile?filename=" + products.get(position).productImgs,
				holder.image, R.drawable.morenjiazai);

		// Rows 0 to 2 clear the text and use dedicated rank backgrounds, so a recycled row drops
		// any No. label. Every later row shows position plus one; for example, position 9 shows
		// No.10 on the hot background.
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
		// The price is pricePerBox passed through formatMoney, with a currency sign in front and a
		// per-box suffix after it.
		holder.priceText.setText("¥"+DeviceUtils.formatMoney(products.get(position).pricePerBox)+"/箱");
		// A null or empty sales string falls back to 0 here and in the total-sales branch, so both
		// labels always carry a number.
		if (!TextUtils.isEmpty(products.get(position).monthSales)) {
			holder.monthSalesText.setText("月销量："
					+ products.get(position).monthSales);
		} else {
			holder.monthSalesText.setText("月销量："+0);
		}

		if (!TextUtils.isEmpty(products.get(position).zongSales)) {
			holder.totalSalesText.setText("累计销量："
					+ products.get(position).zongSales);
		} else {
			holder.totalSalesText.setText("累计销量："+0);
		}

		return convertView;
	}

}
