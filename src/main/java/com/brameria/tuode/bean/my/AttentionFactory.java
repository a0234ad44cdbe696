/*
 * Holds one merchant's id, name and image, each as a string.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

/**
 *关注厂家 
 *
 */
public class AttentionFactory implements Serializable {

	private static final long serialVersionUID = 1L;

	public String merchant_id;
	public String mer_name;
	public String mer_img;

}
