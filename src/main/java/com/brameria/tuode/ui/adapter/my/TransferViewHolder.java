package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the seven views of one item_resell_list row so they are looked up once per inflated view.
 */
class TransferViewHolder {
	/***产品图片*/
	ImageView image;
	/***产品名*/
	TextView productName;
	/***单价*/
	TextView unitPrice;
	/***规格*/
	TextView standard;
	/***数量*/
	TextView quantity;
	/***转让价*/
	TextView dealPrice;
	/***状态*/
	TextView status;
}
