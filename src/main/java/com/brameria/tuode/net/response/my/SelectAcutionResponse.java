/*
 * Response wrapping one SelectAcutionsInfo in auctionList, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.SelectAcutionsInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class SelectAcutionResponse extends BaseResponse {

	public SelectAcutionsInfo auctionList;
}
