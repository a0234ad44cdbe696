package com.brameria.tuode.bean.home.transfer;

/**
 * Transfer listing item. Prices, quantities and left_days are all strings, so parse them before
 * any arithmetic. Compared as text, "10" sorts before "9".
 */
public class TransferProductBean {

	/**
	 * 商品图片
	 */
	public String product_imgs;

	/**
	 * 数量
	 */
	public String number;

	/**
	 * 确认价格
	 */
	public String deal_price;

	/**
	 * 剩余天数
	 */
	public String left_days;

	/**
	 * 商品名称
	 */
	public String product_name;

	/**
	 * 包装
	 */
	public String package_standard;

	/**
	 * 商家名称
	 */
	public String mer_name;

	/**
	 * 商家Id
	 */
	public String mer_id;

	/**
	 * 商家logo
	 */
	public String mer_img;

	/**
	 * 仓库
	 */
	public String cang_ku;

	/**
	 * 转让单
	 */
	public String transfer_id;

	/**
	 * 有效期
	 */
	public String end_date;

	/**
	 * 转让状态
	 */
	public String transfer_status;

	/**
	 * 市场价
	 */
	public String shi_chang_jia;

	/**
	 * 每箱价格
	 */
	public String price_per_box;

	/**
	 * 运费
	 */
	public String delivery_fee;
}
