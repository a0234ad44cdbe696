/*
 * Same shape as DGDcreateResponse: one deliveryId string beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class DGDsubmitResponse extends BaseResponse {

	public String deliveryId;
}
