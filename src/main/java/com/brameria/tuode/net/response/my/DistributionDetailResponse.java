/*
 * Response pairing one DistributionAddress with a list of DistributionDetail rows; both fields
 * start null, beside the inherited error code and message.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.DistributionAddress;
import com.brameria.tuode.bean.my.DistributionDetail;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class DistributionDetailResponse extends BaseResponse {
	public DistributionAddress deliveryAddress;
	public List<DistributionDetail> deliveryDetail;
}
