/*
 * Server reply for one lend record: the MyLendDetails bean plus nickname and ranking strings.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.bean.shortloan.MyLendDetails;
import com.brameria.tuode.net.response.BaseResponse;

public class MyLendDetailResponse extends BaseResponse{
	public MyLendDetails loanDetail;
	public String nickname;
	public String ranking;
}
