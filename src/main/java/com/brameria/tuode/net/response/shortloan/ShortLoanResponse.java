/*
 * Server reply with the loan ceiling and ranking, both kept as strings.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.net.response.BaseResponse;

public class ShortLoanResponse extends BaseResponse{
	//借款受理（借款额度）
	public String loanMaximum;
	//排名
	public String ranking;
}
