package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class TransfersGoodInfo implements Serializable {

	private static final long serialVersionUID = 1L;

//	stock_id	库存id	text	库存id
//	transfer_date	采购时间	text	采购时间
//	product_imgs	产品图片	text	产品图片
//	product_name	产品信息	text	产品信息
//	package_standard	包装规格	text	包装规格
//	price_per_box	每箱价格	text	每箱价格
//	amount	数量	text	实际数量
//	cang_ku	仓库	text	仓库
//	in_store_date	采购时间	text	采购时间
//	left_days	到期	text	到期
//	mer_img	厂家logo	text	厂家logo
//	mer_name	商家名称	text	商家名称
	
	public String stock_id;
	/**
	 * Given the same label above as in_store_date.
	 */
	public String transfer_date;
	public String product_imgs;
	public String product_name;
	public String package_standard;
	public String price_per_box;
	public String amount;
	public String cang_ku;
	public String in_store_date;
	public String left_days;
	public String mer_img;
	public String mer_name;
	/**
	 * stock_status, unit_price, mer_id and product_id are not in the field list above. unit_price
	 * sits beside price_per_box.
	 */
	public String stock_status;
	public String unit_price;
	public String mer_id;
	public String product_id;

}
