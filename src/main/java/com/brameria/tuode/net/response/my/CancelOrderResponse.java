/*
 * Declares nothing; only the inherited error code and message are carried.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class CancelOrderResponse extends BaseResponse {
}
