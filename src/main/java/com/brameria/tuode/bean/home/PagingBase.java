package com.brameria.tuode.bean.home;

import java.io.Serializable;

/**
 * @desc 分页的基类
 * 
 */
@SuppressWarnings("serial")
public class PagingBase  implements Serializable{
	/**
	 * These are boxed Integers that are null when absent, so check before unboxing.
	 */
	public Integer currentPage;//     当前页
	public Integer totalPage;//    总页数
	public Integer totalRecord;//       总条数
	public Integer pageSize;//     每页显示条数
	/**
	 * Example: currentPage 3 and pageSize 10 give startRow (3-1)*10 = 20.
	 */
	public Integer startRow;//    开始行号（不同数据库偏移量可能不一样mysql：=（（currentPageIndex-1）*pageSize）
	public Integer endRow;//   结束行号 
	public Integer first;//    首页
	public Integer last;//    尾页
	public Integer next;//    下一页
	public Integer previous;//   上一页
}
