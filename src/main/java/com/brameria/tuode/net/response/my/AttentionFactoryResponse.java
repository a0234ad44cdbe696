/*
 * Response wrapping one AttentionFactoryInfo in attentionMerchantPage, plus the inherited error
 * code and message.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.bean.my.AttentionFactoryInfo;
import com.brameria.tuode.net.response.BaseResponse;

public class AttentionFactoryResponse extends BaseResponse {
	public AttentionFactoryInfo attentionMerchantPage;
}
