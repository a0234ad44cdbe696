package com.brameria.tuode.bean.home;

import java.util.List;

/**
 * @desc 首页的所要的数据
 * 
 */
public class HomeMerchant {

	/**
	 * One merchant together with its own product list.
	 */
	public MerchantBean merchant; // 商品商铺信息
	public List<ProductBean> productList; // 商品相关信息
}
