/*
 * Holds one message's id, title, type, time, owner id, content and read flag as strings. Its
 * fields match Ordermessage one for one.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class InformationDetail implements Serializable{

	private static final long serialVersionUID = 1L;

	public String id;
	public String title;
	public String type;
	public String time;
	public String uid;
	public String content;
	public String isRead;
}
