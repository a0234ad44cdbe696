/*
 * Response wrapping one ConfirmOrderBean under the field name map, with the inherited error
 * fields.
 */
package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.ConfirmOrderBean;
import com.brameria.tuode.net.response.BaseResponse;

public class ConfirmOrderResponse extends BaseResponse {
	/**
	 * 确认订单地址信息
	 */
	public ConfirmOrderBean map;
}
