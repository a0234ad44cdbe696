/*
 * Empty subclass; a reply of this type exposes only the inherited error code and message.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class AttentionProductCanclResponse extends BaseResponse {
}
