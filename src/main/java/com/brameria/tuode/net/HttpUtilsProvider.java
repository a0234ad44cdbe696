/*
 * Hands out the shared HttpUtils from HttpUtilsHolder, so all requests go through one client.
 */
package com.brameria.tuode.net;

import com.lidroid.xutils.HttpUtils;

class HttpUtilsProvider {
	public static HttpUtils getHttpUtils(){
		return HttpUtilsHolder.instance;
	}
}
