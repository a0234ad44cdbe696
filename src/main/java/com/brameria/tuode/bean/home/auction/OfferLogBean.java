/*
 * Carries one quote entry's time, mobile number, price and auction id, every value held as a
 * string.
 */
package com.brameria.tuode.bean.home.auction;

import java.io.Serializable;

public class OfferLogBean implements Serializable{

	public String quoteTime;
	public String mobile;
	public String quotePrice;
	public String auctionId;
	
}
