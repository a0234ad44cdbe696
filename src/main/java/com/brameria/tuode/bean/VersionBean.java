package com.brameria.tuode.bean;

public class VersionBean {
	public String id;				//ID
	public String app_version;		//版本号
	public String app_address;		//版本地址
	public String add_time;			//时间
	/**
	 * The flag is kept as a string, so compare its text rather than treating it as a boolean.
	 */
	public String is_force_update;	//是否强制更新
}
