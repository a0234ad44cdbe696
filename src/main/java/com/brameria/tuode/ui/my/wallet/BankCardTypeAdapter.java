/*
 * Backs the bank card type list: each row inflates item_banks and shows one BankCardType's name.
 * The adapter keeps the list reference the activity passes in, so once notifyDataSetChanged is
 * called the rows reflect that list's current contents.
 */
package com.brameria.tuode.ui.my.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.BankCardType;

import java.util.List;

class BankCardTypeAdapter extends BaseAdapter {
	private Context context;

	private List<BankCardType> bankCardTypes;
	final BankCardTypeActivity activity;
	public BankCardTypeAdapter(BankCardTypeActivity bankCardTypeActivity,Context context, List bankCardTypes) {
		this.activity = bankCardTypeActivity;
		this.context = context;
		// Unchecked cast of a raw List; an element that is not a BankCardType only fails later,
		// with a ClassCastException in getView.
		this.bankCardTypes = (List<BankCardType>) bankCardTypes;
	}

	@Override
	public int getCount() {
		return bankCardTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return bankCardTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardTypeViewHolder holder;
		// New rows cache their name view in a holder on the view's tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new BankCardTypeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_banks, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_bankcard_name);
			convertView.setTag(holder);
		}else{
			holder = (BankCardTypeViewHolder) convertView.getTag();
		}
		BankCardType bankCardType = bankCardTypes.get(position);
		
		holder.nameView.setText(bankCardType.name);
		
		return convertView;
	}

}
