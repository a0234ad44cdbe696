/*
 * Unlike its siblings it does not extend BaseResponse, so it carries no error code or message.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.SelectDistributionsInfo;

public class SelectDistributionsResponse {

	public SelectDistributionsInfo deliveryList;
}
