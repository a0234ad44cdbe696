/*
 * Callback from AddressPopup with the chosen item's id, name and list position.
 */
package com.brameria.tuode.dialog;

/**
 * 地址选择监听器
 */
public interface AddressSelectListener {
	public void onAddressSelected(String address, String addressName, int selectedIndex);
}
