package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 * 
 *转让的商品
 */
public class SelectTransfer implements Serializable {

	/**
	 * Fixed stream id; keep it at 1L so stored instances still deserialize. This class has the
	 * fields of TransferDetail except mer_id, mer_img and stock_id.
	 */
	private static final long serialVersionUID = 1L;
	/** 转让Id */
	public String Id;
	/** 入库时间*/
	public String in_store_date;
	/** 转让单号 */
	public String product_no;
	/** 产品 */
	public String product_name;
	/** 采购数量 */
	public String number;
	/** 仓库 */
	public String cang_ku;
	/** 剩余天数 */
	public String left_days;
	/** 参考价格（确认价格） */
	public String deal_price;
	/** 产品提供id */
	public String product_id;
	/** 产品图片 */
	public String product_imgs;
	/** 包装 */
	public String product_standard;
	/** 产品单价 */
	public String product_unit_price;
	
	
	
	/** 授权书描述  */
	public String product_subtitle;
	
	/** 商品id*/
	public String t_id;
	/** 用户Id */
	public String user_id;
	/** 商家名称*/
	public String mer_name;
	/** 转让状态*/
	public String transfer_status;
	

}
