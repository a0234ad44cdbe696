/*
 * Describes one delivery order through product name, image and package, unit price, amount, fees,
 * coupon, status, buyer note and payment time, all kept as strings.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 * 订单详情
 * 
 */
public class DistributionDetail implements Serializable {

	/**
	 * Unlike the sibling beans this serialVersionUID is public, but Java serialization only needs
	 * it to be static final long, so visibility does not change its effect.
	 */
	public static final long serialVersionUID = 1L;
	/** 配送订单详情id */
	public String order_id;
	// 商品名
	public String product_name;
	// 商品图片
	public String product_imgs;
	// 包装
	public String package_standard;
	public String unit_price;
	public String amount;
	public String order_num;
	public String total_delivery_fee;
	public String coupon_id;
	public String coupon_amount;
	public String order_status;
	public String order_declare;
	public String pay_time;

}
