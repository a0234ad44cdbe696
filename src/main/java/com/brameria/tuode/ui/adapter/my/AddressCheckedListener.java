/*
 * Reacts to a row's check box in SelectAddressAdapter by asking the adapter to make that row's
 * address the default.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.CompoundButton;

import com.brameria.tuode.bean.my.SelectAddress;
import com.brameria.tuode.util.LogUtils;

class AddressCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SelectAddressAdapter adapter;
	
	AddressCheckedListener(SelectAddressAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LogUtils.logInfo("--------ttttt----" + isChecked);
		if (buttonView.getTag() != null) {
			int position = (Integer) buttonView.getTag();
			// Row 0 is ignored because it already holds the default address and getView checks it
			// itself. Unchecking does nothing either.
			if (isChecked && position != 0) {
				SelectAddress address = adapter.addresses.get(position);
				String addr_id = address.id;
				adapter.setDefaultAddress(addr_id,position);
			}
		}
	}
}
