package com.brameria.tuode.bean.shortloan;

import java.io.Serializable;

//出借详情
public class MyLendDetails implements Serializable{

	private static final long serialVersionUID = 1L;
	public String Id;//id
	public String money;//金额
	public String interest_rate;//利率
	public String cycle;//周期
	public String profit;//已获利息和收益
	
}
