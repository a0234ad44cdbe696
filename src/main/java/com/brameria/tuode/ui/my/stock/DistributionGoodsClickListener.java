/*
 * Handles the coupon and address rows of DistributionGoodsDetailActivity by opening
 * MyCouponActivity or ManagerAddressActivity for a result; request codes 102 and 104 tell the two
 * results apart when they return to the activity.
 */
package com.brameria.tuode.ui.my.stock;

import android.content.Intent;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.my.attention.MyCouponActivity;
import com.brameria.tuode.ui.my.baseinfo.ManagerAddressActivity;
import com.brameria.tuode.util.LogUtils;

class DistributionGoodsClickListener implements View.OnClickListener {
	final DistributionGoodsDetailActivity activity;

	DistributionGoodsClickListener(DistributionGoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coupon_layout:
			Intent myCouponIntent = new Intent(activity, MyCouponActivity.class);
			// Takes the text after the first space of the price label as the fee, so "¥ 25.00"
			// gives "25.00"; with no space, indexOf returns -1 and the whole text is passed.
			String price = activity.priceText.getText().toString();
			String distrbutionfee = price.substring(price.indexOf(" ") + 1,
					price.length());
			LogUtils.logInfo("---distrbutionfee--" + distrbutionfee);
			myCouponIntent.putExtra("distrbutionfee", distrbutionfee);
			activity.startActivityForResult(myCouponIntent, 102);
			break;
		case R.id.address_layout:
			Intent addressIntent = new Intent(activity,
					ManagerAddressActivity.class);
			activity.startActivityForResult(addressIntent, 104);
			break;
		default:
			break;
		}
	}
}
