/*
 * Empty subclass; only the inherited errCode and msg are carried.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class DistributionDetailSubmitResponse extends BaseResponse {
}
