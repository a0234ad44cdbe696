/*
 * Binds merchants to grid cells that show one image and the merchant name. getView inflates a cell
 * only when no recycled view is offered and caches its image and label in a MerchantViewHolder
 * stored as the view's tag. It then rebinds both from the merchant at the given position.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

public class MerchantListAdapter extends BaseListAdapter
{

	private List<MerchantBean> merchants;

	public MerchantListAdapter(Context context, List<?> bean)
	{
		super(context, bean);
		merchants = (List<MerchantBean>) bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MerchantViewHolder holder = null;
		if (convertView == null)
		{
			holder = new MerchantViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_classly_merchant_grid, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_merchant_grid);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_merchant_grid_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MerchantViewHolder) convertView.getTag();
		}
		String merImgUrl = merchants.get(position).merImg;
		// For example, a merImg of "a.jpg,b.jpg" requests only "a.jpg". A null value sets the
		// placeholder directly, so a recycled cell does not keep the previous merchant's picture.
		if (merImgUrl != null)
		{
			// 多张图片以逗号分隔，只显示第一张
			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + merImgUrl.split(",")[0], holder.imageView, R.drawable.icon_product_default_small);
		}
		else
		{
			holder.imageView.setImageResource(R.drawable.icon_product_default_small);
		}
		holder.nameView.setText(merchants.get(position).merName);
		return convertView;
	}

}
