package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 * 查询竞买授权
 * 
 */
public class SelectAcutions implements Serializable {

	/**
	 * Fixed stream id. Changing it breaks reading instances serialized earlier. The status, prices
	 * and counts below are all text.
	 */
	private static final long serialVersionUID = 1L;
	/** 产品信息id */
	public String Id;
	/** 入库时间*/
	public String in_store_date;
	/** 竞买单号 */
	public String product_no;
	/** 产品 */
	public String product_name;
	/** 产品图片 */
	public String product_imgs;
	/** 包装 */
	public String product_standard;
	/** 授权数量 */
	public String auth_quantity;
	/** 授权状态 已开始：进行中  已结束*/
	public String auth_status;
	/** 仓库 */
	public String cang_ku;
	/** 剩余天数 */
	public String left_days;
	/** 每箱价格 */
	public String price_per_box;
	/** 市场参考价*/
	public String market_price;
	/** 授权书描述  */
	public String product_descp;
	/** 成交价格 */
	public String deal_price;

}
