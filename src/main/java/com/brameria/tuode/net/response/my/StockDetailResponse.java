/*
 * Response pairing a money_standard string with one StockDetail object; both stay null if unset.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.StockDetail;
import com.brameria.tuode.net.response.BaseResponse;

public class StockDetailResponse extends BaseResponse {

	public String money_standard;
	public StockDetail stock;
}
