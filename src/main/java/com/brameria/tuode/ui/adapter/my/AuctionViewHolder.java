package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the eight views of one item_list_auction row.
 */
class AuctionViewHolder {
	/** 图片*/
	ImageView image;
	/** 名字*/
	TextView name;
	/** 其他*/
	TextView extra;
	/** 规格*/
	TextView standard;
	/** 数量*/
	TextView quantity;
	/** 价格*/
	TextView pricePerBox;
	/** 市场价*/
	TextView marketPrice;
	/** 状态*/
	TextView status;
}
