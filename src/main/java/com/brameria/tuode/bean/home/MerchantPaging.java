/*
 * One page of MerchantBean shops, with paging fields from PagingBase.
 */
package com.brameria.tuode.bean.home;

import java.util.List;

/**
 * 店铺列表
 * 
 */
public class MerchantPaging extends PagingBase{
	public List<MerchantBean> dataList;

}
