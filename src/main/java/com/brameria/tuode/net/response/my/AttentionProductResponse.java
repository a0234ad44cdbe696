/*
 * Response whose productList field holds one AttentionProductInfo object rather than a
 * java.util.List.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.AttentionProductInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class AttentionProductResponse extends BaseResponse {
	public AttentionProductInfo productList;
}
