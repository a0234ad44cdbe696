/*
 * Response pairing one MerchantBean with a ProductPaging; both fields start null and sit beside
 * the inherited error code and message.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.bean.home.ProductPaging;
import com.brameria.tuode.net.response.BaseResponse;

public class FactoryDetailsResponse extends BaseResponse {
	/**
	 * 工厂信息
	 */
	public MerchantBean merchantMap;
	/**
	 * 工厂商品列表
	 */
	public ProductPaging productList;
}
