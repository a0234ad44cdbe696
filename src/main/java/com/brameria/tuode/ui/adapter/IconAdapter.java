/*
 * Shows a grid of local icons with a name under each, both taken from parallel arrays given to the
 * constructor. The length of the icon array sets the item count. getView reuses an IconViewHolder
 * per cell, so the views are looked up once per inflated cell.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.widget.CircleImageView;

public class IconAdapter extends BaseAdapter {

	private Context context;

	private int[] icons;
	private String[] names;

	public IconAdapter(Context context, int[] icons, String[] names) {
		this.context = context;
		this.icons = icons;
		this.names = names;
	}

	@Override
	public int getCount() {
		// names needs at least as many entries as icons. A shorter array makes getView throw
		// ArrayIndexOutOfBoundsException.
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder = null;
		if (convertView == null) {
			holder = new IconViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.gv_personal, null);
			holder.icon = (CircleImageView) convertView.findViewById(R.id.iv_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_classify_name);
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder) convertView.getTag();
		}

		holder.icon.setImageResource(icons[position]);
		holder.name.setText(names[position]);

		return convertView;
	}
}
