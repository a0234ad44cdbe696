/*
 * Serializable order-confirmation result: order id, wallet and loan balances and total to pay, as
 * strings.
 */
package com.brameria.tuode.bean.home;

import java.io.Serializable;

/**
 * 确认订单返回数据
 * 
 */
@SuppressWarnings("serial")
public class ConfirmOrderBean  implements Serializable {
	public String orderId; // ID
	public String remainMoney; // 钱包余额
	public String remainLoanMoney; // 钱包秒贷余额
	public String sumMoneys; // 支付总价
}
