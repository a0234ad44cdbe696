/*
 * Caches one delivery order row's views: order number, nested detail list, declaration, total fee
 * and status.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.TextView;

import com.brameria.tuode.widget.ShowListViewLcd;

class DistributionHolder {

	
	/** 订单号*/
	TextView orderNumber;
	/**明细 */
	ShowListViewLcd deliveryList;
	/** 报关 */
	TextView declaration;
	/**总物流费 */
	TextView totalFee;
	/**状态 */
	TextView status;
}
