/*
 * Holds one stock entry with product, merchant, stock status, warehouse, purchase date, remaining
 * days, package, per-box price and amount, each as a string. Numeric values such as unit_price
 * "12.5" and amount "4" must be parsed before any total can be computed from them.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class StockDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 产品Id
	 */
	public String product_id;
	/**
	 * 产品图片
	 */
	public String product_imgs;
	/**
	 * 产品名
	 */
	public String product_name;
	/**
	 * 商家名
	 */
	public String mer_name;
	/**
	 * 库存情况
	 */
	public String stock_status;
	/**
	 * 仓库
	 */
	public String cang_ku;
	/**
	 * 采购时间
	 */
	public String in_store_date;
	/**
	 * 到期
	 */
	public String left_days;
	/**
	 * 包装
	 */
	public String package_standard;
	/**
	 * 商家logo
	 */
	public String mer_img;
	/**
	 * 每箱价格
	 */
	public String unit_price;
	/**
	 * 数量
	 */
	public String amount;
	/**
	 * 商家id
	 */
	public String mer_id;

}
