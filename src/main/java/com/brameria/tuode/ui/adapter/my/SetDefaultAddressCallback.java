/*
 * Handles the reply to a set-default-address request. showWarning toasts success and, unless the
 * chosen row is already first, moves that address to the front and refreshes. showError opens a
 * login prompt.
 */
package com.brameria.tuode.ui.adapter.my;

import com.brameria.tuode.bean.my.SelectAddress;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SetDefaultAddressCallback extends ToastNotifier {
	final SelectAddressAdapter adapter;
	private final int position;

	SetDefaultAddressCallback(SelectAddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void showWarning(String result) {
		ToastUtil.showShort("修改配送地址请求成功");
		LogUtils.logInfo("  weizhi  "+position);
		// Position 0 already holds the default slot, so nothing moves.
		if(position!=0){
			for (int i = 0; i < adapter.addresses.size(); i++) {
				LogUtils.logInfo("    "+adapter.addresses.get(i).receiver+"  "+adapter.addresses.get(i).id);
			}
			// Example: for [A, B, C] and position 2, C is removed and the temporary list becomes
			// [C, A, B]. The adapter's list is then cleared and refilled, so it stays the same
			// object.
			List<SelectAddress> list = new ArrayList<SelectAddress>();
			SelectAddress add = adapter.addresses.get(position);
			adapter.addresses.remove(position);
			list.add(add);
			list.addAll(adapter.addresses);
			adapter.addresses.clear();
			adapter.addresses.addAll(list);
			for (int i = 0; i < adapter.addresses.size(); i++) {
				LogUtils.logInfo("    "+adapter.addresses.get(i).receiver+"  "+adapter.addresses.get(i).id);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showError(String msg) {
		new LoginPromptDialog(adapter.context).show();
	}
}
