/*
 * Serializable wallet record for a user: balance, loan balance, trade password and update time,
 * all held as strings.
 */
package com.brameria.tuode.bean;

import java.io.Serializable;

public class MyWalletInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String uid;
	public String remainMoney; // 钱包余额
	public String remainLoanMoney; // 钱包秒贷余额
	public String tradePwd; // 交易密码
	public String updateTime; // 更新时间

}
