/*
 * Lists provinces, each row showing the province name above a ShowGridView of that province's
 * merchants. On every bind getView builds a new MerchantDetailAdapter from the province's mList
 * and sets it on the row's grid. That nested adapter supplies the merchant cells and their click
 * handling.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.classly.ClasOfsplaceBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.widget.ShowGridView;

import java.util.List;

public class ProvinceListAdapter extends BaseListAdapter
{

	private List<ClasOfsplaceBean> provinces;

	public ProvinceListAdapter(Context context, List<?> bean)
	{
		super(context, bean);
		provinces = (List<ClasOfsplaceBean>) bean;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProvinceViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ProvinceViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_collect_grid, null);
			holder.gridView = (ShowGridView) convertView.findViewById(R.id.show_homenav_grid);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_provice_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ProvinceViewHolder) convertView.getTag();
		}
		holder.nameView.setText(provinces.get(position).provinceName);
		// The nested adapter is replaced on each bind rather than updated, which keeps a recycled
		// row from showing another province's merchants.
		MerchantDetailAdapter adapter = new MerchantDetailAdapter(context, provinces.get(position).mList);
		holder.gridView.setAdapter(adapter);
		return convertView;
	}

}
