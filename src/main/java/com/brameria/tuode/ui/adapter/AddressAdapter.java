/*
 * Binds a list of AddreassBean entries to rows that show each province name and put a checkmark on
 * one position chosen at construction. The constructor casts the untyped list once. getView keeps
 * an AddressViewHolder in each row's tag, so the view lookups run only when a row is first
 * inflated.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.AddreassBean;

import java.util.List;

public class AddressAdapter extends BaseListAdapter {

	private List<AddreassBean> addresses;

	/**
	 * Set only in the constructor, so highlighting another row needs a new adapter.
	 */
	private int selectedPosition;

	public AddressAdapter(Context context, List<?> addresses, int selectedPosition) {
		super(context, addresses);
		this.addresses = (List<AddreassBean>) addresses;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		if (convertView == null) {
			holder = new AddressViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_classify_one, null);
			holder.province = (TextView) convertView.findViewById(R.id.tv_classify_name);
			holder.checkmark = (ImageView) convertView.findViewById(R.id.imgv_checkmark);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		holder.province.setText(addresses.get(position).provinceName);
		//标示出默认选中项
		if (position == selectedPosition) {
			holder.checkmark.setVisibility(View.VISIBLE);
		} else {
			// Every row that is not selected sets GONE because a recycled view may still show the
			// checkmark from the row it held before.
			holder.checkmark.setVisibility(View.GONE);
		}
		return convertView;
	}
}
