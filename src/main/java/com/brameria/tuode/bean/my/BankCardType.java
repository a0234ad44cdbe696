/*
 * Pairs a bank card type's id with its name, both strings.
 */
package com.brameria.tuode.bean.my;

import java.io.Serializable;

public class BankCardType implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String name;
	
}
