/*
 * Server reply to a lend application; adds only nickname and ranking to BaseResponse.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.net.response.BaseResponse;

/**
 * 出借申请
 */
public class LendApplyResponse extends BaseResponse {
	public String nickname;
	public String ranking;
}
