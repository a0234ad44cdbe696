/*
 * Holds one loan's repayment and loan times, amount, profit and interest rate as strings. The rate
 * must be parsed before use.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class MyProfitDetailInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String backTime;
	public String loanTime;
	public String money;
	public String profit;
	public String interestRate;

}
