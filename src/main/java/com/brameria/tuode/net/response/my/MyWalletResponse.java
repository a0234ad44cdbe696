/*
 * Response wrapping one MyWalletInfo in wallet, plus the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.MyWalletInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class MyWalletResponse extends BaseResponse {
	public MyWalletInfo wallet;
}
