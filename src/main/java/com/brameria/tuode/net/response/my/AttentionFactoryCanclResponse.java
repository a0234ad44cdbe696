/*
 * Declares no fields of its own, so only errCode and msg come through.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class AttentionFactoryCanclResponse extends BaseResponse {
}
