/*
 * Response wrapping one GuessEnjoyInfo in productPage, beside the inherited error fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.GuessEnjoyInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class GuessEnjoyResponse extends BaseResponse {
	public GuessEnjoyInfo productPage;

}
