/*
 * Adapts a boolean array to a list of payment options, with one row per array entry and each entry
 * setting that row's initial check state. getView inflates a row once and keeps its views in a
 * PaymentHolder stored as the view tag. It then sets a fixed icon and label for positions 0 to 2
 * and copies the array flag into the checkbox. A tap on the row container flips the checkbox and
 * reports the change to the PaymentSelectListener given to setSelectListener.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;

public class PaymentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Its length is the row count. The shown code only reads it, so whoever owns the array must
	 * update it if a check should survive the row being rebound.
	 */
	private boolean[] checked;

	/**
	 * Must be set before any row is tapped, because onClick calls it without a null check.
	 */
	PaymentSelectListener listener;

	public void setSelectListener(PaymentSelectListener listener) {
		this.listener = listener;
	}

	public PaymentAdapter(Context context, boolean[] checked) {
		super();
		this.context = context;
		this.checked = checked;
	}

	@Override
	public int getCount() {
		return checked.length;
	}

	@Override
	public Object getItem(int position) {
		return checked[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PaymentHolder holder;

		if (convertView == null) {
			holder = new PaymentHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_payment, null);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cb_is_select);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.label = (TextView) convertView.findViewById(R.id.tv_label);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.rl_container);
			convertView.setTag(holder);
		} else {
			holder = (PaymentHolder) convertView.getTag();
		}
		// Only positions 0 to 2 set an icon and label. A higher position leaves whatever the
		// recycled view showed before.
		switch (position) {
		case 0:
			holder.icon.setImageResource(R.drawable.icon_zhifubao);
			holder.label.setText("支付宝支付");
			break;

		case 1:
			holder.icon.setImageResource(R.drawable.icon_weixinzhifu);
			holder.label.setText("微信支付");

			break;
		case 2:
			holder.icon.setImageResource(R.drawable.icon_yinlian);
			holder.label.setText("银联支付");

			break;
		default:
			break;
		}
		// Set in both branches because a recycled view may still hold another row's checkbox
		// state.
		if (checked[position] == true) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// A new listener is attached on every bind so that the captured position and holder match
		// the row now on screen.
		holder.container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.checkBox.isChecked()) {
					holder.checkBox.setChecked(false);
					// Unchecking reports -1 as the selected index, and checking reports the row's
					// own position. For example, tapping an unchecked row 1 calls onItemChecked(1,
					// true, 1).
					listener.onItemChecked(position, false, -1);
				} else {
					holder.checkBox.setChecked(true);
					listener.onItemChecked(position, true, position);
				}
			}
		});
		return convertView;
	}

}
