package com.brameria.tuode.net.response.pay;

import com.brameria.tuode.net.response.BaseResponse;

/**
 * 银联支付
 */

public class UPpayResponse extends BaseResponse {
	//支付参数
	public String tn;
}
