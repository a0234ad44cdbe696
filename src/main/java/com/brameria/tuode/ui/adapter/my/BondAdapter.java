/*
 * Lists the user's bonds with deposit amount, order number and a status label. The constructor's
 * list is used as a List<MyBond>, so it must hold only MyBond items or getView throws
 * ClassCastException. Each row's views are found once, cached in a BondHolder tag and rebound when
 * the row is reused.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.MyBond;
import com.brameria.tuode.ui.adapter.BaseListAdapter;

import java.util.List;

public class BondAdapter extends BaseListAdapter {
	private List<MyBond> bonds;
	public BondAdapter(Context context, List<?> list) {
		super(context, list);
		bonds = (List<MyBond>)list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BondHolder holder = null;
		if (null == convertView) {
			holder = new BondHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bond_info, null);
			holder.depositView = (TextView) convertView.findViewById(R.id.tv_deposit);
			holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_order_number);
			holder.statusView= (TextView) convertView.findViewById(R.id.tv_bond_status);
			convertView.setTag(holder);
		}else {
			// 从view中取回ViewHolder
			holder = (BondHolder) convertView.getTag();
			}
		MyBond bond = bonds.get(position);
		holder.depositView.setText("¥ "+bond.depositCash);
		holder.orderNumView.setText(bond.oderNum);
		String status = bond.authStatus;
		// authStatus "0" shows auctioning, "1" returned and "2" cancelled. Any other value, null
		// included, sets no text, so the label keeps whatever the reused view last showed.
		if("0".equals(status)){
			holder.statusView.setText("拍卖中");
		}else if("1".equals(status)){
			holder.statusView.setText("已返回");
		}else if("2".equals(status)){
			holder.statusView.setText("已取消");
		}
		return convertView;
	}

}
