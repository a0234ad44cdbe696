package com.brameria.tuode.bean.my;

import com.brameria.tuode.net.response.BaseResponse;

/**
 * 转账
 *
 */
public class CashResponse extends BaseResponse {
	
}
