/*
 * Holds a receiver's name, phone, district and address text as strings. The fixed serialVersionUID
 * keeps previously serialized copies readable after fields change.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class DistributionAddress implements Serializable{
	

	private static final long serialVersionUID = 1L;
	
	/**
	 * 联系人地址
	 */
	public String deliveryAddr;
	/**
	 * 联系人地区
	 */
	public String deliveryDistrict;
	/**
	 * 联系人手机
	 */
	public String phone;
	/**
	 * 收货人
	 */
	public String receiver;

}
