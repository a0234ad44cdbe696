package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 * Detail of one auction authorisation. Every field is text and stays null unless set.
 */
public class AcutionDetail implements Serializable {
	
	/**
	 * Fixed stream id. Changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 授权书ID
	 */
	public String Id;
	/**
	 * 采购时间
	 */
	public String in_store_date;
	/**
	 * 产品信息
	 */
	public String product_name;
	/**
	 * 包装
	 */
	public String product_standard;
	/**
	 * 厂家logo
	 */
	public String mer_img;
	/**
	 * 商家名称
	 */
	public String mer_name;
	/**
	 * 商家id
	 */
	public String mer_id;
	/**
	 * 授权状态
	 */
	public String auth_status;
	/**
	 * 授权数量
	 */
	public String auth_quantity;
	/**
	 * 仓库
	 */
	public String cang_ku;
	/**
	 * 到期
	 */
	public String left_days;
	/**
	 * 产品
	 */
	public String product_no;
	/**
	 * 授权书
	 */
	public String auth_title;
	/**
	 * 授权书内容
	 */
	public String auth_descp;
	/**
	 * 产品图片
	 */
	public String product_imgs;
	/**
	 * 产品描述
	 */
	public String product_descp;
	/**
	 * 每箱价格
	 */
	public String price_per_box;
	/**
	 * 市场价
	 */
	public String market_price;
	/**
	 * 成交价格
	 */
	public String deal_price;
}
