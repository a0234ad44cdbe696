/*
 * Holds one line of a delivery order with product, unit price, amount, fees, coupon, status and
 * pay type as strings. SelectDistributions keeps a list of these in deliveryDetail.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 * 待发货 待签收 已签收 已完成 已取消
 * 
 */
public class Distributionsed implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 配送订单详情id */
	public String order_id;
	public String product_name;
	public String product_imgs;
	public String package_standard;
	public String unit_price;
	public String amount;
	public String order_num;
	public String total_delivery_fee;
	public String coupon_id;
	public String coupon_amount;
	public String order_status;
	public String pay_type;

}
