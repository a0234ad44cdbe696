/*
 * Shows the user's stock items with image, name, package standard, unit price and a quantity in
 * boxes. Rows are reused through a StockHolderView tag. The quantity text comes from a separate
 * list indexed by the same position as the stock list.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectStock;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的仓库列表适配器
 */
public class StockListAdapter extends BaseListAdapter {

	private List<SelectStock> stocks;

	/**
	 * Parallel to stocks: entry i is shown as the quantity of stock i, so it needs at least as
	 * many entries as there are stock rows.
	 */
	private ArrayList<String> quantities;
	public StockListAdapter(Context context, List<?> datas,ArrayList<String> quantities) {
		super(context, datas);

		stocks = (List<SelectStock>) datas;
		this.quantities=quantities;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StockHolderView viewHolderView = null;
		if (convertView == null) {
			viewHolderView = new StockHolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_list, null);
			viewHolderView.image = (ImageView) convertView.findViewById(R.id.stock_image);
			viewHolderView.name = (TextView) convertView.findViewById(R.id.stock_name);
			viewHolderView.standard = (TextView) convertView.findViewById(R.id.stock_standard);
			viewHolderView.unitPrice = (TextView) convertView.findViewById(R.id.stock_unit_price);
			viewHolderView.quantity = (TextView) convertView.findViewById(R.id.stock_quantity);
			convertView.setTag(viewHolderView);
		} else {
			viewHolderView = (StockHolderView) convertView.getTag();
		}

		SelectStock stock = stocks.get(position);
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + stock.product_imgs, viewHolderView.image,
				R.drawable.default_image);
		viewHolderView.name.setText(stock.product_name);
		// Standard and unit price are shown unformatted; a unit price of "30" becomes "¥ 30/箱".
		viewHolderView.standard.setText(stock.package_standard);
		viewHolderView.unitPrice.setText("¥ " + stock.unit_price + "/箱");
		String quantity = quantities.get(position);
		viewHolderView.quantity.setText(quantity + "箱");

		return convertView;
	}
}
