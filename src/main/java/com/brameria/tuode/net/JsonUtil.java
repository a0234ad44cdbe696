/*
 * Wraps the shared Gson so that JSON conversion does not throw: any exception is printed and null
 * is returned in place of the parsed object or string.
 */
package com.brameria.tuode.net;

import com.google.gson.Gson;

public class JsonUtil {
	public static Gson getGson(){
		return GsonHolder.instance;
	}
	public static <T> T fromJson(String json, Class<T> classOfT){
		T t = null;
		try {
			t= getGson().fromJson(json, classOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
	public static String toJson(Object src){
		String jsonStr =null;
		try {
			jsonStr= getGson().toJson(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonStr;
	}
}
