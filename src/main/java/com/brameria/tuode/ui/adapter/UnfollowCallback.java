/*
 * Handles the result of an unfollow request from UnfollowClickListener. showWarning shows a
 * success toast and notifies the merchant adapter's listener. showError opens a login prompt on
 * the adapter's context.
 */
package com.brameria.tuode.ui.adapter;

import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.util.ToastUtil;

class UnfollowCallback extends ToastNotifier {
	final UnfollowClickListener clickListener;
	
	UnfollowCallback(UnfollowClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void showWarning(String message) {
		ToastUtil.showShort("取消关注成功");
		clickListener.adapter.listener.onResult();
	}

	@Override
	public void showError(String message) {
		new LoginPromptDialog(clickListener.adapter.context).show();
	}

}
