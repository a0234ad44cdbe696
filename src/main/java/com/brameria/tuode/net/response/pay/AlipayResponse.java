package com.brameria.tuode.net.response.pay;

import com.brameria.tuode.net.response.BaseResponse;

/**
 * 支付宝
 */
public class AlipayResponse extends BaseResponse {
	//支付参数
	public String payLink;
}
