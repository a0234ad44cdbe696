/*
 * Holds the one HttpUtils that every ApiRequest shares, created once when this class is first
 * used.
 */
package com.brameria.tuode.net;

import com.lidroid.xutils.HttpUtils;

class HttpUtilsHolder {
	static final HttpUtils instance = new HttpUtils();
}
