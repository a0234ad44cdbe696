/*
 * Caches one stock row's child views so StockSelectAdapter looks them up only when a row is
 * inflated and reuses them for recycled rows.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class StockHolder {
	ImageView merImage;
	TextView merName;
	LinearLayout selectLayout;
	ImageView checkBox;

	ImageView productImage;
	TextView productName;
	TextView standard;
	TextView boxCount;
	TextView priceText;
	ImageView minusButton;
	TextView count;
	ImageView plusButton;

	TextView stockStatus;
	TextView inStoreDate;
	TextView leftDaysValue;
	TextView leftDaysLabel;
}
