/*
 * One page of ProductBean entries, with paging fields from PagingBase.
 */
package com.brameria.tuode.bean.home;

import java.util.List;

/**
 * 商品列表
 * 
 */
public class ProductPaging extends PagingBase {
	public List<ProductBean> dataList;

}
