/*
 * Holds one coupon's name, dates, value, minimum spend and rules as strings. is_used is also text,
 * so any check on it compares strings.
 */
package com.brameria.tuode.bean.my;

/**
 * 优惠券
 */
public class CouponInfoData  {

	public String coupon_name;
	public String start_time;
	public String overdue_time;
	public String coupon_num;
	public String id;
	public String uid;
	public String use_time;
	public String coupon_value;
	public String min_expense;
	public String use_regulation;
	public String is_used;
}
