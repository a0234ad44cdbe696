/*
 * Caches the image, name, standard, amount and unit-price views of one delivery-detail row.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

class DeliveryDetailHolder {
	/**产品图片 */
	ImageView image;
	/** 产品名*/
	TextView productName;
	/**规格 */
	TextView standard;
	/** 数量*/
	TextView amount;
	/** 单价*/
	TextView unitPrice;
	
}
