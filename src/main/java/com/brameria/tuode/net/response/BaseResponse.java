/*
 * Base holder for an int error code, 0 until set, and a message string.
 */
package com.brameria.tuode.net.response;

public class BaseResponse {
	/**
	 * 错误码
	 */
	public int errCode;
	/**
	 * 服务器错误返回
	 */
	public String msg;
}
