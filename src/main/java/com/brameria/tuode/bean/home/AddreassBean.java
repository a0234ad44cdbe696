/*
 * Serializable province entry: an id and a province name.
 */
package com.brameria.tuode.bean.home;

import java.io.Serializable;

/**
 * @desc 省份
 * 
 */
@SuppressWarnings("serial")
public class AddreassBean  implements Serializable {

	public String id;
	public String provinceName;

}
