/*
 * Response carrying a list of BankCardInfo entries, null when unset, beside the inherited error
 * fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.BankCardInfo;
import com.brameria.tuode.net.response.BaseResponse;

import java.util.List;

public class BankCardResponse extends BaseResponse {
	public List<BankCardInfo> bankCardList;
}
