/*
 * Response wrapping a single AcutionDetail in auction, plus the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.AcutionDetail;
import com.brameria.tuode.net.response.BaseResponse;

public class AcutionDetailResponse extends BaseResponse {

	public AcutionDetail auction;
}
