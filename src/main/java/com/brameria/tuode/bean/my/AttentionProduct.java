/*
 * Holds one followed product with its package, per-box price, delivery fee and merchant fields.
 * Every field is a string that callers must parse themselves.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 *关注商品
 *
 */
public class AttentionProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	public String product_imgs;

	public String product_id;

	public String product_name;

	public String package_standard;

	public String price_per_box;

	public String delivery_fee;

	public String mer_id;
	public String mer_name;
	public String mer_img;

}
