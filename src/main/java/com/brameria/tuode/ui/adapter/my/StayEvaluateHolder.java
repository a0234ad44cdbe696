package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's child views; stored as the row view's tag for reuse.
 */
class StayEvaluateHolder {//待评价
	//待评价
	ImageView merImage;
	ImageView productImage;//现有商品
	TextView statusText;//标记
	TextView productName;//商品名称
	TextView pricePerBox;//单价
	TextView packageStandard;//箱装规格
	TextView orderTime;//下单时间
	TextView amount;//商品数量
	
	TextView merName;//商家
	
	TextView totalText;//共计 
	
	TextView evaluateButton;//待评价
}
