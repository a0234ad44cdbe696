/*
 * Holds a timestamp and token pair, both as strings.
 */
package com.brameria.tuode.bean;

public class SignInfo {
	public String time_stamp;
    public String token;
}
