/*
 * Response carrying a UserInfo plus timestamp and token strings, beside the inherited error
 * fields.
 */
package com.brameria.tuode.net.response.login;

import com.brameria.tuode.bean.UserInfo;
import com.brameria.tuode.net.response.BaseResponse;

/**
 * 登录、注册、自动登录响应
 */
public class LoginResponse extends BaseResponse {
	/**
	 * 用户信息
	 */
	public UserInfo user;
	/**
	 * 当前时间戳
	 */
	public String timestamp;
	/**
	 *时间戳的最后一个字母
	 */
	public String token;
	/**
	 * 加密后的时间戳
	 */
	public String MD5_token;
	/**
	 * Held as a long, unlike the string timestamp; stays 0 if never set.
	 */
	public long correct_second;

}
