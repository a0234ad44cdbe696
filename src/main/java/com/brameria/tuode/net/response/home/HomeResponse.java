package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.home.HomeDataBean;
import com.brameria.tuode.net.response.BaseResponse;

/**
 * 首页响应
 */
public class HomeResponse extends BaseResponse {
	/**
	 * 首页数据
	 */
	public HomeDataBean listAll;

}
