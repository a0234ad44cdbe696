/*
 * Holds one order summary with product, merchant, amount, total price, order time, type and
 * status, all kept as strings.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class SelectOrderss implements Serializable {

	private static final long serialVersionUID = 1L;

	public String product_id;
	public String product_imgs;
	public String product_name;
	public String package_standard;
	public String price_per_box;
	public String delivery_fee;
	public String mer_id;
	public String mer_name;//商家名
	public String mer_img;//logo
	public String amount;//数量
	public String order_price;//总金额
	public String order_time;//下单时间（成功时为付款时间）
	/**
	 * The type codes in the trailing comment arrive as text, so checks compare against "0" or "1"
	 * rather than against numbers.
	 */
	public String type;//类型，0：物 流：1：游购
	public String order_status;//订单状态
	public String order_id;//订单id
}
