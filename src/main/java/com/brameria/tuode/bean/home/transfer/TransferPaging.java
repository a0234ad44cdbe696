/*
 * Pairs the paging data inherited from PagingBase with one page of transfer product entries.
 */
package com.brameria.tuode.bean.home.transfer;

import com.brameria.tuode.bean.home.PagingBase;

import java.util.List;

public class TransferPaging extends PagingBase{

	public List<TransferProductBean> dataList;
}
