package com.brameria.tuode.bean.shortloan;

import java.io.Serializable;

//借款详情
public class MyBorrowDetails implements Serializable{

	private static final long serialVersionUID = 1L;
	public String Id;//借款id
	public String money;//金额
	public String interest_rate;//利率
	public String cycle;//周期
	public String profit;//已获利息和收益
	
}
