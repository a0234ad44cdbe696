package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the five views of one item_stock_list row.
 */
class StockHolderView {
	/** <1 仓库产品图片*/
	ImageView image;
	/** <1 仓库产品名字*/
	TextView name;
	/** <1 仓库 规格*/
	TextView standard;
	/** <1 仓库 单价*/
	TextView unitPrice;
	/** <1 仓库 数量*/
	TextView quantity;
}
