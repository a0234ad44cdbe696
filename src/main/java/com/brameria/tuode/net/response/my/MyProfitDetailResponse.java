/*
 * Response wrapping one MyProfitDetailInfo in profitMap, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.MyProfitDetailInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class MyProfitDetailResponse extends BaseResponse {

	public MyProfitDetailInfo profitMap;
}
