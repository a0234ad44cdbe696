/*
 * One page of EvaluateBean reviews, with paging fields from PagingBase.
 */
package com.brameria.tuode.bean.home;

import java.util.List;

/**
 * @desc 多条评论
 * 
 */
public class EvaluatePaging  extends PagingBase{
	public List<EvaluateBean> dataList;

}
