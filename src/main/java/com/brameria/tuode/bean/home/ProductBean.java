/*
 * Serializable product record shared by product pages, home sections and brand groups. Every field
 * is a String, so prices, weights and percentages must be parsed by the caller before any
 * arithmetic. Several values appear twice under camelCase and snake_case names, which are separate
 * fields.
 */
package com.brameria.tuode.bean.home;

import java.io.Serializable;

/**
 * @desc 商品信息
 * 
 */
@SuppressWarnings("serial")
public class ProductBean implements Serializable{

	public String id;
	public String typeId;                                                             //    商品类型编号
	public String typeName;                                                           //    商品类型名称
	public String merId;                                                              //    商家ID
	public String merName;                                                            //    商家名称
	public String merImg;                                                             //    商家图标
	public String productId;                                                          //    商品ID
	public String merType;                                                            //    商品类别（0=入驻商家，1=供货商家，2=调货商家）
	public String productName;                                                        //    商品名称
	public String productImgs;                                                        //    商品多图，以分号（;）分隔（保存的是URL地址）
	public String productWeight;                                                      //    商品重量
	public String perGuidancePrice;                                                   //    商品指导价格
	public String salePrice;                                                          //    销售价格（单位：万元，精确到小数点后三位）
	public String packageStandard;                                                    //    包装规格
	public String deliveryFee;                                                        //    运费（邮费）
	/**
	 * Separate field from productImgs above; each is filled independently, so check both when
	 * reading images.
	 */
	public String product_imgs;
	public String pricePerBox; // 商品原价（万元）
	public String num_per_box; // 单箱重量（k）
	public String product_standard; //商品规格
	public String attentionTime; // 关注时间
	/**
	 * Held as a string, so compare against "-1", "0" and "1" rather than numbers.
	 */
	public String status; // 审核状态（-1：审核未通过，0：待审核，1：已审核）
	public String productNo;                                                          //    商品编号
	public String productDescp; //商品描述
	public String recommend_type; // 0=热搜 1=热卖 2=活动 3=推荐
	/**
	 * Distinct field from perGuidancePrice; both hold the guidance price under separate names.
	 */
	public String per_guidance_price; // 商品指导价格（单位：万元，精确到小数点后三位）
	public String price_fluctuate; // 价格涨跌幅度（单位：百分之，精确到小数点后两位）
	
	public String add_time; // 商品添加时间
	public String countAll;// 评论的数
	public String monthSales; 
	public String zongSales;
	/**
	 * Differs from id only by a capital letter, so Java keeps them as two separate fields.
	 */
	public String Id;

}
