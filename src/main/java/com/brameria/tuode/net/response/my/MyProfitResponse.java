/*
 * Response wrapping one MyProfitInfo in profitlist, which is not a java.util.List.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.MyProfitInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class MyProfitResponse extends BaseResponse {

	public MyProfitInfo profitlist;
}
