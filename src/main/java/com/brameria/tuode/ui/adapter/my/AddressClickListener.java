/*
 * Handles clicks on the two halves of an address row from SelectAddressAdapter, where the view's
 * Integer tag is the row index into adapter.addresses. The left half copies that address into a
 * Bundle and opens AddAddressActivity to edit it. The right half passes the index and address id
 * to adapter.deleteAddress. Clicks on other ids, or on views with no tag, do nothing.
 */
package com.brameria.tuode.ui.adapter.my;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectAddress;
import com.brameria.tuode.ui.my.baseinfo.AddAddressActivity;
import com.brameria.tuode.ui.my.baseinfo.ManagerAddressActivity;
import com.brameria.tuode.util.IntentUtils;

class AddressClickListener implements OnClickListener{
	final SelectAddressAdapter adapter;
	AddressClickListener(SelectAddressAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			if (v.getTag() != null) {
				int tag = (Integer) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString("type", adapter.defaultDistrict);
				bundle.putString("address_id", ((SelectAddress) adapter.addresses.get(tag)).id);
				bundle.putString("receiver", ((SelectAddress) adapter.addresses.get(tag)).receiver);
				bundle.putString("phone", ((SelectAddress) adapter.addresses.get(tag)).phone);
				bundle.putString("deliveryAddr", ((SelectAddress) adapter.addresses.get(tag)).deliveryAddr);
				bundle.putString("deliveryDistrict", ((SelectAddress) adapter.addresses.get(tag)).deliveryDistrict);
				// The adapter's context must be a ManagerAddressActivity, because any other
				// context makes this cast throw ClassCastException.
				IntentUtils.startActivityWithBundle((ManagerAddressActivity) adapter.context,
						AddAddressActivity.class, bundle);
			}
			break;
		case R.id.layout_right:
			if (v.getTag() != null) {
				int tag = (Integer) v.getTag();
				String area_id = ((SelectAddress) adapter.addresses.get(tag)).id;
				adapter.deleteAddress(tag,area_id,adapter.addresses);
			}
			break;
		}
	}
}
