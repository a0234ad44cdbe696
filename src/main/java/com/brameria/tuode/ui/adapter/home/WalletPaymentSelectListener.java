/*
 * Receives a tapped wallet payment row's position, its new check state, and the selected index,
 * which is -1 when unchecked.
 */
package com.brameria.tuode.ui.adapter.home;

public interface WalletPaymentSelectListener {
	public void onItemChecked(int position, boolean isChecked, int selected);
}
