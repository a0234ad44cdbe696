/*
 * Response with five plain string fields, uid included, and no nested beans; any unset field stays
 * null.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class MyBaseInfoResponse extends BaseResponse {
	public String avatar;
	public String mobile;
	public String nickname;
	public String ranking;
	public String uid;
}
