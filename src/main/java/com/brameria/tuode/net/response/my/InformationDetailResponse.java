/*
 * Response wrapping one InformationDetail under message, a field separate from the inherited msg
 * string.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.InformationDetail;
import com.brameria.tuode.net.response.BaseResponse;

public class InformationDetailResponse extends BaseResponse {
	public InformationDetail message;
}
