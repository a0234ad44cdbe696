/*
 * Response wrapping one TransferProductBean in transferDetail, alongside the inherited error code
 * and message fields.
 */
package com.brameria.tuode.net.response.home.transfer;

import com.brameria.tuode.bean.home.transfer.TransferProductBean;
import com.brameria.tuode.net.response.BaseResponse;

public class TransferItemResponse extends BaseResponse {
	/**
	 * 转让详情
	 */
	public TransferProductBean transferDetail;

}
