/*
 * Adapts a boolean array to four payment options, with one row per entry and each entry giving
 * that row's initial check state. Position 0 is a wallet-balance option, and positions 1 to 3
 * carry the same icons and labels as PaymentAdapter's rows 0 to 2. Rows reuse a
 * WalletPaymentHolder stored as the view tag. A tap on the container flips the checkbox and
 * notifies the WalletPaymentSelectListener set through setSelectListener.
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

public class WalletPaymentAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Sets the row count and is only read in this class. Keeping a check across rebinds needs the
	 * owner to write the tapped flag back.
	 */
	private boolean[] checked;

	/**
	 * Must be set before the first tap, because onClick uses it without a null check.
	 */
	WalletPaymentSelectListener listener;

	public void setSelectListener(WalletPaymentSelectListener listener) {
		this.listener = listener;
	}

	public WalletPaymentAdapter(Context context, boolean[] checked) {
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
		final WalletPaymentHolder holder;

		if (convertView == null) {
			holder = new WalletPaymentHolder(this);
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
			holder = (WalletPaymentHolder) convertView.getTag();
		}
		// Positions beyond 3 hit the empty default branch and keep the icon and label left on the
		// recycled view.
		switch (position) {
		case 0:
			holder.icon.setImageResource(R.drawable.icon_qianbao);
			holder.label.setText("钱包余额支付");
			break;
		case 1:
			holder.icon.setImageResource(R.drawable.icon_zhifubao);
			holder.label.setText("支付宝支付");
			break;

		case 2:
			holder.icon.setImageResource(R.drawable.icon_weixinzhifu);
			holder.label.setText("微信支付");

			break;
		case 3:
			holder.icon.setImageResource(R.drawable.icon_yinlian);
			holder.label.setText("银联支付");

			break;
		default:
			break;
		}
		// Written in both branches so a recycled row does not keep another row's check.
		if (checked[position] == true) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// A listener is bound on every getView so the final position and holder it captures belong
		// to the row currently displayed.
		holder.container.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (holder.checkBox.isChecked()) {
					holder.checkBox.setChecked(false);
					// Unchecking passes -1 as the selected index, and checking passes the row's
					// position. For example, tapping unchecked row 0 sends (0, true, 0).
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
