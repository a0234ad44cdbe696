/*
 * Response pairing one RenewInfo under maps with a renewalsId string; both start null.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.RenewInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class RenewResponse extends BaseResponse {
	
	public RenewInfo maps;
	public String renewalsId;
}
