/*
 * Lists home-screen merchants, each row a header with the merchant name above a horizontal strip
 * of its products. getView caches the row's views in a HorizontalItemHolder. For a merchant that
 * has products, it fills the header and gives the strip a new ProductGridAdapter. It also attaches
 * two listeners: one opens the merchant and one opens the tapped product.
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
import com.brameria.tuode.bean.home.HomeMerchant;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.widget.HorizontalListView;

import java.util.List;

public class HomeMerchantListAdapter extends BaseListAdapter
{
	/**
	 * Package-visible so that both click listeners can read the merchant and product lists by
	 * position.
	 */
	List<HomeMerchant> homeMerchants;

	public HomeMerchantListAdapter(Context context, List<?> homeMerchants)
	{
		super(context, homeMerchants);
		this.homeMerchants = (List<HomeMerchant>) homeMerchants;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HorizontalItemHolder holder = null;
		if (convertView == null)
		{
			holder = new HorizontalItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_listview, null);
			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_head);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_home_item_name);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_home_item_image);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
			holder.horizontalList = (HorizontalListView) convertView.findViewById(R.id.lv_home_product_items);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HorizontalItemHolder) convertView.getTag();
		}
		// 没有商品的商户不显示
		if(homeMerchants.get(position).productList.size()==0){
			holder.headerLayout.setVisibility(View.GONE);
		}else{
			holder.headerLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText(homeMerchants.get(position).merchant.merName);
			ProductGridAdapter productAdapter = new ProductGridAdapter(context, homeMerchants.get(position).productList);
			holder.horizontalList.setAdapter(productAdapter);
			holder.contentLayout.setOnClickListener(new HomeMerchantClickListener(this,position));
			// The listener keeps this row's position and receives the tapped index from the strip;
			// the two values together pick one product.
			holder.horizontalList.setOnItemClickListener(new HomeProductClickListener(this,position));
		}
		return convertView;
	}
}
