/*
 * Serializable merchant record, all fields strings: identity, sales figures (sales, monthSales,
 * zongSales, month), follow time, owner uid, address id and text, image, name and province.
 */
package com.brameria.tuode.bean.home;

import java.io.Serializable;

/**
 * 商户信息
 * 
 */
@SuppressWarnings("serial")
public class MerchantBean  implements Serializable {
	public String id;
	public String sales;
	public String monthSales;
	public String zongSales;
	public String attentionTime; // 关注时间
	public String uid;
	public String addrId; // 商户地址ID
	public String merImg; // 商户头像
	public String merName; // 商户名称
	public String merId; // 商户ID
	public String merAddr; // 商户地址
	public String provinceName;
	public String month; // 近一个月销售额
}
