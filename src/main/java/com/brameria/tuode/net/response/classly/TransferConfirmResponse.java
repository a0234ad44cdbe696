/*
 * Response carrying a transfer id string alongside the inherited error code and message.
 */
package com.brameria.tuode.net.response.classly;

import com.brameria.tuode.net.response.BaseResponse;

public class TransferConfirmResponse extends BaseResponse {
	/**
	 * 转让id
	 */
	public String transferId;

}
