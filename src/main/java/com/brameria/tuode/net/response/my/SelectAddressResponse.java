/*
 * Response wrapping one SelectAddressInfo in addressList, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.SelectAddressInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class SelectAddressResponse extends BaseResponse {

	public SelectAddressInfo addressList;
}
