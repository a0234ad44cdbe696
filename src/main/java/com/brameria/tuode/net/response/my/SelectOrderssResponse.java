/*
 * Response wrapping one SelectOrdersInfo in orderList, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.SelectOrdersInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class SelectOrderssResponse extends BaseResponse {

	public SelectOrdersInfo orderList;
}
