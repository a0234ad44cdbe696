/*
 * Response wrapping one OrdermessageInfo in messageList, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.OrdermessageInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class OrdermessageResponse extends BaseResponse {

	public OrdermessageInfo messageList;
}
