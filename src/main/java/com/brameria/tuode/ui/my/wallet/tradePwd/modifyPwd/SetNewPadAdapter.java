/*
 * Supplies the cells of SetNewActivity's keypad grid from that activity's keys array, recycling
 * each cell through a SetNewPadHolder kept in the view tag. Positions 9 and 11 hide their label,
 * 11 also shows the delete icon, and every other position shows its digit with the icon hidden.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;

class SetNewPadAdapter extends BaseAdapter {

	final SetNewActivity activity;

	SetNewPadAdapter(SetNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.keys.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.keys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SetNewPadHolder holder = null;
		if (null == convertView) {
			holder = new SetNewPadHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.gridview_item_key, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.label = (TextView) convertView.findViewById(R.id.tv_label);
			convertView.setTag(holder);
		} else {
			holder = (SetNewPadHolder) convertView.getTag();
		}

		// Both of these positions hold an empty string in keys, so the setText below writes an
		// empty label either way.
		if (9 == position || 11 == position) {
			holder.label.setVisibility(View.GONE);
			if (11 == position) {
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.icon_keypad_del);
			}
		} else {
			holder.label.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
		}
		String key = activity.keys[position];
		holder.label.setText(key);

		return convertView;
	}
}
