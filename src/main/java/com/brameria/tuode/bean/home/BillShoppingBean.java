package com.brameria.tuode.bean.home;

import com.brameria.tuode.bean.ShoppingProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单返回数据
 * 
 */
@SuppressWarnings("serial")
public class BillShoppingBean  implements Serializable {

	/**
	 * 合计
	 */
	public  String sumMoneys;
	
	/**
	 * 合计
	 */
	public String sumproductPrices;
	/**
	 * 运费
	 */
	public String sumfreights;
	/**
	 * 保存商品的详情
	 */
	public List<ShoppingProductBean> listMap;
}
