package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class StayPayOrderDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
//			product_imgs	产品图片	text	产品图片
//			amount	数量	text	数量
//			mer_img	商家logo	text	商家logo
//			order_id	订单id	text	订单id
//			product_name	产品信息	text	产品信息
//			product_id	产品Id	text	产品id
//			package_standard	包装规格	text	包装规格
//			price_per_box	每箱价格	text	每箱价格
//			delivery_fee	运费	text	运费
//			mer_id	商家id	text	商家id
//			type	类型	text	类型，0：物:1：游购
//			order_status	订单状态	text	订单状态
//			order_price	总金额	text	总金额
//			order_time	下单时间	text	下单时间（成功时为付款时间）
//			mer_name	商家名	text	商家名
	
	public String product_imgs;
	public String amount;
	public String mer_img;
	public String order_id;
	public String product_name;
	public String product_id;
	public String package_standard;
	public String price_per_box;
	public String delivery_fee;
	public String mer_id;
	/**
	 * Text code from the list above, "0" or "1", compared as strings.
	 */
	public String type;
	public String order_status;
	public String order_price;
	public String order_time;
	public String mer_name;
	/**
	 * order_num and pay_time are not in the field list above. They start null unless set.
	 */
	public String order_num;
	public String pay_time;
}
