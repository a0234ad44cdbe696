/*
 * Handles the two buttons of the auction confirm popup on AuctionGoodsDetailActivity: cancel
 * closes it, and confirm checks the entered box count against stock and requires both text fields
 * before calling activity.submitAuction.
 */
package com.brameria.tuode.ui.my.stock;

import android.text.TextUtils;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.util.ToastUtil;

class AuctionSubmitListener implements View.OnClickListener {
	final AuctionGoodsDetailActivity activity;

	AuctionSubmitListener(AuctionGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Every failed check dismisses the popup and clears activity.confirmPopup before the
		// toast, so the user must reopen the popup to try again.
		switch (v.getId()) {
		case R.id.cancelButton:
			activity.confirmPopup.dismiss();
			activity.confirmPopup = null;
			break;
		case R.id.popupConfirmButton:
			String num = activity.countText.getText().toString().trim();
			String pre_order_end_time = activity.startEdit.getText().toString().trim();
			String pre_order_start_time = activity.endEdit.getText().toString().trim();
			// The displayed count must parse as int; a missing activity.amount counts as no stock.
			int left = Integer.parseInt(num);
			int all = TextUtils.isEmpty(activity.amount) ? 0 : Integer.parseInt(activity.amount);
			// Checks run in order: count, stock, then the two text fields, and the first failure
			// stops the rest; for example, a count of 5 with amount "3" fails the stock check.
			if (left < 1) {
				activity.confirmPopup.dismiss();
				activity.confirmPopup = null;
				ToastUtil.showShort("请添加拍卖箱数");
				break;
			}
			if (left > all) {
				activity.confirmPopup.dismiss();
				activity.confirmPopup = null;
				ToastUtil.showShort("库存没有更多箱数了");
				break;
			}
			if (TextUtils.isEmpty(pre_order_end_time)) {
				activity.confirmPopup.dismiss();
				activity.confirmPopup = null;
				ToastUtil.showShort("请填写标题");
				break;
			}
			if (TextUtils.isEmpty(pre_order_start_time)) {
				activity.confirmPopup.dismiss();
				activity.confirmPopup = null;
				ToastUtil.showShort("请填写商品描述");
				break;
			}
			activity.submitAuction(activity.stockId, pre_order_end_time,
					pre_order_start_time, activity.count);
			break;
		default:
			break;
		}
	}

}
