/*
 * Response wrapping one SelectTransferInfo in transferList, plus the inherited error code and
 * message.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.SelectTransferInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class SelectTransferResponse extends BaseResponse {

	public SelectTransferInfo transferList;
}
