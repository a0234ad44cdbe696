package com.brameria.tuode.net.response.home;

import com.brameria.tuode.bean.VersionBean;
import com.brameria.tuode.net.response.BaseResponse;

/**
 * 版本更新响应
 */
public class VersionResponse extends BaseResponse {
	/**
	 * 版本更新信息
	 */
	public VersionBean version;

}
