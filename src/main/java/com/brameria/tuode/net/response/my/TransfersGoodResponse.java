/*
 * Response wrapping one TransfersGoodInfo in product, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.TransfersGoodInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class TransfersGoodResponse extends BaseResponse {

	public TransfersGoodInfo product;
}
