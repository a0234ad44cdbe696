package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 * 
 * 配送商品详情预览
 *
 */
public class DisttributionGoodsDetialAddress implements Serializable{

	private static final long serialVersionUID = 1L;
	
	//	id	integer	主键id信息
//		uid	VARCHAR(32)	用户id
//		receiver	VARCHAR(32)	收货人
//		phone	VARCHAR(32)	联系方式
//		deliveryCity	VARCHAR(255)	地区
//		deliveryDistrict	VARCHAR(255)	所属区运
//		deliveryAddr	VARCHAR(255)	详细地址
//		addTime	newDate	创建时间
	//		isDefault	       状态值0：默认；1：不默认

	public String id;
	public String uid;
	public String receiver;
	public String phone;
	public String deliveryCity;
	public String deliveryDistrict;
	public String deliveryAddr;
	public String addTime;
	/**
	 * Per the notes above, "0" means default and "1" means not default. Don't read it as a
	 * true/false flag.
	 */
	public String isDefault;
	
}
