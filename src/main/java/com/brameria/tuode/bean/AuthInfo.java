/*
 * Plain holder of request auth fields: app, OS and version identity, timestamp, crc, uid and imei.
 */
package com.brameria.tuode.bean;

public class AuthInfo {
    public String app_key;
    public String ver;
    public String time_stamp;
    public String crc;
    public String os;
    public String os_version;
    public String app_version;

    public String uid;
    public String imei;

}
