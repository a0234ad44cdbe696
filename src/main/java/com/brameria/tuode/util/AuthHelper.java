/*
 * Builds the AuthInfo sent with each request. One cached AuthInfo holds fixed app fields and is
 * refilled on every call with the device id, OS and app version, a timestamp and the user id. It
 * is then signed with an MD5 over those values plus the object's JSON. Each call mutates and
 * returns the same shared object.
 */
package com.brameria.tuode.util;

import android.os.Build;
import android.text.TextUtils;

import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.AuthInfo;
import com.brameria.tuode.net.JsonUtil;

/**
 * 请求认证信息构建助手
 */
public class AuthHelper {

	/**
	 * Created lazily once; every buildAuthInfo call returns this same instance.
	 */
	private static AuthInfo cachedAuthInfo;

	/**
	 * 每次请求之前调用这个方法，构建AuthInfo
	 */
	public static AuthInfo buildAuthInfo() {
		AuthInfo authInfo = getCachedAuthInfo();
		authInfo.imei = DeviceUtils.getImei();
		authInfo.os_version = Build.VERSION.RELEASE;
		authInfo.app_version = DeviceUtils.getVersionCode();
		// Current seconds plus App.lastSyncTime. For example, 1700000000000 ms with an offset of 5
		// gives "1700000005".
		String timeStampString = String.valueOf(System.currentTimeMillis() / 1000 + App.lastSyncTime);
		authInfo.time_stamp = timeStampString;
		authInfo.crc = "3e64055bf4056d1dc68b85dd4365d649"; // 临时crc,防止后续步骤出错时为空值
		if (App.instance.getUserInfo() != null && !TextUtils.isEmpty(App.instance.getUserInfo().id)) {
			authInfo.uid = App.instance.getUserInfo().id;
		} else {
			// Cleared explicitly because the shared object may still hold a previous user's id.
			authInfo.uid = null;
		}
		try {
			// The JSON is taken while crc still holds the placeholder, so the hash covers that
			// value. If hashing fails, crc keeps the placeholder.
			String strEnc = Md5Utils.md5Concat(authInfo.time_stamp, authInfo.imei, authInfo.uid,
					JsonUtil.toJson(authInfo));
			authInfo.crc = strEnc;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return authInfo;
	}

	/**
	 * 返回缓存的一些属性信息，用于构造AuthInfo
	 */
	private static AuthInfo getCachedAuthInfo() {
		if (cachedAuthInfo == null) {
			cachedAuthInfo = new AuthInfo();
			cachedAuthInfo.app_key = "123456";
			cachedAuthInfo.os = "android";
			cachedAuthInfo.ver = "0.9";
		}
		return cachedAuthInfo;
	}

}
