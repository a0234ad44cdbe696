/*
 * Holds one bank card record as public string fields: bank, branch, card number, holder name,
 * city, ids and timestamps. Nothing checks values on assignment.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String addTime;
	public String bankId;
	public String bankName;
	public String branchInfo;
	public String capacha;
	public String cardNum;
	public String city;
	public String id;
	public String inittime;
	public String overdue;
	public String realname;
	public String uid;
	

}
