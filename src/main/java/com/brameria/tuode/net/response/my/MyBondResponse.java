/*
 * Response wrapping one MyBondInfo in cashDepositList, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.MyBondInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class MyBondResponse extends BaseResponse {

	public MyBondInfo cashDepositList;
}
