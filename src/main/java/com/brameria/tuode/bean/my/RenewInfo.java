/*
 * Carries a stock id, a user id and a renewal amount, each as a string.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class RenewInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 商品id
	 */
	public String stockId;
	/**
	 * 用户id
	 */
	public String uid;
	/**
	 * *交易续冻金额
	 */
	public String dealrenewalsMoney;

}
