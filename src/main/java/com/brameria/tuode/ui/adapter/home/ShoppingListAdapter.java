/*
 * Binds shopping products to rows that show the product image and name, its merchant's image and
 * name, price, quantity, freight and package standard. getView inflates a row only when no
 * recycled view is offered and keeps its nine child views in a ShoppingViewHolder set as the tag.
 * Each bind overwrites all of them. It also attaches a ShoppingClickListener to the merchant area,
 * so tapping that area opens the merchant.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.ShoppingProductBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

/**
 * 购物商品列表的适配器
 */
public class ShoppingListAdapter extends BaseListAdapter
{
	/**
	 * Public so that ShoppingClickListener can look up the merId of the product at its captured
	 * position.
	 */
	public List<ShoppingProductBean> shoppingProducts;

	public ShoppingListAdapter(Context context, List<?> bean)
	{
		super(context, bean);
		shoppingProducts = (List<ShoppingProductBean>) bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShoppingViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ShoppingViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_listview, null);

			holder.merNameView = (TextView) convertView.findViewById(R.id.tv_item_shoping_merchantname);
			holder.productImageView = (ImageView) convertView.findViewById(R.id.iv_item_shoping_image);
			holder.productNameView = (TextView) convertView.findViewById(R.id.tv_item_shoping_productname);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_item_shoping_money);
			holder.merImageView = (ImageView) convertView.findViewById(R.id.iv_item_shoping_merchantimage);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_item_shoping_num);
			holder.freightView = (TextView) convertView.findViewById(R.id.tv_item_shopping_freight);
			holder.packageView = (TextView) convertView.findViewById(R.id.tv_item_shopping_packageStandard);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_shopping_mermessage);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ShoppingViewHolder) convertView.getTag();
		}
		// Each row starts two downloads, one for the product image and one for the merchant image.
		// Each appends its stored name to the same fixed file URL.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + shoppingProducts.get(position).productImgs, holder.productImageView, R.drawable.icon_product_default_small);
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + shoppingProducts.get(position).merImg, holder.merImageView, R.drawable.icon_product_default_small);
		holder.merNameView.setText(shoppingProducts.get(position).merName);
		holder.productNameView.setText(shoppingProducts.get(position).productName);
		// Price and freight go through DeviceUtils.formatMoney and get a currency sign and unit
		// around them. productNum is shown as given, with a unit suffix appended.
		holder.priceView.setText("¥" + DeviceUtils.formatMoney(shoppingProducts.get(position).productPrice) + "元");
		holder.numView.setText(shoppingProducts.get(position).productNum + "箱");
		holder.freightView.setText("物流费：¥" + DeviceUtils.formatMoney(shoppingProducts.get(position).freight) + "元");
		holder.packageView.setText(shoppingProducts.get(position).packageStandard);
		// A new listener on each bind keeps a recycled row from opening the merchant of its
		// earlier product.
		holder.layout.setOnClickListener(new ShoppingClickListener(this, position));
		return convertView;
	}
}
