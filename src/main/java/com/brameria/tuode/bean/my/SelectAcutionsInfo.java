/*
 * Wraps one page of SelectAcutions entries in dataList with page counters and row bounds, all as
 * strings. The field order differs from the sibling wrappers, which has no effect on access or on
 * serialization.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * 查询全部竞买授权
 * 
 */
public class SelectAcutionsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 总条数
	public String totalRecord;
	// 总页数
	public String totalPage;
	// 当前页数
	public String currentPage;
	// 每页条数
	public String pageSize;
	public String first;
	public String last;
	public String previous;
	public String next;
	public String startRow;
	public String endRow;

	public List<SelectAcutions> dataList;
}
