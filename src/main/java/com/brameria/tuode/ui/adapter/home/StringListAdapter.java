/*
 * Shows each string of the list as one label row inflated from item_category_label. A recycled
 * row's StringItemHolder is read back from the view tag instead of inflating and looking up views
 * again.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.adapter.BaseListAdapter;

import java.util.List;

public class StringListAdapter extends BaseListAdapter {
	private List<String> items;

	public StringListAdapter(Context context, List<?> list) {
		super(context, list);
		// This is an unchecked cast. Every element must be a String, or getView throws
		// ClassCastException when it reaches that element.
		this.items = (List<String>) list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StringItemHolder holder = null;
		if (convertView == null) {
			holder = new StringItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_category_label, null);
			holder.text = (TextView) convertView.findViewById(R.id.tv_label);
			convertView.setTag(holder);
		} else {
			holder = (StringItemHolder) convertView.getTag();
		}
		holder.text.setText(items.get(position));

		return convertView;
	}
}
