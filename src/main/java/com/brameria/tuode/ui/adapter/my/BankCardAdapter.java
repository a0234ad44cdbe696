/*
 * Backs a list of bank cards taken from the caller's list and shows each card's bank name and card
 * number. getView inflates item_bank_card only for a new row and caches its two TextViews in a
 * BankCardHolder stored as the view's tag. A recycled row only has its text rebound, so every
 * convertView passed back must have come from this adapter.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.BankCardInfo;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	private Context context;
	private List<BankCardInfo> cards;

	public BankCardAdapter(Context context, List<BankCardInfo> cards) {
		this.context = context;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the card, if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardHolder holder = null;
		if (null == convertView) {
			holder = new BankCardHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_bank_card, null);
			holder.bankNameView = (TextView) convertView
					.findViewById(R.id.tv_bank_name);
			holder.cardNumView = (TextView) convertView
					.findViewById(R.id.tv_bank_card_num);
			convertView.setTag(holder);
		} else {
			// 从view中取回ViewHolder
			holder = (BankCardHolder) convertView.getTag();
		}
		// 设置内容
		BankCardInfo info = cards.get(position);
		holder.bankNameView.setText(info.bankName);
		holder.cardNumView.setText(info.cardNum);
		return convertView;
	}
}
