/*
 * Response returning a deliveryId string, plus the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class DGDcreateResponse extends BaseResponse {

	public String deliveryId;
}
