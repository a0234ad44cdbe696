/*
 * Response fields needed to start a payment: partner id, prepay id and call parameters.
 */
package com.brameria.tuode.net.response.pay;

import com.brameria.tuode.net.response.BaseResponse;

/**
 * 微信支付
 */

public class WXpayResponse extends BaseResponse{
	public String partnerId;
	public String prepayid;
	//支付调用参数
	public String jsParam;
}
