/*
 * Binds merchants to grid cells that show an image and a name, and each cell opens that merchant's
 * details when tapped. getView inflates a cell only when no recycled view is offered and caches
 * its children in a MerchantDetailViewHolder kept as the view's tag. MerchantClickListener reads
 * the merchant list directly, which is why the field is package-visible.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

public class MerchantDetailAdapter extends BaseListAdapter
{

	List<MerchantBean> merchants;

	public MerchantDetailAdapter(Context context, List<?> bean)
	{
		super(context, bean);
		this.merchants = (List<MerchantBean>) bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MerchantDetailViewHolder holder = null;
		if (convertView == null)
		{
			holder = new MerchantDetailViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_classly_grid, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_classly_grid);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_merchant_grid);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_merchant_grid_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MerchantDetailViewHolder) convertView.getTag();
		}
		// The merImg value is appended unchanged as the filename query parameter of a fixed
		// file-download URL.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + merchants.get(position).merImg, holder.imageView, R.drawable.icon_product_default_small);
		holder.nameView.setText(merchants.get(position).merName);
		// A new listener is attached on every bind, so a recycled cell opens the merchant now at
		// this position and not the one it showed earlier.
		holder.layout.setOnClickListener(new MerchantClickListener(this, position));
		return convertView;
	}

}
