/*
 * Handles a tap on an address row by returning that address to the calling screen and closing the
 * activity.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectAddress;

class ManagerAddressItemClickListener implements AdapterView.OnItemClickListener {

	final ManagerAddressActivity activity;

	ManagerAddressItemClickListener(ManagerAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter position is shifted down by one before indexing addressList, so tapping
		// position 3 returns element 2.
		SelectAddress address = (SelectAddress) activity.addressList.get(position - 1);
		Intent intent = new Intent();
		Bundle b =new Bundle();
		b .putSerializable("selectAddress", address);
		intent.putExtra("dates", b);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
