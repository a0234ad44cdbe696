/*
 * Holds one site message with a type code, content and read flag, every value a string.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 *1：广告；2公告；3：站内订单信息；4；资金信息
 *
 */
public class Ordermessage implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String title;
	/**
	 * The code arrives as text, e.g. "2", so matching it against the list above means comparing
	 * strings.
	 */
	public String type;
	public String time;
	public String uid;
	public String content;
	public String isRead;
}
