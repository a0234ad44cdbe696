/*
 * Server reply for the loan list, with all data inside one MyLoanInfo page model.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.bean.shortloan.MyLoanInfo;
import com.brameria.tuode.net.response.BaseResponse;

/**
 * 我要借款（列表）
 */
public class MyLoanResponse extends BaseResponse{
	public MyLoanInfo dataPageModel;
}
