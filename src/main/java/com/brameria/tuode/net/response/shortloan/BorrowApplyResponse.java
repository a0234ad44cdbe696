/*
 * Server reply to a borrow application; adds only nickname and ranking to BaseResponse.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.net.response.BaseResponse;

/**
 * 借款申请
 */
public class BorrowApplyResponse  extends BaseResponse{
	public String nickname;
	public String ranking;
}
