package com.brameria.tuode.bean.shortloan;

import java.io.Serializable;
import java.util.List;

//我的借款列表分页信息
public class MyBorrowListInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String last;//最后一页 
	public String previous;//前一页
	public String pageSize;//每页显示条数
	public String endRow;//尾行
	public String startRow;//首行
	public String next;//下一页
	public String first;//首页
	public String currentPage;//当前页
	public String totalRecord;//总记录数
	public String totalPage;//总页数
	public List<MyBorrowList> dataList;
	
}
