package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class SelectStock implements Serializable {

	private static final long serialVersionUID = 1L;

//	stock_id	库存id	text	库存id
//	service_id	配送商品id	text	配送商品id
//	product_imgs	产品图片	text	产品图片
//	product_name	产品信息	text	产品信息
//	package_standard	包装规格	text	包装规格
//	unit_price	每箱价格	text	每箱价格
//	amount	数量	text	实际数量
//	cang_ku	仓库	text	仓库
//	in_store_date	采购时间	text	采购时间
//	left_days	到期	text	到期
//	mer_img	厂家logo	text	厂家logo
//	mer_name	商家名称	text	商家名称
//
//	stock_status	库存情况	text	库存情况
//	mer_id	商家id	text	商家id
	
	public String stock_id;
	public String product_id;
	public String product_imgs;
	public String product_name;
	public String package_standard;
	public String unit_price;
	public String amount;
	public String cang_ku;
	public String in_store_date;
	public String left_days;
	public String mer_img;
	public String mer_name;
	public String stock_status;
	public String mer_id;
	
	/**
	 * These three camelCase fields are not in the field list above.
	 */
	public String countProductMoney;
	public String countProductPrice;
	public String productNum;
	/**
	 * Primitive, so it starts false, while every String field above starts null. It is the only
	 * non-text field here.
	 */
	public boolean isChecked;
}
