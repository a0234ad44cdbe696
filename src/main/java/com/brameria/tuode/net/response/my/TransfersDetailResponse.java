/*
 * Response wrapping one TransferDetail in transfer, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.TransferDetail;
import com.brameria.tuode.net.response.BaseResponse;

public class TransfersDetailResponse extends BaseResponse {

	public TransferDetail transfer;
}
