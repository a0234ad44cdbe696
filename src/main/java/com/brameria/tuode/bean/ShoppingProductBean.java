package com.brameria.tuode.bean;

import java.io.Serializable;

/**
 * 
 * @desc 购物车中商品信息，用于缓存到本地
 * 
 */
@SuppressWarnings("serial")
public class ShoppingProductBean implements Serializable {
	public String id;
	public String productId;         //    商品id
	public String productName;       //    商品名称 
	public String productNo;         //    商品编号 
	public String productNum;        //    购买数量 
	public String productPrice;      //    商品价格 
	public String merId;             //    商家id 
	public String merName;           //    商铺名称 
	public String productImgs;       //    商品图片 
	public String productWeight;     //    商品重量        
	public String packageStandard;   //    包装规格 （单位：kg）      
	public String productStandard;   //    商品规格          
	public String merImg;            //    店铺头像地址 
	public String freight;           //    商品的运费 
	public String countProductMoney; //    商品的总计价格
	/**
	 * Example: countProductMoney 2.000 plus freight 0.050 gives countProductPrice 2.050.
	 */
	public String countProductPrice; //    商品的运费加总计价格
	public String merType;           //    商品所属类型 0=入驻商家 1=供货商家
	
	
	/**
	 * Defaults to false, so loaded items start unselected unless the data sets the flag.
	 */
	public boolean isChecked;        //商品是否被选中
}
