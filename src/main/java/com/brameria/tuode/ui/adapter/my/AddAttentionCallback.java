/*
 * Handles the reply to an add-attention request for one GuessEnjoyAdapter row. showWarning parses
 * the result, toasts its msg, sets that row's is_attention to "1" and redraws the list. showError
 * opens a login prompt instead.
 */
package com.brameria.tuode.ui.adapter.my;

import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.response.my.AttentionProductCanclResponse;
import com.brameria.tuode.util.ToastUtil;

class AddAttentionCallback extends ToastNotifier {
	private final int position;
	final GuessEnjoyAdapter adapter;
	
	AddAttentionCallback(GuessEnjoyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void showWarning(String result) {
		AttentionProductCanclResponse response = JsonUtil.fromJson(result, AttentionProductCanclResponse.class);
		ToastUtil.showShort(response.msg);
		// With "1" stored here, getView shows the cancel-attention background on the next redraw.
		adapter.enjoys.get(position).is_attention = "1";
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showError(String msg) {
		new LoginPromptDialog(adapter.context).show();
	}
}
