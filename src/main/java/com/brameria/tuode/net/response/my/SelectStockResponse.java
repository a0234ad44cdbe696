/*
 * Response wrapping one SelectStockInfo in stockList, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.SelectStockInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class SelectStockResponse extends BaseResponse {

	public SelectStockInfo stockList;
}
