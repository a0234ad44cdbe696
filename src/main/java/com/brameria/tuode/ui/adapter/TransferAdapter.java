/*
 * Renders transfer rows showing an image, warehouse, name, package spec, a struck-through market
 * price, the amount saved and the transfer price. The transfer price's background marks positions
 * 0, 1 and 2 with their own drawables and all later rows with a shared one. Row data comes from
 * TransferProductBean string fields, and the prices are parsed only where the saving is computed.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.transfer.TransferProductBean;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

/*
 * 转让商品列表
 */
public class TransferAdapter extends BaseListAdapter
{

	private List<TransferProductBean> products;

	public TransferAdapter(Context context, List<?> list)
	{
		super(context, list);
		// The cast is unchecked, so every element must be a TransferProductBean.
		products = (List<TransferProductBean>) list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		TransferViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer, null);
			holder = new TransferViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_transfer_product);
			holder.warehouseView = (TextView) convertView.findViewById(R.id.tv_ware_house);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_transfer_product_name);
			holder.marketPriceView = (TextView) convertView.findViewById(R.id.tv_shop_price);
			holder.savingView = (TextView) convertView.findViewById(R.id.tv_price_cut);
			holder.packageView = (TextView) convertView.findViewById(R.id.tv_package_standard);
			holder.unusedView = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.transferPriceView = (TextView) convertView
					.findViewById(R.id.tv_transfer_price);
			convertView.setTag(holder);
		}
		else
		{
			holder = (TransferViewHolder) convertView.getTag();
		}
		// Uses loadImage with no placeholder, unlike the other adapters.
		ImageLoader.loadImage("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ products.get(position).product_imgs, holder.imageView);
		holder.nameView.setText(products.get(position).product_name);
		holder.warehouseView.setText(products.get(position).cang_ku);
		holder.packageView.setText(products.get(position).package_standard);
		holder.marketPriceView.setText("¥"
				+ DeviceUtils.formatMoney(products.get(position).shi_chang_jia));
		// OR-ing in the strike flag keeps the paint's other flags. Every row sets it, so recycled
		// rows stay consistent.
		holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Saving is market price minus deal price as doubles: "30" − "25.5" gives 4.5, formatted
		// from "4.5". The result goes negative if the deal price is higher.
		holder.savingView.setText("立省：¥"
				+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf(products.get(position).shi_chang_jia)
						- Double.valueOf(products.get(position).deal_price))));
		// The newline puts the amount on the line below its label.
		holder.transferPriceView.setText("转让价：\n¥"
				+ DeviceUtils.formatMoney(products.get(position).deal_price));

		// 设置转让价格标签
		if (position == 0)
		{
			holder.transferPriceView.setBackgroundResource(R.drawable.first_tag);
		}
		else if (position == 1)
		{
			holder.transferPriceView.setBackgroundResource(R.drawable.second_tag);
		}
		else if (position == 2)
		{
			holder.transferPriceView.setBackgroundResource(R.drawable.third_tag);
		}
		else
		{
			holder.transferPriceView.setBackgroundResource(R.drawable.other_tag);
		}
		return convertView;
	}
}
