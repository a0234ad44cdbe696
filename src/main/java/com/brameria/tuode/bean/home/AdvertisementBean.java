package com.brameria.tuode.bean.home;

/**
 * 
 * @desc 首页广告
 * 
 */
public class AdvertisementBean {

	public String id;
	public String productId;//商品Id
	public String img;      //图片地址
	public String position; //广告位置 1：导航以上广告轮播；2：秒杀之上，热卖之下广告
	public String title;    //广告标题
	public String url;      //广告跳转网址
	/**
	 * type selects the target: url when "0", a product via merId when "2".
	 */
	public String type;     //0为h5网址，1为图文详情，2为商品详情
	/**
	 * Holds a product id, not a merchant id, when type is "2".
	 */
	public String merId;    //type为商品详情时，此为商品id
	public String addTime;  //广告创建时间

}
