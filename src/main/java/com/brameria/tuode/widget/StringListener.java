/*
 * Callback that receives a single text result.
 */
package com.brameria.tuode.widget;

public interface StringListener {
	public void onResult(String text);
}
