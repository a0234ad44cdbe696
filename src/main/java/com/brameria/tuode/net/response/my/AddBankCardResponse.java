/*
 * Adds no fields; only the inherited error code and message are carried.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class AddBankCardResponse extends BaseResponse {
}
