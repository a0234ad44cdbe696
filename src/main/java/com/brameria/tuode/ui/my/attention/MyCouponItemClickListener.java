/*
 * Handles a tap on an unused coupon when a delivery fee was passed in. If the fee reaches the
 * coupon's minimum spend, it returns the coupon's value and id to the caller and closes the coupon
 * screen; otherwise it shows a toast.
 */
package com.brameria.tuode.ui.my.attention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.my.stock.DistributionGoodsDetailActivity;
import com.brameria.tuode.util.ToastUtil;

class MyCouponItemClickListener implements AdapterView.OnItemClickListener {
	final MyCouponActivity activity;

	MyCouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String min_expense = activity.unusedCoupons.get(position).min_expense;
		int minExpense = Integer.parseInt(min_expense);
		int distributionFee = Integer.parseInt(activity.distributionFee);
		// Example: a fee of 120 with min_expense 100 returns the coupon, while a fee of 80 shows
		// "满100才可使用". Both strings must be whole numbers, or parseInt throws
		// NumberFormatException.
		if (distributionFee>=minExpense) {
			String couponValue = activity.unusedCoupons.get(position).coupon_value;
			String couponId = activity.unusedCoupons.get(position).id;
			Intent couponIntent = new Intent(activity, DistributionGoodsDetailActivity.class);
			Bundle couponBundle = new Bundle();
			couponBundle.putString("couponValue", couponValue);
			couponBundle.putString("couponId", couponId);
			couponIntent.putExtra("data", couponBundle);
			activity.setResult(Activity.RESULT_OK, couponIntent);
			activity.finish();
		}else {
			ToastUtil.showShort("满"+min_expense+"才可使用");
		}
	}
}
