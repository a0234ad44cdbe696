/*
 * Recomputes the renewal charge on StockDetailActivity each time the days field changes. It stores
 * the typed days in renewInput and the result in money for StockDetailClickListener to submit.
 */
package com.brameria.tuode.ui.my.stock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;

class StockDaysWatcher implements TextWatcher {
	final StockDetailActivity activity;

	StockDaysWatcher(StockDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.renewInput = activity.daysInput.getText().toString().trim();
		if (TextUtils.isEmpty(activity.renewInput)) {
			ToastUtil.showShort("请填写续费天数");
		} else {
			int oldDay = Integer.parseInt(activity.renewInput);
			// When the days are below the overdue count, only a toast appears and money keeps its
			// previous value.
			if (oldDay < activity.overdueDays) {
				ToastUtil.showShort("续费天数不应小于逾期天数");
			} else {
				int oldAmount = Integer.parseInt(activity.amount);
				int oldPrice = Integer.parseInt(activity.unitPrice);
				// The charge is days times boxes times unit price, so 10 days, 4 boxes and a price
				// of 3 give 120; amount and unitPrice must be integer strings.
				activity.money = oldDay * oldAmount * oldPrice;
				LogUtils.logInfo("dayed--" + activity.renewInput + "moneyed--" + activity.money + "amount--" + activity.amount + "unitPrices--" + oldPrice);
				activity.hintText.setText("" + activity.money);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
