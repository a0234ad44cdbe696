/*
 * Holds one saved delivery address record, with fields that match DisttributionGoodsDetialAddress
 * one for one. isDefault is text, so the default check compares strings.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class SelectAddress implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String id;
	public String uid;
	public String receiver;
	public String phone;
	public String deliveryCity;
	public String deliveryDistrict;
	public String deliveryAddr;
	public String addTime;
	public String isDefault;

}
