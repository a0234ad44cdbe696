/*
 * Handles the transfer popup's buttons: cancel closes the popup, and confirm validates the typed
 * price and the box count against the loaded stock and then calls submitTransfer, whose success
 * callback closes the popup.
 */
package com.brameria.tuode.ui.my.stock;

import android.text.TextUtils;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.util.ToastUtil;

class TransferSubmitListener implements View.OnClickListener {
	final TransferGoodsDetailActivity activity;

	TransferSubmitListener(TransferGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			activity.transferPopup.dismiss();
			activity.transferPopup = null;
			break;
		case R.id.sure_to_go:
			String transferPrice = activity.transferPriceInput.getText()
					.toString().trim();
			String stockNum = activity.countText.getText().toString().trim();
			// Checks run in order: price present, count parsed, stock loaded, at least 10 boxes,
			// then no more than stock. Each failure closes and clears the popup; for example, 12
			// boxes with stockAmount "8" fails the last check.
			if (TextUtils.isEmpty(transferPrice)) {
				activity.transferPopup.dismiss();
				activity.transferPopup = null;
				ToastUtil.showShort("请填写转让价");
				break;
			}
			int num = Integer.parseInt(stockNum);
			// Until stockAmount is loaded as an integer string, the popup closes without submitting.
			if (TextUtils.isEmpty(activity.stockAmount)) {
				activity.transferPopup.dismiss();
				activity.transferPopup = null;
				break;
			}
			int left = Integer.parseInt(activity.stockAmount);
			if (num < 10) {
				activity.transferPopup.dismiss();
				activity.transferPopup = null;
				ToastUtil.showShort("转让箱数不能小于10箱");
				break;
			}
			if (num > left) {
				activity.transferPopup.dismiss();
				activity.transferPopup = null;
				ToastUtil.showShort("库存没有更多箱数了");
				break;
			}
			// The count is sent as the displayed text, not as the parsed int.
			activity.submitTransfer(activity.stockId, transferPrice, stockNum);
			break;
		default:
			break;
		}
	}

}
