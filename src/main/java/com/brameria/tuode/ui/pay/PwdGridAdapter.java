/*
 * Feeds the twelve-entry keys array of a VerifyPwdActivity into a grid as keyboard cells. It reads
 * the array from the activity on every call. getView inflates grid_item_keyboard only when no
 * recycled view is passed in. It caches that view's icon and label in a PwdGridHolder stored as
 * the view tag, so reused cells skip findViewById.
 */
package com.brameria.tuode.ui.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;

class PwdGridAdapter extends BaseAdapter {
	final VerifyPwdActivity activity;

	PwdGridAdapter(VerifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.keys.length;
	}

	@Override
	public Object getItem(int position) {
		return this.activity.keys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PwdGridHolder holder;
		if (convertView == null) {
			holder = new PwdGridHolder(this);
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.grid_item_keyboard, null);
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.key_icon));
			holder.label = ((TextView) convertView
					.findViewById(R.id.key_label));
			convertView.setTag(holder);
		} else {
			holder = (PwdGridHolder) convertView.getTag();
		}
		// Positions 9 and 11 show the icon instead of the label, and only 11 gets the delete
		// drawable here. Both still receive their key text, which is empty for these slots.
		if ((9 == position) || (11 == position)) {
			holder.label.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			if (11 == position)
				holder.icon.setImageResource(R.drawable.keyboard_del);
		} else {
			holder.icon.setVisibility(View.GONE);
			holder.label.setVisibility(View.VISIBLE);
		}
		holder.label.setText(this.activity.keys[position]);
		return convertView;

	}
}
