/*
 * Draws each keypad cell from the activity's keys array, so the grid's size and labels follow that
 * array, and recycles cells through CashVerifyViewHolder. Each cell shows either its text label or
 * an icon, picked by position.
 */
package com.brameria.tuode.ui.my.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;

/**
 * Keypad grid for CashVerifyActivity, with one cell for each entry in activity.keys.
 */
class CashVerifyAdapter extends BaseAdapter {

	final CashVerifyActivity activity;

	CashVerifyAdapter(CashVerifyActivity cashVerifyActivity) {
		this.activity = cashVerifyActivity;
	}

	@Override
	public int getCount() {
		// A null keys array throws here, so the activity must fill it before the grid lays out.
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
		CashVerifyViewHolder holder;
		if (convertView == null) {
			holder = new CashVerifyViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_layout, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.layout_item_img);
			holder.labelView = (TextView) convertView.findViewById(R.id.layout_item_tit);
			convertView.setTag(holder);
		} else {
			holder = (CashVerifyViewHolder) convertView.getTag();
		}

		// positions 9 and 11 hide the text; position 11 shows the backspace icon
		if (9 == position || 11 == position) {
			holder.labelView.setVisibility(View.GONE);
			holder.iconView.setVisibility(View.VISIBLE);
			if (11 == position) {
				holder.iconView.setImageResource(R.drawable.extractcash_keyboard_backspace);
			}
		} else {
			// Both visibilities are set in each branch because a recycled cell may come from the
			// other kind of position and would otherwise keep a stale label or icon.
			holder.iconView.setVisibility(View.GONE);
			holder.labelView.setVisibility(View.VISIBLE);
		}
		// Text is set for every position, including icon cells, where the GONE label keeps it from
		// showing.
		holder.labelView.setText(activity.keys[position]);
		return convertView;
	}
}
