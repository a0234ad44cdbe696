/*
 * Holds one loan's amount, expected profit, repayment date and loan id, each as a string.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class MyProfit implements Serializable{

	private static final long serialVersionUID = 1L;
	
	//金额
	public String money;
	//预计收益
	public String profit;
	//还款日期
	public String backTime;
	//借款Id
	public String loanId;

}
