package com.brameria.tuode.bean;

import java.io.Serializable;

/**
 * @desc 商品信息
 * 
 */
@SuppressWarnings("serial")
public class GoodsBean implements Serializable {
	public String id;//    商品ID
	public String mer_id;//    商家ID
	public String productName;//    商品名称
	/**
	 * Split on ';' to get the individual image URLs.
	 */
	public String productImgs;//    商品多图，以分号分隔（假如一个商品有多张商品大图，将多张以分号分隔保存，保存的是URL地址）
	/**
	 * The price is text in 万元 and must be parsed before any arithmetic.
	 */
	public String salePrice;//    销售价格（单位：万元，精确到小数点后三位）
	public String packageStandard;//    包装规格
	public String deliveryFee;//    运费(邮费)
	public String sales;//    销售量
	public String productStandard;//    商品规格
	public String attentionTime;//    关注时间
}
