/*
 * Binds products to grid cells that show each product's first image and its name, reusing the
 * merchant grid cell layout and its view ids. Cells are inflated only when no recycled view is
 * offered. A ProductViewHolder stored as the tag keeps the image and label for later rebinds.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter
{

	private List<ProductBean> products;

	public ProductListAdapter(Context context, List<?> bean)
	{
		super(context, bean);
		products = (List<ProductBean>) bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProductViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_classly_merchant_grid, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_merchant_grid);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_merchant_grid_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ProductViewHolder) convertView.getTag();
		}
		String productImgs = products.get(position).productImgs;
		// For example, productImgs of "p1.png,p2.png" requests only "p1.png". A null value sets
		// the placeholder directly, so a recycled cell cannot keep another product's image.
		if (productImgs != null)
		{
			// 多张图片以逗号分隔，只显示第一张
			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + productImgs.split(",")[0], holder.imageView, R.drawable.icon_product_default_small);			
		}
		else
		{
			holder.imageView.setImageResource(R.drawable.icon_product_default_small);
		}
		holder.nameView.setText(products.get(position).productName);
		return convertView;
	}

}
