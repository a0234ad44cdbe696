/*
 * Handles the reply to a delete-address request. showWarning toasts a fixed success text, removes
 * the entry at position from the given list and refreshes the adapter. showError opens a login
 * prompt instead.
 */
package com.brameria.tuode.ui.adapter.my;

import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

class DeleteAddressCallback extends ToastNotifier {
	final SelectAddressAdapter adapter;
	private final List addressList;
	private final int position;

	DeleteAddressCallback(SelectAddressAdapter adapter, List addressList, int position) {
		this.adapter = adapter;
		this.addressList = addressList;
		this.position = position;
	}

	@Override
	public void showWarning(String result) {
		ToastUtil.showShort("删除地址成功");
		// Removing by int index drops the entry at that position, not an equal object.
		addressList.remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showError(String msg) {
		new LoginPromptDialog(adapter.context).show();
	}
}
