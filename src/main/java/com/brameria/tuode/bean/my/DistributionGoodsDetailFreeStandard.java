/*
 * Holds one standard's id, standard text, type and declaration, each as a string.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class DistributionGoodsDetailFreeStandard implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String id;
	public String standard;
	public String type;
	public String declare;
}
