/*
 * Response wrapping one ProductBean under product, with the inherited error code and message.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.net.response.BaseResponse;

public class ProductDetailsResponse extends BaseResponse {
	/**
	 * 商品详情
	 */
	public ProductBean product;
}
