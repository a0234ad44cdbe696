package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 * 
 * 猜你喜欢
 *
 */
public class GuessEnjoy implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	//product_imgs	产品图片	text	产品图片
//	product_id	产品id	text	产品id
//	product_name	产品信息	text	产
//	package_standard	包装规格	text	包装规
//	price_per_box	每箱价格	text	每箱价格

//	mer_img	厂家logo	text	厂家logo
//	mer_name	商家名称	text	商家名称
//	mer_id	商家id	text	商家id
//	delivery_fee	运费	text	运费
//	is_attention	是否加入配送单	text	是否加游购
	
	public String product_id;
	public String mer_id;
	public String mer_img;
	public String mer_name;
	/**
	 * Text, not a boolean. Per the notes above, it marks whether the product is already in the
	 * delivery list.
	 */
	public String is_attention;
	public String product_name;
	public String product_imgs;
	public String package_standard;
	public String price_per_box;
	public String delivery_fee;
	
}
