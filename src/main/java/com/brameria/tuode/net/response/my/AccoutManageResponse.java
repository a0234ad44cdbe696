/*
 * Response with two status strings, qualification and authentication, beyond the inherited error
 * fields.
 */
package com.brameria.tuode.net.response.my;

import com.brameria.tuode.net.response.BaseResponse;

public class AccoutManageResponse extends BaseResponse {
	/**
	 * 资质状态
	 */
	public String qualification;
	/**
	 * 认证状态
	 */
	public String authentication;
}
