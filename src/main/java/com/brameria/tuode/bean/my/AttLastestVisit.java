/*
 * Holds one product entry with its package, per-box price, delivery fee and merchant details, plus
 * an attention flag. Every value is a string, so callers interpret and compare the text
 * themselves.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class AttLastestVisit implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String product_id;
	public String product_imgs;
	public String product_name;
	public String package_standard;
	public String price_per_box;
	public String delivery_fee;
	public String mer_id;
	public String mer_name;
	public String mer_img;
	public String is_attention;

}
