/*
 * Pairs the paging data inherited from PagingBase with one page of auction product entries.
 */
package com.brameria.tuode.bean.home.auction;

import com.brameria.tuode.bean.home.PagingBase;

import java.util.List;

public class AuctionPaging extends PagingBase{

	public List<AuctionProductBean> dataList;
	
}
