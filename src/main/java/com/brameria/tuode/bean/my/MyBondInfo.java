/*
 * Wraps one page of MyBond entries in dataList with page counters and row bounds. Those counters
 * are text, so they must be parsed before any comparison.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;
import java.util.List;

public class MyBondInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String endRow;
	public String totalPage;
	public String first;
	public String last;
	public String previous;
	public String next;
	public String startRow;
	public String pageSize;
	public String currentPage;
	public String totalRecord;
	public List<MyBond> dataList;
	



}
