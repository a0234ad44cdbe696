/*
 * Callback that receives the number of a newly selected page.
 */
package com.brameria.tuode.widget;

public interface IntListener {
	public void onPageChanged(int selectpage);
}
