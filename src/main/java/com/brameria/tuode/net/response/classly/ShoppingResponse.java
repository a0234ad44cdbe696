/*
 * Response holding one shopping-cart paging object beside the inherited error code and message; if
 * never set, it stays null.
 */
package com.brameria.tuode.net.response.classly;

import com.brameria.tuode.bean.home.ShoppingcartPaging;
import com.brameria.tuode.net.response.BaseResponse;

public class ShoppingResponse extends BaseResponse {
	/**
	 * 购物车状态列表
	 */
	public ShoppingcartPaging shoppingCarList;
}
