/*
 * Server reply for one borrow record: the MyBorrowDetails bean plus nickname, ranking and the
 * remaining amount as a string.
 */
package com.brameria.tuode.net.response.shortloan;

import com.brameria.tuode.bean.shortloan.MyBorrowDetails;
import com.brameria.tuode.net.response.BaseResponse;

public class MyBorrowDetailResponse extends BaseResponse {

	public MyBorrowDetails debtDetail;
	public String nickname;
	public String ranking;
	//剩余金额 
	public String remainMoney;
}
