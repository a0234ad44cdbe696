/*
 * Server reply for the lend list, wrapping a single paged MyLendListInfo model.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.bean.shortloan.MyLendListInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class MyLendListResponse extends BaseResponse {
	public MyLendListInfo loanPageModel;
}
