package com.brameria.tuode.bean.shortloan;

import java.io.Serializable;

//我的借贷
public class MyLoan implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String money;//借款金额
	public String Id;//id
	public String start_time;//开始时间
	public String back_time;//截止时间
	public String type;//类型
	public String interest_rate;//利率
	
}
