/*
 * Wraps one page of SelectAddress entries in dataList with page counters and row bounds. The
 * counters are stored as strings, so pageSize "20" must be parsed before computing offsets.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * 查询地址
 * 
 */
public class SelectAddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 总条数
	public String totalRecord;
	// 总页数
	public String totalPage;
	// 起始行
	public String startRow;
	// 结束行
	public String endRow;
	// 当前页数
	public String currentPage;
	// 每页有几条数据
	public String pageSize;
	public String first;
	public String last;
	public String previous;
	public String next;

	public List<SelectAddress> dataList;
}
