package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one pay-list row's views; payButton is bound to the evaluate_button1 view of the shared
 * layout.
 */
class PayOrderHolder {//待付款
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
	
	TextView payButton;//立即付款
	
	RelativeLayout payLayout;
}
