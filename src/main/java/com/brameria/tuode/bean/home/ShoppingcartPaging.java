/*
 * One page of ShoppingProductBean cart entries, plus paging fields from PagingBase.
 */
package com.brameria.tuode.bean.home;

import com.brameria.tuode.bean.ShoppingProductBean;

import java.util.List;

/**
 * 购物车列表数据
 * 
 */
public class ShoppingcartPaging extends PagingBase {
	public List<ShoppingProductBean> dataList;
}
