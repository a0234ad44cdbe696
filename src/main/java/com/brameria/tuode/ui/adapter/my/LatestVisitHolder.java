package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one stock row: image, name, standard, quantity, unit price and total.
 */
class LatestVisitHolder {
	/**头像 */
	ImageView image;
	/**名字 */
	TextView name;
	/** 规格*/
	TextView standard;
	/** 数量*/
	TextView quantity;
	/** 价格*/
	TextView price;
	/**总价 */
	TextView total;
}
