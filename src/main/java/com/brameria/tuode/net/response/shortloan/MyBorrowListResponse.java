/*
 * Server reply for the borrow list, wrapping a single paged MyBorrowListInfo model.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.bean.shortloan.MyBorrowListInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class MyBorrowListResponse extends BaseResponse {
	public MyBorrowListInfo debtPageModel;
}
