package com.brameria.tuode.bean;

/**
 * Pairs a product id with the chosen quantity; the quantity is kept as text.
 */
public class ChechedProduct {
	public String uid;		//用户ID
    public String productId;//即ProductId	ProductBean的id
    public String productNum;//即ProductNum	商品选择数量
}
