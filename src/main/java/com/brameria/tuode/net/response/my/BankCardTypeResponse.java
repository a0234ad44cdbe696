/*
 * Response carrying a list of BankCardType entries in bankList, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.BankCardType;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class BankCardTypeResponse extends BaseResponse {
	public List<BankCardType> bankList;
}
