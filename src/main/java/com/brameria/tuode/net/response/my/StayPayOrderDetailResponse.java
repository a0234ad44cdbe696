/*
 * Response wrapping one StayPayOrderDetailInfo in order, plus the inherited error code and
 * message.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.StayPayOrderDetailInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class StayPayOrderDetailResponse extends BaseResponse {

	public StayPayOrderDetailInfo order;
}
